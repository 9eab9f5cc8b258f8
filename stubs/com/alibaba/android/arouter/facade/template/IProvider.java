package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/**
 * Stand-in for ARouter's provider type (see README): a service made once per path.
 */
public interface IProvider {
    void init(Context context);
}

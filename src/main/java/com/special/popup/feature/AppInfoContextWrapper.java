/*
 * Makes getApplicationInfo return a private copy of the base context's ApplicationInfo, built on
 * the first call and reused after that. Changes made to the returned object's fields stay out of
 * the base context's instance. Instances come only from wrap.
 */
package com.special.popup.feature;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

/**
 * 应用信息Context包装类
 */
public class AppInfoContextWrapper extends ContextWrapper {

    private Context context;
    private ApplicationInfo cachedAppInfo;

    private AppInfoContextWrapper(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        // 缓存 ApplicationInfo 的副本
        if (cachedAppInfo != null) {
            return cachedAppInfo;
        } else {
            // The copy is made once per wrapper, and later calls return that same object, so any
            // edits to it last as long as this wrapper.
            cachedAppInfo = new ApplicationInfo(super.getApplicationInfo());
            return cachedAppInfo;
        }
    }

    public static AppInfoContextWrapper wrap(Context context) {
        return new AppInfoContextWrapper(context);
    }
}

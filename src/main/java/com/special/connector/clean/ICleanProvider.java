package com.special.connector.clean;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The junk cleaner, reached through the router at "/clean/service".
 */
public interface ICleanProvider extends IProvider {

    /**
     * The junk found, in bytes.
     */
    long getJunkSize();
}

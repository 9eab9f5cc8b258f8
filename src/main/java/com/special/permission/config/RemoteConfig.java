/*
 * Forwards the permission guides' string, int and long lookups unchanged to the cloud config
 * helper, where function, section and key together name the value and defValue passes through as
 * given.
 */
package com.special.permission.config;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

/**
 * The permission guides' cloud values, answered by the app's cloud config.
 */
public class RemoteConfig {

    public static String getStringValue(int function, String section, String key, String defValue) {
        return CloudConfigHelper.getStringValue(function, section, key, defValue);
    }

    public static int getIntValue(int function, String section, String key, int defValue) {
        return CloudConfigHelper.getIntValue(function, section, key, defValue);
    }

    public static long getLongValue(int function, String section, String key, long defValue) {
        return CloudConfigHelper.getLongValue(function, section, key, defValue);
    }
}

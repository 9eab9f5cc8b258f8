/*
 * Forwards long lookups for the ongoing notification unchanged to the app's cloud config helper.
 */
package com.special.notification;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

/**
 * The ongoing notification's cloud values.
 */
public class NotificationConfig {

    public static long getLongValue(int function, String section, String key, long defValue) {
        return CloudConfigHelper.getLongValue(function, section, key, defValue);
    }
}

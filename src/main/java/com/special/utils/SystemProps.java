package com.special.utils;

import java.lang.reflect.Method;

/**
 * Reads the device's system properties.
 */
public class SystemProps {

    /**
     * The property's value, or defValue when it is unset or cannot be read.
     */
    public static String get(String key, String defValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? defValue : value;
        } catch (Exception e) {
            return defValue;
        }
    }
}

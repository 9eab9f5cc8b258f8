/*
 * Reports whether the device's Android release string equals 4.0.4, for any model, and keeps the
 * answer in a static Boolean so later calls skip the Build lookups; PermanentNotificationManager
 * uses it to post with a plain notify.
 */
package com.special.notification.ongoing;

import android.os.Build;

public class LegacyDeviceChecker {
    private static Boolean legacyCache;
    public static boolean isLegacyDevice() {
        if (legacyCache != null){
            return legacyCache.booleanValue();
        }

        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        // A null model or release returns false without caching, so the check runs again on the
        // next call.
        if (model == null || version == null)
            return false;
        if(version.equalsIgnoreCase("4.0.4"))
            return legacyCache = true;
        if (model.equalsIgnoreCase("GT-I9300") && version.equalsIgnoreCase("4.0.4"))
            return legacyCache = true;
        if (model.equalsIgnoreCase("GT-I9100") && version.equalsIgnoreCase("4.0.4"))
            return legacyCache = true;
        if (model.equalsIgnoreCase("GT-N7000") && version.equalsIgnoreCase("4.0.4"))
            return legacyCache = true;
        return legacyCache = false;
    }
}

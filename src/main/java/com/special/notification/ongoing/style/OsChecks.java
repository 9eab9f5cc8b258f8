package com.special.notification.ongoing.style;

import android.os.Build;

import com.special.utils.SystemProps;

/**
 * Android and vivo Funtouch OS versions that draw a dark notification shade.
 */
public class OsChecks {

    /**
     * Funtouch OS before 3.0.
     */
    public static boolean isDarkOsBuild() {
        String version = SystemProps.get("ro.vivo.os.version", null);
        return version != null && majorOf(version) < 3;
    }

    /**
     * vivo phones before Android 5, which carry Funtouch OS without a version property.
     */
    public static boolean isDarkOsModel() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Android before 5.0, whose shade is dark on every ROM that keeps it.
     */
    public static boolean isDarkOsVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The number before the first dot, as in "2.5"; a large number when there is none.
     */
    static int majorOf(String version) {
        try {
            return Integer.parseInt(version.replaceAll("^\\D*(\\d+).*$", "$1"));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}

package com.special.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * ROM checks for how the system draws the app's windows and notifications.
 */
public class OverlayUtils {

    public static boolean isEmui() {
        return !StringUtils.isEmpty(SystemProps.get("ro.build.version.emui", null));
    }

    /**
     * EMUI on Android 7 (API 24 and 25), whose notification shade is light.
     */
    public static boolean isEmuiSpecialPhone() {
        return isEmui() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /**
     * Whether the device runs Funtouch OS at exactly this version, as in "4.0".
     */
    public static boolean isFuntouchOsVersion(int major, int minor) {
        return (major + "." + minor).equals(SystemProps.get("ro.vivo.os.version", null));
    }

    /**
     * Whether overlays need the user's grant: the app targets and runs on API 23 or later.
     */
    public static boolean needsOverlayGrant(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}

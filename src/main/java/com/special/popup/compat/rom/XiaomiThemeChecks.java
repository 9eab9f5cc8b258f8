package com.special.popup.compat.rom;

import android.os.Build;

import com.special.utils.rom.RomUtils;

/**
 * Xiaomi's MIUI: V5 and V6, and Xiaomi phones before Android 5, draw a dark notification shade;
 * V7 and later, and later Xiaomi phones, a light one.
 */
public class XiaomiThemeChecks {

    private static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isDarkThemeSystem() {
        int version = RomVersionProvider.getVersion();
        return RomUtils.isMiui() && version >= 5 && version <= 6;
    }

    public static boolean isLightThemeSystem() {
        return RomUtils.isMiui() && RomVersionProvider.getVersion() >= 7;
    }

    public static boolean isDarkThemeDevice() {
        return isXiaomi() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLightThemeDevice() {
        return isXiaomi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isDarkThemeSystem();
    }
}

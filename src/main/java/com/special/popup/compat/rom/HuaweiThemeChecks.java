package com.special.popup.compat.rom;

import android.os.Build;

import com.special.notification.ongoing.style.EmuiChecks;

/**
 * Huawei's EMUI before Android 7 draws a dark notification shade.
 */
public class HuaweiThemeChecks {

    public static boolean isDarkThemeRom() {
        return EmuiChecks.isDarkEmui();
    }

    /**
     * Honor phones before Android 7, whatever their ROM reports.
     */
    public static boolean isDarkThemeModel() {
        return "honor".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }
}

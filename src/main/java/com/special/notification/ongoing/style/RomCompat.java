package com.special.notification.ongoing.style;

import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.special.base.application.BaseApplication;

/**
 * Checks used to pick a dark or light notification style.
 */
public class RomCompat {
    /**
     * Return true if any of the dark style checks matches.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean hasDarkShade() {
        // The checks are joined with ||, so evaluation stops at the first match. Later checks,
        // including the text color probe, run only when every earlier one fails.
        return RomFlags.hasDarkNotificationBar()
                || OsChecks.isDarkOsBuild()
                || OsChecks.isDarkOsModel()
                || EmuiChecks.isDarkEmui()
                || EmuiChecks.isDarkEmuiVersion()
                || EmuiChecks.isDarkEmuiBuild()
                || hasNonBlackNotificationText();
    }

    /**
     * Return true if any of the remaining dark style checks matches.
     */
    public static boolean hasOtherDarkShade() {
        // Second group of dark checks. Callers treat a match in either group as dark, as in
        // NotificationStyle and MemoryTool.
        return RomFlags.hasDarkStatusBar()
                || RomFlags.hasDarkSystemTheme()
                || RomFlags.hasDarkDropdown()
                || OsChecks.isDarkOsVersion();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean hasNonBlackNotificationText() {
        // True when the notification text color is not similar to black, as judged by
        // ThemeUtils.isSimilarColor.
        return !ThemeUtils.isSimilarColor(Color.BLACK, ThemeUtils.getNotificationTextColor(BaseApplication.getAppContext()));
    }
}

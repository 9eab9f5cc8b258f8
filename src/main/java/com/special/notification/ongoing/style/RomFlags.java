package com.special.notification.ongoing.style;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.special.base.application.BaseApplication;

/**
 * Settings and ROM versions that make the notification shade dark.
 */
public class RomFlags {

    /**
     * The system runs in its dark (night) mode now.
     */
    public static boolean hasDarkNotificationBar() {
        Configuration configuration = BaseApplication.getContext().getResources().getConfiguration();
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * MIUI V5, whose shade is dark.
     */
    public static boolean hasDarkStatusBar() {
        return MiuiVersion.isMiuiV5();
    }

    /**
     * The user chose the dark theme.
     */
    public static boolean hasDarkSystemTheme() {
        UiModeManager manager = (UiModeManager) BaseApplication.getContext().getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
    }

    /**
     * Samsung's ROM before Android 5, whose drop-down panel is dark.
     */
    public static boolean hasDarkDropdown() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}

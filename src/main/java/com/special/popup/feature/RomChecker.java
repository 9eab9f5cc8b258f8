package com.special.popup.feature;

import android.content.Context;

import com.special.notification.ongoing.style.RomFlags;

/**
 * Night mode as the system's UI mode setting gives it, for systems whose configuration does not
 * tell.
 */
public class RomChecker {

    public boolean isDarkMode(Context context) {
        return RomFlags.hasDarkSystemTheme();
    }
}

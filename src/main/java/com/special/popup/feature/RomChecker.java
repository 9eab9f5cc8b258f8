package com.special.popup.feature;

import android.app.UiModeManager;
import android.content.Context;

/**
 * Night mode as the system's UI mode setting gives it, for systems whose configuration does not
 * tell.
 */
public class RomChecker {

    public boolean isDarkMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
    }
}

package com.cleanmaster.security.accessibilitysuper.util.rom;

import android.os.Build;

/**
 * Stand-in for the maker's accessibility-permission library (see README): OPPO phones from
 * Android 5 on block floating windows until the user allows them.
 */
public class OppoHelper {

    public static boolean isOppoNeedApplyFloatWindowPermission() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}

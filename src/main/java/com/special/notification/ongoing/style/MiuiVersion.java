/*
 * Reads the MIUI version name once from a system property at class load and caches one boolean per
 * known version name, of which only the V5 and V9 flags are exposed.
 * NotificationStyle.resolveStyle checks isMiuiV9 to choose the white style.
 */
package com.special.notification.ongoing.style;

import android.text.TextUtils;

import com.special.utils.SystemProps;

/**
 * Hold MIUI version information and helper flags.
 */
public class MiuiVersion {
    /**
     * Null when the property is unset, so every version flag below is false on other ROMs.
     */
    private static final String miuiVersionName = SystemProps.get("ro.miui.ui.version.name", null);

    public static String buildV801 = "v8.0.1.0";
    public static String buildV802 = "v8.0.2.0";
    public static String buildV803 = "v8.0.3.0";

    /**
     * Target permission editor activities in MIUI.
     */
    private static String[] permissionEditors = new String[]{
            "com.miui.permcenter.permissions.PermissionsEditorActivity",
            "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
    };

    private static String pendingRomName = null;

    private static final boolean hasMiuiName = !TextUtils.isEmpty(miuiVersionName);
    /**
     * Each flag needs an exact, case-sensitive match, so one name sets at most one flag.
     */
    private static final boolean miuiV5 = "V5".equals(miuiVersionName);
    private static final boolean miuiV6 = "V6".equals(miuiVersionName);
    private static final boolean miuiV7 = "V7".equals(miuiVersionName);
    private static final boolean miuiV8 = "V8".equals(miuiVersionName);
    private static final boolean miuiV9 = "V9".equals(miuiVersionName);
    private static final boolean miuiV10 = "V10".equals(miuiVersionName);

    public static boolean isMiuiV5() {
        return miuiV5;
    }

    /**
     * Return whether MIUI V9 detected.
     */
    public static boolean isMiuiV9() {
        return miuiV9;
    }
}

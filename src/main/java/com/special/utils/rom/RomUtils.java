package com.special.utils.rom;

import android.os.Build;

import com.special.utils.StringUtils;
import com.special.utils.SystemProps;

/**
 * ROMs that keep floating windows behind a permission of their own.
 */
public class RomUtils {

    /**
     * MIUI, which names its version in ro.miui.ui.version.name.
     */
    public static boolean isMiui() {
        return !StringUtils.isEmpty(SystemProps.get("ro.miui.ui.version.name", null));
    }

    /**
     * The 360 OS of QiKU phones.
     */
    public static boolean is360Os() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("qiku") || manufacturer.contains("360");
    }
}

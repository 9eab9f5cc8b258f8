package com.special.popup.compat.rom;

import com.special.utils.SystemProps;

import java.util.regex.Pattern;

/**
 * ColorOS versions, from ro.build.version.opporom (as in "V2.1"). ColorOS 2, 2.1 and 3.0 draw a
 * dark notification shade.
 */
public class RomVersion {

    private static final String ROM_VERSION = SystemProps.get("ro.build.version.opporom", "UNKNOWN");
    private static final String DISPLAY_ID = SystemProps.get("ro.build.display.id", "UNKNOWN");
    private static final String DEVICE = SystemProps.get("ro.product.device", "UNKNOWN");
    private static Pattern NUMERIC_PATTERN = Pattern.compile("[0-9]*");

    public static boolean isColorOsV2(){
        return VersionMatcher.matches(ROM_VERSION, "v2");
    }

    public static boolean isColorOsV3(){
        return VersionMatcher.matches(ROM_VERSION, "v3.0");
    }

    public static boolean isColorOsV21(){
        return VersionMatcher.matches(ROM_VERSION, "v2.1");
    }
}

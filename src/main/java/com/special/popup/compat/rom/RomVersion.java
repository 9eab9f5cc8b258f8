package com.special.popup.compat.rom;

import java.util.regex.Pattern;

public class RomVersion {

    private static final String ROM_VERSION = SystemPropertyUtil.get("ro.build.version.opporom", "UNKNOWN");
    private static final String DISPLAY_ID = SystemPropertyUtil.get("ro.build.display.id", "UNKNOWN");
    private static final String DEVICE = SystemPropertyUtil.get("ro.product.device", "UNKNOWN");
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

package com.special.popup.compat.rom;

import com.special.utils.SystemProps;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The major version of the phone maker's ROM (MIUI, ColorOS or EMUI), as 11 for "V11"; 0 on
 * other systems.
 */
public class RomVersionProvider {
    private static final Pattern MAJOR = Pattern.compile("(\\d+)");
    private static final String[] VERSION_KEYS = {"ro.miui.ui.version.name", "ro.build.version.opporom",
            "ro.build.version.emui"};

    public static int getVersion() {
        for (String key : VERSION_KEYS) {
            Matcher matcher = MAJOR.matcher(SystemProps.get(key, ""));
            if (matcher.find()) {
                return Integer.parseInt(matcher.group(1));
            }
        }
        return 0;
    }
}

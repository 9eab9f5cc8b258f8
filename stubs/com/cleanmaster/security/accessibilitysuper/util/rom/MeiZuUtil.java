package com.cleanmaster.security.accessibilitysuper.util.rom;

import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's accessibility-permission library (see README): Meizu's Flyme, read
 * from the build's display id, as in "Flyme 6.3.0.0A".
 */
public class MeiZuUtil {
    private static final Pattern FLYME_VERSION = Pattern.compile("flyme\\D*(\\d+)\\.(\\d)", Pattern.CASE_INSENSITIVE);

    /**
     * Whether this is Flyme at the version given as major and minor digits (45 for 4.5) or later.
     */
    public static boolean isMeizuFlymeOverVersion(int version) {
        Matcher matcher = FLYME_VERSION.matcher(Build.DISPLAY == null ? "" : Build.DISPLAY);
        if (!matcher.find()) {
            return false;
        }
        return Integer.parseInt(matcher.group(1)) * 10 + Integer.parseInt(matcher.group(2)) >= version;
    }
}

package com.special.popup.compat.rom;

/**
 * Matches a ROM version against a version prefix, ignoring case: "V2.1" matches "v2" and "v2.1".
 */
public class VersionMatcher {

    public static boolean matches(String version, String prefix) {
        return version != null && version.toLowerCase().startsWith(prefix.toLowerCase());
    }
}

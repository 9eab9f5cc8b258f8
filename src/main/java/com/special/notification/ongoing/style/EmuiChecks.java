package com.special.notification.ongoing.style;

import android.os.Build;

import com.special.utils.OverlayUtils;
import com.special.utils.SystemProps;

/**
 * EMUI versions before 5.0, whose notification shade is dark.
 */
public class EmuiChecks {

    /**
     * EMUI on Android before 7.
     */
    public static boolean isDarkEmui() {
        return OverlayUtils.isEmui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /**
     * The EMUI version property, as in "EmotionUI_4.1", names a version before 5.
     */
    public static boolean isDarkEmuiVersion() {
        String version = SystemProps.get("ro.build.version.emui", null);
        return version != null && OsChecks.majorOf(version) < 5;
    }

    /**
     * The build's display name, as in "EMUI 4.0", names a version before 5.
     */
    public static boolean isDarkEmuiBuild() {
        String display = Build.DISPLAY;
        return display != null && display.startsWith("EMUI") && OsChecks.majorOf(display) < 5;
    }
}

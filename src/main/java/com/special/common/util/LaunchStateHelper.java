package com.special.common.util;

import android.content.Context;

import com.special.common.settings.CommonSettings;

/**
 * Remembers, in the app's settings, that the app is bringing up a screen of its own from the
 * background.
 */
public class LaunchStateHelper {
    private static final String KEY_LAUNCHING = "out_scene_launching";

    public static void setLaunching(Context context, boolean launching) {
        CommonSettings.getInstance().putBoolean(KEY_LAUNCHING, launching);
    }
}

package com.special.common.record;

import com.special.common.settings.CommonSettings;

/**
 * Keeps when an ad was last displayed.
 */
public class AdDisplayRecord {
    private static final String KEY_LAST_DISPLAY = "ad_last_display_time";

    public static void record() {
        CommonSettings.getInstance().putLong(KEY_LAST_DISPLAY, System.currentTimeMillis());
    }
}

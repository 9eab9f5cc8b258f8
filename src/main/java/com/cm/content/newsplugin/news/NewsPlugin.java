package com.cm.content.newsplugin.news;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;
import com.special.common.prefs.BasePreferences;

/**
 * The image news plugin (the 49 tab). It is available while its cloud switch is on; the answer
 * of the last check is kept in the settings, so isAvailable answers without checking again.
 */
public class NewsPlugin {
    private static final String KEY_AVAILABLE = "news_plugin_available";

    public static boolean isAvailable() {
        return new BasePreferences().getBoolean(KEY_AVAILABLE, false);
    }

    public static boolean checkAvailability() {
        boolean available = CloudConfigHelper.getBooleanValue(1, "news_plugin", "image_plugin_switch", false);
        new BasePreferences().putBoolean(KEY_AVAILABLE, available);
        return available;
    }
}

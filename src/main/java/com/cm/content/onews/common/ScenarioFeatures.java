package com.cm.content.onews.common;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

/**
 * Cloud switches for the news tabs the adapter inserts (categories 48 and 62). Both default off.
 */
public enum ScenarioFeatures {
    INSTANCE;

    public boolean isChannel48Enabled() {
        return CloudConfigHelper.getBooleanValue(1, "news_channel", "channel_48_switch", false);
    }

    public boolean isChannel62Enabled() {
        return CloudConfigHelper.getBooleanValue(1, "news_channel", "channel_62_switch", false);
    }
}

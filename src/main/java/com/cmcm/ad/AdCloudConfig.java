package com.cmcm.ad;

import com.cmcm.ad.interfaces.ConfigProvider;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

/**
 * The ad layer's config, answered by the cloud config.
 */
public class AdCloudConfig {
    private static final AdCloudConfig INSTANCE = new AdCloudConfig();

    public static AdCloudConfig getInstance() {
        return INSTANCE;
    }

    public ConfigProvider getConfig() {
        return CloudConfigHelper::getIntValue;
    }
}

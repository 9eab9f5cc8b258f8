package com.cmcm.ad;

import com.cmcm.ad.interfaces.ConfigProvider;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

/**
 * The ad layer's config, answered by the cloud config.
 */
public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public ConfigProvider getConfig() {
        return CloudConfigHelper::getIntValue;
    }
}

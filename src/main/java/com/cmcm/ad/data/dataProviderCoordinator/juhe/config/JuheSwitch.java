package com.cmcm.ad.data.dataProviderCoordinator.juhe.config;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

/**
 * Whether the TT SDK loaders request ads at all: the cloud config's ad_switch/juhe, on unless it
 * says otherwise.
 */
public class JuheSwitch {
    public static boolean isEnabled() {
        return CloudConfigHelper.getBooleanValue(1, "ad_switch", "juhe", true);
    }
}

package com.cmcm.ad.config;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

/**
 * Whether reward videos load through the mediation (mt) source: the cloud config's
 * ad_switch/mt, off unless it says so.
 */
public class AdSwitch {
    public static boolean isEnabled() {
        return CloudConfigHelper.getBooleanValue(1, "ad_switch", "mt", false);
    }
}

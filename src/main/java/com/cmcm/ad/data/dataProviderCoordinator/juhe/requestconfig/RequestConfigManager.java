package com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig;

import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.model.AdSourceConfig;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad config: each placement's sources, from the cloud config's section ad_placements, keyed
 * by place id. A value lists the sources in order as platform:adId:weight, separated by commas,
 * such as "tt:945000123:1,gdt:gdt_7000123:1". Items not of that form are left out.
 */
public class RequestConfigManager {
    private static final RequestConfigManager INSTANCE = new RequestConfigManager();

    public static RequestConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty for a placement the config does not name.
     */
    public List<AdSourceConfig> getConfigs(String placeId) {
        List<AdSourceConfig> configs = new ArrayList<>();
        String value = CloudConfigHelper.getStringValue(1, "ad_placements", placeId, "");
        for (String item : value.split(",")) {
            String[] parts = item.trim().split(":");
            if (parts.length == 3 && parts[2].matches("-?\\d+")) {
                configs.add(new AdSourceConfig(parts[0], parts[1], Integer.parseInt(parts[2])));
            }
        }
        return configs;
    }
}

package com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.model;

/**
 * One source of a placement: its platform (tt, ks, gdt, bd, mt), the platform's ad id, and its
 * weight; a weight of 0 or less turns the source off.
 */
public class AdSourceConfig {
    private final String platform;
    public final String adId;
    public final int weight;

    public AdSourceConfig(String platform, String adId, int weight) {
        this.platform = platform;
        this.adId = adId;
        this.weight = weight;
    }

    public String getPlatform() {
        return platform;
    }
}

package com.cmcm.ad.interfaces;

/**
 * The ad layer's config values: (function, section, key, default), as the cloud config answers.
 */
public interface ConfigProvider {
    int getIntValue(int function, String section, String key, int defValue);
}

package com.bytedance.msdk.api;

/**
 * Stand-in for the TT mediation SDK's config callback (see README).
 */
public interface TTSettingConfigCallback {
    void configLoad();
}

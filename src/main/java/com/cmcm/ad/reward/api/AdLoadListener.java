/*
 * Callback through which a loader reports a loaded ad, readiness or failure.
 */
package com.cmcm.ad.reward.api;

public interface AdLoadListener {
    void onAdLoaded(AdInstance adInstance);

    void onAdReady(AdInstance adInstance);

    void onFailed(int errCode, String errMsg);
}

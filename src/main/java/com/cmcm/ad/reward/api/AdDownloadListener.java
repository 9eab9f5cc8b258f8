/*
 * Callbacks for the states of an app download started from a reward ad, from idle through active,
 * paused, failed or finished to installed; sizes are in bytes.
 */
package com.cmcm.ad.reward.api;

/**
 * The states of an app download a reward ad starts.
 */
public interface AdDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}

package com.cmcm.ad.video.fullscreen.api;

import com.cmcm.ad.reward.api.AdDownloadListener;

/**
 * The states of an app download a full-screen video ad starts, as a reward ad's.
 */
public interface FullScreenDownloadListener extends AdDownloadListener {
}

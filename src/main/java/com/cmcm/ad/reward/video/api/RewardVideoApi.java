package com.cmcm.ad.reward.video.api;

import android.app.Activity;

import com.cmcm.ad.reward.api.AdDownloadListener;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdInstance;

/**
 * Shows a reward video an SDK loaded: the listeners go on first, then show.
 */
public interface RewardVideoApi {
    void setInteractionListener(AdEventListener listener, AdInstance rewardAdData);

    void setDownloadListener(AdDownloadListener downloadListener, AdInstance rewardAdData);

    void show(Activity activity);

    int getInteractionType();
}

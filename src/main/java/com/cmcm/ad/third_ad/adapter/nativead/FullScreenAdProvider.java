package com.cmcm.ad.third_ad.adapter.nativead;

import android.app.Activity;

import com.cmcm.ad.video.fullscreen.api.AdData;
import com.cmcm.ad.video.fullscreen.api.FullScreenDownloadListener;
import com.cmcm.ad.video.fullscreen.api.FullScreenInteractionListener;

/**
 * Shows a full-screen video an SDK loaded: the listeners go on first, then showAd.
 */
public interface FullScreenAdProvider {
    void setInteractionListener(FullScreenInteractionListener listener, AdData data);

    void setDownloadListener(FullScreenDownloadListener listener, AdData data);

    void showAd(Activity activity, AdData data);

    /**
     * What a tap on the ad does, as the SDK numbers it; 0 with no ad.
     */
    int getInteractionType();
}

package com.cmcm.ad.video.fullscreen.api;

/**
 * The result of a full-screen video load: the ad of a fetch, the ad of a preload, or an error.
 * An SDK loader reports its ad loaded, then its video cached.
 */
public interface FullScreenLoadListener {
    void onError(int code, String msg);

    void onLoaded(AdData ad);

    void onPreloaded(AdData ad);
}

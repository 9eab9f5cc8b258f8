package com.cmcm.ad.video.fullscreen.api;

/**
 * One platform's source of a placement's full-screen videos. A load answers onLoaded with an ad
 * ready to show, or onError.
 */
public interface FullScreenAdSource {
    void load(int fetchCount, FullScreenLoadListener listener);
}

package com.cmcm.ad.video.fullscreen.api;

import android.app.Activity;

/**
 * Full-screen video ads by placement: whether one is ready, fetch, preload and show.
 */
public interface FullScreenAdService {
    boolean isValid(String placeId, boolean isFetch);

    void fetch(String placeId, int fetchCount, FullScreenLoadListener listener);

    void preload(String placeId, int fetchCount, FullScreenLoadListener listener);

    void show(Activity activity, AdData data, FullScreenInteractionListener listener);
}

/*
 * Per-placement form of FullScreenAdService: the same readiness check, fetch, preload and show,
 * with the placement fixed and a download listener passed to show.
 */
package com.cmcm.ad.video.fullscreen.api;

import android.app.Activity;

/**
 * The full-screen video ads of one placement.
 */
public interface FullScreenAdHandler {
    boolean isValid(boolean isFetch);

    void fetch(int fetchCount, FullScreenLoadListener listener);

    void preload(int fetchCount, FullScreenLoadListener listener);

    void show(Activity activity, AdData data, FullScreenInteractionListener listener,
              FullScreenDownloadListener downloadListener);
}

package com.cmcm.ad.video.fullscreen.api;

/**
 * Events of a full-screen video being shown.
 */
public interface FullScreenInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdReward();

    void onError(int code, String msg);

    void onVideoComplete();

    /**
     * The user skipped the video; the close follows.
     */
    default void onSkippedVideo() {
    }
}

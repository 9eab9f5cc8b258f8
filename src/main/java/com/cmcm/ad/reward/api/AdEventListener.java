package com.cmcm.ad.reward.api;

/**
 * Events of a reward ad being shown.
 */
public interface AdEventListener {
    void onAdShow();

    void onAdClick();

    void onVideoError(int code, String message);

    void onAdClose();

    void onVideoComplete();

    /**
     * The SDK's reward check after the video; a listener that grants nothing need not hear it.
     */
    default void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    }
}

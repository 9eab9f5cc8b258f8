package com.bytedance.msdk.api.reward;

/**
 * Stand-in for the TT mediation SDK's reward show listener (see README).
 */
public interface TTRewardedAdListener {
    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();

    void onVideoError();

    void onVideoComplete();

    void onRewardedAdShow();

    void onRewardedAdClosed();

    void onRewardClick();
}

package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's reward video listener (see README): the events the stand-in
 * reports.
 */
public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}

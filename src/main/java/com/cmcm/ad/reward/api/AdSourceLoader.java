package com.cmcm.ad.reward.api;

public interface AdSourceLoader {
    /**
     * Only KsRewardAd reads screenOrientation; a value of 2 selects orientation 2.
     */
    void load(boolean isTest, int screenOrientation, AdLoadListener listener);

    /**
     * Each provider returns its own code: 1, 2, 6 or 7.
     */
    byte getType();
}

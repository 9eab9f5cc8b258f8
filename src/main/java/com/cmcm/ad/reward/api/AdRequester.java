/*
 * Requests an ad for a slot id and orientation and reports results through an AdLoadListener.
 */
package com.cmcm.ad.reward.api;

public interface AdRequester {
    void request(boolean isTest, int screenOrientation, String adSlotId, AdLoadListener adLoadListener);
}

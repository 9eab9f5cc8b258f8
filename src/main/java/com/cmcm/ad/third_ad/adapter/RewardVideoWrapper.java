/*
 * Wraps a TTRdVideoObject as an AdInstance so it can travel through AdLoadListener.onAdLoaded and
 * later be unwrapped by TtRewardVideoProvider with getRdVideoObject. Every overridden method
 * returns a constant (0, null or false) and never reads the wrapped object, so status, size, ids
 * and availability tell nothing about the real ad.
 */
package com.cmcm.ad.third_ad.adapter;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.cmcm.ad.reward.api.AdInstance;

public class RewardVideoWrapper implements AdInstance {


    private TTRdVideoObject rdVideoObject;

    public RewardVideoWrapper(TTRdVideoObject ad) {
        rdVideoObject = ad;
    }

    public TTRdVideoObject getRdVideoObject() {
        return rdVideoObject;
    }

    @Override
    public byte getStatus() {
        return 0;
    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public String getAdSource() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    /**
     * Always false, whatever the value of isTest.
     */
    @Override
    public boolean isAvailable(boolean isTest) {
        return false;
    }

    @Override
    public boolean isExpired() {
        return false;
    }
}

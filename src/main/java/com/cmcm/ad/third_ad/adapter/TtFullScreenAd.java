/*
 * Carries one SDK full-screen video object through the app's AdData interface. Only
 * getFullVideoObject exposes real data, and TtFullScreenProvider reads it to attach listeners and
 * show the ad. Every AdData getter returns a fixed default (null, 0 or false) whatever the wrapped
 * ad contains.
 */
package com.cmcm.ad.third_ad.adapter;

import com.bykv.vk.openvk.TTFullVideoObject;
import com.cmcm.ad.video.fullscreen.api.AdData;

/**
 * 穿山甲含有视频的全屏广告
 *
 */

public class TtFullScreenAd implements AdData {


    private TTFullVideoObject fullVideoObject;

    public TtFullScreenAd(TTFullVideoObject fullVideoObject) {
        this.fullVideoObject = fullVideoObject;
    }

    /**
     * Returns null when the ad was built with null, and TtFullScreenProvider then registers
     * nothing.
     */
    public TTFullVideoObject getFullVideoObject() {
        return fullVideoObject;
    }

    @Override
    public byte getAdType() {
        return 0;
    }



    @Override
    public String getAdTitle() {
        return null;
    }

    @Override
    public String getAdDescription() {
        return null;
    }

    @Override
    public int getAdMode() {
        return 0;
    }



    @Override
    public String getImageUrl() {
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
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public boolean isDownloadable() {
        return false;
    }


    @Override
    public boolean isPlayable(boolean mute) {
        return false;
    }
}

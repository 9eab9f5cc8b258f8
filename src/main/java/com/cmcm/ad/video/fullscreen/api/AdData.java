package com.cmcm.ad.video.fullscreen.api;

/**
 * A full-screen video ad. The placement and fetch count belong to the ad the app loads; an SDK's
 * own ad data knows neither, and its details default to none.
 */
public interface AdData {
    default String getPlaceId() {
        return null;
    }

    default int getFetchCount() {
        return 0;
    }

    default byte getAdType() {
        return 0;
    }

    default String getAdTitle() {
        return null;
    }

    default String getAdDescription() {
        return null;
    }

    default int getAdMode() {
        return 0;
    }

    default String getImageUrl() {
        return null;
    }

    default int getWidth() {
        return 0;
    }

    default int getHeight() {
        return 0;
    }

    default boolean isVideoAd() {
        return false;
    }

    default boolean isDownloadable() {
        return false;
    }

    default boolean isPlayable(boolean mute) {
        return false;
    }
}

package com.cmcm.ad.reward.api;

/**
 * One loaded reward ad. Only availability is asked of every ad; the details default to none.
 */
public interface AdInstance {
    default byte getStatus() {
        return 0;
    }

    default String getAdId() {
        return null;
    }

    default String getAdSource() {
        return null;
    }

    default int getDuration() {
        return 0;
    }

    default String getCreativeId() {
        return null;
    }

    default int getWidth() {
        return 0;
    }

    default int getHeight() {
        return 0;
    }

    default boolean isVideo() {
        return false;
    }

    /**
     * Whether the ad can still be shown; the flag asks for the stricter, test-mode check.
     */
    boolean isAvailable(boolean isTest);

    default boolean isExpired() {
        return false;
    }
}

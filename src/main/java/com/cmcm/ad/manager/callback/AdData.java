package com.cmcm.ad.manager.callback;

/**
 * A loaded interstitial: its placement, SDK package and ad type, and whether it may still show.
 */
public interface AdData {
    String getPlaceId();

    String getPackageName();

    int getAdTypeId();

    boolean isValid(boolean isShowing);
}

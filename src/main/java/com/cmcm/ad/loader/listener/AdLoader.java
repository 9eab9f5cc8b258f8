/*
 * Contract for loading or preloading an ad for a place and position, with results reported to a
 * LoadListener.
 */
package com.cmcm.ad.loader.listener;

import com.cmcm.ad.interfaces.LoadListener;

public interface AdLoader {
    void loadAd(String placeId, int posId, final int isDetail, int aggregateModel,
                final LoadListener loadListener);

    void preloadAd(String placeId, int posId, final int isDetail, int count,
                          final LoadListener loadListener);
}

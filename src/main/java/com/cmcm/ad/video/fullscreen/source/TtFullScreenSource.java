/*
 * Loads one TT full-screen ad per call and answers the caller only after two steps. The loader's
 * onLoaded builds a TtFullScreenAdLogic around the SDK data. Its onPreloaded then marks that logic
 * cached and reports it to the caller as onLoaded, and errors pass straight through.
 */
package com.cmcm.ad.video.fullscreen.source;

import android.content.Context;

import com.cmcm.ad.third_ad.adapter.AdSdkFactory;
import com.cmcm.ad.video.fullscreen.api.AdData;
import com.cmcm.ad.video.fullscreen.api.FullScreenAdSource;
import com.cmcm.ad.video.fullscreen.api.FullScreenLoadListener;
import com.cmcm.ad.video.fullscreen.logic.TtFullScreenAdLogic;

/**
 * TT full-screen videos, loaded through AdSdkFactory's loader; an ad is answered once its video is
 * cached.
 */
public class TtFullScreenSource implements FullScreenAdSource {
    private final String placeId;
    private final String adId;

    public TtFullScreenSource(Context context, String placeId, String adId) {
        this.placeId = placeId;
        this.adId = adId;
    }

    @Override
    public void load(final int fetchCount, final FullScreenLoadListener listener) {
        AdSdkFactory.createFullScreenLoader().loadFullScreenAd(false, 1, adId, new FullScreenLoadListener() {
            private TtFullScreenAdLogic logic;

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void onLoaded(AdData ad) {
                logic = new TtFullScreenAdLogic(placeId, adId, fetchCount, ad);
            }

            @Override
            public void onPreloaded(AdData ad) {
                // A cache report with no earlier load is dropped, and the caller gets no answer in
                // that case.
                if (logic != null) {
                    logic.markCached();
                    listener.onLoaded(logic);
                }
            }
        });
    }
}

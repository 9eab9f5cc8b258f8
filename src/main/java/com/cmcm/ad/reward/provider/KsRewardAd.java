/*
 * Loads reward videos for source type 7 through KsAdSDK's load manager, with no wrapper class of
 * its own. doLoad checks that adId is a nonzero long, builds a KsScene with that id and an
 * orientation, and reports to the per-call AdLoadListener. The first returned ad is packed into a
 * KsRewardAdData with the placement, adId and whether orientation 2 was requested.
 */
package com.cmcm.ad.reward.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.source.model.KsRewardAdData;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.special.utils.DebugLog;

import java.util.List;

public class KsRewardAd extends AbstractRewardProvider {
    private String adId;
    private Context context;
    private String placement;

    public KsRewardAd(Context context, String slotId, String thirdId) {
        this.context = context;
        this.placement = slotId;
        this.adId = thirdId;
    }

    @Override
    public byte getType() {
        return 7;
    }

    @Override
    protected void doLoad(boolean isTest, int screenOrientation, final AdLoadListener loadListener) {
        // A null or empty adId fails with 10009; with a null listener the call just returns, and
        // the same holds for each failure below.
        if (TextUtils.isEmpty(this.adId)) {
            if (loadListener != null) {
                loadListener.onFailed(10009, "parameter id is empty in tian ma config");
                return;
            }
            return;
        }
        // Parse errors are swallowed and leave 0, so "abc" and "0" both take the 10009 failure
        // below, while "123" becomes position 123.
        long realPosId = 0;
        try {
            realPosId = Long.parseLong(this.adId);
        } catch (Exception e) {
        }
        if (realPosId == 0) {
            if (loadListener != null) {
                loadListener.onFailed(10009, "parameter id is empty in tian ma config");
                return;
            }
            return;
        }
        // screenOrientation of 2 requests orientation 2; every other value requests 1.
        int orientation = screenOrientation == 2 ? 2 : 1;
        KsScene scene = new KsScene.Builder(realPosId).screenOrientation(orientation).build();
        // Results come back through this listener, not from the call.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            public void onError(int code, String msg) {
                DebugLog.e("KS \u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u5931\u8d25" + code + msg);
                if (loadListener != null) {
                    loadListener.onFailed(code, msg);
                }
            }

            // A null list fails with 10001, while an empty list produces no callback at all.
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                DebugLog.e("KS \u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u6210\u529f");
                if (list == null) {
                    if (loadListener != null) {
                        loadListener.onFailed(10001, "IRewardVideoAd is null");
                        return;
                    }
                    return;
                }
                // Only the first ad is used; the same object goes to onAdLoaded and then straight
                // to onAdReady.
                if (loadListener != null && list.size() > 0) {
                    KsRewardAdData rewardData = new KsRewardAdData(KsRewardAd.this.placement, KsRewardAd.this.adId, list.get(0), orientation == 2);
                    loadListener.onAdLoaded(rewardData);
                    loadListener.onAdReady(rewardData);
                }
            }

            // The fill count is only logged.
            public void onRequestResult(int adNumber) {
                DebugLog.e("KS \u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u586b\u5145 " + adNumber);
            }
        });
    }
}

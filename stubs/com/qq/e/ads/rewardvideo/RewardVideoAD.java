package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's reward video (see README): ad services are not rebuilt here. A
 * position id that is empty or not a number has no ad (onError, code 5004); any other loads and
 * caches a placeholder video (type 0), which, shown, reports show, complete and close. Callbacks
 * come on the main thread.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (posId == null || !posId.matches("\\d+")) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public int getRewardAdType() {
        return 0;
    }

    public void showAD() {
        main.post(() -> {
            listener.onADShow();
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}

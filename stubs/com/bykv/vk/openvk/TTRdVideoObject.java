package com.bykv.vk.openvk;

import android.app.Activity;

/**
 * Stand-in for the TT ad SDK's reward video (see README): a placeholder that, shown, plays
 * nothing and reports show, complete and close on the main thread.
 */
public class TTRdVideoObject {
    private RdVrInteractionListener listener;

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder starts no download, so the listener is not called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Interaction type 4: the ad downloads an app. */
    public int getInteractionType() {
        return 4;
    }

    public void showRdVideoVr(Activity activity) {
        TTVfNative.post(() -> {
            if (listener != null) {
                listener.onShow();
                listener.onVideoComplete();
                listener.onClose();
            }
        });
    }

    public interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}

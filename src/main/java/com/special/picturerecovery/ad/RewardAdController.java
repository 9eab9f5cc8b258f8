/*
 * Loads and shows a rewarded video ad while an adView placeholder marks the wait, reporting each
 * stage to StatsReporter. showRewardAd stops early without a network, a live activity, an ad unit
 * id or a loader. Otherwise it makes adView visible when the loader reports no available ad, then
 * starts a five-second timer and a load. A loaded ad cancels the timer and is shown. Failure,
 * timeout, readiness, show and close each hide adView. release drops the view and stops the timer,
 * after which these callbacks leave the view alone.
 */
package com.special.picturerecovery.ad;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.cmcm.ad.AdConstants;
import com.cmcm.ad.reward.RewardAdLoader;
import com.cmcm.ad.reward.api.AdEventListener;
import com.cmcm.ad.reward.api.AdInstance;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.api.AdShowLoader;
import com.special.base.application.BaseApplication;
import com.special.common.cleaner.CleanerSwitch;
import com.special.common.stats.StatsReporter;
import com.special.utils.EnvUtils;
import com.special.utils.LogUtils;

/**
 * 激励视频广告 封装类
 */

public class RewardAdController {
    // 标识View，用来控制显示隐藏
    private View adView;

    // 控制拉取超时，如果超时则隐藏
    private CountDownTimer timeoutTimer;

    private static final String adUnitId = AdConstants.AdSlotIds.REWARD_SLOT;

    public RewardAdController(View adView) {
        this.adView = adView;
        // Runs for five seconds with one-second ticks. Only onFinish acts, hiding adView if no
        // load result has cancelled the timer by then.
        timeoutTimer = new CountDownTimer(5 * 1000, 1 * 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                hideView();
            }
        };
    }

    public void showRewardAd(final Activity activity) {

        if (!EnvUtils.isOnline(BaseApplication.getAppContext())) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        AdShowLoader adShowLoader = RewardAdLoader.getInstance();
        if (adShowLoader == null) {
            LogUtils.d("tqz", "激励视频错误初始化失败");
            return;
        }
        // adView is shown only when no ad is available yet; the timer or a load callback hides it
        // again.
        if (!adShowLoader.isAvailable(adUnitId, true)) {
            showView();
        }

        timeoutTimer.start();

        // Report codes follow the load: 1 before loading, 2 on load, 3 on failure, 4 on show and 5
        // on click, each sent with the scene code from getSceneCode.
        StatsReporter.report(1, getSceneCode(5));
        adShowLoader.load(adUnitId, 1, new AdLoadListener() {
            @Override
            public void onAdLoaded(AdInstance adInstance) {
                StatsReporter.report(2, getSceneCode(5));
                cancelTimer();
                adShowLoader.show(activity, adInstance, new AdEventListener() {
                    @Override
                    public void onAdShow() {
                        hideView();
                        StatsReporter.report(4, getSceneCode(5));
                    }

                    @Override
                    public void onAdClick() {
                        StatsReporter.report(5, getSceneCode(5));
                    }

                    @Override
                    public void onVideoError(int i, String s) {

                    }

                    @Override
                    public void onAdClose() {
                        hideView();
                        // Runs on every close, whether or not the video finished, because
                        // onVideoComplete does nothing.
                        CleanerSwitch.INSTANCE.setEnabled(false);
                    }

                    @Override
                    public void onVideoComplete() {

                    }
                });
            }

            @Override
            public void onAdReady(AdInstance adInstance) {
                hideView();
            }

            @Override
            public void onFailed(int code, String message) {
                cancelTimer();
                hideView();
                LogUtils.d("tqz", "激励视频错误 code：" + code + "  message:" + message);
                StatsReporter.report(3, getSceneCode(5));
            }
        });
    }

    private void showView() {
        if (adView == null) {
            return;
        }
        adView.setVisibility(View.VISIBLE);
    }

    private void hideView() {
        if (adView == null) {
            return;
        }
        adView.setVisibility(View.GONE);
    }

    /**
     * Clearing adView turns later showView and hideView calls into no-ops, so callbacks that
     * arrive after release leave the view alone.
     */
    public void release() {
        adView = null;
        cancelTimer();
    }

    private void cancelTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    /**
     * Maps scene 5 to 14 and any other scene to 0; only scene 5 is passed in.
     */
    private byte getSceneCode(int scene) {
        switch (scene) {
            case 5: {
                return 14;
            }
        }

        return 0;
    }
}

package com.cmcm.ad.third_ad.adapter;

import android.view.View;

/**
 * onLoadError fires when no native could be created. onError carries an SDK error code instead.
 */
public interface SplashCallback {

    void onLoadError();

    void onTimeOver();

    void onSkip();

    /**
     * click开屏广告
     */
    void onClicked(String adSource);

    /**
     * 开屏广告加载超时
     */
    void onTimeout();

    /**
     * 开屏广告加载错误
     *
     * @param code the code
     */
    void onError(int code);

    void onNoAd();

    /**
     * 开屏广告渲染完毕,待展示
     *
     * @param view 媒体视图
     */
    void onViewReady(View view);

    /**
     * method when splash AD is exposure.
     */
    void onShow(String adSource);
}

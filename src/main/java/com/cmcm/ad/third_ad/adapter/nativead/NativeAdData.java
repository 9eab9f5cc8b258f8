package com.cmcm.ad.third_ad.adapter.nativead;

import android.view.View;

import com.cmcm.ad.data.model.AdViewSource;

/**
 * 信息流广告数据
 */
public interface NativeAdData {

    /**
     * 获取广告类型
     */
    int getAdType();

    /**
     * 广告主题
     */
    String getTitle();

    /**
     * 图片url
     */
    String getImageUrl2();

    /**
     * 广告来源
     */
    String getSource();

    /**
     * app描述
     */
    String getDescription();

    AdViewSource getAppInfo();

    String getPackageName();

    int getInteractionType();

    String getIconUrl();

    int getImageWidth();

    int getImageHeight();

    /**
     * Attaches this ad's interactions to adView and reports them to listener.
     */
    void bindAdView(View adView, NativeAdInteractionListener listener);

    /**
     * Hooks for the lifecycle of the screen hosting the ad.
     */
    void onResume();

    void onPause();

    void onDestroy();

    String getButtonText();

    int getVideoDuration();

    int getDownloadStatus();
}

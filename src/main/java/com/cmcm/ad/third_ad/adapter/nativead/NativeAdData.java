/*
 * Declares what a native feed ad exposes to the app: content such as title, icon, image, source
 * and description, type and display hints, binding of a view together with a
 * NativeAdInteractionListener, and resume, pause and destroy hooks.
 */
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
     * 图标url
     */
    String getIconUrl();

    /**
     * 广告来源
     */
    String getSource();

    /**
     * 图片url
     */
    String getImageUrl();

    AdViewSource getAdViewSource();

    String getPackageName();

    int getAdSourceId();

    /**
     * app描述
     */
    String getDescription();

    int getImageMode();

    int getInteractionType();

    void bindAdView(View adView, NativeAdInteractionListener listener);

    void onResume();

    void onPause();

    void onDestroy();

    String getSdkPackage();

    int getVideoDuration();

    int getDisplayType();
}

/*
 * Loads feed ads from the third-party SDK and returns them as TtFeedAd wrappers. loadAds must run
 * first: it splits the position id into a section name and an SDK code id, takes the ad count from
 * cloud config and makes sure the SDK is initialized. requestFeedAds then builds the request slot
 * once, loads ads, filters out those with unsupported codes or missing images, and reports through
 * FeedAdListener. The SDK manager is a static field, initialized once and shared with the
 * full-screen loader through getVfManagerOrInit.
 */
package com.cmcm.ad.third_ad.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfObject;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.cmcm.ad.AdCloudConfig;
import com.cmcm.ad.AdConstants.AdConfig;
import com.cmcm.ad.base.util.log.AdLogger;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.section.JuheSectionUtil;
import com.cmcm.ad.interfaces.ConfigProvider;
import com.cmcm.ad.third_ad.adapter.nativead.FeedAdListener;
import com.cmcm.ad.third_ad.adapter.nativead.FeedAdLoader;
import com.cmcm.ad.third_ad.adapter.nativead.NativeAdData;
import com.special.base.application.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 信息流广告Loader，使用AdManager2
 */

public class TtFeedLoader implements FeedAdLoader {


    /**
     * Built on the first requestFeedAds and reused afterwards, so its code id and count stay as
     * they were at that first request.
     */
    private VfSlot slot;
    /**
     * 聚合sdk的代码位id，可能有，可能没有
     */
    private String sectionName;
    /**
     * 分发到别的广告sdk的posid
     */
    private String adSection;
    private Context context;
    /**
     * 请求广告条数
     */
    private int adCount;

    /**
     * Shared by every loader instance and set only by getVfManager. While it is null,
     * requestFeedAds reports error 10000.
     */
    private static TTVfManager vfManager;

    @Override
    public void loadAds(Context context, String posId, int adCount) {
        // Locks on the class, so loadAds calls across all instances, including the SDK
        // initialization below, run one at a time.
        synchronized (TtFeedLoader.class) {
            if (context == null || TextUtils.isEmpty(posId)) {
                return;
            }
            // An id such as "abc_123" gives sectionName "abc" and adSection "123". An id without
            // an underscore leaves both fields unchanged, so a fresh loader has no adSection and
            // requestFeedAds then reports error 10000.
            if (posId != null && posId.contains("_")) {
                String[] item = posId.split("_");
                sectionName = item[0];
                adSection = item[1];
            }
            this.context = context;

            // configAdCount sets this.adCount from cloud config. When that leaves 0 or less, 3 is
            // used, for example on a new loader when no config is available.
            configAdCount(adCount);

            if (this.adCount <= 0) {
                this.adCount = 3;
            }
            getVfManager();
        }
    }

    private void configAdCount(int count) {
        //从配置中读取请求条数
        ConfigProvider config = AdCloudConfig.getInstance().getConfig();

        // Juhe sections read load_ad_opt_tt_req_num_key under load_ad_opt_section_<section>,
        // defaulting to 1. Other sections read tt_num under cm_request_ad, defaulting to 2. With a
        // null config, the field keeps its previous value.
        if (JuheSectionUtil.isJuheSection(this.sectionName)) {
            String key = "load_ad_opt_section_" + sectionName;
            if (config != null) {
                adCount = config.getIntValue(1, key, "load_ad_opt_tt_req_num_key", 1);
            }
        } else {

            if (config != null) {
                adCount = config.getIntValue(1, "cm_request_ad", "tt_num", 2);
            }
        }
    }

    /**
     * 请求给定数量的信息流广告
     *
     * @param feedAdListener 广告请求回调
     */
    @Override
    public void requestFeedAds(final FeedAdListener feedAdListener) {
        // Requires an earlier loadAds with an underscore id. Otherwise the listener gets 10000 and
        // no request is sent.
        if (context == null || vfManager == null || TextUtils.isEmpty(adSection)) {
            if (feedAdListener != null) {
                feedAdListener.onError(10000, "mContext is null or mPosId is empty");
            }
            return;
        }

        if (slot == null) {

            //创建广告请求参数VfSlot
            slot = new VfSlot.Builder().setCodeId(adSection)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(690, 388)
                    .setAdCount(adCount)
                    .build();
        }

        AdLogger.debug("AdSDK_LOAD", sectionName + " ：" + adSection + " 头条SDK开始请求广告, 请求条数：" + adCount);
        //请求信息流广告，加载到广告后转换为自定义数据
        vfManager.createVfNative(context).loadVfList(slot, new TTVfNative.VfListListener() {
            @Override
            public void onError(int code, String message) {
                if (feedAdListener != null) {
                    feedAdListener.onError(code, message);
                    AdLogger.debug("AdSDK_LOAD", sectionName + " ：" + adSection + "  头条广告请求失败，原因：" + message);
                }
            }

            @Override
            public void onVfListLoad(List<TTVfObject> list) {
                // An empty list after filtering is reported as error 10001 rather than as a
                // successful empty load.
                List<NativeAdData> feedAds = convertToFeedAds(list);
                if (feedAds.size() > 0) {
                    if (feedAdListener != null) {
                        feedAdListener.onAdsLoaded(feedAds);
                        AdLogger.debug("AdSDK_LOAD", sectionName + " ：" + adSection + "   头条广告请求成功，数量：" + feedAds.size());
                    }
                } else {
                    if (feedAdListener != null) {
                        feedAdListener.onError(10001, "ads is empty");
                        AdLogger.debug("AdSDK_LOAD", sectionName + " ：" + adSection + "  头条广告请求成功，数量为空");
                    }
                }
            }
        });
    }


    /**
     * 将穿山甲sdk返回的图文广告转化为自定义的数据格式
     *
     * @param ads，穿山甲sdk数据
     */
    private List<NativeAdData> convertToFeedAds(List<TTVfObject> ads) {
        // A null SDK list yields an empty list, which requestFeedAds turns into error 10001.
        if (ads == null) {
            return new ArrayList<>(1);
        }
        List<NativeAdData> feedAds = new ArrayList<>(ads.size());

        Iterator<TTVfObject> it = ads.iterator();
        while (it.hasNext()) {
            TTVfObject vfObject = it.next();
            // Each wrapper registers its download listener in its constructor, including ads that
            // the filter below removes.
            feedAds.add(new TtFeedAd(vfObject));
        }

        Iterator<NativeAdData> it2 = feedAds.iterator();
        while (it2.hasNext()) {
            NativeAdData feedAd = it2.next();
            // An ad is removed when its image URL is missing, or when its image mode or
            // interaction type maps to -1314.
            if (isMissingImage(feedAd) || isImageModeInvalid(feedAd) || isInteractionInvalid(feedAd)) {
                it2.remove();
            }
        }
        return feedAds;
    }


    /**
     * 判断交互类型是否不支持
     */
    private boolean isInteractionInvalid(NativeAdData ad) {

        return ad == null || ad.getInteractionType() == -1314;
    }

    private boolean isImageModeInvalid(NativeAdData ad) {
        return ad == null || ad.getImageMode() == -1314;
    }

    /**
     * 过滤缺失图片的广告
     *
     * @return 是否过滤
     */
    private boolean isMissingImage(NativeAdData ad) {

        if (ad == null) {
            return true;
        }
        // Display type 4 is exempt from the image check. For example, SDK image mode 5 with no
        // valid image is kept, while mode 2 with no valid image is dropped.
        if (ad.getDisplayType() == 4) {
            return false;
        }
        return TextUtils.isEmpty(ad.getImageUrl());
    }


    /**
     * 初始化sdk并获取vfManager
     *
     * @return vfManager
     */
    public static TTVfManager getVfManager() {

        // The first call initializes the SDK with the app id and process-wide options, then caches
        // its manager. This method takes no lock itself; loadAds calls it while holding the class
        // lock.
        if (vfManager == null) {
            TTVfSdk.init(BaseApplication.getContext(), new TTVfConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .useTextureView(true) //使用TextureView控件播放视频
                    .appName(BaseApplication.getContext().getPackageName())
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .debug(false)
                    .directDownloadNetworkType(4, 3, 5, 6, 1) //允许直接下载的网络状态集合
                    .supportMultiProcess(true)
                    .build());
            vfManager = TTVfSdk.getVfManager();
            AdLogger.info("AdSDK_INIT", "穿山甲SDK初始化成功");
        }
        return vfManager;
    }

    /**
     * Gives the same result as getVfManager; the non-null check simply returns the cached manager
     * first.
     */
    public static TTVfManager getVfManagerOrInit() {
        if (vfManager != null) {
            return vfManager;
        } else {
            return TtFeedLoader.getVfManager();
        }
    }

}

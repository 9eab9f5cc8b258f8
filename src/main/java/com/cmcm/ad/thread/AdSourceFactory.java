/*
 * Turns the per-placement config list from RequestConfigManager into ad source objects for
 * full-screen and reward ads. Both paths skip entries that are null, have an empty platform or
 * adId, or have a weight of 0 or less, and they keep the config order. The full-screen path maps
 * the tt, ks and bd prefixes to sources. The reward path first looks for one mt entry when
 * AdSwitch is on, and otherwise, or when none is found, builds tt/ks/gdt/bd loaders. Platforms
 * that match no branch are dropped, and a null config list yields an empty list.
 */
package com.cmcm.ad.thread;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.ad.config.AdSwitch;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.RequestConfigManager;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.model.AdSourceConfig;
import com.cmcm.ad.video.fullscreen.api.FullScreenAdSource;
import com.cmcm.ad.video.fullscreen.source.BaiduFullScreenSource;
import com.cmcm.ad.video.fullscreen.source.KsFullScreenSource;
import com.cmcm.ad.video.fullscreen.source.TtFullScreenSource;
import com.cmcm.ad.reward.api.AdSourceLoader;
import com.cmcm.ad.reward.provider.BaiduRewardAd;
import com.cmcm.ad.reward.provider.GdtRewardAd;
import com.cmcm.ad.reward.provider.KsRewardAd;
import com.cmcm.ad.reward.provider.TtRewardAd;
import com.cmcm.ad.video.reward.source.TtRewardAdSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告源工厂类，根据广告位ID创建广告源
 * createRewardSources 支持 mt 路径和兜底路径
 */
public class AdSourceFactory {

    /**
     * 根据广告位ID创建广告源列表（全屏视频使用）
     * 
     * @param context  上下文
     * @param placeId  广告位ID
     * @return 广告源列表
     */
    public static List<FullScreenAdSource> createFullScreenSources(Context context, String placeId) {

        // The capacity of 6 is only a starting size; the list grows if more configs match.
        List<FullScreenAdSource> sources = new ArrayList<>(6);
        // When the list is null, the loop is skipped and an empty list is returned, never null.
        List<AdSourceConfig> configs = RequestConfigManager.getInstance().getConfigs(placeId);
        
        if (configs != null) {
            for (AdSourceConfig config : configs) {
                // 验证配置完整性：平台、广告位ID不能为空，权重必须大于0
                if (config == null ||
                    TextUtils.isEmpty(config.getPlatform()) ||
                    TextUtils.isEmpty(config.adId) ||
                    config.weight <= 0) {
                    // Weight is only checked against zero here and does not order the sources, so
                    // the result follows the order of the configs.
                    continue;
                }

                // 按平台名称前缀（tt/ks/bd）创建广告源
                if (config.getPlatform().startsWith("tt")) {
                    // 穿山甲（平台标识 "tt"）
                    sources.add(new TtFullScreenSource(context, placeId, config.adId));
                } else if (config.getPlatform().startsWith("ks")) {
                    // 快手（平台标识 "ks"）
                    sources.add(new KsFullScreenSource(context, placeId, config.adId));
                }else if (config.getPlatform().startsWith("bd")) {
                    // The match is by prefix, so "ttx" also counts as tt, while "gdt" or "mt"
                    // entries produce no full-screen source.
                    sources.add(new BaiduFullScreenSource(context, placeId, config.adId));
                }

            }
        }
        return sources;
    }

    /**
     * 创建广告源列表
     * 判断 AdSwitch，开启走 mt 路径，关闭走直接拉取 tt/gdt/ks/bd 兜底路径。
     * mt 路径返回空列表时，也走兜底路径。
     */
    public static List<AdSourceLoader> createRewardSources(Context context, String placeId) {

        List<AdSourceLoader> sources = new ArrayList<>();
        // When the switch is on and an mt entry exists, the result holds exactly that one loader
        // and the fallback path never runs.
        if (AdSwitch.isEnabled()) {
            addMtSource(context, placeId, sources);
            if (!sources.isEmpty()) {
                return sources;
            }
        }
        // Reached when the switch is off or the mt lookup added nothing, so the list is still
        // empty here and the fallback loaders form the whole result.
        addFallbackSources(context, placeId, sources);
        return sources;
    }

    /**
     * 添加 mt 路径的广告源。找到第一个有效配置立即 break，不继续遍历。
     */
    private static void addMtSource(Context context, String placeId, List<AdSourceLoader> sources) {
        List<AdSourceConfig> configs = RequestConfigManager.getInstance().getConfigs(placeId);
        if (configs != null) {
            for (AdSourceConfig config : configs) {
                if (config == null ||
                    TextUtils.isEmpty(config.getPlatform()) ||
                    TextUtils.isEmpty(config.adId) ||
                    config.weight <= 0) {
                    continue;
                }
                // The comparison ignores case, so "MT" matches; only the first valid mt entry is
                // used, and any later ones are ignored.
                if ("mt".equalsIgnoreCase(config.getPlatform())) {
                    // An mt entry is served by a TtRewardAd loader built with that entry's adId.
                    sources.add(new TtRewardAd(context, placeId, config.adId));
                    break;
                }
            }
        }
    }

    /**
     * 添加兜底路径的广告源（mt 未开启或无 mt 广告源时使用）。
     */
    private static void addFallbackSources(Context context, String placeId, List<AdSourceLoader> sources) {
        List<AdSourceConfig> configs = RequestConfigManager.getInstance().getConfigs(placeId);
        if (configs != null) {
            // The configs are read again here. An mt config matches none of the branches below and
            // is skipped. bd must match exactly, ignoring case, unlike the prefix match in
            // createFullScreenSources.
            for (AdSourceConfig config : configs) {
                if (config == null ||
                    TextUtils.isEmpty(config.getPlatform()) ||
                    TextUtils.isEmpty(config.adId) ||
                    config.weight <= 0) {
                    continue;
                }

                // 按平台名称创建广告加载器
                if (config.getPlatform().startsWith("tt")) {
                    // 穿山甲
                    sources.add(new TtRewardAdSource(context, placeId, config.adId));
                } else if (config.getPlatform().startsWith("ks")) {
                    // 快手
                    sources.add(new KsRewardAd(context, placeId, config.adId));
                } else if (config.getPlatform().startsWith("gdt")) {
                    // 优量汇（广点通）：处理 adId 可能带前缀的情况
                    String adId = config.adId;
                    if (!TextUtils.isEmpty(adId)) {
                        if (adId.contains("_")) {
                            // Example: "prefix_12345" splits to ["prefix", "12345"] and "12345" is
                            // used; "a_b_c" gives "b" and drops "c"; "abc_" splits to ["abc"]
                            // because split drops trailing empty strings, so the id stays "abc_".
                            String[] parts = adId.split("_");
                            if (parts.length > 1) {
                                adId = parts[1];
                            }
                        }
                        // Only GdtRewardAd receives the stripped id; every other loader gets
                        // config.adId unchanged.
                        sources.add(new GdtRewardAd(context, placeId, adId));
                    }
                } else if ("bd".equalsIgnoreCase(config.getPlatform())) {
                    // 百度
                    sources.add(new BaiduRewardAd(context, placeId, config.adId));
                }
            }
        }
    }
}

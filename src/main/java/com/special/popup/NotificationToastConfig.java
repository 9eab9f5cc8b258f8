package com.special.popup;

import android.os.SystemClock;

import com.cmcm.ad.base.util.log.AdLogger;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;
import com.special.common.settings.CommonSettings;
import com.special.common.util.ChannelUtil;

public class NotificationToastConfig extends CloudConfigHelper {
    public static boolean isToastEnabled() {
        return getBooleanValue(1, "notification_toast", "toast_switch", true);
    }

    /**
     * 每天最大显示次数
     */
    public static int getShowMaxADay() {
        return getIntValue(1, "notification_toast", "show_max_aday", 7);
    }

    /**
     * 推荐信息的展现时间
     */
    public static int getToastPushShowTime() {
        return getIntValue(1, "notification_toast", "toast_push_showtime", 10);
    }

    /**
     * 两次弹窗之间的间隔
     */
    public static int getShowInterval() {
        return getIntValue(1, "notification_toast", "show_interval", 20);
    }

    /**
     * 使用场景下两次弹窗之间的间隔
     */
    public static int getShowUsedInterval() {
        return getIntValue(1, "notification_toast", "show_used_interval", 40);
    }

    /**
     * 时间轮询间隔时间（单位：分钟）
     */
    public static int getTimedPolling() {
        return getIntValue(1, "cm_out_fun", "timed_polling", 10);
    }


    /**
     * 新用户保护时间(市场包)(单位分钟)
     */
    private static int getNewUserProtectMarket() {
        return CloudConfigHelper.getIntValue(1, "notification_toast", "newuser_protect_market", 120);
    }

    /**
     * 新用户保护时间(渠道包)(单位分钟)
     */
    private static int getNewUserProtectChannel() {
        return CloudConfigHelper.getIntValue(1, "notification_toast", "newuser_protect_channel", 0);
    }

    /**
     * 新用户是否存在保护时间
     *
     * @return 返回 true 超出保护时间保护时间
     */
    public static boolean isNewUserProtectPassed() {
        int mProtectTimeCloud = 0;
        if (ChannelUtil.isMarketPackage()) {
            mProtectTimeCloud = getNewUserProtectMarket();
            AdLogger.d("CloudNotHelper", "仿通知栏广告 市场包");
        } else {
            mProtectTimeCloud = getNewUserProtectChannel();
            AdLogger.d("CloudNotHelper", "仿通知栏广告 渠道包");
        }
        // 保护时间为小于等于0 直接返回 true
        if (mProtectTimeCloud <= 0) {
            return true;
        }
        long mInstallTime = CommonSettings.getInstance().getInstallTime();
        AdLogger.d("CloudNotHelper", "仿通知栏广告 新用户保护时间:" + mProtectTimeCloud
                + " 当前时间：" + SystemClock.elapsedRealtime() + " 安装时间：" + mInstallTime);
        if (SystemClock.elapsedRealtime() - mInstallTime > mProtectTimeCloud * 60 * 1000) {
            return true;
        } else {
            AdLogger.d("CloudNotHelper", "仿通知栏广告 不满足新用户保护时间");
            return false;
        }
    }

    /**
     * 城市云控新用户保护时间(市场包)	(单位分钟)
     */
    private static int getNewUserCityProtectMarket() {
        return CloudConfigHelper.getIntValue(1, "notification_toast", "newuser_city_protect_market", 120);
    }

    /**
     * 城市云控新用户保护时间(渠道包)	(单位分钟)
     */
    private static int getNewUserCityProtectChannel() {
        return CloudConfigHelper.getIntValue(1, "notification_toast", "newuser_city_protect_channel", 0);
    }

    /**
     * 新用户是否存在城市云控保护时间
     *
     * @return 返回 true 超出保护时间保护时间
     */
    public static boolean isNewUserCityProtectPassed() {

        int mProtectTimeCloud = 0;
        if (ChannelUtil.isMarketPackage()) {
            mProtectTimeCloud = getNewUserCityProtectMarket();
            AdLogger.d("CloudNotHelper", "仿通知栏广告 城市云控 - 市场包");
        } else {
            mProtectTimeCloud = getNewUserCityProtectChannel();
            AdLogger.d("CloudNotHelper", "仿通知栏广告 城市云控 - 渠道包");
        }
        // 保护时间为小于等于0 直接返回 true
        if (mProtectTimeCloud <= 0) {
            return true;
        }
        long mInstallTime = CommonSettings.getInstance().getInstallTime();
        AdLogger.d("CloudNotHelper", "仿通知栏广告 城市云控 - 新用户保护时间:" + mProtectTimeCloud
                + " 当前时间：" + SystemClock.elapsedRealtime() + " 安装时间：" + mInstallTime);
        if (SystemClock.elapsedRealtime() - mInstallTime > mProtectTimeCloud * 60 * 1000) {
            return true;
        } else {
            AdLogger.d("CloudNotHelper", "仿通知栏广告 城市云控 - 不满足新用户保护时间");
            return false;
        }
    }

    public static int getTempLimit() {
        return getIntValue(1, "notification_toast", "temp_limt", 30);
    }

    /**
     * 图集间隔时间
     */
    public static int getAlbumIntervalTime() {
        return getIntValue(1, "notification_toast", "album_interval_time", 6);
    }
}

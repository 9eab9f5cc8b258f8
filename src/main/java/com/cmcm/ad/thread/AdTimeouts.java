package com.cmcm.ad.thread;

import java.util.concurrent.TimeUnit;

/**
 * 广告超时和缓存时效统一常量定义
 */
public interface AdTimeouts {
    /**
     * 30分钟
     */
    long thirtyMinutesMs = TimeUnit.MINUTES.toMillis(30);

    /**
     * 广告缓存有效窗口：30分钟
     * 距离缓存及上次获取未超过此时长时缓存视为有效
     */
    long cacheWindowMs = thirtyMinutesMs;

    /**
     * 1小时
     */
    long oneHourMs = TimeUnit.HOURS.toMillis(1);

    /**
     * 1小时
     */
    long refreshIntervalMs = oneHourMs;

    /**
     * 穿山甲广告缓存有效期：1小时
     */
    long ttExpireTimeMs = oneHourMs;

    /**
     * 30小时
     */
    long thirtyHoursMs = TimeUnit.HOURS.toMillis(30);

    /**
     * 30分钟
     */
    long fetchIntervalMs = thirtyMinutesMs;
}

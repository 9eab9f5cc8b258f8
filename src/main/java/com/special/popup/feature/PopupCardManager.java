/*
 * Gates and rotates notification-style cards using counters and timestamps persisted in
 * PopupPreferences. canShowCard chains the checks: OEM support, the cloud toast switch, the
 * minimum gap since the last show and since the last click, screen state, and the daily cap.
 * getCurrentCardType maps a stored queue pointer into a fixed eight-entry rotation. After each
 * shown card, recordCardShown bumps the daily count, advances the pointer and stamps the show
 * time. recordClickTime feeds the separate click gap. reportNotifyPermission reports the
 * permission state and picks a view type.
 */
package com.special.popup.feature;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.special.base.application.BaseApplication;
import com.special.common.settings.CommonSettings;
import com.special.device.OemChecker;
import com.special.permission.check.PermissionStateChecker;
import com.special.permission.entrance.FloatWindowPermission;
import com.special.popup.NotificationToastConfig;
import com.special.popup.PopupPreferences;
import com.special.popup.feature.report.CardReportBuilder;
import com.special.utils.LogUtils;

/**
 * 通知栏弹通知限制
 */

public class PopupCardManager {


    /**
     * The rotation order is indexed by the queue pointer, 0 to 7; for example, pointer 5 gives
     * type 13.
     */
    private static final int[] cardTypes = new int[]{
            1, 2, 5, 6, 3, 13, 4, 7};

    // 外部调这个,看当前有木有卡片可弹。

    /*
    流程:

    1.开关与间隔, 锁屏, 产品界面前台, 横屏
    2.每日展示次数
    */
    public static boolean canShowCard() {

        // Checks stop at the first failure. The daily-cap check, which can write a day reset, runs
        // only when every earlier check passes.
        boolean canShowCard = true;

        if (!checkBasicConditions()) {
            canShowCard = false;
        } else if (!isScreenUsable()) {
            canShowCard = false;
        } else if (isDailyLimitReached()) {
            canShowCard =  false;
            logDebug("通知 已达 最大展示次数");
        }
        return canShowCard;
    }

    /**
     * 检查通知权限并上报，返回卡片展示类型
     */
    public static int reportNotifyPermission() {
        boolean isNotifyPermission = FloatWindowPermission.hasPermissionForScene(BaseApplication.getContext(), 77);
        logDebug("------------是否有通知权限:" + !isNotifyPermission);

        //是否有权限
        if (isNotifyPermission) {
            // Three outcomes: with permission, cursor 3 and type 2. Without permission but with
            // getShowNotTime today, cursor 2 and type 2. Otherwise, cursor 1 and type 1.
            new CardReportBuilder().setCursor((byte) 3).setViewType((byte) 2).report();
            return 2;
        } else {
            if (PermissionStateChecker.isToday(PopupPreferences.getInstance().getShowNotTime())) {
                new CardReportBuilder().setCursor((byte) 2).setViewType((byte) 2).report();
                return 2;
            }
            new CardReportBuilder().setCursor((byte) 1).setViewType((byte) 1).report();
            return 1;
        }
    }

    /**
     * 未锁屏、产品界面不在前台且不是横屏时返回true
     */
    public static boolean isScreenUsable() {
        boolean isScreenUsable = true;

        //锁屏不可用
        KeyguardManager km = (KeyguardManager) BaseApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // The checks are exclusive: keyguard first, then the foreground flags, then orientation;
        // only the first failure is logged.
        if (km.inKeyguardRestrictedInputMode()) {
            logDebug("-----------亮屏锁屏不满足");
            isScreenUsable = false;
        }
        //产品界面处于前台时不弹
        else if (CommonSettings.getInstance().isAppInForeground() || CommonSettings.getInstance().isPopupInForeground()) {
            logDebug("-----------我们的产品界面处于前台");
            isScreenUsable = false;
        } else {
            //横屏不可用
            Resources resources = BaseApplication.getInstance().getResources();
            // A null Resources or Configuration is treated as usable.
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    isScreenUsable = false;
                    logDebug("-----------横屏下不弹出");
                }
            }
        }

        return isScreenUsable;
    }


    public static int getCurrentCardType() {
        int pointerValue = getQueuePointer();
        logDebug(" pointerValue: " + pointerValue);
        // This relies on the stored pointer being in 0 to 7, which advanceQueuePointer keeps it.
        int cardType = cardTypes[pointerValue];

        logDebug(" 展示的卡片类型: " + cardType);
        return cardType;
    }


    public static void logDebug(String log) {
        LogUtils.d("FeaturesNotify", log);
    }


    /**
     * 获取记录队列的位置指针
     */
    public static int getQueuePointer() {
        return PopupPreferences.getInstance().getInt("key_card_queue_pointer", 0);
    }

    /**
     * 通知后，队列指针跳到下一位
     */
    public static void advanceQueuePointer() {
        int index = getQueuePointer();
        // Wraps from the last index back to 0, e.g. 6 becomes 7 and 7 becomes 0. A stored value
        // past the end also folds back to 0.
        if (index >= cardTypes.length - 1) {
            index = 0;
        } else {
            index++;
        }
        PopupPreferences.getInstance().putInt("key_card_queue_pointer", index);
    }


    /**
     * 获取上次弹出时间,判断时间间隔是否满足
     */
    public static boolean isTypeIntervalElapsed(int type) {
        // Maps each card type to a CommonSettings show-time slot. Types 1 and 4 share slot 1, and
        // 5 and 13 share slot 31, so showing one restarts the wait for the other. Unknown types
        // keep 0 and count as elapsed.
        long lastTime = 0;
        switch (type) {
            case 1:
            case 4:
                lastTime = CommonSettings.getInstance().getCardShowTime(1);
                break;
            case 2:
                lastTime = CommonSettings.getInstance().getCardShowTime(3);
                break;
            case 3:
                lastTime = CommonSettings.getInstance().getCardShowTime(15);
                break;
            case 5:
                lastTime = CommonSettings.getInstance().getCardShowTime(31);
                break;
            case 6:
                lastTime = CommonSettings.getInstance().getCardShowTime(12);
                break;
            case 7:
                lastTime = CommonSettings.getInstance().getCardShowTime(13);
                break;
            case 13:
                lastTime = CommonSettings.getInstance().getCardShowTime(31);
                break;
        }

        //第一条不记录, 直接返回已经超过间隔时间了
        if (lastTime == 0) {
            return true;
        }

        // Whole minutes are floored, so more than 5 are needed: 5 min 59 s gives 5 and fails,
        // while 6 min passes.
        long intervalSecond = (System.currentTimeMillis() - lastTime) / 1000;
        long intervalMinute = intervalSecond / 60;
        return !(intervalMinute <= 5);
    }

    /**
     * 记录卡片展示次数，队列指针移动，保存最后展示时间
     */
    public static void recordCardShown() {

        // The count must come first: getDailyShowCount compares the date of the previous show
        // before saveShowDate overwrites it.
        recordShowCount();

        //循环队列
        advanceQueuePointer();

        //统计上一次弹出时间
        recordShowTime();

    }


    /**
     * Returns at the first failing check; each check logs its value before that.
     */
    public static boolean checkBasicConditions() {
        if (!OemChecker.isSupported()) {
            logDebug("------------toast_oem:false");
            return false;
        }

        // 云端开关
        boolean toastSwitch = NotificationToastConfig.isToastEnabled();
        logDebug("------------toast_switch:" + toastSwitch);
        if (!toastSwitch) {
            return false;
        }

        // 展示间隔
        boolean showTimeInterval = isTimeIntervalPassed();
        logDebug("------------showTimeInterval:" + showTimeInterval);
        if (!showTimeInterval) {
            return false;
        }

        // 点击间隔
        boolean clickTimeInterval = isClickIntervalPassed();
        logDebug("------------clickTimeInterval:" + clickTimeInterval);
        if (!clickTimeInterval) {
            return false;
        }
        return true;
    }

    // ================== 频率控制核心方法 ==================

    public static void recordShowCount() {
        // On a new day, getDailyShowCount stores and returns 1, so after the first show of the day
        // the stored count is 2.
        int currentCount = getDailyShowCount();
        PopupPreferences.getInstance().putInt(KEY_DAILY_SHOW_COUNT, currentCount + 1);
        saveShowDate();
    }

    private static int getDailyShowCount() {
        long saveDate = getLastShowDate();
        boolean isOnSameDay = PermissionStateChecker.isToday(saveDate);

        int count = PopupPreferences.getInstance().getInt(KEY_DAILY_SHOW_COUNT, 0);
        if (isOnSameDay) {
            return count;
        } else {
            // Storing 1 rather than 0 keeps the stored count one above the number of shows made
            // today.
            PopupPreferences.getInstance().putInt(KEY_DAILY_SHOW_COUNT, 1); // Reset count for new day
            return 1;
        }
    }

    private static long getLastShowDate() {
        return PopupPreferences.getInstance().getLong(KEY_DAILY_SHOW_TIME, 0L);
    }

    private static void saveShowDate() {
        PopupPreferences.getInstance().putLong(KEY_DAILY_SHOW_TIME, System.currentTimeMillis());
    }
    public static boolean isDailyLimitReached() {
        // Example with a maximum of 3: after each show the stored count is 2, 3, then 4. The check
        // before a fourth show sees 4 > 3, so three cards are shown per day.
        return getDailyShowCount() > NotificationToastConfig.getShowMaxADay();
    }


    /**
     * 判断是否满足最小时间间隔
     *
     * @return true: 可以展示
     */
    public static boolean isTimeIntervalPassed() {
        // 获取最小展示间隔 (分钟)
        int intervalMinutes = NotificationToastConfig.getShowInterval();

        // 获取上次展示时间
        long lastShowTime = getLastShowTime();

        // 第一次展示直接返回
        if (lastShowTime == -1) {
            // -1 is getLastShowTime's default when no show has been recorded. Otherwise the gap
            // must be strictly greater; with 30 minutes, a gap of exactly 1,800,000 ms still
            // blocks.
            return true;
        }

        // 时间差与间隔(换算成毫秒)比较
        return System.currentTimeMillis() - lastShowTime > intervalMinutes * 60 * 1000;
    }

    /**
     * 记录当前展示时间
     */
    public static void recordShowTime() {
        // This is kept apart from KEY_DAILY_SHOW_TIME, which only decides the day rollover for the
        // count.
        PopupPreferences.getInstance().putLong(KEY_TIME_LAST_SHOWTIME, System.currentTimeMillis());
    }

    /**
     * 获取上次展示时间
     */
    private static long getLastShowTime() {
        return PopupPreferences.getInstance().getLong(KEY_TIME_LAST_SHOWTIME, -1L);
    }

    // 记录点击时间
    public static void recordClickTime() {
        // recordCardShown does not call this. Until a click is recorded, isClickIntervalPassed
        // lets cards through.
        PopupPreferences.getInstance().putLong(KEY_CLICK_LAST_CLICKTIME, System.currentTimeMillis());
    }

    // 获取点击时间
    private static long getLastClickTime() {
        return PopupPreferences.getInstance().getLong(KEY_CLICK_LAST_CLICKTIME, -1L);
    }

    // 检查点击间隔
    public static boolean isClickIntervalPassed() {
        int intervalMinutes = NotificationToastConfig.getShowUsedInterval();
        long lastClickTime = getLastClickTime();

        // -1 is the default when no click has been stored.
        if (lastClickTime == -1) return true;

        // Strictly greater, with the minutes turned into int milliseconds, just as for the show
        // interval.
        return System.currentTimeMillis() - lastClickTime > intervalMinutes * 60 * 1000;
    }

    /**
     * These strings name the persisted values; changing one makes the old stored count or time
     * unreachable.
     */
    private static final String KEY_DAILY_SHOW_COUNT = "card_max_times_count";
    private static final String KEY_DAILY_SHOW_TIME = "card_max_times_date";

    private static final String KEY_TIME_LAST_SHOWTIME = "card_time_interval";
    private static final String KEY_CLICK_LAST_CLICKTIME = "card_click_time_interval";
}

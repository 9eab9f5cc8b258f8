/*
 * Decides whether to prompt the user to exempt the app from battery optimization, and shows that
 * prompt. shouldShowDozeGuide checks the API level, the brand, the current exemption, a remote
 * switch, a pop-count cap and two time gates, reading limits from RemoteConfig and comparing them
 * with values kept in DozeSettingsStore. showDozeGuide builds a PermissionGuideDialog, wires its
 * close and confirm buttons, and records the pop count and times that the next shouldShowDozeGuide
 * call reads back. Confirming opens the system exemption request screen.
 */
package com.special.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.special.base.application.BaseApplication;
import com.special.permission.config.DozeSettingsStore;
import com.special.permission.config.RemoteConfig;
import com.special.permission.dialog.PermissionGuideDialog;
import com.special.permission.entrance.R;
import com.special.permission.stats.BatteryOptimizationTracker;

/**
 * Description: 后台Doze 引导
 *
 */
public class DozeGuide {

    /**
     * 是否显示框选dialog
     */
    public static boolean shouldShowDozeGuide() {
        // Below API 23 the battery-optimization exemption does not exist, and one device brand is
        // excluded outright.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || "doov".equalsIgnoreCase(Build.BRAND)) {
            return false;
        }
        //已经打开了后台耗电无法关闭
        if (isIgnoringBatteryOptimizations()) {
            return false;
        }

        String dozeSwitch = RemoteConfig.getStringValue(9, "cmcooler_homepop_doze", "doze_switch", "1");
        // A null value does not count as off; only a non-null value other than "1" disables the
        // guide and resets the counter, so turning it back on later allows the full quota again.
        if (dozeSwitch != null && !dozeSwitch.equals("1")) {
            //开关关闭时重置弹出次数
            DozeSettingsStore.getInstance().setPopCount(0);
            return false;
        }

        // 弹出提示窗口最大次数
        int maxCount = RemoteConfig.getIntValue(9, "cmcooler_homepop_doze", "doze_max_pop_time", 2);
        // With the default of 2, the guide stops after its second display until the switch resets
        // the count.
        if (DozeSettingsStore.getInstance().getPopCount() >= maxCount) {
            return false;
        }

        //n小时内不提示
        long waitHours = RemoteConfig.getLongValue(9, "cmcooler_homepop_doze", "doze_pop_new_hour", 0);
        // With the default wait of 0 hours this gate only blocks when the last pop is at the
        // current millisecond or later; with 3 hours and a pop at 10:00, it blocks until just
        // after 13:00.
        long nextPopTime = DozeSettingsStore.getInstance().getLastPopTime() + waitHours * DateUtils.HOUR_IN_MILLIS;
        if (System.currentTimeMillis() - nextPopTime <= 0) {
            return false;
        }

        //间隔n小时后再弹
        long intervalHours = RemoteConfig.getLongValue(9, "cmcooler_homepop_doze", "doze_pop_interval_hour", 24);
        long lastIntervalTime = DozeSettingsStore.getInstance().getLastIntervalTime();
        // A value of 0 means no interval time has been recorded yet; otherwise, with the default
        // 24 hours, a prompt shown 10 hours ago gives 10 < 24 and blocks.
        if (lastIntervalTime != 0 &&
                System.currentTimeMillis() - lastIntervalTime < intervalHours * DateUtils.HOUR_IN_MILLIS) {
            return false;
        }

        return true;
    }

    // 检查后台耗电情况
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean isIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        boolean isIgnoring = false;
        Context context = BaseApplication.getContext();
        String packageName = context.getPackageName();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // If the power service or package name is unavailable, the app counts as not exempt, so
        // the guide may still show.
        if (powerManager != null && packageName != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
        }
        return isIgnoring;
    }

    /**
     * 展示doze窗口
     */
    public static void showDozeGuide(final Activity activity) {
        if (null == activity) {
            return;
        }

        String title = activity.getString(R.string.check_important_permission);
        String message = activity.getString(R.string.doze_permission_tip);
        String buttonLabel = activity.getString(R.string.immediately_turn_on);

        // Any empty string returns without showing the dialog or counting a pop.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message) || TextUtils.isEmpty(buttonLabel)) {
            return;
        }

        final PermissionGuideDialog dialog = new PermissionGuideDialog(activity);
        dialog.setContent(title, message, buttonLabel, R.drawable.permission_guide_bg_orange);

        dialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is recorded in the store; confirming goes straight to the system
                // request instead.
                DozeSettingsStore.getInstance().onDismissed();
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestIgnoreBatteryOptimization(activity);
            }
        });
        dialog.show();

        // These updates run right after show is called, whatever the user does next, so each
        // display counts toward the cap and feeds both time gates.
        DozeSettingsStore.getInstance().incrementPopCount();
        DozeSettingsStore.getInstance().setLastPopTime(System.currentTimeMillis());
        DozeSettingsStore.getInstance().commit();
        DozeSettingsStore.getInstance().setLastIntervalTime(System.currentTimeMillis());
    }

    /**
     * 弹出设置白名单框
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void requestIgnoreBatteryOptimization(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        try {
            BatteryOptimizationTracker stat = new BatteryOptimizationTracker();
            String packageName = activity.getPackageName();
            Intent intent = new Intent();
            // Opens the system screen for exempting this package; the result comes back to the
            // activity with request code 209, and action 1 is reported only if the launch did not
            // throw.
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            activity.startActivityForResult(intent, 209);
            stat.reportAction((byte) 1);
        } catch (Exception e) {
            // Failures, such as no activity handling the intent, are printed and swallowed, and
            // the dialog is still dismissed by its click handler.
            e.printStackTrace();
        }

    }
}

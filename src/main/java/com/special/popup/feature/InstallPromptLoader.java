/*
 * Tracks apps reported by the GDT apk manager and shows InstallDialogActivity for one of them once
 * its package is installed. The constructor registers two broadcast receivers and a GDTApkManager,
 * whose listener merges each loaded apk into the pending-app set persisted in CommonSettings. Two
 * self-reposting Runnables share one Handler. The load chain calls loadGDTApk every shortDelay.
 * The check chain rereads the pending set every longDelay, shows at most one dialog per pass and
 * drops stale entries. startLoading and startChecking begin the chains. The check chain stops
 * loading after six passes that still have apps pending, and stops itself once the set is empty.
 */
package com.special.popup.feature;

import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.qq.e.ads.dfa.GDTApk;
import com.qq.e.ads.dfa.GDTApkManager;
import com.qq.e.ads.dfa.IGDTApkListener;
import com.qq.e.comm.util.AdError;
import com.special.base.application.BaseApplication;
import com.special.common.AdAppEntry;
import com.special.common.settings.CommonSettings;
import com.special.device.OemChecker;
import com.special.popup.InstallCloudConfig;
import com.special.utils.DebugLog;
import com.special.utils.PackageUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 安装提示对话框管理
 */
public class InstallPromptLoader {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile InstallPromptLoader instance;
    private final GDTApkManager apkManager;
    private boolean started = false;
    /**
     * Precondition: set by checkInstallRunnable just before it calls checkAndShowInstallDialog,
     * which reads and edits this set.
     */
    private Set<AdAppEntry> pendingApps;

    /**
     * Removals are collected here and applied after the loop, so the set is not modified while it
     * is being iterated.
     */
    private ArrayList<AdAppEntry> appsToRemove = new ArrayList<>();// 待移除列表

    // 异步处理
    private final Handler handler = new Handler();
    /**
     * Counts check passes that found apps pending. It is not raised on deferred passes.
     */
    private int checkCount = 0; // 计数器
    private int loadCount = 0; // 计数器
    /**
     * Example: the first load runs 1 s after startLoading, then one every 3 s, so 200 loads end
     * after about 1 + 199 × 3 = 598 s.
     */
    private final int maxLoadCount = 200; // 最大加载次数
    /**
     * These are public and mutable; a new value applies from the next repost onward.
     */
    public static long shortDelay = 3 * 1000; // 短间隔 (ms)
    public static long longDelay = 6 * 1000; // 长间隔 (ms)

    /**
     * The Handler field is built before this body runs, with no Looper argument, so it binds to
     * the looper of the thread that first calls getInstance.
     */
    private InstallPromptLoader() {

        // 清除 handler 上的待执行消息
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }


        // 注册广告 下载 安装 广播
        new AdAppInstallReceiver().register(BaseApplication.getInstance());

        BaseApplication.getInstance().registerReceiver(new AdDialogReceiver(), new IntentFilter("cmcm.ad.broadcast"));

        IGDTApkListener listener = new IGDTApkListener() {

            @Override
            public void onApkLoad(GDTApk gdtApk) {

                String packageName = gdtApk.getPackageName();
                String appName = gdtApk.getAppName();
                String appIcon = gdtApk.getLogoUrl();
                //全部加载的广点通待安装应用
                Set<AdAppEntry> gdtApks = CommonSettings.getInstance().getPendingApps();
                Set<AdAppEntry> newapp = new LinkedHashSet<>();

                if (!gdtApks.isEmpty()) {
                    newapp.addAll(gdtApks);
                }

                AdAppEntry entry = new AdAppEntry(appName, appIcon);
                entry.setPackageName(packageName);
                entry.setSource("gdt");

                // add returns false when an equal entry is already present, so only a new entry
                // gets a timestamp. An existing entry keeps its original addTime.
                if (newapp.add(entry)) {
                    entry.setAddTime(System.currentTimeMillis());
                }
                // The set is saved on every load, even when nothing was added.
                CommonSettings.getInstance().savePendingApps(newapp);
            }

            @Override
            public void onError(AdError adError) {
                DebugLog.log("mtest", "IGDTApkListener adError: " + adError.getErrorMsg());
            }
        };

        apkManager = new GDTApkManager(BaseApplication.getInstance(), listener);
    }

    /**
     * Side effect: if the disabled flag is set, stopAll cancels both chains, not only the
     * caller's.
     */
    private boolean isPromptEnabled() {
        if (!CommonSettings.getInstance().isInstallPromptDisabled()) {
            return true;
        }
        stopAll();
        return false;
    }

    public static InstallPromptLoader getInstance() {

        if (instance == null) {
            synchronized (InstallPromptLoader.class) {
                if (instance == null) {
                    instance = new InstallPromptLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Only marks started and clears the handler; nothing is posted, so polling starts only through
     * startLoading or startChecking. started is never reset in this class.
     */
    public void start() {
        if (!OemChecker.isSupported()) {
            return;
        }

        if (!InstallCloudConfig.isInstallPopupEnabled()) {
            return;
        }

        if (started) {

            return;
        }

        started = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 清除所有待执行消息
        }
        if (appsToRemove == null) {
            appsToRemove = new ArrayList<>();
        }
    }

    public void startLoading() {
        checkCount = 0;
        loadCount = 0;
        // Clears the disabled flag so isPromptEnabled lets the chain run. Removing before posting keeps
        // a single loadApkRunnable chain even when this is called repeatedly.
        CommonSettings.getInstance().setInstallPromptDisabled(false);
        handler.removeCallbacks(loadApkRunnable);
        handler.postDelayed(loadApkRunnable, 1000);
    }

    /**
     * Removing before posting keeps a single check chain when this is called again.
     */
    public void startChecking() {
        checkCount = 0;
        handler.removeCallbacks(checkInstallRunnable);
        handler.postDelayed(checkInstallRunnable, 1000);
    }

    public void stopChecking() {
        checkCount = 0;
        handler.removeCallbacks(checkInstallRunnable);
    }

    public void stopLoading() {
        loadCount = 0;
        if (handler != null) {
            handler.removeCallbacks(loadApkRunnable);
        }
    }

    /**
     * Clears every callback on the shared handler, so it ends both chains.
     */
    public void stopAll() {
        checkCount = 0;
        loadCount = 0;
        handler.removeCallbacksAndMessages(null);
    }

    private final Runnable loadApkRunnable = new Runnable() {
        @Override
        public void run() {

            if (!OemChecker.isSupported()) {
                return;
            }

            if (!InstallCloudConfig.isInstallPopupEnabled()) {
                return;
            }

            if (!isPromptEnabled()) {
                return;
            }

            // Once the cap is reached, the chain ends without reposting until startLoading resets
            // loadCount.
            if (loadCount >= maxLoadCount) {
                return;
            }


            if (apkManager != null) {
                apkManager.loadGDTApk();
                // The repost is queued before loadCount is incremented; the pass that brings the
                // count to 200 is the last one.
                handler.postDelayed(this, shortDelay);
            }
            loadCount++;
        }
    };


    private final Runnable checkInstallRunnable = new Runnable() {
        @Override
        public void run() {
            if (!OemChecker.isSupported()) {
                return;
            }

            if (!InstallCloudConfig.isInstallPopupEnabled()) {
                return;
            }

            if (!isPromptEnabled()) {
                return;
            }

            // 产品界面在前台或安装提示框正在显示时，推迟检查
            if (isInstallDialogShowing()) {
                // While a product screen, popup or install dialog is in front, the pass only
                // waits; the set is not touched and checkCount is unchanged.
                handler.postDelayed(this, longDelay);
                return;
            }

            // The set is reread on each pass so that entries saved by onApkLoad since the last
            // pass are seen.
            pendingApps = CommonSettings.getInstance().getPendingApps();
            checkAndShowInstallDialog();
            // The size is taken after stale entries are removed. Example: if no pass is deferred,
            // the sixth pass runs about 1 + 5 × 6 = 31 s after startChecking; it stops loading,
            // but checking goes on.
            if (pendingApps.size() > 0) {
                handler.postDelayed(this, longDelay);
                checkCount++;
                if (checkCount == 6) {
                    stopLoading();
                }
            } else {
                // An empty set ends only the check chain; the load chain keeps its own schedule.
                stopChecking();
            }
        }
    };

    /**
     * Walks entries in iteration order. Null entries and entries older than the wait are queued
     * for removal. The first entry whose package is installed gets the dialog and ends the walk,
     * so later entries are not checked this pass. The shown entry stays in the set until it ages
     * out.
     */
    public void checkAndShowInstallDialog() {
        appsToRemove.clear(); // 清空待移除列表

        // The config value is in minutes; for example, 30 becomes 1,800,000 ms. The product is int
        // arithmetic, so values above 35,791 wrap around.
        int waitMillis = InstallCloudConfig.getClickInstallTime() * 60 * 1000;

        for (AdAppEntry adApp : pendingApps) {
            if (adApp == null) {
                appsToRemove.add(adApp);
            } else {
                long addTime = adApp.getAddTime();
                // An addTime of 0 never expires by age. Example: with a 30-minute wait, an entry
                // added 31 minutes ago is removed.
                if (addTime > 0 && System.currentTimeMillis() - addTime > waitMillis) {
                    appsToRemove.add(adApp);
                } else {
                    String appPkgName = adApp.getPackageName();
                    if (!TextUtils.isEmpty(appPkgName) && PackageUtils.isInstalled(BaseApplication.getContext(), appPkgName)) {
                        String appName = adApp.getAppName();
                        if (TextUtils.isEmpty(appName)) {
                            appName = adApp.getDefaultAppName();
                        }
                        String appIcon = adApp.getIconUrl();
                        if (TextUtils.isEmpty(appIcon)) {
                            appIcon = adApp.getDefaultIconUrl();
                        }
                        InstallDialogActivity.showInstallDialog(appName, appPkgName, appIcon, false, adApp.getSource());
                        break;
                    }
                }
            }
        }

        if (appsToRemove.size() > 0) {
            for (AdAppEntry adApp : appsToRemove) {
                pendingApps.remove(adApp);
            }
            appsToRemove.clear(); // 清空待移除列表
            // The set is written back only when something was removed.
            CommonSettings.getInstance().savePendingApps(pendingApps);
        }
    }

    private boolean isInstallDialogShowing() {
        // Returns true also when the app itself or a popup is marked as in the foreground, not
        // only when InstallDialogActivity is on top.
        if (CommonSettings.getInstance().isAppInForeground()
                || CommonSettings.getInstance().isPopupInForeground()) {
            return true;
        }
        return PackageUtils.isActivityOnTop(BaseApplication.getContext(), InstallDialogActivity.class.getName());
    }

}

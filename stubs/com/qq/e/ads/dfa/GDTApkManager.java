package com.qq.e.ads.dfa;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qq.e.comm.util.AdError;

import java.io.File;

/**
 * Stand-in for the GDT ad SDK's apk manager (see README). The SDK downloads the apps its ads
 * offer; here its download folder is "gdt_apk" in the app's files folder. Each load reports every
 * APK in it, read with the package manager, and an error for an APK that cannot be read.
 */
public class GDTApkManager {
    public static final String DOWNLOAD_FOLDER = "gdt_apk";
    private final Context context;
    private final IGDTApkListener listener;

    public GDTApkManager(Context context, IGDTApkListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadGDTApk() {
        File[] files = new File(context.getFilesDir(), DOWNLOAD_FOLDER).listFiles();
        if (files == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        for (File file : files) {
            if (!file.getName().endsWith(".apk")) {
                continue;
            }
            PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
            if (info == null || info.applicationInfo == null) {
                listener.onError(new AdError(5001, "cannot read " + file.getName()));
                continue;
            }
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = file.getPath();
            appInfo.publicSourceDir = file.getPath();
            listener.onApkLoad(new GDTApk(info.packageName, appInfo.loadLabel(pm).toString(), null));
        }
    }
}

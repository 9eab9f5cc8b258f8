package com.qq.e.ads.dfa;

/**
 * Stand-in for the GDT ad SDK's downloaded APK (see README): its package, its app name and the
 * ad's logo URL (none for an APK read from the download folder).
 */
public class GDTApk {
    private final String packageName;
    private final String appName;
    private final String logoUrl;

    public GDTApk(String packageName, String appName, String logoUrl) {
        this.packageName = packageName;
        this.appName = appName;
        this.logoUrl = logoUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}

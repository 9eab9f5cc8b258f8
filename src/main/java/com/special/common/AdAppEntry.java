package com.special.common;

/**
 * An app an ad SDK downloaded, waiting to be installed and tried. Two entries are equal when
 * their app names are, so adding an app that is already in a set keeps the stored entry and its
 * add time.
 */
public class AdAppEntry {
    private final String appName;
    private final String iconUrl;
    private String packageName;
    private String source;
    private long addTime;
    private String apkPath;
    private String appLabel;
    private String logoPath;

    public AdAppEntry(String appName, String iconUrl) {
        this.appName = appName;
        this.iconUrl = iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    /** The label read from the downloaded APK, for an ad that gave no app name. */
    public String getDefaultAppName() {
        return appLabel;
    }

    /** The logo saved from the downloaded APK, for an ad that gave no icon. */
    public String getDefaultIconUrl() {
        return logoPath;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdAppEntry && java.util.Objects.equals(appName, ((AdAppEntry) other).appName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(appName);
    }

    @Override
    public String toString() {
        return appName + "(" + packageName + ", " + source + ", " + addTime + ")";
    }
}

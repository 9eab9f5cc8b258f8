package com.special.common.settings;

import com.special.common.AdAppEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * App-wide settings shared by several parts of the app.
 */
public class CommonSettings extends BaseSettings {
    private static final CommonSettings INSTANCE = new CommonSettings();

    private static final String KEY_PENDING_APPS = "ad_pending_apps";
    private static final String KEY_LAST_JUNK_CLEAN_TIME = "last_junk_clean_time";

    public static CommonSettings getInstance() {
        return INSTANCE;
    }

    /**
     * The apps the ad SDKs downloaded, in the order they were added; empty when none are stored.
     */
    public Set<AdAppEntry> getPendingApps() {
        Set<AdAppEntry> apps = new LinkedHashSet<>();
        try {
            JSONArray array = new JSONArray(getString(KEY_PENDING_APPS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AdAppEntry entry = new AdAppEntry(item.optString("appName", null), item.optString("iconUrl", null));
                entry.setPackageName(item.optString("packageName", null));
                entry.setSource(item.optString("source", null));
                entry.setAddTime(item.optLong("addTime"));
                entry.setApkPath(item.optString("apkPath", null));
                entry.setAppLabel(item.optString("appLabel", null));
                entry.setLogoPath(item.optString("logoPath", null));
                apps.add(entry);
            }
        } catch (JSONException e) {
            // A damaged value reads as no apps.
        }
        return apps;
    }

    public void savePendingApps(Set<AdAppEntry> apps) {
        JSONArray array = new JSONArray();
        try {
            for (AdAppEntry entry : apps) {
                if (entry != null) {
                    array.put(new JSONObject()
                            .put("appName", entry.getAppName())
                            .put("iconUrl", entry.getIconUrl())
                            .put("packageName", entry.getPackageName())
                            .put("source", entry.getSource())
                            .put("addTime", entry.getAddTime())
                            .put("apkPath", entry.getApkPath())
                            .put("appLabel", entry.getDefaultAppName())
                            .put("logoPath", entry.getDefaultIconUrl()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        putString(KEY_PENDING_APPS, array.toString());
    }

    public void setLastJunkCleanTime(long time) {
        putLong(KEY_LAST_JUNK_CLEAN_TIME, time);
    }
}

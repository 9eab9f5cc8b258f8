package com.special.popup;

import com.special.common.settings.BaseSettings;

public class PopupPreferences extends BaseSettings {

    private PopupPreferences() {
        super();
    }

    public static PopupPreferences getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setFeaturesRemoved(boolean isRemoved) {
        putBoolean("not_features_is_remove", isRemoved);
    }


    public void setFeaturesPageInTime() {
        putLong("key_featurespageintime",
                System.currentTimeMillis());
    }

    public long getFeaturesPageInTime() {
        return getLong(
                "key_featurespageintime", 0L);
    }

    public void setPhotoShowTime() {
        putLong("key_features_photo_show_time",
                System.currentTimeMillis());
    }

    public long getPhotoShowTime() {
        return getLong("key_features_photo_show_time", 0L);
    }

    public long getShowNotTime() {
        return getLong("key_features_show_not_time", 0L);
    }

    public void setShowNotTime() {
        putLong("key_features_show_not_time",
                System.currentTimeMillis());
    }

    private static class SingletonHolder {
        private static final PopupPreferences INSTANCE = new PopupPreferences();
    }
}

package com.special.permission.config;

import com.special.common.settings.BaseSettings;
import com.special.utils.SingletonHolder;

/**
 * What the doze guide remembers in the app's settings file: how often it popped, when it last
 * popped, when its interval started, and how often it was closed.
 */
public class DozeSettingsStore extends BaseSettings {
    private static final SingletonHolder<DozeSettingsStore> instanceHolder = new SingletonHolder<DozeSettingsStore>() {
        @Override
        protected DozeSettingsStore newInstance() {
            return new DozeSettingsStore();
        }
    };

    private static final String KEY_POP_COUNT = "doze_guide_pop_count";
    private static final String KEY_LAST_POP_TIME = "doze_guide_last_pop_time";
    private static final String KEY_LAST_INTERVAL_TIME = "doze_guide_last_interval_time";
    private static final String KEY_DISMISS_COUNT = "doze_guide_dismiss_count";

    private DozeSettingsStore() {
    }

    public static DozeSettingsStore getInstance() {
        return instanceHolder.get();
    }

    public int getPopCount() {
        return getInt(KEY_POP_COUNT, 0);
    }

    public void setPopCount(int count) {
        putInt(KEY_POP_COUNT, count);
    }

    public void incrementPopCount() {
        setPopCount(getPopCount() + 1);
    }

    public long getLastPopTime() {
        return getLong(KEY_LAST_POP_TIME, 0L);
    }

    public void setLastPopTime(long time) {
        putLong(KEY_LAST_POP_TIME, time);
    }

    public long getLastIntervalTime() {
        return getLong(KEY_LAST_INTERVAL_TIME, 0L);
    }

    public void setLastIntervalTime(long time) {
        putLong(KEY_LAST_INTERVAL_TIME, time);
    }

    /**
     * Counts a close of the guide.
     */
    public void onDismissed() {
        putInt(KEY_DISMISS_COUNT, getInt(KEY_DISMISS_COUNT, 0) + 1);
    }

    /**
     * Writes the values set so far to the settings file before returning.
     */
    public void commit() {
        getPreferences().edit().commit();
    }
}

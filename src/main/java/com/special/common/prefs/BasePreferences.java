/*
 * Wraps one private SharedPreferences file; each accessor fetches the file from the application
 * context and reads or writes a single key, and subclasses share the same storage.
 */
package com.special.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;

/**
 * Typed get and put over the app's settings file. Every call reads the current file, so values
 * written anywhere in the app are seen at once.
 */
public class BasePreferences {
    private static final String FILE_NAME = "app_settings";

    /**
     * Protected so subclasses can reach the raw preferences; the system hands back the same cached
     * object for a given name, so repeated lookups are cheap.
     */
    protected SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so an immediate get
        // sees the value, but a crash before the flush can lose it.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * defValue comes back only for an absent key; a value stored under another type throws
     * ClassCastException instead.
     */
    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}

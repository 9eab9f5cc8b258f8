package com.cm.content.onews.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The news settings of the app.
 */
public class NewsConfig {
    private static NewsConfig instance;

    private NewsConfig() {
    }

    public static synchronized NewsConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NewsConfig();
        }
        return instance;
    }

    /**
     * The key the tabs are saved under. Titles are in the user's language, so each language has
     * its own key.
     */
    public String getCacheKey() {
        return "news_scenario_items_" + Locale.getDefault().getLanguage();
    }
}

package com.cm.content.onews.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cm.content.onews.entity.ScenarioItem;
import com.special.base.application.BaseApplication;
import com.special.news.model.ONewsScenario;

public class ScenarioTitles {

    /**
     * The title saved with the tab's category under the cache key, else the app's title for the
     * category (string news_category_N), else the category number.
     */
    public static String getTitle(String cacheKey, ONewsScenario scenario) {
        String category = String.valueOf(scenario.getCategory());
        for (ScenarioItem item : ScenarioItem.loadList(cacheKey)) {
            if (item != null && category.equals(item.getCategory()) && !TextUtils.isEmpty(item.getTitle())) {
                return item.getTitle();
            }
        }
        Context context = BaseApplication.getContext();
        int titleRes = context.getResources().getIdentifier("news_category_" + category, "string", context.getPackageName());
        return titleRes != 0 ? context.getString(titleRes) : category;
    }
}

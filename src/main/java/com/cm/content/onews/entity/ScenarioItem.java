package com.cm.content.onews.entity;

import com.special.common.prefs.BasePreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab saved under a cache key: its category as text and its title. A cache key's items are a
 * JSON array of {"category": ..., "title": ...} objects in the app's settings under that key.
 */
public class ScenarioItem {
    private final String category;
    private final String title;

    private ScenarioItem(String category, String title) {
        this.category = category;
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The items saved under the key in their saved order; empty when none are saved or the saved
     * text cannot be read.
     */
    public static List<ScenarioItem> loadList(String cacheKey) {
        List<ScenarioItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(new BasePreferences().getString(cacheKey, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                items.add(item == null ? null : new ScenarioItem(item.optString("category"), item.optString("title")));
            }
        } catch (JSONException e) {
            items.clear();
        }
        return items;
    }
}

package com.special.news.data;

import com.special.common.prefs.BasePreferences;
import com.special.news.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored tab list: the categories in tab order, comma separated, in the app's settings under
 * "news_scenarios".
 */
public enum ScenarioStore {
    INSTANCE;

    static final String KEY = "news_scenarios";

    /**
     * The stored tabs, or null when nothing is stored. A stored empty text is an empty list.
     */
    public List<ONewsScenario> getScenarios() {
        String stored = new BasePreferences().getString(KEY, null);
        if (stored == null) {
            return null;
        }
        List<ONewsScenario> scenarios = new ArrayList<>();
        for (String category : stored.split(",")) {
            if (!category.trim().isEmpty()) {
                scenarios.add(ONewsScenario.fromCategory(Byte.parseByte(category.trim())));
            }
        }
        return scenarios;
    }
}

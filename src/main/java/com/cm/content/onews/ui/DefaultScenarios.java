/*
 * Builds the fallback tab list of news scenarios, used when no saved items or stored scenarios
 * exist. Each scenario is created with the same first two bytes and a different category byte.
 * They are then added in a fixed order that sets the tab order, which is not the order of
 * creation. The category-49 scenario is added first, and only when NewsPlugin.isAvailable()
 * returns true.
 */
package com.cm.content.onews.ui;

import com.cm.content.newsplugin.news.NewsPlugin;
import com.special.news.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

public class DefaultScenarios {

    /**
     * Returns a new ArrayList on each call, so a caller may change it without affecting later
     * calls. It holds 15 scenarios when the plugin is available and 14 otherwise.
     */
    public static List<ONewsScenario> getDefaultScenarios() {
        List<ONewsScenario> default_list = new ArrayList<ONewsScenario>();

        ONewsScenario category0Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 0);
        ONewsScenario category2Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 2);
        ONewsScenario category3Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 3);
        // 创建后未加入列表
        ONewsScenario.create((byte) 1, (byte) 11, (byte) 48);
        ONewsScenario.create((byte) 1, (byte) 11, (byte) 5);
        ONewsScenario category8Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 8);
        ONewsScenario category10Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 10);
        ONewsScenario category6Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 6);
        ONewsScenario category7Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 7);
        ONewsScenario category12Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 12);
        ONewsScenario category4Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 4);
        ONewsScenario category9Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 9);
        ONewsScenario category26Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 26);
        ONewsScenario category15Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 15);
        ONewsScenario category18Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 18);
        ONewsScenario category16Scenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 16);
        // 创建后未加入列表
        ONewsScenario.create((byte) 1, (byte) 11, (byte) 22);
        ONewsScenario imageScenario = ONewsScenario.create((byte) 1, (byte) 11, (byte) 49);

        // This check runs before any other add. When it passes, the image scenario lands at index
        // 0 and every category tab shifts one position to the right.
        if (NewsPlugin.isAvailable()) {
            default_list.add(imageScenario);
        }

        default_list.add(category0Scenario);
        default_list.add(category2Scenario);
        default_list.add(category3Scenario);
        // 返回值未使用
        NewsPlugin.checkAvailability();
        default_list.add(category8Scenario);
        default_list.add(category10Scenario);
        default_list.add(category6Scenario);
        default_list.add(category7Scenario);
        default_list.add(category12Scenario);
        default_list.add(category4Scenario);
        default_list.add(category9Scenario);
        default_list.add(category26Scenario);
        default_list.add(category15Scenario);
        default_list.add(category18Scenario);
        default_list.add(category16Scenario);

        return default_list;
    }
}

/*
 * Feeds a ViewPager of news tabs, where each page position maps to one ONewsScenario that supplies
 * the tab title and decides which NewsFragment is built. The scenario list is fixed once in the
 * constructor. It comes from saved ScenarioItem entries for the current cache key, else from
 * ScenarioStore, else from DefaultScenarios. Fragments are remembered in a position-keyed cache,
 * and the page at position 0 is also tracked on its own until it is destroyed. getItemPosition
 * forces every page to be rebuilt on each data-set change.
 */
package com.cm.content.onews.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cm.content.onews.common.NewsLog;
import com.cm.content.onews.common.ScenarioFeatures;
import com.cm.content.onews.entity.ScenarioItem;
import com.cm.content.onews.fragment.NewsFragment;
import com.cm.content.onews.fragment.NewsFragmentFactory;
import com.cm.content.onews.utils.NewsConfig;
import com.cm.content.onews.utils.ScenarioTitles;
import com.special.news.data.ScenarioStore;
import com.special.news.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

public class ScenarioPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    /**
     * Only loadScenarios sets this list. getCount, page titles and fragment creation all index
     * into it, so a position is valid only below its size.
     */
    private List<ONewsScenario> scenarios;
    /**
     * Holds the fragment for position 0, set in createFragment and cleared in destroyItem. It is
     * null while that page is not instantiated or when its scenario builds no fragment.
     */
    private NewsFragment currentFragment;

    // 缓存所有 NewsFragment 实例，key 为从 0 开始的页面位置
    private SparseArray<NewsFragment> fragmentCache = new SparseArray<>();
    /**
     * Taken from NewsConfig and used both to load scenario items and to look up page titles, so
     * both read the same configuration.
     */
    String cacheKey = "";

    public ScenarioPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        loadScenarios();
    }

    /**
     * Must run before the pager asks for getCount. A null or empty item list falls through to the
     * store, and only a null store result reaches the defaults, so an empty stored list gives zero
     * tabs.
     */
    private void loadScenarios() {
        cacheKey = NewsConfig.getInstance(context).getCacheKey();
        List<ScenarioItem> scenarioItems = ScenarioItem.loadList(this.cacheKey);
        if (null != scenarioItems && !scenarioItems.isEmpty()) {
            // 根据场景条目构建场景列表
            buildScenarios(scenarioItems);
        } else {
            // 没有场景条目时使用已存储的场景，再退回默认场景
            scenarios = ScenarioStore.INSTANCE.getScenarios();
            if (scenarios == null) {
                scenarios = DefaultScenarios.getDefaultScenarios();
            }
        }
    }

    /**
     * 根据场景条目构建场景列表
     *
     * @param scenarioItems 场景条目列表
     */
    private void buildScenarios(List<ScenarioItem> scenarioItems) {
        // The switches are read once, so the whole pass uses the same values.
        boolean channel48Enabled = ScenarioFeatures.INSTANCE.isChannel48Enabled();
        boolean channel62Enabled = ScenarioFeatures.INSTANCE.isChannel62Enabled();
        // 条目中是否已有 48
        boolean has48 = false;
        // 条目中是否已有 62
        boolean has62 = false;
        // Made before the loop, so items that are all skipped still leave an empty list.
        this.scenarios = new ArrayList<>();
        for (int i = 0; i < scenarioItems.size(); i++) {
            ScenarioItem scenarioItem = scenarioItems.get(i);
            if (scenarioItem == null || TextUtils.isEmpty(scenarioItem.getCategory())) {
                continue;
            }

            String category = scenarioItem.getCategory();
            if (TextUtils.isEmpty(category)) {
                continue;
            }
            // A category string that is not a number within byte range makes Byte.parseByte throw
            // NumberFormatException.
            ONewsScenario scenario = ONewsScenario.fromCategory(Byte.parseByte(category));

            // Categories 48 and 62 are kept only when their switch is on, and keeping one records
            // it so the insertion below does not add a duplicate. Category 5 is always dropped.
            if (48 == scenario.getCategory()) {
                if (channel48Enabled) {
                    has48 = true;
                } else {
                    // 命中 48 但开关关闭时跳过
                    continue;
                }
            }
            if (62 == scenario.getCategory()) {
                if (channel62Enabled) {
                    has62 = true;
                } else {
                    continue;
                }
            }

            if (5 == scenario.getCategory()) {
                continue;
            }
            this.scenarios.add(scenario);
        }

        // 开关打开且条目中没有 48 时插入
        if (channel48Enabled && !has48) {
            // Inserted at index 4 when more than four tabs exist, otherwise appended. For example,
            // items 0,2,3,8,10 give size 5, so 48 goes in at index 4, just before 10.
            ONewsScenario insertedScenario = ONewsScenario.create((byte) 1, (byte) 1,
                    (byte) 48);
            if (this.scenarios.size() <= 4) {
                this.scenarios.add(insertedScenario);
            } else {
                this.scenarios.add(4, insertedScenario);
            }
        }
        // 开关打开且条目中没有 62 时插入
        if (channel62Enabled && !has62) {
            // Runs after the 48 insertion, so a 48 tab at index 4 moves to index 5. With three or
            // more tabs, 62 goes in at index 1; with two or fewer, it is appended.
            ONewsScenario insertedScenario = ONewsScenario.create((byte) 1, (byte) 1, (byte) 62);
            if (this.scenarios.size() <= 2) {
                this.scenarios.add(insertedScenario);
            } else {
                this.scenarios.add(1, insertedScenario);
            }
        }
    }

    @Override
    public int getCount() {
        return scenarios.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ONewsScenario scenario = scenarios.get(position);
        return ScenarioTitles.getTitle(this.cacheKey, scenario);
    }

    /**
     * 创建 fragment 实例
     *
     * @param position fragment 位置
     * @return 实例
     */
    public NewsFragment createFragment(int position) {
        ONewsScenario scenario = scenarios.get(position);
        NewsFragment newsFragment = null;

        // Scenarios 48, 49 and 62 get no NewsFragment. The null is still cached and, at position
        // 0, stored as currentFragment, so callers of getCachedFragment and getCurrentFragment
        // must handle null.
        if ((48 == scenario.getCategory()
                || 49 == scenario.getCategory()
                || 62 == scenario.getCategory())) {
            newsFragment = null;
        } else {
            newsFragment = NewsFragmentFactory.create(scenario);
        }

        if (position == 0) {
            currentFragment = newsFragment;
        }
        // A later call for the same position overwrites the earlier entry.
        fragmentCache.put(position, newsFragment);
        return newsFragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = createFragment(position);
        // The pager cannot take a null page: tabs without a page of their own get an empty one.
        return fragment != null ? fragment : new Fragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (NewsLog.DEBUG) {
            NewsLog.log(String.format("instantiateItem : %d,scenario : %s",
                    position, scenarios.get(position).getScenarioId()));
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged, so all pages are destroyed and recreated through getItem.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only position 0 is tracked here, and fragmentCache entries stay after their page is
        // destroyed.
        if (position == 0) {
            currentFragment = null;
        }
        super.destroyItem(container, position, object);
    }

    /**
     * 获取指定位置的场景
     *
     * @param position 位置
     * @return 场景
     */
    public ONewsScenario getScenario(int position) {
        // A position at or past the end returns null instead of throwing, and any other position
        // goes straight to the list.
        if (position >= scenarios.size()) {
            return null;
        }
        return scenarios.get(position);
    }

    /**
     * 获取位置 0 的 NewsFragment 实例
     *
     * @return currentFragment
     */
    public NewsFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * 获取位于指定位置的 NewsFragment 实例
     *
     * @param position 位置
     * @return {@link NewsFragment}
     */
    public NewsFragment getCachedFragment(int position) {
        // Positions never created return null from the SparseArray too, as do pages whose scenario
        // builds no fragment.
        if (position < 0) {
            return null;
        }
        return fragmentCache.get(position);
    }
}

/*
 * Robolectric tests of which news tabs ScenarioPagerAdapter builds, and in what order, from three
 * inputs. The inputs are a stored comma list of scenario codes under news_scenarios, per-language
 * saved items as JSON under news_scenario_items_<language>, and cloud config switches for the
 * image plugin and for channels 48 and 62. Each test writes the app_settings preferences or the
 * cloud config first and then builds a fresh adapter, and the assertions expect each new adapter
 * to reflect what was just written. Titles are compared in the list toString form that titles
 * produces.
 */
package com.cm.content.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cm.content.onews.fragment.NewsFragment;
import com.special.home.HomeActivity;
import com.special.home.HomeTest;
import com.special.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ScenarioPagerAdapterTest {
    /**
     * The expected tab titles when neither a stored list nor saved items exist: fourteen entries,
     * in list toString form.
     */
    private static final String DEFAULT_TABS = "[推荐, 娱乐, 搞笑, 汽车, 社会, 体育, 财经, 健康, 科技, 军事, 游戏, 美食, 教育, 旅游]";

    /**
     * commit writes synchronously, so the value is stored before the next adapter is built and
     * reads it.
     */
    private static void putSetting(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    private static void saveItems(String json) {
        // Saved items are keyed by the current default language, for example
        // news_scenario_items_zh under a Chinese locale.
        putSetting("news_scenario_items_" + Locale.getDefault().getLanguage(), json);
    }

    private static ScenarioPagerAdapter adapter() {
        // A fully set up plain FragmentActivity supplies the context and fragment manager, so the
        // adapter is tested apart from HomeActivity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return new ScenarioPagerAdapter(activity, activity.getSupportFragmentManager());
    }

    private static String titles(ScenarioPagerAdapter adapter) {
        // Collects getPageTitle for every position below getCount, so an adapter without pages
        // yields "[]".
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i));
        }
        return titles.toString();
    }

    @Test
    public void freshInstallShowsTheDefaultTabsOnHomeWithAPagePerTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.home_news_pager);
        ScenarioPagerAdapter adapter = (ScenarioPagerAdapter) pager.getAdapter();

        assertEquals(DEFAULT_TABS, titles(adapter));
        // After setup the current fragment is the first page, and its root view is a TextView
        // showing that tab's title.
        NewsFragment page = adapter.getCurrentFragment();
        assertEquals("推荐", ((TextView) page.getView()).getText().toString());
    }

    @Test
    public void imageTabLeadsOnlyOnceThePluginWasFoundAvailable() throws IOException {
        HomeTest.writeCloudConfig("{\"news_plugin\": {\"image_plugin_switch\": true}}");
        // The first adapter built after the switch is on still shows the defaults; only the next
        // one leads with the image tab.
        assertEquals(DEFAULT_TABS, titles(adapter()));
        ScenarioPagerAdapter adapter = adapter();
        // The image tab is added in front of the fourteen defaults, giving 15 pages, and
        // createFragment gives no fragment for it.
        assertEquals("图片", adapter.getPageTitle(0));
        assertEquals(15, adapter.getCount());
        assertNull(adapter.createFragment(0));
    }

    @Test
    public void storedListIsUsedWithoutSavedItems() {
        // Stored codes keep their listed order, so "3,0" puts the 3 tab before the 0 tab.
        putSetting("news_scenarios", "3,0");
        assertEquals("[搞笑, 推荐]", titles(adapter()));

        // An empty stored string yields no tabs at all rather than the defaults.
        putSetting("news_scenarios", "");
        assertEquals(0, adapter().getCount());
    }

    @Test
    public void savedItemsComeFirstAndTheSwitchedOnTabsAreInserted() throws IOException {
        putSetting("news_scenarios", "3");
        saveItems("[{\"category\":\"0\",\"title\":\"头条\"},{\"category\":\"2\"},{\"category\":\"5\"},"
                + "{\"category\":\"\"},{\"category\":\"3\"},{\"category\":\"4\"},{\"category\":\"6\"},{\"category\":\"7\"}]");
        // Eight saved items give six tabs here, and the first tab shows the saved item's own title
        // field.
        assertEquals("[头条, 娱乐, 搞笑, 科技, 体育, 财经]", titles(adapter()));

        HomeTest.writeCloudConfig("{\"news_channel\": {\"channel_48_switch\": true, \"channel_62_switch\": true}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.home_news_pager);
        ScenarioPagerAdapter adapter = (ScenarioPagerAdapter) pager.getAdapter();
        // With both channel switches on, the home screen's adapter gains two tabs, at positions 1
        // and 5, making eight.
        assertEquals("[头条, 热点, 娱乐, 搞笑, 科技, 视频, 体育, 财经]", titles(adapter));
        for (int i = 0; i < adapter.getCount(); i++) {
            // Paging without smooth scroll and idling the main looper checks that every position,
            // inserted tabs included, can become current.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
        }
        // Both inserted channel tabs have no fragment from createFragment, while position 4 gets
        // one whose scenario_category argument is 4.
        assertNull(adapter.createFragment(1));
        assertNull(adapter.createFragment(5));
        assertEquals(4, adapter.createFragment(4).getArguments().getByte("scenario_category"));
    }

    @Test
    public void savedSwitchTabsStayInPlaceWhenOnAndGoWhenOff() throws IOException {
        saveItems("[{\"category\":\"48\"},{\"category\":\"0\"},{\"category\":\"62\"}]");
        // With the switches off, saved items for channels 48 and 62 are dropped and only the 0 tab
        // remains.
        assertEquals("[推荐]", titles(adapter()));

        HomeTest.writeCloudConfig("{\"news_channel\": {\"channel_48_switch\": true, \"channel_62_switch\": true}}");
        // Once switched on, the saved channel tabs keep their saved positions, 48 first and 62
        // last.
        assertEquals("[视频, 推荐, 热点]", titles(adapter()));

        saveItems("[{\"category\":\"2\"},{\"category\":\"0\"}]");
        // Switched-on channels that are absent from the saved items are inserted among them, here
        // at positions 1 and 3.
        assertEquals("[娱乐, 热点, 推荐, 视频]", titles(adapter()));

        // Saved items that all lack a category still get the switched-on tabs.
        saveItems("[{\"category\":\"\"}]");
        assertEquals("[视频, 热点]", titles(adapter()));
    }
}

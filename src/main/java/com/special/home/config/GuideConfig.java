/*
 * Stores home-screen guide state in preferences through the BasePreferences get and put calls,
 * behind one lazily created instance. It keeps a show counter for the first home popup, one
 * "shown" flag per guide step, two location pid values and an app-icon-invisible flag. Every
 * getter falls back to 0 or false when its key has never been written. HomePermissionGuide is the
 * main reader and writer of the counter and the permission flag.
 */
package com.special.home.config;

import com.special.common.prefs.BasePreferences;
import com.special.utils.SingletonHolder;

public class GuideConfig extends BasePreferences {
	/**
	 * The holder builds the instance on the first get through newInstance; the private constructor
	 * keeps other code from creating a second one.
	 */
	private static final SingletonHolder<GuideConfig> instanceHolder = new SingletonHolder<GuideConfig>() {
		@Override
        protected GuideConfig newInstance() {
			return new GuideConfig();
		}
	};

	/**
	 * Preference keys for the guide flags; each matching getter returns false until its key has
	 * been stored.
	 */
	private final String mainGuideKey = "new_main_guide_show";
	private final String guideHeaderKey = "new_main_guide_header_show";
	private final String guideItemKey = "new_main_guide_item_show";
	private final String guidePermissionKey = "new_main_guide_permission_show";
	private final String guideItemTwoKey = "new_main_guide_item_two_show";

	private GuideConfig() {
	}

	public static GuideConfig getInstance() {
		return instanceHolder.get();
	}

	/**
	 * Reads the stored count, which is 0 if never set, and writes it back plus one, so a stored 1
	 * becomes 2.
	 */
	public void incrementShowTimes() {
		putInt("home_pop_first_has_show_times", getShowTimes() + 1);
	}

	/**
	 * HomePermissionGuide calls this with 0 to restart the count when its cloud switch is off.
	 */
	public void setShowTimes(int value) {
		putInt("home_pop_first_has_show_times", value);
	}

	public int getShowTimes() {
		return getInt("home_pop_first_has_show_times", 0);
	}

	public boolean isMainGuideShown() {
		return getBoolean(mainGuideKey, false);
	}

	public boolean isGuideHeaderShown() {
		return getBoolean(guideHeaderKey, false);
	}

	public void setGuideHeaderShown(boolean shown) {
		putBoolean(guideHeaderKey, shown);
	}

	public boolean isGuideItemShown() {
		return getBoolean(guideItemKey, false);
	}

	public void setGuideItemShown(boolean shown) {
		putBoolean(guideItemKey, shown);
	}

	public boolean isGuideItemTwoShown() {
		return getBoolean(guideItemTwoKey, false);
	}

	public void setGuideItemTwoShown(boolean value) {
		putBoolean(guideItemTwoKey, value);
	}

	public boolean isGuidePermissionShown() {
		return getBoolean(guidePermissionKey, false);
	}

	public void setGuidePermissionShown(boolean shown) {
		putBoolean(guidePermissionKey, shown);
	}

	public void setWifiLocationPid(int pid) {
		putInt("wifi_location_pid",pid);
	}

	/**
	 * Returns 0 when no pid has been stored.
	 */
	public int getWifiLocationPid() {
		return getInt("wifi_location_pid",0);
	}

	public void setHomeLocationPid(int pid) {
		putInt("home_location_pid",pid);
	}

	public int getHomeLocationPid() {
		return getInt("home_location_pid",0);
	}
	public void setAppIconInvisible(boolean value) {
		putBoolean("home_page_is_app_icon_invisible", value);
	}

	public boolean isAppIconInvisible() {
		return getBoolean("home_page_is_app_icon_invisible", false);
	}
}

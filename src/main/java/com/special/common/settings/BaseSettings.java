package com.special.common.settings;

import com.special.common.prefs.BasePreferences;

/**
 * The same settings file as BasePreferences, under the name the popup and common settings extend.
 */
public class BaseSettings extends BasePreferences {
}

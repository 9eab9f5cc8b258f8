package com.special.common.constant;

public class AppConstants {
    /** The language the app is written in. */
    public static final String DEFAULT_LANGUAGE = "zh";
}

package com.special.utils;

/**
 * The same log output as DebugLog, under the name the home and popup code call.
 */
public class LogUtils extends DebugLog {
}

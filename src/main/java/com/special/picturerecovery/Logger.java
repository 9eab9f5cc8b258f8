package com.special.picturerecovery;

import com.special.utils.DebugLog;

/**
 * The photo recovery screen's log output: the app's DebugLog.
 */
public class Logger extends DebugLog {
}

package com.cmcm.ad.base.util.log;

import com.special.utils.DebugLog;

/**
 * The ad layer's log, the same output as DebugLog.
 */
public class AdLogger extends DebugLog {
}

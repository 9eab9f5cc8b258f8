package com.special.permission.stats;

import com.special.kinfoc.BaseInfocTable;

/**
 * Rows of the battery-optimization request's table: action 1 the request was opened.
 */
public class BatteryOptimizationTracker {

    public void reportAction(byte action) {
        BaseInfocTable row = new BaseInfocTable("cm_cn_doze_request");
        row.putByte("action", action);
        row.submit();
    }
}

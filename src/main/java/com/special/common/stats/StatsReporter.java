package com.special.common.stats;

import com.special.kinfoc.BaseInfocTable;

/**
 * Rows of the feature statistics table: which event, and its value.
 */
public class StatsReporter {

    public static void report(int event, int value) {
        BaseInfocTable row = new BaseInfocTable("cm_cn_func_stats");
        row.putInt("event", event);
        row.putInt("value", value);
        row.submit();
    }
}

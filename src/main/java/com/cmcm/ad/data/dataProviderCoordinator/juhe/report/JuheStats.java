package com.cmcm.ad.data.dataProviderCoordinator.juhe.report;

import com.special.kinfoc.BaseInfocTable;

/**
 * The aggregation's report rows: a show of a placement's ad, table cm_cn_juhe_show.
 */
public class JuheStats {
    public static void reportShow(String placeId) {
        BaseInfocTable row = new BaseInfocTable("cm_cn_juhe_show");
        row.putString("placeid", placeId);
        row.submit();
    }
}

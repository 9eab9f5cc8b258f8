package com.cmcm.ad;

import com.special.kinfoc.BaseInfocTable;

/**
 * Reports the ad layer's shows and clicks: rows of the table cm_cn_ad (action 1 show, 2 click;
 * the SDK package, the placement or ad id, and the ad type).
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private void report(int action, String pkg, String id, int adType) {
        BaseInfocTable row = new BaseInfocTable("cm_cn_ad");
        row.putInt("action", action);
        row.putString("pkg", pkg);
        row.putString("posid", id);
        row.putInt("adtype", adType);
        row.submit();
    }

    public void reportShow(String pkg, String placeId, int adType) {
        report(1, pkg, placeId, adType);
    }

    public void reportClick(String pkg, String placeId, int adType) {
        report(2, pkg, placeId, adType);
    }
}

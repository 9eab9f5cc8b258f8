/*
 * Reports one row to the "cm_cn_shadow_newtab_info" table. Private chained setters each put one
 * column and return this. The static report method fills every column, reads the current network
 * type from the application context and submits the row.
 */
package com.special.home.report;

import com.special.base.application.BaseApplication;
import com.special.kinfoc.BaseInfocTable;
import com.cmcm.ad.common.net.NetworkTypeUtils;

public class NewTabReport extends BaseInfocTable {
    public NewTabReport() {
        super("cm_cn_shadow_newtab_info");
    }

    private NewTabReport setAction(byte action) {
        putByte("action", action);
        return this;
    }

    private NewTabReport setNetworkType() {
        // The network type is cast to a byte, so any value outside the byte range would wrap.
        this.putByte("network", (byte) NetworkTypeUtils.getNetType(BaseApplication.getContext()));
        return this;
    }

    private NewTabReport setTabType(byte tab_type) {
        putByte("tab_type", tab_type);
        return this;
    }

    private NewTabReport setStayTime(int stay_time) {
        putInt("stay_time", stay_time);
        return this;
    }

    private NewTabReport setReason(byte reason) {
        putByte("reason", reason);
        return this;
    }

    private NewTabReport setFrom(byte from) {
        // The column key is "from_", and report always fills it with 0.
        putByte("from_", from);
        return this;
    }

    public static void report(byte action, byte tab_type, int stay_time, byte reason) {
        new NewTabReport().setAction(action).setNetworkType().setTabType(tab_type).setStayTime(stay_time).setReason(reason).setFrom((byte) 0).submit();
    }
}

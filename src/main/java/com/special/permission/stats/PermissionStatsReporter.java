package com.special.permission.stats;

import com.special.kinfoc.BaseInfocTable;

/**
 * Rows of the permission guide dialog's table: action 1 shown, 2 button, 3 closed.
 */
public class PermissionStatsReporter {

    public void reportAction(byte action) {
        BaseInfocTable row = new BaseInfocTable("cm_cn_permission_guide");
        row.putByte("action", action);
        row.submit();
    }
}

package com.special.home.report;

import com.special.kinfoc.BaseInfocTable;

/**
 * Rows of the home permission popup's table. action 1 is a show with the show count so far,
 * 2 a click on the dialog (1 confirm, 2 cancel), 3 a granted permission (1 phone state, 2 read
 * storage, 3 write storage, 4 fine location).
 */
public class PermissionGuideReport extends BaseInfocTable {
    private PermissionGuideReport(byte action) {
        super("cm_cn_homepop_permission");
        putByte("action", action);
    }

    public static void reportShowTimes(int times) {
        PermissionGuideReport report = new PermissionGuideReport((byte) 1);
        report.putInt("show_times", times);
        report.submit();
    }

    public static void reportDialogAction(byte click) {
        PermissionGuideReport report = new PermissionGuideReport((byte) 2);
        report.putByte("click", click);
        report.submit();
    }

    public static void reportPermissionGranted(int permission) {
        PermissionGuideReport report = new PermissionGuideReport((byte) 3);
        report.putInt("permission", permission);
        report.submit();
    }
}

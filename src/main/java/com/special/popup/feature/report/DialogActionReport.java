package com.special.popup.feature.report;

import com.special.kinfoc.BaseInfocTable;

/**
 * A row of the install prompt's table: action 1 shown, 2 confirmed, 3 closed; source 1 TT,
 * 2 GDT, 0 other.
 */
public class DialogActionReport {
    private byte action;
    private byte source;

    public DialogActionReport setAction(byte action) {
        this.action = action;
        return this;
    }

    public DialogActionReport setSource(byte source) {
        this.source = source;
        return this;
    }

    public void report() {
        BaseInfocTable row = new BaseInfocTable("cm_cn_install_dialog");
        row.putByte("action", action);
        row.putByte("source", source);
        row.submit();
    }
}

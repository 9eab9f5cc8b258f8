package com.special.popup.feature.report;

import com.special.kinfoc.BaseInfocTable;

/**
 * A row of the feature cards' table: type 2 an action on a card (card code, action), and the
 * notification permission check (cursor 1 not held, 2 asked today, 3 held; view type 1 or 2).
 * Fields left unset are 0.
 */
public class CardReportBuilder {
    private byte type;
    private byte card;
    private byte action;
    private byte cursor;
    private byte viewType;

    public CardReportBuilder setType(byte type) {
        this.type = type;
        return this;
    }

    public CardReportBuilder setCard(byte card) {
        this.card = card;
        return this;
    }

    public CardReportBuilder setAction(byte action) {
        this.action = action;
        return this;
    }

    public CardReportBuilder setCursor(byte cursor) {
        this.cursor = cursor;
        return this;
    }

    public CardReportBuilder setViewType(byte viewType) {
        this.viewType = viewType;
        return this;
    }

    public void report() {
        BaseInfocTable row = new BaseInfocTable("cm_cn_features_card");
        row.putByte("type", type);
        row.putByte("card", card);
        row.putByte("action", action);
        row.putByte("cursor", cursor);
        row.putByte("viewtype", viewType);
        row.submit();
    }
}

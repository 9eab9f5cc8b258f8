package com.special.notification.ongoing.report;

import com.special.kinfoc.BaseInfocTable;
import com.special.notification.ongoing.items.base.NotificationToolDefine;

/**
 * A row of the ongoing notification's tap table: the area and state shown, and the tool tapped as
 * its type code (98 for a tap on the notification's body).
 */
public class OngoingActionBuilder {
    private final BaseInfocTable row = new BaseInfocTable("cmcn_notify_click");

    public static OngoingActionBuilder create(byte area, byte state, int tool) {
        OngoingActionBuilder builder = new OngoingActionBuilder();
        builder.row.putByte("area", area);
        builder.row.putByte("state", state);
        builder.row.putByte("tool", NotificationToolDefine.convertToolId((byte) tool));
        return builder;
    }

    public void send() {
        row.submit();
    }
}

package com.special.notification.ongoing.report;

import com.special.kinfoc.BaseInfocTable;
import com.special.notification.ongoing.items.base.NotificationToolDefine;

/**
 * A row of the ongoing notification's show table: the area (1 normal, 2 warning), the state (99
 * normal, 1 memory, 2 junk) and the tools in its five slots, as type codes (99 for none).
 */
public class StatEvent {
    private final BaseInfocTable row = new BaseInfocTable("cmcn_notify_show");

    public static StatEvent create(byte area, byte state, int tool1, int tool2, int tool3, int tool4, int tool5) {
        StatEvent event = new StatEvent();
        event.row.putByte("area", area);
        event.row.putByte("state", state);
        int[] tools = {tool1, tool2, tool3, tool4, tool5};
        for (int i = 0; i < tools.length; i++) {
            event.row.putByte("tool" + (i + 1), NotificationToolDefine.convertToolId((byte) tools[i]));
        }
        return event;
    }

    public void report() {
        row.submit();
    }
}

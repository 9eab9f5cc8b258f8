package com.special.accountdetect.bean;

/**
 * The header shown over the tips when the account is at risk.
 */
public class DangerItem extends DetectItem {
    public DangerItem() {
        super(4);
    }
}

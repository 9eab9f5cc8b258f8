package com.special.accountdetect.bean;

/**
 * The header shown when no breach is left to act on.
 */
public class SafeItem extends DetectItem {
    public SafeItem() {
        super(3);
    }
}

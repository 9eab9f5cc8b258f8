package com.special.accountdetect.bean;

/**
 * The header that counts the breaches still to act on.
 */
public class CountItem extends DetectItem {
    public int count;

    public CountItem(int count) {
        super(1);
        this.count = count;
    }
}

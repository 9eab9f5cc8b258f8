package com.special.accountdetect.bean;

/**
 * One breach of the account: the site, when it happened and what leaked.
 */
public class BreachItem extends DetectItem {
    public int iconRes;
    public String title;
    public String breachDate;
    public String data;
    public String logPath;

    public BreachItem() {
        super(2);
    }
}

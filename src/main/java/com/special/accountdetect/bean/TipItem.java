package com.special.accountdetect.bean;

/**
 * A safety tip: an icon, a title and its text.
 */
public class TipItem extends DetectItem {
    public int iconRes;
    public String title;
    public String content;

    private TipItem() {
        super(5);
    }

    public static TipItem create(int iconRes, String title, String content) {
        TipItem item = new TipItem();
        item.iconRes = iconRes;
        item.title = title;
        item.content = content;
        return item;
    }
}

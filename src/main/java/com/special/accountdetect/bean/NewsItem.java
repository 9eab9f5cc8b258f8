/*
 * Immutable holder for one fraud news entry: title, subtitle and source are set once in the
 * constructor and only read through the getters.
 */
package com.special.accountdetect.bean;

/**
 * A fraud news entry.
 */
public class NewsItem {
    private final String title;
    private final String subtitle;
    private final String source;

    public NewsItem(String title, String subtitle, String source) {
        this.title = title;
        this.subtitle = subtitle;
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSource() {
        return source;
    }
}

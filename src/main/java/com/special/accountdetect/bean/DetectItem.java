package com.special.accountdetect.bean;

/**
 * A row of the detection list. viewType picks the row layout in DetectAdapter: 1 count,
 * 2 breach, 3 safe, 4 danger, 5 tip; the list is sorted by it.
 */
public class DetectItem {
    public int viewType;

    protected DetectItem(int viewType) {
        this.viewType = viewType;
    }
}

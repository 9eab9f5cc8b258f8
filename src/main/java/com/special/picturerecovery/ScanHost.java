/*
 * Callbacks a scan Activity supplies to ScanController: context, list view, state display.
 */
package com.special.picturerecovery;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public interface ScanHost {
    Context getContext();

    void showScanState(int state);

    RecyclerView getRecyclerView();
}

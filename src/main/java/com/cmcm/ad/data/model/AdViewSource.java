package com.cmcm.ad.data.model;

import android.view.View;

/**
 * The view a feed ad brings of its own, such as a video's, and its extras.
 */
public interface AdViewSource {
    View getAdView();

    Object getExtra(Object... obj);
}

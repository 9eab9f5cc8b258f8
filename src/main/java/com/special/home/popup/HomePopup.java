package com.special.home.popup;

import android.app.Activity;

/**
 * A popup the home screen may offer on its launch.
 */
public interface HomePopup {
    boolean canShow(Activity activity);

    void show(Activity activity);
}

package com.bykv.vk.openvk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the TT ad SDK's feed ad (see README): a native ad; only video ads (image modes 5
 * and 15) have a view of their own, a dark grey placeholder where the video would play.
 */
public class TTVfObject extends TTNtObject {
    private final View adView;

    public TTVfObject(Context context, String title, int imageMode, int interactionType, TTImage image) {
        super(context, title, imageMode, interactionType, image);
        adView = imageMode == 5 || imageMode == 15 ? new View(context) : null;
        if (adView != null) {
            adView.setBackgroundColor(Color.DKGRAY);
        }
    }

    public View getAdView() {
        return adView;
    }
}

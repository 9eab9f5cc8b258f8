package com.cmcm.ad.interfaces;

import com.cmcm.ad.video.fullscreen.api.FullScreenLoadListener;

/**
 * Loads one full-screen video of an SDK code id; orientation 2 asks for landscape.
 */
public interface FullScreenAdLoader {
    void loadFullScreenAd(boolean isTemplateAd, int orientation, String sectionId, FullScreenLoadListener listener);
}

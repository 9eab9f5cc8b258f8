package com.special.connector.interfaces;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The feature popups' calls for the rest of the app, reached through the route
 * "/popup/IPopupToolService".
 */
public interface IPopupToolService extends IProvider {
    void startFeaturesAlarm();

    void setFeaturesRemoved(boolean isRemoved);

    void openFeaturesPage();

    void reportAction(int cardId, int action);

    void handleFeaturesBundle(Bundle bundle);
}

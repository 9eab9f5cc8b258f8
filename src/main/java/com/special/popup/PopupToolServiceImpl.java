package com.special.popup;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.connector.interfaces.IPopupToolService;
import com.special.popup.feature.FeatureBundleHandler;
import com.special.popup.feature.FeaturesNotifyService;
import com.special.popup.feature.PopupCardManager;
import com.special.popup.feature.report.CardReportBuilder;

@Route(path = "/popup/IPopupToolService")
public class PopupToolServiceImpl implements IPopupToolService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void startFeaturesAlarm() {
        FeaturesNotifyService.scheduleFeaturesAlarm();
    }

    @Override
    public void setFeaturesRemoved(boolean isRemoved) {
        PopupPreferences.getInstance().setFeaturesRemoved(isRemoved);
    }

    @Override
    public void openFeaturesPage() {
        PopupCardManager.recordClickTime();
    }

    @Override
    public void reportAction(int cardId, int action) {
        int card = 1;
        if (cardId == 4100) {
            card = 1;
        } else if (cardId == 4101) {
            card = 2;
        } else if (cardId == 4102) {
            card = 3;
        } else if (cardId == 4103) {
            card = 4;
        } else if (cardId == 4104) {
            card = 5;
        } else if (cardId == 4105) {
            card = 6;
        } else if (cardId == 4112) {
            card = 7;
        } else if (cardId == 4117) {
            card = 13;
        }

        new CardReportBuilder().setType((byte) 2).setCard((byte) card).setAction((byte) action).report();
    }

    @Override
    public void handleFeaturesBundle(Bundle bundle) {
        FeatureBundleHandler.handle(bundle);
    }
}

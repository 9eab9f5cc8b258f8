package com.special.popup.feature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.special.utils.DebugLog;

public class AdDialogReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cmcm.ad.broadcast".equals(intent.getAction())) {
            DebugLog.d("mtest", "接收广播-AdDialogReceiver-- action: " + intent.getAction() + "  extras: " + intent.getExtras());
            Bundle mIntentData = intent.getExtras();
            if (mIntentData != null) {
                String type = mIntentData.getString("intent_receiver_type");
                DebugLog.d("mtest", "接收广播-AdDialogReceiver-- type: " + type + "  from: " + mIntentData.getString("from"));
                if (type != null) {
                    switch (type) {
                        case "type_reset_activate":
                            InstallPromptLoader.getInstance().startLoading();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}

/*
 * Answers only the features alarm event, and only when PopupCardManager.canShowCard allows it. It
 * posts a notification for the current card type, then reports the notify permission and records
 * the showing. Card types map to card ids and texts by their position in the two arrays.
 */
package com.special.popup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.connector.assistant.IAssistantProvider;
import com.special.popup.feature.NotificationBroadcastReceiver;
import com.special.popup.feature.PopupCardManager;

/**
 * The assistant: on the features alarm (event 3) it posts the next feature card, as far as
 * PopupCardManager's rules allow. Each card type has its own notification id, the card id that
 * PopupToolServiceImpl.reportAction turns back into the card.
 */
@Route(path = "/assistant/service")
public class AssistantProviderImpl implements IAssistantProvider {
    public static final int EVENT_FEATURES_ALARM = 3;
    private static final String CHANNEL_ID = "feature_cards";
    /**
     * Parallel to CARD_IDS and to the feature_card_texts array: position i gives a type, its id
     * and its text.
     */
    private static final int[] CARD_TYPES = {1, 2, 3, 4, 5, 6, 7, 13};
    private static final int[] CARD_IDS = {4100, 4101, 4102, 4103, 4104, 4105, 4112, 4117};

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void handleEvent(int event) {
        if (event == EVENT_FEATURES_ALARM && PopupCardManager.canShowCard()) {
            showCard(PopupCardManager.getCurrentCardType());
            PopupCardManager.reportNotifyPermission();
            PopupCardManager.recordCardShown();
        }
    }

    private void showCard(int cardType) {
        int index = 0;
        // cardType must be one of CARD_TYPES. Example: type 13 gives index 7, so id 4117 and the
        // eighth text.
        while (CARD_TYPES[index] != cardType) {
            index++;
        }
        int cardId = CARD_IDS[index];
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // From Android 8 a notification needs a channel, so one is created and the builder is
        // remade with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.feature_card_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        }
        // Swiping the card away sends the cancel intent made for its card id.
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getResources().getStringArray(R.array.feature_card_texts)[index])
                .setAutoCancel(true)
                .setDeleteIntent(NotificationBroadcastReceiver.createCancelPendingIntent(context, cardId));
        // Notifying with the card id replaces a card of the same type that is still shown.
        manager.notify(cardId, builder.build());
    }
}

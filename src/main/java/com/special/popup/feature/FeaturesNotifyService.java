package com.special.popup.feature;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.connector.assistant.IAssistantProvider;
import com.special.popup.AssistantProviderImpl;
import com.special.popup.NotificationToastConfig;

public class FeaturesNotifyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        PopupCardManager.logDebug("------------时间到了");

        notifyAssistant();
        scheduleFeaturesAlarm();
        return Service.START_NOT_STICKY;
    }

    private void notifyAssistant() {
        IAssistantProvider iAssistantProvider = (IAssistantProvider) ARouter.getInstance().build("/assistant/service").navigation();
        iAssistantProvider.handleEvent(AssistantProviderImpl.EVENT_FEATURES_ALARM);
    }


    public static void scheduleFeaturesAlarm() {

        InstallPromptLoader.getInstance().start();

        //轮询间隔，云控单位为分钟
        setAlarm(BaseApplication.getAppContext(), NotificationToastConfig.getTimedPolling() * 60 * 1000);
    }


    private static void setAlarm(Context context, long delayTime) {
        if (context == null) {
            return;
        }


        PopupCardManager.logDebug("------------开始计时");
        Intent intent = new Intent("com.special.popup.feature.FeaturesNotifyService.action").setClass(context, FeaturesNotifyService.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, 301, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        long triggerTime = System.currentTimeMillis() + delayTime;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerTime, pendingIntent), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

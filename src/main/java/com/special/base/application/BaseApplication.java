package com.special.base.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;
import com.special.base.service.PermanentService;

/**
 * The app's Application. Holds the one instance the rest of the code reaches through the static
 * getters, and starts at launch what the app runs in the background.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        CloudConfigHelper.init(this);
        startService(new Intent(this, PermanentService.class));
    }
}

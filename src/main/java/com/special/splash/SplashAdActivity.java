package com.special.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cmcm.ad.AdConstants;
import com.cmcm.ad.third_ad.adapter.SplashAdLoader;
import com.cmcm.ad.third_ad.adapter.SplashCallback;
import com.special.home.HomeActivity;

/**
 * The splash ad: loads the splash slot, shows the SDK's view once it is ready, and goes on to the
 * home screen when the ad ends (skip or time over) or none comes (no ad, timeout or error).
 */
@Route(path = "/splash/SplashActivity")
public class SplashAdActivity extends Activity implements SplashCallback {
    /** How long the SDK may take to load the ad. */
    private static final int TOLERATE_TIME_MS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        SplashAdLoader.getInstance().setListener(this);
        SplashAdLoader.getInstance().loadSplashAd(TOLERATE_TIME_MS, AdConstants.AdSlotIds.SPLASH_SLOT);
    }

    @Override
    protected void onDestroy() {
        // A splash opened meanwhile has set its own listener, which stays.
        if (SplashAdLoader.getInstance().getListener() == this) {
            SplashAdLoader.getInstance().setListener(null);
        }
        super.onDestroy();
    }

    private void goHome() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onViewReady(View view) {
        ((ViewGroup) findViewById(R.id.splash_container)).addView(view);
    }

    @Override
    public void onShow(String adSource) {
    }

    @Override
    public void onClicked(String adSource) {
    }

    @Override
    public void onSkip() {
        goHome();
    }

    @Override
    public void onTimeOver() {
        goHome();
    }

    @Override
    public void onNoAd() {
        goHome();
    }

    @Override
    public void onTimeout() {
        goHome();
    }

    @Override
    public void onError(int code) {
        goHome();
    }

    @Override
    public void onLoadError() {
        goHome();
    }
}

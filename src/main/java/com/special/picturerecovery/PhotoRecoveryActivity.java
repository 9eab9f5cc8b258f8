/*
 * Hosts a ScanController as its ScanHost. The controller gets this activity's context, list and
 * state text through the host methods, and it receives the activity's permission results, activity
 * results, stop and destroy. A reward ad is shown in its own view alongside and released on
 * destroy.
 */
package com.special.picturerecovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.ad.RewardAdController;

/**
 * The photo recovery screen: scans the device's photos for faces and lists them.
 */
public class PhotoRecoveryActivity extends Activity implements ScanHost {
    private RecyclerView recyclerView;
    private ScanController controller;
    private RewardAdController rewardAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picturerecovery);
        // Looked up before the controller is created, so getRecyclerView never returns null while
        // the controller lives.
        recyclerView = findViewById(R.id.picturerecovery_list);
        controller = new ScanController(this, false);
        controller.start();
        controller.checkPermissionAndScan();
        rewardAd = new RewardAdController(findViewById(R.id.picturerecovery_ad));
        rewardAd.showRewardAd(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showScanState(int state) {
        // state is 1-based: state 1 shows the array's first entry, and state 2 shows the second.
        String[] states = getResources().getStringArray(R.array.picturerecovery_states);
        ((TextView) findViewById(R.id.picturerecovery_state)).setText(states[state - 1]);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded unchanged; the activity itself does nothing with the answer.
        controller.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        controller.onStop();
    }

    @Override
    protected void onDestroy() {
        // Controller and ad are released before the activity's own teardown.
        controller.destroy();
        rewardAd.release();
        super.onDestroy();
    }
}

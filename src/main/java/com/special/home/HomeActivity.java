package com.special.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cm.content.onews.ui.ScenarioPagerAdapter;

import com.special.home.popup.HomePermissionGuide;
import com.special.home.popup.PopupManager;
import com.special.home.report.HomeStatReporter;

/**
 * The home screen, the app's launcher: the news tabs. On create it reports the show and offers the
 * home popup.
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ViewPager newsPager = findViewById(R.id.home_news_pager);
        newsPager.setAdapter(new ScenarioPagerAdapter(this, getSupportFragmentManager()));
        HomeStatReporter.reportShow(0);
        PopupManager.getInstance().show(this, getIntent(), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomePermissionGuide.onRequestPermissionsResult(this, permissions, grantResults);
    }
}

package com.special.popup.feature;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.special.base.application.BaseApplication;
import com.special.base.util.ThreadChecker;
import com.special.common.AdAppEntry;
import com.special.common.outScence.OutSceneLauncher;
import com.special.common.settings.CommonSettings;
import com.special.common.util.LaunchStateHelper;
import com.special.popup.InstallCloudConfig;
import com.special.popup.R;
import com.special.popup.feature.report.DialogActionReport;
import com.special.utils.DebugLog;

import java.util.ArrayList;
import java.util.Set;

public class InstallDialogActivity extends FragmentActivity implements View.OnClickListener {

    private TextView confirmButton;
    private TextView titleView;
    private TextView appNameView;
    private ImageView logoView;
    private ImageView closeView;

    private int showType;
    private String packageName;
    private String source;
    private String appName;
    private String appLogo;

    private int protectTimeMillis;

    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
            .imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true).build();
    private byte sourceType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d("mtest", "InstallDialogActivity  onCreate ");

        showType = getIntent().getIntExtra("intent_show_type", -1);
        packageName = getIntent().getStringExtra("intent_package_name");
        source = getIntent().getStringExtra("intent_source");

        appName = getIntent().getStringExtra("intent_app_name");
        appLogo = getIntent().getStringExtra("intent_app_logo");

        setContentView(R.layout.activity_install_dialog);

        initImageLoader();
        initViews();
        updateAppInfo();

        //过期时间（毫秒）
        protectTimeMillis = InstallCloudConfig.getClickInstallTime() * 60 * 1000;

        //移除当前应用及超时的记录
        removeOldItems();

        InstallPromptLoader.getInstance().stopAll();
        CommonSettings.getInstance().setInstallDialogShowing(true);

        if ("tt".equals(source)) {
            sourceType = 1;
        } else if ("gdt".equals(source)) {
            sourceType = 2;
        }

        new DialogActionReport().setAction((byte) 1).setSource(sourceType).report();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonSettings.getInstance().setInstallDialogShowing(false);
        DebugLog.d("mtest", "InstallDialogActivity  onDestroy: " + ThreadChecker.isMainThread());
    }


    private void initViews() {
        titleView = findViewById(R.id.tv_app_title);
        ImageView icon = findViewById(R.id.iv_collection_icon);
        LinearLayout appInfo = findViewById(R.id.ll_app_container);

        closeView = findViewById(R.id.assistant_install_close);
        closeView.setOnClickListener(this);

        appNameView = findViewById(R.id.tv_app_name);
        confirmButton = findViewById(R.id.tv_dialog_confirm);
        confirmButton.setOnClickListener(this);

        logoView = findViewById(R.id.iv_logo);

        if (showType != 3) {
            icon.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            appInfo.setVisibility(View.GONE);
        }

    }

    private void updateAppInfo() {
        if (showType == 2) {
            titleView.setText(appName);
            DebugLog.d("mtest", " installDialogActivity  mApplogo: " + appLogo + "   mAppName: " + appName);
            appNameView.setText(String.format("%s已安装，是否开始试用?", appName));
            confirmButton.setText("立即查看");
            if (!TextUtils.isEmpty(appLogo)) {
                if (appLogo.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(appLogo, logoView, imageOptions);
                } else {
                    logoView.setImageBitmap(BitmapFactory.decodeFile(appLogo));
                }
            }
        }
    }

    public static void showInstallDialog(
            final String appName, final String packageName, final String appLogo, final boolean againActivate, final String source) {
        DebugLog.d("mtest", "startIntentSingleOpenApkDialog  打开apk提示 appName: " + appName + "  packageName: " + packageName);
        try {
            LaunchStateHelper.setLaunching(BaseApplication.getAppContext(), true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent intentSingle = new Intent();
                    intentSingle.setClass(BaseApplication.getAppContext(), InstallDialogActivity.class);
                    intentSingle.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    intentSingle.putExtra("intent_app_name", appName);
                    intentSingle.putExtra("intent_package_name", packageName);
                    intentSingle.putExtra("intent_again_activate", againActivate);
                    intentSingle.putExtra("intent_app_logo", appLogo);
                    intentSingle.putExtra("intent_show_type", 2);
                    intentSingle.putExtra("intent_source", source);


                    OutSceneLauncher.prepare(intentSingle);
                    PendingIntent pendingIntent = PendingIntent.getActivity(BaseApplication.getAppContext(), 10102, intentSingle, PendingIntent.FLAG_UPDATE_CURRENT);
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                        try {
                            BaseApplication.getAppContext().startActivity(intentSingle);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    OutSceneLauncher.launchByPendingIntent(BaseApplication.getAppContext(), pendingIntent);
                    OutSceneLauncher.launchByPendingIntentFallback(BaseApplication.getAppContext(), pendingIntent);

                    OutSceneLauncher.launchByIntent(BaseApplication.getAppContext(), intentSingle);

                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.assistant_install_close) {
            new DialogActionReport().setAction((byte) 3).setSource(sourceType).report();
            finish();
        } else if (view.getId() == R.id.tv_dialog_confirm) {
            new DialogActionReport().setAction((byte) 2).setSource(sourceType).report();
            openInstalledApp();
            finish();
        }
    }

    private void removeOldItems() {
        ArrayList<AdAppEntry> appsToRemove = new ArrayList<>();
        Set<AdAppEntry> beanSet = CommonSettings.getInstance().getPendingApps();
        for (AdAppEntry bean : beanSet) {
            if (bean != null) {
                if (TextUtils.equals(packageName, bean.getPackageName())) {
                    appsToRemove.add(bean);
                    DebugLog.d("mtest", "--remove item bean: " + bean);
                    continue;
                }
                long time = bean.getAddTime();
                if (time > 0 && (System.currentTimeMillis() - time) > protectTimeMillis) {
                    appsToRemove.add(bean);
                    DebugLog.d("mtest", "--remove 超过10分钟 item bean: " + bean);
                }
            }
        }
        for (AdAppEntry bean : appsToRemove) {
            beanSet.remove(bean);
        }
        appsToRemove.clear();
        CommonSettings.getInstance().savePendingApps(beanSet);
    }


    private void openInstalledApp() {
        if (showType == 2) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void initImageLoader() {
        Context appContext = BaseApplication.getAppContext();
        int maxWidth = appContext.getResources().getDisplayMetrics().widthPixels / 2;
        int maxHeight = appContext.getResources().getDisplayMetrics().heightPixels / 2;
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(appContext)
                .memoryCacheExtraOptions(maxWidth, maxHeight)
                .imageDownloader(new BaseImageDownloader(appContext))
                .build());
    }
}

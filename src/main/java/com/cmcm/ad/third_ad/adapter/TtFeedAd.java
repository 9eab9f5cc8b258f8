/*
 * Wraps one SDK feed ad object as the app's NativeAdData. The getters read text and images from
 * the wrapped object and translate the SDK's numeric image-mode and interaction codes into the
 * app's own, using -1314 when a code has no mapping. For ads whose interaction code is 4,
 * construction also hooks the SDK's download callbacks. Those callbacks track the latest download
 * state and, on first entry into the active or finished state, record the app in the pending-apps
 * set of CommonSettings on a background thread. bindAdView registers the host view tree with the
 * SDK and forwards click and show events to the caller's listener.
 */
package com.cmcm.ad.third_ad.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTImage;
import com.bykv.vk.openvk.TTNtObject;
import com.bykv.vk.openvk.TTVfObject;
import com.cmcm.ad.data.model.AdViewSource;
import com.cmcm.ad.third_ad.adapter.nativead.NativeAdData;
import com.cmcm.ad.third_ad.adapter.nativead.NativeAdInteractionListener;
import com.special.base.application.BaseApplication;
import com.special.base.util.ThreadChecker;
import com.special.common.AdAppEntry;
import com.special.common.settings.CommonSettings;
import com.special.concurrent.executor.BackgroundExecutor;
import com.special.utils.DebugLog;
import com.special.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 穿山甲封装的信息流对象，包含广告本身数据，还有交互，渲染等功能
 *
 */


public class TtFeedAd implements NativeAdData {
    /** 穿山甲sdk的广告对象 */
    private TTVfObject vfObject;

    private AdViewProvider adViewSource;

    /**
     * Last download state set by the listener: -1 before any callback, then 0 idle, 4 active, 8
     * finished, 16 failed and 1 installed. The callbacks compare against it, so repeated progress
     * callbacks trigger only one save.
     */
    private int downloadState = -1;

    /**
     * 构造器
     *
     * @param vfObject 穿山甲sdk的广告对象
     */
    public TtFeedAd(TTVfObject vfObject) {
        this.vfObject = vfObject;
        adViewSource = new AdViewProvider();
        // The constructor requires a non-null object, because initDownloadListener calls it
        // without a check.
        initDownloadListener();
    }


    /**
     * 获取主标题
     *
     * @return 主标题
     */
    @Override
    public String getTitle() {
        return vfObject != null && !TextUtils.isEmpty(vfObject.getTitle()) ? vfObject.getTitle() : "";
    }

    /**
     * 获取第一张图片地址
     *
     * @return 图片链接
     */
    @Override
    public String getImageUrl() {
        // Only the first image is used. An invalid first image gives an empty string even when
        // later images exist, and TtFeedLoader then drops the ad unless its display type is 4.
        if (vfObject != null && vfObject.getImageList().size() > 0) {
            TTImage firstImage = vfObject.getImageList().get(0);
            return isImageValid(firstImage) ? firstImage.getImageUrl() : "";
        }
        return "";
    }


    /**
     * 获取图标地址
     *
     * @return 图标地址
     */
    @Override
    public String getIconUrl() {

        return vfObject != null && (isImageValid(vfObject.getIcon())) ? vfObject.getIcon().getImageUrl() : "";
    }

    /**
     * 获取描述
     *
     * @return 描述
     */
    @Override
    public String getDescription() {
        return vfObject != null && !TextUtils.isEmpty(vfObject.getDescription()) ? vfObject.getDescription() : "";
    }

    /**
     * 将穿山甲的图片模式转换为自定义的模式
     *
     * @return 转换后的模式，不支持时返回-1314
     */
    @Override
    public int getImageMode() {
        // -1314 is the shared unsupported marker that TtFeedLoader checks in order to discard the
        // ad.
        int imageMode = -1314;
        if (vfObject != null) {
            // SDK modes 2, 3 and 4 all become 0, 5 becomes 4, 15 becomes 7 and 16 becomes 8. Any
            // other mode, for example 1, keeps -1314.
            switch (vfObject.getImageMode()) {
                case 2:
                case 3:
                case 4:
                    imageMode = 0;
                    break;
                case 5:
                    imageMode = 4;
                    break;
                case 15:
                    imageMode = 7;
                    break;
                case 16:
                    imageMode = 8;
                    break;

                default:
                    break;

            }
        }
        return imageMode;
    }

    /**
     * 将穿山甲的交互类型转换为自定义的类型
     *
     * @return 转换后的类型，不支持时返回-1314
     */
    @Override
    public int getInteractionType() {
        int interactionType = -1314;
        if (vfObject != null) {
            // SDK code 3 maps to 2 and 4 maps to 1. Any other code keeps -1314, so an SDK code of
            // 2, for example, makes the loader discard the ad.
            switch (vfObject.getInteractionType()) {
                case 3:
                    interactionType = 2;
                    break;
                case 4:
                    interactionType = 1;
                    break;
                default:
                    break;
            }
        }
        return interactionType;
    }

    /**
     * 获取广告视图来源
     *
     * @return 广告视图来源
     */
    @Override
    public AdViewSource getAdViewSource() {
        return adViewSource;
    }

    /**
     * The view source is handed out by getAdViewSource. getAdView reads the wrapped object at call
     * time, and getExtra carries no data and always returns null.
     */
    class AdViewProvider implements AdViewSource {

        @Override
        public View getAdView() {
            return vfObject.getAdView();
        }

        @Override
        public Object getExtra(Object... obj){
            return null;
        }
    }


    /**
     * 穿山甲信息流的固定标识
     *
     * @return 8009
     */
    @Override
    public int getAdSourceId() {

        return 8009;
    }
    @Override
    public int getAdType() {
        return -1;
    }

    /**
     * 视频模式返回4，其余返回1
     *
     * @return 展示类型
     */
    @Override
    public int getDisplayType() {
        // Follows getImageMode: SDK modes 5 and 15 (mapped to 4 and 7) give 4, and every other
        // mode gives 1. TtFeedLoader exempts display type 4 from its image-URL check.
        if (vfObject.getImageMode() != 5 && vfObject.getImageMode() != 15) {
            return 1;
        }
        return 4;
    }


    private void initDownloadListener() {

        // Only ads with SDK interaction code 4 (mapped to 1 by getInteractionType) get download
        // tracking. For all other ads, downloadState stays -1.
        if (vfObject.getInteractionType() == 4) {
            vfObject.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    downloadState = 0;
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // Progress callbacks repeat, so the state check lets only the first one after
                    // a different state save the app as pending but not yet downloaded.
                    if (4 != downloadState) {
                        downloadState = 4;
                        DebugLog.debug("mtest", "mTTFeedAd onDownloadActive appName:" + appName + " fileName:" + fileName + "   currBytes: " + currBytes + "   totalBytes: " + totalBytes + "  mTTFeedAd.hash: " + vfObject.hashCode());
                        savePendingApp(appName, fileName, false);

                    }

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    // A failure only changes the state. A later onDownloadActive then counts as a
                    // new entry into the active state and saves again.
                    downloadState = 16;
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    // The first finish callback saves with downloaded set, which fills package
                    // data in from the APK. Repeated finish callbacks are ignored.
                    if (8 != downloadState) {
                        downloadState = 8;
                        savePendingApp(appName, fileName, true);
                        DebugLog.debug("mtest", "TTFeedAdBean onDownloadFinished  appName: " + appName + "  fileName: " + fileName + "  mTTFeedAd.hash: " + vfObject.hashCode());
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (1 != downloadState) {
                        downloadState = 1;
                        DebugLog.debug("mtest", "TTFeedAdBean onInstalled  appName: " + appName + "  fileName: " + fileName);

                    }
                }
            });

        }
    }

    /**
     * Runs on BackgroundExecutor because it reads and writes settings and may parse an APK and
     * write a PNG. apkPath is the fileName reported by the SDK callback.
     */
    private void savePendingApp(final String appName, final String apkPath, final boolean downloaded) {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                DebugLog.debug("mtest", "BackgroundThread run: " + ThreadChecker.getCurrentThreadInfo() + "  isDownloadOk: " + downloaded);
                Set<AdAppEntry> downloadApkSet = CommonSettings.getInstance().getPendingApps();

                // The second argument is getIconUrl(), the ad's icon URL.
                AdAppEntry appEntry = new AdAppEntry(appName, getIconUrl());

                appEntry.setApkPath(apkPath);// 填入下载的apk下载路径
                appEntry.setAddTime(System.currentTimeMillis());// 记录时间
                appEntry.setSource("tt");
                //apk 下载完成了
                if (downloaded) {
                    boolean isChanged = false;
                    // Only one existing entry is processed, because the loop breaks after the
                    // first non-null entry that matches. A match is an entry with the same app
                    // name, or any entry when appName is empty.
                    for (AdAppEntry entry : downloadApkSet) {
                        if (entry == null)
                            continue;
                        if (TextUtils.isEmpty(appName) == false && (appName.equals(entry.getAppName()) == false))
                            continue;
                        long adTime = entry.getAddTime();
                        // An existing entry older than 10 minutes (600,000 ms) gets its time reset
                        // to now. For example, an entry added 15 minutes ago is refreshed, while
                        // one added 5 minutes ago is left alone.
                        if (adTime > 0 && (System.currentTimeMillis() - adTime) > 10 * 60 * 1000) {
                            entry.setAddTime(System.currentTimeMillis());
                            DebugLog.debug("mtest", "--点击下载的这个app之前存在且大于10分钟，重置时间 ");
                        }
                        // Package details are read from the APK only while the entry's package
                        // name is empty; once it is set, this block is skipped.
                        if (TextUtils.isEmpty(entry.getPackageName())) {//包名为空，再设置
                            try {
                                PackageManager pm = BaseApplication.getContext().getPackageManager();
                                PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                                if (info != null) {
                                    ApplicationInfo appInfo = info.applicationInfo;
                                    // Pointing both source dirs at the APK lets loadLabel and
                                    // loadIcon read resources from the archive, which is not
                                    // installed.
                                    appInfo.sourceDir = apkPath;
                                    appInfo.publicSourceDir = apkPath;
                                    String appLabel = appInfo.loadLabel(pm).toString();
                                    entry.setAppLabel(appLabel);
                                    String pkg = appInfo.packageName; // 得到安装包名称；
                                    entry.setPackageName(pkg);
                                    Drawable ico = appInfo.loadIcon(pm);
                                    DebugLog.debug("mtest", " 头条ad app下载完成 添加包名： " + pkg + "  adAppName: " + appName + " size: " + ico);
                                    if (ico != null) {
                                        // When the files path has no trailing separator, the logo
                                        // goes to <filesDir>/applogo/<label>.png. The file is
                                        // written only if it does not exist yet.
                                        String logofilePath = BaseApplication.getContext().getFilesDir().getPath();
                                        if (!logofilePath.endsWith(File.separator)) {
                                            logofilePath = logofilePath + File.separator + "applogo" + File.separator;
                                        }
                                        File logoDir = new File(logofilePath);
                                        if (!logoDir.exists()) {
                                            logoDir.mkdirs();
                                        }
                                        File logoFile = new File(logofilePath, appLabel + ".png");
                                        entry.setLogoPath(logoFile.getAbsolutePath());// 填入应用logo图片的绝对路径
                                        if (!logoFile.exists()) {
                                            DebugLog.debug("mtest", " tt logoFile save : " + logoFile.getPath());
                                            ImageUtils.saveDrawable(ico, logoFile.getPath(), Bitmap.CompressFormat.PNG);
                                        }
                                    }
                                    isChanged = true;
                                }
                            } catch (Exception e) {
                                // Any failure while parsing the APK or saving the icon is printed
                                // and ignored, so the new entry below is still saved.
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    if (isChanged) {
                        DebugLog.debug("mtest", " --downloadApkSet:  " + downloadApkSet);
                    }
                }
                if (downloadApkSet.isEmpty()) {
                    downloadApkSet = new LinkedHashSet<AdAppEntry>();
                }
                // A new entry is added on every call, in both the active and finished cases,
                // besides any existing entry updated above.
                downloadApkSet.add(appEntry);
                CommonSettings.getInstance().savePendingApps(downloadApkSet);
            }
        });
    }

    @Override
    public void bindAdView(View container, final NativeAdInteractionListener listener) {

        // Only ViewGroup containers can be registered. For any other view, nothing is registered
        // and the listener never receives a callback.
        if (!(container instanceof ViewGroup)) {
            return;
        }
        List<View> creativeViews = new ArrayList<>();
        // Every view in the container's tree, the container included, is registered as a creative
        // view, while the container alone is the click view.
        collectViews(container, creativeViews);

        List<View> clickViews = new ArrayList<>(1);
        clickViews.add(container);
        vfObject.registerViewForInteraction((ViewGroup) container, creativeViews, clickViews, new TTNtObject.AdInteractionListener() {
            @Override
            public void onClicked(View view, TTNtObject ad) {
                if (listener != null) {
                    // In all three callbacks, the app listener receives null instead of the SDK ad
                    // object.
                    listener.onAdClicked(view, null);
                }
            }

            @Override
            public void onCreativeClick(View view, TTNtObject ad) {
                if (listener != null) {
                    listener.onCreativeClick(view, null);
                }

            }

            @Override
            public void onShow(TTNtObject ad) {
                if (listener != null) {
                    listener.onAdShow(null);
                }
            }
        });


    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 遍历容器下所有的view
     *
     * @param view  ViewGroup对象
     * @param views List对象
     */
    private void collectViews(View view, List<View> views) {
        // Walks the tree depth-first, parent before children. For example, a container holding a
        // TextView and a LinearLayout with one ImageView yields container, TextView, LinearLayout,
        // ImageView.
        if (view == null || views == null) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                collectViews(viewGroup.getChildAt(i), views);
            }
        }
    }


    private boolean isImageValid(TTImage image) {
        return image != null && image.isValid();
    }

    @Override
    public String getSdkPackage() {
        return "com.tt.ad";
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

}

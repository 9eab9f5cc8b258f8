/*
 * Runs a photo scan screen. It binds a PhotoAdapter to the host's RecyclerView and runs a
 * FaceDetector whose callbacks store photos in a PhotoRepository. Every list redraw goes through
 * messages on a main-thread Handler, so bursts of detector and scroll events collapse into a few
 * adapter updates. The scanState field chooses what the list shows: loading, error or
 * no-permission placeholders from ResultBuilder, or repository photos built into result rows. The
 * Context passed in must implement ScanHost and be an Activity. start() should run before scanning
 * so the adapter and listeners are bound, and destroy() stops the detector and drops queued
 * messages.
 */
package com.special.picturerecovery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.adapter.PhotoAdapter;
import com.special.picturerecovery.data.PhotoFactory;
import com.special.picturerecovery.data.PhotoItem;
import com.special.picturerecovery.data.Photo;
import com.special.picturerecovery.data.PhotoRepository;
import com.special.picturerecovery.data.ResultBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanController {

    /**
     * Read and write storage permissions are requested together, but hasStoragePermission checks
     * only the read permission.
     */
    private static String[] storagePermissions = {Manifest.permission
            .READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE};
    private Context context;
    private PhotoAdapter adapter;
    // * 扫描结果
    private PhotoRepository repository;

    // * 扫描功能
    private FaceDetector faceDetector;
    private ScanHost host;

    // * 扫描结果加工成数组适配器需要的item
    private ResultBuilder resultBuilder;

    // * 滚动监听
    private ScrollMonitor scrollMonitor;

    // * 扫描状态
    private int scanState = 5;

    // * activity销毁标志
    private boolean active = true;
    /**
     * Count of face photos stored by saveSelected; onFacesFound compares it with 30 to choose how
     * soon the list body is redrawn.
     */
    private volatile int selectedCount;
    /**
     * Running total of detected photos. saveDetected raises it and each finished delete lowers it
     * by one; updateCounts copies it into ResultBuilder as the total.
     */
    private volatile int foundCount;
    /**
     * Guards the read-modify-write of foundCount, which runs both in detector callbacks and in
     * repository delete callbacks.
     */
    private final Object countLock = new Object();

    private List<String> pendingPaths = new ArrayList<>();

    /**
     * Bound to the main looper, so every adapter and host update made from these messages runs on
     * the UI thread, whichever thread sent the message.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // DELAY_SHOW_SCROLL rebuilds the body for the current scanState, REFRESHE_EMPTY
                // passes scanState to the host, and DELAY_NOTIFY recomputes counts and rebuilds
                // the adapter items.
                case UIHandler.DELAY_SHOW_SCROLL:
                    updateEmptyState();
                    break;
                case UIHandler.REFRESHE_EMPTY:
                    host.showScanState(scanState);
                    break;
                case UIHandler.DELAY_NOTIFY:
                    refreshAdapter();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copy of scanState taken when a scroll begins. onScrolled schedules a follow-up update only
     * if a scan was running (state 1) at that moment.
     */
    private int scrollState = UIHandler.SCROLLING_STOP;
    int extraPhotoSize = 0;

    /**
     * The context is cast to ScanHost here, so a Context that does not implement it throws
     * ClassCastException. delayInit is passed to the PhotoRepository unchanged.
     */
    public ScanController(Context context, boolean delayInit) {
        this.context = context;
        adapter = new PhotoAdapter(this, context);
        host = (ScanHost) context;
        repository = new PhotoRepository(delayInit);
        faceDetector = new FaceDetector();
        resultBuilder = new ResultBuilder(context);
        scrollMonitor = new ScrollMonitor();
    }

    /**
     * Pushes the latest counts and section into ResultBuilder before building items, so the new
     * list reflects them. On any exception the trace is printed and the adapter keeps its old
     * items.
     */
    private void refreshAdapter() {
        try {
            updateCounts();
            adapter.setItems(resultBuilder.buildItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the adapter before any items are set. When read access is missing it switches to state
     * 4, so the next line shows the no-permission items; otherwise the initial state 5 shows
     * loading items.
     */
    public void start() {
        adapter.bindRecyclerView(host.getRecyclerView());
        // 如果没有权限，那么走到这里，显示没有权限的ui提示
        if (!hasStoragePermission()) {
            scanState = 4;
            uiHandler.sendEmptyMessage(UIHandler.REFRESHE_EMPTY);
        }
        updateEmptyState();
        // 滚动监听，滚动逻辑基本都是发消息，然后更新空白也，然后更新adapter
        scrollMonitor.attach(host.getRecyclerView(), new ScrollMonitor.ScrollListener() {
            @Override
            public void onScrollStart() {
                Logger.log("anna", "--------------开始滚动");
                // A new scroll cancels a pending delayed update so the list body is not replaced
                // mid-scroll.
                uiHandler.removeMessages(UIHandler.DELAY_SHOW_SCROLL);
                scrollState = scanState;
            }

            @Override
            public void onScrolled(long duration) {
                Logger.log("anna", "--------------停止滚动滚动，滚动时长：" + duration);

                // 滚动的时候，每隔一段时间去更新一下空白页
                if (scrollState == 1) {
                    // 如果滚动时间大于3秒，那么等0.5秒看看要不要更新
                    if (duration >= 3000) {
                        // scheduleScroll drops these delayed requests if another scroll has
                        // already started, and keeps an update that is already queued instead of
                        // adding a second one.
                        scheduleScroll(500);
                    } else {
                        // 如果滚动时间小于3秒，那么等2秒看看要不要更新
                        scheduleScroll(2000);
                    }
                }
            }
        });
        // 这个adapter其实在之前已经创建好了。这里只是注册回调
        adapter.setListener(new PhotoAdapter.AdapterListener() {
            // A single timestamp shared by all items, so a tap on a different photo inside the
            // one-second window is also ignored.
            private long lastClickTime = 0;

            @Override
            public void onStateChanged(int oldState, int newState) {
                // 状态更新了，那么scheduleScroll可以不用等，立即执行
                scheduleScroll(0);
                uiHandler.sendEmptyMessage(UIHandler.REFRESHE_EMPTY);
            }

            @Override
            public void onRefresh() {
                scheduleScroll(0);
            }

            @Override
            public void onRequestPermission() {
                // 请求权限
                requestPermission();
            }

            @Override
            public void onItemLongClick(Photo item) {
            }

            @Override
            public void onItemClick(Photo item) {
                // 1秒内的重复点击忽略
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                Logger.log("anna", item.getDescription());
                // Opens the preview with request code 4343. When it returns an intent with that
                // code, onActivityResult deletes the previewed photo from the repository and from
                // storage.
                PhotoPreviewActivity.start((Activity) context, item.getFile().getPath(), item.previewExtra, 4343);
            }
        });
    }

    // 开始扫描
    public void startFaceDetection() {

        // Set before the detector starts so the updateEmptyState call at the end loads repository
        // items instead of the loading placeholder.
        scanState = 1;
        faceDetector.start(host.getContext(), new FaceDetector.Callback() {
            @Override
            public void onStart() {
                // Each callback returns early after destroy(), so a late detector callback does
                // not touch the released repository or adapter.
                if (!isActive()) {
                    return;
                }
                scanState = 1;
                scheduleRefresh();
                scheduleScroll(0);
                uiHandler.sendEmptyMessage(UIHandler.REFRESHE_EMPTY);
            }

            @Override
            public void onProgress(@NonNull List<FaceInfo.Face> faces, float progress) {
                if (!isActive()) {
                    return;
                }
                scanState = 1;
                saveDetected(faces);
                scheduleRefresh();
                // Below 30 found photos the body is redrawn after 200 ms, then after
                // DELAY_SHOW_SCROLL_30_PICS (3000 ms). scheduleScroll keeps only the first pending
                // request, so a burst of progress callbacks yields at most one redraw per window.
                if (foundCount < 30) {
                    scheduleScroll(200);
                } else {
                    scheduleScroll(UIHandler.DELAY_SHOW_SCROLL_30_PICS);
                }
            }

            @Override
            public void onFacesFound(List<FaceInfo.Face> selected) {
                if (!isActive()) {
                    return;
                }
                saveSelected(selected);
                scheduleRefresh();
                // Unlike onProgress, fewer than 30 face photos redraw at once with delay 0, which
                // also replaces any pending delayed redraw.
                if (selectedCount < 30) {
                    scheduleScroll(0);
                } else {
                    scheduleScroll(UIHandler.DELAY_SHOW_SCROLL_30_PICS);
                }
                Logger.log("FaceDetectorManager", "人物照片数量：" + selected.size());
            }

            @Override
            public void onFinish() {
                if (!isActive()) {
                    return;
                }
                // State 2 marks completion, so updateEmptyState shows the empty list when the
                // repository has no photos.
                scanState = 2;
                scheduleRefresh();
                uiHandler.sendEmptyMessage(UIHandler.REFRESHE_EMPTY);
                scheduleScroll(0);
            }

            @Override
            public void onError(Exception e) {
                if (!isActive()) {
                    return;
                }
                // State 3 makes the next DELAY_SHOW_SCROLL show ResultBuilder's error items
                // instead of repository data.
                scanState = 3;
                uiHandler.sendEmptyMessage(UIHandler.REFRESHE_EMPTY);
                scheduleScroll(0);
                Logger.log("FaceDetectorManager", e.getMessage());
            }
        });
        updateEmptyState();
    }

    /**
     * Sends DELAY_NOTIFY only when none is queued, so many callbacks that arrive before the main
     * thread runs lead to one adapter rebuild.
     */
    private synchronized void scheduleRefresh() {
        if (!uiHandler.hasMessages(UIHandler.DELAY_NOTIFY)) {
            uiHandler.sendEmptyMessage(UIHandler.DELAY_NOTIFY);
        }
    }

    /**
     * 更新空白页：delay为0时立即更新；否则在没有滚动、也没有待处理的更新消息时延时更新
     *
     * @param delay 延时时间
     */
    private synchronized void scheduleScroll(long delay) {
        // A zero delay replaces any queued delayed update with an immediate one, even while the
        // list is scrolling.
        if (delay == 0) {
            uiHandler.removeMessages(UIHandler.DELAY_SHOW_SCROLL);
            uiHandler.sendEmptyMessage(UIHandler.DELAY_SHOW_SCROLL);
        } else {
            // Nonzero delays are dropped while the list scrolls. onScrolled may reschedule one
            // when the scroll stops.
            if (scrollMonitor.isScrolling()) {
                return;
            }
            if (!uiHandler.hasMessages(UIHandler.DELAY_SHOW_SCROLL)) {
                uiHandler.sendEmptyMessageDelayed(UIHandler.DELAY_SHOW_SCROLL, delay);
            }
        }
    }

    /**
     * States 3, 4 and 5 show fixed placeholder lists. Any other state asks the repository for
     * items, and the result is posted to uiHandler before it touches the adapter.
     */
    private void updateEmptyState() {
        if (scanState == 3) {
            Logger.log("anna", "扫描异常");
            adapter.setItems(resultBuilder.getErrorItems());
        } else if (scanState == 4) {
            Logger.log("anna", "没有权限");
            adapter.setItems(resultBuilder.getNoPermissionItems());
        } else if (scanState == 5) {
            Logger.log("anna", "展示loading");
            adapter.setItems(resultBuilder.getLoadingItems());
        } else {
            repository.loadItems(host.getContext(), getTotalCount(), getFaceCount(),
                    new PhotoRepository.RepositoryCallback<List<PhotoItem>>() {
                        @Override
                        public void onResult(final List<PhotoItem> photos) {
                            // 主线程去刷新adapter中的数据
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isActive()) {
                                        return;
                                    }
                                    List<PhotoItem> items;
                                    if (photos != null && !photos.isEmpty()) {
                                        //有数据，显示
                                        Logger.log("anna", "扫描有数据");
                                        items = resultBuilder.buildResultItems(photos);
                                    } else {
                                        // With no photos, only a finished scan (state 2) shows the
                                        // empty list; while scanning, loading items stay on
                                        // screen.
                                        if (scanState == 2) {
                                            items = resultBuilder.getEmptyItems();
                                            Logger.log("anna", "扫描完成没有数据");
                                        } else {
                                            items = resultBuilder.getLoadingItems();
                                            Logger.log("anna", "展示loading11111");
                                        }
                                    }
                                    adapter.setItems(items);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Adds the whole batch to foundCount before storing anything; for example, a batch of 3 raises
     * the total by 3 first. headPath is overwritten only when the face record carries one.
     */
    private synchronized void saveDetected(List<FaceInfo.Face> photos) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        synchronized (countLock) {
            foundCount += photos.size();
        }
        for (FaceInfo.Face photo : photos) {
            Photo p = PhotoFactory.create(photo.getFile().getAbsolutePath());
            String headPath = photo.getHeadPath();
            if (headPath != null) {
                p.headPath = headPath;
            }
            p.previewExtra = photo.getPreviewExtra();
            p.hasFace = photo.hasFace();
            p.isSocial = photo.getCategory() == FaceInfo.Category.SOCIALITY;
            repository.addPhoto(p);
        }

    }

    /**
     * Stores only non-null records that have a face, and selectedCount grows by one for each
     * stored photo. Unlike saveDetected, it leaves foundCount and previewExtra untouched.
     */
    private synchronized void saveSelected(List<FaceInfo.Face> photos) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        for (FaceInfo.Face photo : photos) {
            if (photo != null && photo.hasFace()) {
                Photo p = PhotoFactory.create(photo.getFile().getAbsolutePath());
                String headPath = photo.getHeadPath();
                if (headPath != null) {
                    p.headPath = headPath;
                }
                p.hasFace = photo.hasFace();
                if (p.hasFace) {
                    selectedCount++;
                }
                p.isSocial = photo.getCategory() == FaceInfo.Category.SOCIALITY;
                repository.addFacePhoto(p);
            }
        }
    }

    /**
     * Section 1 is set while the detector scans and 2 while it only detects; 0 is set once
     * scanState is no longer 1. If the state is 1 but the detector is doing neither, the previous
     * section stays.
     */
    private synchronized void updateCounts() {
        resultBuilder.setTotalCount(foundCount);//更新总数
        if (scanState == 1) {
            if (faceDetector.isScanning()) {
                resultBuilder.setSection(1);
            } else {
                if (faceDetector.isDetecting()) {
                    resultBuilder.setSection(2);
                }
            }
        } else {
            resultBuilder.setSection(0);
        }
    }

    @NonNull
    public PhotoItem getItem(int position) {
        return adapter.getItem(position);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    private boolean isActive() {
        return active;
    }

    public void destroy() {
        active = false;
        faceDetector.stop();
        uiHandler.removeMessages(UIHandler.DELAY_SHOW_SCROLL);
        uiHandler.removeMessages(UIHandler.REFRESHE_EMPTY);
        uiHandler.removeMessages(UIHandler.DELAY_NOTIFY);
        if (repository != null) {
            repository.release();
        }
        if (adapter != null) {
            adapter.release();
        }
        ScanCache.getInstance().clear();
    }

    public void onStop() {
    }

    /**
     * Reads the repository again with the current counts and keeps only Photo entries whose
     * selected flag is set. Returns null, not an empty list, when the repository returns null.
     */
    public synchronized List<Photo> getSelectedItems() {
        List<Photo> photos = new ArrayList<>();
        List<PhotoItem> src = repository.getItems(host.getContext(), getTotalCount(),
                getFaceCount());
        if (src == null) {
            return null;
        }
        for (PhotoItem photo : src) {
            if (photo instanceof Photo && ((Photo) photo).selected) {
                photos.add((Photo) photo);
            }
        }
        return photos;
    }

    /**
     * Based on the repository count for the current total, not on what the adapter is showing.
     */
    public boolean isEmpty() {
        return repository.getCount(host.getContext(), getTotalCount()) == 0;
    }

    public int getFaceCount() {
        return resultBuilder.getFaceCount();
    }

    public int getTotalCount() {
        return resultBuilder.getTotalCount();
    }

    public void checkPermissionAndScan() {
        if (hasStoragePermission()) {
            startFaceDetection();
        } else {
            requestPermission();
        }
    }

    /**
     * Below Android 6.0 the permissions are granted at install, so the check passes; on newer
     * versions only READ_EXTERNAL_STORAGE is checked.
     */
    public boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ActivityCompat.checkSelfPermission(host.getContext(), Manifest.permission
                        .READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 1234 must match the check in onRequestPermissionsResult, and the host Activity
     * must forward its result there for scanning to start.
     */
    public void requestPermission() {
        ActivityCompat.requestPermissions(((Activity) host.getContext()), storagePermissions, 1234);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        // Scanning starts only if read permission is now granted; a refusal leaves the
        // no-permission state in place.
        if (requestCode == 1234) {
            if (hasStoragePermission()) {
                startFaceDetection();
            }
        }
    }

    /**
     * After the repository removes the entry, foundCount drops by one, and the counts, adapter
     * items, body and host state are all refreshed. Nothing changes if the controller was
     * destroyed in the meantime.
     */
    private void deletePhoto(Photo photo) {
        repository.removePhoto(photo, new PhotoRepository.RepositoryCallback<Photo>() {
            @Override
            public void onResult(Photo content) {
                if (!isActive()) {
                    return;
                }
                synchronized (countLock) {
                    foundCount--;
                }
                updateCounts();
                uiHandler.sendEmptyMessage(UIHandler.DELAY_NOTIFY);
                scheduleScroll(0);
                uiHandler.sendEmptyMessage(UIHandler.REFRESHE_EMPTY);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 4342 redraws the body at once even when no data is returned, then adds the returned
        // extra_photo_size (0 if absent) to extraPhotoSize.
        if (requestCode == 4342) {
            scheduleScroll(0);
            if (intent == null) {
                return;
            }
            extraPhotoSize += intent.getIntExtra("extra_photo_size", 0);
        } else if (requestCode == 4343 && intent != null) {
            // A Photo built from the returned path lets the repository entry be removed. The file
            // on storage is deleted here as well. A back press returns no intent and deletes nothing.
            Photo photo = PhotoFactory.create(intent.getStringExtra("result_image_path"));
            deletePhoto(photo);
            // 删除文件
            File file = photo.getFile();
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Holds the message ids and delays used by uiHandler. The three ids must stay distinct because
     * hasMessages and removeMessages match on msg.what.
     */
    private static class UIHandler {

        public static final int SCROLLING_STOP = 1;
        public static final int DELAY_SHOW_SCROLL = 2004;
        public static final int REFRESHE_EMPTY = 2005;
        public static final int DELAY_NOTIFY = 2006;

        /**
         * Delay in milliseconds used once 30 or more photos have been found or selected.
         */
        private static final int DELAY_SHOW_SCROLL_30_PICS = 3000;
    }
}

/*
 * Walks external storage on its own thread for jpg, jpeg and png files outside hidden folders. It
 * then decodes each at most 1024 pixels on its longer side and runs the platform face detector on
 * it, cutting a head image into ScanCache's folder when a face is found. The Callback hears
 * results on that thread every ten decoded images. The volatile flags give the current phase to
 * other threads, and stop cuts both phases short and suppresses onFinish.
 */
package com.special.picturerecovery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Environment;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Scans the device's storage for images on a background thread (scanning), then looks for faces
 * in each with the platform's android.media.FaceDetector (detecting), reporting them in batches.
 */
public class FaceDetector {
    private static final int MAX_FACES = 5;
    // Longer side an image is decoded at for detection.
    private static final int DETECT_SIDE = 1024;
    /**
     * Counts decoded images per onProgress; files that fail to decode do not count toward it.
     */
    private static final int BATCH = 10;
    /**
     * Matched against the lowercased full path, so e.g. /sdcard/Tencent/a.jpg counts as social.
     */
    private static final String[] SOCIAL_FOLDERS = {"/tencent/", "/weixin/", "/weibo/", "/whatsapp/"};

    /**
     * Every method runs on the scanning thread, not on the thread that called start.
     */
    public interface Callback {
        void onStart();

        void onProgress(@NonNull List<FaceInfo.Face> faces, float progress);

        void onFacesFound(List<FaceInfo.Face> faces);

        void onFinish();

        void onError(Exception e);
    }

    private volatile boolean scanning;
    private volatile boolean detecting;
    private volatile boolean stopped;

    public void start(final Context context, final Callback callback) {
        // Set before the thread starts, so isScanning is already true when start returns and a
        // former stop is undone.
        stopped = false;
        scanning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                scan(context, callback);
            }
        }, "FaceDetector").start();
    }

    private void scan(Context context, Callback callback) {
        Exception error = null;
        try {
            callback.onStart();
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                throw new IOException("external storage is not mounted");
            }
            List<File> files = new ArrayList<>();
            // Gathered in full first so that progress has a known total.
            collect(Environment.getExternalStorageDirectory(), files);
            scanning = false;
            detecting = true;
            List<FaceInfo.Face> batch = new ArrayList<>();
            List<FaceInfo.Face> selected = new ArrayList<>();
            for (int i = 0; i < files.size() && !stopped; i++) {
                FaceInfo.Face face = detect(context, files.get(i));
                if (face != null) {
                    batch.add(face);
                    if (face.hasFace()) {
                        selected.add(face);
                    }
                }
                // The last index flushes a partial batch, which may be empty; with no files at all
                // the loop never runs, no onProgress is sent and onFinish follows. Example: 25
                // decodable files report progress 0.4, 0.8 and 1.0.
                if (batch.size() == BATCH || i == files.size() - 1) {
                    callback.onProgress(batch, (i + 1f) / files.size());
                    if (!selected.isEmpty()) {
                        callback.onFacesFound(selected);
                    }
                    // Fresh lists rather than clear(), as the callback may keep the ones it was
                    // given.
                    batch = new ArrayList<>();
                    selected = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            error = e;
        }
        scanning = false;
        detecting = false;
        if (error != null) {
            callback.onError(error);
        } else if (!stopped) {
            callback.onFinish();
        }
    }

    /**
     * Depth-first; folders that listFiles cannot read give null and are skipped. After stop every
     * remaining entry is skipped, so the recursion unwinds without more work.
     */
    private void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (stopped || name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, files);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(child);
            }
        }
    }

    /**
     * Null when the file holds no image the platform can decode.
     */
    private FaceInfo.Face detect(Context context, File file) throws IOException {
        Bitmap bitmap = decode(file.getPath(), DETECT_SIDE, Bitmap.Config.RGB_565);
        if (bitmap == null || bitmap.getWidth() < 2) {
            return null;
        }
        // The platform's detector takes RGB_565 bitmaps of even width.
        int width = bitmap.getWidth() & ~1;
        // E.g. a width of 1023 is cropped to 1022 columns.
        if (width != bitmap.getWidth()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight());
        }
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(width, bitmap.getHeight(), MAX_FACES).findFaces(bitmap, found);
        String headPath = count > 0 ? saveHead(bitmap, found[0], file) : null;
        String extra = context.getString(R.string.picturerecovery_preview_extra,
                Formatter.formatShortFileSize(context, file.length()), count);
        String path = file.getPath().toLowerCase(Locale.ROOT);
        FaceInfo.Category category = FaceInfo.Category.OTHER;
        for (String folder : SOCIAL_FOLDERS) {
            if (path.contains(folder)) {
                category = FaceInfo.Category.SOCIALITY;
            }
        }
        // hasFace follows the detector count, so it can be true while headPath is null.
        return new FaceInfo.Face(file, headPath, extra, count > 0, category);
    }

    /**
     * Cuts a square around the face, three eye distances wide, into the scan's cache folder.
     */
    private String saveHead(Bitmap bitmap, android.media.FaceDetector.Face face, File file) throws IOException {
        PointF mid = new PointF();
        face.getMidPoint(mid);
        // Example: eyes 40 pixels apart give half 60, a 120-pixel square around their midpoint.
        int half = (int) (face.eyesDistance() * 1.5f);
        Rect rect = new Rect((int) mid.x - half, (int) mid.y - half, (int) mid.x + half, (int) mid.y + half);
        // intersect clips rect in place to the bitmap, so a face near an edge gets a smaller crop;
        // no overlap at all gives null.
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        Bitmap head = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        // Named by the path's hash, so rescanning a photo overwrites its earlier head.
        File out = new File(ScanCache.getInstance().getDir(), Integer.toHexString(file.getPath().hashCode()) + ".jpg");
        // A write failure propagates out of detect and scan, ending the whole scan with onError.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            head.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return out.getPath();
    }

    /**
     * Decodes the image at path at most maxSide pixels on its longer side; null if it is none.
     */
    public static Bitmap decode(String path, int maxSide, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The bounds-only pass leaves these non-positive when the file is no decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // inSampleSize doubles until the longer side divided by it fits maxSide. Example:
        // 4000x3000 with maxSide 1024 tries 4000, 2000, then 1000, so the sample is 4 and about
        // 1000x750 is decoded.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(path, options);
    }

    public void stop() {
        // Only sets the flag; the worker sees it at its next check.
        stopped = true;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isDetecting() {
        return detecting;
    }
}

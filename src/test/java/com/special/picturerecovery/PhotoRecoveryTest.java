/*
 * Runs the photo recovery screen end to end. It writes real image files to Robolectric's external
 * storage, starts the activity through its launcher entry, waits for the background scan, and
 * reads the state label and the list rows. Tests cover a missing storage permission, which files
 * the scan counts, empty and unmounted storage, and deleting a photo from the preview screen. The
 * scan runs on a thread named FaceDetector and posts its results to the main looper, so every
 * check first joins that thread and then idles the looper.
 */
package com.special.picturerecovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PhotoRecoveryTest {
    /**
     * The two storage permissions the screen requests; assertArrayEquals also checks their order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    /** A real image file on the device's storage. */
    private static File image(String path) throws IOException {
        // Files go under the shadowed external storage directory that the scan reads. mkdirs
        // creates folders such as DCIM/Camera first.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // A blank 40 by 30 image, encoded as png for a .png path and as jpeg otherwise, so each
        // file decodes as a real image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), path.endsWith(".png") ? "png" : "jpg", file);
        return file;
    }

    /** Starts the screen from its own launcher entry. */
    private PhotoRecoveryActivity launch(boolean granted) {
        // Storage must be mounted for the scan to succeed. Only the unmounted test changes this
        // afterwards.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (granted) {
            shadowOf(app).grantPermissions(STORAGE);
        }
        // Resolving through the launcher query checks that the activity is declared as a launcher
        // entry. If no entry matches, the AssertionError fails the test.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.name.equals(PhotoRecoveryActivity.class.getName())) {
                intent.setClassName(app, info.activityInfo.name);
                return Robolectric.buildActivity(PhotoRecoveryActivity.class, intent).setup().get();
            }
        }
        throw new AssertionError("no launcher entry");
    }

    private static String state(Activity activity) {
        return ((TextView) activity.findViewById(R.id.picturerecovery_state)).getText().toString();
    }

    /** Lets the background scan end, then runs what it posted to the main looper. */
    private static void waitFor(Activity activity, String state) throws InterruptedException {
        // Joining each FaceDetector thread for up to ten seconds lets the scan finish before its
        // results are read.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("FaceDetector")) {
                thread.join(10000);
            }
        }
        // Five seconds of fake time run the posted results and any delayed UI updates before the
        // label is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(state, state(activity));
    }

    /** The text of each row the list shows, photo names sorted after the first row. */
    private static List<String> rows(PhotoRecoveryActivity activity) {
        // Only child views that are attached are read, so the rows are the ones laid out on
        // screen.
        RecyclerView list = activity.getRecyclerView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A state row holds a state text and a photo row holds a name, so each row yields one
            // string.
            TextView text = list.getChildAt(i).findViewById(R.id.picturerecovery_state_text);
            if (text == null) {
                text = list.getChildAt(i).findViewById(R.id.picturerecovery_photo_name);
            }
            rows.add(text.getText().toString());
        }
        // The first row, a state or summary, stays in place. The photo names after it are sorted
        // because scan order is not fixed, e.g. [summary, b.jpg, a.jpg] becomes [summary, a.jpg,
        // b.jpg].
        if (rows.size() > 1) {
            rows.subList(1, rows.size()).sort(null);
        }
        return rows;
    }

    /**
     * Finds a photo row by its exact name so the test can click it.
     */
    private static View row(PhotoRecoveryActivity activity, String text) {
        RecyclerView list = activity.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.picturerecovery_photo_name);
            if (name != null && name.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void withoutPermissionShowsNoPermissionAsksAndScansOnceGranted() throws Exception {
        image("DCIM/Camera/a.jpg");
        PhotoRecoveryActivity activity = launch(false);
        // Without a grant, idling runs the launch work: the label and the single row show the
        // missing permission, and both permissions are requested with code 1234.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("没有存储权限", state(activity));
        assertEquals("[需要存储权限才能扫描照片]", rows(activity).toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1234, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        TextView grant = activity.getRecyclerView().getChildAt(0).findViewById(R.id.picturerecovery_state_button);
        assertEquals("授予权限", grant.getText().toString());
        // The row's button asks again, which records a new request object.
        grant.performClick();
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());

        shadowOf(app).grantPermissions(STORAGE);
        // The callback is called directly after granting; results of 0 equal PERMISSION_GRANTED.
        // The scan then starts and finds the one jpg with 0 face photos.
        activity.onRequestPermissionsResult(1234, STORAGE, new int[]{0, 0});
        waitFor(activity, "扫描完成");
        assertEquals("[扫描完成：共 1 张照片，0 张人物照片, a.jpg]", rows(activity).toString());
    }

    @Test
    public void scanListsTheImagesOnStorageAndFinishes() throws Exception {
        image("DCIM/Camera/a.jpg");
        image("tencent/MicroMsg/WeiXin/b.png");
        image(".thumbnails/c.png");
        // Of these four files the summary counts two. The hidden .thumbnails image and the text
        // file are not listed, and the image under the second path gets a tag prefix in its row.
        new File(Environment.getExternalStorageDirectory(), "notes.txt").createNewFile();
        PhotoRecoveryActivity activity = launch(true);

        waitFor(activity, "扫描完成");
        assertEquals("[扫描完成：共 2 张照片，0 张人物照片, a.jpg, 【社交】b.png]", rows(activity).toString());
        // Permissions are already granted, so no request is made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void finishedScanWithoutImagesShowsEmptyAndUnmountedStorageAnError() throws Exception {
        // Mounted storage with no images ends in the complete state with a single empty row.
        PhotoRecoveryActivity empty = launch(true);
        waitFor(empty, "扫描完成");
        assertEquals("[没有找到照片]", rows(empty).toString());

        // Unmounted storage makes the scan end in an error, with a refresh button on the single
        // row. This activity is built without the launcher intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        PhotoRecoveryActivity failed = Robolectric.buildActivity(PhotoRecoveryActivity.class).setup().get();
        waitFor(failed, "扫描出错");
        assertEquals("[扫描出错，请检查存储是否可用]", rows(failed).toString());
        TextView refresh = failed.getRecyclerView().getChildAt(0).findViewById(R.id.picturerecovery_state_button);
        assertEquals("刷新", refresh.getText().toString());
    }

    @Test
    public void deleteFromThePreviewRemovesTheRowAndTheFile() throws Exception {
        File a = image("DCIM/Camera/a.jpg");
        image("DCIM/Camera/b.jpg");
        PhotoRecoveryActivity activity = launch(true);
        waitFor(activity, "扫描完成");

        // Clicking the row starts the preview for a result with code 4343. The preview built from
        // that intent shows a line ending in zero faces, since the images are blank.
        row(activity, "a.jpg").performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4343, started.requestCode);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, started.intent).setup().get();
        assertTrue(((TextView) preview.findViewById(R.id.picturerecovery_preview_extra)).getText().toString()
                .endsWith("，0 张人脸"));

        // Back from the preview deletes nothing.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // After a cancelled result the file remains and the list keeps the summary plus two
        // photos, three rows in all.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.exists());
        assertEquals(3, rows(activity).size());

        // Delete finishes the preview and sets its result. Passing that code and intent back to
        // the list removes the file and the row, and the summary drops to one photo.
        preview.findViewById(R.id.picturerecovery_preview_delete).performClick();
        assertTrue(preview.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // One second of idling runs the follow-up work that the deletion posts to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(a.exists());
        assertEquals("[扫描完成：共 1 张照片，0 张人物照片, b.jpg]", rows(activity).toString());
    }
}

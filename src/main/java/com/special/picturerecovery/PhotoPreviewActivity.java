/*
 * Started for result with a photo path and its text. The photo is decoded no larger than the
 * screen's longer side, so a large original is never loaded at full size in either orientation.
 * Delete finishes with RESULT_OK carrying the path, while leaving by Back gives the default
 * canceled result.
 */
package com.special.picturerecovery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.special.utils.DeviceUtils;

/**
 * Shows one photo with its preview text. Delete returns the photo's path as "result_image_path"
 * for the caller to delete it.
 */
public class PhotoPreviewActivity extends Activity {
    private static final String EXTRA_PATH = "image_path";
    private static final String EXTRA_PREVIEW = "preview_extra";

    /**
     * The caller receives the deletion in onActivityResult under this requestCode.
     */
    public static void start(Activity activity, String path, String previewExtra, int requestCode) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_PREVIEW, previewExtra);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picturerecovery_preview);
        final String path = getIntent().getStringExtra(EXTRA_PATH);
        int side = Math.max(DeviceUtils.getScreenWidth(this), DeviceUtils.getScreenHeight(this));
        Bitmap bitmap = FaceDetector.decode(path, side, Bitmap.Config.ARGB_8888);
        // An undecodable path leaves the image view as the layout has it.
        if (bitmap != null) {
            ((ImageView) findViewById(R.id.picturerecovery_preview_image)).setImageBitmap(bitmap);
        }
        ((TextView) findViewById(R.id.picturerecovery_preview_extra)).setText(getIntent().getStringExtra(EXTRA_PREVIEW));
        findViewById(R.id.picturerecovery_preview_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("result_image_path", path));
                finish();
            }
        });
    }
}

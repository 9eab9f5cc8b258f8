package com.bykv.vk.openvk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TT ad SDK's native ad (see README): a title, an image, its image mode and
 * interaction type. Registered views report the show on the main thread and their clicks; a click
 * on an ad that downloads an app (interaction type 4) starts the download, which is reported as
 * active and goes no further, as nothing is fetched here.
 */
public class TTNtObject {
    private final Context context;
    private final String title;
    private final int imageMode;
    private final int interactionType;
    private final TTImage image;
    private TTAppDownloadListener downloadListener;

    public TTNtObject(Context context, String title, int imageMode, int interactionType, TTImage image) {
        this.context = context;
        this.title = title;
        this.imageMode = imageMode;
        this.interactionType = interactionType;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return title;
    }

    public TTImage getIcon() {
        return image;
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>(1);
        if (image != null) {
            images.add(image);
        }
        return images;
    }

    public int getImageMode() {
        return imageMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> creativeViews, List<View> clickViews,
                                           final AdInteractionListener listener) {
        for (View view : creativeViews) {
            view.setOnClickListener(v -> {
                listener.onCreativeClick(v, this);
                startDownload();
            });
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                listener.onClicked(v, this);
                startDownload();
            });
        }
        TTVfNative.post(() -> listener.onShow(this));
    }

    private void startDownload() {
        if (interactionType == 4 && downloadListener != null) {
            downloadListener.onDownloadActive(0, 0, new File(context.getCacheDir(), title + ".apk").getPath(), title);
        }
    }

    public interface AdInteractionListener {
        void onClicked(View view, TTNtObject ad);

        void onCreativeClick(View view, TTNtObject ad);

        void onShow(TTNtObject ad);
    }
}

package com.special.picturerecovery.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The photos a scan found, by file, in the order found. Face photos come first in the lists it
 * gives. Callbacks run on the calling thread, outside its lock.
 */
public class PhotoRepository {

    public interface RepositoryCallback<T> {
        void onResult(T content);
    }

    private Map<String, Photo> photos;

    /**
     * With delayInit the store is made on first use.
     */
    public PhotoRepository(boolean delayInit) {
        if (!delayInit) {
            photos = new LinkedHashMap<>();
        }
    }

    private Map<String, Photo> photos() {
        if (photos == null) {
            photos = new LinkedHashMap<>();
        }
        return photos;
    }

    public synchronized void addPhoto(Photo photo) {
        String key = photo.getFile().getPath();
        if (!photos().containsKey(key)) {
            photos().put(key, photo);
        }
    }

    /**
     * Marks a stored photo as a face photo, keeping its other fields, or stores the given one.
     */
    public synchronized void addFacePhoto(Photo photo) {
        Photo stored = photos().get(photo.getFile().getPath());
        if (stored == null) {
            photos().put(photo.getFile().getPath(), photo);
        } else {
            stored.hasFace = true;
            stored.headPath = photo.headPath;
        }
    }

    /**
     * Calls back only when the photo was stored.
     */
    public void removePhoto(Photo photo, RepositoryCallback<Photo> callback) {
        Photo removed;
        synchronized (this) {
            removed = photos().remove(photo.getFile().getPath());
        }
        if (removed != null) {
            callback.onResult(photo);
        }
    }

    public synchronized List<PhotoItem> getItems(Context context, int totalCount, int faceCount) {
        List<PhotoItem> items = new ArrayList<>();
        for (Photo photo : photos().values()) {
            if (photo.hasFace) {
                items.add(photo);
            }
        }
        for (Photo photo : photos().values()) {
            if (!photo.hasFace) {
                items.add(photo);
            }
        }
        return items;
    }

    public void loadItems(Context context, int totalCount, int faceCount,
                          RepositoryCallback<List<PhotoItem>> callback) {
        callback.onResult(getItems(context, totalCount, faceCount));
    }

    public synchronized int getCount(Context context, int totalCount) {
        return photos().size();
    }

    public synchronized void release() {
        photos().clear();
    }
}

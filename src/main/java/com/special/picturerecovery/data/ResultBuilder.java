/*
 * Keeps its last output so that it can be rebuilt. A state method stores a single row and clears
 * photos, while buildResultItems stores the photos and counts the faces among them. buildItems
 * then returns that state row, or a header formatted with section name, total and face count
 * followed by the photos.
 */
package com.special.picturerecovery.data;

import android.content.Context;

import com.special.picturerecovery.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes the list's items: a state row, or a header with the counts and section over the photos.
 * buildItems remakes the last list with the current counts and section.
 */
public class ResultBuilder {
    private final Context context;
    private int totalCount;
    private int faceCount;
    // 0 done, 1 scanning, 2 detecting faces
    private int section;
    /**
     * Empty until a state method runs, so buildItems can return an empty list.
     */
    private List<PhotoItem> stateItems = Collections.emptyList();
    // The last result's photos; null while a state row shows.
    private List<PhotoItem> photos;

    public ResultBuilder(Context context) {
        this.context = context;
    }

    public List<PhotoItem> getLoadingItems() {
        return stateItems(PhotoItem.TYPE_LOADING, R.string.picturerecovery_loading);
    }

    public List<PhotoItem> getEmptyItems() {
        return stateItems(PhotoItem.TYPE_EMPTY, R.string.picturerecovery_empty);
    }

    public List<PhotoItem> getErrorItems() {
        return stateItems(PhotoItem.TYPE_ERROR, R.string.picturerecovery_error);
    }

    public List<PhotoItem> getNoPermissionItems() {
        return stateItems(PhotoItem.TYPE_NO_PERMISSION, R.string.picturerecovery_no_permission);
    }

    private List<PhotoItem> stateItems(int type, int text) {
        // Clearing photos makes buildItems return this state row.
        photos = null;
        stateItems = Collections.singletonList(new PhotoItem(type, context.getString(text)));
        return stateItems;
    }

    public List<PhotoItem> buildResultItems(List<PhotoItem> photos) {
        this.photos = photos;
        // Recounted on each result, skipping non-Photo items: three photos with two faces give
        // faceCount 2, while totalCount stays as setTotalCount left it.
        faceCount = 0;
        for (PhotoItem item : photos) {
            if (item instanceof Photo && ((Photo) item).hasFace) {
                faceCount++;
            }
        }
        return buildItems();
    }

    public List<PhotoItem> buildItems() {
        if (photos == null) {
            return stateItems;
        }
        List<PhotoItem> items = new ArrayList<>();
        // section indexes picturerecovery_sections; a new setSection shows on the next buildItems.
        String sectionName = context.getResources().getStringArray(R.array.picturerecovery_sections)[section];
        items.add(new PhotoItem(PhotoItem.TYPE_HEADER, context.getString(R.string.picturerecovery_result,
                sectionName, totalCount, faceCount)));
        // The header always comes first, then the photos in the given order.
        items.addAll(photos);
        return items;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getFaceCount() {
        return faceCount;
    }
}

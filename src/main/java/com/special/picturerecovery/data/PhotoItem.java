package com.special.picturerecovery.data;

/**
 * One row of the photo list: a photo, the result header, or a state row with its text.
 */
public class PhotoItem {
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_ERROR = 4;
    public static final int TYPE_NO_PERMISSION = 5;

    public final int type;
    public final CharSequence text;

    public PhotoItem(int type, CharSequence text) {
        this.type = type;
        this.text = text;
    }
}

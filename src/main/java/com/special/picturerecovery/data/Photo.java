package com.special.picturerecovery.data;

import java.io.File;

/**
 * A photo found on storage.
 */
public class Photo extends PhotoItem {
    private final File file;
    // Image the row shows: a head cut out of the photo, or the photo itself.
    public String headPath;
    // Text the preview shows under the photo.
    public String previewExtra;
    public boolean hasFace;
    public boolean isSocial;
    public boolean selected;

    public Photo(File file) {
        super(TYPE_PHOTO, file.getName());
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getDescription() {
        return file.getPath() + " hasFace=" + hasFace + " isSocial=" + isSocial;
    }
}

package com.special.picturerecovery.data;

import java.io.File;

public class PhotoFactory {

    /**
     * A photo of the file at path, showing the file itself until a head image is set.
     */
    public static Photo create(String path) {
        Photo photo = new Photo(new File(path));
        photo.headPath = path;
        return photo;
    }
}

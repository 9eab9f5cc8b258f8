package com.special.picturerecovery;

import java.io.File;

/**
 * What a scan learns of one image.
 */
public class FaceInfo {

    /**
     * SOCIALITY: the image lies under a social app's folder.
     */
    public enum Category {
        OTHER, SOCIALITY
    }

    public static class Face {
        private final File file;
        private final String headPath;
        private final String previewExtra;
        private final boolean hasFace;
        private final Category category;

        public Face(File file, String headPath, String previewExtra, boolean hasFace, Category category) {
            this.file = file;
            this.headPath = headPath;
            this.previewExtra = previewExtra;
            this.hasFace = hasFace;
            this.category = category;
        }

        public File getFile() {
            return file;
        }

        /**
         * The head cut out of the image, or null when it shows no face.
         */
        public String getHeadPath() {
            return headPath;
        }

        public String getPreviewExtra() {
            return previewExtra;
        }

        public boolean hasFace() {
            return hasFace;
        }

        public Category getCategory() {
            return category;
        }
    }
}

package com.bykv.vk.openvk;

/**
 * Stand-in for the TT ad SDK's ad image (see README): a size and an address; nothing is fetched.
 */
public class TTImage {
    private final int width;
    private final int height;
    private final String imageUrl;

    public TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** An image has an address and a size. */
    public boolean isValid() {
        return imageUrl != null && imageUrl.length() > 0 && width > 0 && height > 0;
    }
}

package com.bykv.vk.openvk;

/**
 * Stand-in for the TT ad SDK's ad request (see README): the code id, how many ads and the image
 * size the slot accepts; the other options have no effect without the SDK.
 */
public class VfSlot {
    private String codeId;
    private int adCount = 1;
    private int imageWidth;
    private int imageHeight;

    public int getAdCount() {
        return adCount;
    }

    /** Real code ids are numbers; the stand-in has an ad for any such id and none for others. */
    boolean hasAd() {
        return codeId != null && codeId.matches("\\d+");
    }

    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }

    TTImage placeholderImage() {
        return new TTImage(imageWidth, imageHeight, "placeholder://" + codeId + "/image");
    }
}

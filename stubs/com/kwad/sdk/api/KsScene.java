package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's ad request (see README): the position id; the orientation
 * has no effect here.
 */
public class KsScene {
    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}

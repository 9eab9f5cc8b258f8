package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's play options (see README): landscape or not; no effect here.
 */
public class KsVideoPlayConfig {

    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}

package com.bytedance.msdk.api;

/**
 * Stand-in for the TT mediation SDK's video options (see README); they have no effect here.
 */
public class TTVideoOption {

    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}

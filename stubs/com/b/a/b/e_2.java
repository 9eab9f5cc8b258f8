package com.b.a.b;

import android.content.Context;

/**
 * Stand-in for an outside image loader's configuration, under its obfuscated names (see README).
 * Built by a_2: a(int, int) sets the size images are decoded towards, a(downloader) how images are
 * fetched.
 */
public class e_2 {
    final int maxWidth;
    final int maxHeight;
    final com.b.a.b.d.a_2 downloader;

    private e_2(a_2 builder) {
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        downloader = builder.downloader != null ? builder.downloader : new com.b.a.b.d.a_2(builder.context);
    }

    public static class a_2 {
        private final Context context;
        private int maxWidth;
        private int maxHeight;
        private com.b.a.b.d.a_2 downloader;

        public a_2(Context context) {
            this.context = context.getApplicationContext();
        }

        public a_2 a(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            return this;
        }

        public a_2 a(com.b.a.b.d.a_2 downloader) {
            this.downloader = downloader;
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}

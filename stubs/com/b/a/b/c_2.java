package com.b.a.b;

import com.b.a.b.a.e;

/**
 * Stand-in for an outside image loader's display options, under its obfuscated names (see
 * README). Built by a_2: a(boolean) keeps loaded images in memory, b(boolean) asks for a disk
 * cache and d(boolean) for EXIF orientation, which this stand-in does not keep or read; a(e) sets
 * the scale type.
 */
public class c_2 {
    final boolean cacheInMemory;
    final e scaleType;

    private c_2(a_2 builder) {
        cacheInMemory = builder.cacheInMemory;
        scaleType = builder.scaleType;
    }

    public static class a_2 {
        private boolean cacheInMemory;
        private e scaleType = e.EXACTLY;

        public a_2 a(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public a_2 b(boolean cacheOnDisk) {
            return this;
        }

        public a_2 a(e scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public a_2 d(boolean considerExif) {
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}

package com.b.a.b.a;

/**
 * Stand-in for an outside image loader's scale type, under its obfuscated name (see README):
 * EXACTLY decodes an image scaled down towards the loader's target size.
 */
public enum e {
    EXACTLY
}

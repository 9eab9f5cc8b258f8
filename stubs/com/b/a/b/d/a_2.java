package com.b.a.b.d;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for an outside image loader's downloader, under its obfuscated name (see README):
 * opens an http(s) or file URL, or a plain file path.
 */
public class a_2 {
    /**
     * The context is not needed to open these URLs.
     */
    public a_2(Context context) {
    }

    public InputStream a(String uri) throws IOException {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return new URL(uri).openStream();
        }
        return new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
    }
}

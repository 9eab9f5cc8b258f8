package com.b.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for an outside image loader, under its obfuscated names (see README): a() is the one
 * loader, a(config) sets it up, a(uri, view, options) loads the image on a worker thread, decoded
 * towards the configured size, and shows it in the view unless the view was given another image
 * meanwhile.
 */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache = new LruCache<>(16);
    private e_2 config;

    public static d_2 a() {
        return INSTANCE;
    }

    public synchronized void a(e_2 config) {
        if (this.config == null) {
            this.config = config;
        }
    }

    public void a(final String uri, final ImageView view, final c_2 options) {
        if (config == null) {
            throw new IllegalStateException("image loader not set up");
        }
        view.setTag(uri);
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(uri);
                if (bitmap == null) {
                    return;
                }
                if (options.cacheInMemory) {
                    memoryCache.put(uri, bitmap);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode(String uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = config.downloader.a(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            while (config.maxWidth > 0 && bounds.outWidth / (decode.inSampleSize * 2) >= config.maxWidth
                    && bounds.outHeight / (decode.inSampleSize * 2) >= config.maxHeight) {
                decode.inSampleSize *= 2;
            }
            try (InputStream in = config.downloader.a(uri)) {
                return BitmapFactory.decodeStream(in, null, decode);
            }
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader, keyed by the string it passes. Once
 * the summed byte sizes pass 8 MiB, the least recently used bitmaps are evicted.
 */
package com.telriro.adapter;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * In-memory image cache for Volley's ImageLoader, bounded by the bitmaps' byte size.
 */
public class BitmapCache implements ImageLoader.ImageCache {
    private LruCache<String, Bitmap> cache;

    public BitmapCache() {
        cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The size of a bitmap is its row bytes times its height. A 100x100 ARGB_8888
                // bitmap has 400-byte rows, so it costs 40,000 bytes.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}

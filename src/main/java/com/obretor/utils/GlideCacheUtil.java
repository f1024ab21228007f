/*
 * Clears Glide's memory and disk caches through a lazily created shared instance that holds no
 * state of its own.
 */
package com.obretor.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Glide 缓存清理
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        // Checks again inside the lock so two threads arriving together create only one instance.
        if (instance == null) {
            synchronized (GlideCacheUtil.class) {
                if (instance == null) {
                    instance = new GlideCacheUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Clears Glide's memory cache (main thread only) and its disk cache (off the main thread, as
     * Glide requires).
     */
    public void clearImageAllCache(final Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            // Called off the main thread, only the disk cache is cleared and the memory cache is
            // left as it is.
            Glide.get(context).clearDiskCache();
        }
    }
}

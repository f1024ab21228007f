/*
 * Empties the app's internal cache, database and external cache directories, each through
 * deleteChildren. deleteChildren removes a directory's contents but leaves the directory itself in
 * place.
 */
package com.obretor.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /**
     * Deletes everything in /data/data/&lt;package&gt;/cache.
     */
    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /**
     * Deletes every database file of the app (/data/data/&lt;package&gt;/databases).
     */
    public static void cleanDatabases(Context context) {
        // The name only serves to locate the databases directory through its parent; no such file
        // has to exist.
        File databases = context.getDatabasePath("x").getParentFile();
        deleteChildren(databases);
    }

    /**
     * Deletes everything in the app's external cache directory, when external storage is mounted.
     */
    public static void cleanExternalCache(Context context) {
        // Without mounted external storage nothing is deleted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File directory) {
        // A null or non-directory argument is ignored, so callers need not check it.
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] children = directory.listFiles();
        // listFiles gives null on an I/O error.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Empties a subdirectory first, since delete fails on a directory that still has
                // contents; failed deletes are ignored.
                deleteChildren(child);
            }
            child.delete();
        }
    }
}

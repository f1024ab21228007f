/*
 * Writes a bitmap as a JPEG file into the app's cache area and hands back its path for sharing.
 */
package com.obretor.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存（分享用）
 */
public class ImageUtils {

    /**
     * Writes the bitmap as JPEG under the app's external cache directory (the internal cache when
     * there is none) with the given file name and returns its absolute path; null when the write
     * fails. The same name overwrites the earlier file.
     */
    public static String saveBitmap(Bitmap bitmap, Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            // getExternalCacheDir returns null when external storage is unavailable.
            dir = context.getCacheDir();
        }
        // The file name is used as given, so the caller supplies any extension.
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The finally block still closes the stream before this path reaches the caller.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

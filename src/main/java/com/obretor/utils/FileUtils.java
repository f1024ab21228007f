/*
 * Saves a bitmap as a JPEG file in a fixed folder on shared external storage.
 */
package com.obretor.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Writes the bitmap as JPEG to "&lt;external storage&gt;/obretor/&lt;name&gt;.jpg" and returns
     * that file (written or not; a failed write leaves it missing and is logged).
     */
    public static File saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "obretor");
        if (!dir.exists()) {
            // The result is not checked; if the folder cannot be made, opening the stream fails
            // and is only logged.
            dir.mkdirs();
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality; the boolean result of compress is not
            // checked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}

/*
 * Glide runs transform on each loaded bitmap: it draws the source into a smaller pooled bitmap,
 * blurs its pixels in int arrays with boxBlur, and returns the small bitmap. The radius field is
 * the whole configuration, so equals, hashCode and updateDiskCacheKey all depend on it and must
 * change together for Glide to cache each radius separately.
 */
package com.obretor.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture (模糊处理) for header backgrounds. The bitmap is
 * scaled down so the blur radius on it is at most 25 px, then box-blurred three times across and
 * down (close to a gaussian blur); Glide scales the small result up to the target.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.obretor.widgets.BlurTransformation";
    private static final int MAX_RADIUS = 25;
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        // A radius below 1 is raised to 1, so every instance blurs by at least one pixel.
        this.radius = Math.max(1, radius);
    }

    public BlurTransformation(Context context, float radius) {
        this(context, Math.round(radius));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Ceiling of radius / 25: radius 25 gives 1 (no shrink), radius 60 gives 3, so the bitmap
        // is a third as wide and the radius on it is 60 / 3 = 20.
        int sampling = (radius + MAX_RADIUS - 1) / MAX_RADIUS;
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling draws the whole source into the smaller bitmap; the
        // filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int r = Math.max(1, radius / sampling);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Each pass blurs rows from pixels into temp, then columns from temp back into pixels, so
        // after the loop the result is in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, width, height, r, true);
            boxBlur(temp, pixels, width, height, r, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, averaging each channel over 2r+1
     * pixels with the edge pixels repeated.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int span = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            // Seeds the window sum for position 0, with indices below 0 clamped to the first
            // pixel.
            for (int k = -r; k <= r; k++) {
                int p = in[index(line, clamp(k, length), width, horizontal)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] = ((a / span) << 24) | ((red / span) << 16) | ((g / span) << 8) | (b / span);
                // Sliding the window: dropping the pixel at i - r and adding the one at i + r + 1
                // leaves the sum for position i + 1, so each output costs constant time whatever r
                // is.
                int pOut = in[index(line, clamp(i - r, length), width, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, length), width, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}

/*
 * Stand-in for com.youth.banner.loader.ImageLoaderInterface (Banner 1.4.x, not on Maven Central):
 * how a Banner gets a picture into one of its page views; the app supplies it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);
}

/*
 * Stand-in for com.youth.banner.loader.ImageLoader (Banner 1.4.x, not on Maven Central): the base
 * of the app's image loaders; the Banner shows each page in an ImageView.
 */
package com.youth.banner.loader;

import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    public ImageLoader() {
    }
}

/*
 * Scales each gallery item by its distance from the centre, as given by GalleryLayoutManager's
 * fraction.
 */
package com.obretor.tools;

import android.view.View;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

/**
 * Gallery item scaling: the centred card is full size, cards shrink towards 80 % as they move one
 * card away (fraction -1 … 1).
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // Pivots at the item's centre so that shrinking keeps it centred in its slot.
        item.setPivotX(item.getWidth() / 2.f);
        item.setPivotY(item.getHeight() / 2.f);
        // E.g. fraction 0.5 gives 0.9, and ±1 gives 0.8.
        float scale = 1 - 0.2f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}

/*
 * Holds the browse state for an ImageBrowseView. loadImage reads the list and start index from the
 * view's intent and hands them back to the view. setPosition must be called as pages change so
 * that saveImage stores the page on screen. saveImage loads the current URL as a bitmap through
 * Glide and inserts it into MediaStore, toasting the outcome.
 */
package com.obretor.presenter;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obretor.listener.ImageBrowseView;
import com.obretor.utils.Utils;

import java.util.List;

/**
 * 大图浏览的数据：图片列表、当前位置与保存当前图片
 * Data of the image browser: the images and start position from the intent ("images",
 * "position"), the page shown, and saving the shown image to the gallery.
 */
public class ImageBrowsePresenter {
    private ImageBrowseView view;
    private List<String> images;
    private int position;

    public ImageBrowsePresenter(ImageBrowseView view) {
        this.view = view;
    }

    public void loadImage() {
        images = view.getDataIntent().getStringArrayListExtra("images");
        // Without a "position" extra the browser starts at the first image.
        position = view.getDataIntent().getIntExtra("position", 0);
        view.setImageBrowse(images, position);
    }

    /**
     * No range check is done here; saveImage checks the upper bound before use.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * 保存当前图片到相册
     */
    public void saveImage() {
        // Guards against a call before loadImage, a missing "images" extra, and a position past
        // the end of the list; in each case nothing happens and no toast appears.
        if (images == null || position >= images.size()) {
            return;
        }
        Glide.with(view.getMyContext()).asBitmap().load(images.get(position)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // insertImage returns null when the insert fails, which selects the failure toast.
                // The time-based title gives each save its own name.
                String uri = MediaStore.Images.Media.insertImage(view.getMyContext().getContentResolver(), resource,
                        "IMG_" + System.currentTimeMillis(), "");
                if (uri != null) {
                    Utils.showToast(view.getMyContext(), "图片已保存到相册");
                } else {
                    Utils.showToast(view.getMyContext(), "保存失败");
                }
            }
        });
    }
}

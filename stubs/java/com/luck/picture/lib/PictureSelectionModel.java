// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the picker's
// settings. forResult opens the system picker (ACTION_GET_CONTENT) for the chosen kind of media,
// with multiple selection in MULTIPLE mode; the result comes back to the caller's
// onActivityResult and is read with PictureSelector.obtainMultipleResult. The system picker has
// no camera tile, crop, compression, grid or sound settings, so those settings are kept but have
// no effect.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {
    private final Activity mActivity;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private boolean mGif;
    private boolean mCamera = true;
    private boolean mPreviewImage = true;
    private boolean mEnableCrop;
    private boolean mCompress;
    private boolean mSynOrAsy = true;
    private boolean mZoomAnim = true;
    private boolean mClickSound;
    private int mImageSpanCount = 4;
    private int mMinimumCompressSize = 100;
    private int mOverrideWidth;
    private int mOverrideHeight;
    private int mAspectRatioX;
    private int mAspectRatioY;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mImageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        mPreviewImage = previewImage;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        mCamera = camera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        mZoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        mEnableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        mSynOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        mOverrideWidth = width;
        mOverrideHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        mAspectRatioX = x;
        mAspectRatioY = y;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        mGif = gif;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        mClickSound = openClickSound;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        mMinimumCompressSize = size;
        return this;
    }

    public void forResult(int requestCode) {
        boolean single = mSelectionMode == PictureConfig.SINGLE || mMaxSelectNum <= 1;
        PictureSelector.sMaxSelectNum = single ? 1 : Math.max(1, mMaxSelectNum);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mMimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
            if (!mGif) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
            }
        } else if (mMimeType == PictureMimeType.ofAll()) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("*/*");
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        mActivity.startActivityForResult(intent, requestCode);
    }
}

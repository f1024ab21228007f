// Stand-in for PhotoPicker (me.iwf.photopicker.PhotoPagerActivity), opened by PhotoPreview: shows one
// photo at a time from the current item (a tap moves to the next), a long press removes the shown
// photo, and leaving returns RESULT_OK with the remaining photos under
// PhotoPicker.KEY_SELECTED_PHOTOS. Register it in the manifest.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {
    private ArrayList<String> mPhotos;
    private int mCurrent;
    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
        }
        mCurrent = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        mImageView = new ImageView(this);
        mImageView.setBackgroundColor(Color.BLACK);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPhotos.isEmpty()) {
                    // Where the library's pager moves by swiping, a tap here steps to the next
                    // photo and wraps from the last one to the first.
                    mCurrent = (mCurrent + 1) % mPhotos.size();
                    show();
                }
            }
        });
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mCurrent >= 0 && mCurrent < mPhotos.size()) {
                    mPhotos.remove(mCurrent);
                    if (mPhotos.isEmpty()) {
                        finish();
                        return true;
                    }
                    // Removing the last photo wraps to the first: with 3 photos, removing index 2
                    // leaves 2 and 2 % 2 gives 0.
                    mCurrent = mCurrent % mPhotos.size();
                    show();
                }
                return true;
            }
        });
        show();
    }

    private void show() {
        if (mCurrent >= 0 && mCurrent < mPhotos.size()) {
            mImageView.setImageBitmap(BitmapFactory.decodeFile(mPhotos.get(mCurrent)));
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, mPhotos));
        super.finish();
    }
}

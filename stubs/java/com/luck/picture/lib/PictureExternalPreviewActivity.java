// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureExternalPreviewActivity), opened by
// PictureSelector.openExternalPreview: shows the media one at a time from the given position
// (a tap moves to the next), plays a video item through PictureVideoPlayActivity, and on a long
// press saves the shown image into the directory the caller gave. Register it in the manifest.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class PictureExternalPreviewActivity extends Activity {
    static final String EXTRA_MEDIAS = "previewSelectList";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_DIRECTORY = "directory_path";
    static final String EXTRA_THEME = "theme";

    private ArrayList<LocalMedia> mMedias;
    private int mPosition;
    private String mDirectory;
    private ImageView mImageView;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        mMedias = getIntent().getParcelableArrayListExtra(EXTRA_MEDIAS);
        if (mMedias == null) {
            mMedias = new ArrayList<>();
        }
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        mDirectory = getIntent().getStringExtra(EXTRA_DIRECTORY);
        mImageView = new ImageView(this);
        mImageView.setBackgroundColor(Color.BLACK);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMedias.size() > 1) {
                    mPosition = (mPosition + 1) % mMedias.size();
                    show();
                } else {
                    finish();
                }
            }
        });
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                save();
                return true;
            }
        });
        show();
    }

    private void show() {
        if (mPosition < 0 || mPosition >= mMedias.size()) {
            return;
        }
        final LocalMedia media = mMedias.get(mPosition);
        if (PictureMimeType.isVideo(media.getPictureType())) {
            startActivity(new Intent(this, PictureVideoPlayActivity.class).putExtra("video_path", media.getPath()));
            return;
        }
        final int shown = mPosition;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(media.getPath());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shown == mPosition && !isFinishing()) {
                            mBitmap = bitmap;
                            mImageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap load(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            try (InputStream in = new URL(path).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(path);
    }

    private void save() {
        if (mBitmap == null || mDirectory == null) {
            return;
        }
        File dir = new File(mDirectory);
        File out = new File(dir, System.currentTimeMillis() + ".png");
        try {
            dir.mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            Toast.makeText(this, out.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

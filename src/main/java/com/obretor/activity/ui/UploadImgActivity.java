/*
 * Opens the PictureSelector gallery as soon as the view is set up, then passes the chosen images
 * to other screens over EventBus and closes itself. The caller sets the selection limit through
 * the maxSelectNum extra. A confirmed pick posts an UploadImgEvent tagged uploadImg that carries
 * the LocalMedia list; a cancel closes the activity and posts nothing.
 */
package com.obretor.activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.event.UploadImgEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadImgActivity extends BaseMoodActivity {

    ImageView mIvHeaderLeft;
    TextView mTvCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_img;
    }

    @Override
    protected void initView() {
        mTvCenter.setText("上传图片");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // A missing extra allows one image; an extra of 9, for example, lets the user pick up to
        // nine.
        int maxSelectNum = intent.getIntExtra("maxSelectNum", 1);
        // Allows multiple selection from zero up to the limit, shows four columns, permits the
        // camera and GIFs, and compresses images without cropping. The result returns to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(false)
                .glideOverride(200, 200)
                .isGif(true)
                .openClickSound(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // finish only schedules the close, so the lines below still run and post the
                    // selection.
                    finish();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    EventBus.getDefault().post(new UploadImgEvent("uploadImg", "", selectList));
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel also closes this screen, without posting an event; any other result code
            // leaves it open.
            finish();
        }
    }
}

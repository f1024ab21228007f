/*
 * Drives an ID check screen. The user picks a front and a back ID-card photo through
 * PictureSelector, and each pick is uploaded to OSS. The public URL of each upload is stored as
 * faceUrl or backUrl, depending on the shared type field. After a front upload, a handler message
 * starts a server lookup that fills the name and number fields and shows their block, or hides the
 * block when the lookup fails. The confirm button checks both URLs, that block's visibility and
 * both text fields before sending everything for review. Upload and lookup callbacks report back
 * through mHandler message codes.
 */
package com.obretor.activity.Activity2028Version;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.contants.Constants;
import com.obretor.event.MainActivityEvent;
import com.obretor.globals.MyApplication;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MyGradeModel;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 类描述：实名认证
 */
public class RealNameAuthenticationActivity extends BaseMoodActivity {

    /**
     * Which side the next picked photo belongs to, "face" or "back". It is set by the two tile
     * taps and read again when the pick result and the upload callback arrive, so it always
     * reflects the most recent tap.
     */
    private String type = "face";
    /**
     * Public URLs of the uploaded front and back photos. Each stays null until its upload
     * succeeds, and both must be non-empty before confirm will submit.
     */
    private String faceUrl, backUrl;
    /**
     * Holds the URL just built in the upload callback before it is copied into faceUrl or backUrl.
     */
    private String headUrl;

    /**
     * These fields are package-private and not final so that the binding class in this package can
     * assign them in ButterKnife.bind and clear them in unbind.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView mIvImgName;
    EditText mEtName;
    View mViewLine1;
    ImageView mIvImgCode;
    EditText mEtCode;
    View mViewLine2;
    LinearLayout mLlLayoutText;
    ImageView mIvImgFace;
    RelativeLayout mRlLayoutFace;
    ImageView mIvImgBack;
    RelativeLayout mRlLayoutBack;
    TextView mTvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlLayoutFace.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "f4f4f4", "ffffff", 6, 8));
        mRlLayoutBack.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "f4f4f4", "ffffff", 6, 8));
        // Each tile records its side in type before opening the picker, because onActivityResult
        // and the upload callback use that field to decide where the preview and the URL go.
        mRlLayoutFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "face";
                selectPhoto();
            }
        });
        mRlLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "back";
                selectPhoto();
            }
        });
        mTvCenter.setText("暖心师实名认证");
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure with a toast: front
                // URL, back URL, recognised-text block visible, name, ID number. The visibility
                // check matters because handler code 3 hides that block when the front photo could
                // not be read, so a stored faceUrl alone does not pass.
                if (Utils.isNullAndEmpty(faceUrl)) {
                    Utils.showToast(mContext, "请上传身份证正面照");
                    return;
                }
                if (Utils.isNullAndEmpty(backUrl)) {
                    Utils.showToast(mContext, "请上传身份证反面照");
                    return;
                }
                if (View.GONE == mLlLayoutText.getVisibility()) {
                    Utils.showToast(mContext, "请重新上传有效的身份证正面图片");
                    return;
                }
                if (Utils.isNullAndEmpty(mEtName.getText().toString())) {
                    Utils.showToast(mContext, "请填写真实姓名并核实");
                    return;
                }
                if (Utils.isNullAndEmpty(mEtCode.getText().toString())) {
                    Utils.showToast(mContext, "请填写真实身份证号码并核实");
                    return;
                }
                // Disabled before the request so repeated taps cannot send duplicate submissions.
                // Only the error path re-enables it, since success finishes the activity.
                mTvConfirm.setEnabled(false);
                MyGradeModel.getInstance().realNameAuthentication(mContext, mEtName.getText().toString(), mEtCode.getText().toString(), faceUrl, backUrl, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                        Utils.showToast(mContext, "提交审核成功");
                        // The refresh event is posted unless the launching intent's "type" extra
                        // equals "go_system". A missing extra also posts it, because equals is
                        // called on the constant and returns false for null.
                        if (!"go_system".equals(getIntent().getStringExtra("type"))) {
                            EventBus.getDefault().post(new MainActivityEvent("等级考试刷新"));
                        }
                        finish();
                    }

                    @Override
                    public void error(String code, String msg) {
                        Utils.showToast(mContext, msg);
                        // allow another submission after a failed one
                        mTvConfirm.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Opens the gallery for one image, with camera, preview and compression enabled and no
     * cropping. The choice returns in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPhoto() {
        PictureSelector.create(RealNameAuthenticationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .glideOverride(200, 200)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片
                .openClickSound(true)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Created during construction on the main thread, so messages are handled on that looper and
     * may update views. Codes 0 and 1 close the progress dialog with a success or failure toast; 1
     * also refreshes the OSS STS token for later uploads. Code 3 hides the name/number block,
     * which makes confirm refuse. Code 4, sent after a front upload, asks the server to read the
     * card at faceUrl.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //上传成功
            if (msg.what == 0) {
                dismissDialog();
                Utils.showToast(mContext, "上传成功");
            } else if (1 == msg.what) { //上传失败
                dismissDialog();
                Utils.showToast(mContext, "上传失败");
                YeWuBaseUtil.getInstance().initOssStsToken();
            } else if (3 == msg.what) {
                mLlLayoutText.setVisibility(View.GONE);
                dismissDialog();
                Utils.showToast(mContext, "请重新上传有效的身份证正面图片");
            } else if (4 == msg.what) {
                MyGradeModel.getInstance().selectIdCordPictrueInfo(mContext, type, faceUrl, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                        JSONObject selectIdCordPictruInfoObject = new JSONObject(response);
                        // The lookup counts as failed when data or its name or num is empty. A
                        // missing key instead makes getJSONObject or getString throw a
                        // JSONException out of success, and code 3 is not sent.
                        if (Utils.isNullAndEmpty(selectIdCordPictruInfoObject.getJSONObject("data").toString())
                                || Utils.isNullAndEmpty(selectIdCordPictruInfoObject.getJSONObject("data").getString("name"))
                                || Utils.isNullAndEmpty(selectIdCordPictruInfoObject.getJSONObject("data").getString("num"))) {
                            mHandler.sendEmptyMessage(3);
                        } else {
                            mLlLayoutText.setVisibility(View.VISIBLE);
                            mEtName.setText(selectIdCordPictruInfoObject.getJSONObject("data").getString("name"));
                            // Moves the cursor to the end of the filled text so editing continues
                            // from there.
                            mEtName.setSelection(mEtName.getText().toString().length());
                            mEtCode.setText(selectIdCordPictruInfoObject.getJSONObject("data").getString("num"));
                            mEtCode.setSelection(mEtCode.getText().toString().length());
                            // For a front photo, code 0 is sent only after the fields are filled,
                            // so the success toast waits for the lookup.
                            mHandler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void error(String code, String msg) {
                        mHandler.sendEmptyMessage(3);
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 is accepted as well as RESULT_OK. For request code 100 it is passed on
        // with setResult before the screen closes.
        if (resultCode == RESULT_OK || resultCode == 100) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片、视频、音频选择结果回调
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    // With single selection the list holds one item. A GIF returns early with a
                    // toast, before any preview or upload.
                    for (LocalMedia localMedia : localMediaList) {
                        if (PictureMimeType.isGif(localMedia.getPictureType())) {
                            Utils.showToast(mContext, "不允许上传gif");
                            return;
                        } else {
                            String picPath;
                            // Path priority: the compressed file whenever one exists, then the
                            // cropped file, then the original. For example, isCut=false and
                            // isCompressed=true give getCompressPath, while isCut=true and
                            // isCompressed=false give getCutPath.
                            if (localMedia.isCut() && !localMedia.isCompressed()) {
                                // 裁剪过
                                picPath = localMedia.getCutPath();
                            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                picPath = localMedia.getCompressPath();
                            } else {
                                // 图片压不能压缩时
                                picPath = localMedia.getPath();
                            }
                            // Shows a preview in the tile for the current side before the upload
                            // starts. The preview stays even if the upload later fails.
                            if ("face".equals(type)) {
                                YeWuBaseUtil.getInstance().loadPic(mContext, picPath, mIvImgFace, 8);
                                mIvImgFace.setVisibility(View.VISIBLE);
                            } else {
                                YeWuBaseUtil.getInstance().loadPic(mContext, picPath, mIvImgBack, 8);
                                mIvImgBack.setVisibility(View.VISIBLE);
                            }
                            ossUpload(picPath);
                        }
                    }
                    break;
                case 100:
                    setResult(100);
                    finish();
                    break;
            }
        }
    }

    /**
     * Uploads the file at strPath to Constants.bucketName under Constants.objectKey plus the
     * current milliseconds and the path's extension. For example, /a/b.png at time 1700 gives the
     * key objectKey + "1700.png". On success, that same key prefixed with Constants.oss_url and
     * "/" becomes the stored URL. The progress dialog shown here is closed by handler codes 0, 1
     * or 3.
     */
    public void ossUpload(String strPath) {
        showDialog("图片上传中，请稍后...");
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/*");
        // The timestamp is captured once so the upload key and the URL rebuilt in the callback
        // name the same object.
        String time = System.currentTimeMillis() + "";
        PutObjectRequest put = new PutObjectRequest(Constants.bucketName,
                Constants.objectKey + time + "." + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()),
                strPath);
        // These callbacks only set fields and post handler codes; all view changes happen in
        // handleMessage.
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                File file = new File(strPath);
                boolean isWebp = Webp2PngUtil.isWebpImage(file);
                // For WebP files, no URL is stored from this upload. The JPG downloaded from OSS
                // is passed back into ossUpload, which gets a new key with a .jpg extension.
                // Because type is unchanged, the second upload still lands in the same side, and
                // only its URL is kept.
                if (!isWebp) {
                    headUrl = Constants.oss_url + "/" + Constants.objectKey + time + "." + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length());
                    if ("face".equals(type)) {
                        faceUrl = headUrl;
                        // Only a front photo triggers the card lookup (code 4); a back photo goes
                        // straight to the success toast.
                        mHandler.sendEmptyMessage(4);
                    } else {
                        backUrl = headUrl;
                        mHandler.sendEmptyMessage(0);
                    }
                } else {
                    // webp: fetch a jpg conversion from OSS and upload that instead
                    OkGo.get(Constants.oss_url + "/" + Constants.objectKey + time + "." + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()) + "?x-oss-process=image/format,jpg")
                            .execute(new FileCallback("nuanxinmiaozhuanhuan.jpg") {
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    ossUpload(file.getPath());
                                }
                            });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Client and service failures both map to code 1. The tile keeps its preview, and
                // faceUrl or backUrl keeps its previous value.
                mHandler.sendEmptyMessage(1);
            }
        });
    }
}

/*
 * Lets a user write a question for a circle, attach at most one image and send both to the server
 * with Model221Version.sendQuestions. A picked image starts uploading at once through
 * YeWuBaseUtil.ossUpload. mHandler stores the returned URL in mListHeadUrl, and the send step
 * later reads it from there. The embedded EmojAndKeyboardFragment reports emoji, delete, panel
 * visibility and photo requests through mEmojKeyboardListener. A photo request first walks a chain
 * of runtime permission requests (camera, write storage, read storage), and their results come
 * back through onRequestPermissionsResult. The image list, the uploaded URLs, uploadSuccessFlag
 * and the current upload handler are shared by the picker result, the grid's delete button and the
 * send action.
 */
package com.obretor.activity.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.allAlertDialog.AlertDialogGroupCircleCreateRule;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.event.GroupCircleEvent;
import com.obretor.fragment.EmojAndKeyboardFragment;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

//问答提问
public class CircleAskQuestionActivity extends BaseMoodActivity {
    /**
     * ButterKnife.bind in onCreate fills the fields below through
     * CircleAskQuestionActivity_ViewBinding; until then they are null.
     */
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_van_bean_num)
    TextView mTvVanBeanNum;
    @BindView(R.id.clv_img)
    CircleImageView mClvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * Read from the "circleListBean" intent extra in initView; when it is null, the avatar, name
     * and fee views keep their layout defaults.
     */
    private CircleListBean mDataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_ask_question;
    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataEntity = (CircleListBean) getIntent().getSerializableExtra("circleListBean");
        mTvCenter.setText("暖心提问");
        mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_circle_ask_question_rule), null);
        mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any rule dialog that is already open is cancelled and dropped first, so repeated
                // taps on the title leave only one dialog showing.
                if (mAlertDialogGroupCircleCreateRule != null) {
                    mAlertDialogGroupCircleCreateRule.cancle();
                    mAlertDialogGroupCircleCreateRule = null;
                }
                mAlertDialogGroupCircleCreateRule = new AlertDialogGroupCircleCreateRule(mContext);
                mAlertDialogGroupCircleCreateRule.builder().show();
            }
        });
        // The publish button starts disabled with a grey background; the text watcher below
        // enables it only while the content is non-empty.
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("发布");
        mTvRightText.setTextColor(getResources().getColor(R.color.all_three));
        mTvRightText.setEnabled(false);
        mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFD9D9D9", 14));
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing "hi" gives length 2, which enables the button, switches its
                // background and sets the counter to 2/140. Clearing the text disables the button
                // again and shows 0/140.
                if (editable.length() > 0) {
                    mTvRightText.setEnabled(true);
                    mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 12));
                } else {
                    mTvRightText.setEnabled(false);
                    mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFD9D9D9", 12));
                }
                mTvCount.setText(editable.length() + "/140");
            }
        });
        // Three-column grid that shows the attached image; gridAdapter draws it from mListPath.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(gridAdapter);
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending is refused with a toast when the content is empty.
                if (Utils.isNullAndEmpty(mEtContent.getText().toString())) {
                    Utils.showToast(mContext, "请填写内容");
                    return;
                }
                // Only the first uploaded URL is sent. imgUrl stays null until mHandler has
                // recorded a successful upload, so a question sent while an upload is still
                // running goes out without an image URL.
                String imgUrl = null;
                if (mListHeadUrl != null && mListHeadUrl.size() > 0) {
                    imgUrl = mListHeadUrl.get(0);
                }
                // type is "0" while the emoji/keyboard panel has last reported itself shown (see
                // is true), and "1" otherwise.
                String type = "1";
                if (see) {
                    type = "0";
                } else {
                    type = "1";
                }
                // The button stays disabled while the request runs, so a second tap cannot send
                // the question twice. error re-enables it; success finishes the activity.
                mTvRightText.setEnabled(false);
                Model221Version.getInstance().sendQuestions(mContext, getIntent().getStringExtra("circleId"), type, mEtContent.getText().toString(), imgUrl, new OkGoCallback() {
                    @Override
                    public void success(String result) throws Exception {
                        // Posts a refresh event for question lists, then opens the detail screen
                        // with the "data" string from the response JSON. getString throws
                        // JSONException when "data" is absent, and success declares throws
                        // Exception, so that failure propagates to the callback's caller before
                        // the toast and finish run.
                        EventBus.getDefault().post(new GroupCircleEvent("circleQuestionOnRefresh", ""));
                        YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, new JSONObject(result).getString("data"));
                        Utils.showToast(mContext, "提问成功");
                        finish();
                    }

                    @Override
                    public void error(String code, String msg) {
                        mTvRightText.setEnabled(true);
                        // For error code "5005", quChongZhi is also called before the server's
                        // message is shown.
                        if ("5005".equals(code)) {
                            YeWuBaseUtil.getInstance().quChongZhi(mContext);
                        }
                        Utils.showToast(mContext, msg);
                    }
                });
            }
        });
        if (mDataEntity != null) {
            // For intent type "circle_question", the avatar and name come from the nested answer
            // entry, and nothing is set when answer is null. Any other type uses the entity's own
            // headImg and nickName.
            if ("circle_question".equals(getIntent().getStringExtra("type"))) {
                if (mDataEntity.answer != null) {
                    YeWuBaseUtil.getInstance().loadPic(mDataEntity.answer.headImg, mClvImg);
                    mTvName.setText(mDataEntity.answer.nickName);
                }
            } else {
                YeWuBaseUtil.getInstance().loadPic(mDataEntity.headImg, mClvImg);
                mTvName.setText(mDataEntity.nickName);
            }
            // An empty or "0" beans value shows the free text. Otherwise the value is shown as is:
            // beans "20" shows a fee of 20.
            if (!Utils.isNullAndEmpty(mDataEntity.beans) && !"0".equals(mDataEntity.beans)) {
                mTvVanBeanNum.setText("问答收费" + mDataEntity.beans + "凡豆");
            } else {
                mTvVanBeanNum.setText("问答免费");
            }
        }
    }

    @Override
    protected void initData() {
        // The fragment reports back through mEmojKeyboardListener. That field is assigned by its
        // initializer when the activity is constructed, before any lifecycle method runs, so it is
        // never null here.
        EmojAndKeyboardFragment fragment = EmojAndKeyboardFragment.newInstance(mEmojKeyboardListener, "publishTalk", "circleAskQuestion");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        // Replacing at once drops a panel the system restored, whose listener is gone, before its
        // views are restored. Unlike commitNow, this does not throw if the state has already been
        // saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 权限申请回调方法
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes form the photo permission chain: 110 camera, 111 record audio, 112 write
        // storage, 113 read storage. A denial opens the system settings screen with a toast; a
        // grant requests the next missing storage permission. Once everything is granted, nothing
        // here opens the gallery; the next photo tap reaches the picker through takePhotoEnter.
        switch (requestCode) {
            case 110://相机
                // An empty grantResults (the request was interrupted) falls to the else branch and
                // is handled like a grant.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝相机权限，需要你手动打开");
                } else {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.with(this)
                                .addRequestCode(112)
                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .request();
                    } else {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            PermissionGen.with(this)
                                    .addRequestCode(113)
                                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .request();
                        }
                    }
                }
                break;
            // When granted, 111 only goes on to check read storage.
            case 111:
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝录音权限，需要你手动打开");
                } else {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.with(this)
                                .addRequestCode(113)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request();
                    }
                }
                break;
            case 112://写
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝读取文件权限，需要你手动打开");
                }
                break;
            case 113://读
                // A grant of read storage rechecks write first, then read, in the same order as
                // takePhotoEnter.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝读取文件权限，需要你手动打开");
                } else {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen.with(this)
                                .addRequestCode(112)
                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .request();
                    } else {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            PermissionGen.with(this)
                                    .addRequestCode(113)
                                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .request();
                        }
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * Callbacks from EmojAndKeyboardFragment; the empty ones are events this screen ignores.
     */
    private EmojAndKeyboardFragment.EmojKeyboardListener mEmojKeyboardListener = new EmojAndKeyboardFragment.EmojKeyboardListener() {
        @Override
        public void sendComment() {

        }

        @Override
        public void sendEmoj(Integer emoj) {
            // The emoji is inserted at the cursor. Character.toChars turns a code point above
            // U+FFFF into a surrogate pair: 0x1F600 becomes two chars.
            int index = mEtContent.getSelectionStart();
            mEtContent.getText().insert(index, new String(Character.toChars(emoj)));
        }

        @Override
        public void delete() {
            if (mEtContent != null && mEtContent.getText().toString().length() > 0) {
                // Dispatching a DEL key press lets the EditText delete before the cursor as a
                // backspace key would, instead of the string being cut by hand. The length check
                // skips the event when the field is already empty.
                mEtContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        }

        @Override
        public void isShow(boolean status) {
            // Stored for the send action, which turns it into the question type.
            see = status;
        }

        @Override
        public void takePhoto() {
            takePhotoEnter();
        }

        @Override
        public void exec(String exec) {
        }

        @Override
        public void takeAudio(String path, int time) {

        }
    };

    private boolean see = false; //表示空布局和键盘的状态，true表示显示着

    /**
     * Checks camera, then write storage, then read storage, and requests only the first one
     * missing, leaving the rest to onRequestPermissionsResult. The picker opens only when all
     * three are granted and no image is attached yet.
     */
    private void takePhotoEnter() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this).
                    addRequestCode(110)
                    .permissions(Manifest.permission.CAMERA).request();
        } else {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.with(this)
                        .addRequestCode(112)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request();
            } else {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    PermissionGen.with(this)
                            .addRequestCode(113)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request();
                } else {
                    // Only one image is allowed. An image that is already attached blocks the
                    // picker, and setting the flag to true here lets that image's delete button
                    // act.
                    if (mListPath != null && mListPath.size() != 0) {
                        uploadSuccessFlag = true;
                        Utils.showToast(mContext, "最多上传1张图片");
                    } else {
                        // Single-image gallery with camera capture and compression. The result
                        // arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                        PictureSelector.create(CircleAskQuestionActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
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
                }
            }
        }
    }

    /**
     * Images shown in the grid. It holds at most one entry and is replaced with a new list, not
     * modified in place, whenever it changes.
     */
    private List<LocalMedia> mListPath = new ArrayList<>();

    /**
     * Draws each LocalMedia as a rounded image tile with its delete button shown and the video
     * overlay hidden.
     */
    private BaseQuickAdapter gridAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_send_talk_img) {
        @Override
        protected void convert(BaseViewHolder viewHolder, final LocalMedia item) {
            TextView tvDuration = viewHolder.getView(R.id.tv_duration);
            RelativeLayout rlVideo = viewHolder.getView(R.id.rl_layout_video);
            ImageView ivPhoto = viewHolder.getView(R.id.iv_img);
            RelativeLayout delete = viewHolder.getView(R.id.iv_img_delete);
            RelativeLayout rlBgCol = viewHolder.getView(R.id.rl_layout_bg_color);
            YeWuBaseUtil.getInstance().loadPic(mContext, item.getPath(), ivPhoto, Utils.dp2px(mContext, 6));
            rlVideo.setVisibility(View.GONE);
            rlBgCol.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "f8f8f8", 6));
            delete.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tile opens a full-screen preview of that one image, at index 0 of
                    // a single-item list.
                    if (mListPath != null && mListPath.size() > 0) {
                        // itemView 的 事件回调
                        List<LocalMedia> list = new ArrayList<>();
                        list.add(item);
                        PictureSelector.create((Activity) mContext).themeStyle(R.style.picture_default_style).openExternalPreview(0,
                                Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "nuanXinMiaoLoveYours" + File.separator, list);
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete acts only once uploadSuccessFlag is true. Clearing
                    // mCurrentUploadHandler makes any late message from that upload fail the
                    // identity check, so it is dropped. The image list and the uploaded URLs are
                    // then both emptied, and the grid is redrawn.
                    if (mListPath != null && mListPath.size() > 0) {
                        if (uploadSuccessFlag) {
                            mCurrentUploadHandler = null;
                            mListPath = new ArrayList<>();
                            mListHeadUrl = new ArrayList<>();
                            gridAdapter.setNewData(mListPath);
                        }
                    }
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, leaves the attached image as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    YeWuBaseUtil.getInstance().Loge(list.toString() + "///");
                    for (LocalMedia media : list) {
                        String path = "";
                        // GIFs always use the original path. Otherwise a compressed path wins over
                        // a cropped one, and the original path is the fallback. For example, a
                        // compressed, uncropped photo uses getCompressPath().
                        if (PictureMimeType.isGif(media.getPictureType())) {
                            path = media.getPath();
                        } else if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        } else {
                            // 原图
                            path = media.getPath();
                        }
                        // The picker allows one image, so the loop normally runs once. A second
                        // item would be rejected here, because the first iteration has already
                        // filled mListPath.
                        if (mListPath != null && mListPath.size() != 0) {
                            uploadSuccessFlag = true;
                            Utils.showToast(mContext, "最多上传1张");
                        } else {
                            uploadSuccessFlag = false;
                            // The upload runs asynchronously and reports to mHandler through a
                            // handler that belongs to this upload. Until it reports success,
                            // uploadSuccessFlag stays false, so the delete button does nothing
                            // for this image.
                            mCurrentUploadHandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // Messages from an upload whose handler has since been
                                    // replaced or cleared fail this identity check and are
                                    // ignored.
                                    if (this == mCurrentUploadHandler) {
                                        mHandler.handleMessage(msg);
                                    }
                                }
                            };
                            // The upload starts first, and the tile appears right away, before the
                            // upload reports back. Its type is fixed to "image/png" whatever the
                            // file is.
                            YeWuBaseUtil.getInstance().ossUpload(path, mCurrentUploadHandler);
                            LocalMedia entry = new LocalMedia();
                            entry.setPath(path);
                            entry.setPictureType("image/png");
                            mListPath = new ArrayList<>();
                            mListPath.add(entry);
                        }
                    }
                    // Redraws the grid from the current list; after a rejected pick this is the
                    // unchanged single entry.
                    gridAdapter.setNewData(mListPath);
                    break;
            }
        }
    }

    /**
     * Set to false when a picked image starts uploading. mHandler sets it true on success, and
     * takePhotoEnter or a rejected pick also sets it true. It gates the tile's delete button.
     */
    private boolean uploadSuccessFlag = true;
    /**
     * URLs returned by successful uploads; the send action uses only the first one.
     */
    private List<String> mListHeadUrl = new ArrayList<>();
    private Handler mCurrentUploadHandler;
    private Handler mHandler = new Handler() {
        //接收图片上传结果，what为1表示成功，obj为图片地址；what为0表示失败
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A success appends to mListHeadUrl instead of replacing it. A failure leaves
            // uploadSuccessFlag false, so the tile's delete button stays inactive until a later
            // photo attempt sets the flag.
            if (1 == msg.what) {
                uploadSuccessFlag = true;
                String url = (String) msg.obj;
                mListHeadUrl.add(url);
                YeWuBaseUtil.getInstance().Loge(url + "/////GroupCircleCreateApplyActivity");
                Utils.showToast(mContext, "上传成功");
            } else if (msg.what == 0) {
                Utils.showToast(mContext, "上传失败");
            }
        }
    };
    /**
     * Kept so that the next tap on the title can cancel this dialog before showing a new one.
     */
    private AlertDialogGroupCircleCreateRule mAlertDialogGroupCircleCreateRule;
}

/*
 * Form screen for applying to create a circle: it takes a name, a notice, a free or paid choice
 * with a bean amount, and a promo image. initView wires the header, field counters, free/paid
 * toggles and dialogs. The image tap runs a camera, write-storage, read-storage permission chain
 * and then the gallery picker. onActivityResult chooses a file path, previews it and starts an
 * upload whose result arrives on mHandler, which stores imgUrl. The Complete tap (set up in
 * initData) checks phone binding, image and name, then calls createCircle with the shared isFree
 * and beans state, and finishes on success.
 */
package com.obretor.activity.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.allAlertDialog.AlertDialogGroupCircleCreateRule;
import com.obretor.allAlertDialog.AlertDialogINeedOfferAReward;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;

import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class GroupCircleCreateApplyActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.rl_layout_name)
    RelativeLayout mRlLayoutName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_name_count)
    TextView mTvNameCount;
    @BindView(R.id.rl_layout_notice)
    RelativeLayout mRlLayoutNotice;
    @BindView(R.id.et_notice)
    EditText mEtNotice;
    @BindView(R.id.tv_notice_count)
    TextView mTvNoticeCount;
    @BindView(R.id.rl_layout_free)
    RelativeLayout mRlLayoutFree;
    @BindView(R.id.view_point_free)
    View mViewPointFree;
    @BindView(R.id.rl_layout_not_free)
    RelativeLayout mRlLayoutNotFree;
    @BindView(R.id.view_point_not_free)
    View mViewPointNotFree;
    @BindView(R.id.rl_layout_add_circle_img)
    RelativeLayout mRlLayoutAddCircleImg;
    @BindView(R.id.ll_layout_edit)
    LinearLayout mLlLayoutEdit;
    @BindView(R.id.view_point_circle_name)
    View mViewPointCircleName;
    @BindView(R.id.tv_circle_name)
    TextView mTvCircleName;
    @BindView(R.id.view_point_circle_notice)
    View mViewPointCircleNotice;
    @BindView(R.id.tv_circle_notice)
    TextView mTvCircleNotice;
    @BindView(R.id.view_point_circle_answer)
    View mViewPointCircleAnswer;
    @BindView(R.id.tv_circle_answer)
    TextView mTvCircleAnswer;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    /**
     * Set to false after the rule dialog first appears and never set back, so the rule dialog
     * appears at most once per activity instance.
     */
    private boolean isFirstRule = true;
    /**
     * Starts true to match the initial dot backgrounds; read only when Complete is tapped.
     */
    private boolean isFree = true;
    /**
     * Bean amount sent to createCircle. It starts at "5", is replaced by whatever text the reward
     * dialog returns, and is overwritten with "0" at submit time when isFree is true.
     */
    private String beans = "5";
    @BindView(R.id.tv_van_bean_num)
    TextView mTvVanBeanNum;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_img_add_pic)
    ImageView mIvImgAddPic;
    @BindView(R.id.rl_layout_add_pic_icon)
    RelativeLayout mRlLayoutAddPicIcon;
    /**
     * Remote URL of the uploaded promo image. It is set only by a success message on mHandler and
     * stays null until then, which keeps Complete gray and blocks submission.
     */
    private String imgUrl;


    /**
     * Held in fields so a new tap can cancel the previous dialog before it builds a replacement.
     */
    private AlertDialogINeedOfferAReward mAlertDialogINeedOfferAReward;
    private AlertDialogGroupCircleCreateRule mAlertDialogGroupCircleCreateRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_circle_create_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Delivered on the main thread. Only events whose type is "closeKeyboard" hide the keyboard;
     * all other AllSearchEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("closeKeyboard".equals(event.type)) {
            hideSoftKeyBoard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("圈子创建申请");
        //设置背景框
        mRlLayoutName.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "d7d7d7", "ffffff", 1, 14));
        mRlLayoutNotice.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "d7d7d7", "ffffff", 1, 5));
        // The free dot starts with the same filled style the selected option gets in the click
        // handlers, and the paid dot with the unselected style, matching isFree = true.
        mViewPointFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFBFBFBF", "FFFFEA39", 1, 10));
        mViewPointNotFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFBFBFBF", "ffffff", 1, 10));
        mLlLayoutEdit.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 8));
        mViewPointCircleName.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFDE23D", 4));
        mViewPointCircleNotice.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFDE23D", 4));
        mViewPointCircleAnswer.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFDE23D", 4));

        // Switching back to free only swaps the two dot styles and hides the bean label. It does
        // not touch the keyboard, focus or any open dialog, and beans keeps its value.
        mRlLayoutFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //免费
                isFree = true;
                mViewPointFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFBFBFBF", "FFFFEA39", 1, 10));
                mViewPointNotFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFBFBFBF", "ffffff", 1, 10));
                mTvVanBeanNum.setVisibility(View.GONE);
            }
        });
        mRlLayoutNotFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and drops focus from both fields so neither edit box stays
                // active while the dialogs are up.
                hideSoftKeyBoard();
                mEtName.clearFocus();
                mEtNotice.clearFocus();
                isFree = false;
                mViewPointNotFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFBFBFBF", "FFFFEA39", 1, 10));
                mViewPointFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFBFBFBF", "ffffff", 1, 10));
                // The label shows the current beans value: "5" on first use, or whatever the
                // reward dialog last returned.
                mTvVanBeanNum.setText(beans + "凡豆");
                mTvVanBeanNum.setVisibility(View.VISIBLE);
                // Any earlier reward dialog is cancelled and released before a new one is built,
                // so repeated taps leave only one open.
                if(mAlertDialogINeedOfferAReward != null){
                    mAlertDialogINeedOfferAReward.cancle();
                    mAlertDialogINeedOfferAReward = null;
                }
                mAlertDialogINeedOfferAReward = new AlertDialogINeedOfferAReward(mContext, "groupCircleCreateNotFree", getSupportFragmentManager());
                // The listener writes the chosen amount back into beans and the label.
                mAlertDialogINeedOfferAReward.setShareClickListener(mZhanDuiClickListener);
                mAlertDialogINeedOfferAReward.builder().show();
                // The rule dialog opens on top of the reward dialog, but only the first time paid
                // is chosen.
                if (isFirstRule) {
                    if(mAlertDialogGroupCircleCreateRule!=null){
                        mAlertDialogGroupCircleCreateRule.cancle();
                        mAlertDialogGroupCircleCreateRule = null;
                    }
                    mAlertDialogGroupCircleCreateRule = new AlertDialogGroupCircleCreateRule(mContext);
                    mAlertDialogGroupCircleCreateRule.builder().show();
                    isFirstRule = false;
                }
            }
        });

        //完成
        mTvComplete.setBackgroundResource(R.mipmap.icon_group_circle_create_complete_gray);
        //圈子名称
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the Complete button style on every name edit and shows the raw length,
            // e.g. "圈子" gives "2/12". The counter only displays the length; it does not cap input.
            @Override
            public void afterTextChanged(Editable editable) {
                isComplete();
                int count = editable.toString().length();
                mTvNameCount.setText(count + "/12");
            }
        });
        mEtNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only updates the counter. The notice is optional for both the button style and the
            // submit checks, so isComplete is not called here.
            @Override
            public void afterTextChanged(Editable editable) {
                int count = editable.toString().length();
                mTvNoticeCount.setText(count + "/140");
            }
        });
        //添加圈子图片
        mRlLayoutAddCircleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhotoEnter();
            }
        });
    }

    /**
     * Chooses the yellow or gray Complete background from a non-blank trimmed name plus an
     * uploaded image URL. For example, a name of "  " trims to length 0 and stays gray even with
     * an image. It changes only the look: the button stays clickable and the click handler repeats
     * the checks.
     */
    private void isComplete() {
        if ((mEtName.getText().toString().trim().length() > 0) && !Utils.isNullAndEmpty(imgUrl)) {
            mTvComplete.setBackgroundResource(R.mipmap.icon_group_circle_create_complete_yellow);
        } else {
            mTvComplete.setBackgroundResource(R.mipmap.icon_group_circle_create_complete_gray);
        }
    }


    /**
     * Receives the amount picked in the reward dialog and stores it verbatim as beans; the string
     * is not parsed or range-checked here.
     */
    private AlertDialogINeedOfferAReward.ZhanDuiClickListener mZhanDuiClickListener = new AlertDialogINeedOfferAReward.ZhanDuiClickListener() {
        @Override
        public void zhanDui(String message) {
            beans = message;
            mTvVanBeanNum.setText(message + "凡豆");
        }
    };


    @Override
    protected void initData() {
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: phone bound, image uploaded, name non-blank, then the
                // repeat-click guard. The first check that fails shows its toast and stops.
                if (!Utils.isBindPhone(mContext)) {
                    Utils.showToast(mContext, "创建圈子需要先绑定手机号码！");
                    return;
                }
                if (Utils.isNullAndEmpty(imgUrl)) {
                    Utils.showToast(mContext, "请上传圈子宣传图");
                    return;
                }
                if (Utils.isNullAndEmpty(mEtName.getText().toString().trim())) {
                    Utils.showToast(mContext, "请填写圈子名称");
                    return;
                }
                // Returns without a message when YeWuBaseUtil's guard says this click should be
                // ignored. It is reached only after all the checks above pass.
                if (YeWuBaseUtil.getInstance().isNeedFangBaoClick())
                    return;
                // Writes "0" into the field itself, not a local copy, so beans stays "0" after a
                // free submit.
                if (isFree) {
                    beans = "0";
                }
                // Sends the untrimmed name and notice, even though the name check above used the
                // trimmed text.
                Model221Version.getInstance().createCircle(mContext, mEtName.getText().toString(), mEtNotice.getText().toString(), imgUrl, beans, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                        EventBus.getDefault().post(new MainActivityEvent("refreshRecommendWarmTeacher"));
                        YeWuBaseUtil.getInstance().startGroupCircleDetailActivity(mContext, new JSONObject(response).getString("data"), "circle");
                        Utils.showToast(mContext, "圈子创建成功");
                        YeWuBaseUtil.getInstance().sendCircleNoticeMessage(new JSONObject(response).getString("data"), mEtNotice.getText().toString());
                        finish();
                    }

                    @Override
                    public void error(String errorCode, String errorMessage) {
                        Utils.showToast(mContext, errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Checks one permission at a time, in the order camera, write storage, read storage, and
     * requests only the first one missing. The gallery opens only when all three are already
     * granted. It is set to pick one image, crop it to 16:9, compress it, offer a camera button
     * and return under CHOOSE_REQUEST. Granting a permission does not reopen the picker, so the
     * user taps again.
     */
    private void takePhotoEnter() {
        //检测权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen
                    .with(this)
                    .addRequestCode(110)
                    .permissions(
                            Manifest.permission.CAMERA
                    )
                    .request();
        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen
                    .with(this)
                    .addRequestCode(112)
                    .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .request();
        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen
                    .with(this)
                    .addRequestCode(113)
                    .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .request();
        } else {
            //从相册选取图片
            PictureSelector.create(GroupCircleCreateApplyActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(2)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否打开拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true yes or no
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .synOrAsy(false)//同步false或异步true 压缩 默认同步
                    .glideOverride(200, 200)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片 true or false
                    .openClickSound(true)// 是否开启点击声音 true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, leaving the preview and imgUrl as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    YeWuBaseUtil.getInstance().Loge(images.toString() + "///");
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    String path = null;
                    // The path is reassigned on each pass, so the last item decides. A GIF keeps
                    // its original path. A crop that was not compressed uses the cut path. Any
                    // compressed image uses the compress path, since compression runs after
                    // cropping. Otherwise the original path is used.
                    for (LocalMedia media : images) {
                        if (PictureMimeType.isGif(media.getPictureType())) {
                            //gif图片 返回原路径
                            path = media.getPath();
                        } else if (media.isCut() && !media.isCompressed()) {
                            //裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            //压缩过,或者裁剪同时压缩过
                            path = media.getCompressPath();
                        } else {
                            //原图
                            path = media.getPath();
                        }
                    }
                    // path stays null only when the result list is empty. Otherwise the add-icon
                    // overlay is hidden, the local file is previewed at once and the upload
                    // starts. imgUrl is unchanged until the upload reports success.
                    if (path != null) {
                        mRlLayoutAddPicIcon.setVisibility(View.GONE);
                        YeWuBaseUtil.getInstance().loadPic(path, mIvImg);
                        //上传上去
                        YeWuBaseUtil.getInstance().ossUpload(path, mHandler);
                    }
                    break;
            }
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the thread that builds the
     * activity, the main thread. what == 1 carries the uploaded URL as a String in obj. what == 0
     * only shows a failure toast and keeps any earlier imgUrl. Other what values do nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                imgUrl = (String) msg.obj;
                isComplete();
                YeWuBaseUtil.getInstance().Loge(imgUrl + "/////GroupCircleCreateApplyActivity");
                Utils.showToast(mContext, "上传成功");
            } else if (msg.what == 0) {
                Utils.showToast(mContext, "上传失败");
            }
        }
    };

    //权限处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array fails the length check and falls into each case's granted
        // branch.
        switch (requestCode) {
            // Camera denied sends the user to system permission settings with a toast. Camera
            // granted requests the first missing storage permission, write before read, to
            // continue the chain.
            case 110:
                //"android.permission.CAMERA"
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //跳转到权限设置界面去设置权限
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝相机权限，需要你手动打开");
                } else {
                    // Permission Granted
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen
                                .with(this)
                                .addRequestCode(112)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .request();
                    } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen
                                .with(this)
                                .addRequestCode(113)
                                .permissions(
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                .request();
                    }
                }
                break;
            // Same denial handling as the camera case; on grant it asks only for read storage if
            // that is still missing.
            case 111:
                //"android.permission.RECORD_AUDIO"
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //跳转到权限设置界面去设置权限
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝录音权限，需要你手动打开");
                } else {
                    // Permission Granted
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen
                                .with(this)
                                .addRequestCode(113)
                                .permissions(
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                .request();
                    }
                }
                break;
            // Denial sends the user to settings. Granting write ends the chain here without
            // checking read storage.
            case 112:
                //"android.permission.WRITE_EXTERNAL_STORAGE"
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //跳转到权限设置界面去设置权限
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝读取文件权限，需要你手动打开");
                }
                break;
            // Denial sends the user to settings. On grant, write is requested if still missing,
            // otherwise read is checked again.
            case 113:
                //"android.permission.READ_EXTERNAL_STORAGE"
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //跳转到权限设置界面去设置权限
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext, "因之前你拒绝读取文件权限，需要你手动打开");
                } else {
                    // Permission Granted
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen
                                .with(this)
                                .addRequestCode(112)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .request();
                    } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionGen
                                .with(this)
                                .addRequestCode(113)
                                .permissions(
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                .request();
                    }
                }
                break;
        }
    }

}

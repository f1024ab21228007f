/*
 * Lets a newly registered user set an avatar and a nickname, accept the agreements, and then
 * submit them to create a student profile. Picking an image uploads it to Aliyun OSS with
 * `asyncPutObject`, and the uploaded object's public URL becomes `headUrl`. The register button's
 * look follows both `headUrl` and the name text, while its click handler checks everything again
 * itself. A successful submit stores the returned user info, triggers messaging login, and opens
 * `SetLoginPasswordActivity` with request code 8. When that activity returns `RESULT_OK`, this one
 * also finishes with `RESULT_OK`.
 */
package com.obretor.activity.activityOldVersion;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obretor.R;
import com.obretor.activity.old.NewsConfirmPactActivity;
import com.obretor.activity.ui.BaseWebViewActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.Constants;
import com.obretor.customview.CustomDialog;
import com.obretor.globals.MyApplication;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.PhotoUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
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

import org.json.JSONObject;

public class ImprovePersonalInfoActivity extends BaseMoodActivity {

    @BindView(R.id.iv_img_suiji)
    ImageView mIvImgSuiJi;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_img_jiahao)
    ImageView mIvImgJiaHao;
    @BindView(R.id.clv_img_head)
    CircleImageView mClvImgHead;
    @BindView(R.id.cb_xy)
    CheckBox mCbXy;
    @BindView(R.id.tv_xie_yi)
    TextView mTvXieYi;
    @BindView(R.id.cb_ys)
    CheckBox mCbYs;
    @BindView(R.id.cb_zhuCe)
    TextView mCbZhuCe;
    @BindView(R.id.ll_ke_fu)
    LinearLayout mLlKeFu;
    @BindView(R.id.clv_img_head_new)
    CircleImageView mClvImgHeadNew;
    @BindView(R.id.rl_layout_add_head)
    RelativeLayout mRlLayoutAddHead;
    @BindView(R.id.tv_cll_phone)
    TextView mTvCllPhone;
    @BindView(R.id.tv_register_agreement)
    TextView mTvRegisterAgreement;
    @BindView(R.id.ll_register_agreement)
    LinearLayout mLlRegisterAgreement;
    @BindView(R.id.ll_layout_bottom)
    LinearLayout mLlLayoutBottom;
    /**
     * Public URL of the uploaded avatar, built as `oss_url/objectKey` + timestamp + extension. It
     * stays null until an upload succeeds, and while it is empty the button stays dim and
     * submission is refused.
     */
    private String headUrl;
    CustomDialog customDialog;
    private Context mContext;
    /**
     * Set once in `initView` and sent unchanged to `selectRole`, because nothing shown here
     * changes it.
     */
    private String sex;

    /**
     * Upload callbacks post here so their toasts run on the thread that created the handler, the
     * UI thread. What 0 means success; 1 means failure and first re-requests the OSS STS token so
     * that a later upload can use a fresh one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Utils.showToast(mContext, "上传成功");
            } else if (1 == msg.what) {
                YeWuBaseUtil.getInstance().initOssStsToken();
                Utils.showToast(mContext, "上传失败请稍后重试");
            }
        }
    };
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.tv_right_text_two)
    TextView mTvRightText;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_ke_fu)
    TextView mTvKeFu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The `@BindView` fields and the `@OnClick` handler below stay unbound until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_personal_info;
    }

    @Override
    protected void initData() {

    }


    /**
     * The system back key is ignored, so the header back arrow handled in `onViewClicked` is the
     * shown way to leave.
     */
    @Override
    public void onBackPressed() {
        // 在这里我们不做任何操作
    }

    /**
     * Wires the header, the name watcher, the random-name button, the avatar picker and the
     * register button, then starts the button in its dim style.
     */
    @Override
    protected void initView() {
        mContext = this;
        mTvCenter.setText("");
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        Utils.setLinearLayoutViewMargin(mContext, include_head_layout);
        customDialog = new CustomDialog(mContext, "正在上传...");
        sex = "男";
        mIvHeaderLeft.setVisibility(View.VISIBLE);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_mood_back);
        // Underlines the privacy-policy text so it reads as a link.
        mTvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvPrivacyPolicy.getPaint().setAntiAlias(true);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button lights only when the trimmed name has text and an avatar URL already
                // exists; a blank or all-space name keeps it dim.
                boolean isLight = s.toString().trim().length() > 0 && !Utils.isNullAndEmpty(headUrl);
                changeNextBtnStyle(isLight);
            }
        });
        // Random nicknames join one adjective from `aName` with one pet name from `bName`. Each
        // generated name is 3 + 2 = 5 characters, so it always passes the 8-character limit
        // checked on submit.
        String[] aName = {
                "温柔的", "善良的", "高贵的", "娇气的", "单纯的", "简单的", "天真的", "体贴的", "难缠的",
                "腼腆的", "羞涩的", "害羞的", "多疑的", "直率的", "活泼的", "开朗的", "滑稽的", "古怪的",
                "多情的", "热情的", "谨慎的", "严厉的", "懦弱的", "可爱的", "老实的", "木讷的", "暴躁的",
                "急躁的", "忠诚的", "倒霉的", "无奈的", "无助的", "失望的", "颓丧的", "恼怒的", "气愤的",
                "发狂的", "发火的", "抓狂的", "悲伤的", "想哭的", "哀伤的", "伤心的", "沮丧的", "高兴的",
                "欣喜的", "愉悦的", "快乐的", "欢喜的", "平静的"
        };
        String[] bName = {
                "金金", "咖啡", "胡豆", "诺诺", "奈奈", "贝贝", "奶搪", "贝尔", "米菲", "玛雅", "乐乐",
                "橙子", "扑扑", "爱米", "颜颜", "小惜", "麻团", "阳阳", "丢丢", "可乐", "小爱", "洋洋",
                "小歪", "贱贱", "雪球", "查理", "果酱", "点点", "滚滚", "绿茶", "美莎", "小可", "妮妮",
                "布布", "佳佳", "臭臭", "淘淘", "恺恺", "牛奶", "琪琪", "糊糊", "泡泡", "棋棋", "水滴",
                "阿宝", "恺撒", "巴克", "精灵", "草莓", "阿贵", "馒头", "洛洛", "玫瑰", "安安", "香香",
                "雅虎", "塞塞", "布丁", "呼呼", "小兜", "胡圈", "棒棒", "小冰", "洛克", "虎虎", "狗蛋",
                "若若", "小奇", "水货", "捷克", "娜娜", "雷欧", "旺财", "卷卷", "衫衫", "奔奔", "能能",
                "肉肉", "跳跳", "肥肥", "东东", "皮皮", "枫枫", "毛豆", "花花", "彬彬", "坦克", "棉花",
                "西蒙", "豆豆", "哈里", "雪郎", "强盗", "菲菲", "大壮", "圆圆", "拉拉", "西瓜", "嘿咻",
                "小乖", "璐璐", "呆呆", "鲁卡", "可儿", "大奔", "嘟嘟", "哎呦", "毛毛", "娇娇", "崽崽",
                "威廉", "典典", "波波", "库库", "甜甜", "小雪", "莹莹", "龙龙", "兰兰", "狐狸", "盐盐",
                "熊熊", "瑞拉", "小小", "叮当", "闲闲", "哈哈", "顺子", "球球", "迪卡", "雪糕", "囡囡",
                "小沐", "曲奇", "可可", "苹果", "当当", "小英", "狗狗", "辛巴", "白雪", "仙妮", "三三",
                "莫莫", "小白", "雪花", "露露", "比比", "悠悠", "闹闹", "哈瑞", "兜兜", "盖子", "虫虫",
                "格格", "靓靓", "卡卡", "小莉", "米奇", "特工", "猫咪", "细细", "小艾", "海豚", "王子",
                "珍珠", "萨萨", "宝宝", "嘉嘉", "胡椒", "百合", "毛球", "飞飞", "果果", "贝宝", "丁香",
                "小菲", "米雅", "妞妞", "多多", "天使", "小佳", "鼎鼎", "乖乖", "仔仔", "小治", "米可",
                "爱贝", "肥包", "肥婆", "姗姗", "美美", "天天", "果子", "傻傻", "饼干", "蹦蹦", "欢欢",
                "瑞瑞", "乎乎", "小兰", "安妮", "赫赫", "蛋蛋"
        };
        mIvImgSuiJi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // `Math.random()` is in [0, 1), so the scaled value truncates to a valid index
                // from 0 to length − 1.
                int a = (int) (Math.random() * aName.length);
                int b = (int) (Math.random() * bName.length);
                mEtName.setText(aName[a] + bName[b]);
                // Moves the cursor to the end of the generated name so the user can keep typing
                // after it.
                mEtName.setSelection(mEtName.getText().toString().length());
            }
        });
        mRlLayoutAddHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    // Hides the keyboard first, then opens a single-image gallery with the camera
                    // allowed. Cropping is off, compression is on, and GIFs are allowed. The
                    // result comes back to `onActivityResult` under `CHOOSE_REQUEST`. The picker
                    // only opens when the input method manager reports active.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // 选择图片
                    PictureSelector.create(ImprovePersonalInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .minSelectNum(0)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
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
        });
        mCbZhuCe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in this order: both agreement boxes, then the avatar URL, then a
                // blank trimmed name, then the length. Only the first failing check is reported.
                if (mCbXy.isChecked() && mCbYs.isChecked()) {
                    if (TextUtils.isEmpty(headUrl)) {
                        Utils.showToast(mContext, "请添加头像");
                    } else if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                        Utils.showToast(mContext, "请输入昵称");
                    } else if (mEtName.getText().toString().length() > 8) {
                        Utils.showToast(mContext, "昵称不超过8个字符");
                    } else {
                        selectRole();
                    }
                } else {
                    Utils.showToast(mContext, "仔细阅读并勾选用户协议及隐私政策");
                }
            }
        });
        changeNextBtnStyle(false);
    }

    private void autoObtainCameraPermission() {
    }

    /**
     * Only swaps the background and text color; it does not enable or disable clicks.
     */
    private void changeNextBtnStyle(boolean enabled) {
        if (enabled) {
            mCbZhuCe.setBackground(getDrawable(R.drawable.shape_login_button_black));
            mCbZhuCe.setTextColor(getColor(R.color.white));
        } else {
            mCbZhuCe.setBackground(getDrawable(R.drawable.shape_login_button_transparent));
            mCbZhuCe.setTextColor(getColor(R.color.all_b));
        }
    }

    private void showNormalDialog() {
        YeWuBaseUtil.getInstance().callCustomerService(mContext);
    }

    /**
     * Handles the four ButterKnife-bound clicks. The agreement opens with `user_pact`=`register`,
     * the privacy policy opens in a web view, and customer service is delegated to `YeWuBaseUtil`.
     */
    @OnClick({R.id.iv_header_left, R.id.ll_ke_fu, R.id.ll_register_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_register_agreement:
                startActivity(new Intent(mContext, NewsConfirmPactActivity.class).putExtra("user_pact", "register"));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(mContext, BaseWebViewActivity.class).putExtra("webUrl", Constants.yinsixieyi));
                break;
            case R.id.ll_ke_fu:
                showNormalDialog();
                break;
            case R.id.iv_header_left:
                // Reports `RESULT_OK` to the caller even though no profile was submitted.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    //检测是否有SD卡
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 is the `SetLoginPasswordActivity` launch in `selectRole`; a successful
        // return there closes this screen with `RESULT_OK` as well.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

        String file_path;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://添加头像
                    // `maxSelectNum(1)` limits the list to at most one item, so the loop shows and
                    // uploads at most one image.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectList) {
                        // Path choice goes in this order: a GIF keeps its original path, a
                        // cut-but-uncompressed image uses the cut path, and any compressed image
                        // uses the compressed path. Anything else falls back to the original path.
                        if (PictureMimeType.isGif(media.getPictureType())) {//动图
                            file_path = media.getPath();
                        } else if (media.isCut() && !media.isCompressed()) {//裁剪
                            file_path = media.getCutPath();
                        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {//压缩
                            file_path = media.getCompressPath();
                        } else {
                            file_path = media.getPath();
                        }
                        // The preview appears right away, but `headUrl` is only set later, when
                        // the asynchronous upload succeeds.
                        if (file_path != null) {
                            showImages(file_path);
                            ossUpload(file_path);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows the local image in the round avatar view and hides the plus icon. It then restyles the
     * button from the name alone, because an image has just been chosen.
     */
    private void showImages(String file_path) {
        YeWuBaseUtil.getInstance().loadPic(file_path, mClvImgHeadNew);
        mIvImgJiaHao.setVisibility(View.INVISIBLE);
        changeNextBtnStyle(!Utils.isNullAndEmpty(mEtName.getText().toString().trim()));
    }

    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        } else {
            PhotoUtils.openPic(this, 160);
        }
    }

    /**
     * Logs the submitted values, then sends the name, avatar URL, sex and the fixed role
     * `student`.
     */
    private void selectRole() {
        YeWuBaseUtil.getInstance().Loge(mEtName.getText().toString());
        YeWuBaseUtil.getInstance().Loge(headUrl);
        YeWuBaseUtil.getInstance().Loge(sex);
        YeWuBaseUtil.getInstance().Loge(YeWuBaseUtil.getInstance().getUserInfo().id);
        Model221Version.getInstance().selectRole(mContext, mEtName.getText().toString(), headUrl, sex, "student",
                new OkGoCallback() {
                    @Override
                    public void success(String result) throws Exception {
                        JSONObject jsonObject = new JSONObject(result);
                        // The response's `data` object is parsed twice: once into `UserInfoBean`
                        // and once to read `rongToken`. A missing `data` or `rongToken` throws a
                        // `JSONException` out of `success`.
                        UserInfoBean info = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), UserInfoBean.class);
                        YeWuBaseUtil.getInstance().setUserInfo(info);
                        getRongToken(jsonObject.getJSONObject("data").getString("rongToken"));
                        // Account data is refreshed before the password screen opens, so that
                        // screen sees the stored user info.
                        YeWuBaseUtil.getInstance().changeAcountUpdateData(mContext);
                        // Passes the caller's `isRegister` extra through unchanged and uses
                        // request code 8, which `onActivityResult` watches.
                        startActivityForResult(new Intent(mContext, SetLoginPasswordActivity.class).putExtra("isRegister",
                                getIntent().getStringExtra("isRegister")), 8);
                    }

                    @Override
                    public void error(String error, String errorMsg) {
                        Utils.showToast(mContext, errorMsg);
                    }
                });
    }

    private void getRongToken(String rongToken) {
        YeWuBaseUtil.getInstance().rongYunLogin();
    }

    /**
     * OSS上传
     */
    public void ossUpload(final String strPath) {
        // Uploads the file at `strPath` to `Constants.bucketName` under a key built from
        // `Constants.objectKey`, the current millisecond time and the file's extension. On success
        // it either records `headUrl` or converts WebP to JPG first.
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/*");
        // The millisecond timestamp makes each object key distinct and is reused in `onSuccess` to
        // rebuild the same key for the URL.
        final String time = System.currentTimeMillis() + "";
        final PutObjectRequest put;
        if (".jpeg".contains(strPath) || ".JPEG".contains(strPath)) {//JPEG格式要转换一下
            put = new PutObjectRequest(Constants.bucketName, Constants.objectKey + time + ".jpg", strPath);
        } else {
            // The extension is the text after the last dot. For example, with `time` = 1234 and
            // the path `/x/pic.png`, the key is `objectKey` + "1234.png".
            put = new PutObjectRequest(Constants.bucketName,
                    Constants.objectKey + time + "." + strPath.substring(strPath.lastIndexOf(".") + 1,
                            strPath.length()), strPath);
        }

        /**
         * 异步执行，需要设置回调函数，通过handle holder 异步操作；
         */
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // A WebP upload does not set `headUrl`. Instead, the uploaded object is fetched
                // through OSS's `image/format,jpg` processing into a local `.jpg` file, and that
                // file is uploaded again.
                if (Webp2PngUtil.isWebpImage(new File(strPath))) {
                    OkGo.get(Constants.oss_url + "/" + Constants.objectKey + time + "." + strPath.substring(strPath.lastIndexOf(".") + 1,
                            strPath.length()) + "?x-oss-process=image/format,jpg").execute(new FileCallback("nuanxinmiaozhuanhuan.jpg") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            // The re-upload is a JPG, so the WebP check fails on that pass and the
                            // else branch sets `headUrl` from the second object's key.
                            ossUpload(file.getPath());
                        }
                    });
                } else {
                    // Rebuilds the same key used for the PUT, so `headUrl` points at the object
                    // just stored. After this, typing in the name field can light the button.
                    headUrl = Constants.oss_url + "/" + Constants.objectKey + time + "." + strPath.substring(strPath.lastIndexOf(".") + 1,
                            strPath.length());
                    mHandler.sendEmptyMessage(0);
                }
            }

            // Any failure only posts message 1, which refreshes the STS token and shows a toast.
            // `headUrl` keeps its previous value, and a client-side error message is also logged.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                mHandler.sendEmptyMessage(1);
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    YeWuBaseUtil.getInstance().Loge(clientExcepion.getMessage() + "==ClientException");
                }
            }
        });
    }
}

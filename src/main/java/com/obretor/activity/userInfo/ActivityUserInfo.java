/*
 * Shows and edits the signed-in user's profile: display name, personal motto, sex, birthday and
 * avatar. onCreate binds the views, registers with EventBus and hides the rows that do not apply
 * to the user's role. onResume reloads the id and role from the cached user info and fetches the
 * profile to fill the labels. Each edit picks a role-specific update URL and posts the change with
 * OkGo, sending the user id as both "id" and "userBaseId". An avatar goes from the picker, or the
 * camera/album-and-crop chain, into onActivityResult; ossUpload stores the file in object storage,
 * and pushInfo saves the resulting URL to the server and the cached user info.
 */
package com.obretor.activity.userInfo;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.bean.bean2014Version.UserInfoHomeBean;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.obretor.controller.Controller2016Version;
import com.obretor.customview.CustomDialog;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.SendPersonalJiYuDialogFragment;
import com.obretor.globals.MyApplication;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.popupwindow.SelectPicPopupWindow;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.MyTools;
import com.obretor.utils.PhotoUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.WheelUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lvfq.pickerview.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：个人信息界面
 */
public class ActivityUserInfo extends BaseActivity{

    /**
     * ButterKnife fills these fields in onCreate. Until ButterKnife.bind runs they are null, so
     * nothing may touch them before then.
     */
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.rl_info_name)
    RelativeLayout mRlInfoName;
    @BindView(R.id.tv_info_name)
    TextView mTvInfoName;
    @BindView(R.id.rl_info_geXingName)
    RelativeLayout mRlInfoGeXingName;
    @BindView(R.id.tv_info_geXingName)
    TextView mTvInfoGeXingName;
    @BindView(R.id.tv_boy)
    TextView mTvBoy;
    @BindView(R.id.iv_boy)
    ImageView mIvBoy;
    @BindView(R.id.rl_boy_layout)
    RelativeLayout mLlBoyLayout;
    @BindView(R.id.rl_info_birthday)
    RelativeLayout mRlInfoBirthday;
    @BindView(R.id.tv_info_birthday)
    TextView mTvInfoBirthday;
    @BindView(R.id.rl_info_avatar)
    RelativeLayout mRlInfoAvatar;
    /**
     * Not bound by ButterKnife; initView fills it with findViewById. updateData, showImages and
     * onMainMessageEvent all load the avatar into this view, so each relies on initView having run
     * first.
     */
    CircleImageView sdv_head_img;
    @BindView(R.id.rl_info_school)
    RelativeLayout mRlInfoSchool;
    @BindView(R.id.rl_info_teacher)
    RelativeLayout mRlInfoTeacher;
    @BindView(R.id.rl_info_parents)
    RelativeLayout mRlInfoParents;
    @BindView(R.id.rl_info_baby)
    RelativeLayout mRlInfoBaby;
    @BindView(R.id.rl_info_consultant)
    RelativeLayout mRlInfoConsultant;
    @BindView(R.id.cv_info_avatar)
    CircleImageView mCvInfoAvatar;
    @BindView(R.id.tv_school_is_set)
    TextView mTvSchoolIsSet;
    @BindView(R.id.tv_parent_is_set)
    TextView mTvParentIsSet;
    @BindView(R.id.tv_baby_is_set)
    TextView mTvBabyIsSet;
    @BindView(R.id.tv_consultant_dengji)
    TextView mTvConsultantDengji;

    /**
     * TODO 基本信息
     */
    private Context mContext;
    private Intent mIntent;
    /**
     * The wheel shows these in this order. updateSex maps "男" to "M" and every other value to "F",
     * so position 0 gives "M" and position 1 gives "F".
     */
    private String[] sexAry = {"男", "女"};//性别数组
    /**
     * Both are re-read from the cached user info in initView and in onResume. The role must be
     * exactly "student", "teacher", "parent" or "counselor" to match the branches that pick a row
     * layout and an update URL. Any other value leaves every row visible and the update URL as an
     * empty string.
     */
    private String userId = "", userRole = "";//角色ID
    /**
     * These values, down to teachingArea, are passed as extras to the school, parents, baby and
     * teacher edit screens in onViewClicked.
     */
    private String schoolName = "";//学校名称
    private String grade = "";//年级
    private String guardian = "";//监护人
    private String guardianMobile = "";//监护人电话
    private String childGrade = "";//孩子年级
    private String childAge = "";//孩子年龄
    private String childSex = "";//孩子性别
    private String realname = "";//老师的真实姓名
    private String idCard = "";//老师的身份证号
    private String teacheNumber = "";//老师的教师证号
    private String subjects = "";//老师教授科目
    private String teachingArea = "";//老师教学地区
    /**
     * Rebuilt from sexAry on each tap of the sex row, so the position the wheel reports indexes
     * the same list the wheel displayed.
     */
    private ArrayList<String> mList;//性别item
    /**
     * Passed to the motto editor by showEditPersonalJiYuDialog; the dialog calls back here with
     * the text the user entered.
     */
    private SendPersonalJiYuDialogFragment.PersonalJiYuSendListener mPersonalJiYuSendListener
            = new SendPersonalJiYuDialogFragment.PersonalJiYuSendListener() {
        @Override
        public void sendPersonalJiYu(SendPersonalJiYuDialogFragment fragment, String text, String hint, boolean mandatory) {//修改个人寄语
            Utils.showToast(mContext, "个人寄语修改成功");

            mTvInfoGeXingName.setText(text);
            // On success, broadcasts an event asking the user's own home page to refresh its
            // details. The onError callback is not overridden, so a failure leaves no trace here.
            OkGo.<String>post(AllUrl.DEBUG + "/mood_record/updateHelperContent").params("userId", userId).
                    params("content", text).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    //刷新自己用户主页的信息
                    EventBus.getDefault().post(new MainActivityEvent("刷新自己用户主页的详情"));
                }
            });
            // Same role-to-URL choice as in updateSex, updateAge and pushInfo. An unknown role
            // keeps urlStr empty.
            String urlStr = "";
            if ("student".equals(userRole)) {//学生
                urlStr = AllUrl.UPDATE_STUDENT_INFO;
            } else if ("teacher".equals(userRole)) {//老师
                urlStr = AllUrl.UPDATE_TEACHER_INFO;
            } else if ("parent".equals(userRole)) {//家长
                urlStr = AllUrl.UPDATE_PARENT_INFO;
            } else if ("counselor".equals(userRole)) {//辅导员
                urlStr = AllUrl.UPDATE_COUNSELOR_INFO;
            }

            mTvInfoGeXingName.setText(text);
            // The motto goes up as "sendContent", keyed by the user id under both "id" and
            // "userBaseId", matching the other profile updates.
            OkGo.<String>post(urlStr).tag(this).params("userBaseId", userId).params("id", userId)
                    .params("sendContent", text).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The raw response goes to
                            // Controller2016Version.isFirstPerfectPersonInfo with a callback whose
                            // confirm and close are empty, so any dialog it shows leads to no
                            // further action here.
                            Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, s, new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {

                                }

                                @Override
                                public void close() {

                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
        }
    };

    /**
     * TODO 头像上传
     */
    private static final int OUTPUT_X = 480;
    /**
     * Crop output size in pixels. Both crop calls in onActivityResult pass these together with a
     * 1:1 aspect, so a cropped avatar is 480 by 480.
     */
    private static final int OUTPUT_Y = 480;
    //拍照生成的原图和裁剪后的图
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * fileUri is one fixed name in the external storage root, so each camera shot overwrites the
     * last one. This crop target takes its name from the clock when the activity is created, so
     * every crop in one activity instance writes to the same file.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
    //imageUri 原图 cropImageUri 裁剪图
    private Uri imageUri;
    /**
     * imageUri is set before the camera launches (a file URI, or a content URI on Android N and
     * later) and is read in case 161 as the crop source. cropImageUri is set in cases 161 and 160
     * and is read back in case 162 for upload.
     */
    private Uri cropImageUri;
    /**
     * Holds the last avatar URL built in ossUpload. pushInfo works from its own parameter, not
     * from this field.
     */
    private String headUrl;

    private SelectPicPopupWindow menuWindow;



    /**
     * setContentView has to come before ButterKnife.bind, and mContext has to be set before
     * initView, because the dialog and motto editor paths use it. The EventBus registration here
     * pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
    }


    /**
     * This runs on every return to the foreground, so changes made in the child edit screens, such
     * as a new name, show up once the profile is fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        /**
         * TODO 个人信息
         */
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userRole = YeWuBaseUtil.getInstance().getUserInfo().role;
        updateData();
    }

    /**
     * Fetches the profile through Model2_0_14Version and parses it into UserInfoHomeBean. A null
     * data object leaves every label as it was, and errors are ignored.
     */
    private void updateData() {
        Model2_0_14Version.getInstance().selectUserInfoByUserId(mContext, userId, new OkGoCallback() {
            @Override
            public void success(String str) throws JSONException {
                UserInfoHomeBean userInfoHomeBean = GsonUtils.fromJson(str, UserInfoHomeBean.class);
                if (userInfoHomeBean.data != null) {
                    UserInfoHomeBean.DataEntity data = userInfoHomeBean.data;
                    mTvInfoName.setText(data.roleName);
                    // sdv_head_img is already set here because initView runs in onCreate, which
                    // comes before onResume.
                    YeWuBaseUtil.getInstance().loadPic(data.roleHeadUrl, sdv_head_img);
                    // Only "M" and "F" change the sex row; any other value keeps whatever the row
                    // showed before.
                    if ("M".equals(data.roleSex)) {
                        mTvBoy.setText("男");
                        mIvBoy.setImageResource(R.mipmap.icon_consultant_message_boy);
                    } else if ("F".equals(data.roleSex)) {
                        mTvBoy.setText("女");
                        mIvBoy.setImageResource(R.mipmap.icon_consultant_message_gril);
                    }
                    // The "点击编辑" placeholder is one of the values showEditPersonalJiYuDialog swaps
                    // for its prompt, so an empty motto never reaches the editor as text.
                    if (Utils.isNullAndEmpty(data.sendContent)) {
                        mTvInfoGeXingName.setText("点击编辑");
                    } else {
                        mTvInfoGeXingName.setText(data.sendContent);
                    }
                }
            }

            @Override
            public void error(String flag, String code) {

            }
        });
    }

    /**
     * Row visibility by role, traced: a student keeps school and parents; a teacher keeps only
     * teacher; a parent keeps only baby; a counselor keeps only consultant. Name, motto, sex,
     * birthday and avatar rows stay visible for every role, and an unknown role keeps all rows.
     */
    private void initView() {

        // The upload progress dialog has to exist before any avatar path calls show or dismiss on
        // it.
        customDialog = new CustomDialog(this, "正在上传...");
        // One Intent is reused for every child screen, so extras add up across taps. For example,
        // opening the school screen and then the teacher screen leaves "grade" on the teacher
        // intent as well.
        mIntent = new Intent();

        mHeaderCenter.setText("个人信息");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);


        /**
         * TODO 个人信息初始化
         */
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userRole = YeWuBaseUtil.getInstance().getUserInfo().role;
        if ("student".equals(userRole)) {
            mRlInfoTeacher.setVisibility(View.GONE);
            mRlInfoBaby.setVisibility(View.GONE);
            mRlInfoConsultant.setVisibility(View.GONE);
        } else if ("teacher".equals(userRole)) {
            mRlInfoBaby.setVisibility(View.GONE);
            mRlInfoSchool.setVisibility(View.GONE);
            mRlInfoParents.setVisibility(View.GONE);
            mRlInfoConsultant.setVisibility(View.GONE);
        } else if ("parent".equals(userRole)) {
            mRlInfoTeacher.setVisibility(View.GONE);
            mRlInfoSchool.setVisibility(View.GONE);
            mRlInfoParents.setVisibility(View.GONE);
            mRlInfoConsultant.setVisibility(View.GONE);
        } else if ("counselor".equals(userRole)) {
            mRlInfoBaby.setVisibility(View.GONE);
            mRlInfoTeacher.setVisibility(View.GONE);
            mRlInfoSchool.setVisibility(View.GONE);
            mRlInfoParents.setVisibility(View.GONE);
        }

        /**
         * TODO 头像初始化
         */
        Intent intent = getIntent();
        // Looked up by hand because it is not among the ButterKnife bindings.
        sdv_head_img = (CircleImageView) findViewById(R.id.sdv_head_img);

        // Shows the cached avatar at once; updateData later replaces it with roleHeadUrl from the
        // server.
        YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, sdv_head_img);

        intent.getStringExtra("headimg");
        // Opens the editor with whatever the motto label shows right now, always with reviewed set
        // to false.
        mRlInfoGeXingName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditPersonalJiYuDialog(mTvInfoGeXingName.getText().toString(), false);
            }
        });
    }

    /**
     * Opens the motto editor as a platform (android.app) dialog fragment, which is why it uses
     * getFragmentManager rather than the support manager.
     */
    private void showEditPersonalJiYuDialog(String str, boolean reviewed) {
        // Empty text, "无" and the "点击编辑" placeholder all become the "编辑你的个人寄语..." prompt before
        // they are handed to newInstance.
        if (TextUtils.isEmpty(str) || "无".equals(str) || "点击编辑".equals(str)) {
            str = "编辑你的个人寄语...";
        }
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        // Removing an earlier fragment with the same tag in the same transaction keeps at most one
        // motto editor on screen when the row is tapped again.
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendPersonalJiYuDialogFragment newFragment = SendPersonalJiYuDialogFragment.newInstance(str, reviewed);
        newFragment.setDialogListener(mPersonalJiYuSendListener, mContext);
        newFragment.show(ft, "InputDialogFragment");
    }

    /**
     * Created in initView. It is shown in case 162 and dismissed by pushInfo or by handler message
     * 1.
     */
    CustomDialog customDialog;

    /**
     * Traced: wheel position 1 gives "女", which maps to "F". The row then shows 女 with the girl
     * icon, the event "F" is posted, and "sex=F" is sent. The label and the event change before
     * the server answers.
     */
    private void updateSex(String sexTemp) {
        String urlStr = "";
        if ("student".equals(userRole)) {//学生
            urlStr = AllUrl.UPDATE_STUDENT_INFO;
        } else if ("teacher".equals(userRole)) {//老师
            urlStr = AllUrl.UPDATE_TEACHER_INFO;
        } else if ("parent".equals(userRole)) {//家长
            urlStr = AllUrl.UPDATE_PARENT_INFO;
        } else if ("counselor".equals(userRole)) {//辅导员
            urlStr = AllUrl.UPDATE_COUNSELOR_INFO;
        }
        String sex = sexTemp;
        if ("男".equals(sex)) {
            sex = "M";
        } else {
            sex = "F";
        }
        // After the mapping above, sex is always "M" or "F", so exactly one of these branches
        // runs.
        if ("M".equals(sex)) {
            mTvBoy.setText("男");
            mIvBoy.setImageResource(R.mipmap.icon_consultant_message_boy);
            EventBus.getDefault().post(new MainActivityEvent("M"));
        } else if ("F".equals(sex)) {
            mTvBoy.setText("女");
            mIvBoy.setImageResource(R.mipmap.icon_consultant_message_gril);
            EventBus.getDefault().post(new MainActivityEvent("F"));
        }

        // The response goes only to isFirstPerfectPersonInfo; no success or failure toast follows
        // from it.
        OkGo.<String>post(urlStr).tag(this)
                .params("userBaseId", userId).params("id", userId).params("sex", sex).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, s, new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void close() {

                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Sends the picked birthday as "birthdayStr" in the picker's yyyy-MM-dd form. This screen's
     * birthday label is not updated here.
     */
    private void updateAge(String birthdayStr) {

        String urlStr = "";
        if ("student".equals(userRole)) {//学生
            urlStr = AllUrl.UPDATE_STUDENT_INFO;
        } else if ("teacher".equals(userRole)) {//老师
            urlStr = AllUrl.UPDATE_TEACHER_INFO;
        } else if ("parent".equals(userRole)) {//家长
            urlStr = AllUrl.UPDATE_PARENT_INFO;
        } else if ("counselor".equals(userRole)) {//辅导员
            urlStr = AllUrl.UPDATE_COUNSELOR_INFO;
        }
        OkGo.<String>post(urlStr).tag(this)
                .params("userBaseId", userId).params("id", userId).params("birthdayStr", birthdayStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // A null body is skipped. A body without "code" or "message" throws
                        // JSONException, which is only printed.
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                // This is the only profile update whose confirm callback acts: it
                                // sets RESULT_OK and finishes the activity.
                                Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, s, new CurrencyDialogCallBack() {
                                    @Override
                                    public void confirm() {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
                                // 2000 is treated as success; any other code shows the server's
                                // "message" as a toast.
                                if (Integer.parseInt(code) != 2000) {
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * TODO 点击事件
     */
    @OnClick({R.id.header_left, R.id.rl_info_name, R.id.rl_info_birthday, R.id.rl_info_avatar, R.id.rl_info_school, R.id.rl_info_teacher, R.id.rl_info_parents, R.id.rl_info_baby, R.id.rl_boy_layout})
    public void onViewClicked(View view) {
        // Routes the taps bound by @OnClick. The motto row is not in that list; it gets its own
        // listener in initView.
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;

            case R.id.rl_boy_layout:
                // A fresh copy of sexAry, so the position the wheel returns indexes this exact
                // list.
                mList = new ArrayList<>(Arrays.asList(sexAry));
                WheelUtils.alertBottomWheelOption(mContext, mList, new WheelUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        String sexTemp = mList.get(postion);
                        updateSex(sexTemp);
                    }
                });
                break;
            case R.id.rl_info_name:
                // The name screen gets the role, the id and the current label text. The new name
                // shows up through onResume on return.
                mIntent.setClass(mContext, ActivityUserInfoModifyName.class);
                mIntent.putExtra("userRole", userRole);
                mIntent.putExtra("roleId", userId);
                mIntent.putExtra("userName", mTvInfoName.getText().toString());
                startActivity(mIntent);
                break;
            case R.id.rl_info_birthday:
                TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
                // The picker returns a yyyy-MM-dd string. When MyTools.compareToDate(today, time)
                // returns false, a toast says the birth date cannot be later than today and
                // nothing is sent.
                WheelUtils.alertTimerPicker(mContext, type, "yyyy-MM-dd", new WheelUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String time) {
                        //在这里回调
                        boolean compareToDate = MyTools.compareToDate(MyTools.getCurrentDateLine(), time);
                        if (!compareToDate) {
                            Toast.makeText(mContext, "出生日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //上传出生日期
                        updateAge(time);
                    }
                });
                break;
            // With cropping off and compression on, onActivityResult takes the compressed path for
            // still images and the original path for GIFs, which isGif(true) allows to be picked.
            case R.id.rl_info_avatar:
                // forResult(PictureConfig.CHOOSE_REQUEST) must match case CHOOSE_REQUEST in onActivityResult. maxSelectNum(1) with
                // SINGLE mode means at most one item comes back.
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(0)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                        .glideOverride(200, 200)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .isGif(true)// 是否显示gif图片 true or false
                        .openClickSound(true)// 是否开启点击声音 true or false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
            case R.id.rl_info_school:
                // Reuses mIntent, so extras left from earlier taps are still present.
                mIntent.putExtra("school", schoolName);
                mIntent.putExtra("grade", grade);
                mIntent.setClass(mContext, ActivityUserInfoRoleModifySchool.class);
                startActivity(mIntent);
                break;
            case R.id.rl_info_parents:
                // The guardian's name and mobile number go to the parents screen under "guardian"
                // and "mobile".
                mIntent.putExtra("guardian", guardian);
                mIntent.putExtra("mobile", guardianMobile);
                mIntent.setClass(mContext, ActivityUserInfoRoleModifyParents.class);
                startActivity(mIntent);
                break;
            case R.id.rl_info_baby:
                //去设置孩子信息界面
                mIntent.putExtra("childGrade", childGrade);
                // The child's grade, age and sex go to the baby screen under their own field
                // names.
                mIntent.putExtra("childAge", childAge);
                mIntent.putExtra("childSex", childSex);
                mIntent.setClass(mContext, ActivityUserInfoRoleModifyBaby.class);
                startActivity(mIntent);
                break;
            case R.id.rl_info_teacher:
                //去设置老师信息界面
                mIntent.putExtra("school", schoolName);
                // All six teacher details, including the school name, go to the teacher screen.
                mIntent.putExtra("realname", realname);
                mIntent.putExtra("idCard", idCard);
                mIntent.putExtra("teacheNumber", teacheNumber);
                mIntent.putExtra("teachingArea", teachingArea);
                mIntent.putExtra("subjects", subjects);
                mIntent.setClass(mContext, ActivityUserInfoTeacherInfo.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    //头像上传 弹窗点击事件

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //隐藏弹出窗口
            menuWindow.dismiss();
            // The camera item goes through the camera permission flow (request 3), and the photo
            // item through the storage permission flow (request 4). Both end in onActivityResult.
            switch (v.getId()) {
                case R.id.item_popupwindows_camera:
                    autoObtainCameraPermission();
                    break;
                case R.id.item_popupwindows_Photo:
                    autoObtainStoragePermission();
                    break;
                default:
                    break;
            }
        }
    };

    private void autoObtainCameraPermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted. Example: camera 0 plus storage -1 gives -1, so permission is requested.
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) + ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {//有权限没有通过，需要申请
            // The rationale toast only warns that the user refused before; the request still goes
            // out right after.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Utils.showToast(this, "您已经拒绝过一次");
            }
            // Request code 3 is matched in onRequestPermissionsResult, which then repeats the
            // capture steps below.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            //说明已经获取到摄像头权限了
            if (hasSdcard()) {
                // The file URI is the default. From Android N on, handing a file URI to another
                // app throws FileUriExposedException, so a FileProvider content URI replaces it.
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, "com.obretor.FileProvider", fileUri);
                }
                // The result returns as request code 161, and case 161 crops the shot.
                PhotoUtils.takePicture(this, imageUri, 161);
            } else {
                Utils.showToast(this, "设备没有SD卡！");
            }
        }
    }

    /**
     * Only grantResults[0] is checked. For request 3 that is the CAMERA entry, so the storage
     * result does not affect the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(this, "com.obretor.FileProvider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, 161);
                    } else {
                        Utils.showToast(this, "设备没有SD卡！");
                    }
                } else {
                    Utils.showToast(this, "请允许打开相机！！");
                }
                break;
            // Request 4 opens the album with code 160, which leads to case 160 in
            // onActivityResult.
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, 160);
                } else {
                    Utils.showToast(this, "请允许打操作SDCard！！");
                }
                break;
        }
    }

    /**
     * Only read access is requested, and the album result comes back as code 160.
     */
    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        } else {
            PhotoUtils.openPic(this, 160);
        }
    }


    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED, so storage mounted read-only counts as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Writes the local path into the cached user info and shows it at once. pushInfo later
     * overwrites headImg with the remote URL.
     */
    private void showImages(String localMedia) {

        UserInfoBean userInfo = YeWuBaseUtil.getInstance().getUserInfo();
        userInfo.headImg = localMedia;
        YeWuBaseUtil.getInstance().setUserInfo(userInfo);

        YeWuBaseUtil.getInstance().loadPic(localMedia, sdv_head_img);

    }

    //Activity间的跳转返回回调函数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled.
        if (resultCode == RESULT_OK) {
            // The request codes form one chain. CHOOSE_REQUEST is the picker result. 161 is camera capture,
            // which leads to crop. 160 is the album pick, which also leads to crop. 162 is the
            // crop result, which is then uploaded. A cancelled step returns a resultCode other
            // than RESULT_OK and is ignored.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //返回有图片选择的回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection returns at most one item, so this loop uploads at most
                    // once.
                    for (LocalMedia media : selectList) {
                        String path;
                        // The branches are checked in order: a GIF uses its original path, a
                        // crop-only result uses the cut path, any compressed result uses the
                        // compressed path, and everything else falls back to the original path.
                        if (PictureMimeType.isGif(media.getPictureType())) {
                            //如果你开启了isGif后 选择的GIF图片 就会是一个以.gif后缀结尾的路径
                            path = media.getPath();
                        } else if (media.isCut() && !media.isCompressed()) {
                            //如果你开启了裁剪功能就会是一个已经裁剪好的地址了 注意：只有单独选择图片并开启了裁剪功能才会有地址产生
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            //如果你开启压缩功能了 注意：只有单独选择图片并开启了压缩功能才会有地址产生
                            //如果你同时开启了压缩和裁剪功能的话，就会是一个已经裁剪且压缩好的地址了
                            path = media.getCompressPath();
                        } else {
                            //如果以上功能都没开启 则默认原图地址
                            path = media.getPath();
                        }
                        // A null path is skipped. Otherwise the image is shown locally first and
                        // then uploaded. This path does not show the progress dialog, though
                        // pushInfo still dismisses it.
                        if (path != null) {
                            showImages(path);
                            ossUpload(path);
                        }
                    }
                    break;
                case 161:
	/*打开拍照*/
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // Crops the camera shot from imageUri into fileCropUri at a 1:1 aspect and 480
                    // by 480. The result returns as 162.
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, 162);//设置裁剪
                    break;
                case 162:
                    PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    // The dialog stays up until pushInfo gets a reply or ossUpload's failure posts
                    // handler message 1.
                    customDialog.show();
                    // The crop target is a file URI, so getPath gives the local file path that the
                    // storage client reads.
                    ossUpload(cropImageUri.getPath());
                    break;

                case 160:
	/*打开相册*/
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The picked content URI is turned into a file path by PhotoUtils.getPath
                        // and then parsed back into a URI, so the FileProvider step below can wrap
                        // it in a File.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // From Android N on, the source is handed to the crop app as a content
                            // URI rather than a file URI.
                            newUri = FileProvider.getUriForFile(this, "com.obretor.FileProvider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, 162);//设置裁剪
                    } else {
                        Utils.showToast(this, "设备没有SD卡！");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The object key is Constants.objectKey, then the upload time in milliseconds, then the file's
     * extension. Example: "/a/b.png" uploaded at time T gets objectKey + T + ".png". A path with
     * no dot has lastIndexOf -1, so the whole path becomes the extension.
     */
    public void ossUpload(final String strPath) {
        // 构造上传请求
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/*");//设置请求头。图片形式:以.jpg后缀的文件其MimeType为image/jpeg
        PutObjectRequest put = null;
        //oss
        final String time = System.currentTimeMillis() + "";
        if (".jpeg".contains(strPath) || ".JPEG".contains(strPath)) {
            put = new PutObjectRequest(Constants.bucketName, Constants.objectKey + time + ".jpg", strPath);
        } else {
            // The extension is everything after the last dot, without the dot itself.
            String fileType = strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length());
            put = new PutObjectRequest(Constants.bucketName, Constants.objectKey + time + "." + fileType, strPath);
        }

        // 异步回调
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The extension is computed again here in the same way, and time is the captured
                // final value. Together they rebuild exactly the key that was uploaded.
                String fileType = strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length());
                //如果是webp图片我就转换
                if (Webp2PngUtil.isWebpImage(new File(strPath))) {
                    // For a WebP file, the stored object is downloaded with the storage service's
                    // format-to-jpg processing parameter, and the resulting file goes back through
                    // ossUpload. That second pass produces the URL that is finally pushed.
                    OkGo.<File>get(Constants.oss_url + "/" + Constants.objectKey + time+"."+ fileType + "?x-oss-process=image/format,jpg")
                            .execute(new FileCallback("nuanxinmiaozhuanhuan.jpg") {  //文件下载时需要指定下载的文件目录和文件名
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    //文件下载成功就把文件转换成jpg后缀的图片再去oss
                                    ossUpload(file.getPath());
                                }
                            });
                } else {
                    // URL traced: oss_url + "/" + objectKey + T + ".png". It is saved to the
                    // profile by pushInfo.
                    headUrl = Constants.oss_url + "/" + Constants.objectKey + time + "." + fileType;
                    pushInfo(headUrl);
                }


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Message 1 moves the failure handling to mHandler, which dismisses the dialog,
                // refreshes the storage STS token and shows a retry toast. Only a client-side
                // exception is logged.
                mHandler.sendEmptyMessage(1);
                if (clientException != null) {
                    YeWuBaseUtil.getInstance().Loge(clientException.getMessage() + "==ClientException");
                }
            }
        });
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it. Field initializers
     * run while the activity is constructed on the main thread, so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Utils.showToast(mContext, "上传成功");
            } else if (1 == msg.what) {
                customDialog.dismiss();
                YeWuBaseUtil.getInstance().initOssStsToken();
                Utils.showToast(mContext, "上传失败请稍后重试");
            }
        }
    };

    //刷新主页的接收eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessageEvent(MainActivityEvent messageEvent) {
        // Runs on the main thread. Only the avatar-refresh message is handled: it reloads the
        // cached headImg, which pushInfo sets before it posts that same event.
        if ("头像修改刷新".equals(messageEvent.msg)) {
            YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, sdv_head_img);
        }
    }

    /**
     * Builds the same role URL as the other updates. It writes the remote URL into the cached user
     * info before sending, so the cache changes even if the server then rejects the request.
     */
    public void pushInfo(final String headUrlTemp) {
        String urlStr = "";
        if ("student".equals(userRole)) {//学生
            urlStr = AllUrl.UPDATE_STUDENT_INFO;
        } else if ("teacher".equals(userRole)) {//老师
            urlStr = AllUrl.UPDATE_TEACHER_INFO;
        } else if ("parent".equals(userRole)) {//家长
            urlStr = AllUrl.UPDATE_PARENT_INFO;
        } else if ("counselor".equals(userRole)) {//辅导员
            urlStr = AllUrl.UPDATE_COUNSELOR_INFO;
        }
        final String headUrl = headUrlTemp;

        UserInfoBean userInfo = YeWuBaseUtil.getInstance().getUserInfo();
        userInfo.headImg = headUrl;
        YeWuBaseUtil.getInstance().setUserInfo(userInfo);

        // The avatar URL is sent as "headImg". On code 2000, the dialog closes, the refresh event
        // is posted and a success toast shows. Any other code closes the dialog and shows the
        // failure toast.
        OkGo.<String>post(urlStr).tag(this)
                .params("id", userId).params("userBaseId", userId).params("headImg", headUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, s, new CurrencyDialogCallBack() {
                                    @Override
                                    public void confirm() {

                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
                                if (Integer.parseInt(code) == 2000) {
                                    customDialog.dismiss();
                                    EventBus.getDefault().post(new MainActivityEvent("头像修改刷新"));
                                    Utils.showToast(ActivityUserInfo.this, "上传成功");
                                } else {
                                    customDialog.dismiss();
                                    Utils.showToast(ActivityUserInfo.this, "上传失败，请稍后重试");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error closes the progress dialog without showing a toast.
                        super.onError(call, response, e);
                        customDialog.dismiss();
                    }
                });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register in onCreate. Without it, EventBus would keep the destroyed
        // activity and still deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    private void getUserInfo() {
    }
}

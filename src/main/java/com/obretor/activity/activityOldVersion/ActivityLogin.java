/*
 * Runs a login screen with two routes: a phone number, which the server checks to pick a code or
 * password screen, and third-party authorization through ShareSDK for WeChat, QQ or Weibo.
 * Third-party results arrive on a ShareSDK callback, are forwarded through UIHandler to
 * handleMessage, and end in otherLogin, which posts the profile to the server and stores the
 * returned user. The field type is shared state: the click handler sets it as authorization
 * starts, and handleMessage and otherLogin read it when the result comes back. Any child screen
 * opened with request code 8 that returns RESULT_OK makes this screen broadcast closeQiangZhiLogin
 * and finish.
 */
package com.obretor.activity.activityOldVersion;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obretor.R;
import com.obretor.activity.old.NewsConfirmPactActivity;
import com.obretor.activity.ui.BaseWebViewActivity;
import com.obretor.activity.ui.PublishTalkSuccessActivity;
import com.obretor.allAlertDialog.AlertDialogPrivacyPolicy;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.rongyun.MyExtensionModule;
import com.obretor.rongyun.RongCloudEvent;
import com.obretor.rongyun.message.CustomizeMessage;
import com.obretor.rongyun.message.CustomizeRongYunCircleNoticeMessage;
import com.obretor.rongyun.message.CustomizeRongYunCircleQuestionMessage;
import com.obretor.rongyun.message.CustomizeRongYunNatureMatchingMessage;
import com.obretor.rongyun.message.CustomizeRongYunWelcomeMessage;
import com.obretor.rongyun.message.CustomizeRongYunWhereTypeMessage;
import com.obretor.rongyun.provider.CustomizeGroupCircleNoticeItemProvider;
import com.obretor.rongyun.provider.CustomizeGroupCircleQuestionItemProvider;
import com.obretor.rongyun.provider.CustomizeMessageItemProvider;
import com.obretor.rongyun.provider.CustomizeNatureMatchingMessageItemProvider;
import com.obretor.rongyun.provider.CustomizeWelcomeMessageItemProvider;
import com.obretor.rongyun.provider.CustomizeWhereTypeMessageItemProvider;
import com.obretor.rongyun.provider.RongYunGroupConversationProvider;
import com.obretor.rongyun.provider.RongYunPrivateConversationProvider;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import io.rong.callkit.RongCallModule;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PlatformActionListener to receive ShareSDK authorization outcomes and
 * Handler.Callback so UIHandler can deliver them back here on the main thread.
 */
public class ActivityLogin extends BaseActivity implements PlatformActionListener, Handler.Callback {

    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.ib_we_chat_login)
    ImageButton mIbWeChatLogin;
    @BindView(R.id.ib_sina_login)
    ImageButton mIbSinaLogin;
    @BindView(R.id.ib_qq_login)
    ImageButton mIbQqLogin;
    @BindView(R.id.tv_ke_fu)
    TextView mTvKeFu;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_xie_yi)
    TextView mTvXieYi;
    @BindView(R.id.al_header)
    View include_head_layout;
    @BindView(R.id.cb_xy)
    CheckBox mCbXy;
    @BindView(R.id.cb_ys)
    CheckBox mCbYs;
    @BindView(R.id.tv_register_agreement)
    TextView mTvRegisterAgreement;
    @BindView(R.id.ll_ke_fu)
    LinearLayout mLlKeFu;
    @BindView(R.id.ll_layout_cat)
    LinearLayout mLlLayoutCat;
    @BindView(R.id.ll_register_agreement)
    LinearLayout mLlRegisterAgreement;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_cll_phone)
    TextView mTvCllPhone;
    @BindView(R.id.check_next)
    TextView check_next;
    /**
     * One shared field: each showProgressDialog call replaces the reference, so hideProgressDialog
     * only dismisses the most recently created dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Static reference to the latest created login screen, assigned in onCreate.
     */
    public static ActivityLogin instance;

    private Context mContext;
    /**
     * All three ShareSDK callbacks use this same what value; handleMessage tells success, error
     * and cancel apart by arg1 instead.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;
    //第三方登录 1：微信 2：QQ 3：微博
    private String type = "1";

    private AlertDialogPrivacyPolicy alertDialogPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);//去除花屏
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound views exist, and initView and
        // initData both rely on those bound fields.
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        mContext = this;
        instance = this;

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // Runs once, just before the first draw after layout, so the layout params already exist
        // when they are read.
        mLlLayoutCat.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so later frames do not keep resetting the size; returning true
                // lets the current draw continue.
                mLlLayoutCat.getViewTreeObserver().removeOnPreDrawListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlLayoutCat.getLayoutParams();
                // Fixes the panel at 332 by 467 dp, converted to pixels for the current screen
                // density.
                layoutParams.width = Utils.dp2px(mContext, 332.0F);
                layoutParams.height = Utils.dp2px(mContext, 467.0F);
                mLlLayoutCat.setLayoutParams(layoutParams);
                return true;
            }
        });
        mTvCenter.setVisibility(View.GONE);
        // The Next button starts in the inactive style and only turns active once the watcher sees
        // a valid phone number.
        changeNextBtnStyle(false);
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mTvXieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvXieYi.getPaint().setAntiAlias(true);
        mTvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvPrivacyPolicy.getPaint().setAntiAlias(true);
        mTvKeFu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvKeFu.getPaint().setAntiAlias(true);
        inputPhone();
    }

    /**
     * Changes appearance only; the button stays clickable in either style, which is why the click
     * handler checks the number again.
     */
    private void changeNextBtnStyle(boolean isOn) {
        if (isOn) {
            check_next.setBackground(getDrawable(R.drawable.shape_login_button_black));
            check_next.setTextColor(getColor(R.color.white));
        } else {
            check_next.setBackground(getDrawable(R.drawable.shape_login_button_transparent));
            check_next.setTextColor(getColor(R.color.all_b));
        }
    }

    private void inputPhone() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so deleting one digit from a valid number switches the
                // button back to the inactive style.
                if (Utils.isPhoneNumber(s.toString())) {
                    changeNextBtnStyle(true);
                } else {
                    changeNextBtnStyle(false);
                }
            }
        });
    }

    private void initData() {
        //下一步
        check_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped whenever isNeedFangBaoClick returns true, before any other
                // check runs.
                if (YeWuBaseUtil.getInstance().isNeedFangBaoClick()) {
                    return;
                }
                // Both the agreement and the privacy checkbox must be ticked; the same gate guards
                // each third-party button.
                if (!mCbXy.isChecked() || !mCbYs.isChecked()) {
                    Utils.showToast(mContext, "仔细阅读并勾选用户协议及隐私政策");
                    return;
                }
                if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
                    Utils.showToast(mContext, "请输入正确的手机号");
                    return;
                }
                // The loading dialog is shown before the request; both the success and error
                // callbacks dismiss it.
                showDialog();
                AllModel.getInstance().getIsRegisByMobile(mContext, mEtPhone.getText().toString(), new OkGoCallback() {
                    @Override
                    public void success(String result) throws Exception {
                        JSONObject jsonObject = new JSONObject(result);
                        dismissDialog();
                        // This local type hides the field of the same name. The server's data
                        // value chooses the next screen: 0 opens code registration, 1 the password
                        // screen, 2 code login; any other value, such as 3, only shows a toast.
                        int type = jsonObject.getInt("data");
                        if (0 == type) {//0：验证码注册
                            // Request code 8 lets onActivityResult close this screen once the
                            // child screen reports success.
                            startActivityForResult(new Intent(mContext, InputCodeActivity.class)
                                    .putExtra("phone", mEtPhone.getText().toString())
                                    .putExtra("codeLogin", "codeRegister"), 8);
                        } else if (1 == type) {//1:输入密码登陆
                            startActivityForResult(new Intent(mContext, InputLoginPasswordActivity.class)
                                    .putExtra("phone", mEtPhone.getText().toString()), 8);
                        } else if (2 == type) {//2:验证码登陆
                            startActivityForResult(new Intent(mContext, InputCodeActivity.class)
                                    .putExtra("phone", mEtPhone.getText().toString())
                                    .putExtra("codeLogin", "codeLogin"), 8);
                        } else {
                            Utils.showToast(mContext, "请检查手机号输入是否有误！");
                        }
                    }

                    @Override
                    public void error(String code, String message) {
                        dismissDialog();
                        Utils.showToast(mContext, message);
                    }
                });
            }
        });
    }

    /**
     * Each third-party button registers this activity as the listener before calling authorize, so
     * the outcome comes back to onComplete, onError or onCancel.
     */
    @OnClick({R.id.iv_header_left, R.id.ib_we_chat_login, R.id.ib_sina_login, R.id.ib_qq_login, R.id.ll_ke_fu, R.id.tv_privacy_policy, R.id.ll_register_agreement})
    public void onViewClicked(View view) {
        Platform plat;
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.ib_we_chat_login://微信
                if (!mCbXy.isChecked() || !mCbYs.isChecked()) {
                    Utils.showToast(mContext, "仔细阅读并勾选用户协议及隐私政策");
                    return;
                }
                plat = ShareSDK.getPlatform(Wechat.NAME);
                plat.setPlatformActionListener(this);
                plat.SSOSetting(false);
                authorize(plat, 1);
                // type is set after authorize returns; it is read only when the authorization
                // result arrives later.
                type = "1";
                break;
            case R.id.ib_sina_login://新浪
                if (!mCbXy.isChecked() || !mCbYs.isChecked()) {
                    Utils.showToast(mContext, "仔细阅读并勾选用户协议及隐私政策");
                    return;
                }
                plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                plat.setPlatformActionListener(this);
                plat.SSOSetting(false);
                authorize(plat, 3);
                type = "3";
                break;
            case R.id.ib_qq_login://QQ
                if (!mCbXy.isChecked() || !mCbYs.isChecked()) {
                    Utils.showToast(mContext, "仔细阅读并勾选用户协议及隐私政策");
                    return;
                }
                plat = ShareSDK.getPlatform(QQ.NAME);
                plat.setPlatformActionListener(this);
                plat.SSOSetting(false);
                authorize(plat, 2);
                type = "2";
                break;
            case R.id.ll_ke_fu:
                YeWuBaseUtil.getInstance().callCustomerService(mContext);
                break;
            case R.id.tv_privacy_policy:
                // Opens the privacy policy page in the shared web view screen.
                startActivity(new Intent(mContext, BaseWebViewActivity.class).putExtra("webUrl", Constants.yinsixieyi));
                break;
            case R.id.ll_register_agreement:
                startActivity(new Intent(mContext, NewsConfirmPactActivity.class).putExtra("user_pact", "register"));
                break;
        }
    }

    /**
     * Packs the platform into a Message with arg1 1; the returned map is not used, because
     * handleMessage reads user data from the platform's db instead.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        //此处不能做UI操作
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // arg1 2 marks failure; the throwable is attached but handleMessage only shows a toast.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // arg1 3 marks a cancel by the user.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The progress dialog is hidden for every outcome before branching.
        hideProgressDialog();
        switch (msg.arg1) {
            case 1: {
                //成功
                final Platform platform = (Platform) msg.obj;
                final String userId = platform.getDb().getUserId();
                final String userName = platform.getDb().getUserName();//获取用户名
                final String userIcon = platform.getDb().getUserIcon();//获取用户头像
                String userGender = platform.getDb().getUserGender();
                // A missing gender is sent as "m".
                final String finalUserGender = (userGender != null ? userGender : "m");//性别，m = 男, f = 女, null = 不知道, 使用之间请对null判断处理
                // The unionid comes from a different place on each platform: WeChat keeps it in
                // the platform db, QQ needs an extra request using the access token, and Weibo
                // sends an empty string.
                if ("1".equals(this.type)) {
                    otherLogin(userId, userName, finalUserGender, userIcon, platform.getDb().get("unionid"));
                } else if ("2".equals(this.type)) {
                    //得到unionid
                    OkGo.get("https://graph.qq.com/oauth2.0/me?access_token=" + platform.getDb().getToken() + "&unionid=1")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String result, Call call, Response response) {
                                    YeWuBaseUtil.getInstance().Loge(result + "========");
                                    // Takes the text after the last colon, then the part between
                                    // its first pair of double quotes: a reply ending in
                                    // "unionid":"ABC"}); gives "ABC"}); and then ABC.
                                    String[] ss = result.split(":");
                                    result = ss[ss.length - 1].split("\"")[1];
                                    YeWuBaseUtil.getInstance().Loge(result + "*********");
                                    otherLogin(userId, userName, finalUserGender, userIcon, result);

                                }
                            });
                } else if ("3".equals(this.type)) {
                    otherLogin(userId, userName, finalUserGender, userIcon, "");
                }
                // Logged right after dispatch; for QQ this runs before the unionid request has
                // answered.
                YeWuBaseUtil.getInstance().Loge("用户信息为：" + userId);
                break;
            }
            case 3:
                Utils.showToast(mContext, "授权登陆取消");
                break;
            case 2:
                Utils.showToast(mContext, "授权登陆失败");
                break;
        }
        // Returns false in every case.
        return false;
    }

    /**
     * The int picks the progress message: 1 WeChat, 2 QQ, 3 Weibo; any other value shows no dialog
     * but still starts authorization.
     */
    private void authorize(Platform plat, int type) {
        switch (type) {
            case 1:
                showProgressDialog("正在打开微信");
                break;
            case 2:
                showProgressDialog("正在打开QQ");
                break;
            case 3:
                showProgressDialog("正在打开微博");
                break;
            default:
                break;
        }
        // Clears any stored authorization for the platform, so each tap starts a fresh login
        // instead of reusing an earlier account.
        plat.removeAccount(true);
        // showUser with null asks for the authorized user's own profile; the result reaches this
        // activity through the listener set before this call.
        plat.showUser(null);
    }

    public void showProgressDialog(String str) {
        // A new dialog is built on each call rather than reusing the previous one.
        progressDialog = new ProgressDialog(ActivityLogin.this, R.style.DialogStyle_1);
        progressDialog.setMessage(str);
        progressDialog.setCancelable(true);//触屏和按返回键都可以取消
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // The null check covers a hide that arrives before any dialog has been shown.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * openId is the platform user id, and the type parameter is the field set by the button
     * handler. Tagging the request with this activity groups it under that tag in OkGo.
     */
    private void otherLogin(String openId, String name, String sex, String headUrl, String unionid) {
        GetRequest getRequest = OkGo.get(AllUrl.URL_OTHER_LOGIN)
                .tag(this)
                .params("name", name)
                .params("sex", sex)
                .params("openId", openId)
                .params("unionid", unionid)
                .params("headUrl", headUrl)
                .params("type", type);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The code arrives as a string and is parsed to an int; 2000 means
                        // success, and any other code shows the server's message.
                        if (2000 == Integer.parseInt(jsonObject.getString("code"))) {
                            UserInfoBean userInfoBean = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), UserInfoBean.class);
                            YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                            // The RongCloud login starts before navigation, so it runs whichever
                            // screen comes next.
                            getRongToken();
                            // With no role yet, the user goes to profile completion with request
                            // code 8 and this screen stays open until that returns RESULT_OK.
                            if (jsonObject.getJSONObject("data").isNull("role")) {
                                startActivityForResult(new Intent(mContext, ImprovePersonalInfoActivity.class), 8);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("com.obretor.broadCast");
                                intent.putExtra("result", "closeQiangZhiLogin");
                                sendBroadcast(intent);
                                // New accounts get the registration-complete screen, started just
                                // before this screen finishes.
                                if ("1".equals(jsonObject.getJSONObject("data").getString("isNew"))) {
                                    startActivity(new Intent(mContext, PublishTalkSuccessActivity.class)
                                            .putExtra("center", "注册完成").putExtra("isNew", "1"));
                                }
                                finish();
                            }
                            // Runs for both the role and no-role paths, after the user info has
                            // been stored.
                            YeWuBaseUtil.getInstance().changeAcountUpdateData(mContext);
                            Utils.showToast(mContext, "授权登陆成功");
                        } else {
                            Utils.showToast(mContext, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed; the user sees no message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the default handling runs, so a network failure shows nothing on this
                // screen.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Thin wrapper; the RongCloud login itself lives in YeWuBaseUtil.
     */
    private void getRongToken() {
        YeWuBaseUtil.getInstance().rongYunLogin();
    }

    private boolean wasStopped = false;

    @Override
    protected void onStop() {
        super.onStop();
        // Set when the screen leaves the foreground.
        wasStopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Overridden without calling super, so the back key does not close this screen; the header
     * back icon calls finish instead.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 is shared by every child screen started here; only RESULT_OK closes this
        // one, and canceled children leave it open.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setAction("com.obretor.broadCast");
            intent.putExtra("result", "closeQiangZhiLogin");
            sendBroadcast(intent);
            finish();
        }
    }

    private void initBaseSet() {
        // Sets up MobSDK, the analytics and push services, and RongCloud in order, ending with a
        // RongCloud login.
        MobSDK.init(this);

        AllModel.getInstance().selectAdOnOff(mContext, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // The server's ad switch value is saved under USER_DATE with the key ad_isShow; a
                // failed request leaves any earlier value in place.
                String isShow = jsonObject.getJSONObject("data").getString("switch");
                MyTools.putSharePre(mContext, "USER_DATE", "ad_isShow", isShow);
            }

            @Override
            public void error(String code, String msg) {

            }
        });

        //友盟统计 页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        //腾讯统计
        StatService.startStatService(this, "YOUR_MTA_APP_KEY", "2.0.3");
        //设置调试模式
        if (YeWuBaseUtil.getInstance().isDebug()) {
            // In debug builds, debug logging is turned on and statistics reporting is turned off.
            StatConfig.setDebugEnable(true);
            StatConfig.setEnableStatService(false);
        }
        // The install channel comes from YeWuBaseUtil, and is set after the debug switch.
        StatConfig.setInstallChannel(YeWuBaseUtil.getInstance().getChannelName());

        //厂商推送注册
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        //VIVO注册
        VivoRegister.register(this);
        //华为注册，参数是Application
        HuaWeiRegister.register(getApplication());
        //融云init
        RongIM.init(getApplicationContext(), "YOUR_RONG_APP_KEY");

        // RongIM.init must run first; each custom message type is registered together with the
        // item provider that renders it.
        RongIM.registerMessageType(CustomizeMessage.class);
        RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
        RongIM.registerMessageType(CustomizeRongYunNatureMatchingMessage.class);//天生一对分享
        RongIM.registerMessageTemplate(new CustomizeNatureMatchingMessageItemProvider());
        RongIM.registerMessageType(CustomizeRongYunWhereTypeMessage.class);
        RongIM.registerMessageTemplate(new CustomizeWhereTypeMessageItemProvider());
        RongIM.registerMessageType(CustomizeRongYunWelcomeMessage.class);//邀请好友分享
        RongIM.registerMessageTemplate(new CustomizeWelcomeMessageItemProvider());
        RongIM.registerMessageType(CustomizeRongYunCircleNoticeMessage.class);//推送圈子公告通知类型
        RongIM.registerMessageTemplate(new CustomizeGroupCircleNoticeItemProvider());
        RongIM.registerMessageType(CustomizeRongYunCircleQuestionMessage.class);//自定义圈子提问（消息）类型
        RongIM.registerMessageTemplate(new CustomizeGroupCircleQuestionItemProvider());
        // The private and group conversation providers replace the default conversation list
        // templates.
        RongIM.getInstance().registerConversationTemplate(new RongYunPrivateConversationProvider());
        RongIM.getInstance().registerConversationTemplate(new RongYunGroupConversationProvider());
        RongCloudEvent.init(getApplicationContext());

        //扩展功能自定义
        setMyExtensionModule();

        // The call module is set up after RongIM.init and the extension change, before the login
        // that follows.
        new RongCallModule().onCreate(getApplicationContext());

        //融云登陆
        YeWuBaseUtil.getInstance().rongYunLogin();
    }

    /**
     * 设置自定义扩展
     */
    public void setMyExtensionModule() {
        // Finds the first DefaultExtensionModule and unregisters it, then registers
        // MyExtensionModule in its place. When the list is null nothing is removed or added; when
        // no default module is found the custom one is still added.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            }

            /**
             * 注册你自定义的扩展模块。
             */
            RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
        }
    }

}

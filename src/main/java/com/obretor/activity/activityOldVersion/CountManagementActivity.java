/*
 * Shows which sign-in method the user has and which third-party accounts (QQ, WeChat, Weibo) are
 * bound to it, and lets the user bind or unbind them. initData fetches the binding state, fills
 * the phone row and sets the three switches, then attaches their listeners. Turning a switch on
 * starts a ShareSDK authorization whose result comes back through onComplete, onError or onCancel,
 * is moved into handleMessage, and then goes to bindSanfangCount and bindCount for the server
 * request. Turning a switch off calls unBindSanFangCount. The type field and the mSyncingSwitch
 * flag are shared state that tie the switch listeners, SDK callbacks and server replies together.
 */
package com.obretor.activity.activityOldVersion;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obretor.R;
import com.obretor.bean.UserBindBean;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives ShareSDK's platform callbacks and also serves as the Handler.Callback, so each SDK
 * outcome is re-dispatched as a Message into handleMessage on this activity.
 */
public class CountManagementActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_text_below_phone1)
    TextView mTvTextBelowPhone1;
    @BindView(R.id.tv_text_below_phone2)
    TextView mTvTextBelowPhone2;
    @BindView(R.id.tv_add_phone)
    TextView mTvAddPhone;
    @BindView(R.id.switch_qq)
    Switch mSwitchQq;
    @BindView(R.id.switch_weChat)
    Switch mSwitchWeChat;
    @BindView(R.id.switch_sina)
    Switch mSwitchSina;
    private Context mContext;
    /**
     * Records which platform is being authorized: "1" is WeChat, "2" is QQ and "3" is Weibo. A
     * switch listener sets it and handleMessage reads it, so it must still name the same platform
     * when the SDK result arrives.
     */
    private String type="1";
    /**
     * The only message `what` this class sends; handleMessage tells outcomes apart by arg1, not by
     * this value.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;
    /**
     * Holds only the most recently shown dialog, because showProgressDialog replaces the reference
     * each time.
     */
    private ProgressDialog progressDialog;
    /**
     * Set while revertSwitch changes a switch from code, so the change listeners return early
     * instead of starting a new bind or unbind.
     */
    private boolean mSyncingSwitch;

    @BindView(R.id.ll_layout_qq)
    LinearLayout mLlLayoutQq;
    @BindView(R.id.ll_layout_sina)
    LinearLayout mLlLayoutSina;
    @BindView(R.id.ll_layout_wechat)
    LinearLayout mLlLayoutWechat;
    @BindView(R.id.ll_text_below_phone)
    LinearLayout mLlTextBelowPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_mangement);
        // Binding must come before initView and initData, because both use the @BindView fields,
        // which stay null until bind runs.
        ButterKnife.bind(this);
        mContext=this;
        initView();
        initData();
    }

    private void initData() {
        // Asks the server for the current user's binding state. Nothing past initView is shown
        // until this reply arrives, and the switches get no listeners before then.
        OkGo.<String >post(AllUrl.DEBUG + "/fxf_new_login/getUserBind").params("userId",  YeWuBaseUtil.getInstance().getUserInfo().id).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply is parsed twice: Gson builds the bean that drives the UI, and the
                // JSONObject parse only logs the text.
                UserBindBean userBindBean = new Gson().fromJson(s, UserBindBean.class);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    Log.e("info",jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When the reply is not a success or has no data, the screen keeps only what
                // initView set, and the switches stay without listeners.
                if(userBindBean.isSuccess()&&userBindBean.getData()!=null) {
                    UserBindBean.DataEntity data = userBindBean.getData();
                    // A null type means the user signed in with a phone number. The row under the
                    // number then becomes a link to change that number.
                    if(data.getType()==null){
                        mTvTitle.setText("你已使用手机登录暖心喵");
                        mTvAddPhone.setVisibility(View.GONE);
                        mTvPhone.setText("手机号  "+data.getMobile());
                        UserInfoBean userInfo=YeWuBaseUtil.getInstance().getUserInfo();
                        // Writes the server's number back into the cached user info, so other
                        // screens reading YeWuBaseUtil see the same mobile.
                        userInfo.mobile=""+data.getMobile();
                        YeWuBaseUtil.getInstance().setUserInfo(userInfo);
                        mTvTextBelowPhone1.setText("点击此处");
                        mTvTextBelowPhone2.setText("更换手机号");
                        mLlTextBelowPhone.setEnabled(true);
                        mLlTextBelowPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Every screen opened from here uses request code 256, and
                                // onActivityResult closes this activity when any of them returns
                                // RESULT_OK.
                                startActivityForResult(new Intent(mContext,AddNewPhoneActivity.class).putExtra("type","changeMobile"),256);
                            }
                        });
                    }else if("app_qq".equals(data.getType())){
                        // For a QQ sign-in, the QQ row is hidden so the account used to sign in
                        // cannot be unbound here. The phone row then either asks the user to bind
                        // a number or offers to change the existing one.
                        mTvAddPhone.setVisibility(View.VISIBLE);
                        mTvTextBelowPhone1.setText("添加手机号后可以直接使用手机号和密码登录");
                        mTvTextBelowPhone2.setText("");
            mTvTitle.setText("你已使用QQ登录暖心喵");
                        mLlLayoutQq.setVisibility(View.GONE);
            // An empty mobile takes the bind path here, as in the WeChat and Weibo branches.
            if(Utils.isNullAndEmpty(data.getMobile())) {
                mTvAddPhone.setText("绑定");
                mTvPhone.setText("手机号   请去绑定");
                            // The row under the number is disabled while no number is bound, so
                            // the change-number link cannot be reached.
                            mLlTextBelowPhone.setEnabled(false);
                mTvAddPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(mContext,AddNewPhoneActivity.class).putExtra("type","bindMobile"),256);
                    }
                });
            }else{
                            mLlTextBelowPhone.setEnabled(true);
                mTvAddPhone.setVisibility(View.GONE);
                mTvPhone.setText(data.getMobile());
                UserInfoBean userInfo=YeWuBaseUtil.getInstance().getUserInfo();
                userInfo.mobile=""+data.getMobile();
                YeWuBaseUtil.getInstance().setUserInfo(userInfo);
                mTvTextBelowPhone1.setText("点击此处");
                mTvTextBelowPhone2.setText("更换手机号");
                mLlTextBelowPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(mContext,AddNewPhoneActivity.class).putExtra("type","changeMobile"),256);
                    }
                });
            }
        }else if("app_wechat".equals(data.getType())){
                        mTvAddPhone.setVisibility(View.VISIBLE);
                        mTvTextBelowPhone1.setText("添加手机号后可以直接使用手机号和密码登录");
                        mTvTextBelowPhone2.setText("");
            mTvTitle.setText("你已使用微信登录暖心喵");
                        mLlLayoutWechat.setVisibility(View.GONE);
                        if(Utils.isNullAndEmpty(data.getMobile())){
                mTvAddPhone.setText("绑定");
                mTvPhone.setText("手机号   请去绑定");
                            mLlTextBelowPhone.setEnabled(false);
                mTvAddPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(mContext,AddNewPhoneActivity.class).putExtra("type","bindMobile"),256);
                    }
                });
            }else{
                            mLlTextBelowPhone.setEnabled(true);
                mTvAddPhone.setVisibility(View.GONE);
                mTvPhone.setText(data.getMobile());
                UserInfoBean userInfo=YeWuBaseUtil.getInstance().getUserInfo();
                userInfo.mobile=""+data.getMobile();
                YeWuBaseUtil.getInstance().setUserInfo(userInfo);
                mTvTextBelowPhone1.setText("点击此处");
                mTvTextBelowPhone2.setText("更换手机号");
                mLlTextBelowPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(mContext,AddNewPhoneActivity.class).putExtra("type","changeMobile"),256);
                    }
                });
            }
        }else if("app_sina".equals(data.getType())){
                        mTvAddPhone.setVisibility(View.VISIBLE);
                        mTvTextBelowPhone1.setText("添加手机号后可以直接使用手机号和密码登录");
                        mTvTextBelowPhone2.setText("");
            mTvTitle.setText("你已使用微博登录暖心喵");
                        mLlLayoutSina.setVisibility(View.GONE);
                        if(Utils.isNullAndEmpty(data.getMobile())){
                mTvAddPhone.setText("绑定");
                mTvPhone.setText("手机号   请去绑定");
                            mLlTextBelowPhone.setEnabled(false);
                mTvAddPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(mContext,AddNewPhoneActivity.class).putExtra("type","bindMobile"),256);
                    }
                });
            }else{
                            mLlTextBelowPhone.setEnabled(true);
                mTvAddPhone.setVisibility(View.GONE);
                mTvPhone.setText(data.getMobile());
                UserInfoBean userInfo=YeWuBaseUtil.getInstance().getUserInfo();
                userInfo.mobile=""+data.getMobile();
                YeWuBaseUtil.getInstance().setUserInfo(userInfo);
                mTvTextBelowPhone1.setText("点击此处");
                mTvTextBelowPhone2.setText("更换手机号");
                mLlTextBelowPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(mContext,AddNewPhoneActivity.class).putExtra("type","changeMobile"),256);
                    }
                });
            }
        }
                    // A null value turns the switch off and a non-empty one turns it on. An empty,
                    // non-null string changes nothing, so the switch keeps its layout default.
                    // These calls run before any listener is attached, so they start no bind or
                    // unbind.
                    if (data.getQq()==null){
                        mSwitchQq.setChecked(false);
                    }else if(!TextUtils.isEmpty(data.getQq())){
                        mSwitchQq.setChecked(true);
                    }
                    if (data.getWechat()==null){
                        mSwitchWeChat.setChecked(false);
                    }else if(!TextUtils.isEmpty(data.getWechat())){
                        mSwitchWeChat.setChecked(true);
                    }
                    if (data.getSina()==null){
                        mSwitchSina.setChecked(false);
                    }else if(!TextUtils.isEmpty(data.getSina())){
                        mSwitchSina.setChecked(true);
                    }
                    // Listeners are attached only after the initial states are set, for the same
                    // reason.
                    mSwitchQq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Skips changes made by revertSwitch, so undoing a failed action does
                            // not start the opposite action.
                            if(mSyncingSwitch) return;
                            if(b){
                                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                                // The listener is set before authorize, so the SDK result reaches
                                // onComplete, onError or onCancel on this activity.
                                qq.setPlatformActionListener(CountManagementActivity.this);
                                qq.SSOSetting(false);
                                authorize(qq,2);
                                // The field type is set here after authorize returns, and
                                // handleMessage later maps it to the "qq" key.
                                type="2";
                                Log.e("info","bang");
                            }else{
                                Log.e("info","unBang");
                                // Unbinding starts at once, with no confirmation. A failed request
                                // turns the switch back on.
                                unBindSanFangCount("qq");
                            }
                        }
                    });
                    mSwitchWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if(mSyncingSwitch) return;
                            if(b){
                                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                                wechat.removeAccount(true);
                                wechat.setPlatformActionListener(CountManagementActivity.this);
                                wechat.SSOSetting(false);
                                // Passes 1, which picks the WeChat dialog text. The field type
                                // below must use the matching "1".
                                authorize(wechat,1);
                                type="1";
                                Log.e("info","bang");
                            }else{
                                Log.e("info","unBang");
                                unBindSanFangCount("wechat");
                            }
                        }
                    });
                    mSwitchSina.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if(mSyncingSwitch) return;
                            if(b){
                                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                                sina.setPlatformActionListener(CountManagementActivity.this);
                                sina.SSOSetting(false);
                                authorize(sina,3);
                                type="3";
                                Log.e("info","bang");
                            }else{
                                Log.e("info","unBang");
                                // Sends the server key "sina", which revertSwitch maps to the
                                // Weibo switch because it is neither a WeChat nor a QQ key.
                                unBindSanFangCount("sina");
                            }
                        }
                    });
                }
            }
        });
    }

    private void initView() {
        mTvCenter.setText("账号管理和绑定");
        // Caps the header title's width in ems.
        mTvCenter.setMaxEms(7);
        mTvTextBelowPhone2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvTextBelowPhone2.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // arg1 encodes the outcome (1 success, 2 error, 3 cancel) and obj carries the platform, or
        // the throwable on error. handleMessage switches on arg1.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The progress dialog is closed for every outcome.
        hideProgressDialog();
        // Any arg1 other than 1, 2 or 3 falls through with only the dialog closed.
        switch (msg.arg1) {
            case 1: {
                // 成功
                Platform platform=(Platform)msg.obj;
                PlatformDb db = platform.getDb();
                // The SDK's user id for the authorized account becomes bindUserId in the bind
                // request.
                String userId = db.getUserId();
                // Maps the digit code to the server's platform key. For example, type "2" sends
                // "qq", so bindSanfangCount first looks up the QQ unionid.
                if("1".equals(type)){
                    bindSanfangCount(userId,"wechat",platform);
                }else if("2".equals(type)){
                    bindSanfangCount(userId,"qq",platform);
                }else if("3".equals(type)){
                    bindSanfangCount(userId,"sina",platform);
                }
            } break;
            case 2: {
                // 失败
                revertSwitch(type, false, "绑定失败");
            } break;
            case 3: {
                // 取消
                if("2".equals(type)){
                    Utils.showToast(mContext,"取消绑定");
                }else if("1".equals(type)){
                    Utils.showToast(mContext,"取消绑定");
                }else if("3".equals(type)){
                    Utils.showToast(mContext,"取消绑定");
                }
                // Passes a null message because the toast above already told the user; the switch
                // is turned back off without firing its listener.
                revertSwitch(type, false, null);
            } break;
        }
        // The return value is passed back to UIHandler's dispatch. This method only closes the
        // dialog, posts toasts and starts requests.
        return false;
    }

    /**
     * The int parameter uses the same codes as the type field (1 WeChat, 2 QQ, 3 Weibo) but only
     * picks the dialog text. Any other value shows no dialog, yet authorization still starts.
     */
    private void authorize(Platform plat,int type) {
        if(type==1) {
            showProgressDialog("正在打开微信");
        }else if(type==2){
            showProgressDialog("正在打开QQ");
        }else if(type==3){
            showProgressDialog("正在打开微博");
        }
        // Clears any stored authorization first, so the user always goes through a fresh login for
        // this platform. showUser then starts the SDK flow whose outcome comes back through the
        // three callbacks.
        plat.removeAccount(true);
        plat.showUser(null);
    }

    public void showProgressDialog(String str) {
        // A new dialog is made on each call. Because it is cancelable, the user can dismiss it
        // while the SDK flow is still running.
        progressDialog = new ProgressDialog(this, R.style.DialogStyle_2);
        // 设置消息
        progressDialog.setMessage(str);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private void revertSwitch(String platformType, boolean checked, String msg) {
        if (msg != null) Utils.showToast(mContext, msg);
        // "1" or "wechat" picks WeChat, "2" or "qq" picks QQ, and anything else picks Weibo. This
        // lets callers pass either the digit code or the server key.
        Switch sw = "1".equals(platformType) || "wechat".equals(platformType) ? mSwitchWeChat
                : "2".equals(platformType) || "qq".equals(platformType) ? mSwitchQq : mSwitchSina;
        // The flag is raised only around setChecked, so the listener sees it during this one
        // synchronous change.
        mSyncingSwitch = true;
        sw.setChecked(checked);
        mSyncingSwitch = false;
    }
    /**
     * type is the server's platform key: "qq", "wechat" or "sina". Other codes, parse errors and
     * failed requests show a toast and turn the switch back on.
     */
    private void unBindSanFangCount(String type) {
        // Asks the server to remove the binding for the given platform key. The switch is already
        // off when this runs.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_new_login/unbindUser")
                .params("userId",  YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("type",type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body shows nothing, and the switch stays off.
                        if(s!=null){
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e("info", jsonObject.toString());
                                // getString throws JSONException when "code" is missing. The catch
                                // below treats that like a failure code.
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
            Utils.showToast(mContext, "解除绑定成功");
                                } else {
                                    revertSwitch(type, true, "解除绑定失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                revertSwitch(type, true, "解除绑定失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        revertSwitch(type, true, "解除绑定失败");
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Collects the unionid each platform needs, then calls bindCount. QQ needs an extra network
     * lookup, WeChat reads it from the SDK's stored data, and every other key sends null.
     */
    private void bindSanfangCount(final String bindUserId, final String type, Platform platform) {
        YeWuBaseUtil.getInstance().Loge("bang==" + platform.getName());
            if ("qq".equals(type)) {
                // This holds the access token from the SDK's stored data, which the QQ lookup
                // below takes as its access_token parameter.
                String openId = platform.getDb().getToken();
                // https://graph.qq.com/oauth2.0/me?access_token=YOUR_ACCESS_TOKEN&unionid=1
                OkGo.<String>get("https://graph.qq.com/oauth2.0/me?access_token=" + openId + "&unionid=1").execute(
                        new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                YeWuBaseUtil.getInstance().Loge(s+"========");
                                // Takes the last key-value pair of the reply as the unionid. For
                                // example, a reply ending in "unionid":"ABC"} ); leaves "ABC"} );
                                // after the last ':', which splits on '"' into "", "ABC" and "}
                                // );", so element 1 is ABC. An error reply or one with no quote
                                // after its last ':' turns the switch back off.
                                String[] split1 = s.split(":");
                                // Uses only the text after the final ':', so the parse depends on
                                // unionid being the last field in the reply.
                                String[] split2 = split1[split1.length - 1].split("\"");
                                if (s.contains("\"error\"") || split2.length < 2) {
                                    revertSwitch(type, false, "绑定失败");
                                    return;
                                }
                                String unionid = split2[1];
                                YeWuBaseUtil.getInstance().Loge(unionid+"*********");
                                bindCount(bindUserId, type, unionid);
                            }
                        });
            } else if ("wechat".equals(type)) {
                // Reads the unionid that the WeChat SDK saved during authorization. Nothing checks
                // it before it is sent.
                String unionid = platform.getDb().get("unionid");
                bindCount(bindUserId, type, unionid);
            } else {
                bindCount(bindUserId, type, null);
            }
    }

    /**
     * Sends the bind request for the current user. Code "2000" shows a success toast; "5000"
     * carries the other account's headImg and nickname. Other codes and parse errors turn the
     * switch back off.
     */
    private void bindCount(String bindUserId, String type,String unionid) {
        // Tagged with this activity, so requests can be looked up or cancelled by that tag through
        // OkGo.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_new_login/bindUser")
                .tag(this)
                .params("userId",  YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("bindUserId", bindUserId)
                .params("unionid", unionid)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(s!=null){
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e("info", jsonObject.toString());
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
            Utils.showToast(mContext, "绑定成功");
                                }else if("5000".equals(code)){
                                    Log.e("info",code);
                                    // A "5000" reply without data, headImg or nickname throws
                                    // here, and the catch below turns the switch back off.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String headImg = data.getString("headImg");
                                    String nickname = data.getString("nickname");
                                    startActivityForResult(new Intent(mContext,BangDingPhoneActivity.class) .putExtra("headImg2",headImg)
                                            .putExtra("nickName2",nickname)
                                            .putExtra("nickName1",  YeWuBaseUtil.getInstance().getUserInfo().nickName)
                                            .putExtra("headImg1",  YeWuBaseUtil.getInstance().getUserInfo().headImg)
                                            .putExtra("bindUserId",bindUserId)
                                            .putExtra("type",type),256);
                                }else{
                                    revertSwitch(type, false, "绑定失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                revertSwitch(type, false, "绑定失败");
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_header_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                // Closes this screen from the header's back icon.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the phone screens and BangDingPhoneActivity use 256, so a successful result from
        // any of them closes this screen rather than refreshing it.
        if(resultCode==RESULT_OK&&requestCode==256){
            finish();
        }
    }
}

/*
 * Lets the user write a flag of up to 200 characters and send it to the server, with a share
 * button in the header and an intro popup. onCreate binds the views, fills the header and wires
 * the listeners, then posts showPopWindow to the handler two seconds later. The finish button
 * checks the length and passes valid text to saveFlag, which posts it with the stored user id and
 * closes the page on a success code. While the popup is open the page is dimmed, and its dismiss
 * listener restores full opacity.
 */
package com.obretor.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.obretor.R;
import com.obretor.adapter.WatchAdapter;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeFlagActivity extends BaseActivity{

    TextView tv_finish_flag;//完成flag
    RelativeLayout rl_focus;
    TextView tv_notice;
    EditText et_flag;
    TextView header_center;
    ImageView header_left;
    ImageView iv_header_right;
    /**
     * Filled from shared preferences on each saveFlag call, not when the page is created.
     */
    String userBaseId;
    WatchAdapter wadapter;
    View view_share;
    View parent;
    /**
     * Stays null until showPopWindow runs; the popup's close button reads it, which works because
     * that button can only be tapped once the window has been built and shown.
     */
    PopupWindow popWindow = null;
    /**
     * Created with the activity, so posted tasks run on the thread that built it, the main thread
     * here.
     */
    final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_flag);
        initView();
        initData();
        setToolbar();
        setListener();

        // The intro popup opens two thousand milliseconds after creation, once the views and
        // listeners above are in place.
        handler.postDelayed(new Runnable(){

            public void run() {
                //execute the task
                showPopWindow();
            }

        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // 离开页面时取消还没弹出的提示框 (a popup shown after leaving has no window to attach to)
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        tv_finish_flag = (TextView) findViewById(R.id.tv_finish_flag);
        rl_focus = (RelativeLayout) findViewById(R.id.rl_focus);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        et_flag = (EditText) findViewById(R.id.et_flag);
        // Focus starts in the text box so the user can type straight away.
        et_flag.requestFocus();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
    }

    public void initData() {

    }

    public void setToolbar() {
        header_center.setText("我要立flag");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setVisibility(View.VISIBLE);
        iv_header_right.setImageResource(R.mipmap.share);
    }

    public void setListener() {
        tv_finish_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is counted in chars: 200 chars is accepted, 201 shows the limit toast and
                // an empty box shows a prompt, so only text of 1 to 200 chars reaches saveFlag.
                if(et_flag.getText().length() > 200){
                    Toast.makeText(MakeFlagActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                }else if (et_flag.getText().length() == 0){
                    Toast.makeText(MakeFlagActivity.this, "请立下你的flag", Toast.LENGTH_SHORT).show();
                }else{
                    saveFlag(et_flag.getText().toString());
                }
            }
        });

        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is the AllUrl.interlocutionDetail base with a fixed id appended,
                // so it is the same for every user and every flag.
                String shareUrl = AllUrl.interlocutionDetail + "16842960";
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setText("飞小凡-00后心事聚集地");
                oks.setTitle("邀请你回答");
                oks.setUrl(shareUrl);
                oks.setTitleUrl(shareUrl);
                oks.setImageUrl("http://images.example/ffyy/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                // Runs for the chosen platform just before sending: WechatMoments gets its title
                // set again, SinaWeibo has its text replaced by the bare link, and other platforms
                // keep the values set above.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // 改写各平台的分享内容
                        if("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle("邀请你回答");// 微信朋友圈分享界面的标题
                        }
                        if("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);// 重新定义新浪微博分享内容
                        }
                    }
                });
                oks.show(MakeFlagActivity.this);
            }
        });
        rl_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // requestFocus only succeeds on a view that is focusable in touch mode, so both
                // flags are set first.
                et_flag.setFocusable(true);
                et_flag.setFocusableInTouchMode(true);
                et_flag.requestFocus();

                //打开软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state, so a tap while the keyboard is
                // already open can close it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_flag.addTextChangedListener(new TextWatcher() {
            private CharSequence currentText;//记录输入框当前的内容

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps a reference to the live text for afterTextChanged to measure.
                currentText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // onTextChanged always runs before afterTextChanged, so currentText is set by the
                // time it is read here. The notice stays visible for as long as the text is over 200
                // characters.
                if (currentText.length() > 200) {
                    // The toast repeats on each edit made while over the limit, so typing a 202nd
                    // char shows it again; deleting back to 200 chars hides the notice.
                    tv_notice.setVisibility(View.VISIBLE);
                    Toast.makeText(MakeFlagActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                }else{
                    tv_notice.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void showPopWindow() {

        //找到跟布局
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        //加载视图
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_makeflag, null);
        // Must run after view_share is inflated, since it looks up the close button inside that
        // view.
        initPopView();

        //获取屏幕宽高
        float width = this.getResources().getDisplayMetrics().widthPixels - 150;
        int height = this.getResources().getDisplayMetrics().heightPixels;

        //初始化PopupWindow，其重载方法
        popWindow = new PopupWindow(view_share, (int) width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow的进出动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置PopupWindow的背景，这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow可触摸
        popWindow.setTouchable(true);
        //设置非PopupWindow区域不可触摸
        popWindow.setOutsideTouchable(false);

        //获取当前Activity的属性
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        //设置半透明
        params.alpha = 0.3f;
        //当前Activity设置透明度
        this.getWindow().setAttributes(params);
        //显示PopupWindow
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        //关闭事件
        popWindow.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Restores the window alpha to 1 however the popup closes, whether by the close image or by
     * Back.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            WindowManager.LayoutParams params = MakeFlagActivity.this.getWindow().getAttributes();
            params.alpha = 1f;
            MakeFlagActivity.this.getWindow().setAttributes(params);

        }

    }

    /**
     * Wires the close image inside the inflated popup layout to dismiss the current popup window.
     */
    public void initPopView() {

        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);

        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    public void saveFlag(String content) {
        // The user id is read afresh from the USER_DATE preferences on each save and sent with the
        // text as form parameters.
        userBaseId = MyTools.getSharePreStr(MakeFlagActivity.this, "USER_DATE", "user_id");
        OkGo.post(AllUrl.saveFlag)//
                .tag(this)//
                .params("userId", userBaseId)//
                .params("content", content)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jObject = new JSONObject(s);
                                // The code arrives as a string and is parsed to an int: 2000 shows
                                // success and closes the page, 5000 says a flag already exists and
                                // leaves the page open, and any other code shows nothing; JSON
                                // errors are only printed.
                                String code = jObject.getString("code");
                                if(Integer.parseInt(code) == 2000){
                                    Toast.makeText(MakeFlagActivity.this, "flag确立成功！", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                                if(Integer.parseInt(code) == 5000){
                                    Toast.makeText(MakeFlagActivity.this, "你已经立过flag！", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures go to the base callback alone, so the user sees no message and
                        // the page stays open.
                        super.onError(call, response, e);
                    }
                });

    }
}

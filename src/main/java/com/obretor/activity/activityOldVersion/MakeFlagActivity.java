/*
 * Lets the user type a short "flag" text and submit it to the server, with a share button in the
 * header and a popup that appears two seconds after the screen opens. onCreate finds the views,
 * sets up the header, attaches the listeners, and schedules the popup on the handler. onDestroy
 * removes that pending callback. Submitting checks that the length is between 1 and 200
 * characters, then saveFlag posts the user id and text with OkGo and reacts to the "code" in the
 * JSON reply: 2000 closes the screen and 5000 reports that a flag already exists. While the popup
 * is shown, the window is dimmed to alpha 0.3, and any dismissal restores it to 1.0.
 */
package com.obretor.activity.activityOldVersion;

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
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//我要立flag页面
public class MakeFlagActivity extends BaseActivity {

    TextView tv_finish_flag;
    RelativeLayout rl_focus;
    TextView tv_notice;
    EditText et_flag;
    TextView header_center;
    ImageView header_left,iv_header_right;

    String userBaseId;

    WatchAdapter wadapter;

    PopupWindow popWindow = null;
    /**
     * Created during activity construction on the main thread, so the delayed runnable also runs
     * there and can touch views; onDestroy empties its queue.
     */
    final Handler handler = new Handler();
    View parent;
    View view_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_flag);
        initView();

        initData();
        setToolbar();
        setListener();

        // The popup is shown 2000 ms after onCreate, by which point the root view is attached and
        // showAtLocation has a window to attach to.
        handler.postDelayed(new Runnable() {
            public void run() {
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
        // Focus goes to the input field as soon as the views are found, so typing starts there.
        et_flag.requestFocus();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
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
                // Length counts UTF-16 chars of the Editable: 201 chars shows the over-limit toast
                // and sends nothing, 0 chars asks for input, and 1 to 200 chars calls saveFlag.
                if(et_flag.getText().length() > 200){
                    Toast.makeText(MakeFlagActivity.this,"你输入的字数已经超过了限制！",Toast.LENGTH_SHORT).show();
                }
                else if (et_flag.getText().length() == 0){
                    Toast.makeText(MakeFlagActivity.this,"请立下你的flag",Toast.LENGTH_SHORT).show();
                }
                else{
                    saveFlag(et_flag.getText().toString());
                }
            }
        });
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared link is AllUrl.interlocutionDetail with a fixed id string appended;
                // the same url serves as link, title link, and Weibo text.
                final String url = AllUrl.interlocutionDetail + "16842960";
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                //自定义分享的内容
                oks.setText("暖心喵-00后心事聚集地");
                //自定义微信/QQ分享的标题
                oks.setTitle("邀请你回答");
                oks.setUrl(url);
                //QQ空间分享的标题链接
                oks.setTitleUrl(url);
                oks.setImageUrl("http://static.example/share/card.PNG");
                // 通过ShareContentCustomizeCallback来修改不同平台分享的内容
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // Platforms are matched by name: WeChat Moments gets its title set again,
                        // and Sina Weibo has its text replaced by the link; all other platforms
                        // use the defaults set above.
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle("邀请你回答");
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(url);
                        }
                    }
                });
                oks.show(MakeFlagActivity.this);

            }
        });
        rl_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_flag.setFocusable(true);
                et_flag.setFocusableInTouchMode(true);
                et_flag.requestFocus();
                // toggleSoftInput flips the keyboard, so tapping this area while the keyboard is
                // already up hides it.
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakeFlagActivity.this.finish();
            }
        });

        et_flag.addTextChangedListener(new TextWatcher(){
            private CharSequence currentText;//当前文本
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // currentText keeps the latest text. onTextChanged runs before afterTextChanged for
                // each edit, so currentText is set by the time it is read.
                currentText = s;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: above 200 chars the notice is shown and a toast appears
                // on each further keystroke; back at 200 or fewer, the notice becomes INVISIBLE
                // and keeps its layout space.
                if(currentText.length() > 200){

                    tv_notice.setVisibility(View.VISIBLE);
                    Toast.makeText(MakeFlagActivity.this,"你输入的字数已经超过了限制！",Toast.LENGTH_SHORT).show();
                }else{
                    tv_notice.setVisibility(View.INVISIBLE);
                }
            }

        });

    }

    public void initData() {
    }

    public void showPopWindow() {

        // The first child of android.R.id.content is the root of activity_make_flag, used only as
        // the anchor for showAtLocation.
        parent = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0); //获取根布局
        // Inflated without a parent, so the pop layout's own root size is not applied; the
        // PopupWindow constructor below sets the size instead.
        view_share = LayoutInflater.from(MakeFlagActivity.this).inflate(R.layout.pop_makeflag, null);
        initPopView();

        int width;
        int height;
        // The popup is 150 px narrower than the screen, for example 930 px on a 1080 px wide
        // display.
        width = getResources().getDisplayMetrics().widthPixels-150;
        height = getResources().getDisplayMetrics().heightPixels;
        // Focusable is true, so the popup takes key input while shown; its height wraps the
        // inflated content.
        popWindow = new PopupWindow(view_share,width,WindowManager.LayoutParams.WRAP_CONTENT,true);
        // 动画效果
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // Touches outside do not dismiss the popup; the close icon wired in initPopView does.
        popWindow.setOutsideTouchable(false);
        // 弹窗显示时背景变暗
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Alpha 0.3 dims the whole activity window behind the popup until the dismiss listener
        // resets it.
        attributes.alpha = 0.3f;
        getWindow().setAttributes(attributes);

        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        //popupWindow消失监听方法
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Every way the popup closes ends here, putting the window back to full opacity.
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
    }
    public void initPopView(){

        // Needs view_share already inflated, which is why showPopWindow calls this only after
        // inflating it.
        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
        pop_finish.setOnClickListener(new View.OnClickListener() {//点击交叉按钮
            public void onClick(View v) {

                // popWindow is assigned right after initPopView returns, so it is set by the time
                // the user can tap the icon.
                popWindow.dismiss();//popupWindow消失
            }
        });

    }

    public void saveFlag(String content){
            // The user id comes from the cached user info and is sent as the userId form parameter
            // along with the text.
            userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;

            // The request is tagged with this activity, so OkGo can cancel it by that tag.
            PostRequest post = OkGo.post(AllUrl.saveFlag).tag(this).params("userId", userBaseId).params("content", content);

            post.execute(new StringCallback() {
                @Override
                public void onSuccess(String jiekouString, Call call, Response response) {

                    if (jiekouString != null) {

                        try {

                            JSONObject jsonObject = new JSONObject(jiekouString);
                            String code = jsonObject.getString("code");
                            // The code arrives as a string and is parsed as an int: 2000 shows
                            // success and closes the screen, 5000 shows the already-set message
                            // and stays open, and any other value gives no feedback.
                            if (Integer.parseInt(code) == 2000) {
                                Toast.makeText(MakeFlagActivity.this, "flag确立成功！", Toast.LENGTH_SHORT).show();
                                MakeFlagActivity.this.finish();
                            }
                            if (Integer.parseInt(code) == 5000) {
                                Toast.makeText(MakeFlagActivity.this, "你已经立过flag！", Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON or has no "code" key ends here: the trace
                            // is logged and the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Only delegates to the base callback; a failed request shows the user no
                    // message.
                    super.onError(call, response, e);
                }

            });
        }
    }

/*
 * Shows the signed-in user's own flag entry and lets them like it or share it. onCreate binds the
 * views and then calls getUserFlag, which posts the user id and fills the avatar, flag text, date,
 * rank and like counts from the first element of the response's data array. It also stores flagId
 * and codenum, which the two share buttons and goPraise read later. goPraise posts a like and
 * refreshes the same counters. When the server answers code 5000 it opens a centred popup and dims
 * the window until the popup is dismissed.
 */
package com.obretor.activity.activityOldVersion;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.DateUtil;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFlagActivity extends BaseActivity {

    ImageView header_left;
    ImageView iv_zanzan;
    TextView tv_share;
    ImageView iv_header_right;
    TextView tv_time;
    View parent;
    View view_share;
    /**
     * Replaced by a new PopupWindow on each showPopWindow call; the close button in initPopView
     * dismisses whichever window is stored here.
     */
    PopupWindow popWindow = null;
    SimpleDraweeView sdv_heade_img;
    EditText et_flag;
    /**
     * Filled from the user-info singleton in getUserFlag and sent again by goPraise, so goPraise
     * depends on getUserFlag having run first.
     */
    String userBaseId;
    TextView tv_num;
    TextView tv_praise_count;
    TextView tv_praise_short;
    TextView header_center;
    TextView tv_yourcount;
    /**
     * Server id of the flag, set only when a getUserFlag response with code 2000 is parsed;
     * goPraise and both share links read it.
     */
    String flagId;
    TextView tv_nick_name_num;
    /**
     * Holds the server's code value followed by 号, for example code 12 gives 12号; it is set in
     * getUserFlag and reused in the share title.
     */
    String codenum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the other steps because they all use the views it looks up. The
        // request started by initData is asynchronous, so its callback arrives after setListener
        // has attached the click handlers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myflag);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        iv_zanzan = (ImageView) findViewById(R.id.iv_zanzan);
        sdv_heade_img = (SimpleDraweeView) findViewById(R.id.sdv_heade_img);
        tv_nick_name_num = (TextView) findViewById(R.id.tv_nick_name_num);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_praise_count = (TextView) findViewById(R.id.tv_praise_count);
        tv_praise_short = (TextView) findViewById(R.id.tv_praise_short);
        tv_yourcount = (TextView) findViewById(R.id.tv_yourcount);
        et_flag = (EditText) findViewById(R.id.et_flag);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);

    }

    /**
     * Only loads the flag; the screen stays at its layout defaults until the response arrives.
     */
    public void initData() {
        getUserFlag();
    }

    public void setToolbar() {
        header_center.setText("我的flag");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }

    /**
     * The text share button and the header share icon build identical share sheets, so a change to
     * one block should be made to the other as well. The like icon posts a like, and the back
     * arrow closes the activity.
     */
    public void setListener() {
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link and title are built at click time, so they use whatever flagId and
                // codenum are stored then. Before getUserFlag has stored them, Java string
                // concatenation writes the text null into both strings.
                final String url = "http://flag.example/ffyy/fxf_flag/flagDetail?ADTAG=fxf-1.hd.flag.xq&flagId=" + flagId;
                final String title = "我是" + codenum + "正在参加新学期立flag活动";
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setText("新学期新的开始，请为我的flag点赞！");
                oks.setTitle(title);
                oks.setUrl(url);
                oks.setTitleUrl(url);
                oks.setImageUrl("http://images.example/ffyy/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                // Runs once for the platform the user picks. It changes only the shared title and
                // text, and leaves the link and image set above as they are.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // 改写二级页面的分享连接、内容等参数
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(title);
                        }
                        // For Weibo the body text is replaced by the bare link, so the default
                        // body text is not sent there.
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(url);
                        }
                    }
                });
                oks.show(MyFlagActivity.this);
            }
        });

        // Same share setup as the text button above, triggered from the header's right icon.
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String url = "http://flag.example/ffyy/fxf_flag/flagDetail?ADTAG=fxf-1.hd.flag.xq&flagId=" + flagId;
                final String title = "我是" + codenum + "正在参加新学期立flag活动";
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setText("新学期新的开始，请为我的flag点赞！");
                oks.setTitle(title);
                oks.setUrl(url);
                oks.setTitleUrl(url);
                oks.setImageUrl("http://images.example/ffyy/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // 改写二级页面的分享连接、内容等参数
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(title);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(url);
                        }
                    }
                });
                oks.show(MyFlagActivity.this);
            }
        });

        // Each tap sends a new like request; the server's reply decides whether the counts refresh
        // or the popup appears.
        iv_zanzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPraise();
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * dm is the module value from the server and is passed on to initPopView to choose the popup
     * background.
     */
    public void showPopWindow(int dm) {
        // The first child of the content frame is the root of activity_myflag; it is used only as
        // the anchor view for showAtLocation.
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_20, null);
        initPopView(dm);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The popup is 150 px narrower than the screen, for example 1080 px wide gives 930 px. Its
        // height wraps the content of pop_20.
        int popWidth = screenWidth - 150;
        int popHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The last argument makes the popup focusable, so it takes key and touch focus from the
        // activity while it is shown.
        popWindow = new PopupWindow(view_share, popWidth, popHeight, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // With outside touch off, tapping the dimmed area does not count as an outside touch; the
        // close icon dismisses the popup.
        popWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams params = MyFlagActivity.this.getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity behind the popup; the dismiss listener
        // below sets it back to 1.0.
        params.alpha = 0.3f;
        MyFlagActivity.this.getWindow().setAttributes(params);

        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The listener is attached after showAtLocation, but dismissal can only happen later, so
        // the window always gets its opacity restored.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = MyFlagActivity.this.getWindow().getAttributes();
                params.alpha = 1.0f;
                MyFlagActivity.this.getWindow().setAttributes(params);
            }
        });
    }

    public void initPopView(int dm) {
        RelativeLayout rl_popbg = (RelativeLayout) view_share.findViewById(R.id.rl_popbg);
        // Only module 10 swaps in the pop_falg background; other values keep the background from
        // the pop_20 layout.
        if (dm == 10) {
            rl_popbg.setBackgroundResource(R.mipmap.pop_falg);
        }

        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * On code 2000 it reads only index 0 of data. An empty array makes getJSONObject(0) throw
     * JSONException, which is caught, so nothing on screen changes.
     */
    public void getUserFlag() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // tag(this) labels the request with this activity, so OkGo can find or cancel it by that
        // tag.
        OkGo.post(AllUrl.getUserFlag)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);

                                String code = object.getString("code");
                                // The code arrives as a string and is parsed into an int before
                                // the comparison with 2000.
                                int result = Integer.parseInt(code);
                                if (result == 2000) {
                                    JSONArray dataArray = object.getJSONArray("data");
                                    // The avatar is loaded only when headImg is neither empty nor
                                    // the text null; otherwise the view keeps its placeholder.
                                    if (!dataArray.getJSONObject(0).getString("headImg").equals("") && !dataArray.getJSONObject(0).getString("headImg").equals("null") && dataArray.getJSONObject(0).getString("headImg") != null) {
                                        Uri uri = Uri.parse(dataArray.getJSONObject(0).getString("headImg"));
                                        sdv_heade_img.setImageURI(uri);
                                    }
                                    et_flag.setText(dataArray.getJSONObject(0).getString("content"));
                                    // A missing date comes through as the text null; in that case
                                    // the time label is cleared and not formatted.
                                    if (dataArray.getJSONObject(0).getString("createDate") != null && !dataArray.getJSONObject(0).getString("createDate").equals("null") && !dataArray.getJSONObject(0).getString("createDate").equals("null")) {
                                        tv_time.setText(DateUtil.getYYMMDDTime(dataArray.getJSONObject(0).getString("createDate")));
                                    } else {
                                        tv_time.setText("");
                                    }
                                    // userPraises is the number of likes this user has given the
                                    // flag. It is shown here and also picks the heart icon below.
                                    tv_yourcount.setText(dataArray.getJSONObject(0).getInt("userPraises") + "");
                                    flagId = dataArray.getJSONObject(0).getString("id");
                                    tv_nick_name_num.setText(dataArray.getJSONObject(0).getString("nickname") + "   " + dataArray.getJSONObject(0).getString("code") + "号");
                                    codenum = dataArray.getJSONObject(0).getString("code") + "号";
                                    // Shows the rank in the form 第N名, for example rownum 3 gives
                                    // 第3名.
                                    tv_num.setText("第" + dataArray.getJSONObject(0).getString("rownum") + "名");
                                    tv_praise_count.setText(dataArray.getJSONObject(0).getString("praises") + "赞");
                                    // delPraises appears in the second counter with the same 赞
                                    // suffix as the total praises.
                                    tv_praise_short.setText(dataArray.getJSONObject(0).getString("delPraises") + "赞");
                                    // INVISIBLE hides the count but keeps its space in the layout,
                                    // so the neighbouring views do not shift when it reappears.
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 0) {
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }
                                    // Values 1 to 10 map to icons zanxin1 to zanxin10, for example
                                    // 4 selects zanxin4. Zero or any value above 10 leaves the
                                    // icon as it was.
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 1) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin1);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 2) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin2);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 3) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin3);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 4) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin4);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 5) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin5);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 6) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin6);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 7) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin7);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 8) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin8);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 9) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin9);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 10) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin10);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors are handled only by the default callback; no message is shown and
                        // the screen is left as it was.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Sends the ids stored by getUserFlag. On success it updates rank and counts the same way
     * getUserFlag does, but leaves the avatar, text and date alone.
     */
    public void goPraise() {
        OkGo.post(AllUrl.praiseFlagForDetail)
                .params("userId", userBaseId)
                .params("flagId", flagId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);

                                String code = object.getString("code");
                                int result = Integer.parseInt(code);
                                if (result == 2000) {
                                    int dm = object.getInt("module");
                                    JSONArray dataArray = object.getJSONArray("data");
                                    // The refreshed figures come from index 0 of data, just as in
                                    // getUserFlag.
                                    tv_num.setText("第" + dataArray.getJSONObject(0).getString("rownum") + "名");
                                    tv_praise_count.setText(dataArray.getJSONObject(0).getString("praises") + "赞");
                                    tv_praise_short.setText(dataArray.getJSONObject(0).getString("delPraises") + "赞");
                                    tv_yourcount.setText(dataArray.getJSONObject(0).getInt("userPraises") + "");
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 0) {
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }
                                    // Same 1 to 10 icon mapping as in getUserFlag, so a like that
                                    // raises userPraises from 2 to 3 switches to zanxin3.
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 1) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin1);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 2) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin2);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 3) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin3);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 4) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin4);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 5) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin5);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 6) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin6);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 7) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin7);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 8) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin8);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 9) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin9);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 10) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin10);
                                    }

                                    Toast.makeText(MyFlagActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                } else if (result == 5000) {
                                    Toast.makeText(MyFlagActivity.this, "点赞次数用完！", Toast.LENGTH_SHORT).show();
                                    int dm = object.getInt("module");
                                    // Only module 10 or 20 opens the popup; any other module value
                                    // shows just the toast.
                                    if (dm == 20) {
                                        showPopWindow(20);
                                    }
                                    if (dm == 10) {
                                        showPopWindow(10);
                                    }
                                } else {
                                    // Any other code shows the server's message text as a toast.
                                    String message = object.getString("message");
                                    Toast.makeText(MyFlagActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed body or a missing field ends the update at that
                                // point, and views already set in this callback keep their new
                                // values.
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
}

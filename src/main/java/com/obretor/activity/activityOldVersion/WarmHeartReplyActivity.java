/*
 * Shows one reply letter, chosen by the "mailId" intent extra, and lets the user send gifts to its
 * recipient, write back, share it, open the original letter and switch its visibility. onCreate
 * binds the views and then starts two asynchronous posts: openMail fills the letter fields and
 * views, and geGifts fills the shared gift list. The click handlers read those fields only when
 * tapped, so before the responses arrive they see the empty or null starting values. The gift
 * popup is rebuilt from the shared list each time it opens, and its quantity field and total text
 * are kept in step by the plus, minus and grid handlers. The visibility icon mirrors the issee
 * flag, which openMail sets from the server state and taps toggle before calling changeState.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.bean.GiftBeans;
import com.obretor.contants.AllUrl;
import com.obretor.popupwindow.ShareWindow;
import com.obretor.utils.DateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 暖心喵回复信件
 */
public class WarmHeartReplyActivity extends BaseActivity {

    private ImageView iv_img;
    private EditText et_beans_count;
    private TextView tv_nickname,tv_count,tv_date,tv_add,tv_send_name,tv_send_gift,tv_write_letter,tv_redduce,tv_letter_title,tv_record,tv_content,header_center;
    private SimpleDraweeView iv_smallicon;
    ImageView iv_header_right,header_left,iv_issee;
    private PopupWindow giftPopWindow;
    private View view_pop;
    private Button bt_send;
    private MyGridViewAdapter myGridViewAdapter;
    /**
     * Shared by geGifts, which appends to it, the popup grid adapter and the popup handlers. The
     * chosen gift is marked by the item's isSelect flag; every handler takes the last flagged item
     * and falls back to index 0.
     */
    private ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    RelativeLayout rl_original,rl_allsee;
    /**
     * Filled from openMail's response. The empty-string defaults keep the equals calls in the
     * handlers from failing before that response. writeletterid, getUserId and state stay null
     * until then, and issee "1" matches the open icon.
     */
    String mailId = "",nickname = "",getNickname = "",headImg = "",content = "",createDate = "",getHeadImg = "",
            writeletterid,getUserId,userBaseId,reDate = "",state,issee = "1";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warmheartreply);
        initView();
        initData();
        setToolbar();
        setListener();
        geGifts();
    }

    private void initView() {
        mContext = this;
        tv_send_gift = (TextView) findViewById(R.id.tv_send_gift);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_write_letter = (TextView) findViewById(R.id.tv_write_letter);
        rl_allsee = (RelativeLayout) findViewById(R.id.rl_allsee);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_smallicon = (SimpleDraweeView) findViewById(R.id.iv_smallicon);
        tv_letter_title = (TextView) findViewById(R.id.tv_letter_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        rl_original = (RelativeLayout) findViewById(R.id.rl_original);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
        iv_issee = (ImageView) findViewById(R.id.iv_issee);
        // The handlers treat any userBaseId other than "" or "0" as a logged-in user.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    public void initData() {
        // openMail sends this id and changeState reuses it, so a launch without the extra posts a
        // null mailId.
        mailId = getIntent().getStringExtra("mailId");
        openMail();
    }

    public void setToolbar() {
        iv_header_right.setImageResource(R.mipmap.shareguojia);
        iv_header_right.setVisibility(View.VISIBLE);
        header_center.setText("暖心回信");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        tv_send_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user with a blank role is sent to ImprovePersonalInfoActivity first.
                // Otherwise the popup opens with getNickname as the shown name, userBaseId as the
                // sender and getUserId as the receiver.
                if (!"".equals(userBaseId)&&!"0".equals(userBaseId)) {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        showGiftPopWindow(getNickname,userBaseId,getUserId);
                    }
                }else{
                    Intent intent = new Intent();
                    intent.setClass(WarmHeartReplyActivity.this, ActivityLogin.class);
                    startActivity(intent);
                }
            }
        });
        tv_write_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("getUserId", getUserId);
                // The literal text "null", which org.json's getString yields for a JSON null, and
                // the anonymous label are both passed on as the anonymous label.
                if (!"null".equals(getNickname) && !getNickname.equals("匿名用户")) {
                    intent.putExtra("name", getNickname);
                } else {
                    intent.putExtra("name", "匿名用户");
                }
                intent.setClass(mContext, NewWriteLetterActivity.class);
                startActivity(intent);
            }
        });
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (!"".equals(userBaseId)&&!"0".equals(userBaseId)) {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        // The shared title prefixes the letter title with a fixed caption, and the
                        // body is the original letter's content. The link is built from
                        // AllUrl.DEBUG plus the mailId, and the window is anchored to the bottom
                        // of the first child of the content view.
                        String title = "一封来自暖心喵的信：" + tv_letter_title.getText().toString();
                        String  content = WarmHeartReplyActivity.this.content;
                        String url = AllUrl.DEBUG +"/jsp/fxf/share/envelope.jsp?mailId="+mailId;
                        View rootView = ((ViewGroup) WarmHeartReplyActivity.this.findViewById(android.R.id.content)).getChildAt(0);
                        ShareWindow shareWindowFxf = new ShareWindow(WarmHeartReplyActivity.this, title, content, url);
                        shareWindowFxf.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    }
                }else{
                    intent.setClass(WarmHeartReplyActivity.this, ActivityLogin.class);
                    startActivity(intent);
                }
            }
        });
        iv_issee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and icon are flipped locally before the request. changeState sends only
                // the mailId, not the new value.
                if (issee.equals("1")) {
                    issee = "0";
                    iv_issee.setImageResource(R.mipmap.closee);
                    changeState();
                } else {
                    issee = "1";
                    iv_issee.setImageResource(R.mipmap.openbt);
                    changeState();
                }
            }
        });
        rl_original.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty content means openMail has not filled it yet or the letter has no body,
                // and the tap then does nothing. notepaperImg is forwarded from this activity's
                // own launch intent, not from the response.
                if (!content.equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("getNickname",getNickname);
                    intent.putExtra("nickname",nickname);
                    intent.putExtra("headImg",headImg);
                    intent.putExtra("content",content);
                    intent.putExtra("createDate",createDate);
                    intent.putExtra("notepaperImg", getIntent().getStringExtra("notepaperImg"));
                    intent.putExtra("title", tv_letter_title.getText().toString());
                    intent.setClass(WarmHeartReplyActivity.this,MyLetterActivity.class);
                    startActivity(intent);
                }
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void showGiftPopWindow(final String name, final String userId,final String giftUserId) {
        // A fresh popup view is inflated and wired on every call, so the popup widget fields
        // always point at the latest popup.
        final View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        view_pop = LayoutInflater.from(this).inflate(R.layout.pop_answer, null);
        initGiftPopView(name,userId,giftUserId);
        int width = this.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度(像素)
        int height = this.getResources().getDisplayMetrics().heightPixels; // 屏幕高度(像素)
        // The popup spans the full screen width and wraps its content height. It is focusable, and
        // with a background drawable and outside touch enabled, a tap outside dismisses it.
        giftPopWindow = new PopupWindow(view_pop,width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        giftPopWindow.setAnimationStyle(R.style.AnimBottom);
        giftPopWindow.setBackgroundDrawable(new BitmapDrawable());
        giftPopWindow.setTouchable(true);
        giftPopWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams wlBackground=this.getWindow().getAttributes();
        // The activity window is dimmed to 30% opacity while the popup shows. The dismiss listener
        // below restores full opacity, whichever way the popup closes.
        wlBackground.alpha=0.3f;
        this.getWindow().setAttributes(wlBackground);
        giftPopWindow.showAtLocation(rootView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
        giftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = WarmHeartReplyActivity.this.getWindow().getAttributes();
                wl.alpha = 1f;
                WarmHeartReplyActivity.this.getWindow().setAttributes(wl);
            }
        });
    }

    /**
     * The listeners set here use et_beans_count and tv_count, which are assigned further down.
     * That only works because those fields are read at click time, not when the listeners are
     * created.
     */
    public void initGiftPopView(String name,final String userId,final String giftUserId) {
        tv_record = (TextView) view_pop.findViewById(R.id.tv_record);
        tv_send_name = (TextView) view_pop.findViewById(R.id.tv_send_name);
        tv_send_name.setText(name);
        bt_send = (Button) view_pop.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectPosition = 0;
                // Sending is refused when the quantity text or the total text is exactly "0", or
                // when no gifts have loaded. For example, an empty catalog shows the toast
                // whatever quantity is entered.
                if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {
                    Toast.makeText(WarmHeartReplyActivity.this, "请选择礼物", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            selectPosition = i;
                        }
                    }
                    // The argument order is kept: userId lands in sendGift's giftUserId parameter
                    // and giftUserId in its userGiftId parameter.
                    sendGift(selectPosition,userId,giftUserId);
                }
            }
        });

        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bean recharge screen. The popup stays open behind it.
                Intent intent = new Intent(WarmHeartReplyActivity.this,RechangeBeanActivity.class);
                startActivity(intent);
            }
        });

        et_beans_count = (EditText) view_pop.findViewById(R.id.et_beans_count);

        tv_add = (TextView) view_pop.findViewById(R.id.tv_add);

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An emptied quantity field counts as 0. The total is recomputed from the new
                // quantity.
                int quantity = (et_beans_count.getText().toString().isEmpty() ? 0 : Integer.parseInt(et_beans_count.getText().toString())) + 1;
                et_beans_count.setText(quantity + "");
                if (gitfBeanList.isEmpty()) {
                    return;
                }
                // Uses the same selection rule as the send button, so the total always uses the
                // unit price of the gift that would be sent.
                int selectPosition = 0;
                for (int a = 0; a < gitfBeanList.size(); a++) {
                    if (gitfBeanList.get(a).isSelect()) {
                        selectPosition = a;
                    }
                }
                // Total cost is unit beans times quantity. For example, a 5-bean gift at quantity
                // 3 shows 15.
                int beanCount = Integer.parseInt(gitfBeanList.get(selectPosition).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                tv_count.setText(beanCount + "");
            }
        });

        tv_redduce = (TextView) view_pop.findViewById(R.id.tv_reduce);
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity has a floor of 1. Only the exact text "1" or an empty field blocks it.
                if (et_beans_count.getText().toString().equals("1") || et_beans_count.getText().toString().isEmpty()) {
                    Toast.makeText(WarmHeartReplyActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    // After the floor check, any text other than "1" or empty is parsed and
                    // lowered by one. For example, "4" becomes "3", and with a 5-bean gift the
                    // total is recomputed as 15.
                    int quantity = Integer.valueOf(et_beans_count.getText().toString()).intValue() - 1;
                    et_beans_count.setText(quantity + "");
                    if (gitfBeanList.isEmpty()) {
                        return;
                    }
                    int selectPosition = 0;
                    for (int a = 0; a < gitfBeanList.size(); a++) {
                        if (gitfBeanList.get(a).isSelect()) {
                            selectPosition = a;
                        }
                    }
                    int beanCount = Integer.parseInt(gitfBeanList.get(selectPosition).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                    tv_count.setText(beanCount + "");
                }
            }
        });
        GridView gridView = (GridView) view_pop.findViewById(R.id.gv_sendgift);
        tv_count = (TextView) view_pop.findViewById(R.id.tv_count);
        // Each new popup starts at quantity 1, so its total equals the selected gift's unit beans.
        // If geGifts has not returned yet, the list is empty and tv_count keeps its layout text.
        et_beans_count.setText("1");
        for (int i = 0; i < gitfBeanList.size(); i++) {
            if (gitfBeanList.get(i).isSelect()) {
                tv_count.setText(gitfBeanList.get(i).getBeans() + "");
            }
        }
        // A new adapter is created for each popup but is handed the same list object, so selection
        // flags persist between popups.
        myGridViewAdapter = new MyGridViewAdapter(this);
        gridView.setAdapter(myGridViewAdapter);

        myGridViewAdapter.setDatas(gitfBeanList);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A grid tap resets the quantity to 1, clears every flag, flags only the tapped
                // item and refreshes the adapter. The total is then just that gift's beans, for
                // example 5 for a 5-bean gift.
                et_beans_count.setText("1");
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    gitfBeanList.get(i).setSelect(false);
                }
                gitfBeanList.get(position).setSelect(true);
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(position).getBeans());
            }
        });
        ImageView iv_disimss = (ImageView) view_pop.findViewById(R.id.iv_dissmiss);
        iv_disimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here also fires the dismiss listener, which restores the window opacity.
                giftPopWindow.dismiss();
            }
        });
    }

    /**
     * The gift fields come from the list entry at position, and the quantity is the current field
     * text. userId is always the logged-in userBaseId. The key userGiftId is added twice, first
     * with giftUserId and then with userGiftId.
     */
    public void sendGift(int position,String giftUserId,String userGiftId) {

        String beans = gitfBeanList.get(position).getBeans();
        String quantity = et_beans_count.getText().toString();
        String giftName = gitfBeanList.get(position).getName();
        String giftImg= gitfBeanList.get(position).getImg();

        PostRequest stringPostRequest = OkGo.post(AllUrl.sendGift)
                .params("userId",userBaseId)
                .params("userGiftId",giftUserId)
                .params("giftName",giftName)
                .params("beans",beans)
                .params("giftImg",giftImg)
                .params("quantity",quantity)
                .params("userGiftId",userGiftId);
        stringPostRequest
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject parseObject;
                            try {
                                parseObject = new JSONObject(s);
                                // The server reports its result as a string "code" field, and 2000
                                // means success.
                                int code = Integer.parseInt(parseObject.getString("code"));
                                if (code == 2000) {
                                    // The popup is closed only on success. On any other code it
                                    // stays open and the server's message is shown.
                                    giftPopWindow.dismiss();
                                    Toast.makeText(WarmHeartReplyActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(WarmHeartReplyActivity.this, parseObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed body is only printed, so the user sees no feedback.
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
     * Fetches the gift catalog with no parameters. Entries are appended and the list is never
     * cleared here, so each call adds to whatever is already there. onCreate calls it once.
     */
    public void geGifts() {
        PostRequest stringPostRequest = OkGo.post(AllUrl.geGifts);
        stringPostRequest
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject parseObject;
                            try {
                                parseObject = new JSONObject(s);
                                int code = Integer.parseInt(parseObject.getString("code"));
                                if (code == 2000) {
                                    JSONArray dataList = parseObject.getJSONArray("data");
                                    for (int i = 0; i < dataList.length(); i++) {
                                        GiftBeans giftBeans = new GiftBeans();
                                        // Each gift keeps its bean price as text. The plus, minus
                                        // and total code parses it with Integer.parseInt when it
                                        // multiplies.
                                        giftBeans.setBeans(dataList.getJSONObject(i).getString("beans"));
                                        giftBeans.setImg(dataList.getJSONObject(i).getString("img"));
                                        giftBeans.setName(dataList.getJSONObject(i).getString("name"));
                                        gitfBeanList.add(giftBeans);
                                    }
                                    if (!gitfBeanList.isEmpty()) {
                                        // Preselecting the first gift gives the popup a default
                                        // choice and a starting total.
                                        gitfBeanList.get(0).setSelect(true);
                                    }
                                } else {
                                    // A non-success code leaves the list unchanged, so the popup
                                    // opens with an empty grid and sending is refused.
                                    Toast.makeText(WarmHeartReplyActivity.this, parseObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Posts the current user id and the mail id. On code 2000 it copies the letter fields into the
     * activity's fields and views. Any other code changes nothing and shows no message.
     */
    public void openMail() {
        PostRequest stringPostRequest = OkGo.post(AllUrl.openMail)
                .params("userId",userBaseId)
                .params("mailId",mailId);
        stringPostRequest
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject parseObject;
                            try {
                                parseObject = new JSONObject(s);
                                // The whole parsed response is written to the log under the "info"
                                // tag.
                                Log.e("info",parseObject.toString());
                                int code = Integer.parseInt(parseObject.getString("code"));
                                if (code == 2000) {
                                    JSONObject object = parseObject.getJSONObject("data");
                                    tv_content.setText(object.getString("reContent"));
                                    tv_letter_title.setText(object.getString("title"));
                                    // getUserId is the letter's recipient. The gift popup and the
                                    // write-letter screen both use it as the target user.
                                    getUserId = object.getString("getUserId");
                                    nickname = object.getString("nickname");
                                    getNickname = object.getString("getNickname");
                                    headImg = object.getString("headImg");
                                    getHeadImg = object.getString("getHeadImg");
                                    content = object.getString("content");
                                    createDate = object.getString("createDate");
                                    reDate = object.getString("reDate");
                                    writeletterid = object.getString("userId");
                                    state = object.getString("state");
                                    Glide.with(mContext).load(object.getString("notepaperImg")).into(iv_img);
                                    // A server state of "0" maps to the closed icon and issee "0";
                                    // any other value maps to open and "1".
                                    if (state.equals("0")) {
                                        issee = "0";
                                        iv_issee.setImageResource(R.mipmap.closee);
                                    } else {
                                        issee = "1";
                                        iv_issee.setImageResource(R.mipmap.openbt);
                                    }
                                    // The visibility row is shown only when the letter's userId
                                    // equals the current user's id, so only the author can toggle
                                    // it.
                                    if (writeletterid.equals(userBaseId)) {
                                        rl_allsee.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_allsee.setVisibility(View.GONE);
                                    }

                                    if (createDate != null) {
                                        // The shown date is the reply date reDate, formatted by
                                        // DateUtil.
                                        tv_date.setText(DateUtil.getYYMMDDTime(reDate));
                                    }

                                    // The avatar URL is used unless it is the text "null" or the
                                    // sender is anonymous; otherwise a bundled resource URI is
                                    // loaded.
                                    if (!"null".equals(getHeadImg) && !getNickname.equals("匿名用户")) {
                                        iv_smallicon.setImageURI(Uri.parse(getHeadImg));
                                    } else {
                                        iv_smallicon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
                                    }
                                    // The same "null" and anonymous rule as the write-letter
                                    // handler decides the shown name.
                                    if (!"null".equals(getNickname) && !getNickname.equals("匿名用户")) {
                                        tv_nickname.setText(getNickname);
                                    } else {
                                        tv_nickname.setText("匿名用户");
                                    }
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
     * userBaseId is read again from the user info before the post, but only the mailId is sent.
     */
    public void changeState() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest stringPostRequest = OkGo.post(AllUrl.changeState)
                .params("mailId",mailId);
        stringPostRequest
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject parseObject;
                            try {
                                parseObject = new JSONObject(s);
                                // The code is parsed but not acted on, so the locally flipped icon
                                // stays as it is whatever the server answers.
                                int code = Integer.parseInt(parseObject.getString("code"));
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
}

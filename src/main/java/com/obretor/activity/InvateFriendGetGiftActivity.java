/*
 * Shows the invite-friends reward screen, with three gift rows, the user's invite count, and four
 * buttons that share an image to QQ, QZone, WeChat or WeChat Moments through ShareSDK. onCreate
 * reads the user id, binds the views and fires getInvitesGoods. When that request succeeds, it
 * fills the three rows from the returned list and only then calls getUserInvites. That second
 * request compares the invite count against 5, 12 and 25 to set each row's progress text, claim
 * button style and iscan flag. Tapping a claim button opens GoodsDetilsActivity with that row's
 * gift id and flag, so iList and the iscan fields are the state shared by both callbacks and the
 * click handler.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.InvateFriendGiftBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 邀请好友获得奖励
 */
public class InvateFriendGetGiftActivity extends BaseActivity {

    TextView header_center,tv_invate_people;
    ImageView header_left;
    LinearLayout ll_qq, ll_qzong, ll_wechat, ll_wechat_moment;
    /**
     * Stays null until showPopWindow builds a popup, and is rebuilt on every call.
     */
    PopupWindow popWindow = null;
    View parent, view_share;
    /**
     * Sent as the "userId" parameter in both requests, so it must be set before initData runs.
     */
    String userBaseId;
    TextView text_state1,text_state2,text_state3;
    ImageView iv_rule;
    SimpleDraweeView sdv_txlian,sdv_txlian2,sdv_txlian3;
    TextView tv_gift_name,tv_gift_name2,tv_gift_name3;
    TextView tv_person,tv_person2,tv_person3;
    TextView tv_get_state,tv_get_state2,tv_get_state3;
    /**
     * "1" only when the invite count has reached this row's threshold and the gift is not yet
     * exchanged, otherwise "0". It keeps the "0" default until getUserInvites answers. iscan2 and
     * iscan3 follow the same rule for the second and third rows.
     */
    String iscan1= "0";
    String iscan2= "0";
    String iscan3= "0";
    /**
     * Starts empty and is replaced, not appended to, by getInvitesGoods. Index 0, 1 and 2 feed the
     * first, second and third gift rows.
     */
    List<InvateFriendGiftBean> iList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invatefriendgetgift);
        // Read first because the request started in initData sends this id.
        userBaseId = MyTools.getSharePreStr(InvateFriendGetGiftActivity.this,"USER_DATE","user_id");
        // initView must come before setToolbar and setListener, which dereference the views it
        // binds.
        initView();
        // Only starts the network request, so the gift rows stay at their layout defaults until
        // the reply arrives.
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_qzong = (LinearLayout) findViewById(R.id.ll_qzong);
        ll_wechat = (LinearLayout) findViewById(R.id.ll_wechat);
        ll_wechat_moment = (LinearLayout) findViewById(R.id.ll_wechat_moment);
        text_state1 = (TextView)findViewById(R.id.text_state1);
        text_state2 = (TextView)findViewById(R.id.text_state2);
        text_state3 = (TextView)findViewById(R.id.text_state3);
        sdv_txlian = (SimpleDraweeView)findViewById(R.id.sdv_txlian);
        sdv_txlian2 = (SimpleDraweeView)findViewById(R.id.sdv_txlian2);
        sdv_txlian3 = (SimpleDraweeView)findViewById(R.id.sdv_txlian3);
        tv_gift_name = (TextView)findViewById(R.id.tv_gift_name);
        tv_gift_name2 = (TextView)findViewById(R.id.tv_gift_name2);
        tv_gift_name3 = (TextView)findViewById(R.id.tv_gift_name3);
        tv_person = (TextView)findViewById(R.id.tv_person);
        tv_person2 = (TextView)findViewById(R.id.tv_person2);
        tv_person3= (TextView)findViewById(R.id.tv_person3);
        tv_get_state = (TextView)findViewById(R.id.tv_get_state);
        tv_get_state2 = (TextView)findViewById(R.id.tv_get_state2);
        tv_get_state3= (TextView)findViewById(R.id.tv_get_state3);
        tv_invate_people = (TextView)findViewById(R.id.tv_invate_people);
        iv_rule = (ImageView)findViewById(R.id.iv_rule);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    public void initData() {
        getInvitesGoods();
    }

    public void setToolbar() {
        header_center.setText("邀请好友获得奖励");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        ll_qq.setOnClickListener(mOnClickListener);
        ll_qzong.setOnClickListener(mOnClickListener);
        ll_wechat.setOnClickListener(mOnClickListener);
        ll_wechat_moment.setOnClickListener(mOnClickListener);
        tv_get_state.setOnClickListener(mOnClickListener);
        tv_get_state2.setOnClickListener(mOnClickListener);
        tv_get_state3.setOnClickListener(mOnClickListener);
        iv_rule.setOnClickListener(mOnClickListener);
        header_left.setOnClickListener(mOnClickListener);
    }

    /**
     * One listener serves every clickable view and branches on the view id. The claim buttons read
     * whatever iList and iscan values the latest replies left.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_left:
                    finish();
                    break;
                case R.id.iv_rule:
                    startActivity(new Intent(InvateFriendGetGiftActivity.this,InvateFriendGetGiftRuleActivity.class));
                    break;
                case R.id.tv_get_state:
                    // Until getInvitesGoods has filled the list, or when it holds fewer entries,
                    // the tap does nothing instead of indexing past the end. The second and third
                    // buttons use the same guard with 2 and 3.
                    if (iList.size() < 1) break;
                    Intent mIntent1 = new Intent();
                    mIntent1.putExtra("goodsId",iList.get(0).getId());
                    // Carries the flag from the latest getUserInvites reply, or "0" if that reply
                    // has not arrived yet.
                    mIntent1.putExtra("iscan",iscan1);
                    mIntent1.setClass(InvateFriendGetGiftActivity.this,GoodsDetilsActivity.class);
                    startActivity(mIntent1);
                    break;
                case R.id.tv_get_state2:
                    if (iList.size() < 2) break;
                    Intent mIntent2 = new Intent();
                    mIntent2.putExtra("goodsId",iList.get(1).getId());
                    mIntent2.putExtra("iscan",iscan2);
                    mIntent2.setClass(InvateFriendGetGiftActivity.this,GoodsDetilsActivity.class);
                    startActivity(mIntent2);
                    break;
                case R.id.tv_get_state3:
                    if (iList.size() < 3) break;
                    Intent mIntent3 = new Intent();
                    mIntent3.putExtra("goodsId",iList.get(2).getId());
                    mIntent3.putExtra("iscan",iscan3);
                    mIntent3.setClass(InvateFriendGetGiftActivity.this,GoodsDetilsActivity.class);
                    startActivity(mIntent3);
                    break;
                // Each of the four share cases builds its platform's own ShareParams type with the
                // same fixed image. Only the params class and the platform name passed to
                // ShareSDK.getPlatform differ.
                case R.id.ll_qq:
                    QQ.ShareParams sp_qq = new QQ.ShareParams();
                    sp_qq.setShareType(Platform.SHARE_IMAGE);//非常重要：一定要设置分享属性
                    sp_qq.setImageUrl("http://cdn.example/app/share.jpg");
                    Platform qq = ShareSDK.getPlatform (QQ.NAME);
                    qq.share(sp_qq);
                    break;
                case R.id.ll_qzong:
                    QZone.ShareParams sp_qz = new QZone.ShareParams();
                    sp_qz.setShareType(Platform.SHARE_IMAGE);//非常重要：一定要设置分享属性
                    sp_qz.setImageUrl("http://cdn.example/app/share.jpg");
                    Platform qzone  = ShareSDK.getPlatform (QZone.NAME);
                    qzone.share(sp_qz);
                    break;
                case R.id.ll_wechat:
                    Wechat.ShareParams sp_wc = new Wechat.ShareParams();
                    sp_wc.setShareType(Platform.SHARE_IMAGE);//非常重要：一定要设置分享属性
                    sp_wc.setImageUrl("http://cdn.example/app/share.jpg");
                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    weixin.share(sp_wc);
                    break;
                case R.id.ll_wechat_moment:
                    WechatMoments.ShareParams sp_wc1 = new WechatMoments.ShareParams();
                    sp_wc1.setShareType(Platform.SHARE_IMAGE);//非常重要：一定要设置分享属性
                    sp_wc1.setImageUrl("http://cdn.example/app/share.jpg");
                    Platform wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
                    wechatmoments.share(sp_wc1);
                    break;
            }
        }
    };

    /**
     * Builds a centered popup from pop_rule1 and dims the whole activity window while it is shown.
     * The dim is undone in the dismiss listener.
     */
    public void showPopWindow() {
        // Anchors the popup to the first child of the activity's content frame, which is the root
        // of the inflated layout.
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // 利用layoutInflater获得View
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_rule1, null);
        // The popup is 150 px narrower than the screen, so a 1080 px wide display gives 930 px.
        // Its height wraps the content.
        int popupwindow_width = getResources().getDisplayMetrics().widthPixels - 150;
        int popupwindow_height = getResources().getDisplayMetrics().heightPixels;
        // Passing true makes the popup focusable, so it takes key events and Back closes it.
        popWindow = new PopupWindow(view_share, popupwindow_width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // A non-null background lets outside touches dismiss the popup on older Android releases.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        // PopupWindow显示的位置
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Drops the activity window to 30% opacity behind the popup. Without the dismiss listener
        // below, the screen would stay dimmed.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);

        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Restores full opacity once the popup closes, by any route.
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    //设置赠品
    public void getInvitesGoods() {
        // Tags the request with this activity, so OkGo can cancel it by that tag.
        OkGo.post(AllUrl.getInvitesGoods)
                .tag(this)
                .params("userId",userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            JSONObject dataJson = null;
                            try {
                                dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Only a code of 2000 counts as success. Any other code shows the
                                // server's "message" as a toast and leaves the rows unchanged.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    // Replaces iList with the parsed gifts. The lines after it
                                    // expect at least three entries, in the order of the three
                                    // rows.
                                    iList = JsonUtils.getListFromJSON(InvateFriendGiftBean.class, dataArray.toString());
                                    // imgs holds comma-separated image URLs, and only the first is
                                    // shown. For example, "a.jpg,b.jpg" splits into two parts and
                                    // the row shows "a.jpg".
                                    String[] img0 = iList.get(0).getImgs().split(",");
                                    String[] img1 = iList.get(1).getImgs().split(",");
                                    String[] img2 = iList.get(2).getImgs().split(",");
                                    sdv_txlian.setImageURI(Uri.parse(img0[0]));
                                    sdv_txlian2.setImageURI(Uri.parse(img1[0]));
                                    sdv_txlian3.setImageURI(Uri.parse(img2[0]));
                                    tv_gift_name.setText(iList.get(0).getName());
                                    tv_gift_name2.setText(iList.get(1).getName());
                                    tv_gift_name3.setText(iList.get(2).getName());
                                    // Shows the gift's persons count followed by a note that this
                                    // many people have already claimed it.
                                    tv_person.setText(iList.get(0).getPersons() + "人已领取");
                                    tv_person2.setText(iList.get(1).getPersons() + "人已领取");
                                    tv_person3.setText(iList.get(2).getPersons() + "人已领取");
                                    // Chained here rather than called from initData, so
                                    // getUserInvites can read isExchange from a list that is
                                    // already filled.
                                    getUserInvites();
                                } else {
                                    Toast.makeText(InvateFriendGetGiftActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed body is only logged, and the rows keep their layout
                                // defaults.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures only go to the default callback handling, and the screen shows
                        // no error.
                        super.onError(call, response, e);
                    }
                });
    }

    //是否可以领取奖品
    public void getUserInvites() {
        // Runs only after the gift list has loaded. It fetches how many friends the user has
        // invited and sets each row's claim state from that number.
        OkGo.post(AllUrl.getUserInvites)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    String data = dataJson.getString("data");
                                    // data is the invite count. It is parsed to an int for the
                                    // threshold arithmetic, while the raw string is shown as is.
                                    int data_people = Integer.parseInt(data);
                                    tv_invate_people.setText("" + data);
                                    // Each row shows how many more invites it needs, clamped at
                                    // zero. With 7 invites the three rows show 0, 5 and 18 (5-7,
                                    // 12-7 and 25-7, the first clamped).
                                    if(5 - data_people<=0){
                                        text_state1.setText("再邀请"+0+"位好友,");
                                    }else{
                                        text_state1.setText("再邀请"+(5 - data_people)+"位好友,");
                                    }

                                    if(12 - data_people<=0){
                                        text_state2.setText("再邀请"+0+"位好友,");
                                    }else{
                                        text_state2.setText("再邀请"+(12 - data_people)+"位好友,");
                                    }

                                    if(25 - data_people<=0){
                                        text_state3.setText("再邀请"+0+"位好友,");
                                    }else{
                                        text_state3.setText("再邀请"+(25 - data_people)+"位好友,");
                                    }

                                    // At or above the threshold the button turns white on
                                    // bg_exchange, reads claimable and sets the flag to "1". If
                                    // the server marks the gift as exchanged (isExchange == 1), it
                                    // is overridden to a claimed style with the flag back at "0".
                                    // Below the threshold it shows grey text on bg_item__watch2.
                                    // With 12 invites and the first gift exchanged, the rows end
                                    // up claimed, claimable and locked.
                                    if(Integer.parseInt(data)-5>=0){
                                        tv_get_state.setText("可领取");
                                        tv_get_state.setTextColor(Color.parseColor("#ffffff"));
                                        tv_get_state.setBackgroundResource(R.drawable.bg_exchange);
                                        iscan1="1";
                                        if(iList.get(0).getIsExchange()==1){
                                            tv_get_state.setTextColor(Color.parseColor("#ffffff"));
                                            tv_get_state.setText("已领取");
                                            tv_get_state.setBackgroundResource(R.drawable.bg_exchange1);
                                            iscan1="0";
                                        }
                                    }else{
                                        tv_get_state.setTextColor(Color.parseColor("#666666"));
                                        tv_get_state.setText("领取");
                                        tv_get_state.setBackgroundResource(R.drawable.bg_item__watch2);
                                        iscan1="0";
                                    }
                                    // Same rule as the first row, with threshold 12 and gift index
                                    // 1.
                                    if(Integer.parseInt(data)-12>=0){
                                        tv_get_state2.setTextColor(Color.parseColor("#ffffff"));
                                        tv_get_state2.setText("可领取");
                                        tv_get_state2.setBackgroundResource(R.drawable.bg_exchange);
                                        iscan2="1";
                                        if(iList.get(1).getIsExchange()==1){
                                            tv_get_state2.setTextColor(Color.parseColor("#ffffff"));
                                            tv_get_state2.setText("已领取");
                                            tv_get_state2.setBackgroundResource(R.drawable.bg_exchange1);
                                            iscan2="0";
                                        }
                                    }else{
                                        tv_get_state2.setTextColor(Color.parseColor("#666666"));
                                        tv_get_state2.setText("领取");
                                        tv_get_state2.setBackgroundResource(R.drawable.bg_item__watch2);
                                        iscan2="0";
                                    }
                                    // Same rule again, with threshold 25 and gift index 2.
                                    if(Integer.parseInt(data)-25>=0){
                                        tv_get_state3.setText("可领取");
                                        tv_get_state3.setTextColor(Color.parseColor("#ffffff"));
                                        tv_get_state3.setBackgroundResource(R.drawable.bg_exchange);
                                        iscan3="1";
                                        if(iList.get(2).getIsExchange()==1){
                                            tv_get_state3.setText("已领取");
                                            tv_get_state3.setTextColor(Color.parseColor("#ffffff"));
                                            tv_get_state3.setBackgroundResource(R.drawable.bg_exchange1);
                                            iscan3="0";
                                        }
                                    }else{
                                        tv_get_state3.setText("领取");
                                        tv_get_state3.setTextColor(Color.parseColor("#666666"));
                                        tv_get_state3.setBackgroundResource(R.drawable.bg_item__watch2);
                                        iscan3="0";
                                    }
                                } else {
                                    // A non-2000 code leaves every button in its previous state
                                    // and all three flags unchanged.
                                    Toast.makeText(InvateFriendGetGiftActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

}

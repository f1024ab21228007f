/*
 * Shows an invite-friends reward screen with three gift slots, and lets the user share one fixed
 * image to four social targets through ShareSDK. onCreate reads the user id, binds the views and
 * starts a chain of two OkGo POST requests. getInvitesGoods fills iList and each slot's image,
 * name and claimed count, and on success calls getUserInvites. getUserInvites reads the invite
 * count and sets each slot's remaining-invites text, claim button look and iscan flag. A single
 * click listener handles the share taps, the claim buttons that open the goods detail screen, the
 * rule screen and back.
 */
package com.obretor.activity.activityOldVersion;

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
import cn.sharesdk.framework.PlatformActionListener;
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
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvateFriendGetGiftActivity extends BaseActivity {
    View parent;
    /**
     * Null until showPopWindow runs, and created again on every call to it.
     */
    PopupWindow popWindow = null;
    SimpleDraweeView sdv_txlian, sdv_txlian2, sdv_txlian3;
    LinearLayout ll_qq, ll_qzong, ll_wechat_moment, ll_wechat;
    TextView tv_get_state, tv_get_state2, tv_get_state3;
    ImageView iv_rule, header_left;
    TextView text_state1, text_state2, text_state3;
    TextView tv_gift_name, tv_gift_name2, tv_gift_name3;
    TextView tv_person, tv_person2, tv_person3;
    TextView tv_invate_people, header_center;

    /**
     * Inflated again from pop_rule1 on each showPopWindow call and used as the popup's content.
     */
    View view_share;
    /**
     * Read once in onCreate and sent as the userId form parameter by both requests.
     */
    String userBaseId;
    /**
     * Per-slot claim flags, forwarded as the iscan extra by the claim buttons. Each starts at "0"
     * and becomes "1" only while its slot has reached its invite threshold and the gift is not yet
     * exchanged.
     */
    String iscan1 = "0";
    String iscan2 = "0";
    String iscan3 = "0";

    /**
     * Starts empty and is replaced as a whole by getInvitesGoods on a 2000 response. In every use,
     * indexes 0, 1 and 2 map to slots 1, 2 and 3.
     */
    List<InvateFriendGiftBean> iList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invatefriendgetgift);
        // Must be set before initData, because both requests post this id. initView must also come
        // before initData, because the response callbacks write to the bound views.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        setToolbar();
        setListener();
    }

    /**
     * Binds every view the listener and the response callbacks touch. Each ID must exist in
     * activity_invatefriendgetgift, or findViewById returns null and later calls on that field
     * fail.
     */
    private void initView() {
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_qzong = (LinearLayout) findViewById(R.id.ll_qzong);
        ll_wechat = (LinearLayout) findViewById(R.id.ll_wechat);
        ll_wechat_moment = (LinearLayout) findViewById(R.id.ll_wechat_moment);
        text_state1 = (TextView) findViewById(R.id.text_state1);
        text_state2 = (TextView) findViewById(R.id.text_state2);
        text_state3 = (TextView) findViewById(R.id.text_state3);
        sdv_txlian = (SimpleDraweeView) findViewById(R.id.sdv_txlian);
        sdv_txlian2 = (SimpleDraweeView) findViewById(R.id.sdv_txlian2);
        sdv_txlian3 = (SimpleDraweeView) findViewById(R.id.sdv_txlian3);
        tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
        tv_gift_name2 = (TextView) findViewById(R.id.tv_gift_name2);
        tv_gift_name3 = (TextView) findViewById(R.id.tv_gift_name3);
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_person2 = (TextView) findViewById(R.id.tv_person2);
        tv_person3 = (TextView) findViewById(R.id.tv_person3);
        tv_get_state = (TextView) findViewById(R.id.tv_get_state);
        tv_get_state2 = (TextView) findViewById(R.id.tv_get_state2);
        tv_get_state3 = (TextView) findViewById(R.id.tv_get_state3);
        tv_invate_people = (TextView) findViewById(R.id.tv_invate_people);
        iv_rule = (ImageView) findViewById(R.id.iv_rule);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    /**
     * Starts the request chain. getUserInvites is not called here; it runs later from
     * getInvitesGoods' success branch.
     */
    public void initData() {
        getInvitesGoods();
    }

    public void setToolbar() {
        header_center.setText("邀请好友获得奖励");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }
    /**
     * All nine clickable views share mOnClickListener, which dispatches on the view id.
     */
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
     * Each share case builds an image-type ShareParams with the same image URL and looks up a
     * platform by its NAME. It then attaches a listener that toasts on completion or cancel and
     * does nothing on error, and calls share. The listener is attached before share so it is in
     * place when the platform reports back.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reassigned in each share case; the claim, rule and back cases never touch platform
            // or sp.
            Platform platform;
            Platform.ShareParams sp;
            switch (v.getId()) {
                case R.id.ll_qq: {
                    sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_IMAGE);
                    sp.setImageUrl("http://images.example/app/share.jpg");
                    platform = ShareSDK.getPlatform(QQ.NAME);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Toast.makeText(InvateFriendGetGiftActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Toast.makeText(InvateFriendGetGiftActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                        }
                    });
                    platform.share(sp);
                }
                break;
                case R.id.ll_qzong: {
                    sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_IMAGE);
                    sp.setImageUrl("http://images.example/app/share.jpg");
                    platform = ShareSDK.getPlatform(QZone.NAME);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Toast.makeText(InvateFriendGetGiftActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Toast.makeText(InvateFriendGetGiftActivity.this, "分享取消", Toast.LENGTH_LONG).show();
                        }
                    });
                    platform.share(sp);
                }
                break;
                case R.id.ll_wechat: {
                    sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_IMAGE);
                    sp.setImageUrl("http://images.example/app/share.jpg");
                    platform = ShareSDK.getPlatform(Wechat.NAME);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Toast.makeText(InvateFriendGetGiftActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Toast.makeText(InvateFriendGetGiftActivity.this, "分享取消", Toast.LENGTH_LONG).show();
                        }
                    });
                    platform.share(sp);
                }
                break;
                case R.id.ll_wechat_moment: {
                    sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_IMAGE);
                    sp.setImageUrl("http://images.example/app/share.jpg");
                    platform = ShareSDK.getPlatform(WechatMoments.NAME);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Toast.makeText(InvateFriendGetGiftActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Toast.makeText(InvateFriendGetGiftActivity.this, "分享取消", Toast.LENGTH_LONG).show();
                        }
                    });
                    platform.share(sp);
                }
                break;
                // The size guard keeps the button inert until getInvitesGoods has stored at least
                // one good. The iscan extra carries whatever getUserInvites last set, which is "0"
                // if it has not run yet.
                case R.id.tv_get_state:
                    if (iList.size() < 1) break;
                    Intent intent = new Intent();
                    intent.putExtra("goodsId", iList.get(0).getId());
                    intent.putExtra("iscan", iscan1);
                    intent.setClass(InvateFriendGetGiftActivity.this, GoodsDetilsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_get_state2:
                    // Needs at least two goods, since this slot reads index 1.
                    if (iList.size() < 2) break;
                    Intent intent2 = new Intent();
                    intent2.putExtra("goodsId", iList.get(1).getId());
                    intent2.putExtra("iscan", iscan2);
                    intent2.setClass(InvateFriendGetGiftActivity.this, GoodsDetilsActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.tv_get_state3:
                    // Needs at least three goods, since this slot reads index 2.
                    if (iList.size() < 3) break;
                    Intent intent3 = new Intent();
                    intent3.putExtra("goodsId", iList.get(2).getId());
                    intent3.putExtra("iscan", iscan3);
                    intent3.setClass(InvateFriendGetGiftActivity.this, GoodsDetilsActivity.class);
                    startActivity(intent3);
                    break;
                // Opens the rules screen with no extras.
                case R.id.iv_rule:
                    Intent intent1 = new Intent();
                    intent1.setClass(InvateFriendGetGiftActivity.this, InvateFriendGetGiftRuleActivity.class);
                    startActivity(intent1);
                    break;
                // The toolbar back icon just closes this screen.
                case R.id.header_left:
                    finish();
                    break;
            }
        }
    };

    /**
     * Shows pop_rule1 centred over the first child of the content view, at screen width minus 150
     * px with wrapped height and focus. For example, a 1080 px wide screen gives a 930 px popup.
     * While it shows, the activity window alpha is 0.3 to dim what is behind; the dismiss listener
     * restores it to 1.
     */
    public void showPopWindow() {
        parent = ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(InvateFriendGetGiftActivity.this).inflate(R.layout.pop_rule1, null);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        popWindow = new PopupWindow(view_share, width - 150, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // A background drawable set together with outside-touchable lets a tap outside the popup
        // dismiss it, which then fires the alpha restore below.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp =getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The listener is registered after showAtLocation, which still works, because dismissal
        // can only happen later on user input.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp =getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 获取邀请好友兑换的商品信息
     */
    public void getInvitesGoods() {
        // Posts userId and expects JSON whose code is a string holding an integer. Only code 2000
        // fills the slots; any other code toasts the server's message field. JSON parse errors are
        // printed, and the views keep their layout contents.
        OkGo.<String>post(AllUrl.getInvitesGoods)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body skips all UI updates, and getUserInvites is not called.
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
                                if (code == 2000) {
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    // Replaces iList with the parsed data array. The lines below
                                    // read indexes 0 to 2, so the array is expected to hold at
                                    // least three goods in slot order.
                                    iList = JsonUtils.getListFromJSON(InvateFriendGiftBean.class, jsonArray.toString());
                                    // imgs holds comma-separated image URLs and only the first is
                                    // shown. For example, "a.jpg,b.jpg" yields a.jpg, and a value
                                    // with no comma is used whole.
                                    String[] iv1 = (iList.get(0).getImgs()).split(",");
                                    String[] iv2 = (iList.get(1).getImgs()).split(",");
                                    String[] iv3 = (iList.get(2).getImgs()).split(",");
                                    sdv_txlian.setImageURI(Uri.parse(iv1[0]));
                                    sdv_txlian2.setImageURI(Uri.parse(iv2[0]));
                                    sdv_txlian3.setImageURI(Uri.parse(iv3[0]));
                                    tv_gift_name.setText(iList.get(0).getName());
                                    tv_gift_name2.setText(iList.get(1).getName());
                                    tv_gift_name3.setText(iList.get(2).getName());
                                    // The persons value is concatenated in front of the claimed
                                    // suffix text, so 8 shows as "8人已领取".
                                    tv_person.setText(iList.get(0).getPersons()+"人已领取");
                                    tv_person2.setText(iList.get(1).getPersons()+"人已领取");
                                    tv_person3.setText(iList.get(2).getPersons()+"人已领取");
                                    // Called only after iList is filled, because getUserInvites
                                    // reads getIsExchange for all three goods.
                                    getUserInvites();
                                } else {
                                    Toast.makeText(InvateFriendGetGiftActivity.this,object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Defers to the StringCallback default handling; no slot is updated and
                        // getUserInvites is not called.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 获取邀请好友数量
     */
    public void getUserInvites() {
        // Posts userId and reads data as the invite count, which must parse as an integer. It then
        // updates the count label, the three remaining-invites texts and the three claim buttons.
        OkGo.<String>post(AllUrl.getUserInvites)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
                                if (code == 2000) {
                                    String data = object.getString("data");
                                    int inviteCount = Integer.parseInt(data);
                                    // The label shows the raw data string, not the parsed int, so
                                    // any formatting the server sends appears as it is.
                                    tv_invate_people.setText(""+data);
                                    // Remaining invites per gift, floored at 0. Example: with
                                    // inviteCount = 7 the three texts ask for 0, 5 and 18 more friends.
                                    if (5 - inviteCount <= 0){
                                        text_state1.setText("再邀请0位好友,");
                                    } else{
                                        text_state1.setText("再邀请"+(5 - inviteCount) + "位好友,");
                                    }
                                    if (12 - inviteCount <= 0){
                                        text_state2.setText("再邀请0位好友,");
                                    } else {
                                        text_state2.setText("再邀请"+(12 - inviteCount) + "位好友,");
                                    }
                                    if (25 - inviteCount <= 0){
                                        text_state3.setText("再邀请0位好友,");
                                    } else {
                                        text_state3.setText("再邀请"+(25 - inviteCount) + "位好友,");
                                    }
                                    // Each slot has three states. Below the threshold it shows
                                    // grey "领取" with iscan "0". At or over the threshold it shows
                                    // "可领取" with iscan "1". At or over the threshold with
                                    // getIsExchange() == 1 it shows "已领取" and iscan goes back to
                                    // "0". Example: with inviteCount = 12, slots 1 and 2 reach
                                    // their thresholds and slot 3 does not.
                                    if ((Integer.parseInt(data)-5) >= 0) {
                                        tv_get_state.setText("可领取");
                                        tv_get_state.setTextColor(Color.parseColor("#ffffff"));
                                        tv_get_state.setBackgroundResource(R.drawable.bg_exchange);
                                        iscan1 = "1";
                                        // The exchanged check is nested inside the threshold
                                        // branch. A slot below its threshold therefore shows the
                                        // grey state even when getIsExchange is 1. Example:
                                        // inviteCount 3 with slot 1 exchanged still shows grey
                                        // "领取", and iscan1 is "0".
                                        if (iList.get(0).getIsExchange() == 1) {
                                            tv_get_state.setTextColor(Color.parseColor("#ffffff"));
                                            tv_get_state.setText("已领取");
                                            tv_get_state.setBackgroundResource(R.drawable.bg_exchange1);
                                            iscan1 = "0";
                                        }
                                    } else {
                                        // Grey text and the bg_item__watch2 background mark a slot
                                        // that cannot be claimed yet. iscan1 is reset to "0" so
                                        // that an earlier "1" does not survive if this callback
                                        // runs again.
                                        tv_get_state.setTextColor(Color.parseColor("#666666"));
                                        tv_get_state.setText("领取");
                                        tv_get_state.setBackgroundResource(R.drawable.bg_item__watch2);
                                        iscan1 = "0";
                                    }
                                    // Same three-state logic for slot 2, with threshold 12 and
                                    // iList index 1. Example: inviteCount 12 gives 12 - 12 = 0,
                                    // which counts as reached.
                                    if ((Integer.parseInt(data)-12) >= 0) {
                                        tv_get_state2.setTextColor(Color.parseColor("#ffffff"));
                                        tv_get_state2.setText("可领取");
                                        tv_get_state2.setBackgroundResource(R.drawable.bg_exchange);
                                        iscan2 = "1";
                                        if (iList.get(1).getIsExchange() == 1) {
                                            tv_get_state2.setTextColor(Color.parseColor("#ffffff"));
                                            tv_get_state2.setText("已领取");
                                            tv_get_state2.setBackgroundResource(R.drawable.bg_exchange1);
                                            iscan2 = "0";
                                        }
                                    } else {
                                        tv_get_state2.setTextColor(Color.parseColor("#666666"));
                                        tv_get_state2.setText("领取");
                                        tv_get_state2.setBackgroundResource(R.drawable.bg_item__watch2);
                                        iscan2 = "0";
                                    }
                                    // Same logic for slot 3, with threshold 25 and iList index 2.
                                    // Example: inviteCount 24 gives -1, so the slot stays grey and
                                    // iscan3 is "0".
                                    if ((Integer.parseInt(data)-25) >= 0) {
                                        tv_get_state3.setText("可领取");
                                        tv_get_state3.setTextColor(Color.parseColor("#ffffff"));
                                        tv_get_state3.setBackgroundResource(R.drawable.bg_exchange);
                                        iscan3 = "1";
                                        if (iList.get(2).getIsExchange() == 1) {
                                            tv_get_state3.setText("已领取");
                                            tv_get_state3.setTextColor(Color.parseColor("#ffffff"));
                                            tv_get_state3.setBackgroundResource(R.drawable.bg_exchange1);
                                            iscan3 = "0";
                                        }
                                    } else {
                                        tv_get_state3.setText("领取");
                                        tv_get_state3.setTextColor(Color.parseColor("#666666"));
                                        tv_get_state3.setBackgroundResource(R.drawable.bg_item__watch2);
                                        iscan3 = "0";
                                    }
                                } else {
                                    Toast.makeText(InvateFriendGetGiftActivity.this,object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Defers to the default handling; the labels, buttons and iscan flags keep
                        // their previous values.
                        super.onError(call, response, e);
                    }
                });
    }
}

/*
 * Fills a list of answered questions with cards. Each card shows the asker's avatar and name, the
 * question, the answer, up to three images, and counts for praises, gifts and a number field, on
 * one of four rotating backgrounds. The owning screen supplies rows through setRefreshDatas or
 * setDatas, which also store the string used as the login check. It supplies the gift catalogue
 * through setGift before a gift popup is opened. Share, praise and gift taps pass the same gate: a
 * logged-out user goes to login, a user without a role goes to profile completion, and only then
 * does the action run.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.ImprovePersonalInfoActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.HomeRecListByPageBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorGridView;
import com.obretor.globals.MyApplication;
import com.obretor.listener.QandAdetailsRefresh;
import com.obretor.popupwindow.SendGiftWindow;
import com.obretor.popupwindow.ShareQandAWindow;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAnswerQuestionAdapter extends BaseAdapter {

    /**
     * Public, and replaced outright by setRefreshDatas, so after a refresh it is the caller's own
     * list object and a later setDatas appends into that same object.
     */
    public List<HomeRecListByPageBean> list = new ArrayList<>();
    private LayoutInflater mInflater;
    Context context;
    OnItemClickLintener mListener;
    QandAdetailsRefresh mQandAdetailsRefresh;
    Activity activity;
    /**
     * Value tested by the login gate in the share and praise handlers; setUserId and both data
     * setters (from their workStatus argument) write it, and the gift handler and goPraise
     * overwrite it with the current user's id.
     */
    String userid;
    public interface OnItemClickLintener{
        void clickListener(int position);
    }
    /**
     * Gift catalogue handed unchanged to each SendGiftWindow; only setGift assigns it.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    /**
     * Anchor for the popups: the first child of the activity's content view, looked up again on
     * each share or gift tap.
     */
    View parent;
    public NewAnswerQuestionAdapter(Context context, Activity activity, QandAdetailsRefresh mQandAdetailsRefresh){

        this.mInflater=LayoutInflater.from(context);
        this.mQandAdetailsRefresh=mQandAdetailsRefresh;
        this.context=context;
        this.activity=activity;
    }


    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    public void setUserId(String userId){
        this.userid = userId;
    }

    /**
     * Swaps in the given list rather than copying it, then redraws; setDatas is the appending
     * counterpart.
     */
    public void setRefreshDatas(List<HomeRecListByPageBean> dataList,String workStatus, ArrayList<GiftBeans> gitfBeanList) {
        list = dataList;
        this.userid = workStatus;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, then redraws; because getCount caps at two, rows past
     * the second never appear.
     */
    public void setDatas(List<HomeRecListByPageBean> data,String workStatus, ArrayList<GiftBeans> gitfBeanList) {
        list.addAll(data);
        this.userid = workStatus;
        notifyDataSetChanged();
    }

    /**
     * Shows exactly two rows when at least two items are loaded and none otherwise: five items
     * give 2, one item gives 0, so a lone item is never displayed.
     */
    @Override
    public int getCount() {
        int itemCount = 0;
        if (list.size()>=2){
            itemCount = 2;
        }else {
            itemCount = 0;
        }
        return itemCount;
    }

    public void setGift(ArrayList<GiftBeans> gitfBeanList) {
        this.gitfBeanList = gitfBeanList;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Inflates a fresh row on every call instead of reusing convertView, so no view state
        // carries over between rows.
        convertView = mInflater.inflate(R.layout.item_new_answer_question, null);
        LinearLayout ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
        // Picks one of four backgrounds by position modulo 4, e.g. position 5 gives 1; with
        // getCount never above 2, only the first two are reached.
        int positon = position % 4;
        if (positon==0){
            ll_bg.setBackgroundResource(R.drawable.bg_item_newworry);
        }
        if (positon==1){
            ll_bg.setBackgroundResource(R.drawable.bg_item_newworry2);
        }
        if (positon==2){
            ll_bg.setBackgroundResource(R.drawable.bg_item_newworry3);
        }
        if (positon==3){
            ll_bg.setBackgroundResource(R.drawable.bg_item_newworry4);
        }


        ObreTorGridView gridview = (ObreTorGridView) convertView.findViewById(R.id.fxfgv_slid);
        NewAnswerQyestionGridViewAdapter mGridViewAdapter = new NewAnswerQyestionGridViewAdapter(context);
        gridview.setAdapter(mGridViewAdapter);
        // img is a comma-separated string; at most three entries are shown and the column count
        // follows how many are kept, e.g. "a,b,c,d" gives three columns with a, b and c. An empty
        // string splits into one empty element and yields no images, and a null field leaves the
        // grid adapter without data.
        if (list.get(position).getImg()!=null){
            String[] split = list.get(position).getImg().split(",");
            // This local list shadows the field only inside this block; the click listeners below
            // still read the field.
            ArrayList<String> list = new ArrayList<>();
            if (split.length==1 && !split[0].equals("")){
                gridview.setNumColumns(1);
                list.add(split[0]);
            }
            if (split.length==2){
                gridview.setNumColumns(2);
                list.add(split[0]);
                list.add(split[1]);
            }
            if (split.length>2){
                gridview.setNumColumns(3);
                list.add(split[0]);
                list.add(split[1]);
                list.add(split[2]);
            }
            mGridViewAdapter.setDatas(list);

        }
        LinearLayout ll_share = (LinearLayout) convertView.findViewById(R.id.ll_share);
        TextView tv_send_gift = (TextView) convertView.findViewById(R.id.tv_send_gift);
        TextView tv_turn = (TextView) convertView.findViewById(R.id.tv_turn);
        TextView tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
        LinearLayout ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
        LinearLayout ll_sendgift = (LinearLayout) convertView.findViewById(R.id.ll_sendgift);
        TextView tv_answercontent = (TextView) convertView.findViewById(R.id.reply_content);
        TextView tv_askcontent = (TextView) convertView.findViewById(R.id.tv_askcontent);
        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        TextView tv_askname = (TextView) convertView.findViewById(R.id.tv_askname);
        CircleImageView iv_icon = (CircleImageView) convertView.findViewById(R.id.sdv_icon);
        ImageView iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
        // Zero picks the btzana icon, any other isPraise value picks zanl.
        if (list.get(position).getIsPraise()==0){
            iv_zan.setImageResource(R.mipmap.btzana);
        }else {
            iv_zan.setImageResource(R.mipmap.zanl);
        }

        // A non-null head image is loaded only for non-anonymous askers, so an anonymous asker
        // keeps the layout's default image; a null head image falls back to the app logo with the
        // same rounded options.
        if (list.get(position).getHeadImg()!=null){
            if (!list.get(position).getNickName().equals("匿名用户")){
                Glide.with(MyApplication.getInstance()).load(list.get(position).getHeadImg())
                        .apply(Utils.glideLoadApplyYuanJiao())
                        .into(iv_icon);
            }

        }else {
            Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo)
                    .apply(Utils.glideLoadApplyYuanJiao())
                    .into(iv_icon);
        }
        tv_askname.setText(list.get(position).getNickName()+"");
        // The number text is set only when it is not the string "0", so a zero keeps whatever the
        // layout shows.
        if (!"0".equals(list.get(position).getNum())){
            tv_turn.setText(list.get(position).getNum()+"");
        }

        tv_askcontent.setText(list.get(position).getQuestionContent());
        tv_answercontent.setText(list.get(position).getContent());
        tv_zan.setText(list.get(position).getPraises()+"");
        tv_send_gift.setText(list.get(position).getGiftUsers()+"");

        //点击头像查看用户信息
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous askers open nothing; others open their home page keyed by userBaseId.
                // The field list is read at tap time, so position indexes whatever it holds then.
                if (!list.get(position).getNickName().equals("匿名用户")){
                    String userBaseId = list.get(position).getUserBaseId();
                    Intent intent = new Intent();
                    intent.putExtra("getUserBaseId",userBaseId);
                    intent.setClass(context, UserHomePageActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        //分享
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // An empty or "0" userid counts as logged out and leads to the login screen; a
                // logged-in user with no role is sent to complete the profile first.
                if (!"".equals(userid) && !"0".equals(userid)){
                    //未选择角色时先完善资料
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)){
                        activity.startActivity(new Intent(activity, ImprovePersonalInfoActivity.class));
                    }else {
                        // The title joins nickname and question, the answer text is passed as
                        // imageUrl, and the share link carries the answer id.
                        String title = list.get(position).getNickName()+"回答了" + list.get(position).getQuestionContent();
                        String imageUrl = ""+list.get(position).getContent();
                        String contentUrl = "http://share.example/ffyy/fx/answer.html?id=" + list.get(position).getId();
                        parent = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                        ShareQandAWindow mShareQandAWindow = new ShareQandAWindow(activity,title,imageUrl,contentUrl,list.get(position).getId());
                        mShareQandAWindow.showAtLocation(parent, Gravity.BOTTOM,0,0);                    }
                }else {
                    intent.setClass(activity, ActivityLogin.class);
                    activity.startActivity(intent);
                }

            }
        });
        //点赞
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (!"".equals(userid) && !"0".equals(userid)){
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)){
                        activity.startActivity(new Intent(activity, ImprovePersonalInfoActivity.class));
                    }else {
                        goPraise(list.get(position).getId());
                    }
                }else {
                    intent.setClass(activity, ActivityLogin.class);
                    activity.startActivity(intent);
                }
            }
        });
        //打赏
        ll_sendgift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike share and praise, the gift path refreshes userid from the stored user
                // info before the gate, so it reflects the current login rather than the value set
                // by the owner.
                userid = YeWuBaseUtil.getInstance().getUserInfo().id;
                Intent intent = new Intent();
                if (!"".equals(userid) && !"0".equals(userid)){
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)){
                        activity.startActivity(new Intent(activity, ImprovePersonalInfoActivity.class));
                    }else {
                        parent = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                        // The popup gets the sender's id, the asker's userBaseId as recipient, the
                        // refresh callback and the list from setGift.
                        SendGiftWindow mSendGiftWindow = new SendGiftWindow(activity,list.get(position).getNickName(),userid,list.get(position).getUserBaseId(),mQandAdetailsRefresh,gitfBeanList);
                        mSendGiftWindow.showAtLocation(parent, Gravity.BOTTOM,0,0);
                    }
                }else {
                    intent.setClass(activity, ActivityLogin.class);
                    activity.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    //点赞
    public void goPraise(String caseId) {
        // Replaces the adapter's userid with the current user's id, which the share and praise
        // gates then also see.
        userid = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Tagged with this adapter so the request can be cancelled by tag through OkGo.
        OkGo.<String>post(AllUrl.ADD_LOVE).params("userId", userid).params("answerId", caseId).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // code arrives as a string and is parsed to int; 2000 counts as
                                // success and asks the owner to reload through RefreshHttp, and
                                // any other code shows the server's message as a toast.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    mQandAdetailsRefresh.RefreshHttp();
                                } else {
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
}

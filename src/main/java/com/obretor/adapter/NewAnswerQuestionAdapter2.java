/*
 * Binds answer entries to list rows. Each row shows the asker, the question, the answer text, up
 * to three thumbnails, and praise and gift counts on a rotating background. Data comes in through
 * setRefreshDatas, which replaces the list, or setDatas, which appends to it. getCount and getView
 * skip the first two entries, so row i shows entry i+2. The share, praise and gift taps each check
 * the stored userid and open the login screen when it is "" or "0"; otherwise they open a
 * ShareWindow, call goPraise, or open a SendGiftWindow with the held gift list.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.HomeRecListByPageBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorGridView;
import com.obretor.listener.QandAdetailsRefresh;
import com.obretor.popupwindow.SendGiftWindow;
import com.obretor.popupwindow.ShareWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAnswerQuestionAdapter2 extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Entries backing the rows; indices 0 and 1 are held here but never displayed.
     */
    List<HomeRecListByPageBean> list = new ArrayList<>();
    /**
     * Gift choices passed unchanged to each SendGiftWindow; every setter replaces this list rather
     * than merging into it.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    Context context;
    /**
     * 点击Item的回调接口
     */
    public interface OnItemClickLintener {
        public void clickListener(int position);
    }

    OnItemClickLintener mListener;
    /**
     * Root content view of the activity, looked up again on each share or gift tap and used as the
     * anchor for the bottom popup.
     */
    View parent;
    /**
     * Current user id sent with praise requests; every click handler treats "" or "0" as logged
     * out.
     */
    String userid;
    Activity activity;
    /**
     * Host callback: goPraise calls RefreshHttp after a successful praise, and it is also handed
     * to each SendGiftWindow.
     */
    QandAdetailsRefresh mQandAdetailsRefresh;

    public void setOnListener(OnItemClickLintener mListener){
        this.mListener = mListener;
    }

    /**
     * The activity is used to start the login screen and find the popup anchor; the context is
     * used for inflating rows, toasts and opening profiles.
     */
    public NewAnswerQuestionAdapter2(Context context, Activity activity, QandAdetailsRefresh mQandAdetailsRefresh){
        this.mQandAdetailsRefresh = mQandAdetailsRefresh;
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
        this.context=context;
    }
    /**
     * Keeps the caller's list object itself, so later setDatas calls append into that same object.
     */
    public void setRefreshDatas(List<HomeRecListByPageBean> list, String userid, ArrayList<GiftBeans> gitfBeanList){
        this.gitfBeanList = gitfBeanList;
        this.list = list;
        this.userid = userid;
        notifyDataSetChanged();
    }
    /**
     * Appends a page onto the held list, while the gift list and userid are still overwritten.
     */
    public void setDatas(List<HomeRecListByPageBean> list, String userid, ArrayList<GiftBeans> gitfBeanList){
        this.gitfBeanList = gitfBeanList;
        this.list.addAll(list);
        this.userid = userid;
        notifyDataSetChanged();
    }
    /**
     * Swaps the gift list without notifyDataSetChanged; only gift windows opened after this call
     * receive it.
     */
    public void setGift(ArrayList<GiftBeans> gitfBeanList){
        this.gitfBeanList = gitfBeanList;
    }
    @Override
    public int getCount() {
        // The two leading entries are excluded: 5 entries give 3 rows, showing entries 2, 3 and 4.
        return list.size()-2;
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
    public View getView(final int index, View convertView, ViewGroup group) {
        // A new row is inflated on every call, so no views, listeners or grid adapter carry over
        // from an earlier position.
        convertView = mInflater.inflate(R.layout.item_new_answer_question, null);
        // the first two entries are not shown in this list
        final int entryIndex = index + 2;
        LinearLayout llbg = (LinearLayout) convertView.findViewById(R.id.ll_bg);


        // The background cycles through four drawables by entry index, not row index: row 0 is
        // entry 2 and gets the third drawable, and row 2 is entry 4 and gets the first.
        if(entryIndex % 4 == 0){
            llbg.setBackgroundResource(R.drawable.bg_item_newworry);
        }
        if(entryIndex % 4 == 1){
            llbg.setBackgroundResource(R.drawable.bg_item_newworry2);
        }
        if(entryIndex % 4 == 2){
            llbg.setBackgroundResource(R.drawable.bg_item_newworry3);
        }
        if(entryIndex % 4 == 3){
            llbg.setBackgroundResource(R.drawable.bg_item_newworry4);
        }

        // Each row builds its own grid adapter, which is filled only when the entry has an image
        // string.
        ObreTorGridView gridView = (ObreTorGridView) convertView.findViewById(R.id.fxfgv_slid);
        NewAnswerQyestionGridViewAdapter adapter = new NewAnswerQyestionGridViewAdapter(context);
        gridView.setAdapter(adapter);
        if(list.get(entryIndex).getImg() != null){
            // Img holds comma-separated URLs, and the column count follows how many there are,
            // capped at three; for example "a,b,c,d" gives 3 columns showing a, b and c.
            String[] array = list.get(entryIndex).getImg().split(",");
            ArrayList<String> imageUrls = new ArrayList<>();
            // A single empty element means no images, so the grid adapter is given an empty list.
            if(array.length == 1 && !array[0].equals("")){
                gridView.setNumColumns(1);
                imageUrls.add(array[0]);
            }
            if(array.length == 2){
                gridView.setNumColumns(2);
                imageUrls.add(array[0]);
                imageUrls.add(array[1]);
            }
            if(array.length > 2){
                gridView.setNumColumns(3);
                imageUrls.add(array[0]);
                imageUrls.add(array[1]);
                imageUrls.add(array[2]);
            }
            adapter.setDatas(imageUrls);
        }

        LinearLayout ll_share = (LinearLayout) convertView.findViewById(R.id.ll_share);
        TextView send_gift_count = (TextView) convertView.findViewById(R.id.tv_send_gift);
        TextView tv_turn = (TextView) convertView.findViewById(R.id.tv_turn);
        TextView tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
        LinearLayout ll_no_zan_layout = (LinearLayout) convertView.findViewById(R.id.ll_zan);
        LinearLayout ll_sendgift = (LinearLayout) convertView.findViewById(R.id.ll_sendgift);
        TextView reply_content = (TextView) convertView.findViewById(R.id.reply_content);
        TextView tvaskcontent = (TextView) convertView.findViewById(R.id.tv_askcontent);
        TextView tvcontent = (TextView) convertView.findViewById(R.id.tv_type);
        TextView tvname = (TextView) convertView.findViewById(R.id.tv_askname);
        SimpleDraweeView sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv_icon);
        // Without a head image URL, the avatar keeps whatever the layout sets.
        if (list.get(entryIndex).getHeadImg() != null) {
            sdv.setImageURI(Uri.parse(list.get(entryIndex).getHeadImg()));
        }

        tvname.setText(""+list.get(entryIndex).getNickName());
        // A count of "0" leaves tv_turn with its layout text instead of showing zero.
        if(!"0".equals(list.get(entryIndex).getNum())){
            tv_turn.setText(""+list.get(entryIndex).getNum());
        }
        tvaskcontent.setText(list.get(entryIndex).getQuestionContent());
        reply_content.setText(list.get(entryIndex).getContent());
        tv_zan.setText(""+list.get(entryIndex).getPraises());
        send_gift_count.setText(""+list.get(entryIndex).getGiftUsers());
        ImageView zanImageView = (ImageView) convertView.findViewById(R.id.iv_zan);
        // An isPraise of 0 picks the btzana icon; any other value shows zanl.
        if(list.get(entryIndex).getIsPraise() == 0){
            zanImageView.setImageResource(R.mipmap.btzana);
        }else{
            zanImageView.setImageResource(R.mipmap.zanl);
        }
        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps open the poster's home page, passing the user base id, unless the
                // nickname equals this fixed literal.
                if(!list.get(entryIndex).getNickName().equals("匿名用户")){
                    String getUserBaseId = list.get(entryIndex).getUserBaseId();
                    Intent intent = new Intent();
                    intent.putExtra("getUserBaseId", getUserBaseId);
                    intent.setClass(context, UserHomePageActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Logged-out users are sent to the login screen instead of sharing.
                if("".equals(userid)||"0".equals(userid)){
                    intent.setClass(activity, ActivityLogin.class);
                    activity.startActivity(intent);
                }else{
                    // The share title joins the nickname and the question; the share URL ends with
                    // the entry's id.
                    String title = list.get(entryIndex).getNickName()+"回答了"+list.get(entryIndex).getQuestionContent();
                    String message = ""+list.get(entryIndex).getContent();
                    String url = "http://share.example/ffyy/fx/answer.html?id="+list.get(entryIndex).getId();
                    // The popup is anchored to the first child of the activity's content frame and
                    // shown at the bottom.
                    ViewGroup rootView=(ViewGroup) activity.findViewById(android.R.id.content);
                    parent = rootView.getChildAt(0);
                    ShareWindow shareWindow = new ShareWindow(activity,title,message,url);
                    shareWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        ll_no_zan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if("".equals(userid)||"0".equals(userid)){
                    intent.setClass(activity, ActivityLogin.class);
                    activity.startActivity(intent);
                } else{
                    // The entry's id is sent as the answer id; this row's icon and count change
                    // only when new data is later set.
                    goPraise(list.get(entryIndex).getId());
                }
            }
        });

        ll_sendgift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if("".equals(userid)||"0".equals(userid)){
                    intent.setClass(activity, ActivityLogin.class);
                    activity.startActivity(intent);
                }else{
                    ViewGroup rootView=(ViewGroup) activity.findViewById(android.R.id.content);
                    parent = rootView.getChildAt(0);
                    // The gift window receives the recipient's nickname and base id, the sender
                    // id, the refresh callback and the current gift list.
                    SendGiftWindow shareWindow = new SendGiftWindow(activity,list.get(entryIndex).getNickName(),userid,
                            list.get(entryIndex).getUserBaseId(),mQandAdetailsRefresh,gitfBeanList);
                    shareWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        return convertView;
    }

    /**
     * Posts userId and answerId to ADD_LOVE, with the request tagged by this adapter.
     */
    public void goPraise(final String replyId){
        PostRequest request = OkGo.post(AllUrl.ADD_LOVE)
                .params("userId", userid)
                .params("answerId", replyId);
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(s!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The server's code field arrives as a string and is parsed to int; 2000
                        // triggers the host refresh, and any other code shows the server's message
                        // as a toast.
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if(code == 2000){
                            mQandAdetailsRefresh.RefreshHttp();
                        }else{
                            String message = jsonObject.getString("message");
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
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

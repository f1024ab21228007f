/*
 * Shows a ranked list of FlagBean entries, one freshly inflated row per position, with avatar,
 * name and code, content, total praises, the user's own praise count and a rank badge or number.
 * Tapping a row's praise icon opens ActivityLogin when the stored user id is "" or "0"; otherwise
 * goPraise posts to AllUrl.praiseFlag. On code 2000 the reply updates that row's counters in place
 * by parsing their current text. On code 5000, showPopWindow and initPopView open a dimming popup.
 * The popup needs the Activity that setDatas or setRefreshDatas stored, so one of them must be
 * called before any praise reply arrives.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.bean.FlagBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSemesterFlagAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;
    OnItemClickLintener mListener;
    String userBaseId;
    boolean over = false;
    /**
     * The popup content view; initPopView looks up its children, so showPopWindow inflates it
     * before calling initPopView.
     */
    View view_share;
    View parent;
    /**
     * Read by the close button's listener; it is assigned after initPopView returns, but it is set
     * by the time the button can be tapped.
     */
    PopupWindow popWindow = null;
    /**
     * Appended to by setDatas and replaced outright by setRefreshDatas; every binding reads this
     * list by position.
     */
    public List<FlagBean> list = new ArrayList<FlagBean>();
    /**
     * Null until setDatas or setRefreshDatas runs; showPopWindow dereferences it without a check.
     */
    Activity activity;

    public NewSemesterFlagAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public interface OnItemClickLintener {
        void clickListener(int position);
    }

    public void setOnListener(OnItemClickLintener listener) {
        this.mListener = listener;
    }

    /**
     * Appends to the current rows instead of replacing them, so calling it twice with the same
     * page shows that page twice.
     */
    public void setDatas(List<FlagBean> list,Activity activity){
        this.activity = activity;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so a later setDatas call appends into the caller's
     * list too.
     */
    public void setRefreshDatas(List<FlagBean> list, Activity activity) {
        this.activity = activity;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        view = mInflater.inflate(R.layout.item_new_semester_flag,null);
        final SimpleDraweeView iv_smallicon = (SimpleDraweeView) view.findViewById(R.id.iv_smallicon);
        final ImageView iv_zan = (ImageView) view.findViewById(R.id.iv_zanzan);
        final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        final TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        final ImageView iv_jiangpai = (ImageView) view.findViewById(R.id.iv_jiangpai);
        final TextView tv_flag = (TextView) view.findViewById(R.id.tv_flag);
        final TextView tv_zan_count = (TextView) view.findViewById(R.id.tv_zan_count);
        final TextView tv_yourcount = (TextView) view.findViewById(R.id.tv_yourcount);

        // The avatar is loaded only when the URL is non-null and is neither the literal text
        // "null" nor empty; otherwise the layout's default image stays.
        if (list.get(position).getHeadImg() != null && !list.get(position).getHeadImg().equals("null")
                && !list.get(position).getHeadImg().equals("")) {
            iv_smallicon.setImageURI(Uri.parse(list.get(position).getHeadImg()));
        }

        // Own-praise counts 1 to 10 select zanxin1 to zanxin10; a count of 0 or above 10 keeps the
        // icon the layout declares.
        if(list.get(position).getUserPraises() == 1){
            iv_zan.setImageResource(R.mipmap.zanxin1);
        }
        if(list.get(position).getUserPraises() == 2){
            iv_zan.setImageResource(R.mipmap.zanxin2);
        }
        if(list.get(position).getUserPraises() == 3){
            iv_zan.setImageResource(R.mipmap.zanxin3);
        }
        if(list.get(position).getUserPraises() == 4){
            iv_zan.setImageResource(R.mipmap.zanxin4);
        }
        if(list.get(position).getUserPraises() == 5){
            iv_zan.setImageResource(R.mipmap.zanxin5);
        }
        if(list.get(position).getUserPraises() == 6){
            iv_zan.setImageResource(R.mipmap.zanxin6);
        }
        if(list.get(position).getUserPraises() == 7){
            iv_zan.setImageResource(R.mipmap.zanxin7);
        }
        if(list.get(position).getUserPraises() == 8){
            iv_zan.setImageResource(R.mipmap.zanxin8);
        }
        if(list.get(position).getUserPraises() == 9){
            iv_zan.setImageResource(R.mipmap.zanxin9);
        }
        if(list.get(position).getUserPraises() == 10){
            iv_zan.setImageResource(R.mipmap.zanxin10);
        }
        tv_flag.setText(list.get(position).getContent());
        // Nickname and code are joined by three spaces plus a 号 suffix; nickname "Lee" with code 7
        // gives "Lee   7号".
        tv_name.setText(list.get(position).getNickname() + "   " + list.get(position).getCode() + "号");

        // The first three rows show a medal image and hide the number. Row 1 uses yinpai and row 2
        // uses tongpai, while row 0 keeps the layout's image. From row 3 on, the shown rank is
        // position + 1, so row 3 shows "4".
        if(position < 3){
            if(position == 1){
               iv_jiangpai.setImageResource(R.mipmap.yinpai);
            }
            if(position == 2){
                iv_jiangpai.setImageResource(R.mipmap.tongpai);
            }
            tv_num.setVisibility(View.GONE);
        }else{
            tv_num.setText("" + (position + 1));
            iv_jiangpai.setVisibility(View.GONE);
        }

        // goPraise parses this text back by dropping its last character, so the format must stay
        // "<number>赞".
        tv_zan_count.setText(list.get(position).getPraises() + "赞");
        // INVISIBLE keeps the view's space in the row; goPraise makes it visible again after a
        // successful praise.
        if(list.get(position).getUserPraises() == 0) {
            tv_yourcount.setVisibility(View.INVISIBLE);
        }else{
            tv_yourcount.setText("" + list.get(position).getUserPraises());
        }

        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                Intent intent = new Intent();
                if ("".equals(userId) || "0".equals(userId)) {
                    intent.setClass(context, ActivityLogin.class);
                    context.startActivity(intent);
                } else {
                 // The position, id and views are captured when the row is bound, so the reply
                 // updates this row's widgets and not the FlagBean in the list.
                 goPraise(position,list.get(position).getId(),iv_zan,tv_yourcount,tv_zan_count);
                }
            }
        });

        return view;
    }

    public void goPraise(int position,String FlagId,final ImageView ivlike,final TextView your_count,final TextView tv_zan_count) {
        // The user id is read again at request time rather than reusing the one checked in the
        // click handler.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest postRequest = OkGo.post(AllUrl.praiseFlag)
                .params("userId", userBaseId)
                .params("flagId",FlagId)
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        // The "code" field arrives as a string and is parsed to an int; a
                        // non-numeric code throws NumberFormatException, which the catch below
                        // does not handle.
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            // The value is discarded, but getInt throws JSONException when "data"
                            // is missing or not numeric, which jumps to the catch and skips every
                            // view update below.
                            jsonObject.getInt("data");
                           your_count.setVisibility(View.VISIBLE);

                            // The new total is the shown number plus one: "12赞" becomes "12", then
                            // 13, then "13赞".
                            tv_zan_count.setText(Integer.parseInt(tv_zan_count.getText().toString().substring(0,tv_zan_count.getText().toString().length()-1)) + 1 + "赞");
                            // The own count is likewise read from its text and increased, for
                            // example "2" becomes "3"; the icon checks below then use the new
                            // value.
                            your_count.setText(""+(Integer.parseInt(your_count.getText().toString())+1));

                            if(Integer.parseInt(your_count.getText().toString()) == 1){
                                ivlike.setImageResource(R.mipmap.zanxin1);
                            }
                            if(Integer.parseInt(your_count.getText().toString()) == 2){
                                ivlike.setImageResource(R.mipmap.zanxin2);
                            }
                            if(Integer.parseInt(your_count.getText().toString()) == 3){
                                ivlike.setImageResource(R.mipmap.zanxin3);
                            }
                            if(Integer.parseInt(your_count.getText().toString()) == 4){
                                ivlike.setImageResource(R.mipmap.zanxin4);
                            }
                            if(Integer.parseInt(your_count.getText().toString()) == 5){
                                ivlike.setImageResource(R.mipmap.zanxin5);
                            }
                            if(Integer.parseInt(your_count.getText().toString()) == 6){
                                ivlike.setImageResource(R.mipmap.zanxin6);
                            }
                            if(Integer.parseInt(your_count.getText().toString()) == 7){
                                ivlike.setImageResource(R.mipmap.zanxin7);
                            }
                            if(Integer.parseInt(your_count.getText().toString()) == 8){
                                ivlike.setImageResource(R.mipmap.zanxin8);
                            }
                            if(Integer.parseInt(your_count.getText().toString()) == 9){
                                ivlike.setImageResource(R.mipmap.zanxin9);
                            }
                            if(Integer.parseInt(your_count.getText().toString()) == 10){
                                ivlike.setImageResource(R.mipmap.zanxin10);
                            }

                            Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(code) == 5000) {
                            Toast.makeText(context, "点赞次数用完！", Toast.LENGTH_SHORT).show();
                            int module = jsonObject.getInt("module");
                            if (module == 20) {
                                showPopWindow(20);
                            }
                            if (module == 10) {
                                showPopWindow(10);
                            }
                        } else {
                            // Any other code shows the server's "message" text.
                            Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure only runs the superclass handler, so the row stays unchanged.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    public void showPopWindow(int type) {
        // The first child of the activity's content frame serves as the anchor view for
        // showAtLocation.
        parent = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(activity).inflate(R.layout.pop_20, null);
        initPopView(type);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The popup is 150 px narrower than the screen, for example 930 px on a 1080 px wide
        // display.
        int realWidth = width - 150;
        //一个自定义的布局，作为显示的内容
        popWindow = new PopupWindow(view_share, realWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow是否能响应点击事件
        popWindow.setTouchable(true);
        // 设置PopupWindow是否能响应外部点击事件
        popWindow.setOutsideTouchable(false);
        // 调暗背景
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dimming changes the whole activity window's alpha; only the dismiss listener below sets
        // it back to 1.0.
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Type 10 replaces the background with pop_falg; type 20 keeps the background that the pop_20
     * layout declares.
     */
    public void initPopView(int type) {
        RelativeLayout rl_pop = (RelativeLayout) view_share.findViewById(R.id.rl_popbg);
        if(type == 10){
            rl_pop.setBackgroundResource(R.mipmap.pop_falg);
        }
        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
}

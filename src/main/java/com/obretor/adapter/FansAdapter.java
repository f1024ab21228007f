/*
 * Shows fans with an avatar and a follow button, and sends follow toggles to the server. getView
 * builds a new row per position. The avatar comes from getHeadImg unless that is null or the
 * nickname is the anonymous one; those rows get the app logo. The button shows the followed look
 * when attens is "1". A button click switches the look at once and calls attentionUser, which
 * posts the current user's id and the fan's id to AllUrl.attentionUserOrNo. Its response either
 * toggles attens on the matching beans or redraws the rows from them.
 */
package com.obretor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.FansBeans;
import com.obretor.contants.AllUrl;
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

public class FansAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater mInflater;
    OnItemClickLintener mListener;
    List<FansBeans> list = new ArrayList<>();

    public FansAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public interface OnItemClickLintener {
        public void clickListener(int position);
    }

    public void setOnListener(OnItemClickLintener listener) {
        mListener = listener;
    }

    /**
     * Keeps the caller's list itself; attentionUser later toggles attens directly in these beans.
     */
    public void setDatas(List<FansBeans> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is built per call, so the followed look set below never leaks into a row
        // whose fan is not followed.
        convertView = mInflater.inflate(R.layout.item_fans, null);
        LinearLayout ll_watch = (LinearLayout) convertView.findViewById(R.id.ll_watch);
        TextView tv_watch = (TextView) convertView.findViewById(R.id.tv_watch);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_nickname);
        CircleImageView sdv_txtlian = (CircleImageView) convertView.findViewById(R.id.sdv_txlian);

        // getNickname must not be null, as equals is called on it here and again below.
        if (list.get(position).getHeadImg()!=null && !list.get(position).getNickname().equals("匿名用户")){
            YeWuBaseUtil.getInstance().loadPic(list.get(position).getHeadImg(), sdv_txtlian);
        }else {
            YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, sdv_txtlian);
        }

        // Only attens "1" restyles the row; any other value keeps the look defined in item_fans.
        // getAttens must not be null.
        if (list.get(position).getAttens().equals("1")) {
            tv_watch.setText("已关注");
            tv_watch.setTextColor(Color.parseColor("#DDDDDD"));
            ll_watch.setBackgroundResource(R.drawable.bg_item__watch);
        }

        tv_name.setText(list.get(position).getNickname());

        ll_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from the button text, not from the bean. Both
                // branches send the same request and switch the look at once, without waiting for
                // the response; attentionUser then updates the bean or redraws the rows from it.
                if (tv_watch.getText().equals("已关注")) {
                    attentionUser(list.get(position).getUserId());
                    tv_watch.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_watch.setText("+ 关注");
                    ll_watch.setBackgroundResource(R.drawable.bg_shape);
                } else {
                    attentionUser(list.get(position).getUserId());
                    tv_watch.setTextColor(Color.parseColor("#DDDDDD"));
                    tv_watch.setText("已关注");
                    ll_watch.setBackgroundResource(R.drawable.bg_item__watch);
                }
            }
        });

        // Anonymous fans get a disabled avatar with no click listener. Other fans pass their user
        // id to isHelper on tap.
        if (!list.get(position).getNickname().equals("匿名用户")) {
            sdv_txtlian.setEnabled(true);
            sdv_txtlian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().isHelper(context, list.get(position).getUserId());
                }
            });
        } else {
            sdv_txtlian.setEnabled(false);
        }

        return convertView;
    }

    public void attentionUser(String otherid) {
        // The first id comes from getUserInfo; the second is the fan's id passed in.
        String id = YeWuBaseUtil.getInstance().getUserInfo().id;
        // tag(this) files the request under this adapter, so OkGo can cancel it by that tag.
        OkGo.post(AllUrl.attentionUserOrNo)
                .tag(this)
                .params("userId", id)
                .params("userAttentionId", otherid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // A null body changes nothing, so the button keeps the look set at click
                        // time.
                        if (body != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // Code 2000 and every other code both show the server's message.
                                // code must be numeric for parseInt. The server toggles the follow,
                                // so on 2000 the fan's attens is toggled too; otherwise the rows are
                                // drawn again from the unchanged beans.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    for (FansBeans fans : list) {
                                        if (otherid.equals(fans.getUserId())) {
                                            // Example: attens "1" becomes "0", and any other
                                            // value, null included, becomes "1". No redraw
                                            // follows, so the row keeps its click-time look, which
                                            // now matches the bean.
                                            fans.setAttens("1".equals(fans.getAttens()) ? "0" : "1");
                                        }
                                    }
                                    Utils.showToast(context, jsonObject.getString("message"));
                                } else {
                                    // Redrawing rebuilds each row from its unchanged bean, which
                                    // undoes the look the click set.
                                    notifyDataSetChanged();
                                    Utils.showToast(context, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks code or message, is only
                                // logged, and the click-time look stays.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a failed request the redraw undoes the click-time look, as the bean
                        // was never toggled.
                        notifyDataSetChanged();
                    }
                });
    }
}

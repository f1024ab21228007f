/*
 * Lists the user's fans in a ListView and lets each row follow or unfollow that fan. Callers feed
 * beans through setDatas, which appends, or setRefreshDatas, which replaces, and getView builds
 * every row from the shared list. Tapping a row's label flips its text at once and calls
 * attentionUser. The server reply then either toggles the matching beans' attens field or redraws
 * every row from the beans. The Activity passed in with the data is used only to show the reply
 * message.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.FansBeans;
import com.obretor.contants.AllUrl;
import com.obretor.utils.DateUtil;
import com.obretor.utils.Utils;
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

public class MyFansAdapter extends BaseAdapter {

    Context context;
    /**
     * Public and shared: after setRefreshDatas this is the caller's own list object, so the
     * caller's later changes to it appear at the next redraw.
     */
    public List<FansBeans> list = new ArrayList<FansBeans>();
    private LayoutInflater mInflater;
    OnItemClickLintener mListener;
    Activity mActivity;
    String userBaseId;

    public interface OnItemClickLintener {
        void clickListener(int ii);
    }

    public void setOnListener(OnItemClickLintener listener) {
        mListener = listener;
    }

    public MyFansAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Appends to the current beans, so passing the same page twice shows those fans twice.
     */
    public void setDatas(List<FansBeans> list, Activity mActivity) {
        this.mActivity = mActivity;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Drops the old beans and keeps the caller's list object itself rather than a copy.
     */
    public void setRefreshDatas(List<FansBeans> list, Activity mActivity) {
        this.mActivity = mActivity;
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
        // A new row is inflated on every call and convertView is ignored, so each label starts
        // from the layout text and then from the bean.
        View v = mInflater.inflate(R.layout.item_myfans, null);
        SimpleDraweeView ivSmallicon = (SimpleDraweeView) v.findViewById(R.id.iv_smallicon);
        TextView tv_nickname = (TextView) v.findViewById(R.id.tv_name);
        TextView tvCreatedate = (TextView) v.findViewById(R.id.tv_creatdate);
        final TextView tv_ans_he = (TextView) v.findViewById(R.id.tv_ans_he);

        // The head image is set only when the value is neither null, empty nor the literal text
        // "null"; otherwise the layout's default image stays.
        if (list.get(position).getHeadImg() != null && !list.get(position).getHeadImg().equals("") && !list.get(position).getHeadImg().equals("null")) {
            ivSmallicon.setImageURI(Uri.parse(list.get(position).getHeadImg()));
        }
        // attens "1" marks a mutual follow; any other value keeps the layout's label text.
        // getAttens must not return null here.
        if (list.get(position).getAttens().equals("1")) {
            tv_ans_he.setText("互相关注");
        }
        tv_nickname.setText(list.get(position).getNickname());

        if (list.get(position).getCreateDate() != null && !list.get(position).getCreateDate().equals("")) {
            tvCreatedate.setText(DateUtil.getYMDTime(list.get(position).getCreateDate()));
        }

        // The direction of the toggle comes from the label's current text, not from the bean. Both
        // branches send the same request. The label flips at once; attentionUser then updates the
        // bean or redraws the rows from it.
        tv_ans_he.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_ans_he.getText().toString().equals("互相关注")) {
                    attentionUser(list.get(position).getUserId());
                    tv_ans_he.setText("互相关注");
                } else {
                    attentionUser(list.get(position).getUserId());
                    tv_ans_he.setText("+关注");
                }
            }
        });

        return v;
    }

    /**
     * 关注和取消关注用户
     *
     * @param attentionId 用户id
     */
    private void attentionUser(String attentionId) {
        // userId is the signed-in user's id, read from the YeWuBaseUtil singleton, and
        // userAttentionId is the tapped fan's id.
        String id = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest post = OkGo.post(AllUrl.attentionUserOrNo);
        // Tagging the request with the adapter lets OkGo cancel all of this adapter's pending
        // requests by that tag.
        post.tag(this);
        post.params("userId", id);
        post.params("userAttentionId", attentionId);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s);
                        // Only code 2000 shows the server message. The server toggles the
                        // follow, so on 2000 the fan's attens is toggled too; any other code only
                        // redraws the rows from the unchanged beans.
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            for (FansBeans fans : list) {
                                if (attentionId.equals(fans.getUserId())) {
                                    // Every bean with that user id is flipped, for example attens
                                    // "0" becomes "1" and "1" becomes "0".
                                    fans.setAttens("1".equals(fans.getAttens()) ? "0" : "1");
                                }
                            }
                            Utils.showToast(mActivity, jsonObject.getString("message"));
                        } else {
                            notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Redrawing rebuilds each label from the beans, so a failed request undoes the
                // label that was flipped on the tap.
                notifyDataSetChanged();
            }
        });
    }
}

/*
 * Shows ApplyMailListBean applications one row each; a badge reflects who sent the request and its
 * state, and tapping the badge posts an agree request for that row's id. setDatas replaces the
 * list, while setRefreshDatas appends a page to it. Both store the user id that getView compares
 * sender and commenter ids against. When agreeMail gets code 2000, the Refresh callback is told to
 * reload, and that is how a new state reaches the rows.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.ApplyMailListBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.Refresh;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationLetterListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    public List<ApplyMailListBean> list = new ArrayList<>();
    String userid;
    View parent;
    Refresh mRefresh;
    Context context;
    Activity activity;

    public ApplicationLetterListAdapter(Context context, Activity activity, Refresh mRefresh) {
        mInflater = LayoutInflater.from(context);
        this.mRefresh = mRefresh;
        this.context = context;
        this.activity = activity;
    }

    NewAnswerQuestionAdapter.OnItemClickLintener mListener;

    public interface OnItemClickLintener {
        void clickListener(int position);
    }

    public void setOnListener(NewAnswerQuestionAdapter.OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    /**
     * @function:刷新
     */
    public void setRefreshDatas(List<ApplyMailListBean> list, String userid) {
        // Appends into whatever list object is held now. After setDatas, that is the caller's own
        // list. For example, setDatas with 10 items followed by setRefreshDatas with 10 more gives
        // 20 rows, and the caller's first list now holds all 20.
        this.list.addAll(list);
        this.userid = userid;
        notifyDataSetChanged();
    }

    /**
     * @function:设置数据
     */
    public void setDatas(List<ApplyMailListBean> list, String userid) {
        // Replaces the reference without copying, unlike setRefreshDatas, which appends.
        this.list = list;
        this.userid = userid;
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
        // A fresh row is inflated each time, so every view and listener below is rebuilt per call.
        convertView = mInflater.inflate(R.layout.item_applicationletterlist, null);
        LinearLayout llBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
        RelativeLayout rlComment = (RelativeLayout) convertView.findViewById(R.id.rl_comment);
        SimpleDraweeView ivSmallIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_smallicon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        TextView tvAgree = (TextView) convertView.findViewById(R.id.tv_agree);
        TextView tvType = (TextView) convertView.findViewById(R.id.tv_type);
        TextView tvReplyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);

        // Only "0" counts as unread; any other value gets the second background. getIsRead must be
        // non-null.
        if (list.get(position).getIsRead().equals("0")) {
            llBg.setBackgroundResource(R.drawable.bg_item_newworry);
        } else {
            llBg.setBackgroundResource(R.drawable.bg_item_newworry1);
        }
        // When someone else sent the request, state "0" offers the agree action. When the current
        // user sent it, "0" reads as pending. In both cases "1" reads agreed and "2" refused. Any
        // other state leaves the layout's text.
        if (!list.get(position).getUserId().equals(userid)) {
            if (list.get(position).getState().equals("0")) {
                tvAgree.setText("同意");
                // This is the only branch that changes the badge background, marking the one case
                // where agreeing is offered.
                tvAgree.setBackgroundResource(R.drawable.bg_item__watch);
            } else if (list.get(position).getState().equals("1")) {
                tvAgree.setText("已同意");
            } else if (list.get(position).getState().equals("2")) {
                tvAgree.setText("已拒绝");
            }
        } else {
            if (list.get(position).getState().equals("0")) {
                tvAgree.setText("待处理");
            } else if (list.get(position).getState().equals("1")) {
                tvAgree.setText("已同意");
            } else if (list.get(position).getState().equals("2")) {
                tvAgree.setText("已拒绝");
            }

        }
        // Reply text is set only when Utils.isNullAndEmpty reports false; otherwise the layout's
        // text stays.
        if (!Utils.isNullAndEmpty(list.get(position).getContent())) {
            tvReplyContent.setText(""+list.get(position).getContent());
        }
        // With no commenter id the comment block is hidden. With one, it keeps its layout
        // visibility and tvType labels it below.
        if (list.get(position).getcUserId() == null) {
            rlComment.setVisibility(View.GONE);
        }
        // Anonymous rows get a fixed local resource image. Other rows load getHeadImg unless it is
        // null or the literal string "null", in which case the layout's image stays. getNickname
        // must be non-null.
        if (list.get(position).getNickname().equals("匿名用户")) {
            ivSmallIcon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
        }else if(list.get(position).getHeadImg()!=null&&!"null".equals(list.get(position).getHeadImg())){
            ivSmallIcon.setImageURI(list.get(position).getHeadImg());
        }
        tvName.setText(list.get(position).getNickname());
        if(list.get(position).getcUserId()!=null) {
            // The current user's own comment uses a full-width colon label; anyone else's uses
            // their comment nickname followed by ":".
            if (list.get(position).getcUserId().equals(userid)) {
                tvType.setText("我：");
            } else {
                tvType.setText("" + list.get(position).getCnickname() + ":");
            }
        }
        // The title is wrapped in the 想看《…》 text.
        tvContent.setText("想看《"+list.get(position).getTitle()+"》");
        // The listener is set on every row whatever its state or sender, so tapping sends the
        // agree request even when the badge already shows agreed or refused. The final position
        // ties each listener to its row.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeMail(list.get(position).getId());
            }
        });
        return convertView;
    }

    //同意申请
    public void agreeMail(String agreeMail) {
        // The parameter holds the application's id, which is posted as "id".
        PostRequest request = OkGo.post(AllUrl.agreeMail);
        request.params("id", agreeMail);
        request.tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Same reply handling as in the other letter adapter: 2000 triggers the
                        // no-argument reload, and other codes show the message as a toast. A
                        // non-numeric code throws NumberFormatException, which is not caught.
                        int intCode = Integer.parseInt(jsonObject.getString("code"));
                        if (intCode == 2000) {
                            mRefresh.RefreshHttp();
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
                // Network failures defer to the base callback and trigger no refresh.
                super.onError(call, response, e);
            }
        });
    }

}

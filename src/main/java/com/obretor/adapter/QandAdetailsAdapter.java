/*
 * Binds a RecyclerView list of users who can be invited to answer a question, and sends the
 * invitation request. setDatas supplies the rows together with the question id and the current
 * user's id, so it has to run before any invite tap, because both ids go into the request. Binding
 * a row shows the avatar, the nickname and an invite label whose text and clickability follow the
 * row's isInvite flag. Tapping the label either marks the row invited and posts the invite, or
 * opens the login screen when the user id is empty or "0". Tapping the avatar opens that user's
 * home page.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.LastLoginUserBean;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QandAdetailsAdapter extends RecyclerView.Adapter<QandAdetailsAdapter.ViewHolder> {

    Context context;
    private LayoutInflater mInflater;
    // 数据
    private List<LastLoginUserBean> mDatas = new ArrayList<>();

    /**
     * The question being answered and the current user's id; both are set only by setDatas and are
     * sent with every invite request.
     */
    String questionId;
    String userBaseId;
    private OnItemClickLitener mOnItemClickLitener;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setDatas(List<LastLoginUserBean> mDatas, String questionId, String userBaseId){
        this.mDatas = mDatas;
        this.questionId = questionId;
        this.userBaseId = userBaseId;
        notifyDataSetChanged();
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public QandAdetailsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.qandadetalisrecycleview_item, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.sd_headimg = (SimpleDraweeView) view.findViewById(R.id.sd_head_img);
        viewHolder.tv_headname = (TextView) view.findViewById(R.id.tv_name_name);
        viewHolder.tv_inviteAnswer = (TextView) view.findViewById(R.id.tv_inviteAnswer);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Sets the avatar early when the URL is present and is not the literal text "null"; the
        // anonymous check further down sets the image again and decides what finally shows.
        if (mDatas.get(position).getHeadImg() != null && !mDatas.get(position).getHeadImg().equals("null")) {
            viewHolder.sd_headimg.setImageURI(Uri.parse(mDatas.get(position).getHeadImg()));
        }
        // An isInvite of 1 means this user was already invited: the label reads "invited" and taps
        // are disabled, while any other value shows the "invite" label.
        if (mDatas.get(position).getIsInvite() == 1) {
            viewHolder.tv_inviteAnswer.setText("已邀请");
            viewHolder.tv_inviteAnswer.setClickable(false);
        } else {
            viewHolder.tv_inviteAnswer.setText("邀请");
        }
        viewHolder.tv_headname.setText(mDatas.get(position).getNickName());
        viewHolder.tv_inviteAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or "0" user id is treated as not logged in, and the tap goes to the
                // login screen instead.
                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {
                    // The view and the bean are both updated before the request is sent, so a
                    // later rebind of this row keeps the invited state; a failed request does not
                    // revert it.
                    viewHolder.tv_inviteAnswer.setText("已邀请");
                    viewHolder.tv_inviteAnswer.setClickable(false);
                    mDatas.get(position).isInvite = 1;

                    // The row's id is sent as userAnswerIds, one id per request.
                    inviteAnswerHttp(mDatas.get(position).getId());

                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, ActivityLogin.class);
                    context.startActivity(intent);
                }
            }
        });
        // setOnClickListener makes the view clickable again, so the clickability from isInvite is
        // reapplied after it; for isInvite 1 this ends as false.
        viewHolder.tv_inviteAnswer.setClickable(mDatas.get(position).getIsInvite() != 1);
        // The anonymous nickname always gets the fixed bundled resource image; otherwise the row's
        // URL is used, falling back to that same resource when the URL is null.
        if (!mDatas.get(position).getNickName().equals("匿名头像")) {
            if (mDatas.get(position).getHeadImg() != null) {
                viewHolder.sd_headimg.setImageURI(Uri.parse(mDatas.get(position).getHeadImg()));
            } else {
                viewHolder.sd_headimg.setImageURI(Uri.parse("res://com.obretor/2131558606"));
            }
        } else {
            viewHolder.sd_headimg.setImageURI(Uri.parse("res://com.obretor/2131558606"));
        }
        // Avatar taps open the user's home page with the row id in the "getUserBaseId" extra; taps
        // on anonymous rows do nothing.
        viewHolder.sd_headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDatas.get(position).getNickName().equals("匿名头像")) {
                    String id = mDatas.get(position).getId();
                    Intent intent = new Intent();
                    intent.putExtra("getUserBaseId", id);
                    intent.setClass(context, UserHomePageActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView,
                            position);
                }
            });
        }
    }

    /**
     * Posts the invite with the question id, the invited user id and the inviting user id, tagged
     * with this adapter. A "code" of 2000 shows a success toast, any other code shows the server's
     * "message", and a body that cannot be parsed as JSON is only logged.
     */
    private void inviteAnswerHttp(String userAnswerIds) {
        OkGo.post(AllUrl.inviteAnswer)
                .params("questionId", questionId)
                .params("userAnswerIds", userAnswerIds)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    Toast.makeText(context, "邀请成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Errors get only the callback's default handling, so no toast is shown.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Holds the three row views; onCreateViewHolder fills these fields right after construction
     * rather than the constructor doing it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_headname;
        TextView tv_inviteAnswer;
        SimpleDraweeView sd_headimg;

        public ViewHolder(View view) {
            super(view);
        }
    }

}

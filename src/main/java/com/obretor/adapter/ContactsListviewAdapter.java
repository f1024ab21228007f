/*
 * Lists contact friends with avatar, real name, nickname and an invite control, and sends an
 * invite-to-answer request when that control is tapped. setDatas supplies both the rows and the
 * question id that each later request carries, so it must run before any invite is sent. getView
 * builds a fresh row on each call and wires its click to inviteAnswerHttp. That method posts the
 * question, the invited user's id and the current user's id, then shows the server's message as a
 * toast.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.ContactFriendBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsListviewAdapter extends BaseAdapter {
    List<ContactFriendBean> list = new ArrayList<ContactFriendBean>();
    private LayoutInflater mInflater;
    OnItemClickLintener mListener;
    Context context;
    /**
     * Set only by setDatas and read when an invite is posted.
     */
    String questionId;

    public ContactsListviewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnListener(OnItemClickLintener listener) {
        mListener = listener;
    }

    public void setDatas(List<ContactFriendBean> list, String questionId) {
        this.questionId = questionId;
        // The list reference is stored as given, and notifyDataSetChanged makes the list view
        // rebuild its rows from it.
        this.list = list;
        this.notifyDataSetChanged();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A row is inflated anew on every call and convertView is ignored, so no label or enabled
        // state carries over from another contact.
        view = mInflater.inflate(R.layout.item_contacts, null);
        SimpleDraweeView iv_icon = (SimpleDraweeView) view.findViewById(R.id.iv_txlian);
        if (list.get(position).getHeadImg() != null) {
            iv_icon.setImageURI(Uri.parse(list.get(position).getHeadImg()));
        }
        final TextView tv_invate = (TextView) view.findViewById(R.id.tv_invate);
        LinearLayout ll_invate = (LinearLayout) view.findViewById(R.id.ll_invate);
        //是否已邀请
        if (list.get(position).isInvite()!=0){
            tv_invate.setText("已邀请");
            tv_invate.setEnabled(false);
        }
        TextView nick_name = (TextView) view.findViewById(R.id.nick_name);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(list.get(position).getRealname());
        //昵称
        nick_name.setText(list.get(position).getNickName());

        // On tap the label changes at once, before the server answers, and the request names the
        // contact by its id.
        ll_invate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ///邀请
                tv_invate.setText("已邀请");
                inviteAnswerHttp(list.get(position).getId());
            }
        });
        return view;
    }

    //邀请回答
    public void inviteAnswerHttp(String userBaseId) {
        // The current user's id comes from YeWuBaseUtil's stored user info. Tagging the request
        // with the adapter lets OkGo look up or cancel it by that tag.
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.<String>post(AllUrl.inviteAnswer)//
                .params("questionId", questionId)
                .params("userAnswerIds", userBaseId)
                .params("userBaseId", userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                // The code field is read as a string and parsed to an int. Both
                                // branches toast the server's message, and malformed JSON is only
                                // logged.
                                if (Integer.parseInt(obj.getString("code")) == 2000) {
                                    Toast.makeText(context, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, obj.getString("message"), Toast.LENGTH_SHORT).show();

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

    //监听器的接口类
    public interface OnItemClickLintener {
        void clickListener(int position);
    }
}

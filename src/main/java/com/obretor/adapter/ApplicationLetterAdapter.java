/*
 * Renders ApplyMailBean messages as rows with a speaker label and the message text, and can post a
 * praise request that asks the RefuseRefresh callback to reload on success. Callers hand over rows
 * and the current user id through setDatas or setRefreshDatas, which behave the same: each swaps
 * in the list and redraws. The stored user id serves two purposes: getView compares it with each
 * sender, and goPraise sends it. It is null until one of the setters runs.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.bean.ApplyMailBean;
import com.obretor.bean.GiftBeans;
import com.obretor.contants.AllUrl;
import com.obretor.listener.RefuseRefresh;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationLetterAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Starts empty, so getCount returns 0 before any data arrives; the setters replace this
     * reference rather than filling it.
     */
    public List<ApplyMailBean> list = new ArrayList<>();
    //礼物数据
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    String userid;
    View parent;
    RefuseRefresh mRefresh;
    Context context;
    Activity activity;

    public ApplicationLetterAdapter(Context context, Activity activity, RefuseRefresh mRefresh) {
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
    public void setRefreshDatas(List<ApplyMailBean> list, String userid) {
        // Keeps the caller's list object instead of copying it, so later changes the caller makes
        // to that list appear at the next redraw.
        this.list = list;
        this.userid = userid;
        notifyDataSetChanged();
    }

    /**
     * @function:设置信件内容数据
     */
    public void setDatas(List<ApplyMailBean> list, String userid) {
        this.list = list;
        this.userid = userid;
        notifyDataSetChanged();
    }

    /**
     * @function:设置礼物数据
     */
    public void setGift(ArrayList<GiftBeans> gitfBeanList) {
        this.gitfBeanList = gitfBeanList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Rows are addressed only by position: getItem returns null and getItemId 0 for every row, so
     * callers must index list themselves.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call with a null root, and the passed-in convertView is
        // not reused.
        convertView = mInflater.inflate(R.layout.item_applicationletter, null);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        TextView tvType = (TextView) convertView.findViewById(R.id.tv_type);

        tvContent.setText(list.get(position).getContent());
            // Each item needs a non-null user id, or this comparison throws.
            if (list.get(position).getUserId().equals(userid)) {
                tvType.setText("我:");
            } else {
                // Every row not sent by the current user takes its label from item 0's
                // getGetNickname. For example, in a three-row list where row 2 is from the other
                // side, row 2 shows row 0's nickname.
                tvType.setText(list.get(0).getGetNickname()+":");
            }
        return convertView;
    }

    /**
     * @function: 点赞操作
     */
    public void goPraise(String answerId) {
        // The request is tagged with this adapter, so OkGo can cancel it by tag.
        PostRequest postRequest = OkGo.post(AllUrl.ADD_LOVE);
        postRequest.params("userId", userid);
        postRequest.params("answerId", answerId);
        postRequest.tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The code arrives as a string. A non-numeric value throws
                        // NumberFormatException, which the JSONException catch does not handle. On
                        // 2000 the callback reloads; any other code shows the server message as a
                        // toast.
                        int intCode = Integer.parseInt(jsonObject.getString("code"));
                        if (intCode == 2000) {
                            mRefresh.RefreshHttp("aa");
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
                // Failures are left to the base callback, with no toast and no refresh.
                super.onError(call, response, e);
            }
        });
    }

}

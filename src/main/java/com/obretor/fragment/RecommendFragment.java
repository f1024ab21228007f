/*
 * Loads the users the server suggests for the question being viewed, once each time the view is
 * created, and lists them together with the current user's id and the question id so that each row
 * can send an invite. The question id is read from a static field of InvitationAnswerActivity, so
 * that field must be set before this view is created. There is no paging or refresh: one POST
 * fills the adapter, and a failure only shows the server's message or prints the exception.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.InvitationAnswerActivity;
import com.obretor.adapter.InvitateListviewAdapter;
import com.obretor.bean.LastLoginUserBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 邀请回答：推荐
 * "推荐" tab of inviting people to answer a question: the recently active users
 * (getLastLoginUser), each with an invite button.
 */
public class RecommendFragment extends Fragment {
    View view;
    InvitateListviewAdapter iadapter;
    String userBaseId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_invite_list, container, false);
        // Read before initData, which sends it as userId and also passes it to the adapter.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        return view;
    }

    public void initView() {
        ListView lv = (ListView) view.findViewById(R.id.lv_invite);
        // The adapter starts with no rows; it gets its data only when the request below succeeds.
        iadapter = new InvitateListviewAdapter(getActivity());
        lv.setAdapter(iadapter);
    }

    public void initData() {
        // The request is tagged with this fragment, which lets OkGo cancel it by that tag. The
        // question id is the static value at the moment of the call.
        OkGo.<String>post(AllUrl.getLastLoginUser).tag(this)
                .params("userId", userBaseId)
                .params("questionId", InvitationAnswerActivity.questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only code 2000 fills the adapter. Any other code shows the
                                // message sent by the server.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    List<LastLoginUserBean> list = JsonUtils.getListFromJSON(LastLoginUserBean.class, jsonObject.getJSONArray("data").toString());
                                    iadapter.setDatas(list, userBaseId, InvitationAnswerActivity.questionId);
                                } else {
                                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A parse failure leaves the list as it was and shows nothing to
                                // the user.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}

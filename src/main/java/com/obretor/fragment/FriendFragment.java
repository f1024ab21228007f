/*
 * Loads the users the signed-in user follows and shows them, each with an invite button, in the
 * invite list. onCreateView inflates the layout, then initView attaches the adapter, and then
 * initData posts one request for all followed users. The response's follow records are rewritten
 * into friend-shaped JSON, parsed as ContactFriendBean, and handed to the adapter together with
 * the question id that InvitationAnswerActivity holds.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.InvitationAnswerActivity;
import com.obretor.adapter.ContactsListviewAdapter;
import com.obretor.bean.ContactFriendBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.utils.YeWuBaseUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 邀请回答：好友
 * "好友" tab of inviting people to answer a question: the users I follow (getUserAttentions), each
 * with an invite button.
 */
public class FriendFragment extends Fragment {
    /**
     * Root of the inflated layout; initView finds the list inside it, so it must be set before
     * initView runs.
     */
    View view;
    ContactsListviewAdapter cadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_invite_list, container, false);
        // initView must come before initData, because the response callback writes to cadapter,
        // which initView creates.
        initView();
        initData();
        return view;
    }

    public void initView() {
        ListView lv = (ListView) view.findViewById(R.id.lv_invite);
        cadapter = new ContactsListviewAdapter(getActivity());
        lv.setAdapter(cadapter);
    }

    public void initData() {
        // tag(this) marks the request with this fragment so it can be cancelled by tag; pageSize
        // Integer.MAX_VALUE asks for every followed user in a single page, so there is no paging.
        OkGo.<String>post(AllUrl.getUserAttentions)
                .tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageSize", Integer.MAX_VALUE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is ignored; only a code of 2000 fills the list, and any
                        // other code leaves the adapter as it was.
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    List<ContactFriendBean> list = new ArrayList<>();
                                    // 关注列表的字段换成好友的字段：userAttentionId -> id, nickname -> nickName
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject item = jsonArray.getJSONObject(i);
                                        // A missing userAttentionId, nickname or headImg makes
                                        // getString throw JSONException, which ends the whole
                                        // loop; the catch only prints it, so no rows are shown for
                                        // that response.
                                        JSONObject friend = new JSONObject();
                                        friend.put("id", item.getString("userAttentionId"));
                                        friend.put("nickName", item.getString("nickname"));
                                        friend.put("headImg", item.getString("headImg"));
                                        list.add(GsonUtils.fromJson(friend.toString(), ContactFriendBean.class));
                                    }
                                    // The question id is read from the static
                                    // InvitationAnswerActivity.questionId when the response
                                    // arrives, not when the request is sent.
                                    cadapter.setDatas(list, InvitationAnswerActivity.questionId);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}

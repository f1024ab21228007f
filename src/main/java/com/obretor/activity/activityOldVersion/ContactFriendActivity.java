/*
 * Shows the users the current user follows, so that one can be invited to answer a question.
 * initView must run before initData, because it creates the adapter that the network callback
 * fills. initData posts one request for the whole follow list and rewrites each entry into the
 * friend shape. It parses the entries into ContactFriendBean objects and hands them, with the
 * question id from the launching intent, to the adapter.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.adapter.ContactsListviewAdapter;
import com.obretor.bean.ContactFriendBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 邀请好友回答
 * Invites my friends (the users I follow, getUserAttentions) to answer the question given as
 * "questionId"; each row has an invite button.
 */
public class ContactFriendActivity extends BaseMoodActivity {
    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    ListView mLvInvite;

    private ContactsListviewAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_friend;
    }

    @Override
    protected void initView() {
        mHeaderLeft = findViewById(R.id.header_left);
        mHeaderCenter = findViewById(R.id.header_center);
        mLvInvite = findViewById(R.id.lv_invite);
        mHeaderCenter.setText("邀请好友");
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter starts empty; rows appear only when initData's request succeeds and calls
        // setDatas.
        mAdapter = new ContactsListviewAdapter(mContext);
        mLvInvite.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // tag(this) labels the request with this activity so OkGo can cancel it by tag. pageSize
        // is Integer.MAX_VALUE so that one page holds every followed user and no paging is needed.
        OkGo.<String>post(AllUrl.getUserAttentions)
                .tag(this)
                .params("userId", userId)
                .params("pageSize", Integer.MAX_VALUE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code "2000" fills the list; with any other code the adapter
                            // keeps its current rows.
                            if ("2000".equals(jsonObject.getString("code"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<ContactFriendBean> list = new ArrayList<>();
                                // 关注列表的字段换成好友的字段：userAttentionId -> id, nickname -> nickName
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    JSONObject friend = new JSONObject();
                                    // getString throws JSONException when a key is missing, and
                                    // the catch below then drops the whole list, not just this
                                    // item.
                                    friend.put("id", item.getString("userAttentionId"));
                                    friend.put("nickName", item.getString("nickname"));
                                    friend.put("headImg", item.getString("headImg"));
                                    // Example: {userAttentionId: "7", nickname: "A", headImg:
                                    // "h.png"} becomes {id: "7", nickName: "A", headImg: "h.png"}
                                    // before Gson parses it.
                                    list.add(GsonUtils.fromJson(friend.toString(), ContactFriendBean.class));
                                }
                                // The question id is read from the intent only at this point;
                                // without the extra, the adapter receives null.
                                mAdapter.setDatas(list, getIntent().getStringExtra("questionId"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks code or data, is only logged
                            // and the list is left unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }
}

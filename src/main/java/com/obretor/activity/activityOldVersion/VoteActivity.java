/*
 * Lists the names entered in the mascot naming campaign and leads to two other screens. initView
 * wires the header, the join button and the list. initData asks the server for one page of entries
 * and passes the parsed VoteBean list to the adapter. Tapping a row reads the entry's id from the
 * adapter's public list, so row positions and that list must stay in step.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.adapter.VoteAdapter;
import com.obretor.bean.VoteBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 吉祥物征名投票
 * The mascot naming campaign: the names entered so far (getActNameList), each with its votes; a
 * name opens its entry page, and "参加" opens the page to enter a name.
 */
public class VoteActivity extends BaseMoodActivity {
    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    TextView mTvJoin;
    ListView mLvVote;

    private VoteAdapter mVoteAdapter;
    /**
     * Page number sent to getActNameList; the first page is 1, not 0.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote;
    }

    @Override
    protected void initView() {
        mHeaderLeft = findViewById(R.id.header_left);
        mHeaderCenter = findViewById(R.id.header_center);
        mTvJoin = findViewById(R.id.tv_join);
        mLvVote = findViewById(R.id.lv_vote);

        mHeaderCenter.setText("吉祥物征名");
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts JoinVoteActivity with no extras.
                startActivity(new Intent(mContext, JoinVoteActivity.class));
            }
        });
        mVoteAdapter = new VoteAdapter(mContext);
        mLvVote.setAdapter(mVoteAdapter);
        mLvVote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mVoteAdapter.list directly, so row n is entry n; that
                // entry's id goes to UserDoingMakeNameActivity as the extra "nameId".
                startActivity(new Intent(mContext, UserDoingMakeNameActivity.class)
                        .putExtra("nameId", mVoteAdapter.list.get(position).getId()));
            }
        });
    }

    @Override
    protected void initData() {
        // tag(this) marks the request with this activity for cancellation by tag; userId comes
        // from the base activity.
        OkGo.<String>post(AllUrl.getActNameList)
                .tag(this)
                .params("userId", userId)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On code "2000" the data array becomes a VoteBean list. On any other
                            // code, the server's message is shown as a short toast and the list
                            // keeps its current rows.
                            if ("2000".equals(jsonObject.getString("code"))) {
                                List<VoteBean> list = JsonUtils.getListFromJSON(VoteBean.class, jsonObject.getJSONArray("data").toString());
                                mVoteAdapter.setRefreshDatas(list, VoteActivity.this);
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks code, data or message, is
                            // only logged.
                            e.printStackTrace();
                        }
                    }
                });
    }
}

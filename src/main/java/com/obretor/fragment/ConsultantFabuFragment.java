/*
 * Lists a counsellor's published topics. initView sets up an empty list, and initData posts one
 * request for page 1 and fills the adapter from the reply.
 */
package com.obretor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.adapter.InforMationListAdapter;
import com.obretor.bean.InformationListBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 咨询师发布的内容
 * What a counsellor has published (get_counselor_topics); the counsellor is the host page's
 * "counselorId".
 */
public class ConsultantFabuFragment extends BaseFragment {
    /**
     * Must be bound before initView runs, which uses it at once.
     */
    RecyclerView mRcListView;

    private InforMationListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_consultant_fabu;
    }

    @Override
    protected void initView() {
        mRcListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; the reply in initData fills it.
        mAdapter = new InforMationListAdapter(mContext, new ArrayList<InformationListBean>(), false, mRcListView);
        mRcListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Tagged with this fragment so its requests can be cancelled together by tag. Only page 1
        // is fetched.
        OkGo.<String>post(AllUrl.COUNDELOR_FABU)
                .tag(this)
                .params("pageNo", 1)
                .params("userId", getActivity().getIntent().getStringExtra("counselorId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // "2000" marks success; the data array is parsed into beans and
                            // replaces the list.
                            if ("2000".equals(jsonObject.getString("code"))) {
                                mAdapter.refresh(JsonUtils.getListFromJSON(InformationListBean.class, jsonObject.getJSONArray("data").toString()));
                            } else {
                                // Any other code shows the server's message and leaves the list
                                // unchanged.
                                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the list keeps what it had.
                            e.printStackTrace();
                        }
                    }
                });
    }
}

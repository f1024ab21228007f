package com.obretor.activity.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.controller.Controller221Version;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的问答
 */
public class MyQuestionsAndAnswersActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private List<CircleListBean> mList;
    private int pageNo = 1;
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.item_circle_questions_and_answers) {
        @Override
        protected void convert(BaseViewHolder helper, CircleListBean bean) {
            Controller221Version.getInstance().initQuestionsAndAnswersData(mContext, helper, bean, mBaseQuickAdapter, mList, false, "circleGridList");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        Model221Version.getInstance().ownQuestionList(mContext, getIntent().getStringExtra("id"), pageNo, new OkGoCallback() {
            @Override
            public void success(String str) throws Exception {
                JSONObject object = new JSONObject(str);
                mList = GsonUtils.getListFromJSON(CircleListBean.class, object.getJSONObject("data").getJSONArray("dataList").toString());
                mBaseQuickAdapter.setNewData(mList);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String errorMessage, String errorCode) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        mRecyclerView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        mTvCenter.setText("我的问答");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        Model221Version.getInstance().ownQuestionList(mContext, getIntent().getStringExtra("id"), pageNo, new OkGoCallback() {
            @Override
            public void success(String str) throws Exception {
                JSONObject object = new JSONObject(str);
                if (Utils.dataListNotIsNullAndEmpty(object)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(CircleListBean.class, object.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String errorMessage, String errorCode) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}

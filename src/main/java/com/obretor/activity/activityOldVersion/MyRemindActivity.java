/*
 * Shows a fixed vertical list of five reminder categories, one title per row, on a screen whose
 * pull-to-refresh is turned off. ButterKnife.bind in onCreate fills the header and list fields.
 * initView then wires the back button, sets the title, attaches a linear layout manager and hands
 * the adapter its labels. The adapter writes each label into its row.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提醒
 */
public class MyRemindActivity extends BaseMoodActivity {

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView mIvHeaderRightTwo;
    ImageView mIvHeaderRight;
    TextView mTvRightText;
    RecyclerView mRecyclerView;
    CircleImageView mClvImgHead;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    /**
     * Items are plain category labels; convert runs for each row being shown and puts the string
     * into tv_title of item_my_remind.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_remind) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_title, item);
            final Switch switchOpen = (Switch) helper.getView(R.id.switch_open);
        }
    };


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mContext = this;
        mTvCenter.setText("我的提醒");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Disabled because the list is built locally and there is nothing to reload.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        List<String> strings = new ArrayList<>();
        strings.add("评论或回复");
        strings.add("信箱");
        strings.add("邀请");
        strings.add("关注");
        strings.add("赞");
        // setNewData replaces the adapter's list and redraws, so calling it again swaps in a new
        // set rather than appending.
        mBaseQuickAdapter.setNewData(strings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finds MyRemindActivity_ViewBinding and fills the package-private fields; the layout must
        // already be in the window here, or the required-view lookups throw.
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_remind;
    }
}

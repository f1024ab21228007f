/*
 * Workbench menu for a counsellor. Each row opens its own screen: consultation orders, income,
 * service-type management and visitor comments. The header back button closes this page. All
 * clicks go through one listener that dispatches by view id.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;

/**
 * 咨询管理
 * Counsellor workbench opened from the personal centre: my consultation orders, my income, the
 * service types I offer and the visitors' comments.
 */
public class ConselorManagerActivity extends BaseMoodActivity implements View.OnClickListener {
    /**
     * Header and row views. Only the back button and the four rows get click handling; the arrow
     * and text views are just displayed.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView mIvMyadvisoryRight;
    TextView mTvZixun;
    RelativeLayout mRlMyadvisory;
    RelativeLayout mRlMymoney;
    RelativeLayout mRlAdvisoryTypeManager;
    ImageView mIvMycommentRight;
    TextView mTvComment;
    RelativeLayout mRlComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conselor_manager;
    }

    /**
     * Sets the title and registers this activity as the listener for the back button and the four
     * rows.
     */
    @Override
    protected void initView() {
        mTvCenter.setText("咨询管理");
        mIvHeaderLeft.setOnClickListener(this);
        mRlMyadvisory.setOnClickListener(this);
        mRlMymoney.setOnClickListener(this);
        mRlAdvisoryTypeManager.setOnClickListener(this);
        mRlComment.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // A case is picked by view id, so only views registered in initView with these ids do
        // anything. Each row starts its screen on top of this one, which stays open.
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.rl_myadvisory://咨询订单
                startActivity(new Intent(mContext, ZiXunShiOrderActivity.class));
                break;
            case R.id.rl_mymoney://我的收入
                startActivity(new Intent(mContext, MyMoneyActivity.class));
                break;
            case R.id.rl_advisory_type_manager://服务类型管理
                startActivity(new Intent(mContext, AdvisoryTypeManagerActivity.class));
                break;
            case R.id.rl_comment://来访者评价
                startActivity(new Intent(mContext, VisitorCommentListActivity.class));
                break;
        }
    }
}

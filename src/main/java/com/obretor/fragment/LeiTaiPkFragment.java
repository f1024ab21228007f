/*
 * Shows one arena entry as a card and opens a detail screen when it is tapped. newInstance stores
 * the entry in the arguments, initView reads it into mDataEntity, and initData picks one of two
 * cards by the entry's type, fills its text and attaches a click listener that starts an activity
 * with the entry's id. initData uses both mDataEntity and the views that ButterKnife binds in
 * onCreateView, so it depends on initView and the binding having run first.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.TodayHuaTiActivity;
import com.obretor.activity.activityOldVersion.TodayLeiTaiActivity;
import com.obretor.bean.bean2016Version.LeiTaiListBean;
import com.obretor.utils.YeWuBaseUtil;

public class LeiTaiPkFragment extends BaseFragment {

    /**
     * Filled by ButterKnife through LeiTaiPkFragment_ViewBinding; null before onCreateView binds
     * them and after onDestroyView unbinds them.
     */
    TextView mTvTitlePkDebate;
    TextView mTvTitleBluePkDebate;
    TextView mTvTitleRedPkDebate;
    RelativeLayout mRlLayoutDebate;
    TextView mTvTitlePkDiscussion;
    TextView mTvContentPkHeatedDiscussion;
    TextView mTvPublishView;
    RelativeLayout mRlLayoutHeatedDiscussion;
    TextView mTvJoinPeopleCount;
    TextView mTvJoinRankPeopleCount;
    Unbinder unbinder;
    private LeiTaiListBean.DataEntity mDataEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_lei_tai_pk;
    }

    /**
     * The entry travels as a Serializable under the key "bean", the same key initView reads, so
     * the entry class must stay serializable.
     */
    public static LeiTaiPkFragment newInstance(LeiTaiListBean.DataEntity dataEntity) {
        Bundle args = new Bundle();
        args.putSerializable("bean", dataEntity);
        LeiTaiPkFragment fragment = new LeiTaiPkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Arguments are only set by newInstance; a fragment built with the plain constructor has
        // none, and this call would fail on null.
        mDataEntity = (LeiTaiListBean.DataEntity) getArguments().getSerializable("bean");
    }

    @Override
    protected void initData() {
        if(mDataEntity != null) {
            // Calling equals on the literal keeps a null type from throwing; null or any value
            // other than "dis" shows the debate card.
            if ("dis".equals(mDataEntity.type)) {
                //圆角彩条
                mRlLayoutDebate.setVisibility(View.GONE);
                mTvPublishView.setBackground(YeWuBaseUtil.getInstance().setCustomGradualChange(mContext, "FF4C5AD7", "FFDA3F52", 14, GradientDrawable.Orientation.LEFT_RIGHT));
                mRlLayoutHeatedDiscussion.setVisibility(View.VISIBLE);
                // Prefixing with "" turns each value into text, so a null field appears as the
                // word null rather than failing.
                mTvTitlePkDiscussion.setText("" + mDataEntity.arenaName);
                mTvContentPkHeatedDiscussion.setText("" + mDataEntity.content);
                // With allCount 120 the label reads 已参与120人.
                mTvJoinPeopleCount.setText("已参与" + mDataEntity.allCount + "人");
                mRlLayoutHeatedDiscussion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, TodayHuaTiActivity.class).
                                putExtra("id", mDataEntity.id));
                    }
                });
            } else {
                mRlLayoutHeatedDiscussion.setVisibility(View.GONE);
                mRlLayoutDebate.setVisibility(View.VISIBLE);
                mTvTitlePkDebate.setText("" + mDataEntity.arenaName);//title
                mTvTitleBluePkDebate.setText("" + mDataEntity.blueContent);//blue
                mTvTitleRedPkDebate.setText("" + mDataEntity.redContent);//red
                mTvJoinRankPeopleCount.setText("已参与" + mDataEntity.rankAllCount + "人");//count
                mRlLayoutDebate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //结束时间和当前时间对比
                        if(mDataEntity.endTime - System.currentTimeMillis() > 0) {
                            startActivity(new Intent(mContext, TodayLeiTaiActivity.class).
                                    putExtra("id", mDataEntity.id).
                                    putExtra("name", mDataEntity.arenaName).
                                    putExtra("redScore", mDataEntity.redScore + "").
                                    putExtra("blueScore", mDataEntity.blueScore + "").
                                    putExtra("userSup", mDataEntity.userSup).
                                    putExtra("blueContent", mDataEntity.blueContent).
                                    putExtra("redContent", mDataEntity.redContent));
                        }else{
                            // For a finished arena only the id and the leiTaiEnd marker are sent.
                            startActivity(new Intent(mContext, TodayLeiTaiActivity.class).
                                    putExtra("id", mDataEntity.id).
                                    putExtra("leiTaiEnd", "leiTaiEnd"));
                        }
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so this relies on onCreateView having bound exactly once
        // for this view.
        unbinder.unbind();
    }
}

/*
 * Shows a ranking for the kind named by typeParams: a header with the top three users and a paged
 * list built from rankList, where each entry opens that user's home page. initData loads page 1,
 * fills the header from threeList and the list from rankList, and posts the response's own data as
 * a MailColumnRankEvent keyed by typeParams. After that load, onFragmentVisibleChange posts the
 * same data again each time the fragment becomes visible. onLoadMoreRequested appends later pages
 * to the list only and leaves the header alone. When typeParams is "mail" the counts use one label
 * prefix, otherwise they use another.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.AllMailColumnRankListBean;
import com.obretor.bean.MailColumnRankEvent;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Description:排名列表
 */
public class AllUserAndMiaoStudyRankListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by the _ViewBinding class in onCreateView and cleared in onDestroyView.
     */
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private List<AllMailColumnRankListBean.RankUserBean> mList;
    /**
     * Holds only the page-1 response. Load-more pages are parsed into a local variable and never
     * stored here, so the own data posted on visibility changes always comes from the first load.
     */
    private AllMailColumnRankListBean mDataEntity;
    /**
     * The header added in initView takes adapter position 0, so the first ranked row sits at
     * position 1 and gets the item_one background; the third row of rankList sits at position 3
     * and gets the plain one. A missing headframe falls back to a local frame image, and the count
     * label depends on typeParams.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<AllMailColumnRankListBean.RankUserBean,
            BaseViewHolder>(R.layout.item_user_and_study_rank) {
        @Override
        protected void convert(BaseViewHolder helper, AllMailColumnRankListBean.RankUserBean item) {
            ImageView iv_img_list_item = helper.getView(R.id.iv_img_list_item);
            if (1 == helper.getAdapterPosition()) {
                iv_img_list_item.setImageResource(R.mipmap.icon_user_and_study_rank_list_item_one);
            } else {
                iv_img_list_item.setImageResource(R.mipmap.icon_user_and_study_rank_list_item);
            }

            TextView tv_num = helper.getView(R.id.tv_num);
            CircleImageView imageView = helper.getView(R.id.clv_img);
            TextView tv_user_name = helper.getView(R.id.tv_user_name);
            TextView tv_count = helper.getView(R.id.tv_count);
            ImageView iv_img_headframe = helper.getView(R.id.iv_img_headframe);
            if (!Utils.isNullAndEmpty(item.headframe)) {
                YeWuBaseUtil.getInstance().loadPic(item.headframe, iv_img_headframe);
            } else {
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_user_and_study_rank_headframe, iv_img_headframe);
            }
            tv_num.setText(item.rank);
            tv_user_name.setText(item.nickName);
            if ("mail".equals(typeParams)) {
                tv_count.setText("回信" + item.num);
            } else {
                tv_count.setText("专栏" + item.num);
            }
            YeWuBaseUtil.getInstance().loadPic(item.headImg, imageView);
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, helper.itemView, item.examine, item.userId);
        }
    };
    /**
     * Read from the arguments in initView. It chooses the count label, is sent as the request
     * parameter, and forms the suffix of the event key: "mail" gives "mailColumnRankOwnData_mail".
     */
    private String typeParams;
    /**
     * Header views for the top three, found once in getHeadView and filled by setThreeRanking; a
     * response must therefore not be handled before initView has run.
     */
    private CircleImageView clv_img_first;
    private CircleImageView clv_img_second;
    private CircleImageView clv_img_third;
    private TextView tv_name_first;
    private TextView tv_name_second;
    private TextView tv_name_third;
    private ImageView iv_img_headframe_first;
    private ImageView iv_img_headframe_second;
    private ImageView iv_img_headframe_third;
    private TextView tv_ta_back_letter_count_first;
    private TextView tv_ta_back_letter_count_second;
    private TextView tv_ta_back_letter_count_third;
    /**
     * 1-based page number, shared by initData and onLoadMoreRequested.
     */
    private int pageNo = 1;
    /**
     * Stays false until initData succeeds, which keeps onFragmentVisibleChange from reading
     * mDataEntity while it is still null. After a failed first load it stays false, so no own-data
     * event is posted.
     */
    private boolean loadDataFlag = false;

    /**
     * typeParams travels in the arguments Bundle so that initView can read it again.
     */
    public static AllUserAndMiaoStudyRankListFragment newInstance(String typeParams) {
        Bundle args = new Bundle();
        args.putString("typeParams", typeParams);
        AllUserAndMiaoStudyRankListFragment fragment = new AllUserAndMiaoStudyRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_user_and_study_rank_list;
    }

    @Override
    protected void initView() {
        // Must be read before any row binds or any request goes out, because convert, initData and
        // the event key all use it.
        typeParams = getArguments().getString("typeParams");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // Adding the header moves every data row's adapter position up by one, and convert relies
        // on that.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    /**
     * Each top-three view is kept in a field because setThreeRanking fills them only after the
     * response arrives.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_user_and_study_rank, null);
        clv_img_first = view.findViewById(R.id.clv_img_first);
        clv_img_second = view.findViewById(R.id.clv_img_second);
        clv_img_third = view.findViewById(R.id.clv_img_third);
        tv_name_first = view.findViewById(R.id.tv_name_first);
        tv_name_second = view.findViewById(R.id.tv_name_second);
        tv_name_third = view.findViewById(R.id.tv_name_third);
        iv_img_headframe_first = view.findViewById(R.id.iv_img_headframe_first);
        iv_img_headframe_second = view.findViewById(R.id.iv_img_headframe_second);
        iv_img_headframe_third = view.findViewById(R.id.iv_img_headframe_third);
        tv_ta_back_letter_count_first = view.findViewById(R.id.tv_ta_back_letter_count_first);
        tv_ta_back_letter_count_second = view.findViewById(R.id.tv_ta_back_letter_count_second);
        tv_ta_back_letter_count_third = view.findViewById(R.id.tv_ta_back_letter_count_third);
        return view;
    }

    /**
     * Requests the page in pageNo and, on success, fills the header, posts the own data, sets
     * loadDataFlag and replaces the list. The error branch is empty, so a failure leaves the list
     * empty and the header as laid out.
     */
    @Override
    protected void initData() {
        AllModel.getInstance().mailColumnRank(mContext, typeParams, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject object = new JSONObject(json);
                // The whole data object is parsed, so threeList, rankList and own all come from
                // one response.
                mDataEntity = GsonUtils.fromJson(object.getJSONObject("data").toString(), AllMailColumnRankListBean.class);
                setThreeRanking();
                //起发通知  更新自己的信息
                EventBus.getDefault().post(new MailColumnRankEvent("mailColumnRankOwnData_" + typeParams, mDataEntity.own));
                //可见的时候，也需要发送通知
                loadDataFlag = true;
                // A fresh list is handed to setNewData, which replaces whatever the adapter held.
                mList = new ArrayList<>();
                mList.addAll(mDataEntity.rankList);
                mBaseQuickAdapter.setNewData(mList);
            }

            @Override
            public void error(String code, String error) {

            }
        });
    }

    /**
     * Posts only after a successful first load and only when the fragment turns visible, so each
     * time it becomes visible the listeners of its key get the own data again.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (loadDataFlag && isVisible) {
            //起发通知  更新自己的信息
            EventBus.getDefault().post(new MailColumnRankEvent("mailColumnRankOwnData_" + typeParams, mDataEntity.own));
        }
    }

    /**
     * Fills up to three header slots from threeList in order. A null list fills none, and a
     * shorter list fills only as many slots as it has entries: size 2 fills first and second and
     * leaves the third slot untouched. Each filled slot shows the head image, name, labelled count
     * and frame, using a local image when headframe is null or empty, and opens the user's home
     * page on tap.
     */
    private void setThreeRanking() {
        if (mDataEntity.threeList != null) {
            if (mDataEntity.threeList.size() > 0) {
                AllMailColumnRankListBean.RankUserBean rankUserBean = mDataEntity.threeList.get(0);
                YeWuBaseUtil.getInstance().loadPic(rankUserBean.headImg, clv_img_first);
                tv_name_first.setText(rankUserBean.nickName);
                if ("mail".equals(typeParams)) {
                    tv_ta_back_letter_count_first.setText("回信" + rankUserBean.num);
                } else {
                    tv_ta_back_letter_count_first.setText("专栏" + rankUserBean.num);
                }
                if (Utils.isNullAndEmpty(rankUserBean.headframe)) {
                    YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_rank_headframe_first, iv_img_headframe_first);
                } else {
                    YeWuBaseUtil.getInstance().loadPic(rankUserBean.headframe, iv_img_headframe_first);
                }
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_first, rankUserBean.examine, rankUserBean.userId);
            }
            if (mDataEntity.threeList.size() > 1) {
                AllMailColumnRankListBean.RankUserBean rankUserBean = mDataEntity.threeList.get(1);
                YeWuBaseUtil.getInstance().loadPic(rankUserBean.headImg, clv_img_second);
                tv_name_second.setText(rankUserBean.nickName);
                if ("mail".equals(typeParams)) {
                    tv_ta_back_letter_count_second.setText("回信" + rankUserBean.num);
                } else {
                    tv_ta_back_letter_count_second.setText("专栏" + rankUserBean.num);
                }
                if (Utils.isNullAndEmpty(rankUserBean.headframe)) {
                    YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_rank_headframe_second, iv_img_headframe_second);
                } else {
                    YeWuBaseUtil.getInstance().loadPic(rankUserBean.headframe, iv_img_headframe_second);
                }
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_second, rankUserBean.examine, rankUserBean.userId);
            }
            if (mDataEntity.threeList.size() > 2) {
                AllMailColumnRankListBean.RankUserBean rankUserBean = mDataEntity.threeList.get(2);
                YeWuBaseUtil.getInstance().loadPic(rankUserBean.headImg, clv_img_third);
                tv_name_third.setText(rankUserBean.nickName);
                if ("mail".equals(typeParams)) {
                    tv_ta_back_letter_count_third.setText("回信" + rankUserBean.num);
                } else {
                    tv_ta_back_letter_count_third.setText("专栏" + rankUserBean.num);
                }
                if (Utils.isNullAndEmpty(rankUserBean.headframe)) {
                    YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_rank_headframe_second, iv_img_headframe_third);
                } else {
                    YeWuBaseUtil.getInstance().loadPic(rankUserBean.headframe, iv_img_headframe_third);
                }
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_third, rankUserBean.examine, rankUserBean.userId);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills mRecyclerView; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is advanced before the request and restored on failure, so the retry asks for
        // the same page.
        ++pageNo;
        AllModel.getInstance().mailColumnRank(mContext, typeParams, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject object = new JSONObject(json);
                AllMailColumnRankListBean dataEntity = GsonUtils.fromJson(object.getJSONObject("data").toString(), AllMailColumnRankListBean.class);
                // A null or empty rankList ends paging; later pages never update the header.
                if (dataEntity.rankList != null && dataEntity.rankList.size() > 0) {
                    mBaseQuickAdapter.addData(dataEntity.rankList);
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String error) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

}

/*
 * Shows reward-card search results in a two-column grid with pull-to-refresh and paging. A search
 * starts only when an AllSearchEvent of type "updateHunDunFragmentSearch" arrives: its text is
 * stored, paging resets to page 1, and getData replaces the grid with the first page from
 * selectRewardList. onLoadMoreRequested appends later pages for the same text, and the adapter's
 * empty view covers searches with no results. Card binding is delegated to Controller2033Version.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.bean.bean2033Version.HunDunListBean;
import com.obretor.controller.Controller2033Version;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AllSearchHunDunFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Replaced by each first-page load and handed to the adapter; later pages are appended through
     * the adapter instead.
     */
    private List<HunDunListBean> mList;
    /**
     * 1-based. It is incremented before a load-more request and decremented if that request fails,
     * so the same page is asked for next time, e.g. 3 fails → back to 2 → the retry requests 3.
     */
    private int pageNo = 1;
    private String type;
    /**
     * Set only by onAllSearchEvent; null before the first event.
     */
    private String search;
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<HunDunListBean, BaseViewHolder>(R.layout.item_hun_dun_reward_list) {
        @Override
        protected void convert(BaseViewHolder helper, HunDunListBean item) {
            Controller2033Version.getInstance().initHunDunCardData(mContext, helper, item, "搜索");
        }
    };

    public static AllSearchHunDunFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        AllSearchHunDunFragment fragment = new AllSearchHunDunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    /**
     * The adapter shows this generic no-data view while its data is empty, which covers both empty
     * results and failed loads.
     */
    private View noDataView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_hun_dun_list;
    }

    @Override
    protected void initView() {
        // Stays registered until onDestroy, after onDestroyView clears the bound views, which is
        // why getData's callbacks check mSwipeRefreshLayout for null.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        // Adds 16dp of top padding, converted to pixels for the screen density.
        mRecyclerView.setPadding(0, Utils.dp2px(mContext, 16.0F), 0, 0);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Keeps load-more from firing when the first page does not fill the grid.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mBaseQuickAdapter.setEmptyView(noDataView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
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
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        Model2033Version.getInstance().selectRewardList(mContext, search, pageNo, new OkGoCallback() {
            @Override
            public void success(String success) throws Exception {
                JSONObject object = new JSONObject(success);
                if (Utils.dataListNotIsNullAndEmpty(object)) {
                    List<HunDunListBean> list = GsonUtils.getListFromJSON(HunDunListBean.class, object.getJSONObject("data").getJSONArray("dataList").toString());
                    mBaseQuickAdapter.addData(list);
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String msg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread delivery lets the handler update views directly; events of other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllSearchEvent(AllSearchEvent event) {
        if("updateHunDunFragmentSearch".equals(event.type)) {
            search=event.msg;
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * Shows no progress dialog; both callbacks stop the refresh spinner after the grid data is set
     * or cleared.
     */
    private void getData() {
        YeWuBaseUtil.getInstance().Loge("AllSearchHunDunFragment="+search);
        Model2033Version.getInstance().selectRewardList(mContext, search, pageNo, new OkGoCallback() {
            @Override
            public void success(String success) throws Exception {
                JSONObject object = new JSONObject(success);
                mList = new ArrayList<>();
                mList = GsonUtils.getListFromJSON(HunDunListBean.class, object.getJSONObject("data").getJSONArray("dataList").toString());
                //更新数据
                mBaseQuickAdapter.setNewData(mList);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String code, String msg) {
                // Emptying the grid on failure brings up the adapter's empty view.
                mBaseQuickAdapter.setNewData(new ArrayList<>());
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Assigned through ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
}

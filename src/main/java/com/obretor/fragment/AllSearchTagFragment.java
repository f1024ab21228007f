/*
 * Lists tags that match a search text, one page at a time. Pull-to-refresh or an
 * updateTagFragmentSearch event resets to page 1 and replaces the list. Reaching the end of the
 * list loads the next page and appends it. initData is empty, so nothing loads until an event
 * supplies the search text. getData and onLoadMoreRequested share search and pageNo, and a failed
 * page request steps pageNo back so the same page is asked for again.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.TagBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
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

public class AllSearchTagFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String type;
    private List<TagBean> mList;

    private View noDataView;
    /**
     * Set only by onAllSearchEvent; it is null before the first event.
     */
    private String search;

    public static AllSearchTagFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        AllSearchTagFragment fragment = new AllSearchTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllSearchEvent(AllSearchEvent event) {
        if ("updateTagFragmentSearch".equals(event.type)) {
            search = event.msg;
            //获取数据
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_hun_dun_list;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        type = getArguments().getString("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Passing mRecyclerView lets the adapter detect when the end of the list is reached and
        // then call onLoadMoreRequested.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Stops load-more when the first page does not fill the screen.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        // The empty view appears whenever the adapter has no data, for example after a failed
        // refresh.
        mBaseQuickAdapter.setEmptyView(noDataView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private void getData() {
        YeWuBaseUtil.getInstance().Loge("AllSearchTagFragment=" + search);
        // Uses the pageNo that onRefresh has just reset to 1.
        Model2033Version.getInstance().selectTagLogByTagName(mContext, search, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObjectResult = new JSONObject(response);
                //刷新当前列表
                mList = new ArrayList<>();
                mList = GsonUtils.getListFromJSON(TagBean.class, jsonObjectResult.getJSONObject("data").getJSONArray("dataList").toString());
                // Replaces all rows, dropping pages that earlier load-more calls appended.
                mBaseQuickAdapter.setNewData(mList);

                // The field is null once onDestroyView has unbound it, and the response can arrive
                // after that.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String response, String result) {
                // Clears the list so the empty view shows instead of stale results.
                mBaseQuickAdapter.setNewData(new ArrayList<TagBean>());
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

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

    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_custom_add_tag_list) {
        @Override
        protected void convert(BaseViewHolder helper, final TagBean item) {

            helper.setText(R.id.tv_title, "#" + item.getTitle() + "#");
            // Shows sayNum followed by the dynamics label, e.g. 5 becomes "5条动态".
            helper.setText(R.id.tv_count, item.sayNum + "条动态");

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().startLabelTagActivity(mContext, item.getTitle(), item.getId());
                }
            });
        }
    };

    /**
     * Pages are counted from 1; onRefresh resets it and each load-more increments it.
     */
    private int pageNo = 1;

    //加载更多数据
    @Override
    public void onLoadMoreRequested() {
        // Example: after a refresh pageNo is 1, so the first load-more asks for page 2. If that
        // fails, pageNo goes back to 1 and the retry asks for page 2 again.
        pageNo++;
        Model2033Version.getInstance().selectTagLogByTagName(mContext, search, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // When the check passes the page is appended and loading is marked complete;
                // otherwise loadMoreEnd stops further requests.
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(TagBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String response, String result) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    //刷新当前列表
    @Override
    public void onRefresh() {
        // Refresh always starts over at page 1, keeping the current search text.
        pageNo = 1;//分页重置
        getData();
    }
}

/*
 * Shows a pull-to-refresh, paged list of users who match a search term, and each row links to that
 * user's home page. The term arrives through an EventBus AllSearchEvent whose type is
 * "updateWarmTeacherFragmentSearch". That event stores the term in search and calls onRefresh,
 * which resets pageNo to 1 and lets getData replace the whole list. Scrolling to the end calls
 * onLoadMoreRequested, which appends the next page under the same term. The refresh and load-more
 * paths share search and pageNo, so each new term starts again from page 1.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.NewAllWarmTeacher;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AllSearchWarmTeacherAndUserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Both views are assigned by the matching _ViewBinding class in onCreateView and set back to
     * null in onDestroyView. Callbacks that can run after that must check them, as the ones below
     * do for mSwipeRefreshLayout.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;
    private List<NewAllWarmTeacher.DataEntity.DataListEntity> mList;
    private View noDataView;
    /**
     * search stays null until the first matching event arrives. Because initData is empty, this
     * class sends no request of its own before an event or a pull-to-refresh.
     */
    private String search, type;
    /**
     * Row adapter: each item fills the name and message text, loads the head image, and makes the
     * row open the person's home page with the item's isHelper flag and id.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewAllWarmTeacher.DataEntity.DataListEntity,
            BaseViewHolder>(R.layout.item_all_searh_warm_teacher_and_user) {
        @Override
        protected void convert(BaseViewHolder helper, NewAllWarmTeacher.DataEntity.DataListEntity item) {
            CircleImageView imageView = helper.getView(R.id.clv_img);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_send_word = helper.getView(R.id.tv_send_word);

            tv_name.setText(item.nickName);
            tv_send_word.setText(item.sendContent);

            YeWuBaseUtil.getInstance().loadPic(item.getHeadImg(), imageView);
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, helper.itemView, item.isHelper, item.getId());
        }
    };
    private int pageNo = 1;

    /**
     * Only the type string goes into the arguments; the search term is not an argument and comes
     * later by event.
     */
    public static AllSearchWarmTeacherAndUserFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        AllSearchWarmTeacherAndUserFragment fragment = new AllSearchWarmTeacherAndUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_hun_dun_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Between onDestroyView and here an event can
        // still start a request, which is why the callbacks null-check mSwipeRefreshLayout.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the refresh and adapter updates it triggers may touch views.
     * Other event types are ignored. A matching event with msg "abc" makes every later request,
     * including load-more pages, use "abc" from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllSearchEvent(AllSearchEvent event) {
        if ("updateWarmTeacherFragmentSearch".equals(event.type)) {
            search = event.msg;
            onRefresh();
        }
    }

    /**
     * Loads the page held in pageNo, which is 1 when reached through onRefresh, and replaces the
     * adapter contents with it, so any pages added by load-more are dropped.
     */
    private void getData() {

        YeWuBaseUtil.getInstance().Loge("AllSearchComprehensiveFragment=" + search);
        Model2025Version.getInstance().selectUserInfo(mContext, search, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject object = new JSONObject(json);
                mList = new ArrayList<>();
                mList = GsonUtils.getListFromJSON(NewAllWarmTeacher.DataEntity.DataListEntity.class,
                        object.getJSONObject("data").getJSONArray("dataList").toString());
                // setNewData swaps in the whole list; an empty dataList shows the noDataView set
                // in initView.
                mBaseQuickAdapter.setNewData(mList);
                // The view may already be unbound when the response arrives, which leaves this
                // field null.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String code, String error) {
                // On failure the list is cleared rather than left stale, which shows the empty
                // view, and the spinner is stopped as well.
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

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // Load more is tied to mRecyclerView and turned off while the first page does not fill the
        // screen, so a short result does not trigger a page 2 request at once.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mBaseQuickAdapter.setEmptyView(noDataView);

        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills mRecyclerView and mSwipeRefreshLayout; the Unbinder is kept so
        // onDestroyView can clear them.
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
        // pageNo is advanced before the request and put back on failure. After two loads it is 3,
        // until a refresh sets it to 1.
        ++pageNo;
        Model2025Version.getInstance().selectUserInfo(mContext, search, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject object = new JSONObject(json);
                // When this check on the response fails, loadMoreEnd stops further paging until a
                // refresh replaces the data.
                if (Utils.dataListNotIsNullAndEmpty(object)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(NewAllWarmTeacher.DataEntity.DataListEntity.class,
                            object.getJSONObject("data").getJSONArray("dataList").toString()));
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

    @Override
    public void onRefresh() {
        // Reset first so that getData, and any later load-more, count from page 1.
        pageNo = 1;
        getData();
    }



}

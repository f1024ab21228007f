/*
 * Shows a two-column, paged list of HunDunListBean cards from one of two endpoints: my_reward when
 * the "type" argument is "myReward", my_ass otherwise. initView wires the refresh and load-more
 * listeners and the adapter. initData loads page one and replaces the list, onLoadMoreRequested
 * appends the next page, and onRefresh resets pageNo before reloading. pageNo, type and mList are
 * shared by these paths and by the adapter's click handler. Items with newLogo "1" show a badge,
 * which a click or a hunDunMessageRead event clears.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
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

public class MyHunDunListZhuLiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView, which clears the view fields.
     */
    Unbinder unbinder;

    /**
     * The adapter shows this when it holds no items, for example after a failed load sets an empty
     * list.
     */
    private View noDataView;
    /**
     * Read from the arguments that newInstance stores. It picks the endpoint, the card label and
     * the relation sent to on_read.
     */
    private String type;
    /**
     * Holds the list parsed from the first page. The event handler and click handler mark items
     * read through it.
     */
    private List<HunDunListBean> mList;

    public static MyHunDunListZhuLiFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyHunDunListZhuLiFragment fragment = new MyHunDunListZhuLiFragment();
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
        // Balances the register call in initView, so events are no longer delivered to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(AllSearchEvent event){
        if("hunDunMessageRead".equals(event.type)){
            if(mList != null && mList.size() > 0){
                for(HunDunListBean bean : mList){
                    bean.newLogo = "0";
                }
                mBaseQuickAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // getArguments is null if the fragment was built without newInstance, so this line would
        // throw.
        type = getArguments().getString("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Two columns. convert casts each item's layout params to GridLayoutManager.LayoutParams,
        // which depends on this layout manager.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);//设置加载更多监听
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);//判断是否第一次进入显示的数据够不够一页，不够就隐藏加载更多的View
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mBaseQuickAdapter.setEmptyView(noDataView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    //初始化数据
    private int pageNo = 1;
    @Override
    protected void initData() {
        if("myReward".equals(type)){
            Model2033Version.getInstance().my_reward(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result);
                    mList = new ArrayList<>();
                    // setNewData replaces all items, so a refresh drops any pages appended by
                    // load-more.
                    mList = GsonUtils.getListFromJSON(HunDunListBean.class, jsonObject.getJSONArray("data").toString());
                    mBaseQuickAdapter.setNewData(mList);
                    // The response can arrive after onDestroyView, when unbind has already set
                    // this field to null.
                    if(mSwipeRefreshLayout != null){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void error(String code, String message) {
                    // An empty list makes the adapter show noDataView, and the spinner is stopped
                    // as on success.
                    mBaseQuickAdapter.setNewData(new ArrayList<HunDunListBean>());
                    if(mSwipeRefreshLayout != null){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }else{
            Model2033Version.getInstance().my_ass(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result);
                    mList = new ArrayList<>();
                    mList = GsonUtils.getListFromJSON(HunDunListBean.class, jsonObject.getJSONArray("data").toString());
                    mBaseQuickAdapter.setNewData(mList);
                    if(mSwipeRefreshLayout != null){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void error(String code, String message) {
                    mBaseQuickAdapter.setNewData(new ArrayList<HunDunListBean>());
                    if(mSwipeRefreshLayout != null){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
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
        // Clears the bound view fields; a second unbind on the same binder throws.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; the error callback rolls it back. Example: pageNo 2
        // requests page 3; if that fails it returns to 2, so the next load-more asks for page 3
        // again.
        pageNo = pageNo + 1;
        if("myReward".equals(type)){
            Model2033Version.getInstance().my_reward(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result);
                    // When the response passes the check, the page is appended and loading stays
                    // enabled; otherwise loadMoreEnd stops further load-more requests.
                    if(Utils.dataNotIsNullAndEmpty(jsonObject)){
                        mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(HunDunListBean.class, jsonObject.getJSONArray("data").toString()));
                        mBaseQuickAdapter.loadMoreComplete();
                    }else{
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void error(String code, String message) {
                    pageNo = pageNo - 1;
                    mBaseQuickAdapter.loadMoreFail();
                }
            });
        }else{
            Model2033Version.getInstance().my_ass(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result);
                    if(Utils.dataNotIsNullAndEmpty(jsonObject)){
                        mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(HunDunListBean.class, jsonObject.getJSONArray("data").toString()));
                        mBaseQuickAdapter.loadMoreComplete();
                    }else{
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void error(String code, String message) {
                    pageNo = pageNo - 1;
                    mBaseQuickAdapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Resetting before initData makes the refresh fetch page one, which initData then uses to
        // replace the whole list.
        pageNo = 1;
        initData();
    }

    /**
     * Field initializers run when the fragment is constructed, so the adapter exists before
     * initView uses it, even though it is declared after the methods.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<HunDunListBean, BaseViewHolder>(R.layout.item_hun_dun_reward_list) {
        @Override
        protected void convert(BaseViewHolder helper, final HunDunListBean item) {

            // Every item gets a 10dp top margin; both branches set the same value.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)helper.itemView.getLayoutParams();
            if((helper.getAdapterPosition() == 0)){
                layoutParams.topMargin = Utils.dp2px(mContext, 10);
            }else{
                layoutParams.topMargin = Utils.dp2px(mContext, 10);
            }
            helper.itemView.setLayoutParams(layoutParams);

            // Same card filler for both lists; only the label passed in differs by type.
            if("myReward".equals(type)){
                Controller2033Version.getInstance().initHunDunCardData(mContext, helper, item, "我的混沌卡");
            }else{
                Controller2033Version.getInstance().initHunDunCardData(mContext, helper, item, "我的助力");
            }

            final TextView tv_rank_count = (TextView) helper.getView(R.id.tv_rank_count);
            // INVISIBLE instead of GONE keeps the badge's space, so the card layout does not shift
            // when it is cleared.
            if("1".equals(item.newLogo)){
                tv_rank_count.setVisibility(View.VISIBLE);
            }else{
                tv_rank_count.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on each bind, capturing this row's item and holder.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.id);
                    // Defaults to "myAss" and becomes "myReward" only for the reward list,
                    // matching the endpoint this list came from.
                    String relation = "myAss";
                    if("myReward".equals(type)){
                        relation = "myReward";
                    }
                    // The badge and the model are cleared before the server call, so later redraws
                    // keep the badge hidden. on_read's callbacks are empty, so the server result
                    // has no effect on the screen.
                    tv_rank_count.setVisibility(View.INVISIBLE);
                    mList.get(helper.getAdapterPosition()).newLogo = "0";
                    Model2033Version.getInstance().on_read(mContext, item.id, relation, new OkGoCallback() {
                        @Override
                        public void success(String result) throws Exception {

                        }

                        @Override
                        public void error(String code, String message) {

                        }
                    });
                }
            });
        }
    };

}

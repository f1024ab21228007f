package com.obretor.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.allAlertDialog.AlertDialogGroupCircleChangSort;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.controller.Controller221Version;
import com.obretor.event.GroupCircleEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class GroupCircleListActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_my_circle)
    TextView mTvMyCircle;
    @BindView(R.id.tv_read_message)
    TextView mTvReadMessage;

    private AlertDialogGroupCircleChangSort mAlertDialogGroupCircleChangSort;

    /**
     * The circle list page number starts at 1. onRefresh sets it back to 1, and each load-more
     * request increments it before fetching.
     */
    private int pageNo=1;
    /**
     * Sort key sent to circleList. A null or empty key shows the recommended title, "new" shows
     * the latest title, and any other value shows the member-count title.
     */
    private String sortType;
    private List<CircleListBean> mList;

    /**
     * Requests the current sortType and pageNo again, but only reads "module" to show or hide the
     * unread badge. The list data in the response is ignored, and errors are dropped silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent mainActivityEvent) {
        if ("未读消息数量刷新".equals(mainActivityEvent.msg)) {
            Model221Version.getInstance().circleList(mContext, sortType, pageNo, new OkGoCallback() {
                @Override
                public void error(String errorMsg, String errorCode) {
                }

                @Override
                public void success(String data) throws Exception {
                    JSONObject jsonObject=new JSONObject(data);
                    YeWuBaseUtil.getInstance().setMessageTextViewIsVisible(jsonObject.getInt("module"),mTvReadMessage);
                }
            });
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent groupCircleEvent) {
        // Join and exit updates both use position, the row tapped last. It stays -1 until a row is
        // tapped, and the bounds check skips the update if no row was tapped or the list is now
        // shorter.
        if ("joinCircleSuccess".equals(groupCircleEvent.type)) {
            if(mList!=null&&mList.size()>0){
                if(position>=0 && position<mList.size()){
                    // extJoin is a string flag: a join event sets "1" and an exit event sets "0".
                    mList.get(position).extJoin= "1";
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }

        } else if ("exitCircleInformation".equals(groupCircleEvent.type)) {
            if(mList!=null&&mList.size()>0){
                if(position>=0&&position<mList.size()){
                    mList.get(position).extJoin="0";
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }

        }else if("sortJianTouBottom".equals(groupCircleEvent.type)){
            mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_circle_list_sort_bottom), null);
        }
    }

    /**
     * The sort dialog calls this with the chosen key. The title text follows the key, the arrow is
     * set back to the down icon, and the list reloads from page 1.
     */
    private AlertDialogGroupCircleChangSort.ZhanDuiClickListener mZhanDuiClickListener = new AlertDialogGroupCircleChangSort.ZhanDuiClickListener() {
        @Override
        public void zhanDui(String msg) {
            sortType=msg;
            mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_circle_list_sort_bottom), null);
            if(Utils.isNullAndEmpty(sortType)){
                mTvCenter.setText("圈子（推荐）");
            }else if("new".equals(sortType)){
                mTvCenter.setText("圈子（最新）");
            }else{
                mTvCenter.setText("圈子（人数）");
            }
            onRefresh();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_cicrl_list;
    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("圈子（推荐）");
        mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_circle_list_sort_bottom), null);
        // Any dialog still held is cancelled before a new one is built, so only one sort dialog is
        // open at a time. The arrow shows the up icon while the dialog is open.
        mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAlertDialogGroupCircleChangSort!=null){
                    mAlertDialogGroupCircleChangSort.cancle();
                    mAlertDialogGroupCircleChangSort=null;
                }
                mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_circle_list_sort_top), null);
                mAlertDialogGroupCircleChangSort=new AlertDialogGroupCircleChangSort(mContext,sortType);
                mAlertDialogGroupCircleChangSort.setShareClickListener(mZhanDuiClickListener);
                mAlertDialogGroupCircleChangSort.builder().show();
            }
        });
        mTvMyCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mTvMyCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,MyGroupCircleListActivity.class));
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);//判断是否满额填充数据
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {
        // Replaces the adapter data instead of appending to it, so callers set pageNo to 1 first.
        // Both the success path and the error path stop the swipe spinner.
        Model221Version.getInstance().circleList(mContext, sortType, pageNo, new OkGoCallback() {
            @Override
            public void error(String errorMsg, String errorCode) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                YeWuBaseUtil.getInstance().setMessageTextViewIsVisible(jsonObject.getInt("module"),mTvReadMessage);
                mList=new ArrayList<>();
                mList = GsonUtils.getListFromJSON(CircleListBean.class,jsonObject.getJSONObject("data").getJSONArray("dataList").toString());
                mBaseQuickAdapter.setNewData(mList);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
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
    /**
     * Adapter position of the row tapped last, read by the join and exit event handler. A value of
     * -1 means no row has been tapped yet.
     */
    private int position=-1;
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.item_group_circle_list) {
        @Override
        protected void convert(BaseViewHolder helper, CircleListBean item) {
            Controller221Version.getInstance().initGroupCircleData(mContext,helper,item,mBaseQuickAdapter,mList,true,"groupCircleList");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, because rows can shift
                    // after they are bound.
                    position=helper.getAdapterPosition();
                    Controller221Version.getInstance().isJoinCircleGo(mContext,item.id);
                }
            });
        }
    };
    @Override
    public void onLoadMoreRequested() {
        // pageNo is advanced before the request is sent. For example, a first load-more after a
        // refresh asks for page 2.
        pageNo++;
        Model221Version.getInstance().circleList(mContext, sortType, pageNo, new OkGoCallback() {
            @Override
            public void error(String errorMsg, String errorCode) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }

            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject=new JSONObject(data);
                // An empty or missing dataList ends paging with loadMoreEnd. Otherwise the page is
                // appended and another load can be requested.
                if(Utils.dataListNotIsNullAndEmpty(jsonObject)){
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(CircleListBean.class,jsonObject.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                }else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }
        });
    }
}

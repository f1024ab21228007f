/*
 * Shows the user's group circles in three sections: the one they created, the ones they manage,
 * and all the others. The page's RecyclerView is a two-column grid. Its adapter holds the "other"
 * circles and carries a header view, and that header holds two nested RecyclerViews, one for the
 * created circle and one for the managed circles. initData requests page 1 and rebuilds all three
 * lists and their count labels. onLoadMoreRequested requests later pages and appends only to the
 * "other" list. Pull-to-refresh and two EventBus messages reset the page and reload. The header's
 * views are stored only in getHeadView, which initView calls, so initData's callback relies on
 * initView having run first.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.controller.Controller221Version;
import com.obretor.event.GroupCircleEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class MyGroupCircleListActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    RecyclerView mRecyclerView;
    /**
     * Data of mBaseQuickAdapter, the "other" circles. It is replaced on every page-1 load, and
     * later pages are appended through the adapter.
     */
    private List<CircleListBean> mList;
    /**
     * Holds at most one element, parsed from the single data.myCircle object. Like the managed
     * list below, it is handed to the row binder together with its adapter.
     */
    private List<CircleListBean> myCreateCircleList;
    private List<CircleListBean> myManagerCircleList;
    /**
     * The 1-based page sent to myCircle. onRefresh resets it to 1, load-more raises it before each
     * request, and a failed request lowers it again so the same page is asked for next time.
     */
    private int pageNo = 1;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout rl_layout_create_my_circle;
    private LinearLayout ll_layout_manager_circle;
    private TextView tv_my_create_circle;
    private TextView tv_manager_circle;
    private TextView tv_other_circle_count;

    /**
     * The unread-count message zeroes answerNum on each loaded "other" circle and redraws, with no
     * request to the server. It touches neither the created nor the managed lists. The recommend
     * message reloads everything from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event){
        // With the constant on the left, a null event.msg simply matches neither branch.
        if ("未读消息数量刷新".equals(event.msg)){
            if (mList != null && mList.size() > 0){
                for (CircleListBean bean : mList){
                    bean.answerNum = 0;
                }
                mBaseQuickAdapter.notifyDataSetChanged();
            }
        }else if ("refreshRecommendWarmTeacher".equals(event.msg)){
            onRefresh();
        }
    }

    /**
     * Only this event type triggers a full reload from page 1. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent event){
        if ("updateQuestionAndAnswerNum".equals(event.type)){
            onRefresh();
        }
    }


    /**
     * All three adapters share one row layout and pass binding to initGroupCircleData. Each passes
     * its own adapter, its backing list, a flag that is true only for the main grid, and its own
     * tag string.
     */
    private BaseQuickAdapter myCreateCircleAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.item_group_circle_list) {
        @Override
        protected void convert(BaseViewHolder helper, CircleListBean item) {
            Controller221Version.getInstance().initGroupCircleData(mContext,helper,item,myCreateCircleAdapter,myCreateCircleList,
                    false,"myCreateGroupCircle");
        }
    };

    private BaseQuickAdapter myManagerCircleAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.item_group_circle_list) {
        @Override
        protected void convert(BaseViewHolder helper, CircleListBean item) {
            Controller221Version.getInstance().initGroupCircleData(mContext,helper,item,myManagerCircleAdapter,myManagerCircleList,
                    false,"myManagerGroupCircleList");
        }
    };

    /**
     * The adapter of the page's main grid. It holds the "other" circles, and getHeadView supplies
     * its header.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.item_group_circle_list) {
        @Override
        protected void convert(BaseViewHolder helper, CircleListBean item) {
            Controller221Version.getInstance().initGroupCircleData(mContext,helper,item,mBaseQuickAdapter,mList,
                    true,"myGroupCircleList");
        }
    };

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyGroupCircleListActivity.this.finish();
            }
        });
        mTvCenter.setText("我的圈子");
        // Draws the message icon to the right of the title. Tapping the title asks the user to
        // confirm marking messages as read.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_message_icon);
        mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showNormalDialog(mContext, "确认将信息标记已读", "取消",
                        "确认", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                                // On success the posted MainActivityEvent also reaches this
                                // activity's own handler, which zeroes answerNum in mList. On
                                // error nothing changes.
                                Model221Version.getInstance().updateCircleNews(mContext, new OkGoCallback() {
                                    @Override
                                    public void success(String json) throws Exception {
                                        EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                                    }

                                    @Override
                                    public void error(String msg, String code) {

                                    }
                                });
                            }
                            @Override
                            public void close() {
                            }
                        });
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        // Set up before the adapter is attached and before any data arrives, so load-more stays
        // off while the list is shorter than a page.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The header is added before setAdapter. Its label fields must be set before the first
        // fetch's callback writes to them.
        mBaseQuickAdapter.addHeaderView(getHeadView());   //添加头布局
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }


    /**
     * Inflates the header with no parent and stores its labels and containers in fields for
     * initData to update. The create entry opens GroupCircleCreateApplyActivity. The created list
     * is laid out as a vertical linear list and the managed list as a two-column grid.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_my_group_circle_list,null);
        rl_layout_create_my_circle = (RelativeLayout) headView.findViewById(R.id.rl_layout_create_my_circle);
        tv_my_create_circle = (TextView) headView.findViewById(R.id.tv_my_create_circle);
        tv_manager_circle = (TextView) headView.findViewById(R.id.tv_manager_circle);
        tv_other_circle_count = (TextView) headView.findViewById(R.id.tv_other_circle_count);
        ll_layout_manager_circle = (LinearLayout) headView.findViewById(R.id.ll_layout_manager_circle);
        rl_layout_create_my_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,GroupCircleCreateApplyActivity.class));
            }
        });

        RecyclerView myCreateCircle = (RecyclerView) headView.findViewById(R.id.recycler_view_my_create_group_circle);
        RecyclerView myManagerCircle = (RecyclerView) headView.findViewById(R.id.recycler_view_my_manager_group_circle);

        myCreateCircle.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        myCreateCircle.setAdapter(myCreateCircleAdapter);

        myManagerCircle.setLayoutManager(new GridLayoutManager(mContext,2));
        myManagerCircle.setAdapter(myManagerCircleAdapter);
        return headView;
    }

    @Override
    protected void initData() {
        Model221Version.getInstance().myCircle(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                // Example: if data.myCircle is null, the adapter gets an empty list, the label
                // shows 0 and the create entry is shown. Otherwise one bean is parsed, the create
                // entry is hidden, and the label uses the server's data.myCircleNum instead of the
                // list size.
                myCreateCircleList = new ArrayList<>();

                if (jsonObject.getJSONObject("data").isNull("myCircle")){
                    myCreateCircleAdapter.setNewData(new ArrayList<>());
                }else {
                    CircleListBean mCircleListBean = GsonUtils.fromJson(jsonObject.getJSONObject("data").getJSONObject("myCircle").toString(),
                            CircleListBean.class);
                    myCreateCircleList.add(mCircleListBean);
                    myCreateCircleAdapter.setNewData(myCreateCircleList);
                }
                // The list was assigned just above, so this test comes down to size > 0.
                if (myCreateCircleList != null && myCreateCircleList.size() > 0){
                    rl_layout_create_my_circle.setVisibility(View.GONE);
                    tv_my_create_circle.setText("我建立的（" + jsonObject.getJSONObject("data").getString("myCircleNum") + "个）");
                }else {
                    tv_my_create_circle.setText("我建立的（0个）");
                    rl_layout_create_my_circle.setVisibility(View.VISIBLE);
                }

                myManagerCircleList = new ArrayList<>();
                // When mangerList is null or empty, the adapter is not given new data and keeps
                // the rows from the last load. The container is hidden below in that case.
                if (!jsonObject.getJSONObject("data").isNull("mangerList") && jsonObject.getJSONObject("data").
                        getJSONArray("mangerList").length() > 0){
                    myManagerCircleList = GsonUtils.getListFromJSON(CircleListBean.class,jsonObject.getJSONObject("data").
                            getJSONArray("mangerList").toString());
                    myManagerCircleAdapter.setNewData(myManagerCircleList);
                }
                if (myManagerCircleList != null && myManagerCircleList.size() > 0){
                    ll_layout_manager_circle.setVisibility(View.VISIBLE);
                    tv_manager_circle.setText("我管理的（" + jsonObject.getJSONObject("data").getString("mangerNum") + "个）");
                }else {
                    ll_layout_manager_circle.setVisibility(View.GONE);
                }

                mList = new ArrayList<>();
                // A null or empty elseList clears the grid and hides the count label. Otherwise
                // the label shows data.elseNum, the server's total, not the page size.
                if (jsonObject.getJSONObject("data").isNull("elseList") || jsonObject.getJSONObject("data").
                        getJSONArray("elseList").length() <= 0){
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                }else {
                    mList = GsonUtils.getListFromJSON(CircleListBean.class,jsonObject.getJSONObject("data").
                            getJSONArray("elseList").toString());
                    mBaseQuickAdapter.setNewData(mList);
                }
                if (mList != null && mList.size() > 0){
                    tv_other_circle_count.setVisibility(View.VISIBLE);
                    tv_other_circle_count.setText("其他（" + jsonObject.getJSONObject("data").getString("elseNum") + "个）");
                }else {
                    tv_other_circle_count.setVisibility(View.GONE);
                }
                // Refreshing is stopped only after every section has been updated.
                if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void error(String msg, String code) {
                // Skipped once the activity is finishing. Otherwise the grid shows the no-data
                // view, and the lists already loaded stay as they were.
                if (!isFinishing()){
                    mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group_circle_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // initData sends pageNo, so without this reset a refresh after load-more would fetch a
        // later page in place of page 1.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        Model221Version.getInstance().myCircle(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                // Only elseList is read here. The created and managed sections change only on a
                // page-1 load.
                List<CircleListBean> list = GsonUtils.getListFromJSON(CircleListBean.class,jsonObject.getJSONObject("data").
                        getJSONArray("elseList").toString());
                if (list != null && list.size() > 0){
                    mBaseQuickAdapter.addData(list);
                    mBaseQuickAdapter.loadMoreComplete();
                }else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String msg, String code) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}

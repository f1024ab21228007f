/*
 * Shows a paged, vertically scrolling list of feed posts whose content depends on the feed type,
 * tag and circle id passed in the fragment arguments. initView reads those arguments and wires up
 * pull-to-refresh, load-more, and a scroll listener that hides and later restores a bottom bar
 * through EventBus. initData loads page one and replaces the list, while onLoadMoreRequested
 * appends later pages using the date and itemNum kept from the last refresh response. EventBus
 * subscribers trigger refreshes, scroll to the top, or insert a newly published post, with
 * isRefreshFlag and onLoadFlag stopping requests from overlapping.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.DongTaiPingLunListBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2026Version.PublishTalkAddDynamicBean;
import com.obretor.controller.Controller2025Version;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.GroupCircleEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.NetworkUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 树洞动态列表
 */
@BindEventBus
public class TreeHoleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set to false just before an event-triggered refresh and back to true when that request
     * answers, or straight away when offline or for "circle". While it is false, further refresh
     * events are ignored.
     */
    private boolean isRefreshFlag = true;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private int  rl_layout_ping_lun_un_read_height = 0, tag_height = 0;
    private String tagName;
    private String circleId;

    private int recyclerViewDownDy = 0;

    /**
     * True while the bottom bar counts as shown. The scroll listener sets it to false when it
     * posts the hide event, and mRunnable sets it back to true, so the hide event is posted once
     * per scroll gesture rather than on every state change.
     */
    private boolean isFlag = true;
    /**
     * Has no looper argument, so it uses the looper of the thread that builds the fragment. It is
     * used only to delay and cancel mRunnable.
     */
    private Handler mHandler = new Handler() {
    };
    // 停止滚动后重新显示底部栏
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isFlag = true;
            if ("bright".equals(dongTaiType)) {
                EventBus.getDefault().post(new MainActivityEvent("visibleLlLayoutBottom"));
            } else if ("circle".equals(dongTaiType)) {

            }

        }
    };

    /**
     * Backing list handed to the adapter. Each successful non-empty refresh replaces it with a new
     * list, and addDynamic inserts at its front, creating it first if no refresh has filled it
     * yet.
     */
    private List<DongTaiPingLunListBean.DataEntity.DataListEntity> mList;
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_dong_tai) {

        @Override
        protected void convert(BaseViewHolder holder, DongTaiPingLunListBean.DataEntity.DataListEntity item) {
            // Runs on every bind and passes the current mList, so the shared controller gets the
            // list that the latest refresh installed and not an older one.
            Controller2025Version.getInstance().init(mContext, mList, mBaseQuickAdapter, dongTaiType, getChildFragmentManager());
            Controller2025Version.getInstance().loadDongtai(mContext, holder, item, YeWuBaseUtil.getInstance().getUserInfo().id, "treeHole");

            LinearLayout ll_layout_ad = holder.getView(R.id.ll_layout_ad);
            RelativeLayout adLayout = holder.getView(R.id.rl_layout_ad_group);
            // Every row hides its ad block, whatever the item holds.
            ll_layout_ad.setVisibility(View.GONE);
        }
    };
    private int pageNo = 1;
    private String date, dongTaiType = "bright", itemNum;

    /**
     * Leaves circleId out, so initView reads null for it, and that null goes into every list
     * request.
     */
    public static TreeHoleFragment newInstance(String dongTaiType, String tagName) {
        Bundle args = new Bundle();
        args.putString("dongTaiType", dongTaiType);
        args.putString("tagName", tagName);
        TreeHoleFragment fragment = new TreeHoleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static TreeHoleFragment newInstance(String dongTaiType, String tagName, String circleId) {
        Bundle args = new Bundle();
        args.putString("dongTaiType", dongTaiType);
        args.putString("tagName", tagName);
        args.putString("circleId", circleId);
        TreeHoleFragment fragment = new TreeHoleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_super_refresh_layout_list_tree_hole_fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The first match wins. An event whose type equals this fragment's own feed type only updates
     * existing rows. "updateBrightDynamic" reloads page one of a bright feed without checking
     * isRefreshFlag. The two column-entry events remove deleted rows. Example: with dongTaiType
     * "bright", type "bright" calls updateData, and the later branches are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DongTaiUpdateBean bean) {
        if (dongTaiType.equals(bean.type)) {
            Controller2025Version.getInstance().updateData();
        } else if ("bright".equals(dongTaiType) && "updateBrightDynamic".equals(bean.type)) {
            refresh();
        } else if ("bright".equals(dongTaiType) && "brightEnterZhuanLan".equals(bean.type)) {
            Controller2025Version.getInstance().updateDeleteData();
        } else if ("info".equals(dongTaiType) && "infoEnterZhuanLan".equals(bean.type)) {
            Controller2025Version.getInstance().updateDeleteData();
        }
    }

    /**
     * Only the bright feed reacts. The new post is built locally from the event and the current
     * user's profile, with zero praises, but it is added only after the helper lookup succeeds. If
     * that lookup fails, nothing is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDynamic(PublishTalkAddDynamicBean bean) {
        if ("bright".equals(dongTaiType) && "addDynamic".equals(bean.type)) {
            DongTaiPingLunListBean.DataEntity.DataListEntity userDongTai = new DongTaiPingLunListBean.DataEntity.DataListEntity();
            userDongTai.setImg(bean.img);
            userDongTai.setContent(bean.content);
            userDongTai.setStyle(bean.style);
            userDongTai.setId(bean.id);
            userDongTai.setSee(bean.see);
            userDongTai.setNickName(YeWuBaseUtil.getInstance().getUserInfo().nickName);
            userDongTai.setHeadImg(YeWuBaseUtil.getInstance().getUserInfo().headImg);
            userDongTai.setUserBaseId(YeWuBaseUtil.getInstance().getUserInfo().id);
            userDongTai.setPraises(0);
            userDongTai.extPraise = "0";
            Model2_0_14Version.getInstance().isHelper(mContext, YeWuBaseUtil.getInstance().getUserInfo().id, new OkGoCallback() {
                @Override
                public void success(String json) throws JSONException {
                    String isHelper = new JSONObject(json).getJSONObject("data").getString("isHelper");
                    // A value of "1" marks the post as from a helper. Any other string is stored
                    // as "0".
                    if (isHelper.equals("1")) {
                        userDongTai.setIsHelper("1");
                    } else {
                        userDongTai.setIsHelper("0");
                    }
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    // Index 0 puts the user's own post above every loaded item, and setNewData
                    // redraws the list with it.
                    mList.add(0, userDongTai);
                    mBaseQuickAdapter.setNewData(mList);
                }

                @Override
                public void error(String str_error_code, String str_error_msg) {

                }
            });
        }
    }

    /**
     * isRefreshFlag drops refresh requests while one is still waiting for an answer. Leaving it
     * false also makes the success handler scroll the list back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMsg(MainActivityEvent event) {
        if ("allMainFragmentUpdate".equals(event.msg)) {
            if (isRefreshFlag) {
                isRefreshFlag = false;
                refresh();
            }
        } else if (("info".equals(dongTaiType) && "miaoSchool".equals(event.msg)) || ("newMiaoTreeHoleOnRefresh".equals(event.msg) && "bright".equals(dongTaiType))) {
            if (isRefreshFlag) {
                isRefreshFlag = false;
                refresh();
            }
        } else if (("bright".equals(dongTaiType) && "scrollBrightTop".equals(event.msg)) || ("info".equals(dongTaiType) && "scrollInfoTop".equals(event.msg))) {
            // Only scrolls. No data is reloaded.
            mRecyclerView.scrollToPosition(0);

        }
    }

    /**
     * Reacts whatever the feed type is, as long as no event-triggered refresh is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupCircleDynamic(GroupCircleEvent event) {
        if ("circleDynamicOnRefresh".equals(event.type)) {
            if (isRefreshFlag) {
                isRefreshFlag = false;
                refresh();
            }
        }
    }

    @Override
    protected void initView() {
        // When several tags are given, only the first is sent. Example: "cats,dogs" becomes
        // "cats". A null or empty value is kept as it is.
        tagName = getArguments().getString("tagName");
        if (!Utils.isNullAndEmpty(tagName) && tagName.contains(",")) { //多个标签时只取第一个
            tagName = tagName.split(",")[0];
        }
        circleId = getArguments().getString("circleId");

        dongTaiType = getArguments().getString("dongTaiType");
        // Pull-to-refresh is turned off for every feed type except "tagName".
        mSwipeRefreshLayout.setEnabled(false);
        if ("tagName".equals(dongTaiType)) {
            mSwipeRefreshLayout.setEnabled(true);
        }
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                refresh();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Load-more stays off while the first page does not fill the screen, so a short list never
        // requests page two on its own.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)//停止滚动
                {
                    // Restores the bottom bar 800 ms after scrolling stops. Any other state
                    // cancels the pending restore, so starting to scroll again within that time
                    // keeps the bar hidden.
                    mHandler.postDelayed(mRunnable, 800);
                } else {
                    mHandler.removeCallbacks(mRunnable);
                    if (isFlag) {
                        if ("bright".equals(dongTaiType)) {
                            EventBus.getDefault().post(new MainActivityEvent("goneLlLayoutBottom"));
                        }

                        isFlag = false;

                    }
                }
            }
        });

        if ("bright".equals(dongTaiType)) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Returning to page 1 makes the next load-more ask for page 2 again.
     */
    private void refresh() {
        pageNo = 1;
        initData();
    }

    @Override
    protected void initData() {
        // Offline or on the circle feed, the guard is released and the empty view is set before
        // any answer, but the request below is still sent. Clearing date asks for the newest
        // items, and the response then sets date and itemNum for later pages.
        showDialog();
        if (!NetworkUtils.isNetworkAvailable(mContext) || "circle".equals(dongTaiType)) {
            isRefreshFlag = true;
            mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        }
        date = null;

        Model2033Version.getInstance().selectBrightList(mContext, date, itemNum, tagName, dongTaiType, circleId, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                // True only for an event-triggered refresh, which cleared the guard. Example:
                // offline, the branch above has already set isRefreshFlag to true, so scrollToTop
                // is false and the list keeps its position.
                boolean scrollToTop = !isRefreshFlag;
                isRefreshFlag = true;
                if ("bright".equals(dongTaiType)) {
                }
                DongTaiPingLunListBean bean = GsonUtils.fromJson(json, DongTaiPingLunListBean.class);
                // Read before isSuccess is checked, so a failed response still overwrites date and
                // itemNum.
                date = bean.getExtraData().oneTime;
                itemNum = (String) bean.getModule();
                // A failed response or an empty page clears the adapter. A non-empty page becomes
                // a new mList, so rows from older pages are dropped.
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                        mList = new ArrayList<>();

                        mList.addAll(bean.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                    } else {
                        mBaseQuickAdapter.setNewData(new ArrayList());
                    }
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList());
                }
                if (scrollToTop) {
                    mRecyclerView.scrollToPosition(0);
                }
                dismissDialog();
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                // Only the guard and the dialog are reset. The rows already shown stay.
                isRefreshFlag = true;
                dismissDialog();
            }
        });

    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the view, so the @BindView fields are set before
        // initView uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. A second call throws, because the binding has
        // already cleared its target.
        unbinder.unbind();
    }

    /**
     * Stops overlapping load-more requests. Success and failure both set it back to true.
     */
    private boolean onLoadFlag = true;

    @Override
    public void onLoadMoreRequested() {
        if (onLoadFlag) {
            onLoadFlag = false;
            // pageNo goes up before the request is sent, and it steps back if the request fails.
            pageNo++;
            Model2033Version.getInstance().selectBrightList(mContext, date, itemNum, tagName, dongTaiType, circleId, pageNo, new OkGoCallback() {
                @Override
                public void success(String json) throws Exception {
                    DongTaiPingLunListBean bean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                    // An empty page ends paging for this list until a refresh. A non-empty page is
                    // appended and the footer reset.
                    if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                        mBaseQuickAdapter.addData(bean.getData().getDataList());
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                    onLoadFlag = true;
                }

                @Override
                public void error(String errorCode, String errorMsg) {
                    // The adapter shows its retry footer. Retrying asks for the same page again.
                    pageNo--;
                    mBaseQuickAdapter.loadMoreFail();
                    onLoadFlag = true;
                }
            });

        }
    }


    /**
     * 滑动的距离
     */

    public int getScollYDistance(RecyclerView recyclerView) {
        // Estimates the scrolled distance by assuming every row is as tall as the first visible
        // one. Example: position 3, height 200, top -50 gives 3*200 - (-50) = 650. It returns 0
        // when that row has no view.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView != null) {
            int itemHeight = firstVisiableChildView.getHeight();
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
        return 0;
    }

    private void show(RelativeLayout rl) {

    }
}

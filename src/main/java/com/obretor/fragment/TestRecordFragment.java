/*
 * Shows a user's test records as one scrolling list: a header with unfinished tests and the record
 * counts, followed by a paged list of finished records. initData requests page pageNo through
 * Model2025Version.selectUserTestLog, parses the "data" object into mTestReCordListBean, and uses
 * it to fill the header adapter and the main adapter. The header adapter holds either the
 * shortened mHeadList or the whole noLogList, depending on the expand and collapse taps.
 * Pull-to-refresh and a matching EventBus message reset pageNo to 1 and load again. Load-more asks
 * for the next page and appends its logList. getHeadView assigns the header views that initData
 * touches, so it must run before any data arrives.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.TestResult2Activity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.activity.old.EnterpriseTestQuestionActivity;
import com.obretor.bean.bean2025Version.MajorAndInterestTestBean;
import com.obretor.bean.bean2025Version.TestReCordListBean;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.DongHuaCallBack;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.OnVerticalScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implementing RequestLoadMoreListener lets the main adapter call onLoadMoreRequested once
 * initView registers this fragment with setOnLoadMoreListener.
 */
public class TestRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * TestRecordFragment_ViewBinding writes these five fields directly, so they have package
     * access. They are set in onCreateView and are null again after onDestroyView.
     */
    RecyclerView mRecyclerView;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    ImageView mIvImgTiWen;
    ImageView mIvImgToToTop;
    LinearLayout mLlLayoutBottom;
    /**
     * Set to the host activity in initView. The adapters and getHeadView read it, so it must be
     * assigned before the header is inflated or any row is bound.
     */
    private Context mContext;

    /**
     * Holds the logList of the latest first-page load. Later pages go into the adapter through
     * addData.
     */
    private List<MajorAndInterestTestBean> mList;
    /**
     * The shortened list of unfinished tests, with at most three entries. It is rebuilt on every
     * initData, and the collapse tap restores it.
     */
    private List<MajorAndInterestTestBean> mHeadList;
    /**
     * The whole parsed first-page response. The expand tap reads its noLogList long after initData
     * has returned.
     */
    private TestReCordListBean mTestReCordListBean;

    private LinearLayout ll_layout;
    private ImageView iv_img_shou_qi;
    private RelativeLayout rl_layout_yin_ying;
    private TextView tv_no_log;
    private TextView tv_log;
    private View noDataView;
    /**
     * Binds finished records. It uses the same row layout as headAdapter but hides the count and
     * shows both action images.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MajorAndInterestTestBean, BaseViewHolder>(R.layout.item_test_record) {

        @Override
        protected void convert(final BaseViewHolder holder, final MajorAndInterestTestBean item) {

            ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
            // Passes the 8dp corner value after converting it to pixels for this screen's density.
            YeWuBaseUtil.getInstance().loadPic(mContext, item.backImg, iv_img, Utils.dp2px(mContext, 8.0F));
            // In this layout the count view is only filled by headAdapter, so it is hidden for
            // finished records.
            holder.getView(R.id.tv_count).setVisibility(View.GONE);

            final ImageView iv_img_1 = (ImageView) holder.getView(R.id.iv_img_1);
            // Set visible on every bind so the row shows the first action image whatever the
            // layout's default is.
            iv_img_1.setVisibility(View.VISIBLE);
            iv_img_1.setImageResource(R.mipmap.icon_test_record_again_test);
            final ImageView iv_img_2 = (ImageView) holder.getView(R.id.iv_img_2);
            iv_img_2.setImageResource(R.mipmap.icon_test_record_look_report);

            // An empty sclName writes "" so a recycled row never keeps the previous item's title.
            if (!Utils.isNullAndEmpty(item.sclName)) {
                holder.setText(R.id.tv_title, item.sclName);
            } else {
                holder.setText(R.id.tv_title, "");
            }
            if (!Utils.isNullAndEmpty(item.resultTitle)) {
                // The result line is shown only when resultTitle has text; otherwise it is cleared
                // and hidden.
                holder.setText(R.id.tv_result, "测评结果：" + item.resultTitle).setVisible(R.id.tv_result, true);
            } else {
                holder.setText(R.id.tv_result, "").setVisible(R.id.tv_result, false);
            }
            // createDate is read as epoch milliseconds and formatted in the device time zone. For
            // example, 86400000 shows as "1970-01-02 00:00" under UTC. A new formatter is created
            // on each bind.
            holder.setText(R.id.tv_content, "测评时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.createDate)));

            // The item captured here is this bind's item. A recycled row gets a new listener, so a
            // tap opens the record currently shown. The activity starts only after the shrink
            // animation ends.
            iv_img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.viewScaleSmallAnimation(iv_img_1, new DongHuaCallBack() {
                        @Override
                        public void animationEnd() {
                            startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.testId));
                        }
                    });
                }
            });
            // Opens TestResult2Activity with five extras (testId, reportId, summary, backImg and
            // sclName) once the animation callback fires.
            iv_img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.viewScaleSmallAnimation(iv_img_2, new DongHuaCallBack() {
                        @Override
                        public void animationEnd() {
                            startActivity(new Intent(mContext, TestResult2Activity.class)
                                    .putExtra("testId", item.testId).putExtra("reportId", item.reportId)
                                    .putExtra("content", item.summary).putExtra("img", item.backImg)
                                    .putExtra("sclName", item.sclName));
                        }
                    });
                }
            });
        }
    };

    /**
     * Binds unfinished tests in the header. Its data is either mHeadList (at most three) or the
     * whole noLogList after the expand tap.
     */
    private BaseQuickAdapter headAdapter = new BaseQuickAdapter<MajorAndInterestTestBean, BaseViewHolder>(R.layout.item_test_record) {

        @Override
        protected void convert(final BaseViewHolder holder, final MajorAndInterestTestBean item) {

            final ImageView iv_img_2 = (ImageView) holder.getView(R.id.iv_img_2);
            iv_img_2.setImageResource(R.mipmap.icon_test_record_continue_ask);

            ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
            YeWuBaseUtil.getInstance().loadPic(mContext, item.backImg, iv_img, Utils.dp2px(mContext, 8.0F));
            if (!Utils.isNullAndEmpty(item.sclName)) {
                holder.setText(R.id.tv_title, item.sclName);
            } else {
                holder.setText(R.id.tv_title, "");
            }
            if (!Utils.isNullAndEmpty(item.summary)) {
                holder.setText(R.id.tv_content, item.summary);
            } else {
                holder.setText(R.id.tv_content, "");
            }
            // A missing testCount shows "0" rather than an empty field.
            if (!Utils.isNullAndEmpty(item.testCount)) {
                holder.setText(R.id.tv_count, item.testCount);
            } else {
                holder.setText(R.id.tv_count, "0");
            }

            // The last item hides its divider line
            if (holder.getAdapterPosition() == headAdapter.getItemCount() - 1) {
                // getAdapterPosition is compared with this adapter's own count, which has no
                // header rows. With three items, only position 2 loses its divider.
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            }

            // Opens EnterpriseTestQuestionActivity for the same test, passing testId, summary,
            // sclName and backImg after the animation ends.
            iv_img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.viewScaleSmallAnimation(iv_img_2, new DongHuaCallBack() {
                        @Override
                        public void animationEnd() {
                            startActivity(new Intent(mContext, EnterpriseTestQuestionActivity.class)
                                    .putExtra("testId", item.testId).putExtra("content", item.summary)
                                    .putExtra("name", item.sclName).putExtra("img", item.backImg));
                        }
                    });
                }
            });
        }
    };

    public static TestRecordFragment newInstance(String param1) {
        Bundle args = new Bundle();
        TestRecordFragment fragment = new TestRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView uses it to clear the five bound
     * fields.
     */
    Unbinder unbinder;
    /**
     * The page of finished records loaded last. 1 is the first page, and refresh resets it to
     * 1.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        // This layout must contain all five ids that the binding class looks up, or
        // findRequiredViewAsType throws while binding.
        return R.layout.frag_super_refresh_layout_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the superclass has produced the view, so the bound fields are usable
        // only from here on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the five bound fields. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. A fragment that was never registered is not
        // expected here.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs refresh on the UI thread, where it may touch views. Only the one exact
     * message string starts a reload; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        if ("测评记录刷新".equals(event.msg)) {
            refresh();
        }
    }

    @Override
    protected void initView() {
        // Must come first, because getHeadView below inflates with this context.
        mContext = getActivity();
        mIvImgTiWen.setVisibility(View.GONE);
        mLlLayoutBottom.setVisibility(View.VISIBLE);
        // The pull gesture runs refresh, which resets paging to page 1.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                refresh();
            }
        });
        mIvImgToToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });
        // The to-top button appears on any scroll and is set INVISIBLE only on reaching the top,
        // so it keeps its layout space.
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                mIvImgToToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                mIvImgToToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                mIvImgToToTop.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                mIvImgToToTop.setVisibility(View.VISIBLE);
            }
        });
        // Registered here and unregistered in onDestroy. From now on, refresh messages reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The header is added before setAdapter so unfinished tests, counts and the no-data view
        // scroll together with the finished records.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private View getHeadView() {
        // Assigns the header fields used by initData and by the expand and collapse handlers
        // below.
        final View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_test_record, null);
        RecyclerView recycler_view_head = (RecyclerView) headView.findViewById(R.id.recycler_view_head);
        ll_layout = (LinearLayout) headView.findViewById(R.id.ll_layout);
        iv_img_shou_qi = (ImageView) headView.findViewById(R.id.iv_img_shou_qi);
        tv_log = (TextView) headView.findViewById(R.id.tv_log);
        tv_no_log = (TextView) headView.findViewById(R.id.tv_no_log);
        rl_layout_yin_ying = (RelativeLayout) headView.findViewById(R.id.rl_layout_yin_ying);
        // The no-data view sits inside the header, so the empty state appears within the list
        // under the counts.
        noDataView = headView.findViewById(R.id.include_data_null);
        ImageView iv_img_mull = (ImageView) headView.findViewById(R.id.iv_img_mull);
        TextView tv_title_null = (TextView) headView.findViewById(R.id.tv_title_null);
        iv_img_mull.setImageResource(R.mipmap.icon_all_test_img_null);
        tv_title_null.setText("喵，这里什么都没有哦!!");

        recycler_view_head.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler_view_head.setAdapter(headAdapter);
        // Starts visible. initData hides it when there are three or fewer unfinished tests.
        rl_layout_yin_ying.setVisibility(View.VISIBLE);
        // Tapping the shadow expands the full list of unfinished tests
        rl_layout_yin_ying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shadow hides itself before loading the full list. If noLogList is empty, the
                // shadow disappears but the collapse icon stays hidden.
                if (rl_layout_yin_ying.getVisibility() == View.VISIBLE) {
                    rl_layout_yin_ying.setVisibility(View.GONE);
                    if (mTestReCordListBean != null && mTestReCordListBean.noLogList != null
                            && mTestReCordListBean.noLogList.size() > 0) {
                        headAdapter.setNewData(mTestReCordListBean.noLogList);
                        iv_img_shou_qi.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Collapsing goes back to the shortened head list
        iv_img_shou_qi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing needs a non-empty mHeadList. It brings back the shadow so the list
                // can be expanded again.
                if (mHeadList != null && mHeadList.size() > 0) {
                    headAdapter.setNewData(mHeadList);
                    iv_img_shou_qi.setVisibility(View.GONE);
                    rl_layout_yin_ying.setVisibility(View.VISIBLE);
                }
            }
        });
        return headView;
    }

    @Override
    protected void initData() {
        // Each success path and the error path dismisses this dialog.
        showDialog();
        // A fresh load starts collapsed, so the collapse icon is hidden until the user expands
        // again.
        iv_img_shou_qi.setVisibility(View.GONE);
        // Requests page pageNo; when called from refresh this is page 1.
        Model2025Version.getInstance().selectUserTestLog(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String returnJason) throws Exception {
                JSONObject mJSONObject = new JSONObject(returnJason);
                // The check tests the text of the data object, so an empty object "{}" still
                // passes. getJSONObject throws JSONException when "data" is absent or is not an
                // object, and the exception leaves success through its throws clause.
                if (!Utils.isNullAndEmpty(mJSONObject.getJSONObject("data").toString())) {
                    noDataView.setVisibility(View.GONE);
                    mTestReCordListBean = GsonUtils.fromJson(mJSONObject.getJSONObject("data").toString(), TestReCordListBean.class);
                    // The counts come from noLogCount and logCount, not from the sizes of the
                    // lists.
                    tv_no_log.setText("未完成：" + mTestReCordListBean.noLogCount + "条");
                    tv_log.setText("已完成：" + mTestReCordListBean.logCount + "条");
                    // This first pass is refined by the two blocks below. For example, with 2
                    // unfinished and 0 finished records, ll_layout is hidden here and shown again
                    // below, tv_log stays gone and noDataView stays visible.
                    if (mTestReCordListBean.noLogList != null && mTestReCordListBean.noLogList.size() > 0
                            && mTestReCordListBean.logList != null && mTestReCordListBean.logList.size() > 0) {
                        ll_layout.setVisibility(View.VISIBLE);
                        tv_log.setVisibility(View.VISIBLE);
                    } else {
                        ll_layout.setVisibility(View.GONE);
                        tv_log.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    // A new list on each load, so the collapse tap restores the latest shortened
                    // list.
                    mHeadList = new ArrayList<>();
                    if (mTestReCordListBean.noLogList != null && mTestReCordListBean.noLogList.size() > 0) {
                        ll_layout.setVisibility(View.VISIBLE);
                        // More than three unfinished tests: show only the first three under the shadow
                        if (mTestReCordListBean.noLogList.size() > 3) {
                            rl_layout_yin_ying.setVisibility(View.VISIBLE);
                            // With 5 unfinished tests, mHeadList takes indices 0 to 2 and the
                            // shadow stays, so tapping it shows all 5.
                            for (int i = 0; i < 3; i++) {
                                mHeadList.add(mTestReCordListBean.noLogList.get(i));
                            }
                        } else {
                            rl_layout_yin_ying.setVisibility(View.GONE);
                            // Three or fewer fit without the shadow, so no expand option is
                            // offered.
                            mHeadList.addAll(mTestReCordListBean.noLogList);
                        }
                        // The adapter receives mHeadList itself, and collapse later passes the
                        // same reference back.
                        headAdapter.setNewData(mHeadList);
                    } else {
                        ll_layout.setVisibility(View.GONE);
                    }
                    if (mTestReCordListBean.logList != null && mTestReCordListBean.logList.size() > 0) {
                        tv_log.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        mList = new ArrayList<>();
                        // logList replaces mList, and setNewData swaps out the adapter's rows,
                        // including any pages appended earlier.
                        mList = mTestReCordListBean.logList;
                        mBaseQuickAdapter.setNewData(mList);
                    } else {
                        tv_log.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // An empty data string leaves both sections hidden and shows only the empty
                    // state.
                    ll_layout.setVisibility(View.GONE);
                    tv_log.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
                dismissDialog();
            }

            @Override
            public void error(String showToast, String toast) {
                // On failure the same empty state is shown. The adapters and mTestReCordListBean
                // keep their previous contents.
                ll_layout.setVisibility(View.GONE);
                tv_log.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                dismissDialog();
            }
        });
    }

    private void refresh() {
        // Reset before loading, so the next load-more asks for page 2.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Increased before the request and rolled back on error. For example, pageNo 1 becomes 2
        // for the request; a failure returns it to 1, so the retry asks for page 2 again.
        pageNo += 1;
        Model2025Version.getInstance().selectUserTestLog(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String returnJason) throws Exception {
                JSONObject mJSONObject = new JSONObject(returnJason);
                // A non-empty logList is appended and load-more is re-armed; an empty one calls
                // loadMoreEnd so no further pages are requested. Only logList is read from later
                // pages, while counts and unfinished tests come from page 1.
                if (mJSONObject.getJSONObject("data").getJSONArray("logList") != null
                        && mJSONObject.getJSONObject("data").getJSONArray("logList").length() > 0) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(MajorAndInterestTestBean.class, mJSONObject.getJSONObject("data")
                            .getJSONArray("logList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String showToast, String toast) {
                // Undoes the increment so a retry requests the same page.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}

/*
 * Shows a combined search page: a single header row with recommended warm teachers, hot tags and
 * reward cards, followed by a paged list of posts. A search starts when an AllSearchEvent of type
 * "updateComprehensiveSearch" arrives. onRefresh resets paging, and getData loads page one of the
 * posts. Only inside that success callback does it request the header sections, so the header and
 * the empty view settle after both replies. onLoadMoreRequested fetches later post pages with the
 * page number and the oneTime value kept from the first page, and the header's "more" links post
 * ComprehensiveSearchEvent messages on the default EventBus.
 */
package com.obretor.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.ComprehensiveSearchEvent;
import com.obretor.bean.DongTaiPingLunListBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.bean.bean2033Version.ComprehensiveSearchBean;
import com.obretor.bean.bean2033Version.HunDunListBean;
import com.obretor.controller.Controller2025Version;
import com.obretor.controller.Controller2033Version;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as both the pull-to-refresh listener and the adapter's load-more listener; initView wires
 * both.
 */
public class AllSearchComprehensiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from extraData.oneTime of the first-page response and sent with every later page
     * request; onRefresh clears it to null so a new search starts without one.
     */
    private String oneTime;
    /**
     * Posts of the current search, replaced by a new list on each successful first-page load. Its
     * emptiness decides the posts section's visibility and, together with the three header lists,
     * whether the empty view shows.
     */
    private List<DongTaiPingLunListBean.DataEntity.DataListEntity> mList;
    /**
     * 1-based page index of the post list. onRefresh sets it to 1, and onLoadMoreRequested
     * increments it before requesting and decrements it on error, e.g. 1 → 2 fails → back to 1 →
     * the next attempt asks for 2 again.
     */
    private int pageNo = 1;
    /**
     * Read from the "type" argument in initView and passed to Controller2025Version on each bind.
     */
    private String type;
    /**
     * Current search text, set only by onAllSearchEvent; null until the first event arrives.
     */
    private String search;
    /**
     * Header section lists. getData swaps them for empty lists before its requests and fills them
     * from the comprehensive search response, and each header section is shown only while its list
     * is non-empty.
     */
    private List<HunDunListBean> mRewardListList;
    private List<ComprehensiveSearchBean.TagListEntity> mTagListEntityList;
    private List<ComprehensiveSearchBean.UserListEntity> mUserListEntityList;
    /**
     * Post adapter using item_dong_tai. Every bind re-initialises the shared Controller2025Version
     * instance with this fragment's list, adapter, type and child fragment manager before
     * loadDongtai draws the item, so the instance holds this fragment's state when the row is
     * drawn.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_dong_tai) {
        @Override
        protected void convert(BaseViewHolder holder, DongTaiPingLunListBean.DataEntity.DataListEntity item) {
            Controller2025Version.getInstance().init(mContext, mList, mBaseQuickAdapter, type, getChildFragmentManager());
            Controller2025Version.getInstance().loadDongtai(mContext, holder, item, userId, "treeHole");
        }
    };

    /**
     * Empty-result view found inside the header layout in getHeadView and toggled by getData's
     * callbacks; being part of the header, it sits above any list rows.
     */
    private View  include_data_null;
    /**
     * Adapter for the single header row. getData gives it a list with one empty string, so convert
     * runs once and ignores the item; each bind reads the four list fields directly, sets section
     * visibility, wires the "more" links and builds fresh child adapters.
     */
    private BaseQuickAdapter headAdapter =
            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_all_searh_comprehensive) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
            NestedRecyclerView gridRecyclerView = helper.getView(R.id.recycler_view_hot_tag);
            RecyclerView warmTeacherRecyclerView = helper.getView(R.id.recycler_view_recommend_warm_teacher);
            RecyclerView recyclerViewGrid = helper.getView(R.id.recycler_view_grid);
            TextView tvMoreWarmTeacher = helper.getView(R.id.tv_more_warm_teacher);
            TextView tvMoreTag = helper.getView(R.id.tv_more_tag);
            TextView tvMore = helper.getView(R.id.tv_more);
            RelativeLayout rlLayoutWarmTeacher = helper.getView(R.id.rl_layout_warm_teacher);
            RelativeLayout rlLayoutTag = helper.getView(R.id.rl_layout_tag);
            RelativeLayout rlLayoutCard = helper.getView(R.id.rl_layout_card);
            RelativeLayout rlLayoutDongTai = helper.getView(R.id.rl_layout_dong_tai);
            // Visibility follows the lists as they are at bind time, so a rebind while getData is
            // loading sees the empty lists it set and hides these sections.
            if (mUserListEntityList != null && mUserListEntityList.size() > 0) {
                rlLayoutWarmTeacher.setVisibility(View.VISIBLE);
            } else {
                rlLayoutWarmTeacher.setVisibility(View.GONE);
            }

            if (mTagListEntityList != null && mTagListEntityList.size() > 0) {
                rlLayoutTag.setVisibility(View.VISIBLE);
            } else {
                rlLayoutTag.setVisibility(View.GONE);
            }

            if (mRewardListList != null && mRewardListList.size() > 0) {
                rlLayoutCard.setVisibility(View.VISIBLE);
            } else {
                rlLayoutCard.setVisibility(View.GONE);
            }

            if (mList != null && mList.size() > 0) {
                rlLayoutDongTai.setVisibility(View.VISIBLE);
            } else {
                rlLayoutDongTai.setVisibility(View.GONE);
            }

            // The "more" links only post a ComprehensiveSearchEvent with a section key and an
            // empty message; what happens next is up to the EventBus subscribers.
            tvMoreWarmTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComprehensiveSearchEvent event = new ComprehensiveSearchEvent("warmTeacher", "");
                    EventBus.getDefault().post(event);
                }
            });
            tvMoreTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComprehensiveSearchEvent event = new ComprehensiveSearchEvent("searchTag", "");
                    EventBus.getDefault().post(event);
                }
            });
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComprehensiveSearchEvent event = new ComprehensiveSearchEvent("hunDunCard", "");
                    EventBus.getDefault().post(event);
                }
            });


            //二部分  推荐暖心老师
            warmTeacherRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // A new child adapter is created on every header bind, so it always shows the list
            // current at that moment.
            BaseQuickAdapter warmTeacherAdapter = new BaseQuickAdapter<ComprehensiveSearchBean.UserListEntity, BaseViewHolder>(R.layout.item_all_search_comprehensive_warm_teacher) {
                @Override
                protected void convert(BaseViewHolder childHelper, ComprehensiveSearchBean.UserListEntity childItem) {
                    CircleImageView imageView = childHelper.getView(R.id.clv_img);
                    TextView tvName = childHelper.getView(R.id.tv_name);
                    //根据路径获取图片并显示在图片控件上
                    YeWuBaseUtil.getInstance().loadPic(childItem.headImg, imageView);
                    // The empty-string concatenation turns the nickname into a String, so a null
                    // nickname displays as the text "null".
                    tvName.setText("" + childItem.nickName);
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, childHelper.itemView, childItem.isHelper, childItem.id);
                }
            };
            warmTeacherRecyclerView.setAdapter(warmTeacherAdapter);
            warmTeacherAdapter.setNewData(mUserListEntityList);


            //一部分 热门标签
            gridRecyclerView.setLayoutManager(new FlowLayoutManager());
            BaseQuickAdapter tagAdapter = new BaseQuickAdapter<ComprehensiveSearchBean.TagListEntity, BaseViewHolder>(R.layout.item_history_tag) {
                @Override
                protected void convert(BaseViewHolder helper2, ComprehensiveSearchBean.TagListEntity item) {

                    TextView textView = helper2.getView(R.id.tv_tag);
                    // Tags are shown wrapped in '#', e.g. the title "sleep" appears as "#sleep#".
                    textView.setText("#" + item.title + "#");
                    //自定义背景色
                    Drawable drawable = YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFF4F4F4", 13);
                    textView.setBackground(drawable);

                    //点击标签进入标签页
                    helper2.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YeWuBaseUtil.getInstance().startLabelTagActivity(mContext, item.title, item.id);
                        }
                    });
                }
            };
            gridRecyclerView.setAdapter(tagAdapter);
            tagAdapter.setNewData(mTagListEntityList);


            //三部分  混沌卡片
            recyclerViewGrid.setLayoutManager(new GridLayoutManager(mContext, 2));
            BaseQuickAdapter rewardAdapter = new BaseQuickAdapter<HunDunListBean, BaseViewHolder>(R.layout.item_hun_dun_reward_list) {
                @Override
                protected void convert(BaseViewHolder childHelper3, HunDunListBean childItem) {
                    Controller2033Version.getInstance().initHunDunCardData(mContext, childHelper3, childItem, "搜索");
                }
            };
            recyclerViewGrid.setAdapter(rewardAdapter);
            rewardAdapter.setNewData(mRewardListList);
        }
    };

    /**
     * The type goes into the arguments Bundle so it is kept when the fragment is re-created;
     * initView reads it back.
     */
    public static AllSearchComprehensiveFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        AllSearchComprehensiveFragment fragment = new AllSearchComprehensiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onCreateView by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_hun_dun_list;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered only in onDestroy, so events can still arrive after
        // onDestroyView has cleared the bound views.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.addHeaderView(getHeadView());
        // Keeps load-more from firing when the first page does not fill the screen.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private View getHeadView() {
        // Inflated without a parent because the adapter attaches it as a header view; it holds the
        // nested vertical list for headAdapter and the empty-result view.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_comprehensive, null);
        RecyclerView recyclerViewHead = headView.findViewById(R.id.recycler_view_head);
        include_data_null=headView.findViewById(R.id.include_data_null);
        recyclerViewHead.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerViewHead.setAdapter(headAdapter);
        return headView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and binding here fills mRecyclerView and
        // mSwipeRefreshLayout through the generated binding class.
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
        Model2033Version.getInstance().selectBrightListBySearch(mContext, search, oneTime, pageNo, new OkGoCallback() {
            @Override
            public void success(String success) throws Exception {
                JSONObject object = new JSONObject(success);
                if (Utils.dataListNotIsNullAndEmpty(object)) {
                    List<DongTaiPingLunListBean.DataEntity.DataListEntity> list = GsonUtils.getListFromJSON(DongTaiPingLunListBean.DataEntity.DataListEntity.class, object.getJSONObject("data").getJSONArray("dataList").toString());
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
     * Delivered on the main thread, so the handler can touch views. Other event types are ignored,
     * and the message of a matching event becomes the new search text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllSearchEvent(AllSearchEvent event) {
        if("updateComprehensiveSearch".equals(event.type)) {
            search = event.msg;
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        oneTime = null;
        getData();
    }

    private void getData() {
        // Replaced before the requests, so a failed header request leaves them empty instead of
        // holding the previous search's data.
        mUserListEntityList = new ArrayList<>();
        mRewardListList = new ArrayList<>();
        mTagListEntityList = new ArrayList<>();
        YeWuBaseUtil.getInstance().Loge("AllSearchComprehensiveFragment="+search);
        // This is null after onDestroyView, yet this method can still run from an event because
        // EventBus stays registered until onDestroy.
        if (mSwipeRefreshLayout != null) {
            // The swipe spinner stops at once; the showDialog dialog acts as the progress
            // indicator until one of the callbacks dismisses it.
            mSwipeRefreshLayout.setRefreshing(false);
        }
        showDialog();
        Model2033Version.getInstance().selectBrightListBySearch(mContext, search, oneTime, pageNo, new OkGoCallback() {

            @Override
            public void success(String success) throws Exception {
                JSONObject object = new JSONObject(success);
                // If extraData or oneTime is missing, org.json throws here, and the exception
                // leaves the callback before the list is updated or the header request is made.
                oneTime = object.getJSONObject("extraData").getString("oneTime");
                mList = new ArrayList<>();
                mList.addAll(GsonUtils.getListFromJSON(DongTaiPingLunListBean.DataEntity.DataListEntity.class, object.getJSONObject("data").getJSONArray("dataList").toString()));
                //更新数据
                mBaseQuickAdapter.setNewData(mList);
                // The header request is chained inside the post-list success so the empty-view
                // decision can see both results; it is never made when the post list fails.
                Model2033Version.getInstance().selectComprehensiveSearch(mContext,search, new OkGoCallback() {
                    @Override
                    public void success(String success) throws Exception {
                        JSONObject object = new JSONObject(success);
                        mUserListEntityList = GsonUtils.getListFromJSON(ComprehensiveSearchBean.UserListEntity.class, object.getJSONObject("data").getJSONArray("userList").toString());
                        mTagListEntityList = GsonUtils.getListFromJSON(ComprehensiveSearchBean.TagListEntity.class, object.getJSONObject("data").getJSONArray("tagList").toString());
                        mRewardListList = GsonUtils.getListFromJSON(HunDunListBean.class, object.getJSONObject("data").getJSONArray("rewardList").toString());
                        List<String> stringList = new ArrayList<>();
                        // One placeholder item makes headAdapter bind its single row, which
                        // rebuilds every section from the fields set just above.
                        stringList.add("");
                        //更新数据
                        headAdapter.setNewData(stringList);

                        // The empty view is hidden if any of the four lists has items; e.g. no
                        // users, no tags, three reward cards and no posts still hides it.
                        if ((mUserListEntityList!=null&&mUserListEntityList.size()>0)
                                ||(mTagListEntityList!=null&&mTagListEntityList.size()>0)
                                ||(mRewardListList!=null&&mRewardListList.size()>0)
                                ||(mList!=null&&mList.size()>0)) {
                            include_data_null.setVisibility(View.GONE);
                        }else {
                            include_data_null.setVisibility(View.VISIBLE);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void error(String code, String msg) {
                        // The header data failed, so only the post list decides whether the empty
                        // view shows.
                        if (mList != null && mList.size() > 0) {
                            include_data_null.setVisibility(View.GONE);
                        } else {
                            include_data_null.setVisibility(View.VISIBLE);
                        }
                        dismissDialog();
                    }
                });

            }

            @Override
            public void error(String code, String msg) {
                // The post request failed, so the list is cleared and the empty view shown without
                // trying the header request; the dialog is still dismissed.
                mBaseQuickAdapter.setNewData(new ArrayList<>());
                include_data_null.setVisibility(View.VISIBLE);
                dismissDialog();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Assigned by AllSearchComprehensiveFragment_ViewBinding from recycler_view and
     * swipe_refresh_layout, and set back to null on unbind.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
}

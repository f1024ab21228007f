/*
 * Shows the recommendation screen of the search page as a list with a single row. That row's
 * layout has four sections: history tags from shared preferences, recommended users, hot tags and
 * a two-column grid of HunDunListBean cards. initData reads the history and fetches the other
 * three lists in one request. On success it gives the outer adapter one placeholder item, so
 * convert builds all four sections in one pass. convert hides each section whose list is null or
 * empty and builds a new inner adapter for every section. An updateHistoryTag event reloads the
 * history and redraws the row.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.ui.HunDunRankActivity;
import com.obretor.bean.ComprehensiveSearchEvent;
import com.obretor.bean.TagBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.bean.bean2033Version.ComprehensiveSearchBean;
import com.obretor.bean.bean2033Version.HunDunListBean;
import com.obretor.controller.Controller2033Version;
import com.obretor.globals.MyApplication;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AllSearchRecommendFragment extends BaseFragment {

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String type;
    /**
     * Holds a single empty string only; its size, not its content, makes the outer adapter draw
     * one row.
     */
    private List<String> mList;


    private List<TagBean> mTagBeanList;//历史标签数据
    private List<ComprehensiveSearchBean.UserListEntity> mUserListEntityList;//推荐暖老师
    private List<ComprehensiveSearchBean.TagListEntity> mTagListEntityList;//热门标签
    private List<HunDunListBean> mRewardListList;//混沌精选

    private View noDataView;

    /**
     * Stores type in the arguments Bundle, and initView reads it back from there.
     */
    public static AllSearchRecommendFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        AllSearchRecommendFragment fragment = new AllSearchRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events arrive for as long as the fragment
        // lives.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter. getList can return null, and convert
     * treats null the same as an empty list by hiding the history section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllSearchEvent(AllSearchEvent event) {
        if ("updateHistoryTag".equals(event.type)) {
            mTagBeanList = getList();
            // Re-runs convert for the single row, which rebuilds every section from the current
            // fields; if the request has not filled mList yet, there is no row to redraw.
            mBaseQuickAdapter.notifyDataSetChanged();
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
        // No refresh listener is set either, so the screen has no pull-to-refresh.
        mSwipeRefreshLayout.setEnabled(false);//禁用后不显示加载动画
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter is a field initializer, so it exists before initView runs.
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
    }

    /**
     * Serializes the list with Gson under file USER_DATE, key all_search_history. A null list is
     * stored as the JSON text "null".
     */
    private void setList(List<TagBean> list) {
        MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "all_search_history", new Gson().toJson(list));
    }

    /**
     * TypeToken keeps the List<TagBean> element type that erasure would lose. Reading the stored
     * text "null" gives back null.
     */
    private List<TagBean> getList() {
        return new Gson().fromJson(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "all_search_history"), new TypeToken<List<TagBean>>() {
        }.getType());
    }

    @Override
    protected void initData() {
        // The first three lists start empty so their sections stay hidden until the response
        // arrives; the history list is replaced right away by getList.
        mTagBeanList = new ArrayList<>();
        mUserListEntityList = new ArrayList<>();
        mRewardListList = new ArrayList<>();
        mTagListEntityList = new ArrayList<>();

        mTagBeanList = getList();

        Model2033Version.getInstance().selectComprehensiveSearch(mContext, null, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                // Each getJSONObject or getJSONArray call throws JSONException if data, userList,
                // tagList or rewardList is missing. The throw then happens before setNewData, so
                // no row is shown.
                JSONObject jsonObjectResult = new JSONObject(response);
                mUserListEntityList = GsonUtils.getListFromJSON(ComprehensiveSearchBean.UserListEntity.class, jsonObjectResult.getJSONObject("data").getJSONArray("userList").toString());
                mTagListEntityList = GsonUtils.getListFromJSON(ComprehensiveSearchBean.TagListEntity.class, jsonObjectResult.getJSONObject("data").getJSONArray("tagList").toString());
                mRewardListList = GsonUtils.getListFromJSON(HunDunListBean.class, jsonObjectResult.getJSONObject("data").getJSONArray("rewardList").toString());

                //只有一个数据是为了显示最外层的布局
                mList = new ArrayList<>();
                // convert never reads this value.
                mList.add("");
                mBaseQuickAdapter.setNewData(mList);
            }

            // Nothing is done here, so the outer adapter keeps no data and no section is drawn.
            @Override
            public void error(String response, String result) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRecyclerView and mSwipeRefreshLayout so the fragment does not keep the destroyed
        // view.
        unbinder.unbind();
    }

    /**
     * The outer adapter. Because its data holds one item, convert runs once per bind or notify and
     * lays out the whole page.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_all_searh_recommend) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_clean = helper.getView(R.id.tv_clean);
            TextView tv_more = helper.getView(R.id.tv_more);

            NestedRecyclerView recycler_view_history_tag = helper.getView(R.id.recycler_view_history_tag);
            NestedRecyclerView recycler_view_hot_tag = helper.getView(R.id.recycler_view_hot_tag);

            RecyclerView recycler_view_recommend_warm_teacher = helper.getView(R.id.recycler_view_recommend_warm_teacher);
            RecyclerView recycler_view_grid = helper.getView(R.id.recycler_view_grid);

            RelativeLayout rl_layout_history = helper.getView(R.id.rl_layout_history);
            RelativeLayout rl_layout_recommend = helper.getView(R.id.rl_layout_recommend);
            RelativeLayout rl_layout_hot = helper.getView(R.id.rl_layout_hot);
            RelativeLayout rl_layout_hun_dun = helper.getView(R.id.rl_layout_hun_dun);

            //历史标签
            if (mTagBeanList != null && mTagBeanList.size() > 0) {
                rl_layout_history.setVisibility(View.VISIBLE);

                tv_clean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores "null", which getList parses back to null. The history section
                        // then stays hidden after later reloads, for example on an
                        // updateHistoryTag event.
                        setList(null);
                        mTagBeanList = null;
                        // Redraws the row so the history section disappears at once.
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                rl_layout_history.setVisibility(View.GONE);
            }

            //推荐更多暖老师
            if (mUserListEntityList != null && mUserListEntityList.size() > 0) {
                rl_layout_recommend.setVisibility(View.VISIBLE);

            } else {
                rl_layout_recommend.setVisibility(View.GONE);
            }

            //热门标签
            if (mTagListEntityList != null && mTagListEntityList.size() > 0) {
                rl_layout_hot.setVisibility(View.VISIBLE);

            } else {
                rl_layout_hot.setVisibility(View.GONE);
            }

            //混沌精选
            if (mRewardListList != null && mRewardListList.size() > 0) {
                rl_layout_hun_dun.setVisibility(View.VISIBLE);

            } else {
                rl_layout_hun_dun.setVisibility(View.GONE);
            }


            //历史标签
            recycler_view_history_tag.setLayoutManager(new FlowLayoutManager());
            BaseQuickAdapter baseQuickAdapter1 = new BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_history_tag) {
                @Override
                protected void convert(BaseViewHolder helper, final TagBean item) {
                    TextView tv_tag = helper.getView(R.id.tv_tag);
                    tv_tag.setText(item.getTitle());
                    tv_tag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFF4F4F4", 13));
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the tag title to whichever EventBus subscriber handles
                            // ComprehensiveSearchEvent with type clickHistoryTag.
                            EventBus.getDefault().post(new ComprehensiveSearchEvent("clickHistoryTag", item.getTitle()));
                        }
                    });
                }
            };
            recycler_view_history_tag.setAdapter(baseQuickAdapter1);
            baseQuickAdapter1.setNewData(mTagBeanList);

            //热门标签
            recycler_view_hot_tag.setLayoutManager(new FlowLayoutManager());
            BaseQuickAdapter baseQuickAdapter2 = new BaseQuickAdapter<ComprehensiveSearchBean.TagListEntity, BaseViewHolder>(R.layout.item_history_tag) {
                @Override
                protected void convert(BaseViewHolder helper, final ComprehensiveSearchBean.TagListEntity item) {
                    TextView tv_tag = helper.getView(R.id.tv_tag);
                    // Wraps the title in hash signs, e.g. title music is shown as #music#.
                    tv_tag.setText("#" + item.title + "#");
                    tv_tag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFF4F4F4", 13));
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //热门标签
                            YeWuBaseUtil.getInstance().startLabelTagActivity(mContext, item.title, item.id);
                        }
                    });
                }
            };
            recycler_view_hot_tag.setAdapter(baseQuickAdapter2);
            baseQuickAdapter2.setNewData(mTagListEntityList);

            //推荐暖老师
            recycler_view_recommend_warm_teacher.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter baseQuickAdapter3 = new BaseQuickAdapter<ComprehensiveSearchBean.UserListEntity, BaseViewHolder>(R.layout.item_all_search_recommend_warm_teacher) {
                @Override
                protected void convert(BaseViewHolder helper, ComprehensiveSearchBean.UserListEntity item) {
                    ImageView iv_img_nuan_tag_recommend_warm_teacher = helper.getView(R.id.iv_img_nuan_tag_recommend_warm_teacher);
                    CircleImageView clv_img_recommend_warm_teacher = helper.getView(R.id.clv_img_recommend_warm_teacher);
                    TextView tv_name_recommend_warm_teacher = helper.getView(R.id.tv_name_recommend_warm_teacher);
                    TextView tv_send_word_recommend_warm_teacher = helper.getView(R.id.tv_send_word_recommend_warm_teacher);

                    YeWuBaseUtil.getInstance().loadPic(item.headImg, clv_img_recommend_warm_teacher);
                    tv_name_recommend_warm_teacher.setText(item.nickName + "");
                    tv_send_word_recommend_warm_teacher.setText(item.sendContent + "");

                    // The badge shows only when isHelper is "1"; examine "1" picks one icon, any
                    // other value picks the other. Both branches set visibility because recycled
                    // rows keep the previous state.
                    if ("1".equals(item.isHelper)) {
                        iv_img_nuan_tag_recommend_warm_teacher.setVisibility(View.VISIBLE);
                        if ("1".equals(item.examine)) {
                            iv_img_nuan_tag_recommend_warm_teacher.setImageResource(R.mipmap.icon_dong_tai_nuan_tag);
                        } else {
                            iv_img_nuan_tag_recommend_warm_teacher.setImageResource(R.mipmap.icon_shi_xi_nuan_tag);
                        }
                    } else {
                        iv_img_nuan_tag_recommend_warm_teacher.setVisibility(View.GONE);
                    }

                    // Handles the item click, passing isHelper and the user id.
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, helper.itemView, item.isHelper, item.id);
                }
            };
            recycler_view_recommend_warm_teacher.setAdapter(baseQuickAdapter3);
            baseQuickAdapter3.setNewData(mUserListEntityList);

            //混沌精选
            recycler_view_grid.setLayoutManager(new GridLayoutManager(mContext, 2));//两列
            BaseQuickAdapter baseQuickAdapter4 = new BaseQuickAdapter<HunDunListBean, BaseViewHolder>(R.layout.item_hun_dun_reward_list) {
                @Override
                protected void convert(BaseViewHolder helper, HunDunListBean item) {
                    // Filling the card is handed to the controller, together with a label for the
                    // screen that shows it.
                    Controller2033Version.getInstance().initHunDunCardData(mContext, helper, item,"搜索");
                }
            };
            recycler_view_grid.setAdapter(baseQuickAdapter4);
            baseQuickAdapter4.setNewData(mRewardListList);

            //跳到混沌榜
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, HunDunRankActivity.class));
                }
            });
        }
    };
}

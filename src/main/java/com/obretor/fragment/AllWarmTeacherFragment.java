/*
 * Shows a paged, pull-to-refresh list of counselors, each row with an avatar, name, count, text,
 * unread badge and follow checkbox. initView connects the refresh and load-more listeners and
 * attaches the adapter. onRefresh, and any MainActivityEvent whose msg names this fragment, reset
 * pageNo to 1 and reload through initData, which replaces the adapter's rows. onLoadMoreRequested
 * advances pageNo, and initMoreData appends the page it gets. Both loads build their request with
 * listRequest, so pageNo is the shared state that decides which page comes back.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.bean.NewAllWarmTeacher;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllWarmTeacherFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Context mContext;
    /**
     * Page number that listRequest sends, starting at 1. onRefresh resets it and
     * onLoadMoreRequested raises it, so it always names the page the current request asks for.
     */
    int pageNo=1;

    /**
     * The list that initData hands to the adapter. A successful refresh with rows replaces it with
     * a new list, and checkbox handlers index into whichever list is current. It stays null until
     * the first non-empty page arrives.
     */
    private List<NewAllWarmTeacher.DataEntity.DataListEntity> mList;

    /**
     * Built once in initView and set as the adapter's empty view when the first page is
     * unsuccessful, missing or has no rows.
     */
    private View noDataView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all_warm_teacher;
    }

    @Override
    protected void initView() {
        // Registration lasts until onDestroy, not onDestroyView, so events can arrive while no
        // view is bound.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this,mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because a reload ends up touching views. Only an event whose msg
     * equals "AllWarmTeacherFragment" triggers a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessage(MainActivityEvent event) {
        if ("AllWarmTeacherFragment".equals(event.msg)) {
            onRefresh();
        }
    }
    /**
     * Sends the current user's id and the target user's id. The same request goes out for both
     * following and unfollowing, so the server decides which one happens. The row has already been
     * updated locally before this call.
     */
    private void attention(String id) {
        PostRequest request = OkGo.<String>post(AllUrl.attentionUserOrNo)
                .tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("userAttentionId", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Binds one row per item. Rows are recycled, so every view that may be hidden or changed is
     * set explicitly on each bind.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewAllWarmTeacher.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_home_page_select_warm){
        @Override
        protected void convert(final BaseViewHolder helper, final NewAllWarmTeacher.DataEntity.DataListEntity item) {
            final CircleImageView ivHead = (CircleImageView) helper.getView(R.id.clv_img);
            CircleImageView ivIsPublic = (CircleImageView) helper.getView(R.id.clv_img_badge);
            ivIsPublic.setVisibility(View.GONE);
            final TextView tvName = (TextView) helper.getView(R.id.tv_name);
            final CheckBox cb_attention = (CheckBox) helper.getView(R.id.cb_attention);
            final TextView tvNum = (TextView) helper.getView(R.id.tv_num);
            final TextView tvContent = (TextView) helper.getView(R.id.content);
            ImageView iv_select = (ImageView) helper.getView(R.id.iv_select);
            iv_select.setVisibility(View.GONE);
            tvName.setText(item.getNickname());
            tvNum.setText("已解忧/"+item.getMailNum());
            if (Utils.isNullAndEmpty(item.getContent())) {
                tvContent.setText("");
            } else {
                tvContent.setText(item.getContent());
            }
            TextView tv_read_count = (TextView) helper.getView(R.id.tv_read_count);
            // The badge shows only for a non-empty value other than "0", and values above 99 are
            // capped. For example, 150 shows as 99+ and 42 shows as 42.
            if (!Utils.isNullAndEmpty(item.getUserNoRead()) && !"0".equals(item.getUserNoRead())) {
                tv_read_count.setVisibility(View.VISIBLE);
                if (Integer.parseInt(item.getUserNoRead())>99) {
                    tv_read_count.setText("99+");
                } else {
                    tv_read_count.setText("" + item.getUserNoRead());
                }
            } else {
                tv_read_count.setVisibility(View.GONE);
            }
            // The listener is cleared before setChecked so that restoring a recycled row's state
            // does not fire the previous row's handler and send a follow request.
            cb_attention.setOnCheckedChangeListener(null);
            cb_attention.setVisibility(View.VISIBLE);
            // Concatenating with an empty string lets this comparison work whatever type
            // getAttention returns. A null value becomes "null" and reads as not followed.
            if ("1".equals(""+item.getAttention())) {
                cb_attention.setChecked(true);
                cb_attention.setText("已关注");
            } else {
                cb_attention.setChecked(false);
                cb_attention.setText("关注");
            }
            cb_attention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The new state is written back into mList at the row's current adapter
                    // position, so a later rebind after scrolling shows the same checkbox state.
                    if (isChecked) {
                        mList.get(helper.getAdapterPosition()).setAttention("1");
                        cb_attention.setText("已关注");
                    } else {
                        mList.get(helper.getAdapterPosition()).setAttention("0");
                        cb_attention.setText("关注");
                    }
                    attention(item.getUserId());
                }
            });
            if (Utils.isNullAndEmpty(item.getHeadImg())) {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(ivHead);
            } else {
                Glide.with(mContext).load(item.getHeadImg()).into(ivHead);
            }

            // Opens the detail screen, passing this row's user id as the "id" extra.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                            .putExtra("id",item.getUserId()));
                }
            });
        }
    };

    @Override
    protected void initData() {
        PostRequest request = listRequest();
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                NewAllWarmTeacher newAllWarmTeacher = new Gson().fromJson(s,NewAllWarmTeacher.class);
                // Only a successful response with rows replaces the data. An unsuccessful or empty
                // response keeps any existing rows and just sets the empty view.
                if (newAllWarmTeacher.isSuccess()) {
                    if (newAllWarmTeacher.getData() != null
                            && newAllWarmTeacher.getData().getDataList() != null
                            && newAllWarmTeacher.getData().getDataList().size() > 0) {
                        mList = new ArrayList<>();
                        mList.addAll(newAllWarmTeacher.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                        // Turns load-more off when page 1 does not fill the screen, so a short
                        // list never asks for page 2.
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        mBaseQuickAdapter.setEmptyView(noDataView);
                    }
                } else {
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                // The spinner stops on both outcomes. The null check covers a response arriving
                // after onDestroyView has cleared the bound fields.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Page pageNo of the list, 10 rows; initData and initMoreData send the same query.
     */
    PostRequest listRequest() {
        // A new request is built on each call, so it reads pageNo at that moment, and callers must
        // set pageNo first.
        return OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectUserAttentionHelper")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("type", "all")
                .params("pageSize", 10);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, and stepped back if the request fails.
        pageNo++;
        initMoreData();
    }

    /**
     * A successful response with rows appends them and lets loading continue. A successful empty
     * page calls loadMoreEnd, which stops further requests. Any failure undoes the increment, so
     * if page 3 fails, pageNo returns to 2 and the next attempt asks for page 3 again.
     */
    private void initMoreData() {
        PostRequest request = listRequest();
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                NewAllWarmTeacher newAllWarmTeacher = new Gson().fromJson(s,NewAllWarmTeacher.class);

                if (newAllWarmTeacher.isSuccess()) {
                    if (newAllWarmTeacher.getData() != null
                            && newAllWarmTeacher.getData().getDataList() != null
                            && newAllWarmTeacher.getData().getDataList().size() > 0) {
                        mBaseQuickAdapter.addData(newAllWarmTeacher.getData().getDataList());
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                } else {
                    pageNo--;
                    mBaseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Set in onCreateView and released in onDestroyView, which sets the bound view fields back to
     * null.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding to the view returned by the superclass fills the @BindView fields.
        View view=super.onCreateView(inflater, container,savedInstanceState);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}

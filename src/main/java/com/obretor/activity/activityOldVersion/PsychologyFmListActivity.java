/*
 * Shows a paged list of FM items fetched by POSTing pageNo to ALL_PSYCHOLOGY_FM_LIST_URL.
 * Pull-to-refresh resets pageNo to 1 and replaces the rows, and load-more raises pageNo and
 * appends the next page, rolling the page back when that request fails. Each row is highlighted
 * when its id equals playId, which comes from shared preferences and is read again in onResume
 * after the activity has been stopped. Tapping a row opens PsychologyFmActivity with that row's
 * id, and the header opens MyCollectFmActivity. The view fields are filled by ButterKnife.bind in
 * onCreate, so initView must run after it.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obretor.R;
import com.obretor.bean.PsychologyFmListBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.MyApplication;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 所有FM列表页
 */
public class PsychologyFmListActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Package-private so the generated binding can assign them during ButterKnife.bind, and null
     * before that call.
     */
    ImageView header_left;
    TextView header_right;
    TextView header_center;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Page sent with the next request: 1 after a refresh, raised by load-more and lowered again
     * when that load-more fails.
     */
    private int pageNo = 1;
    /**
     * Rows of the last non-empty first page; clicked positions are looked up in this list.
     */
    private List<PsychologyFmListBean.DataEntity> mDataEntityList;
    private View noDataView;
    /**
     * Each row shows the title, the anchor nickname after a fixed prefix, and the cover loaded
     * through Glide with the options from Utils.glideLoadApplyZhiJiao.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<PsychologyFmListBean.DataEntity, BaseViewHolder>
            (R.layout.item_psychology_fm_list) {
        @Override
        protected void convert(BaseViewHolder helper, PsychologyFmListBean.DataEntity item) {

            final TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setText(item.getTitle());
            helper.setText(R.id.tv_author, "主播：" + item.getNickname());

            ImageView iv_img = helper.getView(R.id.iv_img);
            ImageView iv_gif_img = helper.getView(R.id.iv_gif_img);
            Glide.with(MyApplication.getInstance()).load(item.getCover()).apply(Utils.glideLoadApplyZhiJiao()).into(iv_img);

            // playId must already be set when rows bind; initView assigns it before the adapter is
            // attached. A row whose id equals it gets the bg_ask_color title and icon_small_pay,
            // and every other row gets all_three and the stop icon.
            if (playId.equals(item.getId())) {
                tv_title.setTextColor(getResources().getColor(R.color.bg_ask_color));
                Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_small_pay).into(iv_gif_img);
            } else {
                tv_title.setTextColor(getResources().getColor(R.color.all_three));
                Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_psycohogy_fm_stop).into(iv_gif_img);
            }
        }
    };

    /**
     * Id of the item marked as playing, or the literal "stop" when the PLAY_GIF preference is not
     * "play".
     */
    private String playId;
    /**
     * Lets onResume tell a return from the background apart from the first resume after onCreate.
     */
    private boolean wasStopped = false;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psychology_fm_list);
        // Must come before initView, which dereferences the bound header, list and refresh views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        header_center.setText("心理FM");
        header_left.setVisibility(View.VISIBLE);
        header_left.setOnClickListener(this);

        header_right.setVisibility(View.VISIBLE);
        header_right.setText("我收藏的");
        header_right.setOnClickListener(this);

        // The constant is on the left, so a null preference value falls through to "stop" instead
        // of throwing.
        if ("play".equals(MyTools.getSharePreStr(this, "PLAY_GIF", "play_gif"))) {
            playId = MyTools.getSharePreStr(this, "PLAY_ID", "play_id");
        } else {
            playId = "stop";
        }

        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //上拉加载
        mBaseQuickAdapter.setOnLoadMoreListener(this);
        // Built once and reused as the adapter's empty view for both an empty page and a failed
        // request.
        noDataView = YeWuBaseUtil.getInstance().noDataView(PsychologyFmListActivity.this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Issues the first request with pageNo still 1.
        getData();

        // position indexes mDataEntityList, which is filled only after a first page with at least
        // one item.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                startActivity(new Intent(PsychologyFmListActivity.this, PsychologyFmActivity.class)
                        .putExtra("id", mDataEntityList.get(position).getId()));

            }
        });
    }

    /**
     * Loads page pageNo and replaces every row with it. The swipe gesture is disabled while the
     * request is issued, and it is enabled again as soon as execute returns, before any response
     * arrives.
     */
    private void getData() {

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);

        OkGo.<String>post(AllUrl.ALL_PSYCHOLOGY_FM_LIST_URL).tag(this).params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        PsychologyFmListBean jsonBean = new Gson().fromJson(body, PsychologyFmListBean.class);
                        // Stops any visible spinner before the result is applied, whatever the
                        // outcome.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (jsonBean.isSuccess()) {
                            if (jsonBean.getData() != null && jsonBean.getData().size() > 0) {

                                // A new list on each first-page load, so a refresh replaces the
                                // old rows instead of appending to them.
                                mDataEntityList = new ArrayList<>();
                                mDataEntityList.addAll(jsonBean.getData());
                                mBaseQuickAdapter.setNewData(mDataEntityList);
                                mRecyclerView.setAdapter(mBaseQuickAdapter);
                                // When the first page does not fill the screen, load-more is
                                // turned off so it is not triggered right away.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // A successful response with null or empty data clears the rows
                                // and shows noDataView.
                                mBaseQuickAdapter.setNewData(new ArrayList<PsychologyFmListBean.DataEntity>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            // An unsuccessful response is handled like an empty one.
                            mBaseQuickAdapter.setNewData(new ArrayList<PsychologyFmListBean.DataEntity>());
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network error the spinner stops and noDataView is set, but any rows
                        // already loaded are kept.
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Read in onResume to decide whether the playing marker must be refreshed.
        wasStopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, when the user starts an item in PsychologyFmActivity and comes back,
        // PLAY_ID now names that item, so its row becomes the highlighted one.
        if (wasStopped) {
            if ("play".equals(MyTools.getSharePreStr(this, "PLAY_GIF", "play_gif"))) {
                playId = MyTools.getSharePreStr(this, "PLAY_ID", "play_id");
            } else {
                playId = "stop";
            }
            // Rebinds all rows so convert checks the new playId again.
            mBaseQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // The left header closes the screen and the right header opens the collected-FM list.
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                startActivity(new Intent(this, MyCollectFmActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 means the next load-more asks for page 2.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo advances before the request and is rolled back if the request fails.
        pageNo++;
        getMoreData();
    }

    /**
     * Appends the next page. An empty page ends load-more, an unsuccessful response marks
     * load-more as failed, and a network error shows noDataView and marks load-more as failed.
     */
    private void getMoreData() {
        // Same spinner and swipe handling as getData, so a refresh gesture cannot start during the
        // request.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.<String>post(AllUrl.ALL_PSYCHOLOGY_FM_LIST_URL).tag(this).params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        PsychologyFmListBean jsonBean = new Gson().fromJson(body, PsychologyFmListBean.class);
                        if (jsonBean.isSuccess()) {
                            if (jsonBean.getData() != null && jsonBean.getData().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.addData(jsonBean.getData());
                                    // Tells the adapter that this page is done, so it can request
                                    // the next one when the user scrolls again.
                                    mBaseQuickAdapter.loadMoreComplete();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    // An empty page means there are no more pages, so load-more
                                    // stops for good.
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // Undoes the increment, so a retry asks for the same page again: a
                            // failed request for page 3 leaves pageNo at 2, and the next load-more
                            // asks for 3.
                            pageNo--;
                            if (mBaseQuickAdapter != null) {
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Same rollback as for an unsuccessful response.
                        pageNo--;
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                            mBaseQuickAdapter.loadMoreFail();
                        }

                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }
}

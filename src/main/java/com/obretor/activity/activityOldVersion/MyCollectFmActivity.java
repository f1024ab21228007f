/*
 * Shows the user's collected FM stations as a paged list with pull-to-refresh and load-more.
 * getData loads page 1 and replaces the rows; getMoreData loads the next page and appends it. Both
 * share pageNo. playId is read from shared preferences when the view is built and again on each
 * resume after a stop. Each row compares its station id with playId to pick its colour and icon.
 * Tapping a row opens PsychologyFmActivity for that station.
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
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFmActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    ImageView header_left;
    TextView header_center;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Server page used by the most recent request; 1 is the first page.
     */
    private int pageNo = 1;
    private List<PsychologyFmListBean.DataEntity> mDataEntityList;
    /**
     * Id of the playing station read from preferences, or "stop" when the stored play state is not
     * "play". convert compares every row's id with this value.
     */
    private String playId = "";
    private View noDataView;

    /**
     * Binds one station row. The row whose id equals playId gets the highlight colour and the
     * playing icon; every other row gets the plain colour and the stopped icon. playId is read at
     * bind time, so a change only shows once the list is rebound, as getData does on resume.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<PsychologyFmListBean.DataEntity, BaseViewHolder>(R.layout.item_psychology_fm_list) {
        @Override
        protected void convert(BaseViewHolder helper, PsychologyFmListBean.DataEntity item) {
            TextView view = helper.getView(R.id.tv_title);
            view.setText(item.getTitle());
            helper.setText(R.id.tv_author, "主播：" + item.getNickname());
            ImageView view1 = helper.getView(R.id.iv_img);
            Glide.with(MyCollectFmActivity.this).load(item.getCover()).into(view1);
            ImageView view3 = helper.getView(R.id.iv_gif_img);
            if (playId.equals(item.getId())) {
                view.setTextColor(getResources().getColor(R.color.bg_ask_color));
                Glide.with(MyCollectFmActivity.this).load(R.mipmap.icon_small_pay).into(view3);
            } else {
                view.setTextColor(getResources().getColor(R.color.all_three));
                Glide.with(MyCollectFmActivity.this).load(R.mipmap.icon_psycohogy_fm_stop).into(view3);
            }
        }
    };
    /**
     * Set in onStop and never cleared. The first onResume after onCreate therefore skips the load
     * that initView has already started, while every resume after the screen has been stopped once
     * reloads.
     */
    private boolean updateFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psychology_fm_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        header_center.setText("我收藏的FM");
        header_left.setVisibility(View.VISIBLE);
        header_left.setOnClickListener(this);

        // Only the stored value "play" makes the stored play id count; any other value falls back
        // to "stop".
        String playGif = MyTools.getSharePreStr(this, "PLAY_GIF", "play_gif");
        if ("play".equals(playGif)) {
            playId = MyTools.getSharePreStr(this, "PLAY_ID", "play_id");
        } else {
            playId = "stop";
        }
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The adapter shows this view whenever its data list is empty, which getData causes on an
        // empty page or an error.
        noDataView = YeWuBaseUtil.getInstance().noDataView(this, R.mipmap.icon_no_data_img, "你还未收藏任何FM哦~");
        mBaseQuickAdapter.setEmptyView(noDataView);
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        getData();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDataEntityList, the list last passed to setNewData in getData.
                // The station id goes to the player screen as the "id" extra.
                startActivity(new Intent(MyCollectFmActivity.this, PsychologyFmActivity.class).putExtra("id", mDataEntityList.get(position).getId()));
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        updateFlag = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (updateFlag) {
            String playGif = MyTools.getSharePreStr(this, "PLAY_GIF", "play_gif");
            if ("play".equals(playGif)) {
                playId = MyTools.getSharePreStr(this, "PLAY_ID", "play_id");
            } else {
                playId = "stop";
            }
            // Reloads from page 1, which replaces the list, so rows already shown are not
            // appended a second time.
            pageNo = 1;
            getData();
        }
    }

    private void getData() {
        Model221Version.getInstance().getMyCollectStation(MyCollectFmActivity.this, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                // Stops the pull-to-refresh spinner after both a refresh and the initial load;
                // when no refresh is running, nothing changes.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                PsychologyFmListBean psychologyFmListBean = new Gson().fromJson(result, PsychologyFmListBean.class);
                // A null or empty data list is shown as an empty list, so the empty view appears.
                // Otherwise the new rows replace whatever was shown; for example, page 1 after a
                // refresh discards pages 2 and 3 that were appended before.
                if (null != psychologyFmListBean.getData() && psychologyFmListBean.getData().size() > 0) {
                    mDataEntityList = new ArrayList<>();
                    mDataEntityList.addAll(psychologyFmListBean.getData());
                    mBaseQuickAdapter.setNewData(mDataEntityList);
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                }
            }

            @Override
            public void error(String code, String result) {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A failed load also empties the list, so a failed refresh shows the empty view
                // instead of the old rows.
                mBaseQuickAdapter.setNewData(new ArrayList<>());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request and lowered again if the request fails.
        pageNo++;
        getMoreData();
    }

    /**
     * A non-empty page is appended and ends this load-more round, so the adapter may ask again. A
     * null or empty page calls loadMoreEnd, which marks the end of the list.
     */
    private void getMoreData() {
        Model221Version.getInstance().getMyCollectStation(MyCollectFmActivity.this, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                PsychologyFmListBean psychologyFmListBean = new Gson().fromJson(result, PsychologyFmListBean.class);
                if (null != psychologyFmListBean.getData() && psychologyFmListBean.getData().size() > 0) {
                    mBaseQuickAdapter.addData(psychologyFmListBean.getData());
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String result) {
                // Example: loading page 3 fails, pageNo drops back to 2, and the next load-more
                // request asks for page 3 again.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}

/*
 * Shows a paged, pull-to-refresh list of videos fetched from the server, with an inline player in
 * each row, and opens a detail screen when a row is tapped. initData starts the fetch of page 1. A
 * refresh resets pageNo and replaces the adapter's whole list, while load-more advances pageNo and
 * appends a page, so pageNo is the only paging state the two paths share. The player that
 * NiceVideoPlayerManager reports as current is released when its row is recycled and again when
 * the activity is destroyed.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.MofaListBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.CompatHomeKeyActivity;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lqr.audio.AudioPlayManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MoFaVideoViewListActivity extends CompatHomeKeyActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 1-based page number sent with every request; onRefresh resets it to 1, and load-more raises
     * it before asking.
     */
    private int pageNo = 1;
    /**
     * Set to the activity in initView; the adapter's Glide calls and new controllers use it, so
     * rows are bound only after initView has run.
     */
    private Context mContext;
    /**
     * Empty-state view that the adapter shows when a refresh returns no rows or a non-success
     * response.
     */
    private View noDataView;

    /**
     * getData replaces it with a new list on each successful non-empty refresh, and that list is
     * handed to setNewData.
     */
    private List<MofaListBean.DataEntity.DataListEntity> mDataList;
    /**
     * convert runs each time a row is bound to an entry, so every binding builds a fresh player
     * controller for that row.
     */
    private BaseQuickAdapter<MofaListBean.DataEntity.DataListEntity, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<MofaListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_video) {
        @Override
        protected void convert(BaseViewHolder helper, final MofaListBean.DataEntity.DataListEntity item) {
            CircleImageView clv_img = (CircleImageView) helper.getView(R.id.clv_img);
            // When the entry has no head image URL, nothing is loaded into the avatar.
            if (item.getHeadImg() != null) {
                Glide.with(mContext).load(item.getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img);
            }
            TextView tv_dian_zan = (TextView) helper.getView(R.id.tv_dian_zan);
            TextView tv_ping_lun_count = (TextView) helper.getView(R.id.tv_ping_lun_count);
            TextView tv_share_count = (TextView) helper.getView(R.id.tv_share_count);
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getNickname());
            tv_title.setText(item.getTitle());
            // Concatenating with an empty string turns each count into text for setText.
            tv_dian_zan.setText(item.getAllPraises() + "");
            tv_ping_lun_count.setText(item.getAnswers() + "");
            tv_share_count.setText(item.getRelays() + "");
            NiceVideoPlayer nice_video_player = (NiceVideoPlayer) helper.getView(R.id.nice_video_player);
            // full screen width with a 16:9 aspect ratio
            ViewGroup.LayoutParams lp = nice_video_player.getLayoutParams();
            lp.width = helper.itemView.getResources().getDisplayMetrics().widthPixels;
            // The cast truncates, so on a 1080-pixel-wide screen 1080 * 9 / 16 = 607.5 gives a
            // 1080 by 607 player.
            lp.height = (int) (lp.width * 9f / 16);
            nice_video_player.setLayoutParams(lp);
            nice_video_player.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
            TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
            controller.setTitle("");
            // The length is set only when a video time is present, and the value from
            // formatTurnSecond is scaled by 1000 as a long, so 90 becomes 90000L.
            if (!Utils.isNullAndEmpty(item.getVideoTime())) {
                controller.setLenght(Utils.formatTurnSecond(item.getVideoTime()) * 1000L);
            }
            nice_video_player.setController(controller);
            // The cover goes into the controller's own image view, so each row's new controller
            // gets its own cover.
            Glide.with(mContext).load(item.getVideoImg()).apply(Utils.glideLoadApplyZhiJiao()).into(controller.imageView());
            // Rows without a video source get no URL set on the player.
            if (item.getVideoSrc() != null) {
                nice_video_player.setUp(item.getVideoSrc(), null);
            }
            // Tapping anywhere on the row opens the detail screen and passes the entry's id under
            // the "id" extra.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getId()));
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        mContext = this;
        // Stops any audio playback held by AudioPlayManager before the video list is set up.
        AudioPlayManager.getInstance().stopPlay();
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderCenter.setText("魔法学院");
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Attaching load-more to this recycler makes the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // release the playing video when its item gets recycled
        mRecyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // Only the player the manager reports as current is released, so recycling other
                // rows leaves playback alone.
                NiceVideoPlayer nice_video_player = ((BaseViewHolder) holder).getView(R.id.nice_video_player);
                if (nice_video_player == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // First load; pageNo is still 1 at this point.
        getData();
    }

    /**
     * Stops the refresh spinner, then posts userId and pageNo to the video list endpoint. On a
     * success with rows it replaces the adapter's whole list; otherwise it shows noDataView.
     */
    private void getData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);

        // getMoreData posts to the same endpoint with the same parameters; the two differ only in
        // what they do with the returned rows.
        OkGo.post(AllUrl.DEBUG + "/fxf_video/getVideoList")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MofaListBean fxfBaseRespString = new Gson().fromJson(s, MofaListBean.class);
                        // The spinner is stopped whatever the response says.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (fxfBaseRespString.isSuccess()) {
                            // A response counts as having rows only when the data, its list and at
                            // least one entry are all present.
                            if (fxfBaseRespString.getData() != null && fxfBaseRespString.getData().getDataList() != null && fxfBaseRespString.getData().getDataList().size() > 0) {
                                mDataList = new ArrayList<>();
                                mDataList.addAll(fxfBaseRespString.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mDataList);
                                // If page 1 does not fill the screen, load-more is switched off,
                                // so a short first page never triggers a request for page 2.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases any video still playing, because the recycler listener covers only rows that
        // get recycled.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mo_fa_video_view_list;
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo advances before the request is sent. It is rolled back when the request fails,
        // but not when it returns no rows.
        pageNo++;
        getMoreData();
    }

    /**
     * Appends page pageNo to the adapter and reports how the load ended: loadMoreComplete after
     * rows, loadMoreEnd for an empty page, and loadMoreFail after a non-success response or an
     * error. With pages 1 and 2 shown, pageNo is 3 during the request. A failure sets it back to
     * 2, so the next load-more asks for page 3 again.
     */
    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);

        OkGo.post(AllUrl.DEBUG + "/fxf_video/getVideoList")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MofaListBean fxfBaseRespString = new Gson().fromJson(s, MofaListBean.class);
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (fxfBaseRespString.isSuccess()) {
                            if (fxfBaseRespString.getData() != null && fxfBaseRespString.getData().getDataList() != null && fxfBaseRespString.getData().getDataList().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.addData(fxfBaseRespString.getData().getDataList());
                                    mBaseQuickAdapter.loadMoreComplete();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    // loadMoreEnd marks the list as finished, so the adapter stops
                                    // requesting further pages.
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            if (mBaseQuickAdapter != null) {
                                // A non-success response puts the adapter into its load-more
                                // failure state, and pageNo steps back so a retry asks for the same page.
                                pageNo--;
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mBaseQuickAdapter != null) {
                            pageNo--;
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });

        mSwipeRefreshLayout.setEnabled(true);
    }
}

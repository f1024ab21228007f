/*
 * Shows a paged list of forwarded letters and opens a letter's detail screen when a row is tapped.
 * initView sets up pull-to-refresh, load-more and the adapter; initData loads page pageNo and
 * replaces the rows; onLoadMoreRequested appends later pages. The fields pageNo and position are
 * shared between these paths: pageNo tracks the last page asked for, and position remembers the
 * row last opened so that a later MainActivityEvent can remove it. The EventBus subscription
 * begins in initView and ends in onDestroy.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.NewLetterDetailActivity;
import com.obretor.bean.bean2120Version.ForwardLetterBean;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the adapter's load-more listener, so scrolling to the end of the list calls
 * onLoadMoreRequested.
 */
public class ForwardLetterFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;
    /**
     * Holds the letters from the most recent first-page load; each load replaces it with a new
     * list.
     */
    private List<ForwardLetterBean> mList;
    /**
     * One-based page counter: refresh sets it to 1, load-more adds one before its request, and a
     * failed load-more takes the one back off.
     */
    private int pageNo = 1;

    /**
     * Adapter position of the row last opened; it stays -1 until a row is tapped.
     */
    private int position = -1;

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static ForwardLetterFragment newInstance(String param1) {
        Bundle args = new Bundle();
        ForwardLetterFragment fragment = new ForwardLetterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_super_refresh_layout_list;
    }

    /**
     * Runs on the main thread because it changes adapter rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        // On this message the row at the stored position, the letter last opened, is dropped from
        // the list.
        if ("takeMailUpdateNum".equals(event.msg)) {
            mBaseQuickAdapter.remove(position);
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // A pull gesture on the layout calls refresh, which reloads from page 1.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                refresh();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not trigger a second request on its own.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // Shown by the adapter in place of rows whenever its data is empty.
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    /**
     * Binds one ForwardLetterBean to each item_forward_letter row; the turn* fields fill the
     * forwarder header and the write* fields fill the sender line.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<ForwardLetterBean, BaseViewHolder>(R.layout.item_forward_letter) {
        @Override
        protected void convert(BaseViewHolder mainViewHolder, final ForwardLetterBean mainListData) {

            CircleImageView mClvImgWarmTeacher = mainViewHolder.getView(R.id.clv_img_warm_teacher);
            TextView mTvNameWarmTeacher = mainViewHolder.getView(R.id.tv_name_warm_teacher);

            YeWuBaseUtil.getInstance().loadPic(mainListData.turnHeadImg, mClvImgWarmTeacher);
            mTvNameWarmTeacher.setText(mainListData.turnName);

            TextView mTvBgColor = mainViewHolder.getView(R.id.tv_bg_color);
            TextView mTvTitle = mainViewHolder.getView(R.id.tv_title);
            TextView mTvData = mainViewHolder.getView(R.id.tv_date);
            TextView mTvContent = mainViewHolder.getView(R.id.tv_content);
            TextView mTvNameContent = mainViewHolder.getView(R.id.tv_name_content);
            TextView mTvName = mainViewHolder.getView(R.id.tv_name);
            ImageView mIvImgBg = mainViewHolder.getView(R.id.iv_img_bg);
            ImageView mIvJiaJi = mainViewHolder.getView(R.id.iv_img_jia_ji);
            ImageView mIvImg = mainViewHolder.getView(R.id.iv_img);
            ImageView mIvImgNew = mainViewHolder.getView(R.id.iv_img_mi_mail_new_mail);
            CircleImageView mClvImg = mainViewHolder.getView(R.id.clv_img);

            mTvNameContent.setVisibility(View.VISIBLE);
            mTvName.setText("寄信人：");
            // Each branch sets visibility in both directions, because a recycled holder keeps
            // whatever the previous row left on it.
            if ("0".equals(mainListData.state)) {
                mIvImgNew.setVisibility(View.VISIBLE);
            } else {
                mIvImgNew.setVisibility(View.GONE);
            }
            // Only urgent "1" shows the tinted strip and the urgent icon. Otherwise the icon is
            // INVISIBLE and keeps its space, while the strip is GONE.
            if ("1".equals(mainListData.urgent)) {
                mTvBgColor.setVisibility(View.VISIBLE);
                mIvJiaJi.setVisibility(View.VISIBLE);
                mTvBgColor.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "50f3bbb5", 5));
            } else {
                mIvJiaJi.setVisibility(View.INVISIBLE);
                mTvBgColor.setVisibility(View.GONE);
            }
            // Concatenation turns see into text before the comparison, so a null value becomes
            // "null" and takes the named branch.
            if ("0".equals("" + mainListData.see)) {//匿名 默认头像
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, mClvImg);
                mTvNameContent.setText("匿名用户");
            } else {
                Glide.with(mContext)
                        .load(mainListData.writeHeadImg)
                        .into(mClvImg);
                mTvNameContent.setText("" + mainListData.writeName);
            }
            // With no stamp URL the image view is cleared, so a recycled row does not show the
            // previous row's stamp. A failed load shows the default stamp instead.
            if (!Utils.isNullAndEmpty(mainListData.stampImg)) {
                Glide.with(mContext).load(mainListData.stampImg)
                        .apply(new RequestOptions()
                                .error(R.mipmap.mo_ren_you_piao)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(mIvImg);
            } else {
                Glide.with(mContext).clear(mIvImg);
            }
            if (!Utils.isNullAndEmpty(mainListData.envelopeImg)) {
                Glide.with(mContext).load(mainListData.envelopeImg)
                        .apply(new RequestOptions()
                                .error(R.mipmap.icon_letter_bg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(mIvImgBg);
            } else {
                Glide.with(mContext).clear(mIvImgBg);
            }
            mTvContent.setText(mainListData.content);
            mTvTitle.setText("" + mainListData.title);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            // writeDate is turned into a Date and printed with two-digit month and day, for
            // example 2024.03.07.
            mTvData.setText(sdf.format(new Date(mainListData.writeDate)));

            mainViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A letter already received ("1") only shows a toast; position stays unchanged
                    // and no screen opens.
                    if ("1".equals(mainListData.receive)) {
                        Utils.showToast(mContext, "该信件已被领取了");
                        return;
                    }

                    // Reads the position at click time, not at bind time, so rows inserted or
                    // removed since binding are taken into account.
                    position = mainViewHolder.getAdapterPosition();

                    startActivity(new Intent(mContext, NewLetterDetailActivity.class)
                            .putExtra("id", mainListData.mailId));
                }
            });
        }
    };

    @Override
    protected void initData() {
        // Asks for page pageNo and replaces every row with data.dataList from the response. A
        // refresh therefore replaces rows rather than appending to them.
        Model2120Version.getInstance().selectMailTurnByUserId(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                mList = new ArrayList<>();
                JSONObject object = new JSONObject(result);
                String dataList = object.getJSONObject("data").getJSONArray("dataList").toString();
                mList = GsonUtils.getListFromJSON(ForwardLetterBean.class, dataList);
                mBaseQuickAdapter.setNewData(mList);
            }

            @Override
            public void error(String error, String exception) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Resets the page counter before reloading, so a later load-more asks for page 2.
     */
    private void refresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter moves forward before the request, so the callbacks already see the new page
        // number.
        pageNo++;
        Model2120Version.getInstance().selectMailTurnByUserId(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                // A non-empty page is appended, and load-more is marked complete so it can fire
                // again. An empty page ends load-more and pageNo keeps the number of that empty
                // page.
                if (Utils.dataListNotIsNullAndEmpty(object)) {
                    String dataList = object.getJSONObject("data").getJSONArray("dataList").toString();
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(ForwardLetterBean.class, dataList));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String error, String exception) {
                // Going back one page means a retry asks for the same page again; loadMoreFail
                // lets the user retry.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}

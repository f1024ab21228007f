/*
 * Shows goods that can be exchanged for beans in a two-column staggered grid, with
 * swipe-to-refresh and load-more paging. initData loads page pageNo and replaces the adapter's
 * data, onRefresh resets to page 1 before calling it, and onLoadMoreRequested fetches the next
 * page and appends it. Each card's button text and click target depend on isHelper: "1" opens the
 * goods detail, and any other value opens the screen for becoming a helper. When a become-helper
 * success event arrives, the status is checked with the server; if it is confirmed, it is saved,
 * isHelper is set and the list reloads.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.obretor.activity.activityOldVersion.GoodsDetilsActivity;
import com.obretor.activity.activityOldVersion.IThinkBecomeWarmTeacherActivity;
import com.obretor.bean.BeansCanExchangeGoods;
import com.obretor.event.BecomeWarmTeacherSuccessEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class NewExclusiveGiftFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private List<BeansCanExchangeGoods> mList = new ArrayList<>();
    private int pageNo = 1;
    /**
     * convert reads isHelper each time a card is bound, so a change shows only after the cards are
     * bound again, as onRefresh causes.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<BeansCanExchangeGoods, BaseViewHolder>(R.layout.item_new_spend_bean) {
        @Override
        protected void convert(BaseViewHolder helper, BeansCanExchangeGoods item) {
            LinearLayout mLinLayout = helper.getView(R.id.ll_layout_gift);
            RelativeLayout mReLayout = helper.getView(R.id.rl_layout_content_detail);
            ImageView mImageView = helper.getView(R.id.iv_img);
            TextView mTvExchange = helper.getView(R.id.tv_exchange);
            TextView mTvTitle = helper.getView(R.id.tv_title);
            TextView mTvVanBeanNum = helper.getView(R.id.tv_van_bean_num);
            if ("1".equals(isHelper)){
                mTvExchange.setText("兑换");
            }else{
                mTvExchange.setText("成为暖心师");
            }

            mTvTitle.setText(item.name + "");
            mTvVanBeanNum.setText(item.beans + "凡豆");

            LinearLayout.LayoutParams laMLinLayout = (LinearLayout.LayoutParams) mLinLayout.getLayoutParams();
            LinearLayout.LayoutParams laMImageView = (LinearLayout.LayoutParams) mImageView.getLayoutParams();

            // Each card gets a 5dp margin on the left and on the right, so neighbouring cards sit
            // 10dp apart.
            laMLinLayout.leftMargin = Utils.dp2px(mContext, 5);
            laMLinLayout.rightMargin = Utils.dp2px(mContext, 5);

            // 瀑布流：偶数位置图片矮，奇数位置图片高
            if ((helper.getAdapterPosition() & 1) == 0) {
                laMImageView.height = Utils.dp2px(mContext, 150);
            } else {
                laMImageView.height = Utils.dp2px(mContext, 230);
            }

            mLinLayout.setLayoutParams(laMLinLayout);
            mImageView.setLayoutParams(laMImageView);
            mReLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 0, 0, 0, 0, 6, 6, 6, 6));

            // Only the string splitSigelString returns from imgs is loaded; a null or empty imgs
            // shows the default picture.
            if (!Utils.isNullAndEmpty(item.imgs)) {
                YeWuBaseUtil.getInstance().loadPic(mContext,
                        Utils.splitSigelString(item.imgs),
                        mImageView, 6, false, false, true, true);
            } else {
                YeWuBaseUtil.getInstance().loadPic(mContext,
                        R.mipmap.mo_ren_pic,
                        mImageView, 6, false, false, true, true);
            }
            mTvExchange.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFDF187", 12));
            // Tapping the image opens the picture viewer with the full imgs value instead of the
            // card's own click target.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, item.imgs);
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(isHelper)){
                        //已是暖心师 点击直接进入商品详情  兑换商品
                        startActivity(new Intent(mContext, GoodsDetilsActivity.class)
                                .putExtra("goodsId", item.getId()));
                    }else{
                        //非暖心师 点击先进入成为暖心师界面
                        startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class));

                    }

                }
            });
        }
    };

    /**
     * 成为暖心师成功的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BecomeWarmTeacherSuccessEvent b) {
        // Events with any other msg are ignored.
        if ("becomeWarmTeacherSuccess".equals(b.msg)) {
            //重新请求接口获取当前用户是否暖心师
            Model2_0_14Version.getInstance().isHelper(mContext, YeWuBaseUtil.getInstance().getUserInfo().id
                    , new OkGoCallback() {
                        @Override
                        public void success(String o) throws Exception {
                            JSONObject jsonObject = new JSONObject(o);
                            String isHelper = jsonObject.getJSONObject("data").getString("isHelper");
                            // Only a confirmed "1" changes anything. Any other value, or an error,
                            // leaves the stored preference, isHelper and the list unchanged.
                            if ("1".equals(isHelper)) {
                                //更新 sharepreferences
                                MyTools.putSharePre(mContext, "USER_DATE", "user_isHelper", "1");
                                NewExclusiveGiftFragment.this.isHelper = "1";
                                // Reloading from page 1 rebinds every card, so the button text and
                                // click target switch to the helper case.
                                onRefresh();
                            }
                        }

                        @Override
                        public void error(String code, String msg) {

                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_spend_bean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills mRecyclerView and mSwipeRefreshLayout from the inflated view; the Unbinder is kept
        // so that onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Two vertical columns combined with the alternating image heights give the staggered
        // layout.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Load more stays off while the first page does not fill the screen.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {
        // The adapter's contents are always replaced with the fetched page, so this path is for
        // page 1; later pages come through onLoadMoreRequested.
        mList = new ArrayList<>();
        AllModel.getInstance().viewBeansGoods(mContext, "1", pageNo, new OkGoCallback() {
            @Override
            public void success(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                mList = GsonUtils.getListFromJSON(BeansCanExchangeGoods.class,
                        jsonObject.getJSONArray("data").toString());
                mBaseQuickAdapter.setNewData(mList);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void error(String code, String msg) {
                // On failure the list is emptied, which brings up the empty view set in initView.
                mBaseQuickAdapter.setNewData(new ArrayList<BeansCanExchangeGoods>());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 1 this asks for page 2. Success appends the items and allows another
        // load, a reply that fails the data check ends loading, and an error sets pageNo back to 1
        // so a retry asks for page 2 again.
        pageNo++;

        AllModel.getInstance().viewBeansGoods(mContext, "1", pageNo, new OkGoCallback() {
            @Override
            public void success(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(BeansCanExchangeGoods.class,
                            jsonObject.getJSONArray("data").toString()));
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
}

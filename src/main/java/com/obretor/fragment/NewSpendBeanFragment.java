/*
 * Shows a two-column staggered grid of goods that can be exchanged for beans, loaded page by page
 * through AllModel.viewBeansGoods. initView connects swipe-to-refresh and load-more to the
 * adapter. initData fetches the page held in pageNo and replaces the adapter's data. onRefresh
 * resets pageNo to 1 before calling initData, while onLoadMoreRequested advances pageNo and
 * appends the next page. The anonymous adapter's convert lays out each cell and opens the goods
 * detail screen on tap. mRecyclerView and mSwipeRefreshLayout are assigned by the ButterKnife
 * binding made in onCreateView and cleared in onDestroyView.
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
import com.obretor.bean.BeansCanExchangeGoods;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewSpendBeanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Holds the binding returned by ButterKnife.bind so onDestroyView can release the two view
     * fields.
     */
    Unbinder unbinder;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Replaced as a whole by each initData response and handed to the adapter with setNewData;
     * load-more pages go to the adapter through addData instead.
     */
    private List<BeansCanExchangeGoods> mList = new ArrayList<>();
    /**
     * Each cell uses item_new_spend_bean; convert runs every time a cell is bound or rebound to an
     * item.
     */
    private BaseQuickAdapter<BeansCanExchangeGoods,BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<BeansCanExchangeGoods, BaseViewHolder>(R.layout.item_new_spend_bean){
        @Override
        protected void convert(BaseViewHolder helper, BeansCanExchangeGoods item) {
            LinearLayout llLayoutGift = helper.getView(R.id.ll_layout_gift);
            RelativeLayout rlLayoutContentDetail = helper.getView(R.id.rl_layout_content_detail);
            ImageView ivImg = helper.getView(R.id.iv_img);
            TextView tvExchange = helper.getView(R.id.tv_exchange);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvVanBeanNum = helper.getView(R.id.tv_van_bean_num);
            tvExchange.setText("兑换");
            tvTitle.setText(""+item.name);
            tvVanBeanNum.setText(item.beans+"凡豆");
            // The casts require the parents of ll_layout_gift and iv_img to be LinearLayouts in
            // the item layout; any other parent type makes these lines throw ClassCastException.
            LinearLayout.LayoutParams giftLayoutParams = (LinearLayout.LayoutParams) llLayoutGift.getLayoutParams();
            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
            giftLayoutParams.leftMargin = Utils.dp2px(mContext,5);
            giftLayoutParams.rightMargin = Utils.dp2px(mContext,5);
            // Worked example: position 4 gives 4 & 1 == 0, so the image is 150dp; position 5 gives
            // 1, so it is 230dp.
            if ((helper.getAdapterPosition() & 1) == 0) {//双数位置图片较矮，单数位置较高，形成错落的瀑布流
                imageLayoutParams.height= Utils.dp2px(mContext,150);
            }else {
                imageLayoutParams.height= Utils.dp2px(mContext,230);
            }
            // Both branches set a height and the params are applied again, so a recycled cell
            // never keeps the height from the position it showed before.
            llLayoutGift.setLayoutParams(giftLayoutParams);
            ivImg.setLayoutParams(imageLayoutParams);
            rlLayoutContentDetail.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 0, 0, 0, 0, 6, 6, 6, 6));
            //图片
            if(!Utils.isNullAndEmpty(item.imgs)){
                // When imgs has a value, the picture comes from Utils.splitSigelString applied to
                // it; otherwise the bundled default picture is shown with the same flags.
                YeWuBaseUtil.getInstance().loadPic(mContext, Utils.splitSigelString(item.imgs), ivImg, 6, false, false, true, true);
            }else {
                YeWuBaseUtil.getInstance().loadPic(mContext, R.mipmap.mo_ren_pic, ivImg, 6, false, false, true, true);
            }
            tvExchange.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFDF187", 12));
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes index 0 and the whole imgs string to LookBigPicture, not the single
                    // value shown in the cell.
                    YeWuBaseUtil.getInstance().LookBigPicture(mContext,0,item.imgs);
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens only when Utils.isBindPhone returns true, and the
                    // goods id is sent under the "goodsId" extra.
                    if(Utils.isBindPhone(mContext)){
                        mContext.startActivity(new Intent(mContext, GoodsDetilsActivity.class).putExtra("goodsId",item.getId()));
                    }
                }
            });
        }
    };
    /**
     * 1-based page number shared by initData and onLoadMoreRequested; onRefresh sets it back to 1.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_spend_bean;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Two vertical columns let the alternating image heights from convert offset the cells
        // against each other.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        mBaseQuickAdapter.setOnLoadMoreListener(this,mRecyclerView);
        // Keeps load-more from firing when the first page does not fill the RecyclerView.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // Shown whenever the adapter's data is empty, including after a failed initData.
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        AllModel.getInstance().viewBeansGoods(mContext, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                // A malformed body or a missing "data" array throws out of success before the list
                // is replaced or the spinner is stopped.
                JSONObject object = new JSONObject(result);
                mList = GsonUtils.getListFromJSON(BeansCanExchangeGoods.class, object.getJSONArray("data").toString());
                mBaseQuickAdapter.setNewData(mList);
                // Stops the refresh spinner started by a pull, in the success path as well as the
                // error path.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void error(String code, String message) {
                // On failure the grid is emptied, so the empty view appears instead of stale
                // items.
                mBaseQuickAdapter.setNewData(new ArrayList<BeansCanExchangeGoods>());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns mRecyclerView and mSwipeRefreshLayout from the view built by BaseFragment.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind would throw, because the binding clears its target on the first call.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes initData replace the grid rather than extend it.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is raised before the request and lowered again in error, so a retry asks for the
        // same page: if page 3 fails after page 2, pageNo returns to 2 and the next request is for
        // 3 again.
        pageNo++;
        AllModel.getInstance().viewBeansGoods(mContext, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                // When Utils.dataNotIsNullAndEmpty rejects the response, loadMoreEnd marks the
                // list as finished and pageNo keeps its raised value.
                if (Utils.dataNotIsNullAndEmpty(object)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(BeansCanExchangeGoods.class, object.getJSONArray("data").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String message) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}

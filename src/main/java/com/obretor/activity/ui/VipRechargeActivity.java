/*
 * Runs a VIP membership purchase screen. initData shows a progress dialog, fetches the card list,
 * parses its "data" object into a VipDetailBean, and fills two lists: a two-column grid of
 * purchasable cards and a horizontal row of the selected card's benefits. The shared field index
 * marks the selected card. Tapping a card calls setIndex, which restyles the header, swaps the
 * benefit list and redraws the grid so the highlight and the pay button's price follow the choice.
 * The pay button opens a VipPayWindow for the selected card's id, and a MainActivityEvent carrying
 * the success message closes the screen.
 */
package com.obretor.activity.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CircleHelperVersion.VipDetailBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.popupwindow.VipPayWindow;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class VipRechargeActivity extends BaseMoodActivity {
    /**
     * These view fields are filled by VipRechargeActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and set back to null on unbind.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView mIvImgVipEquityBg;
    TextView mTvTitleVip;
    TextView mTvContentVip;
    RelativeLayout mRlLayoutTitleAndContentVip;
    ImageView mIvImgYearOrWeekIcon;
    TextView mTvTitleEquityVip;
    RecyclerView mRecyclerViewVipEquity;
    TextView mTvYearOrWeekVip;
    RecyclerView mRecyclerViewVipEquityImg;
    TextView mTvRechargeVip;
    View include_head_layout;
    RelativeLayout mRlLayoutVipBlackBg;

    /**
     * Null until the card query succeeds. setIndex and both adapters read it without a check; they
     * only run once the grid has rows, and the grid gets rows only after this is set.
     */
    private VipDetailBean mDataEntity;
    /**
     * Benefit list of the currently selected card; it is the data behind vipEquityAdapter.
     */
    private List<VipDetailBean.ExclusiveListEntity> mExclusiveListEntities;
    /**
     * Cards as returned by the query; the grid shows them in this order and index points into this
     * list.
     */
    private List<VipDetailBean.CardListEntity> mCardListEntities;

    /**
     * Only the exact success message closes the page. isFinishing keeps an already-closing page
     * from being finished twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  // ThreadMode：接受的类型
    public void onMessageEvent(MainActivityEvent event) {
        String msg = event.msg;
        //VIP开通成功后，关闭页面
        if ("VIP会员开通成功".equals(msg)) {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("VIP会员");

        // Benefits scroll in one horizontal row, while cards are laid out two per row.
        mRecyclerViewVipEquity.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewVipEquity.setAdapter(vipEquityAdapter);

        mRecyclerViewVipEquityImg.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerViewVipEquityImg.setAdapter(vipEquityImgAdapter);

        mTvRechargeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks ignore taps made before the query has returned. Until a card is
                // tapped, index is 0, so the first card's id is paid for.
                if (mDataEntity != null) {
                    if (mDataEntity.cardList != null) {
                        //打开会员支付pop
                        VipPayWindow window = new VipPayWindow(VipRechargeActivity.this, 0, mCardListEntities.get(index).id);
                        window.showAtLocation(mTvRechargeVip, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * The order matters. index is written first because setIsVip and setNotIsVip read
     * cardList.get(index) for the benefit count. The grid is then fully redrawn because two rows
     * change: the old selection loses its highlight and the new one gains it. For example, tapping
     * the second card sets index to 1, and the header counts card 1's exclusiveList.
     */
    private void setIndex(int position) {
        index = position;
        if ("2".equals(mDataEntity.isExpirationDate)) {
            setIsVip();
        } else {
            setNotIsVip();
        }
        //设置权益数量
        mExclusiveListEntities = mDataEntity.cardList.get(position).exclusiveList;
        vipEquityAdapter.setNewData(mExclusiveListEntities);
        vipEquityImgAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // The dialog stays up until the query returns.
        showDialog();
        // Start from empty lists and the first card, so the adapters and the pay button agree
        // before any data arrives.
        mExclusiveListEntities = new ArrayList<>();
        mCardListEntities = new ArrayList<>();
        index = 0;
        //查询VIP卡
        AllModel.getInstance().selectVipCard(mContext, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.getJSONObject("data");
                mDataEntity = GsonUtils.fromJson(data.toString(), VipDetailBean.class);
                mCardListEntities = mDataEntity.cardList;
                // Feeding the grid makes its convert run for row index, which also writes the pay
                // button's price.
                vipEquityImgAdapter.setNewData(mCardListEntities);
                // "2" selects the member styling; any other value, including null, shows the
                // non-member styling.
                if ("2".equals(mDataEntity.isExpirationDate)) {
                    setIsVip();
                } else {
                    setNotIsVip();
                }
                // The dark background appears only after the data has loaded.
                mRlLayoutVipBlackBg.setVisibility(View.VISIBLE);
                //设置权益数量
                mExclusiveListEntities = mDataEntity.cardList.get(index).exclusiveList;
                vipEquityAdapter.setNewData(mExclusiveListEntities);
                // The dialog is dismissed at the end of the success path and again in error, so
                // both outcomes close it.
                dismissDialog();
            }

            @Override
            public void error(String msg, String responseErrorMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * Member styling uses white title and content with a gold benefit title. The count comes from
     * the selected card, so a card with 6 benefits shows "享受6大权益". vipType "year" picks the yearly
     * icon and texts, and every other value gets the monthly texts with the week icon.
     */
    private void setIsVip() {
        mTvTitleVip.setTextColor(Color.parseColor("#FFFFFFFF"));
        mTvContentVip.setTextColor(Color.parseColor("#FFFFFFFF"));
        mTvTitleEquityVip.setTextColor(Color.parseColor("#FFF9DFA9"));
        mTvTitleEquityVip.setText("享受" + mDataEntity.cardList.get(index).exclusiveList.size() + "大权益");
        mIvImgVipEquityBg.setImageResource(R.mipmap.icon_vip_year_week_black_bg);
        if ("year".equals(mDataEntity.vipType)) {
            mIvImgYearOrWeekIcon.setImageResource(R.mipmap.icon_vip_year);
            mTvYearOrWeekVip.setText("年度会员");
            mTvContentVip.setText("您现在是暖心喵的年度会员");
        } else {
            mTvYearOrWeekVip.setText("月度会员");
            mTvContentVip.setText("您现在是暖心喵的月度会员");
            mIvImgYearOrWeekIcon.setImageResource(R.mipmap.icon_vip_week);
        }
    }

    /**
     * Non-member styling turns every text grey and uses the non-member icon, for example
     * "开通会员享受6大权益". It leaves mTvYearOrWeekVip unchanged.
     */
    private void setNotIsVip() {
        mTvTitleVip.setTextColor(Color.parseColor("#FF525459"));
        mTvContentVip.setTextColor(Color.parseColor("#FF525459"));
        mTvTitleEquityVip.setTextColor(Color.parseColor("#FF525459"));
        mIvImgYearOrWeekIcon.setImageResource(R.mipmap.icon_not_vip);
        mTvTitleEquityVip.setText("开通会员享受" + mDataEntity.cardList.get(index).exclusiveList.size() + "大权益");
        mTvContentVip.setText("您现在还不是暖心喵会员");
        mIvImgVipEquityBg.setImageResource(R.mipmap.icon_vip_year_week_gray_bg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated binding class.
        ButterKnife.bind(this);


    }

    /**
     * Benefit names take the same gold or grey colour as the header, chosen again each time a row
     * is bound.
     */
    private BaseQuickAdapter vipEquityAdapter = new BaseQuickAdapter<VipDetailBean.ExclusiveListEntity, BaseViewHolder>(R.layout.item_vip_equity) {
        @Override
        protected void convert(BaseViewHolder helper, VipDetailBean.ExclusiveListEntity item) {
            TextView mTvEquity = helper.getView(R.id.tv_equity);
            if ("2".equals(mDataEntity.isExpirationDate)) {
                mTvEquity.setTextColor(Color.parseColor("#FFF9DFA9"));
            } else {
                mTvEquity.setTextColor(Color.parseColor("#FF525459"));
            }
            mTvEquity.setText(item.goodsName);
        }
    };

    /**
     * Position of the selected card in mCardListEntities. setIndex writes it; the grid adapter and
     * the pay button read it.
     */
    private int index = 0;
    private BaseQuickAdapter vipEquityImgAdapter = new BaseQuickAdapter<VipDetailBean.CardListEntity, BaseViewHolder>(R.layout.item_vip_recharge) {
        @Override
        protected void convert(BaseViewHolder helper, VipDetailBean.CardListEntity item) {
            TextView mTvIsSpecialOffer = helper.getView(R.id.tv_is_special_offer);
            TextView mTvTitle = helper.getView(R.id.tv_title);
            TextView mTvDiscountPrice = helper.getView(R.id.tv_discountPrice);
            TextView mTvPrice = helper.getView(R.id.tv_price);
            TextView mTvContent = helper.getView(R.id.tv_content);

            mTvDiscountPrice.setText("¥" + item.discountPrice);
            mTvPrice.setText("¥" + item.price);
            // setFlags replaces all paint flags, so anti-aliasing is set again along with the
            // strike-through on the original price.
            mTvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
            mTvContent.setText("" + item.cardDesc);
            mTvTitle.setText("" + item.title);
            // The first position always carries the special-offer badge. The else branch hides it
            // because row views are recycled.
            if (0 == helper.getAdapterPosition()) {
                mTvIsSpecialOffer.setVisibility(View.VISIBLE);
            } else {
                mTvIsSpecialOffer.setVisibility(View.GONE);
            }
            // Binding the selected row also sets the pay button text, so a discountPrice of 30
            // shows "立即支付30元". Rows that are not selected get the grey border.
            if (index == helper.getAdapterPosition()) {
                mTvRechargeVip.setText("立即支付" + item.discountPrice + "元");
                //设置背景色和边框颜色
                helper.itemView.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFCF944D", "FFFCF4E1", 1, 3));
            } else {
                helper.itemView.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFBFBFBF", "ffffff", 1, 3));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it stays
                    // correct after the list has shifted.
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };
}

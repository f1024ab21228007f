/*
 * Shows the user's VIP status page. The avatar and nickname come from stored user info. The
 * header, labels and two benefit lists are styled for members or non-members from a VIP request,
 * and a reward row is filled by a second request. initData starts both requests and runs again
 * when a MainActivityEvent with the matching message arrives. The VIP callback stores the parsed
 * response in mDataEntity before it refreshes both adapters, and the rows of the horizontal list
 * read that field again to pick their colour.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CircleHelperVersion.VipDetailBean;
import com.obretor.bean.TeShuJiangLiBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class VipDeatilActivity extends BaseMoodActivity {
    /**
     * View references assigned by VipDeatilActivity_ViewBinding; they are package-private, not
     * private, so that class in the same package can set them directly.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView iv_img_user_vip;      //头像挂件
    CircleImageView mClvImgVip;
    TextView mTvNameVip;
    ImageView mIvImgGradeVip; //会员勋章
    View include_head_layout;
    RelativeLayout mRlLayoutTvNameVip;
    RelativeLayout mRlLayoutVipBlackBg;
    TextView mTvTimeIsVip;
    ImageView mIvImgVipEquityBg;
    TextView mTvTitleVip;
    TextView mTvContentVip;
    RelativeLayout mRlLayoutTitleAndContentVip;
    TextView mTvTitleEquityVip;
    RecyclerView mRecyclerViewVipEquity;
    TextView mTvYearOrWeekVip;
    RecyclerView mRecyclerViewVipEquityImg;
    TextView mTvRechargeVip;
    ImageView mIvImgYearOrWeekIcon;
    TextView mTvTitlename;
    TextView mTvBean;
    ImageView mState;
    LinearLayout mLlLayoutLookVideo;

    /**
     * Horizontal text-only benefit list; it shares its data list with vipEquityImgAdapter.
     */
    private BaseQuickAdapter vipEquityAdapter = new BaseQuickAdapter<VipDetailBean.ExclusiveListEntity, BaseViewHolder>(R.layout.item_vip_equity) {
        @Override
        protected void convert(BaseViewHolder helper, VipDetailBean.ExclusiveListEntity item) {
            TextView textView = helper.getView(R.id.tv_equity);
            // mDataEntity is read here without a null check; rows only exist after setNewData in
            // the VIP success callback, which assigns mDataEntity first. The text colour matches
            // the one setIsVip gives the benefit title when isExpirationDate is "2".
            if ("2".equals(mDataEntity.isExpirationDate)) {
                textView.setTextColor(Color.parseColor("#FFF9DFA9"));
            } else {
                textView.setTextColor(Color.parseColor("#FF525459"));
            }
            textView.setText(item.goodsName);
        }
    };

    /**
     * Two-column grid of benefits, each row with an image and name.
     */
    private BaseQuickAdapter vipEquityImgAdapter = new BaseQuickAdapter<VipDetailBean.ExclusiveListEntity, BaseViewHolder>(R.layout.item_vip_equity_img) {
        @Override
        protected void convert(BaseViewHolder helper, VipDetailBean.ExclusiveListEntity item) {
            TextView textView = helper.getView(R.id.tv_equity);
            ImageView imageView = helper.getView(R.id.iv_img_equity);

            textView.setText(item.goodsName);
            // Without an image URL, a bundled placeholder is shown, so a recycled row never keeps
            // another item's picture.
            if (Utils.isNullAndEmpty(item.goodsImg)) {
                imageView.setImageResource(R.mipmap.mo_ren_pic);
            } else {
                YeWuBaseUtil.getInstance().loadPic(item.goodsImg, imageView, false);
            }

            // Each cell gets a freshly built bordered background from the helper, with the given
            // border and fill colours and widths of 1.
            helper.itemView.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFEEEEEE", "ffffff", 1, 1));
        }
    };

    /**
     * EventBus delivers this on the main thread, so initData may touch views directly; any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        if ("VIP会员开通成功".equals(event.msg)) {
            initData();
        }
    }

    @Override
    protected void initView() {
        // Avatar and name come from locally stored user info, not from the VIP response; appending
        // "" turns a null nickname into the text "null" rather than passing null.
        YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, mClvImgVip);
        mTvNameVip.setText(YeWuBaseUtil.getInstance().getUserInfo().nickName + "");


        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("VIP会员");

        // The medal stays hidden until the VIP response decides whether it has one.
        mIvImgGradeVip.setVisibility(View.GONE);

        mRecyclerViewVipEquity.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewVipEquity.setAdapter(vipEquityAdapter);

        // Span count 2 gives the two-column benefit grid.
        mRecyclerViewVipEquityImg.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerViewVipEquityImg.setAdapter(vipEquityImgAdapter);

        mTvRechargeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, VipRechargeActivity.class));
            }
        });

        mLlLayoutLookVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Last parsed VIP response; it is null until the first success and is replaced on each
     * refresh.
     */
    private VipDetailBean mDataEntity;
    /**
     * Replaced on each initData call and then pointed at the response's exclusiveList, so both
     * adapters hold the same list instance.
     */
    private List<VipDetailBean.ExclusiveListEntity> mExclusiveListEntities;


    /**
     * Runs on create and again after the purchase event. It starts a fresh list and fires both
     * requests without waiting for either. Both the success and error paths of the VIP request
     * dismiss the loading dialog.
     */
    @Override
    protected void initData() {
        showDialog();
        mExclusiveListEntities = new ArrayList<>();

        AllModel.getInstance().selectUserVip(mContext, new OkGoCallback() {

            @Override
            public void success(String success) throws Exception {
                JSONObject jsonObject = new JSONObject(success);
                // Only the "data" object is mapped into VipDetailBean; a missing key makes
                // getJSONObject throw inside success.
                mDataEntity = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), VipDetailBean.class);

                // The member layout is applied only when isExpirationDate is exactly "2"; any
                // other value, including null, gives the non-member layout.
                if ("2".equals(mDataEntity.isExpirationDate)) {
                    setIsVip();
                } else {
                    setNotIsVip();
                }
                // This check runs after setIsVip/setNotIsVip, so its visibility choice for the
                // medal overrides the one those methods set.
                if (Utils.isNullAndEmpty(mDataEntity.vipMedal)) {  //会员勋章
                    mIvImgGradeVip.setVisibility(View.GONE);
                    // With neither medal nor head frame, the frame view and avatar margins are
                    // left as they were, so values from an earlier refresh stay.
                    if (!Utils.isNullAndEmpty(mDataEntity.vipHeadframe)){  //头像挂件
                        iv_img_user_vip.setVisibility(View.VISIBLE);
                        YeWuBaseUtil.getInstance().loadPic(mDataEntity.vipHeadframe, iv_img_user_vip, false);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mClvImgVip.getLayoutParams();
                        // Insets the avatar by 4dp on every side inside its RelativeLayout; dp2px
                        // converts this to pixels for the screen density.
                        lp.setMargins(Utils.dp2px(mContext, 4), Utils.dp2px(mContext, 4), Utils.dp2px(mContext, 4), Utils.dp2px(mContext, 4));
                        mClvImgVip.setLayoutParams(lp);
                    }
                } else {
                    mIvImgGradeVip.setVisibility(View.VISIBLE);
                    iv_img_user_vip.setVisibility(View.VISIBLE);

                    // Here the frame is loaded without checking for an empty URL, unlike the
                    // branch above.
                    YeWuBaseUtil.getInstance().loadPic(mDataEntity.vipHeadframe, iv_img_user_vip, false);
                    YeWuBaseUtil.getInstance().loadPic(mDataEntity.vipMedal, mIvImgGradeVip, false);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mClvImgVip.getLayoutParams();
                    lp.setMargins(Utils.dp2px(mContext, 4), Utils.dp2px(mContext, 4), Utils.dp2px(mContext, 4), Utils.dp2px(mContext, 4));
                    mClvImgVip.setLayoutParams(lp);
                }

                mRlLayoutVipBlackBg.setVisibility(View.VISIBLE);

                mExclusiveListEntities = mDataEntity.exclusiveList;
                vipEquityAdapter.setNewData(mExclusiveListEntities);
                vipEquityImgAdapter.setNewData(mExclusiveListEntities);

                // The dialog is dismissed last, after every view update has run.
                dismissDialog();
            }
            @Override
            public void error(String errorCode, String errorMsg) {
                dismissDialog();
            }
        });

        loadData();
    }

    /**
     * Fills the reward row. The row is made visible only on success, so after an error it keeps
     * whatever visibility it had.
     */
    private void loadData() {
        AllModel.getInstance().selectAdBean(mContext, new OkGoCallback() {

            @Override
            public void success(String success) throws Exception {
                mLlLayoutLookVideo.setVisibility(View.VISIBLE);

                JSONObject jsonObject = new JSONObject(success);
                TeShuJiangLiBean.DataEntity dataEntity = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), TeShuJiangLiBean.DataEntity.class);
                mTvTitlename.setText(dataEntity.getName());
                // The bean count is shown with a leading plus sign; for example, 20 beans display
                // as "+20".
                mTvBean.setText("+" + dataEntity.getBeans());
                // A value of 1 shows the finished icon and disables clicks on the row. Any other
                // value shows the go icon and enables clicks.
                if (1 == dataEntity.getValue()) {
                    mState.setImageResource(R.mipmap.finish);
                    mLlLayoutLookVideo.setEnabled(false);
                } else {
                    mState.setImageResource(R.mipmap.gotoa);
                    mLlLayoutLookVideo.setEnabled(true);
                }
            }

            @Override
            public void error(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Spins the image one full turn around its own centre, taking 1800ms per turn at constant
     * speed and repeating until cleared.
     */
    private void getAnimationDrawable(ImageView imageView) {
        RotateAnimation mAnimation = new RotateAnimation(0, 360, //起始角度
                Animation.RELATIVE_TO_SELF, 0.5f, // x坐标为自身的1/2
                Animation.RELATIVE_TO_SELF, 0.5f);// y坐标为自身的1/2
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(1800);//设置动画持续时间
        mAnimation.setRepeatCount(Animation.INFINITE);//设置动画重复次数
        mAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        mAnimation.setStartOffset(0);//执行前的等待时间
        imageView.startAnimation(mAnimation);
    }

    /**
     * Member styling: light text, the member background and a renewal label. The expiry field is
     * wrapped in a Date and printed with a four-digit year, two-digit month and two-digit day
     * joined by dots.
     */
    private void setIsVip() {
        mTvTitleVip.setText("暖心喵会员");
        mTvTitleVip.setTextColor(Color.parseColor("#FFFFFFFF"));
        mTvContentVip.setTextColor(Color.parseColor("#FFFFFFFF"));
        mTvTitleEquityVip.setTextColor(Color.parseColor("#FFF9DFA9"));
        mTvTitleEquityVip.setText("享受4大权益");
        mTvRechargeVip.setText("我要续费");

        mIvImgGradeVip.setVisibility(View.VISIBLE);
        mTvTimeIsVip.setText("会员权益至：" + new SimpleDateFormat("yyyy.MM.dd").format(new Date(mDataEntity.vipExpirationDate)));

        mIvImgVipEquityBg.setImageResource(R.mipmap.icon_vip_year_week_black_bg);

        // Only the exact vipType "year" gets the yearly label and icon; every other value, null
        // included, falls into the monthly branch.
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
     * Non-member styling: grey text, the grey background, the non-member icon, and an
     * open-membership label on the recharge button.
     */
    private void setNotIsVip() {
        mTvTitleVip.setText("普通用户");
        mTvTitleVip.setTextColor(Color.parseColor("#FF525459"));
        mTvContentVip.setTextColor(Color.parseColor("#FF525459"));
        mTvTitleEquityVip.setTextColor(Color.parseColor("#FF525459"));

        mIvImgYearOrWeekIcon.setImageResource(R.mipmap.icon_not_vip);
        mTvTitleEquityVip.setText("开通会员享受4大权益");
        mTvContentVip.setText("您现在还不是暖心喵会员");
        mTvRechargeVip.setText("立即开通");
        mTvTimeIsVip.setText("非会员用户");

        mIvImgGradeVip.setVisibility(View.GONE);

        mIvImgVipEquityBg.setImageResource(R.mipmap.icon_vip_year_week_gray_bg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs this activity with VipDeatilActivity_ViewBinding, which fills the view fields from
        // the window.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen; every id looked up by the binding class must exist in
        // it.
        return R.layout.activity_vip_detail;
    }
}

/*
 * Lets the user choose whether answering in a group circle is free or costs beans, then saves that
 * choice to the server. The shared fields isFree and beans hold the selection. The intent's beans
 * extra seeds them, and the free row, the paid row and the reward dialog's callback change them.
 * The confirm button sends beans, forced to "0" when free, through an update keyed by the intent's
 * id extra.
 */
package com.obretor.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.allAlertDialog.AlertDialogINeedOfferAReward;
import com.obretor.event.GroupCircleEvent;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题收费
 *
 */
public class CircleAnswerChargeActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.view_point_free)
    View mViewPointFree;
    @BindView(R.id.rl_layout_free)
    RelativeLayout mRlLayoutFree;
    @BindView(R.id.tv_van_bean_num)
    TextView mTvVanBeanNum;
    @BindView(R.id.view_point_not_free)
    View mViewPointNotFree;
    @BindView(R.id.rl_layout_not_free)
    RelativeLayout mRlLayoutNotFree;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * True while the free row is selected; confirm relies on it to override beans with "0".
     */
    private boolean isFree = false;
    /**
     * Amount as text, with "0" meaning free; initView replaces this default with the intent extra,
     * which can leave it null.
     */
    private String beans = "5";//凡豆数量
    /**
     * At most one reward dialog is kept, because each paid click cancels and replaces the previous
     * one.
     */
    private AlertDialogINeedOfferAReward mAlertDialogINeedOfferAReward;

    @Override
    protected void initView() {
        mTvConfirm.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFFFEA39",18));

        // Choosing free sets beans to "0" at once, so a later paid click falls back to the default
        // of 5 rather than the earlier paid amount.
        mRlLayoutFree.setOnClickListener(new View.OnClickListener() {//免费
            @Override
            public void onClick(View v) {
                isFree = true;
                beans = "0";
                mTvVanBeanNum.setText("免费");
                mViewPointFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FFBFBFBF","FFFFEA39",1,10));
                mViewPointNotFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FFBFBFBF","ffffff",1,10));
                mTvVanBeanNum.setVisibility(View.GONE);
            }
        });
        mRlLayoutNotFree.setOnClickListener(new View.OnClickListener() {//收费
            @Override
            public void onClick(View v) {
                isFree = false;

                // Restores 5 when no paid amount is held, for example after free was chosen (beans
                // "0") or when the extra was missing (null); otherwise the last picked amount, say
                // "20", is shown again.
                if(Utils.isNullAndEmpty(beans) || "0".equals(beans)) {//没有。为0
                    beans = "5";
                    mTvVanBeanNum.setText(beans+"凡豆");
                }else {
                    mTvVanBeanNum.setText(beans+"凡豆");
                }

                mViewPointNotFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FFBFBFBF","FFFFEA39",1,10));
                mViewPointFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FFBFBFBF","ffffff",1,10));
                mTvVanBeanNum.setVisibility(View.VISIBLE);

                // Cancelling the old dialog before building a new one keeps repeated paid clicks
                // from stacking dialogs.
                if(mAlertDialogINeedOfferAReward != null){
                    mAlertDialogINeedOfferAReward.cancle();
                    mAlertDialogINeedOfferAReward = null;
                }
                mAlertDialogINeedOfferAReward = new AlertDialogINeedOfferAReward(mContext, "groupCircleCreateNotFree",getSupportFragmentManager());
                mAlertDialogINeedOfferAReward.setShareClickListener(mZhanDuiClickListener);
                mAlertDialogINeedOfferAReward.builder().show();

            }
        });


        // Runs after the row listeners are attached and overwrites the default "5"; the starting
        // selection follows the same null, empty or "0" test the paid row uses.
        beans = getIntent().getStringExtra("beans");
        if(!Utils.isNullAndEmpty(beans) && !"0".equals(beans)) {//不是免费
            isFree = false;
            mTvVanBeanNum.setVisibility(View.VISIBLE);
            mTvVanBeanNum.setText(beans+"凡豆");
            mViewPointNotFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FFBFBFBF","FFFFEA39",1,10));
            mViewPointFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FFBFBFBF","ffffff",1,10));
        }else {
            isFree = true;
            mTvVanBeanNum.setText("免费");
            mTvVanBeanNum.setVisibility(View.GONE);
            mViewPointFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FFBFBFBF","FFFFEA39",1,10));
            mViewPointNotFree.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FFBFBFBF","ffffff",1,10));
        }

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free always sends "0", whatever beans currently holds.
                if(isFree) {
                    beans = "0";//免费
                }

                // The update runs asynchronously; the event, toast and finish happen only once the
                // server reports success.
                final String sent = beans;
                // The copy in sent keeps the event equal to the amount actually sent, even if
                // beans changes before the response arrives.
                Model221Version.getInstance().updateCircle(mContext, getIntent().getStringExtra("id"),
                        "beans", beans, new OkGoCallback() {
                    @Override
                    public void error(String type, String param) {
                        // On failure the screen stays open with its selection, so the user can
                        // confirm again.
                        Utils.showToast(mContext, "修改失败");
                    }

                    @Override
                    public void success(String param) throws Exception {
                        // Posts the saved amount tagged "answerCharge" on the default EventBus
                        // before closing the screen.
                        EventBus.getDefault().post(new GroupCircleEvent("answerCharge", sent));
                        Utils.showToast(mContext, "修改成功");
                        finish();
                    }
                });
            }
        });

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("答题收费");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_answer_charge;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's window after the base onCreate
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }


    /**
     * Receives the amount picked in the reward dialog as a string and stores it in beans, so the
     * next confirm sends it; isFree is already false from the paid click that opened the dialog.
     */
    private AlertDialogINeedOfferAReward.ZhanDuiClickListener mZhanDuiClickListener = new AlertDialogINeedOfferAReward.ZhanDuiClickListener() {
        @Override
        public void zhanDui(String type) {
            beans = type;
            mTvVanBeanNum.setText(beans+"凡豆");
        }
    };

}

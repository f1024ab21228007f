/*
 * Shows the signed-in user's avatar and name with a birthday-based report, and lets the user start
 * a radar match after a bean-cost check. initData fills the avatar and name from stored user info.
 * It then asks the server for birthday, star sign, cat name, details and image, and wires the
 * image and birthday row only when that reply arrives. The confirm button checks phone binding,
 * then uses isFlag as a single-flight gate while the bean query runs. initView registers for
 * EventBus messages and onDestroy unregisters, so another screen can close this one by message.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.allAlertDialog.AlertDialogShowCatDetail;
import com.obretor.event.MainActivityEvent;
import com.obretor.globals.MyApplication;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2023Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ByBirthdayGetReportActivity extends BaseMoodActivity {


    ImageView mIvHeaderLeft;
    View include_head_layout;
    TextView mTvCenter;

    TextView mTvConfirm;
    CircleImageView mClvImg;
    TextView mTvName;
    TextView mTvBirthday;
    LinearLayout mLlLayoutBirthday;
    TextView mTvXingZuo;
    LinearLayout mLlLayoutXingZuo;
    TextView mTvMiMa;
    LinearLayout mLlLayoutMiMa;
    ImageView mIvImgPic;
    TextView mTvCatName;
    ExpandableTextView mTvContent;
    CircleImageView mClvImgMiaoHead;
    CircleImageView mClvImgHead;
    CircleImageView mClvImgBadge;
    ImageView mIvHeaderRightTwo;
    ImageView mIvHeaderRight;
    TextView mTvRightText;
    LinearLayout mLlLayoutCenter;


    private Context mContext;
    /**
     * Starts true. The confirm handler sets it false while a bean query is pending; taps during
     * that time show a wait toast and are dropped. A dialog confirm, dialog close, direct start or
     * error sets it back to true.
     */
    private boolean isFlag = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_by_birthday_get_report;
    }

    @Override
    protected void onDestroy() {
        // 解绑
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessage(MainActivityEvent messageEvent){
        // Delivered on the main thread; only this exact message closes the screen, and others are
        // ignored.
        if ("关闭ByBirthdayGetReportActivity页".equals(messageEvent.msg)){
            finish();
        }
    }


    @Override
    protected void initView() {
        mContext = this;
        EventBus.getDefault().register(this);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mTvCenter.setText("");
        mTvCenter.setTextColor(getResources().getColor(R.color.white));
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);




        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns before touching isFlag when no phone is bound, so the gate stays open
                // for a later tap.
                if (!Utils.isBindPhone(mContext)){
                    return;
                }
                if (isFlag){
                    isFlag = false;
                }else {
                    Utils.showToast(mContext,"网络环境差，请耐心等待");
                    return;
                }

                Model2023Version.getInstance().selectUserBeans(mContext, new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                        JSONObject mainObject = new JSONObject(response);
                        JSONObject dataObject = mainObject.getJSONObject("data");
                        int allCount = dataObject.getInt("allCount");
                        int count = dataObject.getInt("count");
                        String recharge = dataObject.getString("recharge");
                        // The cost dialog appears only when the used count exceeds the allowance
                        // and the entry point is not testNatureMatch. For example, allCount 3 with
                        // count 4 asks first, while count 3, or the test entry, opens
                        // RadarMatchActivity at once.
                        if (count > allCount && !"testNatureMatch".equals(getIntent().getStringExtra("whereType"))){
                            Utils.showNormalDialog(mContext,"本次匹配需要消耗"+dataObject.getString("beans")+"个凡豆？", "取消", "确认", new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {
                                    // A recharge value of "1" sends the user to recharge instead
                                    // of matching.
                                    if ("1".equals(recharge)) {
                                        Utils.showToast(mContext, "凡豆不足去充值");
                                        YeWuBaseUtil.getInstance().quChongZhi(mContext);
                                        isFlag = true;
                                    } else {
                                        // whereType and sclId from this screen's intent are passed
                                        // through unchanged to the match screen.
                                        startActivity(new Intent(mContext, RadarMatchActivity.class)
                                                .putExtra("whereType",getIntent().getStringExtra("whereType"))
                                                .putExtra("sclId",getIntent().getStringExtra("sclId"))
                                        );
                                        isFlag = true;
                                    }
                                }

                                @Override
                                public void close() {
                                    // Dismissing the dialog must reopen the gate, or every later
                                    // tap would only show the wait toast.
                                    isFlag = true;
                                }
                            });
                        }else {
                            startActivity(new Intent(mContext, RadarMatchActivity.class)
                                    .putExtra("whereType",getIntent().getStringExtra("whereType"))
                                    .putExtra("sclId",getIntent().getStringExtra("sclId"))
                            );
                            isFlag = true;
                        }
                    }

                    @Override
                    public void error(String code, String msg) {
                        // Reopens the gate before showing the server message, so the user can
                        // retry.
                        isFlag = true;
                        Utils.showToast(mContext,msg);
                    }
                });
            }
        });

    }

    @Override
    protected void initData() {

        mClvImg.setBorderWidth(4);
        mClvImg.setBorderColor(getResources().getColor(R.color.white));
        // Avatar and name come from stored user info and appear at once, before the network reply.
        YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg,mClvImg);
        mTvName.setText(YeWuBaseUtil.getInstance().getUserInfo().nickName);


        Model2023Version.getInstance().selectUserLifeCode(mContext, new OkGoCallback() {
            @Override
            public void success(String response)throws Exception {
                JSONObject mainObject = new JSONObject(response);
                JSONObject dataObject = mainObject.getJSONObject("data");

                mTvBirthday.setText(dataObject.getString("birthday"));
                mTvXingZuo.setText(dataObject.getString("star"));
                mTvCatName.setText(dataObject.getString("catName"));
                mTvContent.setText(dataObject.getString("details"),"");

                // The picture and birthday-row listeners are attached only after a successful
                // reply, so after an error tapping them does nothing.
                String catTips = dataObject.getString("catTips");
                mIvImgPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancels any dialog still held from an earlier tap, so only one detail
                        // dialog is referenced at a time.
                        if (mAlertDialogShowCatDetail != null){
                            mAlertDialogShowCatDetail.cancle();
                            mAlertDialogShowCatDetail = null;
                        }
                        mAlertDialogShowCatDetail = new AlertDialogShowCatDetail(mContext,
                                mTvCatName.getText().toString(),catTips);
                        mAlertDialogShowCatDetail.builder().show();
                    }
                });
                // Loading through the application object ties the request to the application's
                // lifecycle rather than this activity's.
                Glide.with(MyApplication.getInstance()).load(dataObject.getString("catImg")).into(mIvImgPic);

                mLlLayoutBirthday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The birthday editor always gets whereType natureMatch, however this
                        // screen was entered; role is passed through from this screen's intent.
                        startActivity(new Intent(mContext, AddUserBirthdayActivity.class)
                                .putExtra("role",getIntent().getStringExtra("role"))
                                .putExtra("whereType","natureMatch"));
                    }
                });


            }

            // Failures are ignored: the text fields keep whatever the layout gave them.
            @Override
            public void error(String code, String msg) {

            }
        });
    }

    /**
     * Held so the next tap on the picture can cancel the previous dialog.
     */
    private AlertDialogShowCatDetail mAlertDialogShowCatDetail;
}

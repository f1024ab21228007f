/*
 * Shows a screen that greets the user by time of day and offers two choices, each of which opens
 * ActivityLogin. The back key is swallowed. The screen closes when it gets a com.obretor.broadCast
 * broadcast whose result extra is closeQiangZhiLogin. The view fields come from ButterKnife.bind
 * in onCreate, and initData reads them and registers the receiver that onDestroy unregisters.
 */
package com.obretor.activity.activityOldVersion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.Color;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.utils.Utils;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QiangZhiLoginActivity extends BaseMoodActivity {
    /**
     * Package-private so the generated binding can assign them, and null until ButterKnife.bind
     * runs.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    View include_head_layout;
    RecyclerView mRecyclerView;
    CircleImageView mClvImgDouZi;
    TextView mTvName;
    TextView mTvContent;

    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiang_zhi_login;
    }

    /**
     * Empty on purpose: pressing back leaves the user on this screen, and closing it is left to
     * the broadcast receiver.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Each row shows its text and gets a click handler that reads the row's adapter position at
     * click time; positions 0 and 1 both start ActivityLogin. mContext must be set in initData
     * before any click.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_do_what) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ((TextView) helper.getView(R.id.text)).setText(item);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (helper.getAdapterPosition() == 0) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else if (1 == helper.getAdapterPosition()) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    }
                }
            });
        }
    };

    @Override
    protected void initData() {
        // Set first, because the layout manager, the receiver registration and the row clicks all
        // use it.
        mContext = QiangZhiLoginActivity.this;
        mIvHeaderLeft.setVisibility(View.GONE);
        mTvCenter.setText("");
        // The header takes on what lies behind it.
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Hours 0 to 4 and 19 to 23 get the evening greeting, 12 to 18 the afternoon one, and the
        // rest, 5 to 11, the morning one; for example, hour 7 matches neither list and falls to
        // the morning text.
        Calendar mCalendar = Calendar.getInstance();
        int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        String hou = "";
        if (mHour == 0 || mHour == 1 || mHour == 2 || mHour == 3 || mHour == 4 || mHour == 19 || mHour == 20 || mHour == 21 || mHour == 22 || mHour == 23) {
            hou = "晚上好";
        } else if (mHour == 12 || mHour == 13 || mHour == 14 || mHour == 15 || mHour == 16 || mHour == 17 || mHour == 18) {
            hou = "下午好";
        } else {
            hou = "早上好";
        }
        // The greeting, two spaces and a fixed user label.
        mTvName.setText(hou + "  " + "用户");

        List<String> list = new ArrayList<>();
        list.add("歪小豆，我是第一次来，我的名字叫...");
        list.add("我以前来过，现在要去登录～");
        // Row 0 is the first-visit choice and row 1 the returning-user choice, and this order is
        // what the click handler's positions refer to.
        mBaseQuickAdapter.setNewData(list);

        // Registered here and removed in onDestroy. Another screen closes this one by sending
        // action com.obretor.broadCast with extra result = closeQiangZhiLogin.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obretor.broadCast");
        mContext.registerReceiver(receiveBroadCast, filter);

    }

    /**
     * Assigned in initData and needed by onDestroy to unregister the same instance.
     */
    private ReceiveBroadCast receiveBroadCast;

    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras, or with a null or empty result, are ignored; only the
            // exact value closeQiangZhiLogin closes the screen.
            if (intent.getExtras() != null) {
                String strBroadCast = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(strBroadCast)) {
                    if ("closeQiangZhiLogin".equals(strBroadCast)) {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in initData.
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and the bound views must exist before initData touches them.
        ButterKnife.bind(this);
    }
}

/*
 * Shows the payment failure screen with two actions. One opens the user's order list on top of
 * this screen. The other goes to MainActivity and finishes this screen.
 */
package com.obretor.activity.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityMyAdvisoryList;
import com.obretor.activity.activityOldVersion.BaseActivity;

public class PayResultErrorActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    Intent mIntent;
    private TextView header_center, tv_look_order, tv_go_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_error);
        initView();
        // mContext is assigned after initView, but it is read only in onClick, which cannot run
        // before onCreate returns.
        mContext = this;
    }

    private void initView() {
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        tv_look_order = (TextView) findViewById(R.id.tv_look_order);
        tv_go_main = (TextView) findViewById(R.id.tv_go_main);

        header_center.setText("支付失败");

        tv_look_order.setOnClickListener(this);
        tv_go_main.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_order:
                // Leaves this screen in the back stack, so pressing back from the order list
                // returns here.
                mIntent.setClass(mContext, ActivityMyAdvisoryList.class);
                startActivity(mIntent);
                break;
            case R.id.tv_go_main:
                mIntent.setClass(mContext, MainActivity.class);
                startActivity(mIntent);
                // Finishing after the start removes the failure page, so back from MainActivity
                // does not return to it.
                finish();
                break;
        }
    }
}

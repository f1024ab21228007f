/*
 * Shows the confirmation screen after an appointment, with the header title set in code and three
 * tappable views that each close the screen with RESULT_OK. Butter Knife fills the view fields
 * during onCreate, so binding has to happen after setContentView and before initView writes to
 * mTvCenter. One of the taps also opens an order detail screen before closing.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;

public class AppointmentSuccessActivity extends BaseActivity {

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    TextView mTvLookOrder;
    TextView mTvGoToShouYe;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_success);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        mTvCenter.setText("预约成功");
    }

    private void initData() {

    }

    /**
     * The binding calls this for each of the three clickable ids; any other id falls through and
     * nothing happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_look_order:
                setResult(RESULT_OK);
                // Passes the value of AppointmentPayActivity.id under the extra key "id". The
                // detail screen is started before finish.
                startActivity(new Intent(mContext, MyOrderDetailActivity.class).putExtra("id", AppointmentPayActivity.id));
                finish();
                break;
            case R.id.tv_go_to_shou_ye:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}

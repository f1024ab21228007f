/*
 * Final screen of the teacher profile flow, opened after the server accepts the submission: it
 * sets the header title, shows the back arrow, and finishes when the arrow is tapped.
 */
package com.obretor.activity.userInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;

public class ActivityUserInfoTeacherfour extends BaseActivity {

    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_teacher_four);
        // Binding comes after setContentView so the header views exist before initView uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHeaderCenter.setText("资格审核");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
    }

    @OnClick({R.id.header_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }
}

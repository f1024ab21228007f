/*
 * Shows the growth guide screen: a fixed title, a back arrow that finishes the activity, and a
 * text body that scrolls inside its own TextView. initData loads nothing.
 */
package com.obretor.activity.ui;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;

public class WarmTeacherGrowthStrategyActivity extends BaseMoodActivity {
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    TextView mTvText;

    @Override
    protected void initView() {
        mTvCenter.setText("暖心师成长攻略");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lets the TextView scroll its own text by touch without an enclosing ScrollView.
        mTvText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_growth_strategy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

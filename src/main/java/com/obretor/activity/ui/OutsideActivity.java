package com.obretor.activity.ui;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;

public class OutsideActivity extends BaseMoodActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outside;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}

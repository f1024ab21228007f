/*
 * Shows the team test result screen under the title "心理测试". Its single button asks
 * ActivityCollector to finish any open EnterpriseTestQuestionActivity and
 * EnterpriseDetailActivity, and then finishes itself.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.activity.old.EnterpriseTestQuestionActivity;
import com.obretor.globals.ActivityCollector;

public class ActivityTeamTestResult extends BaseActivity {

    private Context mContext;
    Intent mIntent;

    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.go_back_team)
    TextView mGoBackTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_test_result);
        ButterKnife.bind(this);
        mContext = this;

        initView();
    }

    private void initView() {
        mHeaderCenter.setText("心理测试");

    }

    /**
     * Closing both earlier screens together with this one means going back skips the question and
     * detail screens entirely.
     */
    @OnClick(R.id.go_back_team)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_team:
                ActivityCollector.getAppManager().finishActivity(EnterpriseTestQuestionActivity.class);
                ActivityCollector.getAppManager().finishActivity(EnterpriseDetailActivity.class);
                finish();
                break;
        }
    }
}

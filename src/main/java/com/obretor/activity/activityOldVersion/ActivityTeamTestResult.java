/*
 * Shows a team test result screen titled from the launching intent, with a button that finishes
 * it.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;

public class ActivityTeamTestResult extends BaseActivity {
    private Context mContext;
    Intent mIntent;
    TextView mHeaderCenter;
    TextView mGoBackTeam;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_test_result);
        // Must follow setContentView, since binding looks up views in the inflated layout, and
        // must precede initView, which reads mHeaderCenter.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
       // A missing "sclName" extra yields null, which TextView.setText shows as empty text.
       mHeaderCenter.setText(getIntent().getStringExtra("sclName"));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_team:
                finish();
                break;
        }
    }
}

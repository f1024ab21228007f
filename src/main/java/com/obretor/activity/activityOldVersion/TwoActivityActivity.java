/*
 * Shows a screen with two image entries, one opening NewSemesterFlagActivity and one opening
 * VoteActivity, and a back arrow that finishes it. initView looks up the views by id, setToolbar
 * fills in the header, and setListener attaches the three click handlers.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;

/**
 * 开学福利季
 */

public class TwoActivityActivity extends BaseActivity {
    ImageView iv_activity1;
    ImageView iv_activity2;
    TextView header_center;
    ImageView header_left;
    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_activity);
        // setToolbar and setListener use the fields that initView assigns, so this order is
        // required.
        initView();
        setToolbar();
        setListener();
    }

    /**
     * Views are found by id here rather than through bindings, so each id must exist in
     * activity_two_activity or later calls hit a null field.
     */
    private void initView() {
        iv_activity1 = (ImageView) findViewById(R.id.iv_activity1);
        iv_activity2 = (ImageView) findViewById(R.id.iv_activity2);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    public void setToolbar() {
        header_center.setText("开学福利季");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        //新学期Flag
        iv_activity1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new activity on top, and this screen stays on the back stack.
                startActivity(new Intent(TwoActivityActivity.this, NewSemesterFlagActivity.class));
            }
        });
        //投票
        iv_activity2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TwoActivityActivity.this, VoteActivity.class));
            }
        });
        // The back arrow only finishes this activity; nothing is passed back to the caller.
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows a header and two image tiles: setToolbar fills the header's title and back icon, and
 * setListener sends the first tile to NewSemesterFlagActivity, the second to VoteActivity, and the
 * back icon to finish. initView has to run first because both methods use the views it looks up.
 */
package com.obretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;

public class TwoActivityActivity extends BaseActivity{

    ImageView header_left,iv_activity1,iv_activity2;
    TextView header_center;
    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_activity);
        initView();
        setToolbar();
        setListener();
    }

    private void initView(){
        iv_activity1 = (ImageView) findViewById(R.id.iv_activity1);
        iv_activity2 = (ImageView) findViewById(R.id.iv_activity2);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    public void setToolbar(){
        header_center.setText("开学福利季");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        // The back icon is made visible here, so the layout can leave it hidden by default.
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener(){

        iv_activity1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TwoActivityActivity.this,NewSemesterFlagActivity.class));
            }
        });

        iv_activity2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TwoActivityActivity.this,VoteActivity.class));
            }
        });

        // Only the back icon finishes this screen; the tiles start other activities without
        // finishing it, so backing out of them returns here.
        header_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Builds a screen that has only a header: a title, a back arrow and a share icon on the right.
 * Only the back arrow gets a click handler, and it finishes the activity.
 */
package com.obretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;

public class OtherPeopleFlagActivity extends BaseActivity {

    TextView header_center;
    ImageView header_left;
    ImageView iv_header_right;
    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherpeopleflag);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
    }

    /**
     * Loads nothing; the screen consists of the header set up in setToolbar.
     */
    public void initData() {

    }

    public void setToolbar() {
        header_center.setText("我的flag");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        // The right icon's image and its visibility are both set here, so the share icon appears
        // only after setToolbar runs.
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

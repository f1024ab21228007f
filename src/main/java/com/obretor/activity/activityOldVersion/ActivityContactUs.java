/*
 * Shows a fixed contact page from its layout; the only behaviour is the back button, which closes
 * it.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;

/**
 * 联系我们
 * Contact page opened from the settings and the personal centre; the contact text is in the layout.
 */
public class ActivityContactUs extends BaseMoodActivity {
    TextView mHeaderCenter;
    ImageView mHeaderLeft;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
        // Views are looked up by id after the base class has set the layout returned by
        // getLayoutId.
        mHeaderCenter = findViewById(R.id.header_center);
        mHeaderLeft = findViewById(R.id.header_left);
        mHeaderCenter.setText("联系我们");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}

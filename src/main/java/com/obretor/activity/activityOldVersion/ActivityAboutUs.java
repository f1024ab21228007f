/*
 * Shows the about page: it sets the header title, shows a back arrow and puts the app's version
 * name, read through MyTools.getVersionName, into mTvVersion. Tapping the back arrow closes the
 * activity. The layout is set and the views are bound in onCreate before initView runs, because
 * initView writes to those views.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.utils.MyTools;

public class ActivityAboutUs extends BaseActivity {
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    Intent mIntent;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        // Must be set before initView, which passes mContext to getVersionName.
        mContext = this;
        initView();
    }

    private void initView() {
        mHeaderCenter.setText("关于我们");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        // Any exception while reading the version is only printed, and mTvVersion then keeps the
        // text from the layout.
        try {
            mTvVersion.setText("当前版本" + MyTools.getVersionName(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.header_left)
    public void onViewClicked(View view) {
        // The switch handles only header_left, the single id registered in @OnClick.
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }
}

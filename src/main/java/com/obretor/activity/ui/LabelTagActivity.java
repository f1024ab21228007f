/*
 * Shows one tag's tree-hole fragment under a header titled with the "tagName" extra, with a button
 * that opens the posting screen for that tag. Both the fragment and the posting screen get tagName
 * and labelId joined by a comma. A picture pick that returns to this activity is passed on as a
 * broadcast limited to this app's package.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkActivity;
import com.obretor.fragment.TreeHoleFragment;
import com.obretor.utils.YeWuBaseUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 树洞标签球Activity
 */
public class LabelTagActivity extends BaseMoodActivity {

    @BindView(R.id.iv_img_ti_wen)
    ImageView mIvImgTiWen;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    /**
     * Set in initView. switchFragment depends on it, so it must not be called before initView
     * runs.
     */
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_tag_ball;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        manager = getSupportFragmentManager();
        // A restored fragment is reused. The argument is tagName and labelId joined by a comma. A
        // missing extra becomes the text "null" through string concatenation.
        Fragment treeHoleFragment = manager.findFragmentById(R.id.suip_layout_frame);
        if (treeHoleFragment == null) {
            treeHoleFragment = TreeHoleFragment.newInstance("tagName", getIntent().getStringExtra("tagName") + "," + getIntent().getStringExtra("labelId"));
            manager.beginTransaction().add(R.id.suip_layout_frame, treeHoleFragment).commit();
        }
        // Runs for both a new and a restored fragment, so the fragment is shown either way.
        switchFragment(treeHoleFragment);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText(getIntent().getStringExtra("tagName"));
        mIvImgTiWen.setVisibility(View.VISIBLE);
        mIvImgTiWen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forbidden user gets no posting screen; the click does nothing more.
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)){
                    return;
                }
                // Passes the same comma-joined tagName,labelId value the fragment received, along
                // with a fixed "center" label.
                startActivity(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center", "说说")
                        .putExtra("tagName", getIntent().getStringExtra("tagName") + "," + getIntent().getStringExtra("labelId")));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Commits a show transaction on the given fragment through manager.
     */
    public void switchFragment(Fragment fragment) {
        manager.beginTransaction().show(fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A successful picture pick is re-sent as a broadcast with action "com.obretor.photo", so
     * listeners outside this activity receive the chosen media.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picture-choosing request is forwarded; all other
        // results are ignored here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            Intent intent = new Intent();
            intent.setAction("com.obretor.photo");
            // Limits delivery to receivers inside this app's package.
            intent.setPackage(getPackageName());
            intent.putExtra("result", "CHOOSE_REQUEST");
            intent.putParcelableArrayListExtra("list", (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
            sendBroadcast(intent);
        }
    }
}

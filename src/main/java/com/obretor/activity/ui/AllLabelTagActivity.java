/*
 * Shows the full tag list as one AllHotLabelTagFragment hosted in frame_layout, under a header
 * with a back button. getLayoutId, initView and initData override BaseMoodActivity. ButterKnife
 * binds the header views in onCreate.
 */
package com.obretor.activity.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.fragment.AllHotLabelTagFragment;

/*
 *全部标签
 * */
public class AllLabelTagActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    private FragmentManager mFragmentManager;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mIvHeaderLeft and mTvCenter through AllLabelTagActivity_ViewBinding; initView
        // dereferences both, so they must be bound before it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_tag;
    }

    @Override
    protected void initView() {
        mTvCenter.setText("全部标签");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFragmentManager = getSupportFragmentManager();
        // A restored fragment is reused; otherwise a new one is added to frame_layout.
        Fragment mAllHotLabelTagFragment = mFragmentManager.findFragmentById(R.id.frame_layout);
        // A null result means no fragment was restored, so a new one is created and added once.
        if (mAllHotLabelTagFragment == null) {
            mAllHotLabelTagFragment = new AllHotLabelTagFragment();
            mFragmentManager.beginTransaction().add(R.id.frame_layout, mAllHotLabelTagFragment).commit();
        }

        // Showing the fragment also covers a restored fragment that was left hidden.
        switchFragment(mAllHotLabelTagFragment);
    }

    @Override
    protected void initData() {

    }

    /**
     * commitAllowingStateLoss lets this commit run even after state has been saved; in that case
     * the show may not be restored.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.show(fragment).commitAllowingStateLoss();
    }
}

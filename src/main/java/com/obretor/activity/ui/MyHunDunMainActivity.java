/*
 * Hosts a single HunDunFragment in the suip_layout_frame container below a recoloured header. The
 * back icon finishes the activity. initView reuses a fragment the FragmentManager already holds in
 * that container, as after recreation, and adds a new one only when there is none. It then shows
 * the fragment through switchFragment. initData shows an intro dialog when a stored preference is
 * null or empty.
 */
package com.obretor.activity.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.allAlertDialog.AlertDialogINeedOfferARewardDetail;
import com.obretor.fragment.HunDunFragment;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;

public class MyHunDunMainActivity extends BaseMoodActivity {

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    FragmentManager manager;
    Fragment mCurrent;
    HunDunFragment hunDunFragment;
    View include_head_layout;

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyHunDunMainActivity.this.finish();
            }
        });
        mIvHeaderLeft.setImageResource(R.mipmap.icon_hun_dun_main_back);
        mTvCenter.setText("混沌");
        mTvCenter.setTextColor(Color.parseColor("#FFFFFFFF"));
        manager = getSupportFragmentManager();
        // Looking the fragment up first keeps recreation from stacking a second copy in the same
        // container.
        hunDunFragment = (HunDunFragment) manager.findFragmentById(R.id.suip_layout_frame);
        if (hunDunFragment == null) {
            hunDunFragment = HunDunFragment.newInstance("HunDun");
            manager.beginTransaction().add(R.id.suip_layout_frame, hunDunFragment).commit();
        }
        switchFragment(hunDunFragment);
        include_head_layout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
    }

    //切换碎片
    public void switchFragment(Fragment fragment) {
        // commitAllowingStateLoss does not throw after state has been saved. The show can then be
        // lost if the activity is restored.
        manager.beginTransaction().show(fragment).commitAllowingStateLoss();
        mCurrent = fragment;
    }

    @Override
    protected void initData() {
        // An empty or missing stored value is what makes the dialog appear. This code never writes
        // the value.
        String firstHunDun = MyTools.getSharePreStr(mContext, "USER_DATE_FIRST", "hunDun");
        if (Utils.isNullAndEmpty(firstHunDun)){
            new AlertDialogINeedOfferARewardDetail(mContext,"hunDun").builder().show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_hun_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

/*
 * Shows a link to the test list and hosts a child card whose type comes from this fragment's
 * arguments. newInstance puts type into the arguments, and initView reads it back and passes it on
 * to WarmTeacherBannerFragment.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obretor.R;
import com.obretor.activity.Activity2028Version.AllTestActivity;

/**
 * 详情页底部推荐：心理测试入口与推荐暖心师
 * Recommendation strip under a post: the entry to the psychology tests and the recommended warm
 * teacher card (WarmTeacherBannerFragment).
 */
public class TestAndWarmTeacherBannerFragment extends BaseFragment {
    @BindView(R.id.tv_test)
    TextView mTvTest;

    public static TestAndWarmTeacherBannerFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        TestAndWarmTeacherBannerFragment fragment = new TestAndWarmTeacherBannerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_test_and_warm_teacher_banner;
    }

    @Override
    protected void initView() {
        mTvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens a new AllTestActivity; this fragment keeps no result from it.
                startActivity(new Intent(mContext, AllTestActivity.class));
            }
        });
        // getArguments() is set only when the fragment is created through newInstance.
        // commitAllowingStateLoss lets the add go ahead even after the host's state has been
        // saved, though the add is then not kept if that state is restored.
        getChildFragmentManager().beginTransaction()
                .add(R.id.frame_layout_warm_teacher, WarmTeacherBannerFragment.newInstance(getArguments().getString("type")))
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }
}

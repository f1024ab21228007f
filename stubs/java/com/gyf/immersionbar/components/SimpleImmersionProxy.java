// Stand-in for ImmersionBar 3.0 (com.gyf.immersionbar.components.SimpleImmersionProxy): the fragment
// forwards its lifecycle here, and the owner's initImmersionBar() runs whenever the fragment is (again)
// the one on screen: its activity is created, it is visible to the user and not hidden.
package com.gyf.immersionbar.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SimpleImmersionProxy {
    private Fragment mFragment;
    private SimpleImmersionOwner mOwner;
    private boolean mActivityCreated;

    public SimpleImmersionProxy(Fragment fragment) {
        mFragment = fragment;
        mOwner = (SimpleImmersionOwner) fragment;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        setImmersionBar();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mActivityCreated = true;
        setImmersionBar();
    }

    public void onHiddenChanged(boolean hidden) {
        setImmersionBar();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        setImmersionBar();
    }

    public void onDestroy() {
        mFragment = null;
        mOwner = null;
    }

    private void setImmersionBar() {
        if (mFragment != null && mActivityCreated && mFragment.getActivity() != null
                && mFragment.getUserVisibleHint() && !mFragment.isHidden() && mOwner.immersionBarEnabled()) {
            mOwner.initImmersionBar();
        }
    }
}

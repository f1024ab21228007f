/*
 * Stand-in for com.app.hubert.guide.core.Builder (NewbieGuide, not on Maven Central). Collects the
 * guide pages and shows them one after another over the screen's content; a tap on a cancelable
 * page moves to the next, and after the last the guide goes away. A guide with a label is shown
 * at most setShowCounts times (default once) on this device, counted in SharedPreferences, unless
 * alwaysShow(true).
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private static final String PREFS = "NewbieGuide";

    private final Activity mActivity;
    private final Fragment mFragment;
    private final List<GuidePage> mPages = new ArrayList<>();
    private String mLabel;
    private boolean mAlwaysShow;
    private int mShowCounts = 1;

    public Builder(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public Builder setLabel(String label) {
        mLabel = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        mAlwaysShow = alwaysShow;
        return this;
    }

    public Builder setShowCounts(int showCounts) {
        mShowCounts = showCounts;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        mPages.add(page);
        return this;
    }

    public void show() {
        final Activity activity = mActivity != null ? mActivity : mFragment.getActivity();
        if (activity == null || mPages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (!mAlwaysShow) {
            int shown = prefs.getInt(String.valueOf(mLabel), 0);
            if (shown >= mShowCounts) {
                return;
            }
            prefs.edit().putInt(String.valueOf(mLabel), shown + 1).apply();
        }
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.post(new Runnable() {
            private int mIndex = -1;

            @Override
            public void run() {
                mIndex++;
                overlay.removeAllViews();
                if (mIndex >= mPages.size()) {
                    content.removeView(overlay);
                    return;
                }
                overlay.addView(mPages.get(mIndex).createView(overlay, this));
            }
        });
    }
}

/*
 * Stand-in for com.app.hubert.guide.NewbieGuide (NewbieGuide, jitpack, not on Maven Central): the
 * entry point; with(fragment or activity) starts a Builder for a guide shown over that screen.
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(null, fragment);
    }
}

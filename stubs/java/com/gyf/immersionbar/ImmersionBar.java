// Stand-in for ImmersionBar 3.0 (com.gyf.immersionbar.ImmersionBar) on support-library fragments:
// init() lays the window's content under a status bar of the chosen colour (transparent if none),
// with dark icons when asked (before Android 6, which has no dark icons, the colour is darkened by
// the given amount instead), pads the content below the bar (fitsSystemWindows) or sizes a given
// view to the bar's height (statusBarView), and resizes for the keyboard when enabled.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImmersionBar {
    /** The content root's own top padding, before any bar height was added to it. */
    private static final Map<View, Integer> ORIGINAL_TOP_PADDING = new WeakHashMap<>();
    private final Activity mActivity;
    private Integer mStatusBarColor;
    private boolean mDarkFont;
    private float mDarkAlpha;
    private boolean mFitsSystemWindows;
    private boolean mKeyboardEnable;
    private View mStatusBarView;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** colorRes is a colour resource id. */
    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    public void init() {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        int color = mStatusBarColor != null ? mStatusBarColor : Color.TRANSPARENT;
        // Below Android 5.0 this stub leaves the status bar alone. ImmersionBar itself also
        // handles Android 4.4, with a translucent bar over a coloured view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (mDarkFont) {
                color = darken(color, mDarkAlpha);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(color);
        }
        int barHeight = statusBarHeight();
        ViewGroup content = window.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            if (!ORIGINAL_TOP_PADDING.containsKey(root)) {
                ORIGINAL_TOP_PADDING.put(root, root.getPaddingTop());
            }
            int top = ORIGINAL_TOP_PADDING.get(root) + (mFitsSystemWindows ? barHeight : 0);
            root.setPadding(root.getPaddingLeft(), top, root.getPaddingRight(), root.getPaddingBottom());
        }
        if (mStatusBarView != null) {
            ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = barHeight;
                mStatusBarView.setLayoutParams(lp);
            }
            if (mStatusBarColor != null) {
                mStatusBarView.setBackgroundColor(mStatusBarColor);
            }
        }
        if (mKeyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private int statusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int darken(int color, float alpha) {
        float keep = 1 - alpha;
        return Color.argb(Math.max(Color.alpha(color), Math.round(255 * alpha)),
                Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep), Math.round(Color.blue(color) * keep));
    }
}

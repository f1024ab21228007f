/*
 * Stand-in for com.superluo.textbannerlibrary.TextBannerView (jitpack, not on Maven Central): a
 * one-line text banner that shows the given strings one after another, moving on every three
 * seconds while it runs (startViewAnimator / stopViewAnimator).
 */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends RelativeLayout {

    private static final long INTERVAL_MS = 3000;

    private final TextView mText;
    private final List<String> mDatas = new ArrayList<>();
    private int mIndex;
    private boolean mRunning;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mDatas.isEmpty()) {
                return;
            }
            mIndex = (mIndex + 1) % mDatas.size();
            mText.setText(mDatas.get(mIndex));
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * attrs reaches only RelativeLayout here, unlike the library's TextBannerView, which reads its
     * own layout attributes such as the flip interval; this stub keeps the interval fixed at three
     * seconds.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = new TextView(context);
        mText.setSingleLine(true);
        mText.setEllipsize(TextUtils.TruncateAt.END);
        mText.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        addView(mText, lp);
    }

    public void setDatas(List<String> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mIndex = 0;
        mText.setText(mDatas.isEmpty() ? "" : mDatas.get(0));
        if (mRunning) {
            removeCallbacks(mNext);
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    public void startViewAnimator() {
        if (!mRunning) {
            mRunning = true;
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    public void stopViewAnimator() {
        mRunning = false;
        removeCallbacks(mNext);
    }
}

/*
 * Stand-in for cn.bingoogolapple.bgaindicator.BGAFixedIndicator (jcenter, not on Maven Central):
 * a fixed row of tabs, one per ViewPager page titled by the adapter's getPageTitle, with the
 * current page's tab highlighted and underlined. Tapping a tab turns the pager to that page.
 */
package cn.bingoogolapple.bgaindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BGAFixedIndicator extends FrameLayout {

    private final LinearLayout mTabs;
    private final View mLine;
    private ViewPager mViewPager;

    public BGAFixedIndicator(Context context) {
        this(context, null);
    }

    public BGAFixedIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGAFixedIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLine = new View(context);
        mLine.setBackgroundColor(Color.parseColor("#FF6666"));
        addView(mLine, new LayoutParams(0, (int) (2 * context.getResources().getDisplayMetrics().density),
                Gravity.BOTTOM));
    }

    /** Builds one tab per page of the pager's adapter and shows page position. */
    public void initData(int position, ViewPager viewPager) {
        mViewPager = viewPager;
        mTabs.removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(page);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                select(selected);
            }
        });
        viewPager.setCurrentItem(position);
        select(position);
    }

    private void select(final int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.parseColor("#FF6666") : Color.parseColor("#666666"));
        }
        post(new Runnable() {
            @Override
            public void run() {
                int count = mTabs.getChildCount();
                if (count == 0) {
                    return;
                }
                int width = getWidth() / count;
                LayoutParams lp = (LayoutParams) mLine.getLayoutParams();
                lp.width = width;
                lp.leftMargin = width * position;
                mLine.setLayoutParams(lp);
            }
        });
    }
}

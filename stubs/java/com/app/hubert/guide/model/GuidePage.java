/*
 * Stand-in for com.app.hubert.guide.model.GuidePage (NewbieGuide, not on Maven Central). One page
 * of a guide: a dimmed background of the given colour over the screen with a hole around each
 * highlighted view (a circle enclosing the view plus padding pixels) and each highlight's
 * RelativeGuide layout shown beside it. With setEverywhereCancelable(true) a tap anywhere moves on.
 */
package com.app.hubert.guide.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<View> mViews = new ArrayList<>();
    private final List<int[]> mSizes = new ArrayList<>();
    private final List<RelativeGuide> mGuides = new ArrayList<>();
    private boolean mEverywhereCancelable = true;
    private int mBackgroundColor = 0xb2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** round is the corner radius of rounded shapes; a circle does not use it. */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        // The shape argument is ignored and round is stored but never read, so every highlight is
        // cut as a circle here; the library draws the shape that is passed in.
        mViews.add(view);
        mSizes.add(new int[]{round, padding});
        mGuides.add(relativeGuide);
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        mEverywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    /**
     * Builds this page over the given overlay; a tap calls next when the page is cancelable.
     * (Used by the Builder.)
     */
    public View createView(final FrameLayout overlay, final Runnable next) {
        Context context = overlay.getContext();
        final int[] origin = new int[2];
        overlay.getLocationInWindow(origin);
        final List<float[]> holes = new ArrayList<>();
        FrameLayout page = new FrameLayout(context) {
            private final Paint mClear = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                setWillNotDraw(false);
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(mBackgroundColor);
                for (float[] hole : holes) {
                    canvas.drawCircle(hole[0], hole[1], hole[2], mClear);
                }
            }
        };
        for (int i = 0; i < mViews.size(); i++) {
            View view = mViews.get(i);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int left = at[0] - origin[0];
            int top = at[1] - origin[1];
            int padding = mSizes.get(i)[1];
            float radius = Math.max(view.getWidth(), view.getHeight()) / 2f + padding;
            float cx = left + view.getWidth() / 2f;
            float cy = top + view.getHeight() / 2f;
            holes.add(new float[]{cx, cy, radius});
            RelativeGuide guide = mGuides.get(i);
            if (guide != null) {
                View content = LayoutInflater.from(context).inflate(guide.mLayout, page, false);
                content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int hl = (int) (cx - radius);
                int ht = (int) (cy - radius);
                int hr = (int) (cx + radius);
                int hb = (int) (cy + radius);
                switch (guide.mGravity) {
                    case Gravity.LEFT:
                        lp.leftMargin = hl - guide.mPadding - content.getMeasuredWidth();
                        lp.topMargin = ht;
                        break;
                    case Gravity.RIGHT:
                        lp.leftMargin = hr + guide.mPadding;
                        lp.topMargin = ht;
                        break;
                    case Gravity.TOP:
                        lp.leftMargin = hl;
                        lp.topMargin = ht - guide.mPadding - content.getMeasuredHeight();
                        break;
                    default:
                        lp.leftMargin = hl;
                        lp.topMargin = hb + guide.mPadding;
                        break;
                }
                lp.leftMargin = Math.max(0, lp.leftMargin);
                lp.topMargin = Math.max(0, lp.topMargin);
                page.addView(content, lp);
            }
        }
        page.setClickable(true);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEverywhereCancelable) {
                    next.run();
                }
            }
        });
        return page;
    }
}

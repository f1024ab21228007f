/*
 * Vertical strip that draws 27 labels, A to Z and then #, in equal-height cells and turns a
 * touch's Y position into one of them. While the finger is down, each change of cell is reported
 * once to the listener and shown in the optional pop-up TextView. Lifting or cancelling clears the
 * highlight and hides the pop-up. All drawing and hit testing share the cell height derived from
 * the view's height.
 */
package com.obretor.rongyun.mention;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside a member list: A to Z and #, top to bottom. Touching or sliding over a
 * letter reports it to the listener and shows it in the text view set with setTextView until the
 * finger is lifted.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * Index of the highlighted label, or -1 when no finger is down.
     */
    private int mChoose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size of 12sp in pixels, so it follows the user's font-size setting.
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF3399FF") : Color.parseColor("#FF666666"));
            // Each label is centered in its cell. Because ascent is negative, subtracting (ascent
            // + descent) / 2 moves the baseline so the glyphs sit around the cell's middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + cellHeight / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touched letter is the cell under the finger; above or below the bar picks the first or last.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // On a 540px bar each cell is 20px. A touch at y = 45 gives 45 / 540 * 27 = 2.25, which is
        // index 2, "C". y = -10 and y = 600 clamp to "A" and "#".
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != mChoose) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Taking every event keeps the MOVE events coming after DOWN.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}

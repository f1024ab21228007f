/*
 * Stand-in for cn.carbs.android.expandabletextview.library.ExpandableTextView (jcenter, not on
 * Maven Central). Written from this app's calls: a TextView that shows a long text cut to a few
 * lines with an "expand" hint, or the whole text with a "collapse" hint; a tap switches between
 * the two and tells the OnExpandListener. For rows of a list, updateForRecyclerView sets the text
 * together with the width it will be laid out in and the state saved for that row
 * (STATE_SHRINK 0, STATE_EXPAND 1).
 */
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    /**
     * The three-line limit and these hint texts are fixed in this stub, and attrs only reaches
     * TextView; the library lets layout attributes such as etv_MaxLinesOnShrink set them.
     */
    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS_HINT = "...";
    private static final String TO_EXPAND_HINT = " 展开";
    private static final String TO_SHRINK_HINT = " 收起";

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private CharSequence mOrigText = "";
    private int mState = STATE_SHRINK;
    private int mLayoutWidth;
    private boolean mCanToggle;
    private OnExpandListener mOnExpandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setExpandListener(OnExpandListener listener) {
        mOnExpandListener = listener;
    }

    public int getExpandState() {
        return mState;
    }

    /** Sets the text, the width it is shown in (0: the view's own) and the row's saved state. */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        mOrigText = text == null ? "" : text;
        mLayoutWidth = futureTextViewWidth;
        mState = expandState;
        show();
    }

    private void toggle() {
        if (!mCanToggle) {
            return;
        }
        mState = mState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        show();
        if (mOnExpandListener != null) {
            if (mState == STATE_EXPAND) {
                mOnExpandListener.onExpand(this);
            } else {
                mOnExpandListener.onShrink(this);
            }
        }
    }

    private void show() {
        int width = (mLayoutWidth > 0 ? mLayoutWidth : getWidth()) - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            mCanToggle = false;
            setText(mOrigText);
            return;
        }
        Layout layout = new StaticLayout(mOrigText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        mCanToggle = layout.getLineCount() > MAX_LINES_ON_SHRINK;
        if (!mCanToggle) {
            setText(mOrigText);
        } else if (mState == STATE_EXPAND) {
            setText(mOrigText + TO_SHRINK_HINT);
        } else {
            // Cut the text at the end of the last shown line, leaving room for the hint.
            int end = layout.getLineEnd(MAX_LINES_ON_SHRINK - 1);
            int keep = Math.max(0, end - ELLIPSIS_HINT.length() - TO_EXPAND_HINT.length());
            CharSequence cut = mOrigText.subSequence(0, keep);
            while (cut.length() > 0 && cut.charAt(cut.length() - 1) == '\n') {
                cut = cut.subSequence(0, cut.length() - 1);
            }
            setText(cut + ELLIPSIS_HINT + TO_EXPAND_HINT);
        }
    }
}

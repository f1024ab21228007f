/*
 * Stand-in for com.donkingliang.labels.LabelsView (jcenter, not on Maven Central). Written from
 * this app's calls: shows a list of strings as tappable labels that wrap onto new lines. Each
 * label is a child view in list order (getChildAt(i) is label i). A tap tells the
 * OnLabelClickListener and turns the label's selection on or off (several may be selected),
 * reporting the change to the OnLabelSelectChangeListener; setSelects selects labels from code
 * and reports the same way.
 */
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(View label, String labelText, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(View label, String labelText, boolean isSelect, int position);
    }

    private OnLabelClickListener mOnLabelClickListener;
    private OnLabelSelectChangeListener mOnLabelSelectChangeListener;
    private final int mSpace;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between labels is a fixed 8dp, and this stub reads no custom XML attributes. The
        // library's LabelsView takes label colours, text size and margins from its layout
        // attributes.
        mSpace = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mOnLabelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mOnLabelSelectChangeListener = listener;
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            addView(newLabel(labels.get(i), i));
        }
    }

    /** Selects the labels at the given positions (others are left as they are). */
    public void setSelects(int... positions) {
        for (int position : positions) {
            if (position >= 0 && position < getChildCount() && !getChildAt(position).isSelected()) {
                setLabelSelected((TextView) getChildAt(position), position, true);
            }
        }
    }

    private TextView newLabel(String text, final int position) {
        final TextView label = new TextView(getContext());
        int pad = mSpace;
        label.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(pad * 2);
        background.setStroke(1, Color.parseColor("#CCCCCC"));
        label.setBackgroundDrawable(background);
        label.setTextColor(Color.parseColor("#666666"));
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLabelClickListener != null) {
                    mOnLabelClickListener.onLabelClick(label, label.getText().toString(), position);
                }
                setLabelSelected(label, position, !label.isSelected());
            }
        });
        return label;
    }

    private void setLabelSelected(TextView label, int position, boolean selected) {
        label.setSelected(selected);
        label.setTextColor(Color.parseColor(selected ? "#FF6666" : "#666666"));
        if (mOnLabelSelectChangeListener != null) {
            mOnLabelSelectChangeListener.onLabelSelectChange(label, label.getText().toString(), selected, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            x += w + mSpace;
            widest = Math.max(widest, x - mSpace);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}

/*
 * Stand-in for jaydenxiao.com.expandabletextview.ExpandableTextView (jcenter, not on Maven
 * Central). Written from this app's calls: a text block that shows at most three lines and, when
 * the text is longer, a "全文"/"收起" line under it that expands or collapses the text. In lists the
 * caller passes the row position, and each row's expanded state is remembered across rebinds.
 * The last string argument is the caller's mark for the text; setTextStyle(true) keeps the
 * caller's leading indent, otherwise leading blanks are trimmed.
 */
package jaydenxiao.com.expandabletextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 3;
    private static final int NO_POSITION = -1;

    private final TextView mContent;
    private final TextView mToggle;
    private final SparseBooleanArray mExpandedPositions = new SparseBooleanArray();
    private int mPosition = NO_POSITION;
    private boolean mExpanded;
    private boolean mKeepIndent;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(Color.parseColor("#333333"));
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggle = new TextView(context);
        mToggle.setTextColor(Color.parseColor("#5B7FB5"));
        mToggle.setVisibility(View.GONE);
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                if (mPosition != NO_POSITION) {
                    mExpandedPositions.put(mPosition, mExpanded);
                }
                applyState();
            }
        });
    }

    public void setTextStyle(boolean keepIndent) {
        mKeepIndent = keepIndent;
    }

    public void setText(String text, String mark) {
        show(text, NO_POSITION);
    }

    public void setText(String text, int position, String mark) {
        show(text, position);
    }

    public void setText(String text, int position, String kind, String mark) {
        show(text, position);
    }

    private void show(String text, int position) {
        String shown = text == null ? "" : text;
        if (!mKeepIndent) {
            shown = shown.replaceFirst("^[\\s\\u3000]+", "");
        }
        mPosition = position;
        mExpanded = position != NO_POSITION && mExpandedPositions.get(position, false);
        mContent.setMaxLines(Integer.MAX_VALUE);
        mContent.setText(shown);
        mToggle.setVisibility(View.GONE);
        mContent.post(new Runnable() {
            @Override
            public void run() {
                if (mContent.getLineCount() > MAX_COLLAPSED_LINES) {
                    mToggle.setVisibility(View.VISIBLE);
                    applyState();
                }
            }
        });
    }

    private void applyState() {
        mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        mToggle.setText(mExpanded ? "收起" : "全文");
    }
}

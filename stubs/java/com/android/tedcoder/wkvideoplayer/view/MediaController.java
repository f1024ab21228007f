// Stand-in for SuperVideoPlayer (com.android.tedcoder.wkvideoplayer.view.MediaController): the bar
// under the video with play/pause, the position, full screen/shrink and close. SuperVideoPlayer
// owns it and acts on its buttons.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class MediaController extends FrameLayout {
    public enum PageType {
        /** full screen */
        EXPAND,
        /** in the page */
        SHRINK
    }

    final TextView mPlayButton;
    /**
     * The position shows only as text in this stub; the library's bar also has a seek bar for
     * dragging to a position.
     */
    final TextView mTime;
    final TextView mPageButton;
    final TextView mCloseButton;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x80000000);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        mPlayButton = button(context, "||");
        mTime = button(context, "00:00 / 00:00");
        mPageButton = button(context, "[ ]");
        mCloseButton = button(context, "X");
        bar.addView(mPlayButton);
        bar.addView(mTime, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mPageButton);
        bar.addView(mCloseButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = Math.round(6 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    void setPlaying(boolean playing) {
        mPlayButton.setText(playing ? "||" : ">");
    }

    void setPageType(PageType pageType) {
        mPageButton.setText(pageType == PageType.EXPAND ? "] [" : "[ ]");
    }

    void setTime(int positionMs, int durationMs) {
        mTime.setText(format(positionMs) + " / " + format(durationMs));
    }

    private static String format(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

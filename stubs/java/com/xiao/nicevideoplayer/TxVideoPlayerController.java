// Stand-in for NiceVieoPlayer (com.xiao.nicevideoplayer.TxVideoPlayerController): shows a cover image,
// the title, the length and a play mark over the player; a tap starts playing and the cover steps
// aside once the video shows, coming back when playback ends or is released.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mLength;
    private final TextView mPlay;

    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        mTitle = label(context, Gravity.TOP | Gravity.START, pad, 14);
        mLength = label(context, Gravity.BOTTOM | Gravity.END, pad, 12);
        mPlay = label(context, Gravity.CENTER, pad, 36);
        mPlay.setText("\u25B6");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNiceVideoPlayer != null) {
                    mNiceVideoPlayer.start();
                }
            }
        });
    }

    private TextView label(Context context, int gravity, int pad, int sizeSp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** length in milliseconds, shown as mm:ss */
    public void setLenght(long length) {
        // Minutes are never folded into hours here, so 3,725,000 ms shows as 62:05; the library's
        // formatting adds an hours field past one hour.
        long seconds = length / 1000;
        mLength.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
    }

    /** The cover image, for the caller to load into. */
    public ImageView imageView() {
        return mImage;
    }

    @Override
    void onPlaying() {
        setCover(View.GONE);
    }

    @Override
    void reset() {
        setCover(View.VISIBLE);
    }

    private void setCover(int visibility) {
        mImage.setVisibility(visibility);
        mTitle.setVisibility(visibility);
        mLength.setVisibility(visibility);
        mPlay.setVisibility(visibility);
    }
}

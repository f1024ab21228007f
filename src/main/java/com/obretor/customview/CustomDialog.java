/*
 * Builds a titleless loading dialog in code: a vertical, centred layout with 20dp padding holds a
 * spinning ProgressBar above one line of text. Touches outside do not cancel it, and setContent
 * replaces the text.
 */
package com.obretor.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加提示文字
 */
public class CustomDialog extends Dialog {
    private TextView mTvContent;

    public CustomDialog(Context context, String content) {
        super(context);
        // requestWindowFeature has to run before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mTvContent = new TextView(context);
        mTvContent.setText(content);
        layout.addView(mTvContent);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }
}

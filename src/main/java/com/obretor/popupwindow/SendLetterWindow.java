/*
 * Reuses the shared tips layout as a full-screen dimmed confirmation, filling the message and
 * button label in code. When a bitmap is given, it is shown in the layout's image view. Both
 * buttons, and a release above or below the box, only close the popup; nothing is sent or stored
 * here.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.widget.ImageView;
import com.obretor.R;

/**
 * Shown after a letter is sent: the picture of the sent letter with a note that it is on its way.
 */
public class SendLetterWindow extends PopupWindow {
    private View menuview;
    Activity context;

    public SendLetterWindow(final Activity context, Bitmap bitmap) {
        super(context);
        this.context = context;
        menuview = LayoutInflater.from(context).inflate(R.layout.pop_tips_window, null);
        TextView tv_content = menuview.findViewById(R.id.tv_content);
        tv_content.setText("信件已寄出，请耐心等待回信");
        TextView tv_ok = menuview.findViewById(R.id.tv_ok);
        tv_ok.setText("好的");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        menuview.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView iv_img = menuview.findViewById(R.id.iv_img);
        // A null bitmap leaves iv_img as the layout defines it, so the prompt shows text alone.
        if (bitmap != null) {
            iv_img.setImageBitmap(bitmap);
            // The image view is made visible only on this path, because the same layout also
            // serves prompts that have no picture.
            iv_img.setVisibility(View.VISIBLE);
        }
        this.setContentView(menuview);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        menuview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A release outside the dialog box closes it.
                View box = menuview.findViewById(R.id.rl_bg);
                if (event.getAction() == MotionEvent.ACTION_UP
                        && (event.getY() < box.getTop() || event.getY() > box.getBottom())) {
                    dismiss();
                }
                // Consuming every backdrop touch keeps it from reaching the screen behind the
                // popup.
                return true;
            }
        });
    }
}

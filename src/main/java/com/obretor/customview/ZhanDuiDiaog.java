/*
 * Shows a full-width, centred dialog with a content message and two team rows, and reports which
 * row was tapped through a callback. The constructor only stores the texts; builder() creates,
 * shows and fills the dialog, and show() and cancle() then act on that same dialog. Tapping a row
 * passes "red" or "blue" to the listener, while the close icon dismisses the dialog.
 */
package com.obretor.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obretor.R;

public class ZhanDuiDiaog implements View.OnClickListener {

    private AlertDialog alertDialog;
    private Context context;
    private String content = "";//内容
    private String redText = "";//红色队伍
    private String blueText = "";//蓝色队伍

    public ZhanDuiDiaog(Context context, String content, String redText, String blueText) {
        this.context = context;
        this.content = content;
        this.redText = redText;
        this.blueText = blueText;
    }

    public ZhanDuiDiaog builder() {
        // The dialog is shown first and its content view is replaced afterwards, so the custom
        // layout set below is the one that stays on screen.
        alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.mycustom_dialog)).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width matches the screen and height fits the layout; zeroing the decor padding above
        // lets the width reach the screen edges.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_zhan_dui);

        TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
        LinearLayout llLayout1 = (LinearLayout) window.findViewById(R.id.ll_layout_1);
        LinearLayout llLayout2 = (LinearLayout) window.findViewById(R.id.ll_layout_2);
        TextView tvRedText = (TextView) window.findViewById(R.id.tv_red_text);
        TextView tvBlueText = (TextView) window.findViewById(R.id.tv_blue_text);
        ImageView ivDelete = (ImageView) window.findViewById(R.id.iv_img_delete);
        // Concatenating with an empty string turns a null text into the word "null" instead of
        // failing.
        tvContent.setText("" + content);
        tvRedText.setText("" + redText);
        tvBlueText.setText("" + blueText);

        llLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set before or after builder();
                // with none set, taps are ignored.
                if (zhanDuiClickListener != null) {
                    zhanDuiClickListener.zhanDui("red");
                }
            }
        });
        llLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zhanDuiClickListener != null) {
                    zhanDuiClickListener.zhanDui("blue");
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Both show() and cancle() need builder() to have run first; before that alertDialog is still
     * null.
     */
    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancle) {
            cancle();
        }
    }

    private ZhanDuiClickListener zhanDuiClickListener;

    public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }

    public interface ZhanDuiClickListener {
        void zhanDui(String redOrBlue);
    }
}

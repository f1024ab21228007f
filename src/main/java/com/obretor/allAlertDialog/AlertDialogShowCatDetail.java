/*
 * Shows a centered, full-screen dialog with a title framed by dashes and tabs above scrollable
 * body text, which the delete icon closes. builder() creates and shows the dialog, and show() and
 * cancle() only work after it has run.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;

public class AlertDialogShowCatDetail implements View.OnClickListener {
    private Context context;
    private AlertDialog alertDialog;
    private String content;
    private String name;
    private ZhanDuiClickListener zhanDuiClickListener;


    public AlertDialogShowCatDetail(Context context,
                                    String name,
                                    String content) {
        this.context = context;
        this.content = content;
        this.name = name;
    }

    /**
     * The dialog is shown before its window is resized and given content, so the views found here
     * exist only after this call.
     */
    public AlertDialogShowCatDetail builder() {
        alertDialog = new AlertDialog.Builder(context , R.style.DialogStyle_1)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setContentView(R.layout.pop_view_gui_ze);

        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        ImageView iv_img_delete = (ImageView) window.findViewById(R.id.iv_img_delete);
        TextView tv_name = (TextView) window.findViewById(R.id.tv_name);
        // For example, name "Rules" is shown as "-\tRules\t-", tab-separated from the dashes.
        tv_name.setText("-\t" + name + "\t-");
        tv_content.setText(content);
        // Lets body text longer than the TextView's height scroll inside it instead of being
        // clipped.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        iv_img_delete.setOnClickListener(new View .OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        return this;


    }

    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    /**
     * Cancels only for a view whose id is tv_cancle.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            cancle();
        }
    }

    public void setShareClickListener(ZhanDuiClickListener onShareClickListener) {
        this.zhanDuiClickListener = onShareClickListener;
    }

    public interface ZhanDuiClickListener {
        void zhanDui(String stra);
    }
}

/*
 * Adds an optional delete entry to ShareWindow. When isDelete is true, the inherited tv_delete is
 * shown, and tapping it closes the sheet and runs the named action.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.view.View;

import com.obretor.utils.Utils;

/**
 * Share sheet with a picture (the cover or head image). The form with an id, a delete flag and
 * an action also offers 删除 when the flag is true; action "deleteQuestion" deletes that question
 * and closes the screen it was shown on.
 */
public class FmShareWindow extends ShareWindow {

    public FmShareWindow(Activity context, String title, String content, String url, String imgUrl) {
        super(context, title, content, url, imgUrl);
    }

    public FmShareWindow(final Activity context, final String id, String title, String content, String url, String imgUrl,
                         boolean isDelete, final String action) {
        super(context, title, content, url, imgUrl);
        // With isDelete false, no listener is set, and the entry keeps whatever visibility
        // ShareWindow gives it.
        if (isDelete) {
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Any other action only closes the sheet; nothing is deleted and the screen
                    // stays open.
                    if ("deleteQuestion".equals(action)) {
                        Utils.deleteQuestion(id);
                        // Finished as soon as deleteQuestion returns; this code does not wait for
                        // any result.
                        context.finish();
                    }
                }
            });
        }
    }
}

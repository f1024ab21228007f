/*
 * Every constructor builds the plain share sheet through ShareWindow; only the isDelete
 * constructor adds anything, by revealing tv_delete and wiring it. A delete click closes the
 * sheet, posts the answer id, and removes the row from the caller's list without waiting for or
 * reading the answer.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.contants.AllUrl;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Share sheet of one answer in a list. When the answer is the user's own (isDelete), 删除 also
 * shows: it deletes the answer (delete_answer) and takes its row out of the list and adapter at
 * once. The rating form (action "deletePingJia") has no delete endpoint, so it only shares.
 */
public class ShareQandAWindow extends ShareWindow {

    public ShareQandAWindow(Activity context, String title, String content, String url, String id) {
        super(context, title, content, url);
    }

    public ShareQandAWindow(Activity context, String title, String content, String url, final String id, boolean isDelete,
                            final int position, final List<?> list, final BaseQuickAdapter adapter, String type) {
        super(context, title, content, url);
        if (isDelete) {
            // tv_delete was hidden by the ShareWindow constructor, which runs before this line, so
            // showing it here takes effect.
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    OkGo.post(AllUrl.DELETE_HUIDA)
                            .params("answerId", id)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                }
                            });
                    // The range check keeps a negative or out-of-range position from throwing.
                    // list is the caller's object backing the adapter, so notifyDataSetChanged
                    // redraws the rows without the removed one.
                    if (position >= 0 && position < list.size()) {
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public ShareQandAWindow(Activity context, String title, String content, String url, String id, boolean isDelete,
                            int position, List<?> list, BaseQuickAdapter adapter, String type, String action) {
        super(context, title, content, url);
    }
}

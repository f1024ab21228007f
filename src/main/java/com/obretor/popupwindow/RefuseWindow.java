/*
 * Full-screen popup with a text box; the confirm button posts the trimmed text and closes at once,
 * without waiting for the answer. post chooses the endpoint and parameters, send runs the request
 * and reads the JSON code, and refused is a hook that lets a subclass take over a non-success code
 * before the message toast appears. SaveMailWindow overrides only post and refused and keeps the
 * layout, input check and result handling here. mRefresh is called only when a success answer
 * arrives, which may be after the popup is gone.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.listener.RefuseRefresh;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Refuses an application to read a letter, with the reason typed in the box: posts refuseMail
 * (userId and the application id, like agreeMail, plus the reason) and, on code 2000, tells
 * mRefresh "refuse" so the screen shows 已拒绝; another code shows the server's message.
 */
public class RefuseWindow extends PopupWindow {
    private View menuview;
    Activity context;
    EditText et_content;
    /**
     * Called from the network callback with the refresh key, so it must be non-null by the time a
     * success answer arrives.
     */
    RefuseRefresh mRefresh;

    public RefuseWindow(final Activity context, final String userBaseId, final String apUserId, final String applyId,
              RefuseRefresh mRefresh) {
        super(context);
        this.context = context;
        this.mRefresh = mRefresh;
        menuview = LayoutInflater.from(context).inflate(R.layout.pop_commentmail, null);
        et_content = (EditText) menuview.findViewById(R.id.et_content);
        TextView tv_ok = (TextView) menuview.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) menuview.findViewById(R.id.tv_cancle);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty: the toast appears
                // and the popup stays open.
                String content = et_content.getText().toString().trim();
                if (content.length() == 0) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request starts before dismiss and runs on after the popup closes; its answer
                // is handled in send's callback.
                post(userBaseId, apUserId, applyId, content);
                dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(menuview);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        menuview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Only a release above the top of rl_bg closes the popup. With the box top at
                // 400px, a release at y=300 closes it, while a release at y=900, below the box,
                // leaves it open.
                int height = menuview.findViewById(R.id.rl_bg).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * SaveMailWindow overrides this method. Because the confirm listener calls post on the actual
     * object, a SaveMailWindow sends its own request with no other change.
     */
    void post(String userBaseId, String apUserId, String applyId, String content) {
        send(OkGo.post(AllUrl.refuseMail)
                .params("userId", userBaseId)
                .params("id", applyId)
                .params("content", content), "已拒绝", "refuse");
    }

    /**
     * Sends the request: code 2000 shows done and tells mRefresh refresh; a code that refused does
     * not handle shows the server's message.
     */
    void send(PostRequest request, final String done, final String refresh) {
        // tag(this) ties the request to this popup, so a cancel by this tag can drop it.
        request.tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is ignored with no toast.
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code arrives as a string and is compared as an int, so
                                // "2000" matches. refresh passes through unchanged: "refuse" from
                                // here, "reply" from SaveMailWindow.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    Toast.makeText(context, done, Toast.LENGTH_SHORT).show();
                                    mRefresh.RefreshHttp(refresh);
                                } else if (!refused(jsonObject)) {
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or lacks "code" or "message", ends in a
                                // logged stack trace and no toast.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Handles a refusal itself and says so; here none is.
     */
    boolean refused(JSONObject answer) throws JSONException {
        // In the base version every non-success code falls through to the server-message toast.
        return false;
    }
}

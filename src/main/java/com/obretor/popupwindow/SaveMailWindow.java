/*
 * Reuses RefuseWindow's layout, text check and answer handling, and changes only the request that
 * is built and the handling of one extra code. RefuseWindow's confirm listener calls post and its
 * send calls refused, so these two overrides take effect with no other wiring.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.view.Gravity;

import com.lzy.okgo.OkGo;
import com.obretor.contants.AllUrl;
import com.obretor.listener.RefuseRefresh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies to the applicant with a letter typed in the box: posts saveMail (userId to getUserId,
 * as the letter screen does) and, on code 2000, tells mRefresh "reply" so the screen reloads the
 * application; 5001 (too few beans) opens NoBeanWindow, any other code shows the message.
 */
public class SaveMailWindow extends RefuseWindow {

    public SaveMailWindow(final Activity context, final String userBaseId, final String apUserId, final String applyId,
              RefuseRefresh mRefresh) {
        super(context, userBaseId, apUserId, applyId, mRefresh);
    }

    @Override
    void post(String userBaseId, String apUserId, String applyId, String content) {
        send(OkGo.post(AllUrl.saveMail)
                .params("userId", userBaseId)
                .params("getUserId", apUserId)
                .params("content", content), "回复成功", "reply");
    }

    @Override
    boolean refused(JSONObject answer) throws JSONException {
        // Any code other than 5001 returns false, so send shows the server's message; for example,
        // code 4001 gives the message toast.
        if (Integer.parseInt(answer.getString("code")) != 5001) {
            return false;
        }
        // Too few beans to send a letter, as on the letter screen.
        new NoBeanWindow(context).showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The popup was dismissed right after the post, so NoBeanWindow is shown on the Activity's
        // decor view. Returning true keeps send from also showing the message toast.
        return true;
    }
}

/*
 * Builds a full-screen dimmed prompt from the shared tips layout and sets its message and button
 * label in code. The confirm button closes the popup and then starts the invite-friends activity
 * from the hosting Activity. The cancel button and a release above or below the box only close it.
 * The constructor only wires views and listeners; the caller decides where to show it.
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
import android.content.Intent;
import com.obretor.activity.activityOldVersion.InvitationFriendActivity;
import com.obretor.R;

/**
 * Invitation shown on the punch-clock screen: asks the user to invite friends to clock in together;
 * 去邀请 opens the invite-friends screen.
 */
public class PunchClockWindow extends PopupWindow {
    private View menuview;
    Activity context;

    public PunchClockWindow(final Activity context) {
        super(context);
        this.context = context;
        // Inflated with no parent, so the root's own layout size is ignored; the MATCH_PARENT
        // width and height set below make the popup cover the whole screen.
        menuview = LayoutInflater.from(context).inflate(R.layout.pop_tips_window, null);
        TextView tv_content = menuview.findViewById(R.id.tv_content);
        tv_content.setText("邀请好友一起打卡，坚持更容易");
        TextView tv_ok = menuview.findViewById(R.id.tv_ok);
        tv_ok.setText("去邀请");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the new screen starts, so it is already gone when the
                // user comes back to this Activity.
                dismiss();
                context.startActivity(new Intent(context, InvitationFriendActivity.class));
            }
        });
        menuview.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(menuview);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events, so the back key closes it.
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
                // Returning true consumes every touch that reaches the backdrop, so taps on the
                // dimmed area never reach the screen underneath. Touches on the box's buttons are
                // handled by those child views first.
                return true;
            }
        });
    }
}

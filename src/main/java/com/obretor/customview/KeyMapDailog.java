/*
 * Bottom-anchored reply input dialog. The hint and the SendBackListener arrive through the
 * constructor. On send, the trimmed text is checked, then the spinner is shown and the send view
 * disabled before the listener gets the text, so a second tap cannot send it twice. The caller's
 * request callback then calls hideProgressdialog to undo both.
 */
package com.obretor.customview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;

/**
 * Bottom input bar for a reply: the hint names what is answered ("回复："), 发送 hands the typed
 * text to SendBackListener and shows a progress spinner until the screen calls
 * hideProgressdialog (and dismisses it) once its request is back. Empty text is refused.
 */
public class KeyMapDailog extends DialogFragment {
    private String mHint;
    private SendBackListener mSendBackListener;
    private ProgressBar mProgressBar;
    private TextView mTvSend;

    /**
     * No-argument constructor for the framework; an instance created this way has no hint and no
     * listener.
     */
    public KeyMapDailog() {
    }

    public KeyMapDailog(String hint, SendBackListener sendBackListener) {
        this.mHint = hint;
        this.mSendBackListener = sendBackListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_key_map_input, container, false);
        final EditText etContent = view.findViewById(R.id.et_content);
        mTvSend = view.findViewById(R.id.tv_send);
        mProgressBar = view.findViewById(R.id.progress_bar);
        etContent.setHint(mHint);
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etContent.getText().toString().trim();
                // The text is trimmed first, so spaces alone count as empty.
                if (text.length() == 0) {
                    Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                mProgressBar.setVisibility(View.VISIBLE);
                mTvSend.setEnabled(false);
                if (mSendBackListener != null) {
                    // The listener receives the trimmed text; with no listener, the spinner keeps
                    // showing and the button stays disabled until hideProgressdialog is called.
                    mSendBackListener.sendBack(text);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setting MATCH_PARENT width and BOTTOM gravity in onStart, after the dialog exists, makes
        // the bar span the bottom edge of the screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    public void hideProgressdialog() {
        // Before onCreateView has run, the views are null and this call does nothing.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
            mTvSend.setEnabled(true);
        }
    }

    public interface SendBackListener {
        void sendBack(String inputText);
    }
}

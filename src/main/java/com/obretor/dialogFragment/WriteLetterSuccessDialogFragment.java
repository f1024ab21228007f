/*
 * Shows a fixed "letter sent" notice. The title and body are constants, whatever type is passed to
 * newInstance. Tapping 好的 closes the notice and then calls the optional listener.
 */
package com.obretor.dialogFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obretor.R;

/**
 * Notice after a letter has been written and sent; 好的 closes it and tells the listener, when one is
 * set, "confirm".
 */
public class WriteLetterSuccessDialogFragment extends DialogFragment {
    private static final String MESSAGE_TYPE = "type";
    private CallBackListener mDialogListener;

    public WriteLetterSuccessDialogFragment() {
    }

    /**
     * The type is stored as an argument, but the title and body below are fixed.
     */
    public static WriteLetterSuccessDialogFragment newInstance(String type) {
        WriteLetterSuccessDialogFragment frag = new WriteLetterSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_TYPE, type);
        frag.setArguments(args);
        return frag;
    }

    public void setDialogListener(CallBackListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    public interface CallBackListener {
        /**
         * code is always "confirm".
         */
        void callBack(String code);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Reuses the shared notice layout; only the texts and the button label change.
        View view = inflater.inflate(R.layout.dialog_text_notice, container, false);
        String type = getArguments().getString(MESSAGE_TYPE);
        ((TextView) view.findViewById(R.id.tv_title)).setText("写信成功");
        ((TextView) view.findViewById(R.id.tv_content)).setText("你的信已寄出，请耐心等待回信");
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText("好的");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and the listener is optional.
                dismiss();
                if (mDialogListener != null) {
                    mDialogListener.callBack("confirm");
                }
            }
        });
        return view;
    }
}

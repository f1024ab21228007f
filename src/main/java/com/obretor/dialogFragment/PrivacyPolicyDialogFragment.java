/*
 * Shows the privacy policy in a WebView inside a dialog that cannot be dismissed without a choice.
 * Both buttons cancel the dialog and then report the choice to the listener. The listener must be
 * set through setDialogListener before the dialog is shown.
 */
package com.obretor.dialogFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.contants.Constants;

/**
 * Privacy-policy dialog shown by the launch screen. It loads Constants.yinsixieyi and cannot be
 * dismissed by back or an outside tap: the user must pick. "不同意" reports "agreeNo", "同意"
 * reports "agree"; the dialog is cancelled before the listener is called.
 */
public class PrivacyPolicyDialogFragment extends DialogFragment {
    private static final String MESSAGE_HINT = "hint";
    private CallBackListener mDialogListener;

    public PrivacyPolicyDialogFragment() {
    }

    public static PrivacyPolicyDialogFragment newInstance(String hint) {
        PrivacyPolicyDialogFragment frag = new PrivacyPolicyDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_HINT, hint);
        frag.setArguments(args);
        return frag;
    }

    public void setDialogListener(CallBackListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The dialog's own flags are set and so is the fragment's. DialogFragment applies its own
        // cancelable flag to the dialog, so setting only the dialog would not stick.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        return inflater.inflate(R.layout.dialog_fragment_privacy_policy, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.web_view);
        // The page loads from the URL in Constants each time the view is created.
        webView.loadUrl(Constants.yinsixieyi);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the listener runs, so the listener acts on a
                // closed dialog.
                getDialog().cancel();
                mDialogListener.callBack("agreeNo");
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
                mDialogListener.callBack("agree");
            }
        });
    }

    public interface CallBackListener {
        /**
         * code is "agree" or "agreeNo".
         */
        void callBack(String code);
    }
}

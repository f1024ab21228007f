/*
 * Implements a bottom-anchored dialog for writing a message. The draft is kept in shared
 * preferences under "USER_DATE"/"user_liu_yan" and restored when the dialog opens. An anonymity
 * checkbox is shown only when the "state" argument is true. Submit passes the untrimmed text and
 * stateFlag to the listener, dismisses the dialog and shows a toast. Nothing here clears the
 * stored draft.
 */
package com.obretor.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.globals.MyApplication;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;

public class SendLiuYanCommentDialogFragment extends DialogFragment {

    /**
     * Bundle key shared by newInstance and onViewCreated for the hint text.
     */
    private static String MESSAGE_HINT = "";
    private CommentDialogSendListener mDialogListener;
    // 是否是匿名子
    private boolean stateFlag = false;
    /**
     * Must be set before the user submits, since onClick calls the listener without a null check.
     */
    public void setDialogListener(CommentDialogSendListener listener) {
        this.mDialogListener = listener;
    }

    public static SendLiuYanCommentDialogFragment newInstance(String hint,boolean flag) {
        SendLiuYanCommentDialogFragment fragment = new SendLiuYanCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_HINT, hint);
        bundle.putBoolean("state", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.fragment_comment_dialog_send_liu_yan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditText editComment = (EditText) view.findViewById(R.id.et_content);
        final TextView mTVSubmit = (TextView) view.findViewById(R.id.tv_submit);
        CheckBox mCBNiMin = (CheckBox) view.findViewById(R.id.cb_ni_min);
        // Here the argument controls only the checkbox's visibility. stateFlag starts false and
        // changes only when the user toggles the box.
        if(getArguments().getBoolean("state")){
            mCBNiMin.setVisibility(View.VISIBLE);
        } else {
            mCBNiMin.setVisibility(View.GONE);
        }
        mCBNiMin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stateFlag = isChecked;
            }
        });
        editComment.setHint(getArguments().getString(MESSAGE_HINT));
        editComment.requestFocus();

        editComment.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editComment, 0);
            }
        });
        // The draft is restored before the TextWatcher is attached, so setText does not write it
        // back. setSelection then puts the cursor after the last character.
        if(!Utils.isNullAndEmpty(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "user_liu_yan"))){
            editComment.setText(MyTools.getSharePreStr(MyApplication.getInstance(),"USER_DATE","user_liu_yan"));
            mTVSubmit.setEnabled(true);
            editComment.setSelection(editComment.getText().toString().length());
        } else {
            mTVSubmit.setEnabled(false);
        }
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-blank change overwrites the draft, but blank text is never saved.
                // Clearing the field therefore leaves the last non-blank draft stored, and it
                // reappears on the next open.
                if(s.toString().trim().length() > 0){
                    mTVSubmit.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                    mTVSubmit.setEnabled(true);
                    MyTools.putSharePre(MyApplication.getInstance(),"USER_DATE","user_liu_yan",s.toString());
                }
            }
        });
        mTVSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.isNullAndEmpty(editComment.getText().toString().trim())){
                    Utils.showToast(MyApplication.getInstance(),"输入内容不能为空");
                } else {
                    // The emptiness check uses trimmed text, but the listener receives the text
                    // untrimmed, including surrounding spaces.
                    mDialogListener.sendComment(SendLiuYanCommentDialogFragment.this, editComment.getText().toString(),stateFlag);
                    getDialog().dismiss();
                    Utils.showToast(getActivity(),"评论完成，你也获得了成长");
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog has its content. It anchors the window at the bottom, full
        // width, with a transparent background behind the layout.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Resources resources = getResources();
        // The title divider id may be absent (0) or its view may be missing, and either case skips
        // the tint.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }

    public interface CommentDialogSendListener {
        void sendComment(SendLiuYanCommentDialogFragment dialogFragment, String content,boolean stateFlag);
    }
}

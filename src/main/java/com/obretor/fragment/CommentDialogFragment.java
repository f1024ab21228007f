/*
 * Shows a bottom-anchored comment input dialog with the hint passed to newInstance. It restores a
 * draft from shared preferences, saves the draft on every edit, and keeps it when the dialog is
 * dismissed. On send it passes the text and the position to the hosting activity, then dismisses
 * itself. The host activity must implement CommentDialogSendListener, because the send click casts
 * getActivity() to that interface.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obretor.R;
import com.obretor.globals.MyApplication;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;

public class CommentDialogFragment extends DialogFragment {
    private CommentDialogSendListener mDialogListener;
    public static String MESSAGE_HINT = "";

    private void setDialogListener(CommentDialogSendListener dialogListener) {
        mDialogListener = dialogListener;
    }

    /**
     * The position is stored as a string and parsed back with Integer.parseInt when the comment is
     * sent.
     */
    public static CommentDialogFragment newInstance(String hint, int position) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_HINT, hint);
        args.putString("position", String.valueOf(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to be called before the dialog's content is set, so the title bar is
        // removed here, before inflating.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.fragment_comment_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditText editComment = view.findViewById(R.id.et_comment_dialog_input);
        LinearLayout commentSend = view.findViewById(R.id.ll_comment_dialog_send);
        String message = getArguments().getString(MESSAGE_HINT);
        editComment.setHint(message);
        editComment.requestFocus();
        // Posting the call delays it until the view's message queue runs, after the view has been
        // attached, so the keyboard request targets a focused, attached field.
        editComment.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editComment, 0);
            }
        });
        // Reads the draft stored under the "USER_DATE" file and "user_liu_yan" key; an empty or
        // missing draft leaves the field to show its hint.
        if (!Utils.isNullAndEmpty(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "user_liu_yan"))) {
            editComment.setText(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "user_liu_yan"));
            //如果输入框有内容，确保发表按钮可点
            commentSend.setEnabled(true);
            //将光标移至文字末尾
            editComment.setSelection(editComment.getText().toString().length());
        }
        //保存草稿
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change is written back, including clearing the field, so the draft survives
                // closing and reopening the dialog.
                MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "user_liu_yan", s.toString());
            }
        });
        commentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives this dialog, the raw text and the parsed position; a host
                // that does not implement the interface fails here with a ClassCastException.
                String inputContent = editComment.getText().toString();
                ((CommentDialogSendListener) getActivity()).sendComment(CommentDialogFragment.this, inputContent, Integer.parseInt(getArguments().getString("position")));
                getDialog().dismiss();
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied after super.onStart, once the dialog and its window have
        // been set up.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);  //设置在底部
            // A full-width panel as tall as its content.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background leaves only the inflated layout visible, without the
            // default dialog frame.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Resources resources = getResources();
        // getIdentifier returns 0 when the platform has no "titleDivider" id, and then nothing is
        // changed.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }

    //发送评论的回调接口
    public interface CommentDialogSendListener {
        /**
         * Called on the send click with the text and the position given to newInstance.
         */
        void sendComment(CommentDialogFragment dialog, String content, int position);
    }


}

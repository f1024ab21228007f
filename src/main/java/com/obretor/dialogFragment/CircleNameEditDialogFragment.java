/*
 * Shows an edit box for a circle's name. newInstance stores the current name and the circle id as
 * arguments, and onCreateView reads them back to fill the box and to address the update. The
 * network reply, not the button tap, closes the dialog and passes the new name on. The listener
 * from setDialogListener must be set before the save succeeds, or the name is not passed on.
 */
package com.obretor.dialogFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;

/**
 * Renames a circle: the box starts with the current name; 确定 saves the new name through
 * updateCircle (key "circleName") and, once saved, closes and hands the name to the listener.
 * An empty name is refused.
 */
public class CircleNameEditDialogFragment extends DialogFragment {
    /**
     * Used both as the argument key and as the field name sent to updateCircle.
     */
    private static final String CIRCLE_NAME = "circleName";
    private static final String CIRCLE_ID = "circleId";
    private CommentDialogSendListener mDialogListener;

    public CircleNameEditDialogFragment() {
    }

    public static CircleNameEditDialogFragment newInstance(String circleName, String circleId) {
        CircleNameEditDialogFragment frag = new CircleNameEditDialogFragment();
        Bundle args = new Bundle();
        args.putString(CIRCLE_NAME, circleName);
        args.putString(CIRCLE_ID, circleId);
        frag.setArguments(args);
        return frag;
    }

    public void setDialogListener(CommentDialogSendListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Dropping the title must happen before the inflated view becomes the dialog's content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_fragment_circle_name_edit, container, false);
        final EditText etContent = view.findViewById(R.id.et_content);
        etContent.setText(getArguments().getString(CIRCLE_NAME));
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name of only spaces counts as empty.
                final String name = etContent.getText().toString().trim();
                if (name.length() == 0) {
                    Utils.showToast(getContext(), "请输入圈子名称");
                    return;
                }
                // On failure the dialog stays open with the text intact, so the user can try
                // again.
                Model221Version.getInstance().updateCircle(getContext(), getArguments().getString(CIRCLE_ID), CIRCLE_NAME, name, new OkGoCallback() {
                    @Override
                    public void success(String result) throws Exception {
                        // The reply can arrive after the dialog has already gone, so the cancel is
                        // guarded.
                        if (getDialog() != null) {
                            getDialog().cancel();
                        }
                        if (mDialogListener != null) {
                            mDialogListener.sendComment(name);
                        }
                    }

                    @Override
                    public void error(String code, String msg) {
                        Utils.showToast(getContext(), msg);
                    }
                });
            }
        });
        return view;
    }

    /**
     * Receives the saved name after the update has succeeded.
     */
    public interface CommentDialogSendListener {
        void sendComment(String name);
    }
}

/*
 * Dialog fragment that edits the dialogue text of a mood record. newInstance puts the hint into
 * the arguments, and setDialogListener supplies the context and the record to save against. The
 * confirm button checks the trimmed text, dismisses, then calls
 * NewMoodDetailModel.mood_record_saveMoodRecord; only its success callback sends the broadcast.
 */
package com.obretor.customview;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.MoodDetailBean;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.NewMoodDetailModel;
import com.obretor.utils.Utils;

/**
 * 编辑对话框内容, as a dialog fragment: the typed text (counted against 150) is saved as the mood
 * record's dialogue through mood_record_saveMoodRecord, and on success the "addEmotion" broadcast
 * tells the mood screen to refresh. Empty or blank text is refused with a toast.
 */
public class EditDuiHuaContentDialogFragment extends DialogFragment {
    /**
     * Argument key under which newInstance stores the hint; onCreateView reads it back.
     */
    private static final String MESSAGE_HINT = "hint";
    private Context mContext;
    private MoodDetailBean.DataEntity mDataEntity;

    /**
     * Empty public constructor for the framework to recreate the fragment; the hint travels in the
     * arguments Bundle instead.
     */
    public EditDuiHuaContentDialogFragment() {
    }

    public static EditDuiHuaContentDialogFragment newInstance(String hint) {
        EditDuiHuaContentDialogFragment frag = new EditDuiHuaContentDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_HINT, hint);
        frag.setArguments(args);
        return frag;
    }

    /**
     * These fields are not in the arguments, so after the fragment is recreated they are empty:
     * mContext then falls back to the activity, and a missing record makes confirm only close the
     * dialog.
     */
    public void setDialogListener(Context context, MoodDetailBean.DataEntity dataEntity) {
        this.mContext = context;
        this.mDataEntity = dataEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            // The title feature has to be requested before the dialog's content is set, which is
            // why it happens first in onCreateView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (mContext == null) {
            mContext = getActivity();
        }
        View view = inflater.inflate(R.layout.dialog_edit_dui_hua_content, container, false);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        final TextView tvCount = view.findViewById(R.id.tv_count);
        final EditText etContent = view.findViewById(R.id.et_content);
        // A missing arguments Bundle leaves an empty hint.
        etContent.setHint(getArguments() != null ? getArguments().getString(MESSAGE_HINT) : "");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only shows the current length against 150; for example, 12
                // characters shows "12/150".
                tvCount.setText((s.length() + "/150"));
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of whitespace counts as empty because it is trimmed before the
                // check.
                if (Utils.isNullAndEmpty(etContent.getText().toString().trim())) {
                    Utils.showToast(mContext, "请输入内容");
                } else if (mDataEntity == null) {
                    dismiss();
                } else {
                    // The dialog closes before the request is sent, so the request's outcome is
                    // never shown in it.
                    dismiss();
                    // The text sent is the untrimmed input, so leading and trailing spaces are
                    // kept.
                    NewMoodDetailModel.getInstance().mood_record_saveMoodRecord(mContext, mDataEntity.getId(), null,
                            etContent.getText().toString(), new OkGoCallback() {
                                @Override
                                public void success(String result) {
                                    // Sent through mContext, which is either the caller's context
                                    // or the hosting activity.
                                    mContext.sendBroadcast(new Intent().setAction("com.obretor.record_mood")
                                            .putExtra("result", "addEmotion"));
                                }

                                @Override
                                public void error(String code, String msg) {
                                }
                            });
                }
            }
        });
        return view;
    }
}

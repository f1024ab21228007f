/*
 * Bottom dialog with one text field and a submit button. It opens the soft keyboard when shown,
 * enables submit only while the field is non-empty, and on submit cancels itself and passes the
 * raw text to the listener. The hint given to newInstance is read back at submit as a mode: when
 * it is "groupCircleCreateNotFree", the text "0" is refused. When the view is destroyed, it
 * unbinds the views and posts an AllSearchEvent with "closeKeyboard" on the default EventBus.
 */
package com.obretor.allAlertDialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.EventBus;

public class CustomOfferARewardDouDialogFragment extends DialogFragment{
    private Context mContext;
    Unbinder unbinder;

    /**
     * Argument key shared by newInstance, which writes the hint, and the submit handler, which
     * reads it back.
     */
    private static String MESSAGE_HINT = "";

    EditText mEtContent;
    TextView mTvSubmit;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }

    /**
     * May stay null. Submit then only closes the dialog.
     */
    private CommentDialogSendListener mDialogListener;

    public void setDialogListener(CommentDialogSendListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Posted after unbinding, every time the view is destroyed, whether by submit, cancel or a
        // touch outside. Every subscriber to AllSearchEvent on the default bus receives it.
        EventBus.getDefault().post(new AllSearchEvent("closeKeyboard", ""));
    }

    public interface CommentDialogSendListener {
        void sendComment(String data);
    }

    public CustomOfferARewardDouDialogFragment() {
    }

    /**
     * The hint goes into the arguments, so it is kept if the fragment is recreated. submit
     * compares it against "groupCircleCreateNotFree".
     */
    public static CustomOfferARewardDouDialogFragment newInstance(String hint) {
        CustomOfferARewardDouDialogFragment frag = new CustomOfferARewardDouDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_HINT, hint);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is in onCreate and not
        // in onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle_2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed before the dialog gets its content.
        Window window = getDialog().getWindow();

        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View v = inflater.inflate(R.layout.dialog_custom_offer_a_reward_dou, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Focus is taken at once, but showSoftInput is posted so that it runs after the field is
        // attached to the window.
        mEtContent.requestFocus();
        mEtContent.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtContent, 0);
            }
        });
        // Submit starts disabled on a grey 666666 background. The text watcher below switches it.
        mTvSubmit.setEnabled(false);
        mEtContent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFE4E4E4", 17));
        mTvSubmit.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"666666",  17));

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text disables submit and restores the grey background. Any text enables it
                // on colour FFEBD017.
                if (Utils.isNullAndEmpty(editable.toString())) {
                    mTvSubmit.setEnabled(false);
                    mTvSubmit.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"666666",  17));
                } else {
                    mTvSubmit.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFEBD017",  17));
                    mTvSubmit.setEnabled(true);
                }
            }
        });

        /*
        * 提交
        * */
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the empty check, with a toast, in case the click gets through anyway.
                if (Utils.isNullAndEmpty(mEtContent.getText().toString())) {
                    Utils.showToast(mContext, "请输入凡豆数量");
                } else if("groupCircleCreateNotFree".equals(getArguments().getString(MESSAGE_HINT)) && "0".equals(mEtContent.getText().toString())){
                    Utils.showToast(mContext, "输入凡豆数量不能为0");
                } else{
                    // The dialog is cancelled before delivery, and the listener is only
                    // called when one is set.
                    getDialog().cancel();
                    if (mDialogListener != null) {
                        // Passes the text as typed. It is not parsed as a number here.
                        mDialogListener.sendComment(mEtContent.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置Dialog宽度
        Window window = getDialog().getWindow();
        if (window != null) {
            // Bottom, full width and wrapped height on a transparent window background.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}

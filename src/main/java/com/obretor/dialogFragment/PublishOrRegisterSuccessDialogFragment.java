/*
 * Shows a short notice after a publish or a registration. The type passed in is both the title and
 * the switch for the body text. The only button simply closes the dialog, with no callback.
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
 * Success notice after publishing ("发布成功") or registering ("注册完成"): names what succeeded and points
 * to the recommendations below it.
 */
public class PublishOrRegisterSuccessDialogFragment extends DialogFragment {
    private static final String MESSAGE_TYPE = "type";

    public PublishOrRegisterSuccessDialogFragment() {
    }

    /**
     * type is the display text itself, such as "发布成功" or "注册完成".
     */
    public static PublishOrRegisterSuccessDialogFragment newInstance(String type) {
        PublishOrRegisterSuccessDialogFragment frag = new PublishOrRegisterSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_TYPE, type);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_text_notice, container, false);
        String type = getArguments().getString(MESSAGE_TYPE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(type);
        ((TextView) view.findViewById(R.id.tv_content)).setText("注册完成".equals(type) ? "关注感兴趣的人，发现更多温暖" : "邀请好友来看看吧");
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // The layout is shared with other notices, so the button text is set here.
        tvConfirm.setText("好的");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}

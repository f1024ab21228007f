/*
 * Takes a wish for the chosen prayer lamp. newInstance stores the lamp id, price and image URL;
 * onCreateView shows the image and price and sends all three with the wish. A successful reply
 * closes the dialog and broadcasts a fixed string over the default EventBus. A failed one leaves
 * the dialog open.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model269Version;
import com.obretor.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 祈福许愿: shows the chosen prayer lamp and its price; the user writes a wish and 许愿 publishes
 * it (pray_announce). Once published the dialog closes and "发布祈福许愿" is posted so the prayer
 * list reloads. An empty wish is refused.
 */
public class QiFuXuYuanDialogFragment extends DialogFragment {
    private static final String PRAY_ID = "prayId";
    private static final String PRAY_PRICE = "prayPrice";
    private static final String PRAY_IMG = "prayImg";

    public QiFuXuYuanDialogFragment() {
    }

    /**
     * The price stays a string from start to finish: it is shown as given and sent back unchanged.
     */
    public static QiFuXuYuanDialogFragment newInstance(String prayId, String prayPrice, String prayImg) {
        QiFuXuYuanDialogFragment frag = new QiFuXuYuanDialogFragment();
        Bundle args = new Bundle();
        args.putString(PRAY_ID, prayId);
        args.putString(PRAY_PRICE, prayPrice);
        args.putString(PRAY_IMG, prayImg);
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
        final Bundle args = getArguments();
        View view = inflater.inflate(R.layout.dialog_fragment_qi_fu_xu_yuan, container, false);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
        Glide.with(this).load(args.getString(PRAY_IMG)).into(ivImg);
        ((TextView) view.findViewById(R.id.tv_price)).setText(args.getString(PRAY_PRICE));
        final EditText etContent = view.findViewById(R.id.et_content);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a wish of only spaces counts as empty.
                String content = etContent.getText().toString().trim();
                if (content.length() == 0) {
                    Utils.showToast(getContext(), "请写下你的心愿");
                    return;
                }
                // Sends the lamp id, the wish and the price as stored in the arguments.
                Model269Version.getInstance().pray_announce(getContext(), args.getString(PRAY_ID), content,
                        args.getString(PRAY_PRICE), new OkGoCallback() {
                            @Override
                            public void success(String result) throws Exception {
                                // The reply can arrive after the dialog has gone, so the cancel is
                                // guarded.
                                if (getDialog() != null) {
                                    getDialog().cancel();
                                }
                                // Subscribers recognise this event by this exact string, so the
                                // text must match on both sides.
                                EventBus.getDefault().post("发布祈福许愿");
                            }

                            @Override
                            public void error(String code, String msg) {
                                // On error only the server message is shown; the wish text stays
                                // for another try.
                                Utils.showToast(getContext(), msg);
                            }
                        });
            }
        });
        return view;
    }
}

/*
 * Bottom sheet whose public constructors all delegate to one private constructor that builds the
 * views. Each then stores only the feedback targets its caller supplies: a refresh callback, a
 * gift-count TextView, or a row position in an answer list. The gift list is shared with the
 * caller, and its select flags are changed in place. selectedIndex reads those flags, and
 * setQuantity recomputes the total text from the selected gift's beans. The send button posts the
 * chosen gift with the quantity text, and onSent updates whichever targets were set.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.WarmHearCounselorWenDaBean;
import com.obretor.bean.WarmHeartCounselorHomePageBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.QandAdetailsRefresh;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 赠送礼物 sheet (the same gift panel as the gift ranking screen): pick a gift from the grid, set
 * the quantity with +/- (never below 1; the total is beans × quantity) and 赠送 posts sendGift
 * from userId to giftUserId. On code 2000 it closes and tells the caller: the refresh callback
 * reloads, or the page's "礼物/N" count grows by the quantity and the answer row's giver count by
 * one. Another code shows the server's message and leaves the sheet open.
 */
public class SendGiftWindow extends PopupWindow {
    private final Activity context;
    /**
     * Held by reference, so the select flags written on grid clicks are also seen by the caller's
     * list and by the adapter.
     */
    private final ArrayList<GiftBeans> gitfBeanList;
    private final String userId;
    private final String giftUserId;
    /**
     * Null unless the refresh constructor was used; onSent checks for null before calling it.
     */
    private QandAdetailsRefresh mRefresh;
    private TextView tvGiftCount;
    private List<WarmHearCounselorWenDaBean.DataEntity> wenDaList;
    /**
     * -1 means there is no list row to update; onSent acts only when the value is between 0 and
     * size-1.
     */
    private int position = -1;
    private EditText et_beans_count;
    private TextView tv_count;
    private MyGridViewAdapter myGridViewAdapter;

    public SendGiftWindow(Activity context, String nickName, String userId, String giftUserId,
                          QandAdetailsRefresh refresh, ArrayList<GiftBeans> gitfBeanList) {
        this(context, nickName, userId, giftUserId, gitfBeanList);
        this.mRefresh = refresh;
    }

    public SendGiftWindow(Activity context, String nickName, String userId, String giftUserId,
                          ArrayList<GiftBeans> gitfBeanList, String flag) {
        this(context, nickName, userId, giftUserId, gitfBeanList);
    }

    public SendGiftWindow(Activity context, String nickName, String userId, String giftUserId, ArrayList<GiftBeans> gitfBeanList,
                          TextView tvGiftCount, WarmHeartCounselorHomePageBean.DataEntity entity, boolean isHead) {
        this(context, nickName, userId, giftUserId, gitfBeanList);
        this.tvGiftCount = tvGiftCount;
    }

    /**
     * After a send, this form updates both the page's gift count and the giver count of the row at
     * position.
     */
    public SendGiftWindow(Activity context, String nickName, String userId, String giftUserId, ArrayList<GiftBeans> gitfBeanList,
                          int position, List<WarmHearCounselorWenDaBean.DataEntity> wenDaList, TextView tvAskCount, boolean isHead,
                          WarmHeartCounselorHomePageBean.DataEntity entity, TextView tvGiftCount) {
        this(context, nickName, userId, giftUserId, gitfBeanList);
        this.position = position;
        this.wenDaList = wenDaList;
        this.tvGiftCount = tvGiftCount;
    }

    private SendGiftWindow(final Activity context, String nickName, String userId, String giftUserId,
                           final ArrayList<GiftBeans> gitfBeanList) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.giftUserId = giftUserId;
        this.gitfBeanList = gitfBeanList;
        View view_pop = LayoutInflater.from(context).inflate(R.layout.pop_answer, null);
        ((TextView) view_pop.findViewById(R.id.tv_send_name)).setText(nickName);
        et_beans_count = (EditText) view_pop.findViewById(R.id.et_beans_count);
        tv_count = (TextView) view_pop.findViewById(R.id.tv_count);
        et_beans_count.setText("1");
        // Quantity starts at 1, and the total starts at the beans of the preselected gift (the
        // last one flagged, or else the first). With an empty list the total shows "0", which the
        // send button treats as nothing chosen.
        tv_count.setText(gitfBeanList.isEmpty() ? "0" : gitfBeanList.get(selectedIndex()).getBeans());
        view_pop.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box counts as 0, so + shows 1. Otherwise 3 becomes 4, and for a 20-bean
                // gift the total becomes 80.
                setQuantity((et_beans_count.getText().toString().isEmpty() ? 0 : Integer.parseInt(et_beans_count.getText().toString())) + 1);
            }
        });
        view_pop.findViewById(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both "1" and an empty box refuse to go lower, which keeps the quantity at 1 or
                // more; 2 becomes 1.
                if ("1".equals(et_beans_count.getText().toString()) || et_beans_count.getText().toString().isEmpty()) {
                    Toast.makeText(context, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    setQuantity(Integer.parseInt(et_beans_count.getText().toString()) - 1);
                }
            }
        });
        GridView gv_sendgift = (GridView) view_pop.findViewById(R.id.gv_sendgift);
        myGridViewAdapter = new MyGridViewAdapter(context);
        gv_sendgift.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);
        gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one gift ends up flagged, the clicked one. This position parameter hides
                // the field of the same name.
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    gitfBeanList.get(i).setSelect(i == position);
                }
                // Passing the list again makes the grid redraw the new selection.
                myGridViewAdapter.setDatas(gitfBeanList);
                // Switching gifts resets the quantity to 1, so the total shows the new gift's
                // beans × 1.
                setQuantity(1);
            }
        });
        view_pop.findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "0" total means either an empty list or a zero-bean gift, and in both cases no
                // request is sent.
                if (gitfBeanList.isEmpty() || "0".equals(tv_count.getText().toString())) {
                    Toast.makeText(context, "请选择礼物", Toast.LENGTH_SHORT).show();
                } else {
                    // The quantity goes out as the raw text in the box.
                    sendGift(gitfBeanList.get(selectedIndex()), et_beans_count.getText().toString());
                }
            }
        });
        view_pop.findViewById(R.id.iv_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(view_pop);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // With WRAP_CONTENT height, a transparent background and outside touches enabled, a tap
        // outside the sheet closes it, unlike the full-screen popups that check coordinates
        // themselves.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * The last selected gift, or the first when none is selected.
     */
    private int selectedIndex() {
        // Starts at 0 and keeps the last flagged index: with flags at 1 and 3 it returns 3, and
        // with none it returns 0. Callers check that the list is not empty before passing the
        // result to get.
        int index = 0;
        for (int i = 0; i < gitfBeanList.size(); i++) {
            if (gitfBeanList.get(i).isSelect()) {
                index = i;
            }
        }
        return index;
    }

    private void setQuantity(int quantity) {
        et_beans_count.setText(String.valueOf(quantity));
        if (!gitfBeanList.isEmpty()) {
            // The beans text is parsed on each call and multiplied as an int; beans "20" with
            // quantity 3 shows "60". With an empty list only the quantity box changes.
            tv_count.setText(String.valueOf(Integer.parseInt(gitfBeanList.get(selectedIndex()).getBeans()) * quantity));
        }
    }

    private void sendGift(GiftBeans gift, final String quantity) {
        OkGo.<String>post(AllUrl.sendGift)
                .params("userId", userId)
                .params("userGiftId", giftUserId)
                .params("giftName", gift.getName())
                .params("beans", gift.getBeans())
                .params("giftImg", gift.getImg())
                .params("quantity", quantity)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The sheet closes only on success; on any other code it stays open so
                            // the user can try again.
                            if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                dismiss();
                                Toast.makeText(context, "赠送成功", Toast.LENGTH_SHORT).show();
                                // quantity is the text captured when send was tapped, so edits
                                // made while the request is running do not change what onSent
                                // adds.
                                onSent(Integer.parseInt(quantity));
                            } else {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onSent(int quantity) {
        // Each target is handled on its own, so more than one can be updated after a single send.
        if (mRefresh != null) {
            mRefresh.RefreshHttp();
        }
        if (tvGiftCount != null) {
            String text = tvGiftCount.getText().toString();
            // Takes the text after the first '/'. With no '/', indexOf gives -1 and the whole text
            // is used. Example: "礼物/12" with quantity 3 becomes "礼物/15".
            String number = text.substring(text.indexOf('/') + 1);
            try {
                tvGiftCount.setText("礼物/" + (Integer.parseInt(number.trim()) + quantity));
            } catch (NumberFormatException e) {
                // A count that cannot be parsed is replaced by the quantity: "礼物/" with quantity 2
                // becomes "礼物/2".
                tvGiftCount.setText("礼物/" + quantity);
            }
        }
        // The bounds check means the default -1, or a position past the end of the list, never
        // touches the list.
        if (wenDaList != null && position >= 0 && position < wenDaList.size()) {
            WarmHearCounselorWenDaBean.DataEntity entity = wenDaList.get(position);
            // A giver counts once whatever the quantity: sending 5 gifts raises getGiftUsers by 1.
            // Only the model object changes here.
            entity.setGiftUsers(entity.getGiftUsers() + 1);
        }
    }
}

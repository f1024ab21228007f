/*
 * Lists the gifts a user has received, one row per MyReciverGiftBean, and lets the viewer follow
 * or unfollow a sender, open the sender's home page, or send a gift back through a popup at the
 * bottom of the screen. The constructor starts an asynchronous request that fills gitfBeanList
 * with the gift catalogue and marks its first entry selected. setDatas must run before any row is
 * tapped, because the popup and its toasts use the stored activity and every request sends
 * userBaseId. The popup's views are kept in fields that initGiftPopView's listeners and sendGift
 * read when clicked, and each showGiftPopWindow call rebinds them to a newly inflated popup. Which
 * gift is chosen is carried by the isSelect flags on the shared GiftBeans.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.RechangeBeanActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.MyReciverGiftBean;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGiftAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    OnItemClickLintener mListener;
    Context context;
    Activity activity;

    public interface OnItemClickLintener {
        public void clickListener(int position);

    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    /**
     * The catalogue request is issued once per adapter, here, so gitfBeanList is filled only once.
     * While the request is pending, or if it fails, the list stays empty and the send button shows
     * its prompt instead of sending.
     */
    public ReceiveGiftAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        geGifts();
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy. It also records the viewer's id and
     * host activity, which the popup, toasts and both requests rely on later.
     */
    public void setDatas(List<MyReciverGiftBean> list, String userBaseId, Activity activity) {
        this.activity = activity;
        this.list = list;
        this.userBaseId = userBaseId;
        notifyDataSetChanged();
    }

    /**
     * Starts empty so getCount returns 0 until setDatas supplies rows.
     */
    List<MyReciverGiftBean> list = new ArrayList<>();
    String userBaseId;

    @Override
    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * The fields below hold views of the currently open gift popup and are reassigned each time
     * initGiftPopView runs.
     */
    String name;
    String headimg;
    View parent;
    /**
     * The field tv_count is the popup's bean total, a separate view from the local tv_count that
     * getView uses for a row's quantity.
     */
    TextView tv_redduce, tv_add, tv_count, tv_send_name, tv_zan_count, tv_fans_count, tv_watch_count, tv_watch_watch, tv_tg_count,
            tv_head_name;
    EditText et_beans_count;
    Button bt_send;

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Each call inflates a fresh row, so the listeners below capture this row's own views and
        // position.
        convertView = mInflater.inflate(R.layout.item_receivegift, null);
        final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_attend);
        final TextView tv_attend = (TextView) convertView.findViewById(R.id.tv_attend);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_tv_name);
        TextView tv_baochu = (TextView) convertView.findViewById(R.id.tv_time_data);
        TextView tv_giftname = (TextView) convertView.findViewById(R.id.tv_gift_name);
        TextView tv_count = (TextView) convertView.findViewById(R.id.tv_quantity);
        SimpleDraweeView sdv_head = (SimpleDraweeView) convertView.findViewById(R.id.iv_txlian);
        SimpleDraweeView sdv_gift = (SimpleDraweeView) convertView.findViewById(R.id.sdv_gift_img);
        TextView tv_huizeng = (TextView) convertView.findViewById(R.id.tv_huizeng);
        // An atten value of "0" shows 关注 and any other value shows 已关注. When atten is null, the
        // label keeps the layout's text.
        if (list.get(position).getAtten() != null) {
            if (list.get(position).getAtten().equals("0")) {
                tv_attend.setText("关注");
            } else {
                tv_attend.setText("已关注");
            }
        }
        tv_name.setText(list.get(position).getgName());
        // A createDate given as the literal string "null" leaves the time blank. Any other value
        // is read as epoch milliseconds and formatted as yyyy-MM-dd HH:mm in the device's default
        // time zone.
        if (!list.get(position).getCreateDate().equals("null")) {
            long lcc_time = Long.valueOf(list.get(position).getCreateDate());
            Date date = new Date(lcc_time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String times = sdf.format(date);
            tv_baochu.setText(times);
        }
        tv_giftname.setText(list.get(position).getGiftName());
        tv_count.setText(list.get(position).getQuantity());
        // The bundled resource URI is used when there is no head image or when the sender's name
        // is 匿名用户. Only other senders get their image loaded from its URL.
        if (list.get(position).getgHeadImg() != null) {
            if (!list.get(position).getgName().equals("匿名用户")) {
                sdv_head.setImageURI(Uri.parse(list.get(position).getgHeadImg()));
            } else {
                sdv_head.setImageURI(Uri.parse("res://com.obretor/2131558606"));
            }
        } else {
            sdv_head.setImageURI(Uri.parse("res://com.obretor/2131558606"));
        }
        if (list.get(position).getGiftImg() != null) {
            sdv_gift.setImageURI(Uri.parse(list.get(position).getGiftImg()));
        }
        // The label flips at once, without waiting for the response. The server's message arrives
        // later as a toast from attentionUser.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_attend.getText().equals("关注")) {
                    tv_attend.setText("已关注");
                } else {
                    tv_attend.setText("关注");
                }
                attentionUser(list.get(position).getId());
            }
        });
        tv_huizeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftPopWindow(list.get(position).getgName(),list.get(position).getUserId());
            }
        });
        // Tapping the avatar of a sender named 匿名用户 does nothing. Any other sender's userId is
        // passed as getUserBaseId to their home page.
        sdv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.get(position).getgName().equals("匿名用户")) {
                    String rowUserId = list.get(position).getUserId();
                    Intent intent = new Intent();
                    intent.putExtra("getUserBaseId", rowUserId);
                    intent.setClass(context, UserHomePageActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    View view_pop, view_share;
    PopupWindow giftPopWindow = null;

    /**
     * Posts the viewer's id together with the id to follow or unfollow. Both branches below toast
     * the server's message, and a malformed body is only printed. The request is tagged with this
     * adapter, so OkGo can cancel it by tag.
     */
    public void attentionUser(String uId) {
        OkGo.<String>post(AllUrl.attentionUserOrNo)
                .tag(this)
                .params("userId", userBaseId)
                .params("userAttentionId", uId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                if (Integer.parseInt(object.getString("code")) == 2000) {
                                    Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 展示pupwindow
     */
    public void showGiftPopWindow(String name,String userId) {
        // The first child of the content view is used only as the anchor window for
        // showAtLocation.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View cv = contentView.getChildAt(0);
        // A new popup view is inflated on every call, and initGiftPopView must run right after
        // because it looks up its views inside view_pop.
        view_pop = LayoutInflater.from(context).inflate(R.layout.pop_answer, null);
        initGiftPopView(name,userId);
        int with = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;//以像素为单位
        TextView tv_record = (TextView) view_pop.findViewById(R.id.tv_record);
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RechangeBeanActivity.class);
                context.startActivity(intent);
            }
        });
        // The popup spans the full screen width and is focusable, so the quantity EditText can
        // receive input.
        giftPopWindow = new PopupWindow(view_pop, with, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置PopWindow弹出窗体的动画效果
        giftPopWindow.setAnimationStyle(R.style.AnimBottom);
        // A background drawable is set so that, together with outside-touchable, tapping outside
        // the popup dismisses it on older platform versions.
        giftPopWindow.setBackgroundDrawable(new BitmapDrawable());
        giftPopWindow.setTouchable(true);
        giftPopWindow.setOutsideTouchable(true);
        // Dims the activity window to alpha 0.3 while the popup is shown. The dismiss listener
        // restores 1.0 however the popup closes: close icon, outside tap or a successful send.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
        giftPopWindow.showAtLocation(cv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        giftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * The catalogue is filled by geGifts and shared with the grid adapter. After loading, and
     * after each grid tap, exactly one entry has isSelect set.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<GiftBeans>();

    /**
     * Sets the quantity to "1" and shows the selected gift's unit beans as the total before wiring
     * up the send, plus, minus, grid and close actions.
     */
    public void initGiftPopView(String name,String userId) {
        tv_send_name = (TextView) view_pop.findViewById(R.id.tv_send_name);
        tv_send_name.setText(name);
        bt_send = (Button) view_pop.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is refused when the quantity or total reads "0" or the catalogue is
                // empty. Otherwise the last entry with isSelect set is sent, defaulting to index
                // 0.
                if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {
                    Toast.makeText(activity, "请选择礼物", Toast.LENGTH_SHORT).show();
                } else {
                    int rPo = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            rPo = i;
                        }
                    }
                    sendGift(rPo,userId);
                }
            }
        });
        et_beans_count = (EditText) view_pop.findViewById(R.id.et_beans_count);
        tv_add = (TextView) view_pop.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity counts as 0, so plus turns it into "1". The total is then unit
                // beans times quantity: a gift of "10" beans at quantity 2 becomes quantity 3 and
                // total 30.
                et_beans_count.setText((et_beans_count.getText().toString().isEmpty() ? 0 : Integer.parseInt(et_beans_count.getText().toString())) + 1 + "");
                if (gitfBeanList.isEmpty()) {
                    return;
                }
                int rpos = 0;
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect()) {
                        rpos = i;
                    }
                }
                int beanss = Integer.parseInt(gitfBeanList.get(rpos).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                tv_count.setText(beanss + "");
            }
        });
        tv_redduce = (TextView) view_pop.findViewById(R.id.tv_reduce);
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1: at "1" or empty, only a toast appears. For
                // example, 3 becomes 2, and a 10-bean gift then shows a total of 20.
                if (et_beans_count.getText().toString().equals("1") || et_beans_count.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    et_beans_count.setText(Integer.valueOf(et_beans_count.getText().toString()) - 1 + "");
                    if (gitfBeanList.isEmpty()) {
                        return;
                    }
                    int rpos = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            rpos = i;
                        }
                    }
                    int beanss = Integer.parseInt(gitfBeanList.get(rpos).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                    tv_count.setText(beanss + "");
                }
            }
        });
        GridView gitfBeansGridView = (GridView) view_pop.findViewById(R.id.gv_sendgift);
        // Must be looked up before the loop below writes the selected gift's unit beans into it.
        // The plus and minus listeners read this field only when clicked, so binding it after they
        // are created still works.
        tv_count = (TextView) view_pop.findViewById(R.id.tv_count);
        et_beans_count.setText("1");
        for (int i = 0; i < gitfBeanList.size(); i++) {
            if (gitfBeanList.get(i).isSelect()) {
                tv_count.setText("" + gitfBeanList.get(i).getBeans());
            }
        }

        // A new grid adapter is made per popup but shares gitfBeanList, and setDatas is called
        // again after each selection to redraw the highlight.
        myGridViewAdapter = new MyGridViewAdapter(activity);
        gitfBeansGridView.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);
        gitfBeansGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a gift resets the quantity to 1, clears every flag before setting the
                // tapped one, and shows that gift's unit beans as the total.
                et_beans_count.setText("1");
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    gitfBeanList.get(i).setSelect(false);
                }
                gitfBeanList.get(position).setSelect(true);
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(position).getBeans());
            }
        });
        ImageView iv_disiss = (ImageView) view_pop.findViewById(R.id.iv_dissmiss);
        iv_disiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftPopWindow.dismiss();
            }
        });
    }

    MyGridViewAdapter myGridViewAdapter;

    /**
     * Sends the viewer as giver and the row's user as recipient, with the chosen gift's details
     * and the quantity text as entered. Code 2000 closes the popup and confirms, 5000 opens the
     * recharge screen, and any other code gives no feedback.
     */
    public void sendGift(int n,String userId) {
        String giftBeans = gitfBeanList.get(n).getBeans();
        String quantity = et_beans_count.getText().toString();
        String giftName = gitfBeanList.get(n).getName();
        String giftImg = gitfBeanList.get(n).getImg();
        OkGo.<String>post(AllUrl.sendGift)
                .params("userId", userBaseId)
                .params("userGiftId", userId)
                .params("giftName", giftName)
                .params("beans", giftBeans)
                .params("giftImg", giftImg)
                .params("quantity", quantity)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                String code = object.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    giftPopWindow.dismiss();
                                    Toast.makeText(activity, "赠送成功", Toast.LENGTH_SHORT).show();
                                } else if (Integer.parseInt(code) == 5000) {
                                    Intent intent = new Intent(context, RechangeBeanActivity.class);
                                    context.startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Appends each catalogue entry's beans, img and name to gitfBeanList without clearing it
     * first. On any code other than 2000, the server message is toasted through the stored
     * activity.
     */
    public void geGifts() {
        OkGo.<String>post(AllUrl.geGifts)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                if (Integer.parseInt(object.getString("code")) == 2000) {
                                    JSONArray array = object.getJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {
                                        GiftBeans bean = new GiftBeans();
                                        bean.setBeans(array.getJSONObject(i).getString("beans"));
                                        bean.setImg(array.getJSONObject(i).getString("img"));
                                        bean.setName(array.getJSONObject(i).getString("name"));
                                        gitfBeanList.add(bean);
                                    }
                                    // Pre-selects the first gift, so a popup opened without a grid
                                    // tap already has a gift and unit price to show.
                                    if (!gitfBeanList.isEmpty()) {
                                        gitfBeanList.get(0).setSelect(true);
                                    }
                                } else {
                                    Toast.makeText(activity, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}

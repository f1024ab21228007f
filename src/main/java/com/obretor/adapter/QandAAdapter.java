/*
 * Adapts a list of answers into rows of a list view, one row per answer. Each row shows the answer
 * text with its remembered expand state, a four-column grid of image thumbnails, the author's
 * avatar and name, a praise count and a comment count. Buttons on the row lead to login, the
 * author's page, a praise request, a gift popup or an adopt-confirmation popup. Each request goes
 * to the server through OkGo, and success triggers `QandAdetailsRefresh.RefreshHttp()` for the
 * adopt and praise actions. The gift list is fetched once at construction and shared by every gift
 * popup, so the current selection carries over from one popup to the next. `setDatas` or
 * `setRefreshDatas` must run before rows are drawn or clicked, because the click handlers read the
 * activity, user id and callback that those methods store.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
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

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.FriendHomepageActivity;
import com.obretor.activity.activityOldVersion.ImageBrowseActivity;
import com.obretor.activity.activityOldVersion.RechangeBeanActivity;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.QandAdetails_AllAnswer_bean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorGridView;
import com.obretor.globals.MyApplication;
import com.obretor.listener.QandAdetailsRefresh;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QandAAdapter extends BaseAdapter implements ExpandableTextView.OnExpandListener {
    /**
     * Maps a row position to the expand state last reported by `onExpand` or `onShrink`. `getView`
     * reads it back so a recycled row shows the right state for its position.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<Integer>();
    /**
     * Width of the expandable text, measured once after the first row is laid out. It stays 0
     * until then.
     */
    private int etvWidth;
    /**
     * Backing rows. `setDatas` appends into this list, while `setRefreshDatas` replaces the
     * reference with the caller's own list.
     */
    public List<QandAdetails_AllAnswer_bean> list = new ArrayList<QandAdetails_AllAnswer_bean>();
    private LayoutInflater inflater;
    String userbaseid;
    String name;
    String headimg;
    TextView tv_add;
    TextView tv_count;
    TextView tv_redduce;
    Button bt_send;
    /**
     * Gifts loaded by `geGifts`, shared by every gift popup. At most one entry is normally
     * selected, and the first entry is selected after loading.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<GiftBeans>();
    /**
     * The currently open gift popup. It is replaced on each `showGiftPopWindow` call and dismissed
     * after a successful send.
     */
    PopupWindow giftPopWindow = null;
    OnItemClickLintener mListener;
    Activity activity;
    EditText et_beans_count;
    Context context;
    View view_pop;
    View view_share;
    TextView tv_send_name;
    MyGridViewAdapter myGridViewAdapter;
    View parent;
    TextView tv_head_name;
    TextView tv_record;
    TextView tv_zan_count;
    TextView tv_watch_count;
    TextView tv_fans_count;
    TextView tv_tg_count;
    /**
     * Callback that reloads the whole answer list after a successful adopt or praise.
     */
    QandAdetailsRefresh mQandAdetailsRefresh;
    /**
     * Id of the user who asked the question. Only that user sees the adopt button, and only on
     * other people's answers.
     */
    String questionUserBaseId;
    /**
     * The adopt-confirmation popup. Each `setPopWindow` call overwrites it, and its confirm
     * handler dismisses whichever popup is stored here at that moment.
     */
    private PopupWindow mPopupWindow;
    TextView tv_watch_watch;

    /**
     * Stores the context, which `beijing` later casts to `Activity`, so it must be an Activity.
     * Starts the gift download right away, so the gifts may still be empty when the first popup
     * opens.
     */
    public QandAAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        geGifts();
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    /**
     * Appends the given answers to the current rows, which suits paging, and stores the per-screen
     * values used by the click handlers. Calling it twice with the same list shows those answers
     * twice.
     */
    public void setDatas(List<QandAdetails_AllAnswer_bean> list, Activity activity, String userbaseid, QandAdetailsRefresh mQandAdetailsRefresh, String questionUserBaseId) {
        this.mQandAdetailsRefresh = mQandAdetailsRefresh;
        this.userbaseid = userbaseid;
        this.questionUserBaseId = questionUserBaseId;
        this.activity = activity;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the caller's list object itself instead of copying it. Later changes
     * the caller makes to that list show up here after the next `notifyDataSetChanged`.
     */
    public void setRefreshDatas(List<QandAdetails_AllAnswer_bean> list, Activity activity, String userbaseid, QandAdetailsRefresh mQandAdetailsRefresh, String questionUserBaseId) {
        this.mQandAdetailsRefresh = mQandAdetailsRefresh;
        this.userbaseid = userbaseid;
        this.questionUserBaseId = questionUserBaseId;
        this.activity = activity;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Row count equals the number of answers held.
     */
    @Override
    //返回list.size();
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds row `i`, reusing the recycled view's holder when one is given. Every listener is set
     * again on each bind so that it refers to the current position, not to the row the view showed
     * before.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Final so that the posted runnable and the click listeners can read it.
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_qanda, viewGroup, false);

            viewHolder.etv = (ExpandableTextView) view.findViewById(R.id.etv);
            viewHolder.fxfgv_slid = (ObreTorGridView) view.findViewById(R.id.fxfgv_slid);
            viewHolder.recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            viewHolder.iv_smallicon = (SimpleDraweeView) view.findViewById(R.id.iv_smallicon);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);

            viewHolder.ll_send = (LinearLayout) view.findViewById(R.id.ll_send);
            viewHolder.ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
            viewHolder.iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
            viewHolder.tv_zan = (TextView) view.findViewById(R.id.tv_zan);

            viewHolder.comment_count = (TextView) view.findViewById(R.id.comment_count);

            viewHolder.iv_cai_na_img = (ImageView) view.findViewById(R.id.iv_cai_na_img);
            viewHolder.btn_cai_na = (Button) view.findViewById(R.id.btn_cai_na);

            viewHolder.ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

// etv的宽度要等布局完成后才能拿到
        if (etvWidth == 0) {
            // Rows bound before this runnable runs pass a width of 0 to `updateForRecyclerView`.
            // Later rows get the measured width.
            viewHolder.etv.post(new Runnable() {
                @Override
                public void run() {
// 此时width之类的已经计算好，能够getWidth()了
                    etvWidth = viewHolder.etv.getWidth();
                }
            });
        }

// 这句很重要，在获取该etv的position的时候会用到
        viewHolder.etv.setTag(i);
// 这句很重要，将相关信息保存到SparseArray
        viewHolder.etv.setExpandListener(this);

// 取出该位置保存的展开/收起状态
        Integer position = mPositionsAndStates.get(i);

        // An adopt value of exactly 1 shows the adopted badge. Any other value hides the badge
        // with INVISIBLE, so it keeps its space, and decides on the button below.
        if (1 == list.get(i).getAdopt()) {
            viewHolder.iv_cai_na_img.setVisibility(View.VISIBLE);
            viewHolder.btn_cai_na.setVisibility(View.GONE);

        } else {
            viewHolder.iv_cai_na_img.setVisibility(View.INVISIBLE);

            // The button appears only when the current user asked the question and did not write
            // this answer. For example, the asker sees it on someone else's answer but not on
            // their own, and every other user never sees it.
            if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(questionUserBaseId)) {

                if (!YeWuBaseUtil.getInstance().getUserInfo().id.equals(list.get(i).getUserBaseId())) {
                    viewHolder.btn_cai_na.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.btn_cai_na.setVisibility(View.GONE);
                }
            } else {
                viewHolder.btn_cai_na.setVisibility(View.GONE);
            }

        }


        // Passes the row's layout as the popup anchor and the position whose answer id will be
        // adopted.
        viewHolder.btn_cai_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示确认弹窗
                setPopWindow(viewHolder.ll_layout, i);
            }
        });


        // Joins the comma-separated pieces with line breaks and drops empty pieces. For example,
        // "a,,b" splits to ["a","","b"] and becomes "a\nb". ",a" becomes "\na", because the
        // non-empty second piece still gets its line break.
        StringBuilder content = new StringBuilder("");
        if (null != list.get(i).getContent()) {
            String[] textArray = list.get(i).getContent().split(",");//根据逗号拆分，每段单独一行

            for (int j = 0; j < textArray.length; j++) {
                if (j == 0) {
                    if (!textArray[j].equals("")) {
                        content.append(textArray[j]);
                    }
                } else {
                    if (!textArray[j].equals("")) {
                        content.append("\n");
                        content.append(textArray[j]);
                    }
                }
            }
        }

        // A missing saved state is passed as 0.
        viewHolder.etv.updateForRecyclerView(content, etvWidth, position == null ? 0 : position);

        Log.e("info", list.get(i).getImg() + "***");
        // Shows the image grid only when the field is non-null, non-empty and not the literal text
        // "null". Otherwise the grid is hidden so a recycled row drops the previous row's images.
        if (null != list.get(i).getImg() && !list.get(i).getImg().equals("") && !list.get(i).getImg().equals("null")) {
            viewHolder.recycler_view.setVisibility(View.VISIBLE);
            // One URL per comma-separated piece. "u1,u2" gives two thumbnails, and the whole list
            // is handed to the browser so it can page through them.
            final ArrayList<String> imageList = new ArrayList<>();
            String[] strings = list.get(i).getImg().split(",");

            imageList.addAll(Arrays.asList(strings));

            // A new grid adapter is built on every bind. Each thumbnail loads with Glide through
            // the application context and opens the image browser at that thumbnail's adapter
            // position.
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cover_img_grid) {
                @Override
                protected void convert(final BaseViewHolder helper, String item) {
                    ImageView iv_image = helper.getView(R.id.iv_img);
                    Glide.with(MyApplication.getInstance()).load(item).into(iv_image);
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageBrowseActivity.startActivity(context, imageList, helper.getAdapterPosition());
                        }
                    });
                }
            };
            // Four thumbnails per grid row.
            viewHolder.recycler_view.setLayoutManager(new GridLayoutManager(context, 4));
            adapter.setNewData(imageList);
            viewHolder.recycler_view.setAdapter(adapter);
        } else {
            viewHolder.recycler_view.setVisibility(View.GONE);
        }


        //点赞
        if (0 != list.get(i).getIsPraise()) {
            viewHolder.iv_zan.setImageResource(R.mipmap.zanl);
        } else {
            viewHolder.iv_zan.setImageResource(R.mipmap.zana);
        }
        // The praise count and comment count are set as text. `getChildList()` must not be null
        // because its size is read directly.
        viewHolder.tv_zan.setText(list.get(i).getPraises() + "");

        //评论数
        viewHolder.comment_count.setText(list.get(i).getChildList().size() + "");

        //头像
        if (!list.get(i).getNickName().equals("匿名头像")) {

            // A non-null head image URL is loaded through Fresco. Otherwise a fixed bundled
            // resource URI is shown, which is also used for the "匿名头像" nickname.
            if (list.get(i).getHeadImg() != null) {
                viewHolder.iv_smallicon.setImageURI(Uri.parse(list.get(i).getHeadImg()));
            } else {
                viewHolder.iv_smallicon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
            }
        } else {
            viewHolder.iv_smallicon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
        }
        viewHolder.tv_name.setText(list.get(i).getNickName());

        //送礼物点击事件
        viewHolder.ll_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user id of "0" means no logged-in user, so the login screen opens instead of
                // the gift popup.
                if (userbaseid.equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(context, ActivityLogin.class);
                    context.startActivity(intent);
                } else {
                    // Passes the answer author's name and id, plus the answer id, which `sendGift`
                    // sends as `answerId`.
                    showGiftPopWindow(list.get(i).getNickName(), list.get(i).getUserBaseId(), list.get(i).getId());
                }
            }
        });

        //头像点击事件
        viewHolder.iv_smallicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nicknames equal to "匿名用户" do nothing on tap. Any other nickname opens that
                // author's page with the author id as an extra.
                if (!list.get(i).getNickName().equals("匿名用户")) {
                    String userBaseId = list.get(i).getUserBaseId();
                    Intent intent = new Intent();
                    intent.putExtra("getUserBaseId", userBaseId);
                    intent.setClass(context, FriendHomepageActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        //点赞点击事件
        viewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same login guard as the gift button applies here. A logged-in tap sends the
                // praise request, and the icon and count only change after the reload.
                if (userbaseid.equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(context, ActivityLogin.class);
                    context.startActivity(intent);
                } else {
                    goPraise(list.get(i).getId());
                }
            }
        });
        return view;
    }

    /**
     * Shows a centered confirmation popup for adopting the answer at `position`. The window is
     * dimmed to 0.6 while it is open and restored to 1 when it closes.
     */
    private void setPopWindow(LinearLayout ll_layout, final int position) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_confirm_cai_na, null);
        Button btnCancel = (Button) popView.findViewById(R.id.btn_cancle);
        Button btnConfirm = (Button) popView.findViewById(R.id.btn_confirm_cai_na);


        // Focusable, so the popup takes input while it is open.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.showAtLocation(ll_layout, Gravity.CENTER, 0, 0);

        // Restores full brightness on every kind of close, whether by the cancel button, the
        // confirm success or another dismiss.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                beijing(1f);
            }
        });

        beijing(0.6f);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Sends the answer id, the stored latitude and longitude strings from shared preferences,
        // and the current user's id.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //采纳答案
                PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_question/adoptAnswer")
                        .tag(this)
                        .params("answerId", list.get(position).getId())
                        .params("lati", MyTools.getSharePreStr(context, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(context, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id);

                // Only the success callback is handled. A null body or unparsable JSON leaves the
                // popup open, with only a stack trace for the parse error.
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                // Only code "2000" reloads the answers, which swaps the button
                                // for the badge, and closes the popup. Any other code leaves the
                                // popup open without a message.
                                if ("2000".equals(code)) {
                                    mQandAdetailsRefresh.RefreshHttp();
                                    mPopupWindow.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }
        });


    }

    /**
     * Sets the alpha of the whole activity window, where 1 is fully opaque. It requires the
     * constructor's context to be an Activity, or the cast throws.
     */
    public void beijing(float bg_a) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bg_a;
        ((Activity) context).getWindow().setAttributes(lp);
    }


    // 点击后保存当前的expand状态
    @Override
    public void onExpand(final ExpandableTextView view) {
        // The tag is the position set in `getView`. A view without an integer tag is ignored, so a
        // view bound to a different position stores its state under that position, not a stale
        // one.
        final Object object = view.getTag();
        if (null != object && object instanceof Integer) {
            mPositionsAndStates.put((Integer) object, view.getExpandState());
        }
    }


    // 点击后保存当前的expand状态
    @Override
    public void onShrink(final ExpandableTextView view) {
        // Same storage as `onExpand`, so both directions of the toggle are remembered per
        // position.
        final Object object = view.getTag();
        if (null != object && object instanceof Integer) {
            mPositionsAndStates.put((Integer) object, view.getExpandState());
        }
    }

    /**
     * Row click callback stored by `setOnListener`.
     */
    public interface OnItemClickLintener {
        void clickListener(int position);
    }

    /**
     * Opens the gift sheet anchored to the bottom of the activity's content root, as wide as the
     * screen. `view_pop` must be inflated before `initGiftPopView`, which looks up its child
     * views. The window dims to 0.3 while the sheet is open and returns to 1 on dismiss.
     */
    public void showGiftPopWindow(final String nickName, final String userid, final String id) {

        View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        view_pop = LayoutInflater.from(context).inflate(R.layout.pop_answer,
                null);
        initGiftPopView(nickName, userid, id);

        int btnwidth = activity.getResources().getDisplayMetrics().widthPixels;
        int btnheight = activity.getResources().getDisplayMetrics().heightPixels;
        giftPopWindow = new PopupWindow(view_pop, btnwidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        giftPopWindow.setAnimationStyle(R.style.AnimBottom);
        // A background drawable together with outside-touchable lets a tap outside the sheet close
        // it.
        giftPopWindow.setBackgroundDrawable(new BitmapDrawable());
        giftPopWindow.setTouchable(true);
        giftPopWindow.setOutsideTouchable(true);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
        giftPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        giftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Wires the sheet's controls to the shared gift list. The quantity field starts at "1", and
     * the total field shows the selected gift's bean price multiplied by the quantity. The send,
     * add and reduce handlers read `et_beans_count` and `tv_count`, which are assigned further
     * down, so these must stay assigned before any click can happen.
     */
    public void initGiftPopView(final String nickName, final String userid, final String id) {

        tv_record = (TextView) view_pop.findViewById(R.id.tv_record);
        tv_send_name = (TextView) view_pop.findViewById(R.id.tv_send_name);
        tv_send_name.setText(nickName);
        bt_send = (Button) view_pop.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses to send when the quantity is "0", the total is "0" or no gifts have
                // loaded.
                if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {
                    Toast.makeText(activity, "请选择礼物", Toast.LENGTH_SHORT).show();
                } else {
                    // Uses the last selected gift, or index 0 if none is selected.
                    int select = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            select = i;
                        }
                    }
                    sendGift(select, userid, id);
                }

            }
        });
        // Opens the recharge screen so the user can buy more beans.
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RechangeBeanActivity.class));
            }
        });
        et_beans_count = (EditText) view_pop.findViewById(R.id.et_beans_count);
        tv_add = (TextView) view_pop.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field counts as 0. The int sum is computed before it is turned into a
                // string, so "2" becomes "3", not "21".
                et_beans_count.setText((et_beans_count.getText().toString().isEmpty() ? 0 : Integer.parseInt(et_beans_count.getText().toString())) + 1 + "");
                if (gitfBeanList.isEmpty()) {
                    return;
                }
                // After the quantity changes, the total is recomputed from the selected gift's
                // beans. For example, beans "5" times quantity 3 gives "15".
                int select = 0;
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect()) {
                        select = i;
                    }
                }
                int count = Integer.parseInt(gitfBeanList.get(select).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                tv_count.setText(count + "");
            }
        });
        tv_redduce = (TextView) view_pop.findViewById(R.id.tv_reduce);
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity cannot go below 1. A value of "1" or an empty field shows a toast
                // and is left as is.
                if (et_beans_count.getText().toString().equals("1") || et_beans_count.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    // For example, "3" becomes "2", and the total is then recalculated the same
                    // way as in the add handler.
                    et_beans_count.setText(Integer.valueOf(et_beans_count.getText().toString()) - 1 + "");
                    if (gitfBeanList.isEmpty()) {
                        return;
                    }
                    int select = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            select = i;
                        }
                    }
                    int count = Integer.parseInt(gitfBeanList.get(select).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                    tv_count.setText(count + "");

                }
            }
        });


        GridView gv = (GridView) view_pop.findViewById(R.id.gv_sendgift);
        tv_count = (TextView) view_pop.findViewById(R.id.tv_count);
        // Resets the quantity for each new popup, while the gift selection carries over from
        // earlier popups because the list is shared.
        et_beans_count.setText("1");
        // Shows the selected gift's price as the initial total, which matches a quantity of 1. If
        // no gift is selected, the total keeps the layout's own text.
        for (int i = 0; i < gitfBeanList.size(); i++) {
            if (gitfBeanList.get(i).isSelect()) {
                tv_count.setText(gitfBeanList.get(i).getBeans() + "");

            }
        }
        myGridViewAdapter = new MyGridViewAdapter(activity);
        gv.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);
        // Choosing a gift resets the quantity to 1, so the total is just that gift's price.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                et_beans_count.setText("1");

                // Clears every flag before setting the chosen one, which keeps a single selection.
                for (int j = 0; j < gitfBeanList.size(); j++) {
                    gitfBeanList.get(j).setSelect(false);
                }
                gitfBeanList.get(i).setSelect(true);
                // Pushes the same list back so the grid redraws its selection highlight.
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(i).getBeans());
            }
        });
        ImageView iv_dissmiss = (ImageView) view_pop.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing runs the dismiss listener, which restores the window alpha.
                giftPopWindow.dismiss();
            }
        });

    }

    /**
     * Posts one gift send for the gift at `position`, with the quantity text read at send time. On
     * code 2000 it closes the sheet and confirms. Any other code shows the server's `message`.
     */
    public void sendGift(final int position, final String userGiftId, final String id) {

        // The price, name and image are all taken from the selected gift, so the server receives
        // the unit price and the quantity separately.
        String beans = gitfBeanList.get(position).getBeans();
        String quantity = et_beans_count.getText().toString();
        String giftName = gitfBeanList.get(position).getName();
        String giftImg = gitfBeanList.get(position).getImg();

        PostRequest request = OkGo.post(AllUrl.sendGift).
                params("userId", userbaseid).
                params("userGiftId", userGiftId).
                params("giftName", giftName).
                params("beans", beans).
                params("giftImg", giftImg).
                params("quantity", quantity).
                params("answerId", id).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        // The code is read as a string and parsed to an int before comparing with
                        // 2000.
                        int code = Integer.parseInt(object.getString("code"));
                        if (code == 2000) {
                            giftPopWindow.dismiss();
                            Toast.makeText(activity, "赠送成功", Toast.LENGTH_SHORT).show();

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

    /**
     * Downloads the gift catalogue once and appends each entry's beans, img and name to the shared
     * list. Calling it again would append duplicates, because the list is never cleared.
     */
    public void geGifts() {
        PostRequest request = OkGo.post(AllUrl.geGifts).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = Integer.parseInt(object.getString("code"));
                        if (code == 2000) {
                            // Every field is read with `getString`, so a missing key throws
                            // `JSONException` and stops the loop, keeping only the gifts parsed
                            // before it.
                            JSONArray arr = object.getJSONArray("data");
                            for (int i = 0; i < arr.length(); i++) {
                                GiftBeans gift = new GiftBeans();
                                gift.setBeans(arr.getJSONObject(i).getString("beans"));
                                gift.setImg(arr.getJSONObject(i).getString("img"));
                                gift.setName(arr.getJSONObject(i).getString("name"));
                                gitfBeanList.add(gift);
                            }
                            // The first gift is selected by default so the send and total logic
                            // always has a selection once loading succeeds.
                            if (!gitfBeanList.isEmpty()) {
                                gitfBeanList.get(0).setSelect(true);
                            }
                        } else {
                            // The toast uses the activity set by `setDatas`. Because this request
                            // starts in the constructor, that value has to be set by the time the
                            // response arrives.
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

    /**
     * Sends a praise for one answer by the current user. It does not change the row locally. Code
     * 2000 reloads the list through the refresh callback, and any other code shows the server's
     * `message`.
     */
    public void goPraise(final String answerId) {
        PostRequest request = OkGo.post(AllUrl.ADD_LOVE)
                .params("userId", userbaseid)
                .params("answerId", answerId)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = Integer.parseInt(object.getString("code"));
                        if (code == 2000) {
                            mQandAdetailsRefresh.RefreshHttp();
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
     * Caches the row's child views on the row's tag so recycled rows skip the `findViewById`
     * calls.
     */
    static class ViewHolder {
        ExpandableTextView etv;
        ObreTorGridView fxfgv_slid;
        RecyclerView recycler_view;
        SimpleDraweeView iv_smallicon;
        TextView tv_name;
        ImageView iv_zan;
        TextView tv_zan;
        LinearLayout ll_send;
        LinearLayout ll_zan;
        TextView comment_count;
        ImageView iv_cai_na_img;
        Button btn_cai_na;
        LinearLayout ll_layout;
    }


}

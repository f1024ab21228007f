/*
 * Shows a paginated ranking of gifts given to one user for one answer, and lets the viewer send
 * that user a gift from a bottom popup. onCreate reads the logged-in id and the intent extras,
 * builds the views, then starts two requests: one for the ranking page and one for the gift
 * catalogue. Pull gestures move pageNo and reload the ranking, and a failed load steps pageNo
 * back. The popup shares gitfBeanList with the catalogue request, marks at most one gift selected
 * through its grid, and derives the total in tv_count from that gift's beans and the quantity
 * field. A successful send closes the popup and reloads the ranking.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.GiftRankingAdapter;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.GiftOrderRankingBean;
import com.obretor.bean.TreadBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftRankingActivity extends BaseActivity {

    /**
     * Id of the logged-in user, read from shared preferences; sent as ownId in ranking requests
     * and as userId when sending a gift.
     */
    String user_id;
    String answerId;
    String head_img;
    String nickName;
    String headimg;
    public SmartPullableLayout mPullableLayout;

    EditText et_beans_count;
    TextView tv_count, tv_send_name, tv_add, tv_redduce;
    Button bt_send;
    MyGridViewAdapter myGridViewAdapter;

    TextView header_center, tv_fans_count, tv_nickname, go_send_gift;
    ImageView header_left;

    TextView tv_zan_count, tv_tg_count, tv_watch_count, tv_watch_watch, tv_count_gift, tv_head_name;
    SimpleDraweeView sdv_heade_img, sdv_img;
    RelativeLayout rl_send_gift;
    View parent, view_pop;

    /**
     * Holds only the most recent page parsed from a ranking response, which is then handed to the
     * adapter.
     */
    List<GiftOrderRankingBean> Alist = new ArrayList<>();
    GiftRankingAdapter wadapter;
    TextView giftname;

    String name;

    /**
     * Rebuilt around a freshly inflated view on every showGiftPopWindow call, and null until the
     * first call; sendGift's success handler dismisses it.
     */
    PopupWindow giftPopWindow = null;

    View view_share;
    /**
     * One-based page of the ranking list: pull down resets it to 1, pull up increments it, and
     * rollBackPage undoes an increment whose request failed.
     */
    int pageNo = 1;
    /**
     * Id of the user whose ranking is shown, taken from the intent; compared with user_id to
     * detect one's own ranking, and sent as userGiftId when sending a gift.
     */
    String userId;

    ArrayList<TreadBean> tList = new ArrayList<>();
    /**
     * Gift catalogue filled by geGifts. The popup grid shows it, and its select flags record which
     * gift the quantity and total refer to; while it is empty, the send, add and reduce handlers
     * refuse or return.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftranking);

        // Must be read before initView, which compares this stored id with the intent's userId.
        user_id = MyTools.getSharePreStr(GiftRankingActivity.this, "USER_DATE", "user_id");

        Intent mIntent = getIntent();
        answerId = mIntent.getStringExtra("answerId");
        head_img = mIntent.getStringExtra("headImg");
        nickName = mIntent.getStringExtra("nickName");
        userId = mIntent.getStringExtra("userId");

        // initView must run before initData and setListener, because the request callbacks write
        // to tv_count_gift and wadapter, and the listeners attach to views that initView looks up.
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        giftname = (TextView) findViewById(R.id.giftname);
        rl_send_gift = (RelativeLayout) findViewById(R.id.rl_send_gift);
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        sdv_heade_img = (SimpleDraweeView) findViewById(R.id.sdv_heade_img);
        sdv_img = (SimpleDraweeView) findViewById(R.id.sdv_img);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        // On one's own ranking the send-gift bar is hidden, so the popup cannot be opened, and the
        // nickname shows a fixed self label instead of nickName.
        if (user_id.equals(userId)) {
            rl_send_gift.setVisibility(View.GONE);
            tv_nickname.setText("你");
        } else {
            tv_nickname.setText(nickName);
        }
        go_send_gift = (TextView) findViewById(R.id.go_send_gift);
        if (head_img != null) {
            sdv_heade_img.setImageURI(head_img);
        }
        // The second avatar is the logged-in user's stored image, independent of the intent
        // extras.
        sdv_img.setImageURI(Uri.parse(MyTools.getSharePreStr(GiftRankingActivity.this, "USER_DATE", "user_img")));
        tv_count_gift = (TextView) findViewById(R.id.tv_count);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        ListView lv_giftranking = (ListView) findViewById(R.id.lv_giftranking);
        wadapter = new GiftRankingAdapter(GiftRankingActivity.this);
        lv_giftranking.setAdapter(wadapter);
    }

    /**
     * Both requests are asynchronous and independent, so either may finish first; the popup can
     * open before the catalogue arrives, in which case the handlers' empty-list checks apply.
     */
    public void initData() {
        getUserGiftOrderList();
        geGifts();
    }

    public void setToolbar() {
        header_center.setText("礼物榜");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        go_send_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftPopWindow();
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // The AsyncTasks only hold the pull indicator: getUserGiftOrderList queues an OkGo request
        // and returns at once, so the indicator stops after the 500 ms sleep whether or not the
        // response has arrived.
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // With pageNo back at 1, the response handler takes the adapter's
                            // refresh path.
                            pageNo = 1;
                            getUserGiftOrderList();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Incremented before the request so that the request asks for the next
                            // page; if that request fails, rollBackPage restores the previous
                            // number.
                            pageNo++;
                            getUserGiftOrderList();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });
    }

    public void showGiftPopWindow() {
        // The first child of the content frame serves as the anchor view that showAtLocation
        // needs.
        View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // 利用layoutInflater获得View
        view_pop = LayoutInflater.from(this).inflate(R.layout.pop_answer, null);
        // Must follow the inflate, because it looks up and wires every popup control inside the
        // new view; the fields it sets replace those from any earlier popup.
        initGiftPopView();

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // 设置popWindow的显示和消失动画
        giftPopWindow = new PopupWindow(view_pop, width, WindowManager.LayoutParams.WRAP_CONTENT, true);
        giftPopWindow.setAnimationStyle(R.style.AnimBottom);

        // A background drawable is set so that an outside touch can dismiss the popup, which also
        // runs the dismiss listener below.
        giftPopWindow.setBackgroundDrawable(new BitmapDrawable());

        giftPopWindow.setTouchable(true);
        giftPopWindow.setOutsideTouchable(true);

        // Dims the activity window to 0.3 alpha while the popup is open; onDismiss sets it back to
        // 1, so the close icon, an outside touch and a successful send all undo the dim.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // 在底部显示
        giftPopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        giftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    public void initGiftPopView() {
        tv_send_name = (TextView) view_pop.findViewById(R.id.tv_send_name);
        tv_send_name.setText(nickName);
        bt_send = (Button) view_pop.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ii = 0;
                // Either the quantity or the total reading "0", or a gift list not loaded yet,
                // blocks sending. Once a grid item is clicked, the quantity is at least 1.
                if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {
                    Toast.makeText(GiftRankingActivity.this, "请选择礼物", Toast.LENGTH_SHORT).show();
                } else {
                    // The loop keeps the last selected index. Because a grid click clears all
                    // flags before setting one, that index is the clicked gift; if nothing is
                    // selected, index 0 is sent.
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            ii = i;
                        }
                    }
                    sendGift(ii);
                }
            }
        });
        et_beans_count = (EditText) view_pop.findViewById(R.id.et_beans_count);
        tv_add = (TextView) view_pop.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ii = 0;
                // The quantity field is parsed as int, so a tap on add does nothing unless it
                // holds digits only.
                if (gitfBeanList.isEmpty() || !addToBeansCount(1)) {
                    return;
                }
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect()) {
                        ii = i;
                    }
                }
                // The total is price times the incremented quantity; for example, beans "10" with
                // quantity 2 raised to 3 gives tv_count "30".
                int beans = Integer.parseInt(gitfBeanList.get(ii).getBeans());
                int et_count = Integer.parseInt(et_beans_count.getText().toString());
                int all = beans * et_count;
                tv_count.setText(all + "");
            }
        });
        tv_redduce = (TextView) view_pop.findViewById(R.id.tv_reduce);
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gitfBeanList.isEmpty()) {
                    return;
                }
                // The lower bound is 1: a field reading exactly "1" only shows a toast and stays
                // unchanged.
                if (et_beans_count.getText().toString().equals("1")) {
                    Toast.makeText(GiftRankingActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    int ii = 0;
                    if (!addToBeansCount(-1)) {
                        return;
                    }
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            ii = i;
                        }
                    }
                    // For example, beans "10" with quantity 3 lowered to 2 gives a total of "20".
                    int beans = Integer.parseInt(gitfBeanList.get(ii).getBeans());
                    int et_count = Integer.parseInt(et_beans_count.getText().toString());
                    int all = beans * et_count;
                    tv_count.setText(all + "");
                }
            }
        });

        GridView gv_sendgift = (GridView) view_pop.findViewById(R.id.gv_sendgift);
        // tv_count is looked up after the listeners above are created; they read it only when
        // clicked, by which time it is set.
        tv_count = (TextView) view_pop.findViewById(R.id.tv_count);
        myGridViewAdapter = new MyGridViewAdapter(GiftRankingActivity.this);
        gv_sendgift.setAdapter(myGridViewAdapter);
        // The grid is given gitfBeanList itself, so the positions in the click handler below index
        // this same list.
        myGridViewAdapter.setDatas(gitfBeanList);
        gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Choosing a gift restarts the quantity at 1 and clears every other selection, so
                // at most one gift is selected and the total equals that gift's beans.
                et_beans_count.setText("1");
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    gitfBeanList.get(i).setSelect(false);
                }
                gitfBeanList.get(position).setSelect(true);
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(position).getBeans());
            }
        });

        ImageView iv_dissmiss = (ImageView) view_pop.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the listener set in showGiftPopWindow, which restores the window
                // opacity.
                giftPopWindow.dismiss();
            }
        });
    }

    /**
     * Adds delta to the quantity in et_beans_count. A field that does not hold an integer string
     * is left as it is, and false is returned.
     */
    private boolean addToBeansCount(int delta) {
        try {
            // For example, "4" with delta -1 becomes "3" and true is returned; the result is not
            // clamped here, since the reduce handler's "1" check is the only lower bound.
            et_beans_count.setText(Integer.parseInt(et_beans_count.getText().toString()) + delta + "");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void getUserGiftOrderList() {
        // Captures the page this request asks for, so that a later failure rolls back only this
        // request's increment even if pageNo has moved on by then.
        final int requestPage = pageNo;
        // ownId carries the logged-in user and userId the ranking owner; at this point pageNo
        // still equals requestPage.
        PostRequest request = OkGo.<String>post(AllUrl.getUserGiftOrderList)
                .tag(this)
                .params("pageNo", pageNo)
                .params("ownId", user_id)
                .params("userId", userId)
                .params("answerId", answerId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                try {
                    if (json != null) {
                        JSONObject dataJson = new JSONObject(json);
                        String code = dataJson.getString("code");
                        // Only code 2000 counts as success; any other code is handled like a
                        // network error and rolls back the page.
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArray = dataJson.getJSONObject("data").getJSONArray("list");
                            // data.num is the overall count shown in the header label, replaced on
                            // every successful page.
                            String num = dataJson.getJSONObject("data").getString("num");
                            tv_count_gift.setText(num + "");
                            Alist = JsonUtils.getListFromJSON(GiftOrderRankingBean.class, dataArray.toString());
                            // This reads the current pageNo rather than requestPage, so if a
                            // pull-down resets it to 1 before the response arrives, this page goes
                            // through the refresh path.
                            if (pageNo == 1) {
                                wadapter.setRefreshDatas(Alist, GiftRankingActivity.this);
                            } else {
                                wadapter.setDatas(Alist, GiftRankingActivity.this);
                            }
                            JSONArray mydata = dataJson.getJSONObject("data").getJSONArray("my");
                            // When data.my is non-empty, the first entry's giftNames fills
                            // giftname; an empty array leaves the label's previous text.
                            if (mydata.length() != 0) {
                                JSONObject myEntry = mydata.getJSONObject(0);
                                String gift_name = myEntry.getString("giftNames");
                                giftname.setText(gift_name);
                            }
                        } else {
                            rollBackPage(requestPage);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                rollBackPage(requestPage);
            }
        });
    }

    /**
     * Steps back only pages above 1, and only while pageNo still equals the failed page. For
     * example, a failed pull-up from 2 to 3 returns pageNo to 2, so the next pull-up retries page
     * 3, while a pull-down that already reset pageNo to 1 is left alone.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    /**
     * Sends the gift at index ii of gitfBeanList with the raw quantity text; the caller has
     * already rejected an empty list and a "0" quantity or total.
     */
    public void sendGift(int ii) {
        String beans, quantity, giftName, giftImg;
        beans = gitfBeanList.get(ii).getBeans();
        quantity = et_beans_count.getText().toString();
        giftName = gitfBeanList.get(ii).getName();
        giftImg = gitfBeanList.get(ii).getImg();
        PostRequest request = OkGo.<String>post(AllUrl.sendGift)
                .params("userId", user_id)
                .params("userGiftId", userId)
                .params("giftName", giftName)
                .params("beans", beans)
                .params("giftImg", giftImg)
                .params("quantity", quantity)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                if (json != null) {
                    try {
                        JSONObject dataJson = new JSONObject(json);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            giftPopWindow.dismiss();
                            // The reload uses the current pageNo, so after a pull-up it requests
                            // that later page and the adapter takes its non-refresh path.
                            getUserGiftOrderList();
                            Toast.makeText(GiftRankingActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // A non-2000 response shows the server's message and leaves the popup
                            // open so that the user can retry.
                            Toast.makeText(GiftRankingActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed send only reaches the library's default handling: the popup stays open
                // and no toast is shown.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Called once from initData; each successful response appends to gitfBeanList without clearing
     * it.
     */
    public void geGifts() {
        PostRequest request = OkGo.<String>post(AllUrl.geGifts)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                if (json != null) {
                    try {
                        JSONObject dataJson = new JSONObject(json);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                GiftBeans giftBeans = new GiftBeans();
                                // beans, img and name are copied as strings; beans is later parsed
                                // as an int by the add and reduce handlers.
                                giftBeans.setBeans(dataArray.getJSONObject(i).getString("beans"));
                                giftBeans.setImg(dataArray.getJSONObject(i).getString("img"));
                                giftBeans.setName(dataArray.getJSONObject(i).getString("name"));
                                gitfBeanList.add(giftBeans);
                            }
                        } else {
                            Toast.makeText(GiftRankingActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

/*
 * Shows the gift contribution ranking for one answer and lets the viewer send a gift to the
 * answer's author from a bottom popup. onCreate reads the answer and author from the launching
 * intent, and initData starts two independent requests: one for the paged ranking and one for the
 * gift catalogue. The catalogue fills gitfBeanList, which the popup's grid, quantity buttons and
 * send button all read. pageNo is shared by pull-to-refresh, load-more and the ranking request,
 * and a failed load-more steps it back. A successful send dismisses the popup and reloads the
 * ranking.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ranking screen whose header shows the author's avatar and name and the current user's avatar.
 * Views are looked up once in initView and filled later by the asynchronous request callbacks.
 */
public class GiftRankingActivity extends BaseActivity {
    TextView giftname;
    View parent;
    public SmartPullableLayout mPullableLayout;
    SimpleDraweeView sdv_heade_img, sdv_img;
    /**
     * Holds only the most recently parsed ranking page; the adapter keeps the accumulated rows.
     */
    List<GiftOrderRankingBean> Alist = new ArrayList<>();
    GiftRankingAdapter wadapter;
    TextView go_send_gift, tv_nickname;
    /**
     * user_id is the logged-in user and userId is the answer's author taken from the intent; the
     * two are compared to decide whether sending is offered.
     */
    String user_id, answerId, head_img, nickName, userId;
    View view_pop, view_share;
    ImageView header_left;
    TextView tv_send_name, tv_count_gift, header_center, tv_tg_count, tv_watch_count, tv_count, tv_fans_count, tv_watch_watch;
    Button bt_send;
    EditText et_beans_count;
    TextView tv_add, tv_redduce, tv_head_name, tv_zan_count;
    String headimg, name;
    MyGridViewAdapter myGridViewAdapter;
    PopupWindow giftPopWindow = null;
    RelativeLayout rl_send_gift;
    /**
     * One-based page of the ranking last requested; pull-down resets it, pull-up advances it, and
     * rollBackPage undoes an advance that failed.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftranking);
        // The logged-in user id is read before initView, which compares it with the author id from
        // the intent.
        user_id = YeWuBaseUtil.getInstance().getUserInfo().id;
        Intent intent = getIntent();
        answerId = intent.getStringExtra("answerId");
        head_img = intent.getStringExtra("headImg");
        nickName = intent.getStringExtra("nickName");
        userId = intent.getStringExtra("userId");
        // initView must run before initData and setListener, because the request callbacks and
        // listeners use the views it assigns.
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
        // When viewers look at their own answer, the send-gift bar is hidden and the name label
        // reads "你" in place of the author's nickname.
        if (user_id.equals(userId)) {
            rl_send_gift.setVisibility(View.GONE);
            tv_nickname.setText("你");
        } else {
            tv_nickname.setText(nickName);
        }
        go_send_gift = (TextView) findViewById(R.id.go_send_gift);
        // The author's avatar is set only when the intent carried one; otherwise the layout's
        // default image stays.
        if (head_img != null) {
            sdv_heade_img.setImageURI(head_img);
        }
        sdv_img.setImageURI(Uri.parse(YeWuBaseUtil.getInstance().getUserInfo().headImg));
        tv_count_gift = (TextView) findViewById(R.id.tv_count);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        ListView lv_giftranking = (ListView) findViewById(R.id.lv_giftranking);
        wadapter = new GiftRankingAdapter(this);
        lv_giftranking.setAdapter(wadapter);
    }

    /**
     * Starts the ranking and catalogue requests together; their responses can arrive in either
     * order, so the popup may open before the gift list is filled.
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
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // The request is sent asynchronously by OkGo, so doInBackground returns at once
                // apart from the 500 ms sleep. The sleep, not the response, decides when
                // stopPullBehavior hides the pull indicator.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Resetting to page 1 makes the response handler replace the adapter's
                            // rows rather than add to them.
                            pageNo = 1;
                            getUserGiftOrderList();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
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
                            // Advances to the next page before requesting it; if that request
                            // fails, rollBackPage restores the previous number.
                            pageNo++;
                            getUserGiftOrderList();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });
    }

    ArrayList<TreadBean> tList = new ArrayList<TreadBean>();
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();

    /**
     * Builds a new popup on every call, full screen width and as tall as its content, and
     * focusable. It dims the activity window to 30% alpha while shown, and the dismiss listener
     * restores full alpha however the popup closes.
     */
    public void showGiftPopWindow() {
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        view_pop = LayoutInflater.from(GiftRankingActivity.this).inflate(R.layout.pop_answer, null);
        initGiftPopView();
        int width = getResources().getDisplayMetrics().widthPixels;
        // popwindow显示时的自身高度；
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        giftPopWindow = new PopupWindow(view_pop, width, height, true);
        giftPopWindow.setAnimationStyle(R.style.AnimBottom);
        // The popup gets a background drawable and is set outside-touchable, so a tap outside it
        // dismisses it and runs the alpha restore below.
        giftPopWindow.setBackgroundDrawable(new BitmapDrawable());
        giftPopWindow.setTouchable(true);
        giftPopWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 0.3f;
        getWindow().setAttributes(wl);
        giftPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        giftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 1.0f;
                getWindow().setAttributes(wl);
            }
        });
    }

    /**
     * Wires the popup views. The send and quantity listeners use et_beans_count and tv_count,
     * which are assigned later in this method; this works because the listeners only read them
     * when clicked.
     */
    public void initGiftPopView() {
        tv_send_name = (TextView) view_pop.findViewById(R.id.tv_send_name);
        tv_send_name.setText(nickName);
        bt_send = (Button) view_pop.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is refused when the quantity or the computed total reads "0", or when
                // the catalogue has not loaded.
                if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {
                    Toast.makeText(GiftRankingActivity.this, "请选择礼物", Toast.LENGTH_SHORT).show();
                } else {
                    int index = 0;
                    // Uses the last selected gift, or index 0 if none is flagged; the grid handler
                    // keeps at most one gift selected.
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect() == true) {
                            index = i;
                        }
                    }
                    sendGift(index);
                }

            }
        });
        et_beans_count = (EditText) view_pop.findViewById(R.id.et_beans_count);
        tv_add = (TextView) view_pop.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments the quantity as text. A field that does not hold an integer string is
                // left as it is; it always starts at "1".
                if (gitfBeanList.isEmpty() || !addToBeansCount(1)) {
                    return;
                }
                int index = 0;
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect() == true) {
                        index = i;
                    }
                }
                // The total is the selected gift's bean price times the quantity. For example, a
                // price of "10" with the quantity raised from 2 to 3 gives 30.
                int send_money = Integer.parseInt(gitfBeanList.get(index).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                tv_count.setText(send_money + "");
            }
        });
        tv_redduce = (TextView) view_pop.findViewById(R.id.tv_reduce);
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gitfBeanList.isEmpty()) {
                    return;
                }
                // The quantity cannot go below 1: at "1" only a toast is shown. From "2" it drops
                // to "1", and the total becomes one gift's price.
                if (et_beans_count.getText().toString().equals("1")) {
                    Toast.makeText(GiftRankingActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    if (!addToBeansCount(-1)) {
                        return;
                    }
                    int index = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect() == true) {
                            index = i;
                        }
                    }
                    int send_money = Integer.parseInt(gitfBeanList.get(index).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                    tv_count.setText(send_money + "");
                }
            }
        });
        GridView gv_sendgift = (GridView) view_pop.findViewById(R.id.gv_sendgift);
        tv_count = (TextView) view_pop.findViewById(R.id.tv_count);
        // Each new popup starts at quantity 1. The total starts at the selected gift's price,
        // which geGifts sets to the first gift. If the catalogue is still empty, tv_count keeps
        // its layout text.
        et_beans_count.setText("1");
        for (int j = 0; j < gitfBeanList.size(); j++) {
            if (gitfBeanList.get(j).isSelect() == true) {
                tv_count.setText(gitfBeanList.get(j).getBeans() + "");
            }
        }
        myGridViewAdapter = new MyGridViewAdapter(this);
        gv_sendgift.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);
        gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Picking a gift resets the quantity to 1 and clears every other selection. The
                // total therefore equals that gift's price, for example "50" for a gift priced 50.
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
            // A field holding " 3" or "abc" throws NumberFormatException, and the text is left
            // unchanged. The callers then skip recomputing the total.
            et_beans_count.setText(Integer.parseInt(et_beans_count.getText().toString()) + delta + "");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 获取用户礼物贡献榜
     */
    public void getUserGiftOrderList() {
        // Captures the page this request is for, so a late failure can tell whether pageNo has
        // moved since.
        final int requestPage = pageNo;
        OkGo.<String>post(AllUrl.getUserGiftOrderList)
                .tag(this)
                .params("pageNo", pageNo)
                .params("ownId", user_id)
                .params("userId", userId)
                .params("answerId", answerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(s);
                                Log.e("info", jsonObject.toString());
                                // A response code of 2000 counts as success; any other code, and
                                // any transport error, goes to rollBackPage.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONArray jsonArraylist = jsonObject.getJSONObject("data").getJSONArray("list");
                                    String num = jsonObject.getJSONObject("data").getString("num");
                                    // data.num is shown in the header count and data.list is
                                    // parsed into ranking rows.
                                    tv_count_gift.setText(num + "");
                                    Alist = JsonUtils.getListFromJSON(GiftOrderRankingBean.class, jsonArraylist.toString());
                                    // pageNo is read when the response arrives, so a pull-down
                                    // that happened meanwhile makes this page be treated as a
                                    // refresh.
                                    if (pageNo == 1) {
                                        wadapter.setRefreshDatas(Alist, GiftRankingActivity.this);
                                    } else {
                                        wadapter.setDatas(Alist, GiftRankingActivity.this);
                                    }
                                    JSONArray jsonArrayMy = jsonObject.getJSONObject("data").getJSONArray("my");
                                    // data.my is an array; only its first entry's giftNames is
                                    // shown, and an empty array leaves the label unchanged.
                                    if (jsonArrayMy.length() != 0) {
                                        String giftNames = jsonArrayMy.getJSONObject(0).getString("giftNames");
                                        giftname.setText(giftNames);
                                    }
                                } else {
                                    rollBackPage(requestPage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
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
     * Steps back only for pages after the first, and only if no later pull has changed pageNo. For
     * example, a failed page 3 with pageNo still 3 resets it to 2. If the user pulled down to page
     * 1 in the meantime, pageNo stays 1, and a failed page 1 is never changed.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    /**
     * 赠送礼物
     */
    public void sendGift(int index) {
        // Reads the gift's price, name and image and the typed quantity at click time. The
        // logged-in user is sent as userId and the answer's author as userGiftId, typed as an
        // answer gift.
        String beans = gitfBeanList.get(index).getBeans();
        String quantity = et_beans_count.getText().toString();
        String giftName = gitfBeanList.get(index).getName();
        String giftImg = gitfBeanList.get(index).getImg();
        OkGo.<String>post(AllUrl.sendGift)
                .params("userId", user_id)
                .params("userGiftId", userId)
                .params("giftName", giftName)
                .params("beans", beans)
                .params("giftImg", giftImg)
                .params("quantity", quantity)
                .params("type", "answer")
                .params("answerId", answerId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    // On success the popup closes, and its dismiss listener
                                    // restores the window alpha. The ranking is then reloaded with
                                    // the current pageNo, so it is replaced only when pageNo is 1.
                                    giftPopWindow.dismiss();
                                    getUserGiftOrderList();
                                    Toast.makeText(GiftRankingActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Any non-2000 code shows the server's message and leaves the
                                    // popup open for another try.
                                    Toast.makeText(GiftRankingActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 获取礼物类型列表
     */
    public void geGifts() {
        // Appends each catalogue entry's beans, img and name to gitfBeanList, which the popup grid
        // and send logic share. It is called once from initData, so the list is not cleared first.
        OkGo.<String>post(AllUrl.geGifts)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        GiftBeans gits = new GiftBeans();
                                        gits.setBeans(jsonArray.getJSONObject(i).getString("beans"));
                                        gits.setImg(jsonArray.getJSONObject(i).getString("img"));
                                        gits.setName(jsonArray.getJSONObject(i).getString("name"));
                                        gitfBeanList.add(gits);
                                    }
                                    // the first gift is selected by default
                                    if (!gitfBeanList.isEmpty()) {
                                        // Selecting the first gift guarantees one selected entry,
                                        // so the index loops and the initial total in the popup
                                        // have a valid gift.
                                        gitfBeanList.get(0).setSelect(true);
                                    }
                                } else {
                                    Toast.makeText(GiftRankingActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.HotTeacherAdapter;
import com.obretor.adapter.LetterAdapter;
import com.obretor.bean.AllReidMailBean;
import com.obretor.bean.HotTeacherListBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorListView;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.popupwindow.HotTeacherTipsWindow;
import com.obretor.popupwindow.NoBeanWindow;
import com.obretor.popupwindow.OpenLetterFirstWindow;
import com.obretor.popupwindow.OpenLetterWindow;
import com.obretor.popupwindow.ShareWindow;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门信箱
 */
public class HotMailBoxActivity extends BaseActivity {

    ImageView iv_share;
    private TextView tv_red_point;
    ImageView iv_tips;
    ObreTorListView fxflv_letter;
    private Context mContext;
    ImageView header_left;
    View parent;
    TextView tv_unread;

    ImageView iv_letter, iv_write;
    LetterAdapter Ladapter;
    RecyclerView recycleview;
    HotTeacherAdapter recycleAdapter;
    String userBaseId;

    /**
     * Teacher list handed to recycleAdapter: two fixed entries followed by the server list.
     */
    List<HotTeacherListBean> htList = new ArrayList<>();
    Bitmap btmap;
    int allcount = 0;
    SmartPullableLayout mPullableLayout;
    List<AllReidMailBean> armList = new ArrayList<>();
    /**
     * Page number of the mail list, starting at 1.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotmailbox);

        mContext = this;

        // Views and adapters must exist before initData, because its request callbacks write into
        // Ladapter and recycleAdapter.
        initView(); //初始化组件
        initData(); //初始的的时候加载的数据
        setToolbar();
        setListener();
    }

    private void initView() {
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_red_point = (TextView) findViewById(R.id.tv_red_point);
        tv_unread = (TextView) findViewById(R.id.tv_unread);
        iv_letter = (ImageView) findViewById(R.id.iv_letter);
        iv_write = (ImageView) findViewById(R.id.iv_write);
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The teacher list scrolls horizontally.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(manager);
        recycleAdapter = new HotTeacherAdapter(this);
        recycleview.setAdapter(recycleAdapter);
        iv_tips = (ImageView) findViewById(R.id.iv_tips);
        header_left = (ImageView) findViewById(R.id.header_left);
        fxflv_letter = (ObreTorListView) findViewById(R.id.fxflv_letter);
        Ladapter = new LetterAdapter(this);
        fxflv_letter.setAdapter(Ladapter);
    }



    public void initData() {
        /**
         * 获取暖心列表
         */
        getProHelper();

        /**
         * 获取信箱
         */
        getAllReidMail();


    }


    public void setToolbar() {
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }


    public void setListener() {
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                // userBaseId is set by the most recent request method, not read here. An id of ""
                // or "0" is treated as not logged in.
                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {

                    // A logged-in user with an empty role must complete their profile before
                    // sharing.
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(HotMailBoxActivity.this, ImprovePersonalInfoActivity.class));
                    } else {

                        String url = AllUrl.DEBUG + "/jsp/fxf/share/mailBox.jsp";
                        // The first child of the content view is the anchor for popup windows on
                        // this screen.
                        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        new ShareWindow(HotMailBoxActivity.this, "一个藏着很多青少年心事的秘密信箱", "有些话不知道对谁说，就寄封信到秘密信箱吧！", url).showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    intent.setClass(HotMailBoxActivity.this, ActivityLogin.class);
                    startActivity(intent);
                }
            }
        });


        /**
         * 信箱条目点击事件
         */
        fxflv_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The id is read again on each tap, so a login made after this screen opened is
                // picked up.
                userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                if (Utils.isNullAndEmpty(userBaseId)) {
                    //请先登录
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    // The sender and the recipient of a letter always go straight to its detail
                    // page, whatever its state.
                    if (userBaseId.equals(Ladapter.list.get(position).getUserId())
                            || userBaseId.equals(Ladapter.list.get(position).getGetUserId())) {

                        //查看详情
                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class)
                                .putExtra("id", Ladapter.list.get(position).getId()));
                    } else {
                        //点击判断是否是阅读状态
                        //如果阅读状态 直接跳转到详情  如果未阅读状态 弹出申请暖信的弹窗
                        String state = Ladapter.list.get(position).getState() + "";
                        // Only state 1 counts as read. Any other state shows the apply window for
                        // this letter.
                        if ("1".equals(state)) {
                            //阅读状态
                            startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class)
                                    .putExtra("id", Ladapter.list.get(position).getId()));
                        } else {
                            //未阅读状态
                            new ApplyMailWindow((Activity) mContext, userBaseId, Ladapter.list.get(position).getUserId(),
                                    Ladapter.list.get(position).getId())
                                    .showAtLocation(fxflv_letter, Gravity.CENTER, 0, 0);
                        }
                    }
                }
            }
        });

        /**
         * 跳转到我的信箱
         */
        iv_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Same rule as sharing: login page for an id of "" or "0", profile page when the
                // role is empty.
                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {

                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(HotMailBoxActivity.this, ImprovePersonalInfoActivity.class));
                    } else {

                        startActivityForResult(new Intent(HotMailBoxActivity.this, MyLetterBoxActivity.class), 100);
                    }
                } else {
                    intent.setClass(HotMailBoxActivity.this, ActivityLogin.class);
                    startActivity(intent);
                }
            }
        });

        /**
         * 写暖信
         */
        iv_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra tells LabelPlanetActivity it was opened to write a letter. A
                // successful result comes back through request code 100.
                startActivityForResult(new Intent(mContext, LabelPlanetActivity.class)
                        .putExtra("writeLetter", "writeLetter"), 100);
            }
        });

        /**
         * 热门老师弹框
         */
        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                new HotTeacherTipsWindow(HotMailBoxActivity.this).showAtLocation(parent, Gravity.CENTER, 0, 0);
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen. No result is set here.
                HotMailBoxActivity.this.finish();
            }
        });

        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... arg0) {

                        try {
                            // Going back to page 1 makes the mail response replace the list
                            // instead of appending to it.
                            pageNo = 1;
                            getProHelper();
                            getAllReidMail();
                            // The OkGo requests return at once and finish in their callbacks, so
                            // this sleep, not the responses, decides when the pull indicator stops
                            // (about 500 ms).
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // onPostExecute runs on the UI thread, where the pull layout can be
                        // updated.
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
                    protected Void doInBackground(Void... arg0) {

                        try {
                            // pageNo is raised before the request, so the request asks for the
                            // next page and the response is appended.
                            pageNo++;
                            getAllReidMail();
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

    /**
     * requestCode:请求值
     * resultCode:返回值
     * data:返回关联的Intent对象，通过该对象可以从startActivity的传递数据中获取返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both MyLetterBoxActivity and LabelPlanetActivity are started with request code 100.
        // RESULT_OK from either is passed on to this screen's caller, and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 100) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 暖心老师展示列表
     */
    public void getProHelper() {
        // userBaseId is read again before each request, so every request uses the current user.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.<String>post(AllUrl.getProHelper)
                .tag(this)
                .params("userId", userBaseId)
                .params("sortNum", 8)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code field is read as a string and parsed. Only 2000 counts
                                // as success; any other code leaves the current list as it is.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    List<HotTeacherListBean> remdList = JsonUtils.getListFromJSON(HotTeacherListBean.class,
                                            jsonObject.getJSONArray("data").toString());
                                    // Clearing first keeps repeated loads, such as
                                    // pull-to-refresh, from stacking old entries.
                                    htList.clear();
                                    // Two fixed "urgent letter" entries always come before the
                                    // server list, so server teachers start at index 2.
                                    htList.add(new HotTeacherListBean("0", "-1", "0", "紧急信件会被空闲的暖心师立刻领取", "紧急寄信", "R.mipmap.icon_jin_ji_letter", "***"));
                                    htList.add(new HotTeacherListBean("0", "-1", "0", "紧急信件会被空闲的暖心师立刻领取", "紧急寄信", "R.mipmap.icon_jin_ji_letter", "***"));
                                    // With 8 teachers returned, the adapter gets 10 items.
                                    htList.addAll(remdList);
                                    recycleAdapter.setDatas(htList);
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
     * 获取暖信信箱信息
     */
    public void getAllReidMail() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        final int requestPage = pageNo;
        OkGo.<String>post(AllUrl.getAllReidMail)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    List<AllReidMailBean> remdList = JsonUtils.getListFromJSON(AllReidMailBean.class,
                                            jsonObject.getJSONArray("data").toString());
                                    // pageNo is read when the response arrives. Page 1 replaces
                                    // the adapter data; any later page goes through
                                    // setRefreshDatas.
                                    if (pageNo == 1) {
                                        Ladapter.setDatas(remdList);
                                    } else {
                                        Ladapter.setRefreshDatas(remdList);
                                    }
                                } else {
                                    rollBackPage(requestPage);
                                }
                            } catch (JSONException e) {
                                rollBackPage(requestPage);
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

    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    /**
     * 弹框展示判断
     *
     * @param mailId
     */
    public void getIsFirstOpen(String mailId, int postion) {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.<String>post(AllUrl.getIsFirstOpen)
                .tag(this)
                .params("mailId", mailId)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    // Result codes from the server: 1 opens OpenLetterFirstWindow,
                                    // 2 opens the reply page, 3 opens NoBeanWindow, 4 opens
                                    // OpenLetterWindow. Any other value does nothing.
                                    int data = jsonObject.getInt("data");
                                    //判断是否一天内第一次打开信箱
                                    if (data == 1) {
                                        //一天内第一次打开
                                        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                        new OpenLetterFirstWindow(HotMailBoxActivity.this, Ladapter.list, postion).showAtLocation(parent, Gravity.CENTER, 0, 0);
                                    } else if (data == 2) {
                                        //二次打开今日没用回复跳转到回复页
                                        Intent intent = new Intent();
                                        // postion is used as an index into Ladapter.list when the
                                        // response arrives, so the list must still hold that item.
                                        intent.putExtra("getNickname", Ladapter.list.get(postion).getGetNickname());
                                        intent.putExtra("nickname", Ladapter.list.get(postion).getNickname());
                                        intent.putExtra("headImg", Ladapter.list.get(postion).getHeadImg());
                                        intent.putExtra("content", Ladapter.list.get(postion).getContent());
                                        intent.putExtra("createDate", Ladapter.list.get(postion).getCreateDate());
                                        intent.putExtra("title", Ladapter.list.get(postion).getTitle());
                                        intent.putExtra("mailId", Ladapter.list.get(postion).getId());
                                        intent.putExtra("notepaperImg", Ladapter.list.get(postion).getNotepaperImg());
                                        intent.setClass(HotMailBoxActivity.this, WarmHeartReplyActivity.class);
                                        startActivity(intent);
                                    } else if (data == 3) {
                                        //钱用的弹框
                                        View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                        new NoBeanWindow(HotMailBoxActivity.this).showAtLocation(parent, Gravity.CENTER, 0, 0);
                                    } else if (data == 4) {
                                        //不是当天第一次
                                        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                        new OpenLetterWindow(HotMailBoxActivity.this, Ladapter.list, postion).showAtLocation(parent, Gravity.CENTER, 0, 0);

                                    }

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


    public void getApplayCount() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.<String>post(AllUrl.getApplayCount)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    int count = jsonObject.getInt("data");
                                    // The badge shows the count only when it is not zero, and is
                                    // hidden when it is zero.
                                    if (count != 0) {
                                        tv_unread.setVisibility(View.VISIBLE);
                                        tv_unread.setText("" + count);

                                    } else {
                                        tv_unread.setVisibility(View.GONE);
                                    }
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

    @Override
    public void onResume() {
        super.onResume();


        // The keyboard is hidden after a 500 ms delay rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPullableLayout.getWindowToken(), 0);
            }
        }, 500);

        // Counts are fetched again on every resume, so badges reflect changes made on other
        // screens.
        getApplayCount();

        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_mail/getUnReadMail")
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("2000".equals(code)) {
                                String data = jsonObject.getString("data");
                                // The red point is hidden when data is empty or "0", and shown for
                                // any other number.
                                if (Utils.isNullAndEmpty(data)) {
                                    tv_red_point.setVisibility(View.GONE);
                                } else {
                                    if (Integer.parseInt(jsonObject.getString("data")) == 0) {
                                        tv_red_point.setVisibility(View.GONE);
                                    } else {
                                        tv_red_point.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Shows one answer on a topic with its page of replies, and lets the user praise the answer,
 * follow its author, reply, share a link and send a gift. onCreate binds the views, and initData
 * then starts three OkGo POST requests: the reply page (getAnswerAnswer), the answer detail
 * (viewAnswerDetail) and the gift catalogue (geGifts). Each callback parses a JSON envelope and
 * acts only when its "code" is 2000; any other code shows the server's "message" in a toast.
 * Fields carry shared state between callbacks and click handlers: userBaseId comes from shared
 * preferences, answerUserBaseId, answerId and nick_Name come from the detail response, and
 * gitfBeanList feeds the gift popup and sendGift. Paging keeps pageNo and the refresh flag in
 * step, and rollBackPage undoes a page advance whose request failed.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.AnswerAdapter;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.bean.AnswerAnswerBean;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.GridViewInfo;
import com.obretor.contants.AllUrl;
import com.obretor.customview.KeyMapDailog;
import com.obretor.listener.Refresh;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToTheTopicDetailsCommentActivity extends FragmentActivity {
    /**
     * Five fixed avatar slots. viewAnswerDetail fills them in order from praiseList_headimg and
     * hides every slot it has no image for.
     */
    SimpleDraweeView iv_icon1, iv_icon2, iv_icon3, iv_icon4, iv_icon5;//点赞头像
    ImageView iv_dianzan;
    LinearLayout ll_dianzan;
    ImageView iv_header_right;
    LinearLayout ll_back;
    TextView tv_count_parise, tv_count_count;
    ImageView header_left;
    TextView header_center;
    /**
     * tv_count, tv_redduce and tv_add sit inside the gift popup, so initGiftPopView binds them
     * rather than initView. They stay null until the popup is opened the first time.
     */
    TextView tv_date_time, tv_name, tv_praise, tv_count, tv_answercount, tv_redduce, tv_add, tv_watch, tv_content;
    LinearLayout ll_send, ll_watch, ll_commend;
    TextView answer_content;
    /**
     * Replaced, not appended to, by each successful reply page. Whether the adapter appends the
     * new page or replaces its rows depends on the refresh flag.
     */
    List<AnswerAnswerBean> alist;
    /**
     * The activity is passed twice, once as the context and once as a second argument whose use
     * lies inside AnswerAdapter.
     */
    AnswerAdapter Aadapter;


    SimpleDraweeView iv_icon;
    /**
     * Each tap on ll_commend builds a new reply dialog and stores it here. Its send callback hands
     * the typed text to pushInfo.
     */
    KeyMapDailog dialog;
    int position;

    Button bt_send;
    //礼物
    EditText et_beans_count;
    //礼物列表
    MyGridViewAdapter myGridViewAdapter;
    ArrayList<GridViewInfo> gridinffo_list = new ArrayList<>();
    /**
     * Null until ll_send is tapped the first time. Each tap builds a fresh popup and overwrites
     * this field, and both the dismiss icon and sendGift's success branch close whichever popup it
     * holds.
     */
    PopupWindow popWindow = null;
    /**
     * Filled by geGifts, one GiftBeans per entry of the response's "data" array. The isSelect flag
     * marks the chosen gift, and every handler that scans for it falls back to index 0 when no
     * gift is flagged.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    /**
     * Layout inflated for the current gift popup. initGiftPopView looks up its children, so this
     * field must be assigned before that method runs.
     */
    View view;
    /**
     * Author nickname from the detail response, shown in the popup as the recipient. It has no
     * value until viewAnswerDetail succeeds.
     */
    String nick_Name;

    String content;//内容
    String id;//动态id

    /**
     * Read again from shared preferences each time getAnswerAnswer runs. The gift button treats an
     * empty value or "0" as a user who is not logged in.
     */
    String userBaseId;//本人userBaseId
    String answerUserBaseId;//该用户userBaseId

    int isPraise;//1:点赞了
    /**
     * Raw list of praiser avatar URL strings, cleared and refilled on each detail load.
     */
    ArrayList praiseList_headimg = new ArrayList();//点赞集合


    /**
     * Taken from the "id" of the first detail record, and sent by goPraise.
     */
    String answerId;//点赞的ID，
    public SmartPullableLayout mPullableLayout;

    /**
     * Page requested by getAnswerAnswer. It starts at 1, a pull-down resets it to 1 and a pull-up
     * raises it by one.
     */
    int pageNo = 1;
    String questionId;//问题ID
    String doingId;
    /**
     * Set by a pull-down so that the next successful page replaces the list through
     * setRefreshDatas. Every successful page clears it again.
     */
    boolean refresh;

    /**
     * initView must run first, because initData and setListener write to the views it binds and
     * attach listeners to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tothetopicdetailscomment);

        initView();
        initData();
        setToolbar();
        setListener();
    }


    /**
     * Binds the main layout's views. The reply list is kept only as a local, and the adapter is
     * its only link to the activity's data.
     */
    private void initView() {
        alist = new ArrayList<>();
        tv_praise = (TextView) findViewById(R.id.tv_praise);//点赞
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        iv_icon1 = (SimpleDraweeView) findViewById(R.id.iv_icon1);//点赞的头像
        iv_icon2 = (SimpleDraweeView) findViewById(R.id.iv_icon2);
        iv_icon3 = (SimpleDraweeView) findViewById(R.id.iv_icon3);
        iv_icon4 = (SimpleDraweeView) findViewById(R.id.iv_icon4);
        iv_icon5 = (SimpleDraweeView) findViewById(R.id.iv_icon5);
        ll_dianzan = (LinearLayout) findViewById(R.id.ll_dianzan);
        iv_dianzan = (ImageView) findViewById(R.id.iv_dianzan);

        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_count_parise = (TextView) findViewById(R.id.tv_count_parise);
        tv_count_count = (TextView) findViewById(R.id.tv_count_count);
        tv_watch = (TextView) findViewById(R.id.tv_watch);
        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        answer_content = (TextView) findViewById(R.id.answer_content);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_answercount = (TextView) findViewById(R.id.tv_answercount);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_watch = (LinearLayout) findViewById(R.id.ll_watch);
        ll_commend = (LinearLayout) findViewById(R.id.ll_commend);
        header_center = (TextView) findViewById(R.id.header_center);
        iv_icon = (SimpleDraweeView) findViewById(R.id.iv_icon);
        header_left = (ImageView) findViewById(R.id.header_left);
        ListView lv_answer = (ListView) findViewById(R.id.lv_answer);
        ll_send = (LinearLayout) findViewById(R.id.ll_send);


        Aadapter = new AnswerAdapter(ToTheTopicDetailsCommentActivity.this, ToTheTopicDetailsCommentActivity.this);
        lv_answer.setAdapter(Aadapter);
    }

    /**
     * Takes the answer's id, its content and its reply count from the launching intent. The reply
     * count defaults to 0 when the extra is absent.
     */
    public void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        content = intent.getStringExtra("content");
        int answers = intent.getIntExtra("answers", 0);
        tv_answercount.setText("" + answers);
        tv_content.setText(content);
        // getAnswerAnswer runs before viewAnswerDetail because it stores userBaseId from shared
        // preferences, which viewAnswerDetail then sends as "userId".
        getAnswerAnswer();
        viewAnswerDetail();
        //返回关闭
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label flips at once, before attentionUser sends its request, and neither callback of
        // that request touches the label again.
        ll_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from the label text itself. Any text other than the
                // followed label counts as not followed.
                if (tv_watch.getText().toString().equals("已关注")) {
                    tv_watch.setText("关注");
                } else {
                    tv_watch.setText("已关注");
                }
                attentionUser();
            }
        });
        // Fetched together with the other two requests, so the gift list is normally filled before
        // the user can open the popup.
        geGifts();
    }

    /**
     * Sets up the header: a share icon on the right, the title, and a back arrow on the left.
     */
    public void setToolbar() {
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
        header_center.setText("评论");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    /**
     * Wires praise, share, back, gift, reply and pull-to-refresh. Reply and praise depend on
     * values that the detail and reply requests store in fields.
     */
    public void setListener() {
        ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPraise();
            }
        });
        //右上角分享
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared link is the answer URL prefix followed by the answer id. For example,
                // an id of "42" gives AllUrl.ANSWER followed by 42.
                final String url = AllUrl.ANSWER + id;
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setText("飞小凡-00后心事聚集地");

                oks.setTitle("邀请你回答");
                oks.setUrl(url);

                oks.setTitleUrl(url);

                oks.setImageUrl("http://static.example/share/card.PNG");

                // Runs per chosen platform before sharing. For the WechatMoments platform the
                // title is set again, and for SinaWeibo the body text is replaced by the link
                // itself.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams shareParams) {
                        if ("WechatMoments".equals(platform.getName())) {//微信朋友圈
                            shareParams.setTitle("邀请你回答");
                        }
                        if ("SinaWeibo".equals(platform.getName())) {//新浪微博
                            shareParams.setText(url);
                        }
                    }
                });

                // 启动分享GUI
                oks.show(ToTheTopicDetailsCommentActivity.this);
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first child of the window's content frame serves as the anchor view that
                // showAtLocation needs.
                View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                view = LayoutInflater.from(ToTheTopicDetailsCommentActivity.this).inflate(R.layout.pop_answer, null);
                // The popup spans the full screen width and wraps its content in height.
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                // Must run after view is inflated and before the popup is built, since it binds
                // and wires the new layout's children.
                initGiftPopView();
                // The last argument makes the popup focusable, so the bean count field inside it
                // can take keyboard input.
                popWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popWindow.setAnimationStyle(R.style.AnimBottom);
                // A background drawable together with outside touch lets a tap outside the popup
                // dismiss it.
                popWindow.setBackgroundDrawable(new BitmapDrawable());
                popWindow.setTouchable(true);
                popWindow.setOutsideTouchable(true);
                // The whole window is dimmed to alpha 0.3 while the popup shows. The dismiss
                // listener below sets it back to 1.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.3f;
                getWindow().setAttributes(params);
                popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
            }
        });
        //评论
        ll_commend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with a reply prefix as its hint, and its callback sends the
                // entered text straight to pushInfo.
                dialog = new KeyMapDailog("回复：", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String inputText) {
                        pushInfo(inputText);
                    }
                });
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        });

        // Both pull directions use an AsyncTask that only starts the request. The reply itself
        // arrives through getAnswerAnswer's callback.
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // The request runs on its own after getAnswerAnswer starts it. The 500 ms sleep
                // only delays onPostExecute, which ends the pull animation whether or not the
                // reply has arrived.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // refresh is set before the request so that the page 1 response
                            // replaces the list instead of being appended.
                            refresh = true;
                            pageNo = 1;
                            getAnswerAnswer();
                            Thread.sleep(500);
                        } catch (
                                InterruptedException e
                                )

                        {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {

                        // Ends the pull animation; the list itself is updated by getAnswerAnswer's
                        // callback.
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

            @Override
            public void onPullUp() {
                // Pull-up loads the next page. An advance that fails is undone in getAnswerAnswer
                // through rollBackPage.
                new AsyncTask<Void, Void, Void>() {
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // pageNo is advanced before the request and is rolled back only
                            // when the page fails. After an empty page, the next pull-up asks for
                            // the page after it.
                            pageNo += 1;
                            getAnswerAnswer();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {

                        // Stops the pull-up animation after the 500 ms delay, independent of the
                        // page response.
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });
    }

    /**
     * Loads the gift catalogue once, from initData. Each success appends entries, and each entry
     * keeps its price ("beans") as a string that the popup handlers later parse as an int.
     */
    public void geGifts() {
        OkGo.post(AllUrl.geGifts)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A null body is skipped; the list stays as it was.
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    // Entries are appended in server order, and that order is what
                                    // the gift grid shows and what position indexes in its click
                                    // handler.
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        GiftBeans giftBeans = new GiftBeans();
                                        giftBeans.setBeans(dataArray.getJSONObject(i).getString("beans"));
                                        giftBeans.setImg(dataArray.getJSONObject(i).getString("img"));
                                        giftBeans.setName(dataArray.getJSONObject(i).getString("name"));
                                        gitfBeanList.add(giftBeans);
                                    }
                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    //pop
    public void initGiftPopView() {

        // The recipient label shows the nickname stored by viewAnswerDetail.
        TextView tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
        tv_send_name.setText(nick_Name);
        // tv_count shows the total price, that is, the gift's beans times the quantity. The send
        // button refuses to act while it reads "0".
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        bt_send = (Button) view.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or "0" userBaseId opens the login screen instead of sending anything.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(ToTheTopicDetailsCommentActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    // Sending is refused while the quantity or the total reads "0", or while no
                    // gifts are loaded.
                    if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {
                        Toast.makeText(ToTheTopicDetailsCommentActivity.this, "请选择礼物", Toast.LENGTH_SHORT).show();
                    } else {
                        // Picks the selected gift. If several were flagged the last one wins, and
                        // if none is flagged index 0 is sent.
                        int ii = 0;
                        for (int i = 0; i < gitfBeanList.size(); i++) {
                            if (gitfBeanList.get(i).isSelect() == true) {
                                ii = i;
                            }
                        }
                        sendGift(ii);
                    }
                }
            }
        });
        et_beans_count = (EditText) view.findViewById(R.id.et_beans_count);
        tv_add = (TextView) view.findViewById(R.id.tv_add);// 加
        // Raises the quantity by one, then recomputes the total from the selected gift.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ii = 0;
                // Without gifts, or with a count that is not a number, the tap changes nothing.
                if (gitfBeanList.isEmpty() || !addToBeansCount(1)) return;
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect() == true) {
                        ii = i;
                    }
                }
                // Example: a selected gift with beans "10" and a quantity raised from 1 to 2 gives
                // 10 × 2, so the total reads 20.
                int beans = Integer.parseInt(gitfBeanList.get(ii).getBeans());
                int et_count = Integer.parseInt(et_beans_count.getText().toString());
                int all = beans * et_count;
                tv_count.setText("" + all);
            }
        });
        tv_redduce = (TextView) view.findViewById(R.id.tv_reduce);
        // Lowers the quantity by one, but never below 1.
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lower bound is checked on the text, so only an exact "1" stops the
                // decrement.
                if (et_beans_count.getText().toString().equals("1")) {
                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    int ii = 0;
                    if (gitfBeanList.isEmpty() || !addToBeansCount(-1)) return;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect() == true) {
                            ii = i;
                        }
                    }
                    // Example: a quantity going from 3 to 2 with a gift priced "5" leaves the
                    // total at 10.
                    int beans = Integer.parseInt(gitfBeanList.get(ii).getBeans());
                    int et_count = Integer.parseInt(et_beans_count.getText().toString());
                    int all = beans * et_count;
                    tv_count.setText("" + all);
                }
            }
        });

        GridView gv_sendgift = (GridView) view.findViewById(R.id.gv_sendgift);
        // A new adapter is made for each popup, but it is given the same gitfBeanList, so
        // selection flags carry over from one popup to the next.
        myGridViewAdapter = new MyGridViewAdapter(this);
        gv_sendgift.setAdapter(myGridViewAdapter);

        // The grid uses the same list that geGifts fills. If the popup opens before that response
        // arrives, the grid is empty, and the add and reduce handlers do nothing.
        myGridViewAdapter.setDatas(gitfBeanList);
        gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a gift resets the quantity to 1 and the total to that gift's own price.
                // All flags are cleared first so that exactly one gift is selected, and the
                // adapter is given the list again so its rows are drawn anew.
                et_beans_count.setText(1 + "");
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    gitfBeanList.get(i).setSelect(false);
                }
                gitfBeanList.get(position).setSelect(true);
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(position).getBeans());
            }
        });
        ImageView iv_dissmiss = (ImageView) view.findViewById(R.id.iv_dissmiss);
        // The close icon dismisses the popup, which runs the dismiss listener that brings the
        // window's alpha back to 1.
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

            }
        });

    }

    /**
     * Adds delta to the count in et_beans_count. A count that is not a number is left as it is,
     * and false is returned.
     */
    private boolean addToBeansCount(int delta) {
        // The int sum is worked out before the string is appended, because + evaluates left to
        // right. For example, "3" with delta 1 becomes 3 + 1 = 4 and then "4"; it does not become
        // "31".
        try {
            et_beans_count.setText(Integer.parseInt(et_beans_count.getText().toString()) + delta + "");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * 查看动态点评详情
     */
    public void viewAnswerDetail() {
        // Posts the answer id and the user id and reads only the first record of the "data" array.
        // It fills the header and the praise area, and stores the author id, the answer id and the
        // nickname that other handlers use.
        OkGo.post(AllUrl.viewAnswerDetail)
                .params("id", id)
                .params("userId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray data = dataJson.getJSONArray("data");
                                    // Author id, used by attentionUser as the account to follow or
                                    // unfollow.
                                    answerUserBaseId = data.getJSONObject(0).get("userBaseId").toString();
                                    answerId = data.getJSONObject(0).get("id").toString();
                                    data.getJSONObject(0).get("answerDate");
                                    data.getJSONObject(0).get("headImg");
                                    // answerDate is taken as epoch milliseconds and formatted in
                                    // the device's default time zone. For example, 0 gives
                                    // 1970-01-01 00:00 when the device zone is UTC.
                                    long l = Long.valueOf(data.getJSONObject(0).get("answerDate").toString());
                                    Date d = new Date(l);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    tv_date_time.setText(sdf.format(d));
                                    // An "atten" of 0 means the author is not followed: the follow
                                    // background and label are applied. Any other value shows the
                                    // followed label.
                                    if (data.getJSONObject(0).getInt("atten") == 0) {
                                        ll_watch.setBackgroundResource(R.drawable.bg_item__watch);
                                        tv_watch.setText("关注");
                                    } else {

                                        tv_watch.setText("已关注");
                                    }
                                    tv_name.setText(data.getJSONObject(0).get("nickName").toString());
                                    nick_Name = data.getJSONObject(0).get("nickName").toString();
                                    iv_icon.setImageURI(Uri.parse(data.getJSONObject(0).get("headImg").toString()));
                                    answer_content.setText(data.getJSONObject(0).get("content").toString());
                                    // An "isPraise" of 1 shows the cancel label and the
                                    // highlighted icon. Any other value shows the praise label and
                                    // the grey icon.
                                    if (data.getJSONObject(0).getInt("isPraise") == 1) {
                                        tv_praise.setText("取消赞");
                                        iv_dianzan.setImageResource(R.mipmap.dianzanzan);
                                    } else {
                                        tv_praise.setText("点赞");
                                        iv_dianzan.setImageResource(R.mipmap.dianzanhui);
                                    }
                                    //点赞头像
                                    JSONArray parise = data.getJSONObject(0).getJSONArray("praiseList");
                                    // The praise count comes from the server's "praises" field,
                                    // not from the length of praiseList, which may differ.
                                    tv_count_parise.setText(data.getJSONObject(0).get("praises").toString());
                                    {
                                        // The avatar list is rebuilt from scratch on every detail
                                        // load, so a reload after goPraise reflects the new list.
                                        // Up to five avatars fill the slots in order. A list
                                        // longer than five shows its first five.
                                        praiseList_headimg.clear();
                                        for (int j = 0; j < parise.length(); j++) {
                                            praiseList_headimg.add(parise.getJSONObject(j).getString("headImg"));
                                        }
                                        // Each size branch sets all five slots, so avatars left
                                        // over from an earlier load are always either hidden or
                                        // overwritten.
                                        if (praiseList_headimg.size() == 0) {
                                            iv_icon1.setVisibility(View.GONE);
                                            iv_icon2.setVisibility(View.GONE);
                                            iv_icon3.setVisibility(View.GONE);
                                            iv_icon4.setVisibility(View.GONE);
                                            iv_icon5.setVisibility(View.GONE);
                                        }
                                        if (praiseList_headimg.size() == 1) {
                                            iv_icon1.setVisibility(View.VISIBLE);
                                            iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                            iv_icon2.setVisibility(View.GONE);
                                            iv_icon3.setVisibility(View.GONE);
                                            iv_icon4.setVisibility(View.GONE);
                                            iv_icon5.setVisibility(View.GONE);
                                        }
                                        if (praiseList_headimg.size() == 2) {
                                            iv_icon1.setVisibility(View.VISIBLE);
                                            iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                            iv_icon2.setVisibility(View.VISIBLE);
                                            iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                            iv_icon3.setVisibility(View.GONE);
                                            iv_icon4.setVisibility(View.GONE);
                                            iv_icon5.setVisibility(View.GONE);
                                        }
                                        if (praiseList_headimg.size() == 3) {
                                            iv_icon1.setVisibility(View.VISIBLE);
                                            iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                            iv_icon2.setVisibility(View.VISIBLE);
                                            iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                            iv_icon3.setVisibility(View.VISIBLE);
                                            iv_icon3.setImageURI(Uri.parse(praiseList_headimg.get(2).toString()));
                                            iv_icon4.setVisibility(View.GONE);
                                            iv_icon5.setVisibility(View.GONE);
                                        }
                                        if (praiseList_headimg.size() == 4) {
                                            iv_icon1.setVisibility(View.VISIBLE);
                                            iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                            iv_icon2.setVisibility(View.VISIBLE);
                                            iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                            iv_icon3.setVisibility(View.VISIBLE);
                                            iv_icon3.setImageURI(Uri.parse(praiseList_headimg.get(2).toString()));
                                            iv_icon4.setVisibility(View.VISIBLE);
                                            iv_icon4.setImageURI(Uri.parse(praiseList_headimg.get(3).toString()));
                                            iv_icon5.setVisibility(View.GONE);
                                        }
                                        if (praiseList_headimg.size() >= 5) {
                                            iv_icon1.setVisibility(View.VISIBLE);
                                            iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                            iv_icon2.setVisibility(View.VISIBLE);
                                            iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                            iv_icon3.setVisibility(View.VISIBLE);
                                            iv_icon3.setImageURI(Uri.parse(praiseList_headimg.get(2).toString()));
                                            iv_icon4.setVisibility(View.VISIBLE);
                                            iv_icon4.setImageURI(Uri.parse(praiseList_headimg.get(3).toString()));
                                            iv_icon5.setVisibility(View.VISIBLE);
                                            iv_icon5.setImageURI(Uri.parse(praiseList_headimg.get(4).toString()));
                                        }
                                    }

                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 获取动态回答
     */
    public void getAnswerAnswer() {
        // userBaseId is read again on each call, so a login made after the screen opened is used
        // by later requests.
        userBaseId = MyTools.getSharePreStr(ToTheTopicDetailsCommentActivity.this, "USER_DATE", "user_id");
        // The page number is captured at send time, so the callbacks can tell rollBackPage which
        // page failed even if pageNo has moved since.
        final int requestPage = pageNo;
        OkGo.post(AllUrl.getAnswerAnswer)
                .params("doingId", id)
                .params("pageNo", pageNo)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONObject dataObj = dataJson.getJSONObject("data");
                                    dataObj.getString("counts");
                                    // Shows the number of answers in this page only; the
                                    // response's "counts" value is read but not displayed.
                                    tv_count_count.setText("" + dataObj.getJSONArray("answers").length());
                                    alist = JsonUtils.getListFromJSON(AnswerAnswerBean.class, dataObj.getJSONArray("answers").toString());

                                    // A pull-down page replaces the adapter's rows, and other
                                    // pages go through setDatas. mRefresh is passed on so the
                                    // adapter can ask for the page again.
                                    if (refresh) Aadapter.setRefreshDatas(alist, mRefresh);
                                    else Aadapter.setDatas(alist, mRefresh);
                                    refresh = false;
                                } else {
                                    // A non-2000 code and a JSON error both undo the page advance,
                                    // the same as a network error in onError.
                                    rollBackPage(requestPage);
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            rollBackPage(requestPage);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response,e);
                        rollBackPage(requestPage);
                    }
                });
    }

    /**
     * Lowers pageNo only when it still equals the failed page and that page is above 1. For
     * example, a pull-up moves pageNo from 2 to 3 and page 3 fails, so pageNo goes back to 2. If a
     * pull-down had reset pageNo to 1 in the meantime, it stays 1.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    /**
     * 关注或取消
     */
    public void attentionUser() {
        // The same endpoint toggles following. The target is answerUserBaseId from the detail
        // response, and both outcomes only show the server's message.
        OkGo.post(AllUrl.attentionUserOrNo)
                .tag(this)
                .params("userId", userBaseId)
                .params("userAttentionId", answerUserBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    //发布评论
    public void pushInfo(final String inputText) {
        // Posts the reply with the answer id as doingId and fixed doing and type values of 1. On
        // success it shows a toast and closes the activity.
        OkGo.post(AllUrl.ADD_COMMINT)
                .tag(this)
                .params("userBaseId", userBaseId)
                .params("questionId", questionId)
                .params("content", inputText)
                .params("doingId", id)
                .params("doing", 1)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, "发布成功", Toast.LENGTH_SHORT).show();

                                    finish();
                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Sends the gift at index ii with its name, image and unit price, and the quantity text
     * exactly as typed. The answer id goes out as userGiftId.
     */
    public void sendGift(int ii) {
        String beans = gitfBeanList.get(ii).getBeans();
        String quantity = et_beans_count.getText().toString();
        String giftName = gitfBeanList.get(ii).getName();
        String giftImg = gitfBeanList.get(ii).getImg();
        OkGo.post(AllUrl.sendGift)
                .params("userId", userBaseId)
                .params("userGiftId", id)
                .params("giftName", giftName)
                .params("beans", beans)
                .params("giftImg", giftImg)
                .params("quantity", quantity)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // The popup closes only on success; on any other code it stays
                                    // open with the server's message.
                                    popWindow.dismiss();
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 点赞或取消点赞
     */
    public void goPraise() {
        // The same endpoint both adds and removes a praise. answerId is taken from
        // viewAnswerDetail and is still null until that response arrives.
        OkGo.post(AllUrl.ADD_LOVE)
                .params("userId", userBaseId)
                .params("answerId", answerId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                    // Reloads the detail so the praise label, icon, count and
                                    // avatars reflect the server's new state.
                                    viewAnswerDetail();
                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Handed to the adapter with every page. Calling RefreshHttp requests the current pageNo
     * again, and the current refresh flag decides whether that page replaces or extends the list.
     */
    Refresh mRefresh = new Refresh() {

        @Override
        public void RefreshHttp() {
            getAnswerAnswer();
        }

    };
}

/*
 * Shows one topic with its header details and a paged list of text and voice comments, and lets
 * the user follow the topic, post a text comment or record and post a voice comment. onCreate
 * finds the views, then starts three independent requests (topic header, first comment page, gift
 * list) and loads a web page keyed by user and topic; onResume re-reads the user id and reloads
 * page 1. The shared fields pageNo, userId/userBaseId, url/recordSeconds and progress/recordTime
 * tie the network callbacks, the recorder callbacks and the timer Runnable together. A voice post
 * takes two requests in order: upload the file, then save the comment with the returned address.
 * Every request is tagged with the activity so onDestroy can cancel them all.
 */
package com.obretor.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.ToTheTopicDetailsAdapter2;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.ToTheTopicDetailsAnswerBean2;
import com.obretor.contants.AllUrl;
import com.obretor.customview.HDCircleProgressView;
import com.obretor.customview.KeyMapDailog;
import com.obretor.listener.QandAdetailsRefresh;
import com.obretor.listener.ToTheTopicDetailsRefresh;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MediaManager;
import com.obretor.utils.MyTools;
import com.obretor.widgets.RecordButton2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述：话题的详情界面
 */
public class ToTheTopicDetailsActivity2 extends FragmentActivity {

    TextView header_center;
    ImageView header_left;
    ImageView iv_header_right;
    ImageView iv_keyboard,iv_no_data;
    ImageView iv_watch;
    ImageView iv_tg_icon;
    TextView liuyan_count;
    RelativeLayout rl_comment;
    EditText tv_talk;
    ListView lv_contactfriend;
    ToTheTopicDetailsAdapter2 tadapter;
    /**
     * Holds only the most recently parsed page; each successful getDmList replaces it rather than
     * adding to it.
     */
    List<ToTheTopicDetailsAnswerBean2> tlist = new ArrayList<>();
    SmartPullableLayout mPullableLayout;
    TextView tv_title, tv_att, tv_maxlength;
    SimpleDraweeView icon1, icon2, icon3, icon4, icon5;
    ImageView iv_mic, iv_ok,iv_rerecrd;
    RelativeLayout rl_record;

    /**
     * userId and userBaseId come from the same preference key and are re-synced in onResume; an
     * empty string or "0" is treated as not logged in by every check in this class.
     */
    String questionId,userId,userBaseId,role,userImg;
    boolean refresh = false;
    /**
     * 1-based comment page sent by getDmList; page 1 goes to the adapter's setDatas, any higher
     * page to setRefreshDatas.
     */
    int pageNo = 1;

    ImageView iv_share;
    WebView mWebview;
    /**
     * Set to 1 when a recording starts and back to 0 only on cancel; the playback completion
     * handler in meiday reads it to decide whether the play icon reappears.
     */
    int cancel;
    KeyMapDailog dialog;
    RecordButton2 img_start;
    ImageView img_zanting;
    ImageView img_bofang;
    /**
     * Local path of the last finished recording, reused for replay and for upload; re-record does
     * not clear it.
     */
    String url;
    /**
     * Recording length as reported by the recorder with its "S" suffix removed, e.g. "12S" becomes
     * "12".
     */
    String recordSeconds;
    /**
     * Stop point for the progress timer in tenths of a second (seconds times 10); it stays 0 while
     * recording so the timer keeps running until the recorder finishes or is cancelled.
     */
    int recordTime = 0;
    TextView tv_rerecrd,tv_push;
    ImageView iv_push;
    private HDCircleProgressView progressView;
    /**
     * Maximum of the circular progress bar; the timer adds 1 every 100 ms, so 600 ticks cover 60
     * seconds.
     */
    private int MAXTIME = 600;
    /**
     * Number of 100 ms ticks counted so far, drawn on progressView.
     */
    private int progress = 0;
    int answers;
   /**
    * Filled by geGifts and passed to the adapter along with every comment page.
    */
   ArrayList<GiftBeans> gitfBeanList = new ArrayList<GiftBeans>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tothetopicdetails2);
        userId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");//用户id
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");//用户id
        // Order matters: initData starts requests whose callbacks write into the views found by
        // initView, and setListener attaches to those same views.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        tv_maxlength = (TextView) findViewById(R.id.tv_maxlength);//输入文字限定长度
        tv_talk = (EditText) findViewById(R.id.tv_talk);//回调文本输入框

        // The bar is capped at MAXTIME ticks and starts empty; recording callbacks later move it.
        progressView = (HDCircleProgressView) findViewById(R.id.circleProgressbar);
        progressView.setmMaxProgress(MAXTIME);
        progressView.setmProgress(0);

        img_zanting = (ImageView) findViewById(R.id.img_zanting);
        img_bofang = (ImageView) findViewById(R.id.img_bofang);

        iv_rerecrd = (ImageView) findViewById(R.id.iv_rerecrd);
        tv_rerecrd = (TextView) findViewById(R.id.tv_rerecrd);
        iv_push = (ImageView) findViewById(R.id.iv_push);
        tv_push = (TextView) findViewById(R.id.tv_push);

        img_start = (RecordButton2) findViewById(R.id.img_start);//按住录音
        iv_keyboard = (ImageView) findViewById(R.id.iv_keyboard);
        rl_record = (RelativeLayout) findViewById(R.id.rl_record);//录音包裹的布局
        iv_ok = (ImageView) findViewById(R.id.iv_ok);//回调发送按钮
        iv_mic = (ImageView) findViewById(R.id.iv_mic);//录音按钮
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        mWebview = (WebView) findViewById(R.id.webview);
        // The page script can call android.musicStop(), which currently does nothing.
        MyTools.webviewRegister(mWebview);
        mWebview.addJavascriptInterface(new JsInteration(), "android");
        header_left = (ImageView) findViewById(R.id.header_left);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);//评论的包裹布局
        lv_contactfriend = (ListView) findViewById(R.id.lv_contactfriend);//留言列表
        // Inflated without a parent and added as a list header, so the topic title, follower icons
        // and comment count scroll with the comments.
        View header = View.inflate(this, R.layout.tothetopicdetails2_header, null);//留言列表的头布局
        iv_no_data = (ImageView) header.findViewById(R.id.iv_no_data);
        liuyan_count = (TextView) header.findViewById(R.id.liuyan_count);
        tv_title = (TextView) header.findViewById(R.id.tv_title);
        icon1 = (SimpleDraweeView) header.findViewById(R.id.icon1);
        icon2 = (SimpleDraweeView) header.findViewById(R.id.icon2);
        icon3 = (SimpleDraweeView) header.findViewById(R.id.icon3);
        icon4 = (SimpleDraweeView) header.findViewById(R.id.icon4);
        icon5 = (SimpleDraweeView) header.findViewById(R.id.icon5);
        iv_watch = (ImageView) header.findViewById(R.id.iv_watch);
        tv_att = (TextView) header.findViewById(R.id.tv_att);
        lv_contactfriend.addHeaderView(header);//给listview添加头布局
        tadapter = new ToTheTopicDetailsAdapter2(this, this);
        lv_contactfriend.setAdapter(tadapter);
    }

    public void initData() {
        // The topic id must come with the launching intent; a missing extra reaches the URL below
        // as the text "null" through string concatenation.
        questionId = getIntent().getStringExtra("id");
        // The page gets both the user id and the topic id as query parameters.
        mWebview.loadUrl("http://danmaku.example:8080/api/danmaku.jsp?userBaseId="+userId+"&questionId="+questionId);
        // The three requests run independently and may answer in any order; gifts arriving after
        // the first page reach the adapter through setGift.
        getDmHttp();
        getDmList();
        geGifts();
    }

    public void setListener() {
        iv_keyboard.setOnClickListener(mOnClickListener);
        iv_ok.setOnClickListener(mOnClickListener);
        iv_mic.setOnClickListener(mOnClickListener);
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // getDmList only queues an asynchronous request, so the 500 ms sleep only keeps
                // the pull indicator visible a little longer; stopPullBehavior runs without
                // waiting for the response.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Pull-down always restarts from page 1, so the adapter gets setDatas
                            // rather than an appended page.
                            pageNo = 1;
                            getDmList();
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
                            // The page number is raised before the request; if it fails,
                            // rollBackPage lowers it again.
                            pageNo++;
                            getDmList();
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

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(ToTheTopicDetailsActivity2.this, ShareActivity.class);
                // The share screen receives the topic title shown in the header as its "content".
                mIntent.putExtra("content",tv_title.getText().toString());
                startActivity(mIntent);
            }
        });

        iv_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow requires a login; otherwise the login screen is opened and the follow
                // state is untouched.
                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {
                    attentionQuestionOrNo();
                } else {
                    Intent mIntent2 = new Intent();
                    mIntent2.setClass(ToTheTopicDetailsActivity2.this, ActivityLogin.class);
                    startActivity(mIntent2);
                }
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        img_start.setOnStartRecordListener(new RecordButton2.OnStartRecordListener() {
            @Override
            public void onStartRecord() {
                // A new recording resets recordTime to 0 so the timer does not stop at the
                // previous recording's length, then starts the 100 ms tick loop.
                if (!"".equals(userId) && !"0".equals(userId)) {


                cancel = 1;
                recordTime = 0;
                progressView.setVisibility(View.VISIBLE);
                handler.post(task);
                }else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(ToTheTopicDetailsActivity2.this, ActivityLogin.class);
                    startActivity(mIntent);
                }
            }
        });

        img_start.setOnCancleRecordListener(new RecordButton2.OnCancleRecordListener() {
            @Override
            public void onCancleRecord() {
                // Removing all handler callbacks stops the tick loop; the view is then reset to
                // the idle state with only the record button visible.
                if (!"".equals(userId) && !"0".equals(userId)) {
                    progressView.setVisibility(View.INVISIBLE);
                progress =0;
                handler.removeCallbacksAndMessages(null);
                progressView.clear();

                img_start.setVisibility(View.VISIBLE);
                img_bofang.setVisibility(View.INVISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
                iv_push.setVisibility(View.INVISIBLE);
                tv_push.setVisibility(View.INVISIBLE);
                iv_rerecrd.setVisibility(View.INVISIBLE);
                tv_rerecrd.setVisibility(View.INVISIBLE);

                img_zanting.setVisibility(View.INVISIBLE);
                cancel = 0;
            }
            }
        });


        // Returns the panel to the idle record state without deleting the previous file; the next
        // finished recording overwrites url.
        iv_rerecrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_rerecrd.setVisibility(View.INVISIBLE);
                tv_rerecrd.setVisibility(View.INVISIBLE);
                iv_push.setVisibility(View.INVISIBLE);
                tv_push.setVisibility(View.INVISIBLE);

                img_start.setVisibility(View.VISIBLE);
                progress =0;
                progressView.clear();
                progressView.setVisibility(View.INVISIBLE);

                img_start.setVisibility(View.VISIBLE);
                img_bofang.setVisibility(View.INVISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
            }
        });
        iv_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the upload with the current path and length, then resets the panel at
                // once without waiting for the upload result.
                getUpLoadluYin(url,recordSeconds);
                iv_rerecrd.setVisibility(View.INVISIBLE);
                tv_rerecrd.setVisibility(View.INVISIBLE);
                iv_push.setVisibility(View.INVISIBLE);
                tv_push.setVisibility(View.INVISIBLE);
                progress =0;
                progressView.clear();
                progressView.setVisibility(View.INVISIBLE);

                img_start.setVisibility(View.VISIBLE);
                img_bofang.setVisibility(View.INVISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
            }
        });

        // Plays the recording and shows the stop icon; when playback ends the icons swap back.
        img_zanting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_bofang.setVisibility(View.VISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
                MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        img_bofang.setVisibility(View.INVISIBLE);
                        img_zanting.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        img_bofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_zanting.setVisibility(View.VISIBLE);
                img_bofang.setVisibility(View.INVISIBLE);
                // Stopping is done by releasing the shared player in MediaManager.
                MediaManager.release();
            }
        });

        tv_talk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 50 characters remain, counted on trimmed text; "  hi " has
                // trimmed length 2, so 48 is shown.
                tv_maxlength.setText("" + (50 - s.toString().trim().length()));
                // The send icon switches to its active image only when some non-blank text is
                // present.
                if (s.toString().trim().length() != 0) {
                    iv_ok.setImageResource(R.mipmap.gou3);
                } else {
                    iv_ok.setImageResource(R.mipmap.gouno);
                }
            }
        });
    }

    /**
     * Called from every onResume, so the finished-record listener is set again each time the
     * screen returns.
     */
    private void meiday() {
        img_start.setSavePath("1");
        img_start.setOnFinishedRecordListener(new RecordButton2.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, String time) {
                Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + audioPath);
                // Length arrives as text such as "12S"; after the suffix is removed, "12" is
                // parsed below.
                recordSeconds = time.replace("S", "");

                url = audioPath;
                // A length containing "sp" is ignored and leaves the panel unchanged.
                if (!recordSeconds.contains("sp")) {
                    // Seconds are turned into ticks: 12 s gives 120, which fills the bar to 120 of
                    // 600 and becomes the timer's stop point.
                    progressView.setProgressNotInUiThread(Integer.parseInt(recordSeconds) * 10);
                    recordTime = Integer.parseInt(recordSeconds) * 10;
                    // A finished recording shows publish and re-record, hides the record button
                    // and plays the file back at once.
                    iv_push.setVisibility(View.VISIBLE);
                    tv_push.setVisibility(View.VISIBLE);
                    iv_rerecrd.setVisibility(View.VISIBLE);
                    tv_rerecrd.setVisibility(View.VISIBLE);

                    img_bofang.setVisibility(View.VISIBLE);
                    img_start.setVisibility(View.INVISIBLE);
                    MediaManager.playSound(audioPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            img_bofang.setVisibility(View.INVISIBLE);
                            // After playback, the play icon is shown only while cancel is still 1
                            // from the start of recording.
                            if (cancel == 0) {
                                img_zanting.setVisibility(View.INVISIBLE);
                            }else{
                                img_zanting.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads the topic header: comment count, title, follower count, follow state and up to five
     * follower avatars.
     */
    public  void getDmHttp() {
        OkGo.<String>post(AllUrl.getDmById)
                .tag(this)
                .params("id",questionId)
                .params("userId",userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            if (s != null) {
                                JSONObject json = new JSONObject(s);
                                String code = json.getString("code");
                                // A response code of 2000 is handled as success; any other code
                                // shows the server's message.
                                if ((Integer.parseInt(code) == 2000)) {
                                    JSONArray jArray = json.getJSONArray("data");
                                   Long date = Long.valueOf(jArray.getJSONObject(0).getString("askTime"));
                                    // A zero comment count leaves the count text as it was and
                                    // shows the empty-list image instead.
                                    if (jArray.getJSONObject(0).getInt("dms") != 0) {

                                    liuyan_count.setText(jArray.getJSONObject(0).getInt("dms")+"");}
                                    else {
                                        iv_no_data.setVisibility(View.VISIBLE);
                                    }
                                    tv_title.setText(jArray.getJSONObject(0).getString("content"));
                                    tv_att.setText(jArray.getJSONObject(0).getString("attentions")+"人关注");
                                    // "0" in isAttention means not followed and picks the follow
                                    // icon; any other value shows the followed icon.
                                    if (jArray.getJSONObject(0).getString("isAttention").equals("0")) {
                                        iv_watch.setImageResource(R.mipmap.watch_topic);
                                    } else {
                                        iv_watch.setImageResource(R.mipmap.yiguanzhu);
                                    }
                                    JSONArray jArray1 = jArray.getJSONObject(0).getJSONArray("attentionList");
                                    // The avatar count sets how many of the five icons are
                                    // visible, e.g. 3 followers show icon1 to icon3 and hide icon4
                                    // and icon5; more than 4 shows all five, and an empty list
                                    // leaves the visibility as it was.
                                    if (jArray1.length() ==1) {
                                        icon1.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.GONE);
                                        icon3.setVisibility(View.GONE);
                                        icon4.setVisibility(View.GONE);
                                        icon5.setVisibility(View.GONE);

                                    }
                                    if (jArray1.length() ==2) {
                                        icon1.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.VISIBLE);
                                        icon3.setVisibility(View.GONE);
                                        icon4.setVisibility(View.GONE);
                                        icon5.setVisibility(View.GONE);

                                    }
                                    if (jArray1.length() ==3) {
                                        icon1.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.VISIBLE);
                                        icon3.setVisibility(View.VISIBLE);
                                        icon4.setVisibility(View.GONE);
                                        icon5.setVisibility(View.GONE);

                                    }
                                    if (jArray1.length() ==4) {
                                        icon1.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.VISIBLE);
                                        icon3.setVisibility(View.VISIBLE);
                                        icon4.setVisibility(View.VISIBLE);
                                        icon5.setVisibility(View.GONE);

                                    }
                                    if (jArray1.length() >4) {
                                        icon1.setVisibility(View.VISIBLE);
                                        icon2.setVisibility(View.VISIBLE);
                                        icon3.setVisibility(View.VISIBLE);
                                        icon4.setVisibility(View.VISIBLE);
                                        icon5.setVisibility(View.VISIBLE);

                                    }
                                    icon1.setImageURI(jArray1.getJSONObject(0).getString("headImg"));
                                    icon2.setImageURI(jArray1.getJSONObject(1).getString("headImg"));
                                    icon3.setImageURI(jArray1.getJSONObject(2).getString("headImg"));
                                    icon4.setImageURI(jArray1.getJSONObject(3).getString("headImg"));
                                    icon5.setImageURI(jArray1.getJSONObject(4).getString("headImg"));

                                } else {
                                    Toast.makeText(ToTheTopicDetailsActivity2.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Loads one page of comments of type "voice_wall" for this topic and hands it to the adapter.
     */
    public void getDmList() {
        // The page is captured when the request is sent so a failure can roll back exactly that
        // page even if pageNo has changed since.
        final int requestPage = pageNo;
        OkGo.<String>post(AllUrl.getDmList)
                .tag(this)
                .params("pageNo", pageNo)
                .params("questionId", questionId)
                .params("type","voice_wall")
                .params("userBaseId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                String code = json.getString("code");
                                if ((Integer.parseInt(code) == 2000)) {
                                    JSONArray datArr = json.getJSONArray("data");
                                    tlist = JsonUtils.getListFromJSON(ToTheTopicDetailsAnswerBean2.class, datArr.toString());
                                    // Reads the current pageNo rather than requestPage when
                                    // choosing between replacing and adding the list data.
                                    if (pageNo == 1) {
                                       tadapter.setDatas(tlist, mRefresh,userBaseId, mQandAdetailsRefresh,gitfBeanList);
                                    } else {
                                        tadapter.setRefreshDatas(tlist, mRefresh,userBaseId, mQandAdetailsRefresh,gitfBeanList);
                                    }

                                } else {
                                    // Both a non-success code and a parse error undo the page
                                    // increment; a null body changes nothing.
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

    /**
     * Rolls back only pages above 1 and only if no newer request has moved pageNo. If page 3 fails
     * while pageNo is still 3, pageNo becomes 2; if a pull-down has meanwhile reset it to 1, it
     * stays 1.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    /**
     * Sends only the topic and user ids with no desired state; on success the header is fetched
     * again so the icon and follower count show what the server now holds.
     */
    public void attentionQuestionOrNo() {
        OkGo.<String>post(AllUrl.attentionQuestionOrNo)
                .tag(this)
                .params("questionId", questionId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                String code = json.getString("code");
                                if ((Integer.parseInt(code) == 2000)) {
                                    getDmHttp();
                                } else {
                                    Toast.makeText(ToTheTopicDetailsActivity2.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Bridge object registered on the web view under the name "android".
     */
    public class JsInteration {
        @JavascriptInterface
        public void musicStop() {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may have logged in on a screen opened from here, so the id is read again and
        // page 1 reloaded; on first launch this repeats the page-1 request initData already sent.
        meiday();
        userId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");//用户id
        userBaseId = userId;
        pageNo = 1;
        getDmList();

    }

    @Override
    protected void onDestroy() {
        // Stops the progress tick loop and cancels every request tagged with this activity, so no
        // callback writes to views after destruction.
        handler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Handed to the adapter with every page; calling it reloads the list from page 1 and sets
     * refresh.
     */
    public ToTheTopicDetailsRefresh mRefresh = new ToTheTopicDetailsRefresh() {
        @Override
        public void RefreshHttp() {
            refresh = true;
            pageNo = 1;
            getDmList();
        }
    };

    /**
     * First step of a voice post: sends the local file as the "fileName" part and, on success,
     * passes the returned address and the length to getAddluYin.
     */
    private void getUpLoadluYin(String voiceSrc, final String time) {
        File f = new File(voiceSrc);
        OkGo.<String>post(AllUrl.UNLOAP_DM)
                .tag(this)
                .params("fileName", f)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                String code = json.getString("code");
                                if ((Integer.parseInt(code) == 2000)) {
                                    // This local url holds the server address and hides the field
                                    // that holds the local file path.
                                    String url = json.getString("data");
                                    getAddluYin(url,time);
                                } else {
                                    Toast.makeText(ToTheTopicDetailsActivity2.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Second step of a voice post: saves the comment with the uploaded address and its length in
     * seconds, along with the user's role and avatar.
     */
    private void getAddluYin(String url,String time) {
        userImg = MyTools.getSharePreStr(this, "USER_DATE", "user_img");//用户img
        role = MyTools.getSharePreStr(this, "USER_DATE", "user_role");//用户role
        // A stored avatar of "null" or "0" is sent as an empty string.
        if ("null".equals(userImg) || "0".equals(userImg)) {
            userImg = "";
        }
        OkGo.<String>post(AllUrl.SAVE_DM)
                .tag(this)
                .params("questionId", questionId)
                .params("userBaseId", userId)
                .params("roleName", role)
                .params("headImg",userImg)
                .params("voiceSrc", url)
                .params("voiceLength", time)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                String code = json.getString("code");
                                if ((Integer.parseInt(code) == 2000)) {
                                    // On success the list is reloaded with the current pageNo and
                                    // a confirmation image is shown.
                                    getDmList();
                                    MyTools.showMsg(ToTheTopicDetailsActivity2.this,R.mipmap.icon_audio_fabu_ok,50);
                                } else {
                                    Toast.makeText(ToTheTopicDetailsActivity2.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Runs on the thread that created the activity; the tick loop and its cancellation both go
     * through this one handler.
     */
    final Handler handler = new Handler();
    Runnable task = new Runnable() {
        public void run() {
            // The task posts itself again before counting, so it keeps ticking every 100 ms until
            // the handler's callbacks are removed.
            handler.postDelayed(this, 100);
            progress++;
            progressView.setProgressNotInUiThread(progress);
            // While recording, recordTime is 0 and the loop never stops itself; once a 12 s
            // recording sets recordTime to 120, it stops when progress reaches 120.
            if (recordTime > 0 && progress >= recordTime) {
                handler.removeCallbacksAndMessages(null);
            }

        }
    };
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // The keyboard button hides the record panel and resets it to the idle state, like
                // re-record.
                case R.id.iv_keyboard:
                    rl_record.setVisibility(View.GONE);
                    iv_rerecrd.setVisibility(View.INVISIBLE);
                    tv_rerecrd.setVisibility(View.INVISIBLE);
                    iv_push.setVisibility(View.INVISIBLE);
                    tv_push.setVisibility(View.INVISIBLE);
                    img_start.setVisibility(View.VISIBLE);
                    progress = 0;
                    progressView.clear();
                    progressView.setVisibility(View.INVISIBLE);
                    img_start.setVisibility(View.VISIBLE);
                    img_bofang.setVisibility(View.INVISIBLE);
                    img_zanting.setVisibility(View.INVISIBLE);
                    break;
                case R.id.iv_mic:
                    rl_record.setVisibility(View.VISIBLE);
                    break;
                case R.id.iv_ok:
                    // Sending text needs a login; otherwise the login screen opens and the text
                    // stays in the field.
                    if (!"".equals(userId) && !"0".equals(userId)) {
                    save_content(tv_talk.getText().toString());
                    }else {
                        Intent mIntent2 = new Intent();
                        mIntent2.setClass(ToTheTopicDetailsActivity2.this, ActivityLogin.class);
                        startActivity(mIntent2);
                    }
                    break;
            }
        }
    };
    /**
     * Saves a text comment through the same endpoint as voice, with wzContent in place of voiceSrc
     * and voiceLength.
     */
    private void save_content(String wzContent) {
        userImg = MyTools.getSharePreStr(this, "USER_DATE", "user_img");//用户img
        role = MyTools.getSharePreStr(this, "USER_DATE", "user_role");//用户role
        if ("null".equals(userImg) || "0".equals(userImg)) {
            userImg = "";
        }
        OkGo.<String>post(AllUrl.SAVE_DM)
                .tag(this)
                .params("questionId", questionId)
                .params("userBaseId", userId)
                .params("roleName", role)
                .params("headImg",userImg)
                .params("wzContent", wzContent)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                String code = json.getString("code");
                                if ((Integer.parseInt(code) == 2000)) {
                                    getDmList();
                                    MyTools.showMsg(ToTheTopicDetailsActivity2.this,R.mipmap.icon_audio_fabu_ok,50);
                                    // Clearing the field fires the text watcher, which resets the
                                    // counter to 50 and the send icon to its inactive image.
                                    tv_talk.setText("");
                                } else {
                                    Toast.makeText(ToTheTopicDetailsActivity2.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Adapter callback that reloads comments from page 1; unlike mRefresh it leaves refresh alone.
     */
    QandAdetailsRefresh mQandAdetailsRefresh = new QandAdetailsRefresh() {
        @Override
        public void RefreshHttp() {
            pageNo = 1;
            getDmList();
        }
    };
    /**
     * Fetches the gift catalogue once from initData; each item is added to gitfBeanList, which is
     * never cleared, and then the adapter gets the list.
     */
    public void geGifts() {
        OkGo.<String>post(AllUrl.geGifts)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                String code = json.getString("code");
                                if ((Integer.parseInt(code) == 2000)) {
                                    JSONArray jArray = json.getJSONArray("data");
                                    for (int i = 0;i<jArray.length();i++) {
                                        //建立实体类
                                        GiftBeans giftBeans = new GiftBeans();
                                        // Each gift keeps its beans, img and name as strings, read
                                        // straight from the JSON item.
                                        giftBeans.setBeans(jArray.getJSONObject(i).getString("beans"));
                                        giftBeans.setImg(jArray.getJSONObject(i).getString("img"));
                                        giftBeans.setName(jArray.getJSONObject(i).getString("name"));
                                        gitfBeanList.add(giftBeans);
                                    }
                                    tadapter.setGift(gitfBeanList);
                                } else {
                                    Toast.makeText(ToTheTopicDetailsActivity2.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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

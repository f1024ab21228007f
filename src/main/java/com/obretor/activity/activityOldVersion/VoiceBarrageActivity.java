/*
 * Records a short voice clip, previews it and posts it as a voice comment on one entry, whose
 * details, follower avatars and a related topic card are loaded from the server. onCreate binds
 * views, reads the entry id from the intent, starts the two detail requests and wires the click
 * handlers; onResume then wires the recording button's start, finish and cancel callbacks. A
 * main-thread Handler drives the circular progress view in 100 ms ticks while recording. Posting
 * is two chained requests: the file upload returns a value that the save request sends on, and a
 * success may open a reward popup. Following reloads the whole entry so the button matches the
 * server's state.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.customview.HDCircleProgressView;
import com.obretor.utils.MediaManager;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.RecordButton2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceBarrageActivity extends FragmentActivity {

    /**
     * View references bound once in initView; click handlers and request callbacks read them
     * directly, so initView must run before initLinstner and before any request returns.
     */
    ImageView header_left, iv_rerecrd, iv_push, iv_tg_icon, iv_header_right;
    SimpleDraweeView sdv_head_img, icon1, icon2, icon3, icon4, icon5, sdv_dmimg;
    TextView tv_time, tv_praises, tv_name, tv_more, tv_tg, tv_tg_dm, tv_dm_content;
    ExpandableTextView etv;
    PopupWindow popWindow = null;
    private HDCircleProgressView progressView;
    /**
     * Filled from the current user's profile just before the save request, so they always reflect
     * the profile at send time.
     */
    private String role = "", userImg = "";
    /**
     * cancel is 1 from a recording start until a cancel sets it to 0, and the playback-finished
     * callback reads it to choose which play icon to show; recordTime is the finished clip length
     * in 100 ms ticks, where 0 means still recording.
     */
    int cancel, recordTime = 0;
    LinearLayout ll_bg_praise;
    String userId;
    /**
     * Capacity of the progress ring in ticks: 600 ticks of 100 ms each is 60 seconds.
     */
    private int MAXTIME = 600;
    /**
     * Ticks counted by task since the last reset; the re-record, post and cancel handlers reset it
     * to 0 together with progressView.clear().
     */
    private int progress = 0;
    RecordButton2 img_start;
    /**
     * Clip length as text with its "S" removed, as reported by RecordButton2; iv_push sends it on
     * as the voice length.
     */
    String recordSeconds;
    /**
     * Local path of the last finished recording; it is used for previews and read by iv_push when
     * uploading.
     */
    String url;
    /**
     * Entry text kept from the detail response so the share button can pass it to ShareActivity;
     * it is null until getDmHttp succeeds.
     */
    String content;
    /**
     * Entry id taken from the launching intent's "id" extra and sent to the detail request.
     */
    String dmid;
    /**
     * Server id of the loaded entry; it is set only by a successful getDmHttp and is needed by
     * both the follow request and the web page URL.
     */
    String questionId;
    /**
     * Root view of the most recent reward popup, replaced on each initPopview call.
     */
    View view;
    ImageView img_zanting, img_bofang;
    LinearLayout ll_to_the_topic_one;
    /**
     * Id of the related topic from getToTheTopicList; the topic card only navigates when it holds
     * a real value.
     */
    String to_the_id;
    WebView mWebview;

    /**
     * Created on the thread that builds the activity, so task runs on the main thread;
     * removeCallbacksAndMessages(null) on it clears task and anything else queued here.
     */
    final Handler handler = new Handler();
    /**
     * Progress ticker: it schedules itself again before doing work, so each run queues the next
     * 100 ms tick. While recordTime is 0 the stop check is skipped and it keeps ticking until a
     * cancel or onDestroy. After a 12-second clip recordTime is 120, so the tick that raises
     * progress to 120 or more removes the queued next tick.
     */
    Runnable task = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 100);
            progress = progress + 1;
            progressView.setProgressNotInUiThread(progress);
            if (recordTime > 0 && progress >= recordTime) {
                // The next run was already posted above, so stopping means removing it from the
                // queue rather than simply not posting.
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicebarrage);
        // Views must be found first, because initData's callbacks and initLinstner's handlers use
        // them.
        initView();
        initData();
        initLinstner();
        setToolbar();
    }

    /**
     * Reads the entry id and the current user id, then starts the detail and topic requests; both
     * responses arrive later on their callbacks, in no fixed order.
     */
    public void initData() {
        dmid = getIntent().getStringExtra("id");
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        getDmHttp();
        getToTheTopicList();
    }

    public void initView() {
        ll_to_the_topic_one = findViewById(R.id.ll_to_the_topic_one);
        tv_more = findViewById(R.id.tv_more);
        sdv_dmimg = findViewById(R.id.sdv_dmimg);
        tv_tg_dm = findViewById(R.id.tv_tg_dm);
        tv_dm_content = findViewById(R.id.tv_dm_content);
        img_zanting = findViewById(R.id.img_zanting);
        img_bofang = findViewById(R.id.img_bofang);
        tv_tg = findViewById(R.id.tv_tg);
        iv_tg_icon = findViewById(R.id.iv_tg_icon);
        ll_bg_praise = findViewById(R.id.ll_bg_praise);
        header_left = findViewById(R.id.header_left);
        iv_header_right = findViewById(R.id.iv_header_right);
        mWebview = (WebView) findViewById(R.id.webview);
        // The page loaded later by getDmHttp can call the object registered here under the script
        // name "android".
        MyTools.webviewRegister(mWebview);
        mWebview.addJavascriptInterface(new JsInteration(),"android");

        iv_rerecrd = findViewById(R.id.iv_rerecrd);
        iv_push = findViewById(R.id.iv_push);
        etv = (ExpandableTextView) findViewById(R.id.etv);
        sdv_head_img = findViewById(R.id.sdv_head_img);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_praises = findViewById(R.id.tv_praises);
        icon1 = findViewById(R.id.icon1);
        icon2 = findViewById(R.id.icon2);
        icon3 = findViewById(R.id.icon3);
        icon4 = findViewById(R.id.icon4);
        icon5 = findViewById(R.id.icon5);
        progressView = findViewById(R.id.circleProgressbar);
        // The ring spans MAXTIME ticks, so a tick count maps straight onto it: 300 ticks, or 30
        // seconds, fills half of it.
        progressView.setmMaxProgress(MAXTIME);
        progressView.setmProgress(0);
        img_start = findViewById(R.id.img_start);

    }

    public void setToolbar() {
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the click handlers; the recording button's callbacks are wired separately in meiday on
     * each resume.
     */
    public void initLinstner() {
        ll_to_the_topic_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides null and empty, the literal text "null" is refused, since a JSON null in
                // the topic response can come back from getString as that string.
                if (to_the_id != null && !to_the_id.equals("") && !to_the_id.equals("null")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", to_the_id);
                    intent.setClass(VoiceBarrageActivity.this, ToTheTopicDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("content", content);
                intent.setClass(VoiceBarrageActivity.this, ShareActivity.class);
                startActivity(intent);
            }
        });
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoiceBarrageActivity.this, ToTheTopicActivity.class);
                startActivity(intent);
            }
        });
        ll_bg_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of "" or "0" is handled as signed out and sent to login; a signed-in
                // user with no role is sent to complete their profile before following. The same
                // gate guards the start of a recording.
                if ("".equals(userId) || "0".equals(userId)) {
                    startActivity(new Intent(VoiceBarrageActivity.this, ActivityLogin.class));
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(VoiceBarrageActivity.this, ImprovePersonalInfoActivity.class));
                    } else {
                        attentionQuestionOrNo();
                    }
                }
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_rerecrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the state before recording: the finished clip's buttons are hidden
                // and the progress ring is cleared. url and recordSeconds keep the old values
                // until the next recording finishes.
                iv_rerecrd.setVisibility(View.INVISIBLE);
                iv_push.setVisibility(View.INVISIBLE);
                img_start.setVisibility(View.VISIBLE);
                progress = 0;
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
                // The upload is started first with the current path and length as arguments; the
                // UI reset that follows cannot change what is sent, because the request already
                // holds its own copies of those values.
                getUpLoadluYin(url, recordSeconds);
                iv_rerecrd.setVisibility(View.INVISIBLE);
                iv_push.setVisibility(View.INVISIBLE);
                progress = 0;
                progressView.clear();
                progressView.setVisibility(View.INVISIBLE);
                img_start.setVisibility(View.VISIBLE);
                img_bofang.setVisibility(View.INVISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
            }
        });
        img_zanting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_bofang.setVisibility(View.VISIBLE);
                img_zanting.setVisibility(View.INVISIBLE);
                // Previews the last finished recording and swaps the two play icons until playback
                // ends, when the completion callback swaps them back.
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
                // Stops the preview by releasing MediaManager's player and restores the other play
                // icon at once.
                MediaManager.release();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recording listeners are installed again on each resume, and userId is read again, so
        // a login completed on the screen this activity opened is in effect on return.
        meiday();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    @Override
    protected void onDestroy() {
        // Drops any queued progress tick so task does not run against the views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Installs the three recording callbacks on img_start. A start runs the ticker, a finish fixes
     * the clip length and plays it back once, and a cancel resets everything to the idle state.
     */
    private void meiday() {
        img_start.setSavePath("1");
        img_start.setOnFinishedRecordListener(new RecordButton2.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, String time) {
                Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + audioPath);
                // RecordButton2 reports the length as text ending in "S", for example "12S";
                // removing the "S" leaves "12", which becomes 120 ticks below.
                recordSeconds = time.replace("S", "");
                url = audioPath;
                // A length text containing "sp" is left alone: no buttons are shown, and
                // recordTime stays 0, so the ticker is not stopped by this path.
                if (recordSeconds.contains("sp")) {
                } else {
                    // Moves the ring straight to the clip length; with recordTime set on the next
                    // line, the ticker stops on its next tick because progress then meets
                    // recordTime.
                    progressView.setProgressNotInUiThread(Integer.parseInt(recordSeconds) * 10);
                    recordTime = Integer.parseInt(recordSeconds) * 10;
                    iv_push.setVisibility(View.VISIBLE);
                    iv_rerecrd.setVisibility(View.VISIBLE);
                    img_bofang.setVisibility(View.VISIBLE);
                    img_start.setVisibility(View.INVISIBLE);
                    // Plays the new clip once as an automatic preview. When it ends, img_zanting
                    // is shown only if cancel is still 1, that is, if no cancel came after the
                    // recording started.
                    MediaManager.playSound(audioPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            img_bofang.setVisibility(View.INVISIBLE);
                            if (cancel == 0) {
                                img_zanting.setVisibility(View.INVISIBLE);
                            } else {
                                img_zanting.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
        img_start.setOnStartRecordListener(new RecordButton2.OnStartRecordListener() {
            @Override
            public void onStartRecord() {
                // Same gate as the follow button: a signed-out user or one without a role is sent
                // away and no ticker starts for this press.
                if ("".equals(userId) || "0".equals(userId)) {
                    Intent intent = new Intent();
                    intent.setClass(VoiceBarrageActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(VoiceBarrageActivity.this, ImprovePersonalInfoActivity.class));
                    } else {
                        cancel = 1;
                        // recordTime is cleared so the ticker's stop check stays off until the
                        // next finish sets a real length.
                        recordTime = 0;
                        progressView.setVisibility(View.VISIBLE);
                        // Starts the ticker immediately; it then schedules its own runs every 100
                        // ms.
                        handler.post(task);
                    }
                }
            }
        });
        img_start.setOnCancleRecordListener(new RecordButton2.OnCancleRecordListener() {
            @Override
            public void onCancleRecord() {
                // A cancel from a signed-out user has nothing to reset, because the start gate
                // never showed the ring or started the ticker.
                if ("".equals(userId) || "0".equals(userId)) {
                } else {
                    progressView.setVisibility(View.INVISIBLE);
                    progress = 0;
                    // Removes the queued tick before clearing the ring, so a pending tick cannot
                    // draw progress again after the clear.
                    handler.removeCallbacksAndMessages(null);
                    progressView.clear();
                    img_start.setVisibility(View.VISIBLE);
                    img_bofang.setVisibility(View.INVISIBLE);
                    img_zanting.setVisibility(View.INVISIBLE);
                    iv_push.setVisibility(View.INVISIBLE);
                    iv_rerecrd.setVisibility(View.INVISIBLE);
                    img_zanting.setVisibility(View.INVISIBLE);
                    cancel = 0;
                }
            }
        });
    }

    //上传录音文件
    private void getUpLoadluYin(String path, final String time) {
        // Uploads the recorded file as the multipart field "fileName". On response code 2000, the
        // response's "data" value is passed to getAddluYin as the voice source; any other code
        // shows the server's message.
        File file = new File(path);
        PostRequest postRequest = OkGo.post(AllUrl.UNLOAP_DM);
        // Tagging with the activity groups this request with the others here, so OkGo can cancel
        // them together by that tag.
        postRequest.tag(this);
        postRequest.params("fileName", file);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The code arrives as a JSON string and is parsed to an int; 2000 is the
                        // success value checked by every request in this class.
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            getAddluYin(jsonObject.getString("data"), time);
                        } else {
                            Toast.makeText(VoiceBarrageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    //保存语音信息
    private void getAddluYin(String data, String time) {
        // Saves the uploaded voice under the current user, sending the upload's returned value
        // with the clip length in seconds. A successful response shows a confirmation image, and a
        // "module" of "1" or "2" opens the matching reward popup.
        userImg = YeWuBaseUtil.getInstance().getUserInfo().headImg;
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        // A head image of "null" or "0" is sent as an empty string instead.
        if ("null".equals(userImg) || "0".equals(userImg)) {
            userImg = "";
        }
        PostRequest postRequest = OkGo.post(AllUrl.SAVE_DM);
        postRequest.tag(this);
        postRequest.params("userBaseId", userId);
        postRequest.params("roleName", role);
        postRequest.params("headImg", userImg);
        postRequest.params("voiceSrc", data);
        postRequest.params("voiceLength", time);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            MyTools.showMsg(VoiceBarrageActivity.this, R.mipmap.icon_audio_fabu_ok, 50);
                            // Only "1" and "2" open a popup; any other module value ends after the
                            // confirmation image.
                            String module = jsonObject.getString("module");
                            if (module.equals("1")) {
                                initPopview(module);
                            } else if (module.equals("2")) {
                                initPopview(module);
                            }
                        } else {
                            Toast.makeText(VoiceBarrageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Loads the entry and fills the header: avatar, name, time, follower count, text, follow
     * button and up to five follower avatars. It then points the web view at a page built from
     * userId and questionId. Only the first element of "data" is read, and it is also the only
     * place questionId and content are set.
     */
    public void getDmHttp() {
        PostRequest postRequest = OkGo.post(AllUrl.getDmById);
        postRequest.tag(this);
        postRequest.params("id", dmid);
        postRequest.params("userId", userId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            sdv_head_img.setImageURI(Uri.parse(array.getJSONObject(0).getString("img")));
                            tv_name.setText(array.getJSONObject(0).getString("nickName"));
                            long askTime = Long.valueOf(array.getJSONObject(0).getString("askTime"));//这是一个13位的时间戳
                            Date date = new Date(askTime);
                            // Formats the millisecond time as year-month-day hour:minute in the
                            // device's default time zone.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            tv_time.setText(df.format(date));
                            tv_praises.setText(array.getJSONObject(0).getString("attentions") + "人有关注");
                            content = array.getJSONObject(0).getString("content");
                            etv.setText(array.getJSONObject(0).getString("content"));
                            questionId = array.getJSONObject(0).getString("id");
                            mWebview.loadUrl("http://app.example:8080/api/danmaku.jsp?userBaseId=" + userId + "&questionId=" + questionId);
                            // Any "isAttention" value other than "0" shows the followed state,
                            // with the followed icon and white text.
                            if (!array.getJSONObject(0).getString("isAttention").equals("0")) {
                                iv_tg_icon.setImageResource(R.mipmap.att);
                                tv_tg.setTextColor(Color.parseColor("#ffffff"));
                                tv_tg.setText("已经关注");
                            } else {
                                // An unfollow reloads with "0": the button goes back to the layout's 关注.
                                iv_tg_icon.setImageDrawable(null);
                                tv_tg.setTextColor(Color.parseColor("#333333"));
                                tv_tg.setText("关注");
                            }
                            JSONArray attentionList = array.getJSONObject(0).getJSONArray("attentionList");
                            // A list of 1 to 4 followers shows that many avatar slots, for example
                            // 3 shows icon1 to icon3, and 5 or more shows all five. An empty list
                            // changes no visibility.
                            if (attentionList.length() == 1) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.INVISIBLE);
                                icon3.setVisibility(View.INVISIBLE);
                                icon4.setVisibility(View.INVISIBLE);
                                icon5.setVisibility(View.INVISIBLE);

                            }
                            if (attentionList.length() == 2) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.INVISIBLE);
                                icon4.setVisibility(View.INVISIBLE);
                                icon5.setVisibility(View.INVISIBLE);
                            }
                            if (attentionList.length() == 3) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.VISIBLE);
                                icon4.setVisibility(View.INVISIBLE);
                                icon5.setVisibility(View.INVISIBLE);
                            }
                            if (attentionList.length() == 4) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.VISIBLE);
                                icon4.setVisibility(View.VISIBLE);
                                icon5.setVisibility(View.INVISIBLE);
                            }
                            if (attentionList.length() > 4) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.VISIBLE);
                                icon4.setVisibility(View.VISIBLE);
                                icon5.setVisibility(View.VISIBLE);
                            }
                            icon1.setImageURI(attentionList.getJSONObject(0).getString("headImg"));
                            icon2.setImageURI(attentionList.getJSONObject(1).getString("headImg"));
                            icon3.setImageURI(attentionList.getJSONObject(2).getString("headImg"));
                            icon4.setImageURI(attentionList.getJSONObject(3).getString("headImg"));
                            icon5.setImageURI(attentionList.getJSONObject(4).getString("headImg"));
                        } else {
                            Toast.makeText(VoiceBarrageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Builds and shows a full-width reward popup whose text and background depend on module, dims
     * the activity window to 30% opacity while it is open and restores full opacity on dismiss.
     */
    public void initPopview(String module) {
        // The praise layout only serves as the anchor whose window token showAtLocation needs; the
        // popup is centred on the screen, not on that layout.
        ViewGroup parent = (ViewGroup) findViewById(R.id.ll_bg_praise);
        view = LayoutInflater.from(this).inflate(R.layout.pop_eggs, null);
        LinearLayout ll_back = view.findViewById(R.id.ll_back);
        TextView tv_dec = view.findViewById(R.id.tv_dec);
        ImageView iv_dissmiss = view.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        if (module.equals("1")) {
            tv_dec.setText("每天发语音弹幕奖励");
            ll_back.setBackgroundResource(R.mipmap.loginone);
        } else if (module.equals("2")) {
            tv_dec.setText("每日首次语音弹幕奖励");
            ll_back.setBackgroundResource(R.mipmap.wugene);
        }

        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;
        // Width is the full screen width, height wraps the content, and the final true makes the
        // popup focusable so it takes key and touch input.
        popWindow = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // A non-null background drawable is set because older platform versions ignore outside
        // touches for dismissal without one.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Dismissal by the close icon, an outside touch or back all pass through this listener, so
        // the window's opacity is restored in every case.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Sends a follow request for the loaded entry; on success the whole entry is reloaded through
     * getDmHttp, so the button state and avatars come from the server rather than being flipped
     * locally. questionId must already be set by a successful detail load.
     */
    public void attentionQuestionOrNo() {
        PostRequest postRequest = OkGo.post(AllUrl.attentionQuestionOrNo);
        postRequest.tag(this);
        postRequest.params("questionId", questionId);
        postRequest.params("userBaseId", userId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            getDmHttp();
                        } else {
                            Toast.makeText(VoiceBarrageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Loads the related topic card from the first element of "data" and stores its id for the
     * card's click handler. Unlike the other requests, a non-2000 code shows no message and leaves
     * the card unfilled.
     */
    public void getToTheTopicList() {
        PostRequest postRequest = OkGo.post(AllUrl.getDmBefore);
        postRequest.tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            sdv_dmimg.setImageURI(array.getJSONObject(0).getString("img"));
                            tv_tg_dm.setText(array.getJSONObject(0).getString("attentions") + "人关注," + array.getJSONObject(0).getString("dms") + "条弹幕");
                            tv_dm_content.setText(array.getJSONObject(0).getString("content"));
                            to_the_id = array.getJSONObject(0).getString("id");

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

    public class JsInteration {
        @JavascriptInterface
        public void musicStop() {
        }
    }
}

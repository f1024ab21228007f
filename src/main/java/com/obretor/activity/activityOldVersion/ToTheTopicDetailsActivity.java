/*
 * Shows one discussion topic: a web page loaded with the user and question ids, a header filled
 * from one request (title, follower count, follow state, follower avatars) and a paged list of
 * answers filled from another. The shared field pageNo drives paging. Pulling down, posting a
 * reply, the adapter callback and onResume all reset it to 1, and pulling up increments it.
 * get_questions_answers sends the current pageNo and, when the response arrives, passes the list
 * to setDatas or setRefreshDatas depending on whether pageNo is still 1. rollBackPage undoes an
 * increment whose request failed. Following the topic re-fetches the header, and a posted reply
 * reloads page 1.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.ToTheTopicDetailsAdapter;
import com.obretor.bean.ToTheTopicDetailsAnswerBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.KeyMapDailog;
import com.obretor.listener.ToTheTopicDetailsRefresh;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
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

/**
 * 话题详情
 */
public class ToTheTopicDetailsActivity extends FragmentActivity {
    /**
     * Pull-to-refresh container; its pull-down and pull-up callbacks change pageNo and reload the
     * answer list.
     */
    SmartPullableLayout mPullableLayout;
    ImageView iv_share, iv_watch, header_left;
    WebView mWebview;
    ListView lv_contactfriend;
    ToTheTopicDetailsAdapter tadapter;
    SimpleDraweeView icon1, icon2, icon3, icon4, icon5;
    TextView liuyan_count, tv_att, tv_title;
    RelativeLayout rl_comment;
    /**
     * userId and userBaseId both hold the logged-in user's id, read from the same user info in
     * onCreate; the requests use one or the other as the user parameter.
     */
    String userId, questionId;
    /**
     * Replaced wholesale with each parsed page of answers before it is handed to the adapter.
     */
    List<ToTheTopicDetailsAnswerBean> tlist = new ArrayList<>();
    String userBaseId;
    /**
     * Kept in a field so the pushInfo callbacks can hide its progress indicator and dismiss it
     * after the request returns.
     */
    KeyMapDailog dialog;
    boolean refresh = false;
    /**
     * One-based page of answers to request next; only rollBackPage lowers it after a failure.
     */
    int pageNo = 1;
    /**
     * Total answer count from the latest list response; shown in liuyan_count and forwarded to the
     * comment screen.
     */
    int answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the views, and initData and setListener
        // both use those views, so this order is required.
        setContentView(R.layout.activity_tothetopicdetails);
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        setListener();
    }

    private void initView() {
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        mWebview = (WebView) findViewById(R.id.webview);
        MyTools.webviewRegister(mWebview);
        //设置JS交互接口
        mWebview.addJavascriptInterface(new JsInteration(), "android");
        liuyan_count = (TextView) findViewById(R.id.liuyan_count);
        iv_watch = (ImageView) findViewById(R.id.iv_watch);
        icon1 = (SimpleDraweeView) findViewById(R.id.icon1);
        icon2 = (SimpleDraweeView) findViewById(R.id.icon2);
        icon3 = (SimpleDraweeView) findViewById(R.id.icon3);
        icon4 = (SimpleDraweeView) findViewById(R.id.icon4);
        icon5 = (SimpleDraweeView) findViewById(R.id.icon5);
        tv_att = (TextView) findViewById(R.id.tv_att);
        tv_title = (TextView) findViewById(R.id.tv_title);
        header_left = (ImageView) findViewById(R.id.header_left);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        lv_contactfriend = (ListView) findViewById(R.id.lv_contactfriend);
        // The adapter's own list is what the item click handler indexes by position, so clicks
        // resolve against what is displayed rather than against tlist.
        tadapter = new ToTheTopicDetailsAdapter(this);
        lv_contactfriend.setAdapter(tadapter);
    }

    public void initData() {
        // The question id comes from the launching intent's "id" extra and is sent by every
        // request in this class.
        questionId = getIntent().getStringExtra("id");
        // The page receives the user id and question id as query parameters.
        mWebview.loadUrl("http://danmaku.example:8080/api/danmaku.jsp?userBaseId=" + userId + "&questionId=" + questionId);
        getDmHttp();
        get_questions_answers();
    }

    public void setListener() {
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                /**
                 * 下拉刷新第一页
                 */
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Resetting to 1 before the request makes the response take the
                            // setDatas branch.
                            pageNo = 1;
                            get_questions_answers();
                            // The OkGo call only enqueues the request, so this sleep keeps the
                            // pull indicator showing for about half a second; it is not a wait for
                            // the response.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // Runs on the main thread after doInBackground, stopping the pull
                        // animation whether or not the answers have arrived yet.
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

            @Override
            public void onPullUp() {
                /**
                 * 上拉加载下一页
                 */
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Incremented before the request so it sends the next page; if that
                            // request fails, rollBackPage restores the previous value.
                            pageNo++;
                            get_questions_answers();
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
        //分享
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ToTheTopicDetailsActivity.this, ShareActivity.class);
                // The share screen gets the topic title currently displayed, which is empty until
                // getDmHttp has filled it.
                intent.putExtra("content", tv_title.getText().toString());
                startActivity(intent);
            }
        });

        lv_contactfriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ToTheTopicDetailsActivity.this, ToTheTopicDetailsCommentActivity.class);
                // The comment screen receives the tapped answer's id, the topic title and the
                // total answer count from the last list response.
                intent.putExtra("id", tadapter.list.get(position).getId());
                intent.putExtra("content", tv_title.getText().toString());
                intent.putExtra("answers", answers);
                startActivity(intent);
            }
        });
        iv_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionQuestionOrNo();
            }
        });
        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and replaces the field, so the pushInfo
                // callbacks act on the most recently opened dialog.
                dialog = new KeyMapDailog("回复：", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String content) {
                        pushInfo(content);
                    }
                });
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getDmHttp() {
        PostRequest pr = OkGo.post(AllUrl.getDmById).tag(this)
                .params("id", questionId)
                .params("userId", userId);
        pr.execute(new StringCallback() {
            @Override
            public void onSuccess(String Jstring, Call call, Response response) {
                if (Jstring != null) {
                    try {
                        JSONObject job = new JSONObject(Jstring);
                        // The code field is read as a string and parsed as an int; 2000 is the
                        // only value treated as success, and any other shows the server's message.
                        if (Integer.parseInt(job.getString("code")) == 2000) {
                            JSONArray ja = job.getJSONArray("data");
                            Long.valueOf(ja.getJSONObject(0).getString("askTime"));

                            // Only the first element of the data array is used for the header.
                            tv_title.setText(ja.getJSONObject(0).getString("content"));

                            tv_att.setText(ja.getJSONObject(0).getString("attentions") + "人关注");
                            // An isAttention value of "0" shows the not-following icon; any other
                            // value shows the following icon.
                            if (ja.getJSONObject(0).getString("isAttention").equals("0")) {
                                iv_watch.setImageResource(R.mipmap.watch_topic);
                            } else {
                                iv_watch.setImageResource(R.mipmap.yiguanzhu);
                            }
                            JSONArray attentionList = ja.getJSONObject(0).getJSONArray("attentionList");
                            // Avatar slots follow the follower count: for example, 3 followers
                            // show icon1 to icon3 and hide icon4 and icon5, and more than 4 show
                            // all five. An empty list matches no branch, so visibility stays as it
                            // was.
                            if (attentionList.length() == 1) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.GONE);
                                icon3.setVisibility(View.GONE);
                                icon4.setVisibility(View.GONE);
                                icon5.setVisibility(View.GONE);
                            }
                            if (attentionList.length() == 2) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.GONE);
                                icon4.setVisibility(View.GONE);
                                icon5.setVisibility(View.GONE);
                            }
                            if (attentionList.length() == 3) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.VISIBLE);
                                icon4.setVisibility(View.GONE);
                                icon5.setVisibility(View.GONE);
                            }
                            if (attentionList.length() == 4) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.VISIBLE);
                                icon4.setVisibility(View.VISIBLE);
                                icon5.setVisibility(View.GONE);
                            }
                            if (attentionList.length() > 4) {
                                icon1.setVisibility(View.VISIBLE);
                                icon2.setVisibility(View.VISIBLE);
                                icon3.setVisibility(View.VISIBLE);
                                icon4.setVisibility(View.VISIBLE);
                                icon5.setVisibility(View.VISIBLE);
                            }
                            // Avatars are filled in order from the first five entries of
                            // attentionList.
                            icon1.setImageURI(attentionList.getJSONObject(0).getString("headImg"));
                            icon2.setImageURI(attentionList.getJSONObject(1).getString("headImg"));
                            icon3.setImageURI(attentionList.getJSONObject(2).getString("headImg"));
                            icon4.setImageURI(attentionList.getJSONObject(3).getString("headImg"));
                            icon5.setImageURI(attentionList.getJSONObject(4).getString("headImg"));
                        } else {
                            Toast.makeText(ToTheTopicDetailsActivity.this, job.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 加载网络
     */
    public void get_questions_answers() {
        // The page this request asks for is captured so that failure handling can tell whether
        // pageNo has moved since the request was sent.
        final int requestPage = pageNo;
        PostRequest pr = OkGo.post(AllUrl.get_questions_answers).tag(this)
                .params("questionId", questionId)
                .params("type", "voice_wall")
                .params("pageNo", pageNo)
                .params("userBaseId", userBaseId);
        pr.execute(new StringCallback() {
            @Override
            public void onSuccess(String Jstring, Call call, Response response) {
                if (Jstring != null) {
                    try {
                        JSONObject job = new JSONObject(Jstring);
                        if (Integer.parseInt(job.getString("code")) == 2000) {
                            JSONObject objData = job.getJSONObject("data");
                            // The total count comes from the question object, not from the length
                            // of this page's answers.
                            answers = objData.getJSONObject("question").getInt("answers");
                            liuyan_count.setText(answers + "");
                            // 数组
                            tlist = JsonUtils.getListFromJSON(ToTheTopicDetailsAnswerBean.class, objData.getJSONArray("answers").toString());

                            // This checks pageNo at response time, not requestPage. If a pull-down
                            // resets pageNo while a later page is in flight, that later page goes
                            // to setDatas.
                            if (pageNo == 1) {
                                tadapter.setDatas(tlist, mRefresh);
                            } else {
                                tadapter.setRefreshDatas(tlist, mRefresh);
                            }
                        } else {
                            // A non-2000 code, a parse error and a network error all undo the page
                            // increment for this request.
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
     * Lowers pageNo by one only if this request was for a page after the first and pageNo has not
     * changed since. For example, pageNo 2 → pull up → 3; if the request for page 3 fails, pageNo
     * returns to 2. If a pull-down set it to 1 in the meantime, it stays 1.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    /**
     * 关注话题
     */
    public void attentionQuestionOrNo() {
        PostRequest pr = OkGo.post(AllUrl.attentionQuestionOrNo).tag(this)
                .params("questionId", questionId)
                .params("userBaseId", userId);
        pr.execute(new StringCallback() {
            @Override
            public void onSuccess(String Jstring, Call call, Response response) {
                if (Jstring != null) {
                    try {
                        JSONObject job = new JSONObject(Jstring);
                        if (Integer.parseInt(job.getString("code")) == 2000) {
                            // After a successful follow request the header is fetched again, so
                            // the icon, follower count and avatars come from the server.
                            getDmHttp();
                        } else {
                            Toast.makeText(ToTheTopicDetailsActivity.this, job.getString("message"), Toast.LENGTH_SHORT).show();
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

    // 回复评论
    public void pushInfo(String content) {
        // The reply is posted against the whole question, with the user id and the content typed
        // in the dialog.
        PostRequest pr = OkGo.post(AllUrl.ADD_COMMINT).tag(this)
                .params("userBaseId", userBaseId)
                .params("questionId", questionId)
                .params("content", content)
                .params("doing", 0)
                .params("type", 1);
        pr.execute(new StringCallback() {
            @Override
            public void onSuccess(String Jstring, Call call, Response response) {
                if (Jstring != null) {
                    try {
                        JSONObject job = new JSONObject(Jstring);
                        if (Integer.parseInt(job.getString("code")) == 2000) {
                            dialog.hideProgressdialog();
                            dialog.dismiss();
                            Toast.makeText(ToTheTopicDetailsActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            // After a successful post the list restarts from page 1, so the new
                            // reply is loaded through the setDatas branch.
                            pageNo = 1;
                            get_questions_answers();
                        } else {
                            Toast.makeText(ToTheTopicDetailsActivity.this, job.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network error the progress indicator is hidden but the dialog is not
                // dismissed.
                dialog.hideProgressdialog();
                Toast.makeText(ToTheTopicDetailsActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passed to the adapter with every data set; calling RefreshHttp sets the refresh flag and
     * reloads the first page of answers.
     */
    public ToTheTopicDetailsRefresh mRefresh = new ToTheTopicDetailsRefresh() {
        @Override
        public void RefreshHttp() {
            refresh = true;
            pageNo = 1;
            get_questions_answers();
        }
    };

    //    JS进行交互
    public class JsInteration {
        @JavascriptInterface
        public void musicStop() {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到页面时从第一页重新加载 (page 2 asked again would be appended a second time)
        pageNo = 1;
        get_questions_answers();
    }
}

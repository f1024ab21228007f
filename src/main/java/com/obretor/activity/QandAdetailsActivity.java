/*
 * Shows one question, picked by the "id" intent extra, with its paged answers, and lets the user
 * praise it, follow it, answer it, report it or share it. onCreate reads the stored user id and
 * starts getAnswerDetail, then looks up views and wires listeners. The detail response fills the
 * header, tags, praise avatars and image gallery, then branches on the answer count. With answers
 * it pages them through get_questions_answers into QandAAdapter; with none it loads
 * getLastLoginUser results into the horizontal QandAdetailsAdapter. Pull gestures and the
 * adapter's QandAdetailsRefresh callback all move the shared pageNo counter, which rollBackPage
 * restores when a later page fails; praise and follow requests re-run getAnswerDetail so icons and
 * counts come from the server.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.MySlidAdapter;
import com.obretor.adapter.QandAAdapter;
import com.obretor.adapter.QandAdetailsAdapter;
import com.obretor.bean.LastLoginUserBean;
import com.obretor.bean.QandAdetails_AllAnswer_bean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorGridView;
import com.obretor.customview.ObreTorListView;
import com.obretor.customview.ObreTorScrollView;
import com.obretor.listener.QandAdetailsRefresh;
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

/* 问答详情页 */

public class QandAdetailsActivity extends BaseActivity {

    /**
     * Both answer-loading paths scroll this view back to offset (10, 10).
     */
    ObreTorScrollView mObreTorScrollView;
    ObreTorListView lv_comment;
    TextView     header_center, tv_title;
    ImageView header_left, iv_header_right;

    /**
     * Opens the answer editor for a logged-in user and the login screen otherwise.
     */
    TextView tv_article_info_commint;
    /**
     * tv_tag to tv_tag5 take up to five comma-separated tags. tv_parise and tv_att show counts
     * with a suffix text. tv_all_answer_count is set from each successful answer-page response.
     */
    TextView check_more,tv_parise, tv_creatdate, tv_tag, tv_tag2, tv_tag3, tv_tag4, tv_tag5,tv_att,tv_all_answer_count,tv_name_head;
    /**
     * The icons of iv_have_tg and iv_watch_ques come from isPraise and isAttention in the detail
     * response. Tapping either one sends its request, then reloads the detail.
     */
    ImageView iv_have_tg, iv_watch_ques,iv_details_report;
    SimpleDraweeView sdv_img_head;
    /**
     * Holds the question content; the share title also reads its current text.
     */
    ExpandableTextView etv;
    PopupWindow popupWindow;


    MySlidAdapter mySlidAdapter;
    ObreTorGridView fxfgv_slid;
    /**
     * Image URLs split from the question's comma-separated "img" field. The same list feeds the
     * gallery adapter and is passed to ImageBrowseActivity on a tap. It is cleared whenever a
     * detail response body arrives.
     */
    ArrayList<String> mlist = new ArrayList<>();
    /**
     * Created lazily on the first report and reused afterwards; only its content view is replaced
     * each time.
     */
    PopupWindow reportWindow;
    private String reportText = "";

    QandAAdapter qandAAdapter;
    /**
     * After a response this holds only the most recently parsed page, not every answer loaded so
     * far.
     */
    List<QandAdetails_AllAnswer_bean> qaList = new ArrayList<>();
    List<LastLoginUserBean> llubList = new ArrayList<>();
    /**
     * 1-based page of answers last requested. Pull-down and the detail load set it to 1, pull-up
     * increments it, and rollBackPage undoes an increment whose request failed.
     */
    int pageNo = 1;
    /**
     * Avatar URLs from the question's praiseList, rebuilt on each detail load; at most the first
     * five are displayed.
     */
    ArrayList praiseList_headimg = new ArrayList();
    /**
     * Stays empty until onResume fills it. The click handlers treat "" or "0" as logged out, and
     * reports send it as createId.
     */
    private String userId = "";
    String aid = "";
    SmartPullableLayout mPullableLayout;

    /**
     * Sent as the acting user with every question request; read in onCreate so the first detail
     * request carries it, and again in onResume.
     */
    String userBaseId;
    LinearLayout ll_all_answer,ll_invitation;
    /**
     * Avatar slots for the first five users in praiseList, filled in order by getAnswerDetail.
     */
    SimpleDraweeView iv_icon1, iv_icon2, iv_icon3, iv_icon4, iv_icon5;
    /**
     * The answer adapter calls this to reload the answer list, starting again from page 1.
     */
    QandAdetailsRefresh mQandAdetailsRefresh = new QandAdetailsRefresh() {
        @Override
        public void RefreshHttp() {
            pageNo = 1;
            get_questions_answers();
        }
    };

    /**
     * Horizontal list of getLastLoginUser results; getAnswerDetail hides it when the question
     * already has answers.
     */
    RecyclerView recycleview;
    QandAdetailsAdapter recycleAdapter;
    /**
     * Question id from the launching intent, used by every request, the share URL and the
     * answer-related screens.
     */
    String id;
    /**
     * Question text from the last detail response, passed to AddAnswerActivity and AnswerActivity.
     * It is stored without the "null" check used for display.
     */
    String content;
    /**
     * Total answer count from the last detail response, forwarded to AnswerActivity.
     */
    int answers;
    String choose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qanda);
        // Read before initData because the first detail request sends it.
        userBaseId = MyTools.getSharePreStr(this,"USER_DATE","user_id");

        // The detail request is sent before any view is looked up. Its callback writes to views,
        // so initView must still run in this same onCreate, and setListener needs the fields
        // initView assigns.
        initData();
        initView();
        setToolbar();
        setListener();
    }


    /**
     * Looks up all views and attaches the three adapters: image gallery, answer list and
     * horizontal user list. It must run before setListener and setToolbar, which dereference these
     * fields.
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        mObreTorScrollView = (ObreTorScrollView) findViewById(R.id.mObreTorScrollView);
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        iv_have_tg = (ImageView) findViewById(R.id.iv_have_tg);
        iv_watch_ques = (ImageView) findViewById(R.id.iv_watch_ques);
        tv_article_info_commint = (TextView) findViewById(R.id.tv_article_info_commint);
        iv_details_report = (ImageView) findViewById(R.id.iv_details_report);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
        check_more = (TextView) findViewById(R.id.check_more);
        tv_att = (TextView) findViewById(R.id.tv_att);
        tv_parise = (TextView) findViewById(R.id.tv_parise);
        iv_icon1 = (SimpleDraweeView) findViewById(R.id.iv_icon1);
        iv_icon2 = (SimpleDraweeView) findViewById(R.id.iv_icon2);
        iv_icon3 = (SimpleDraweeView) findViewById(R.id.iv_icon3);
        iv_icon4 = (SimpleDraweeView) findViewById(R.id.iv_icon4);
        iv_icon5 = (SimpleDraweeView) findViewById(R.id.iv_icon5);
        ll_all_answer = (LinearLayout) findViewById(R.id.ll_all_answer);
        ll_invitation = (LinearLayout) findViewById(R.id.ll_invitation);
        tv_all_answer_count = (TextView) findViewById(R.id.tv_all_answer_count);
        fxfgv_slid = (ObreTorGridView) findViewById(R.id.fxfgv_slid);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        tv_tag2 = (TextView) findViewById(R.id.tv_tag2);
        tv_tag3 = (TextView) findViewById(R.id.tv_tag3);
        tv_tag4 = (TextView) findViewById(R.id.tv_tag4);
        tv_tag5 = (TextView) findViewById(R.id.tv_tag5);
        sdv_img_head = (SimpleDraweeView) findViewById(R.id.sdv_img_head);
        tv_name_head = (TextView) findViewById(R.id.tv_name_head);
        tv_creatdate = (TextView) findViewById(R.id.tv_creatdate);
        etv = (ExpandableTextView) findViewById(R.id.etv);
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the getLastLoginUser row scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(linearLayoutManager);

        mySlidAdapter = new MySlidAdapter(this);
        fxfgv_slid.setAdapter(mySlidAdapter);
        fxfgv_slid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands the whole image list and the tapped index to the browser, so it opens on
                // that image and can page through the rest.
                ImageBrowseActivity.startActivity(QandAdetailsActivity.this, mlist, position);
            }
        });
        lv_comment = (ObreTorListView) findViewById(R.id.lv_comment);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);

        qandAAdapter = new QandAAdapter(QandAdetailsActivity.this);
        lv_comment.setAdapter(qandAAdapter);

        recycleAdapter = new QandAdetailsAdapter(this);
        recycleview.setAdapter(recycleAdapter);


        ExpandableTextView etv = (ExpandableTextView) findViewById(R.id.etv);
        SimpleDraweeView iv_head = (SimpleDraweeView) findViewById(R.id.sdv_img_head);
    }

    public void setToolbar() {
        // Fixed screen title plus a visible share icon on the right and a back icon on the left;
        // the icons' click handlers are set in setListener.
        header_center.setText("问答详情");
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void initData() {
        Intent intent = getIntent();
        // A missing extra leaves id null, and the detail request is still sent with it.
        id = intent.getStringExtra("id");
        getAnswerDetail();
    }


    public void setListener() {
        // Both gestures run the same shape of task: change pageNo, enqueue the answer request,
        // wait, then stop the indicator.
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
                            // Pull-down restarts from the first page, so the response replaces the
                            // adapter's list instead of appending.
                            pageNo = 1;
                            get_questions_answers();

                            // get_questions_answers only enqueues the request. This half-second
                            // sleep keeps the pull indicator visible, and stopping it does not
                            // wait for the response.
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
                            // Pull-up asks for the next page. If that request fails, rollBackPage
                            // returns pageNo to the previous value so the next pull-up asks for
                            // the same page again.
                            pageNo++;
                            get_questions_answers();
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

        iv_have_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "" means onResume found no stored id and "0" is also treated as logged out;
                // either case sends the user to the login screen instead of praising.
                if ("".equals(userId) || "0".equals(userId)) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(QandAdetailsActivity.this, ActivityLogin.class);
                    startActivity(mIntent);

                } else {
                    //同感
                    praiseQuestionOrNo();
                }
            }
        });

        iv_watch_ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(userId) || "0".equals(userId)) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(QandAdetailsActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    attentionQuestionOrNo();
                }
            }
        });
        tv_article_info_commint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                // Logged-in users get the answer editor with the question text and id; everyone
                // else gets the login screen.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(QandAdetailsActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    mIntent.putExtra("content", content);
                    mIntent.putExtra("questionId", id);
                    mIntent.setClass(QandAdetailsActivity.this, AddAnswerActivity.class);
                    startActivity(mIntent);
                }

            }
        });
        iv_details_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test is inverted compared with the other handlers: only a logged-in user
                // sees the report popup, and others get a toast.
                if (!"".equals(userId)&& !"0".equals(userId)) {
                    reportPopwindow();
                } else {
                    Toast.makeText(QandAdetailsActivity.this, "您还未登录,请先登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is the question-detail URL with the question id appended.
                final String   shareUrl =  AllUrl.interlocutionDetail + id;
                // The title is the stored user name, a fixed invitation text and the question
                // content currently shown.
                final String   name =  MyTools.getSharePreStr(QandAdetailsActivity.this,"USER_NAME","user_name")+"邀请你回答"+etv.getText().toString();
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setText("飞小凡-00后心事聚集地");
                oks.setTitle(name);
                oks.setUrl(shareUrl);
                oks.setTitleUrl(shareUrl);
                oks.setImageUrl("http://images.example/share/card.PNG");
                  // Adjusts the shared parameters for each target platform just before sharing.
                  oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // WechatMoments gets the invitation title set again on its own parameters.
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(name);
                        }
                        // SinaWeibo gets the link as its text body.
                        if("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);
                        }
                    }
                });
                oks.show(QandAdetailsActivity.this);
            }
        });
        check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the invitation screen for this question; only the question id is passed.
                Intent intent = new Intent();
                intent.putExtra("questionId",id);
                intent.setClass(QandAdetailsActivity.this, InvitationAnswerActivity.class);
                startActivity(intent);
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(QandAdetailsActivity.this, AnswerActivity.class);
                // Each extra reads the answer at the tapped position from the adapter's own list,
                // not from qaList. qaList holds only the last page, while the adapter can hold
                // several pages.
                intent.putExtra("id",qandAAdapter.list.get(position).getId());
                intent.putExtra("answercontent",qandAAdapter.list.get(position).getContent());
                // "content" carries the question text; the answer text travels separately as
                // "answercontent".
                intent.putExtra("content",content);
                intent.putExtra("headimg",qandAAdapter.list.get(position).getHeadImg());
                intent.putExtra("isPraise",qandAAdapter.list.get(position).getIsPraise());
                intent.putExtra("nickname",qandAAdapter.list.get(position).getNickName());
                intent.putExtra("useruserBaseId",qandAAdapter.list.get(position).getUserBaseId());
                intent.putExtra("questionId",qandAAdapter.list.get(position).getQuestionId());
                intent.putExtra("answers",answers);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the report popup: four fixed-reason rows that each send a report at once, plus a
     * cancel row. It is reachable only for a logged-in user.
     */
    private void reportPopwindow() {

        // A fresh view is inflated on each call, so the listeners below are bound to the view the
        // popup is about to show.
        View view = getLayoutInflater().inflate(R.layout.pop_all_report, null);

        if (reportWindow == null) {
            reportWindow = new PopupWindow(this);
            reportWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            reportWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置允许在外点击消失
            reportWindow.setFocusable(true);
            reportWindow.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable so that taps outside
            // the popup dismiss it on older Android versions.
            reportWindow.setBackgroundDrawable(new BitmapDrawable());

            // 设置动画
            reportWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        LinearLayout ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
        LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
        LinearLayout ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
        LinearLayout ll_four = (LinearLayout) view.findViewById(R.id.ll_four);

        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each reason row stores its fixed text and sends it right away. The popup closes
                // only when reportText gets a success code.
                reportText = "内容完全没有料哎";
                reportText(reportText);
            }
        });
        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "广告,我是拒绝的";
                reportText(reportText);
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "内容太污了,辣眼睛";
                reportText(reportText);
            }
        });
        ll_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "太暴力,看不下去";
                reportText(reportText);
            }
        });

        TextView tv_report_cancel = (TextView) view.findViewById(R.id.tv_report_cancel);

        tv_report_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportWindow.dismiss();
            }
        });


        reportWindow.setContentView(view);
        // Anchored to ll_article_layout and centred on screen; that id must exist in
        // activity_qanda.
        reportWindow.showAtLocation(findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
        reportWindow.update();
    }


    /**
     * Posts questionId, pageNo and the user id, and feeds the answers array into QandAAdapter.
     * Page 1 replaces the adapter's data and later pages go through setDatas. The adapter also
     * receives mQandAdetailsRefresh so it can trigger a reload itself.
     */
    public void get_questions_answers() {
        // Captures the page this request asks for, so a failure can undo exactly its own increment
        // even if pageNo has changed since.
        final int requestPage = pageNo;
        PostRequest request = OkGo.post(AllUrl.get_questions_answers)
                .params("questionId",id)
                .params("pageNo",pageNo)
                .params("praiseUserId", userBaseId)
                .params("userBaseId", userBaseId)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    // A null body is ignored: no list update and no page rollback.
                    if (s != null) {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        // Only code 2000 counts as success; any other code rolls the page back and
                        // shows the server's message.
                        if (Integer.parseInt(code) == 2000) {//成功
                            // The decision uses pageNo at response time, not requestPage.
                            if (pageNo == 1) {
                                qaList.clear();
                            }
                            JSONObject dataObj = dataJson.getJSONObject("data");
                            JSONObject questionObj = dataObj.getJSONObject("question");
                            //全部回答数
                            tv_all_answer_count.setText(questionObj.getString("answers"));

                            JSONArray dataArray = dataObj.getJSONArray("answers");
                            // The parsed page replaces qaList; the adapter, not this field, keeps
                            // the accumulated list.
                            qaList = JsonUtils.getListFromJSON(QandAdetails_AllAnswer_bean.class, dataArray.toString());
                            if (pageNo == 1) {
                                qandAAdapter.setRefreshDatas(qaList,QandAdetailsActivity.this,userBaseId,mQandAdetailsRefresh);
                            } else {
                                //添加多个数据
                                qandAAdapter.setDatas(qaList,QandAdetailsActivity.this,userBaseId,mQandAdetailsRefresh);
                            }
                            // The scroll runs a second after the list update, giving the list time
                            // to lay out before the scroll view is moved back near its top.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mObreTorScrollView.smoothScrollTo(10, 10);
                                }
                            }, 1000L);
                        } else {
                            // For example, if pulling up moved pageNo from 2 to 3 and page 3
                            // returns an error code, pageNo goes back to 2.
                            rollBackPage(requestPage);
                            Toast.makeText(QandAdetailsActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                // Transport failures roll back the same way as error codes.
                rollBackPage(requestPage);
            }
        });
    }

    /**
     * Undoes a failed page request only when it was past page 1 and no later change to pageNo has
     * happened. If a pull-down reset pageNo to 1 while page 3 was in flight, the failure of page 3
     * leaves pageNo at 1.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }







    //获取问答详情
    public void getAnswerDetail(){
        // Posts to the answers endpoint without pageNo and reads only data.question from the
        // response. Praise and follow call it again, so every view it touches is rewritten on each
        // reload.
        PostRequest request = OkGo.post(AllUrl.get_questions_answers)
                .params("praiseUserId", userBaseId)
                .params("questionId", id)
                .params("userBaseId", userBaseId)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                if (s != null) {
                    try {
                        // Clearing the image list first keeps repeated reloads from adding the
                        // same images twice.
                        mlist.clear();
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {//成功
                            JSONObject dataObject = dataJson.getJSONObject("data");
                            JSONObject questionObject = dataObject.getJSONObject("question");

                            // The text "null" is checked because getString turns a JSON null into
                            // that string; in that case the old text stays.
                            if (questionObject.getString("content") != null && !"null".equals(questionObject.getString("content"))) {
                                etv.setText(questionObject.getString("content"));
                            }
                            if (questionObject.getString("title") != null && !"null".equals(questionObject.getString("title"))){
                                tv_title.setText(questionObject.getString("title"));
                            }
                            content =  questionObject.getString("content");

                            // askTime is read as epoch milliseconds and formatted in the device's
                            // default time zone and locale.
                            long l = Long.valueOf(questionObject.getString("askTime"));
                            Date d  = new Date(l);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            tv_creatdate.setText(sdf.format(d));
                            // Tags come as one comma-separated string. For example "a,b,c" splits
                            // into 3 parts and fills tv_tag to tv_tag3, showing the second and
                            // third.
                            String[] tag = questionObject.getString("tag").split(",");
                            // A single part equal to "null" is a JSON null and leaves tv_tag as it
                            // was. An empty string splits into one empty part and clears tv_tag.
                            if (tag.length ==1 && !tag[0].equals("null")){
                                tv_tag.setText(tag[0]);
                            }
                            if (tag.length == 2 ){
                                tv_tag.setText(tag[0]);
                                tv_tag2.setText(tag[1]);
                                tv_tag2.setVisibility(View.VISIBLE);
                            }
                            if (tag.length ==3 ){
                                tv_tag.setText(tag[0]);
                                tv_tag2.setText(tag[1]);
                                tv_tag3.setText(tag[2]);
                                tv_tag2.setVisibility(View.VISIBLE);
                                tv_tag3.setVisibility(View.VISIBLE);
                            }
                            if (tag.length ==4 ){
                                tv_tag.setText(tag[0]);
                                tv_tag2.setText(tag[1]);
                                tv_tag3.setText(tag[2]);
                                tv_tag4.setText(tag[3]);
                                tv_tag2.setVisibility(View.VISIBLE);
                                tv_tag3.setVisibility(View.VISIBLE);
                                tv_tag4.setVisibility(View.VISIBLE);
                            }
                            // More than five parts match no branch, so no tag view is updated.
                            if (tag.length ==5 ){
                                tv_tag.setText(tag[0]);
                                tv_tag2.setText(tag[1]);
                                tv_tag3.setText(tag[2]);
                                tv_tag4.setText(tag[3]);
                                tv_tag5.setText(tag[4]);
                                tv_tag2.setVisibility(View.VISIBLE);
                                tv_tag3.setVisibility(View.VISIBLE);
                                tv_tag4.setVisibility(View.VISIBLE);
                                tv_tag5.setVisibility(View.VISIBLE);

                            }

                            tv_name_head.setText(questionObject.getString("nickName"));

                            // The avatar is loaded unless the nickname is the anonymous-user
                            // label; in that case the view keeps whatever it showed before.
                            if (questionObject.getString("headImg") != null && !questionObject.getString("nickName").equals("匿名用户")) {
                                sdv_img_head.setImageURI(Uri.parse(questionObject.getString("headImg")));
                            }
                            // Counts are shown as server text followed by a fixed suffix; no
                            // number parsing is done.
                            tv_parise.setText(questionObject.getString("praises")+"人同感");
                            tv_att.setText(questionObject.getString("attentions")+"人关注");

                            JSONArray praiseList = questionObject.getJSONArray("praiseList");
                            praiseList_headimg.clear();
                            for (int j = 0;j<praiseList.length();j++){
                                praiseList_headimg.add(praiseList.getJSONObject(j).getString("headImg"));
                            }
                            // Each branch sets all five slots, so a smaller list after a reload
                            // hides slots that were filled before.
                            if (praiseList_headimg.size() == 0){
                                iv_icon1.setVisibility(View.GONE);
                                iv_icon2.setVisibility(View.GONE);
                                iv_icon3.setVisibility(View.GONE);
                                iv_icon4.setVisibility(View.GONE);
                                iv_icon5.setVisibility(View.GONE);
                            }
                            // For example, one praising user shows only iv_icon1 with that avatar
                            // and hides the other four.
                            if (praiseList_headimg.size() == 1){
                                iv_icon1.setVisibility(View.VISIBLE);
                                iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                iv_icon2.setVisibility(View.GONE);
                                iv_icon3.setVisibility(View.GONE);
                                iv_icon4.setVisibility(View.GONE);
                                iv_icon5.setVisibility(View.GONE);
                            }
                            if (praiseList_headimg.size() == 2){
                                iv_icon1.setVisibility(View.VISIBLE);
                                iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                iv_icon2.setVisibility(View.VISIBLE);
                                iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                iv_icon3.setVisibility(View.GONE);
                                iv_icon4.setVisibility(View.GONE);
                                iv_icon5.setVisibility(View.GONE);
                            }
                            if (praiseList_headimg.size() == 3){
                                iv_icon1.setVisibility(View.VISIBLE);
                                iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                iv_icon2.setVisibility(View.VISIBLE);
                                iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                iv_icon3.setVisibility(View.VISIBLE);
                                iv_icon3.setImageURI(Uri.parse(praiseList_headimg.get(2).toString()));
                                iv_icon4.setVisibility(View.GONE);
                                iv_icon5.setVisibility(View.GONE);
                            }
                            if (praiseList_headimg.size() == 4){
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
                            // Five or more users fill all five slots with the first five avatars;
                            // the rest of the list is never shown.
                            if (praiseList_headimg.size() >= 5){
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
                            // 0 means not followed; any other value shows the followed icon.
                            if (questionObject.getInt("isAttention") == 0) {
                                //未关注
                                iv_watch_ques.setImageResource(R.mipmap.gzwt);
                            } else {
                                //已关注
                                iv_watch_ques.setImageResource(R.mipmap.ygz);
                            }
                            // 0 means not praised; any other value shows the praised icon.
                            if (questionObject.getInt("isPraise") == 0) {
                                //未同感
                                iv_have_tg.setImageResource(R.mipmap.btg);
                            } else {
                                //已同感
                                iv_have_tg.setImageResource(R.mipmap.wytg);
                            }
                            // The gallery adapter is only updated when "img" has content. With no
                            // images, the adapter keeps the list object it last received, which
                            // was just cleared.
                            if (!"null".equals(questionObject.getString("img")) && questionObject.getString("img") != null && !questionObject.getString("img").equals("")) {
                                String[] img = questionObject.getString("img").split(",");
                                for (int i = 0; i < img.length; i++) {
                                    mlist.add(img[i]);
                                }
                                mySlidAdapter.setDatas(mlist);
                            }

                           // Kept for AnswerActivity; the branch below reads the same field again.
                           answers = questionObject.getInt("answers");

                            // With no answers, the user list is loaded and the answer section is
                            // hidden. Otherwise answers are loaded from page 1 and the invitation
                            // block and user list are hidden.
                            if (questionObject.getInt("answers") == 0) {
                                choose = "getLastLoginUser";
                                getLastLoginUser();
                                ll_all_answer.setVisibility(View.GONE);
                            } else {
                                choose = "get_questions_answers";
                                // The answers are reloaded starting from page 1.
                                pageNo = 1;
                                get_questions_answers();
                                ll_invitation.setVisibility(View.GONE);
                                recycleview.setVisibility(View.GONE);
                                mObreTorScrollView.smoothScrollTo(10, 10);
                            }

                        } else {
                            // The server's message is shown and none of the views are touched.
                            Toast.makeText(QandAdetailsActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Sends one report for this question with the chosen reason and the logged-in user as creator,
     * then handles the reply.
     */
    private void reportText(String reason) {
        // The type is always the fixed value "2" and the source is this question's id.
        PostRequest request = OkGo.post(AllUrl.REPORT_TEXT)
                .tag(this)
                .params("type", "2")
                .params("sourceId", id)
                .params("reason", reason)
                .params("createId", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {//成功
                            // Success closes the popup and thanks the user. Any other code keeps
                            // the popup open and shows the server's message so another reason can
                            // be chosen.
                            reportWindow.dismiss();
                            Toast.makeText(QandAdetailsActivity.this, "感谢您的举报,我们会尽快核实处理", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(QandAdetailsActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    //获取回答问题的人的最新数据
    public void getLastLoginUser(){
        // Posts the user and question ids; the "data" field of the response is a top-level array
        // of users.
        PostRequest request = OkGo.post(AllUrl.getLastLoginUser)
                .params("userId",userBaseId)
                .params("questionId",id)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                if (s!=null){
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code )== 2000){//成功
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            llubList = JsonUtils.getListFromJSON(LastLoginUserBean.class, dataArray.toString());
                            // The adapter also receives the question and user ids along with the
                            // parsed list.
                            recycleAdapter.setDatas(llubList,id,userBaseId);
                        }else {
                            Toast.makeText(QandAdetailsActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Sends a praise request for this question. On success it reloads the whole detail, so the
     * icon, count and avatars reflect the server's state.
     */
    public void praiseQuestionOrNo() {
        PostRequest request = OkGo.post(AllUrl.praiseQuestionOrNo)
                .params("questionId", id)
                .params("userBaseId", userBaseId)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {//成功
                            // No local state is flipped; the new state is read back from the
                            // detail response.
                            getAnswerDetail();
                        } else {
                            Toast.makeText(QandAdetailsActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Sends a follow request for this question and reloads the detail on success, so the follow
     * icon and count come from the server.
     */
    public void attentionQuestionOrNo() {
        PostRequest request = OkGo.post(AllUrl.attentionQuestionOrNo)
                .params("questionId", id)
                .params("userBaseId", userBaseId)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {//成功
                            getAnswerDetail();
                            // Unlike praise, the server's message is shown whether or not the code
                            // is 2000.
                            Toast.makeText(QandAdetailsActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(QandAdetailsActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    /**
     * Runs after onCreate and again on each return to this screen, such as coming back from the
     * login screen. The login checks then see the new id, but the detail is not reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both fields are read from the same stored key; userId drives the login checks and
        // reports, while userBaseId goes with the question requests.
        userId = MyTools.getSharePreStr(this,"USER_DATE","user_id");
        userBaseId = MyTools.getSharePreStr(this,"USER_DATE","user_id");
    }

}

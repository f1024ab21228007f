/*
 * Runs an assessment screen that loads the test page into a BridgeWebView and also holds a native,
 * question-by-question flow built on a list view. The web page reports completion by calling
 * toTest on the "android" JavaScript object. toTest stores the result id and moves to the UI
 * thread, where lookVideoGetReport posts a refresh event and opens a result screen chosen by
 * teamTestId and the resultShow extra. The native flow fills mAllBean in getTestDetails and
 * records one chosen row per question in chosenPositions as the user taps through; tv_next steps
 * back to an earlier question and restores its saved row. Tapping tv_comment_test turns the saved
 * rows into answer ids, question ids and scores and posts them as a personal or team submission.
 * The single mIntent field collects the extras for whichever result screen is started.
 */
package com.obretor.activity.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityTeamTestResult;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.activity.activityOldVersion.TestResult2Activity;
import com.obretor.adapter.old.TestAdapter;
import com.obretor.bean.AnswerBean;
import com.obretor.bean.TestQuestionBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorListView;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测评题目
 */
public class EnterpriseTestQuestionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title bar text; it is also read back as the sclName extra sent to the result screens.
     */
    private TextView header_center;
    private ImageView header_left;
    /**
     * Shows the current question's picture, and is hidden when that picture is empty.
     */
    SimpleDraweeView sdv_img;
    private TextView tv_comment_test;
    private ObreTorListView lv_test_question;
    /**
     * now_num holds the 1-based number of the shown question, and all_num shows "/" followed by
     * the total.
     */
    private TextView tv_title, now_num,all_num, tv_next;
    private Context mContext;
    /**
     * getIntentData overwrites both with the launching extras, which may be null; a null
     * teamTestId selects the personal test URL.
     */
    private String testId = "", teamTestId = "";
    private TestAdapter mAdapter;
    /**
     * One Intent is reused for every result screen, so extras put by earlier calls stay on it.
     */
    Intent mIntent;
    /**
     * Questions in server order; index i here is the same index i in chosenPositions and
     * changetimes.
     */
    private List<TestQuestionBean> mAllBean;
    /**
     * Answers of the shown question; it is the same list held by the bean, so letter prefixes
     * written into it change the bean itself.
     */
    List<AnswerBean> answers;
    /**
     * Twenty-six option labels; prefixing reads ary[i], so a question can have at most 26 answers.
     */
    private String[] ary = {"A.", "B.", "C.", "D.", "E.", "F.", "G.", "H.", "I.", "J.", "K.", "L.", "M.", "N.", "O.", "P.", "Q.", "R.", "S.", "T.", "U.", "V.", "W.", "X.", "Y.", "Z."};
    /**
     * Chosen row per question, by question index; it grows only by appending when a question is
     * answered for the first time.
     */
    private List<Integer> chosenPositions = new ArrayList<>();
    /**
     * Filled with one "0" per question when the details load, and sent unchanged as changeTimes.
     */
    private List<String> changetimes = new ArrayList<>();
    /**
     * Row to highlight in the adapter; -1 means no row, both as the start value and in the
     * put(-1,true) calls.
     */
    private int chickPositon = -1;
    /**
     * Set by tv_next so that the next tap knows it follows a step back; that tap clears it.
     */
    private boolean isGoBack=false;
    /**
     * Raised by each tap and lowered by each step back; after a tap it is the index of the
     * question to show next, and once it reaches mAllBean.size() the last question has been
     * answered.
     */
    private int chick = 0;
    /**
     * Both come from the web page's toTest callback and are forwarded to TestResult2Activity.
     */
    private String reportId, finishTask, userId = "", teaId = "";//测评结果id,任务完成标识
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_test_question);
        mContext = this;
        // initView looks up views, so it must run after setContentView.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /*从 moodDetail 进入时返回不做操作*/
    @Override
    public void onBackPressed() {
        // The refresh event is posted even when the back press is then ignored.
        EventBus.getDefault().post(new MainActivityEvent("测评记录刷新"));
        if (!"moodDetail".equals(getIntent().getStringExtra("moodDetail"))) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

        // User id and team id are read once here; the submissions and result screens send userId
        // as staffId.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        teaId = YeWuBaseUtil.getInstance().getUserInfo().teamId;
        // Created before any network or JavaScript callback can put extras on it.
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        sdv_img = (SimpleDraweeView) findViewById(R.id.sdv_img);
        tv_comment_test = (TextView) findViewById(R.id.tv_comment_test);
        // tv_comment_test becomes visible only after the last question is answered, in the tap
        // handler.
        tv_comment_test.setOnClickListener(this);
        lv_test_question = (ObreTorListView) findViewById(R.id.lv_test_question);
        tv_title = (TextView) findViewById(R.id.tv_title);
        now_num = (TextView) findViewById(R.id.now_num);
        all_num = (TextView) findViewById(R.id.all_num);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        header_left.setVisibility(View.VISIBLE);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setOnClickListener(this);
        // Falls back to a fixed title when the launcher sent no "name" extra.
        header_center.setText(getIntent().getStringExtra("name") == null ? "测评" : getIntent().getStringExtra("name"));
        // In moodDetail mode the back arrow is hidden, which matches onBackPressed ignoring back;
        // the screen then closes only through lookVideoGetReport.
        if ("moodDetail".equals(getIntent().getStringExtra("moodDetail"))) {
            header_left.setVisibility(View.INVISIBLE);
        }
        // testId and teamTestId must be read before the URL is built, because both go into its
        // query string.
        getIntentData();

        BridgeWebView webView = (BridgeWebView) findViewById(R.id.bridge_web_view);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Only null selects the personal URL here, while lookVideoGetReport also treats "" and "0"
        // as personal.
        if (teamTestId == null) {
            //个人测评
            Utils.loadUrlByWebView(webView, AllUrl.DEBUG + "/jsp/fxf/webview/test.jsp?userId=" + userId + "&sclId=" + testId + "&version=newVersion", progressBar);
        }else {
            Utils.loadUrlByWebView(webView, AllUrl.DEBUG + "/jsp/fxf/webview/test.jsp?userId=" + userId + "&sclId=" + testId + "&teamTestId=" + teamTestId+ "&version=newVersion", progressBar);
            Log.e("info", AllUrl.DEBUG + "/jsp/fxf/webview/test.jsp?userId=" + userId + "&sclId=" + testId + "&teamTestId=" + teamTestId+ "///aaa");
        }
        // Logs the personal form of the URL whichever branch was taken.
        YeWuBaseUtil.getInstance().Loge("EnterpriseTestQuestionActivity==" + AllUrl.DEBUG + "/jsp/fxf/webview/test.jsp?userId=" + userId + "&sclId=" + testId + "&version=newVersion");
        // "android" is the object name the page uses to call toTest.
        webView.addJavascriptInterface(new AndroidAndJSInterface(), "android");

        // Each tap records the chosen row for the shown question and moves on. now_num holds the
        // 1-based number of the shown question, and chosenPositions slot now_num-1 keeps its answer, so
        // chosenPositions must stay in question order for submit.
        lv_test_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击进行答题，选中点击的
                chickPositon = position;
                // The counter goes up before any branch runs, so inside the branches chick already
                // points at the question to display next.
                chick++;
                // Example with 3 questions: taps on Q1, Q2 and Q3 raise chick to 1, 2 and 3, and
                // only the third reaches this branch, which leaves Q3 on screen and shows the
                // submit button.
                if (chick>=mAllBean.size()){
                    mAdapter.initDate(answers);
                    // initDate re-seeds the adapter with the same answers before the tapped row is
                    // marked, so only that row shows as selected.
                    mAdapter.getIsSelected().put(position,true);
                    mAdapter.notifyDataSetChanged();
                    tv_comment_test.setVisibility(View.VISIBLE);
                    int questionNumber = Integer.parseInt(now_num.getText().toString());
                    // The slot is overwritten when this question already has one, otherwise
                    // appended; in the example, chosenPositions goes from [2,0] to [2,0,1].
                    if (questionNumber<=chosenPositions.size()){
                        chosenPositions.set(questionNumber - 1, position);
                    }else {
                        chosenPositions.add(position);
                    }
                }else {
                    //向上，向下进行无应答，选中所在
                    if (!isGoBack){
                        int questionNumber = Integer.parseInt(now_num.getText().toString());
                        // The next question was answered before, so its saved row chosenPositions.get(chick)
                        // is restored as the selection.
                        if (questionNumber<chosenPositions.size()){
                            // Overwrites the saved answer of the shown question before moving on.
                            chosenPositions.set(questionNumber - 1, position);
                            now_num.setText(""+(chick+1));
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            answers = mAllBean.get(chick).getAnswers();
                            String picture = mAllBean.get(chick).getPicture();
                            if (TextUtils.isEmpty(picture)){
                                sdv_img.setVisibility(View.GONE);
                            }else {
                                sdv_img.setImageURI(picture);
                                sdv_img.setVisibility(View.VISIBLE);
                            }
                            // chick now indexes the next question, whose slot exists because
                            // questionNumber < size.
                            chickPositon=chosenPositions.get(chick);
                            mAdapter.initDate(answers);
                            mAdapter.getIsSelected().put(chickPositon,true);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans=answers;
                            mAdapter.notifyDataSetChanged();
                        }else if (questionNumber == chosenPositions.size()){
                            chosenPositions.set(questionNumber - 1, position);
                            now_num.setText(""+(chick+1));
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            String picture = mAllBean.get(chick).getPicture();
                            if (TextUtils.isEmpty(picture)){
                                sdv_img.setVisibility(View.GONE);
                            }else {
                                sdv_img.setImageURI(picture);
                                sdv_img.setVisibility(View.VISIBLE);
                            }
                            answers = mAllBean.get(chick).getAnswers();
                            mAdapter.initDate(answers);
                            mAdapter.getIsSelected().put(-1,true);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans=answers;
                            mAdapter.notifyDataSetChanged();
                        }else {
                            //直接到下一题
                            chosenPositions.add(position);
                            now_num.setText(""+(chick+1));
                            answers = mAllBean.get(chick).getAnswers();
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            String picture = mAllBean.get(chick).getPicture();
                            if (TextUtils.isEmpty(picture)){
                                sdv_img.setVisibility(View.GONE);
                            }else {
                                sdv_img.setImageURI(picture);
                                sdv_img.setVisibility(View.VISIBLE);
                            }
                            // Letters are added only here and in getTestDetails, the first time
                            // each question is reached, because the change is written into the
                            // beans and a second pass would add them twice.
                            for(int i=0;i<answers.size();i++){
                                answers.get(i).setContents(ary[i] + answers.get(i).getContents());
                            }
                            mAdapter.initDate(answers);
                            mAdapter.getIsSelected().put(-1,true);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans=answers;
                            mAdapter.notifyDataSetChanged();
                        }
                    }else {
                        //向上或向下执行 进行有应答，选中该题
                        int questionNumber = Integer.parseInt(now_num.getText().toString());
                        // The question returned to holds the last saved slot, so the next one is
                        // shown with nothing selected.
                        if (questionNumber==chosenPositions.size()){
                            chosenPositions.set(questionNumber - 1, position);//因为是从0开始的,所以要questionNumber-1
                            isGoBack=false;
                            //进入下一题,如果是进入下一题则直接设置当前图片即可,不需要设置上一题
                            String picture = mAllBean.get(chick).getPicture();
                            if (TextUtils.isEmpty(picture)){
                                sdv_img.setVisibility(View.GONE);
                            }else {
                                sdv_img.setImageURI(picture);
                                sdv_img.setVisibility(View.VISIBLE);
                            }
                            now_num.setText(""+(chick+1));
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            answers = mAllBean.get(chick).getAnswers();
                            mAdapter.initDate(answers);
                            mAdapter.getIsSelected().put(-1,true);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans=answers;
                            mAdapter.notifyDataSetChanged();
                        }else {
                            //选完当前点击的,选中当前
                            chosenPositions.set(questionNumber - 1, position);
                            isGoBack=false;
                            String picture = mAllBean.get(chick).getPicture();
                            if (TextUtils.isEmpty(picture)){
                                sdv_img.setVisibility(View.GONE);
                            }else {
                                sdv_img.setImageURI(picture);
                                sdv_img.setVisibility(View.VISIBLE);
                            }
                            now_num.setText(""+(chick+1));
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            chickPositon = chosenPositions.get(chick);
                            // initDate receives the answers list as it was before the reassignment
                            // below, and beans is then switched to the next question's answers.
                            mAdapter.initDate(answers);
                            mAdapter.getIsSelected().put(chickPositon,true);
                            mAdapter.notifyDataSetChanged();
                            answers = mAllBean.get(chick).getAnswers();
                            mAdapter.beans=answers;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Either extra may be absent and come back as null.
     */
    private void getIntentData() {
        testId = getIntent().getStringExtra("testId");
        teamTestId = getIntent().getStringExtra("teamTestId");
    }

    /**
     * Posts testId and, on code 2000, loads data.questions into mAllBean and data.name into the
     * title, then shows question 1; any other code shows the server message, and a JSONException
     * is only printed, leaving the screen unchanged.
     */
    private void getTestDetails() {
        OkGo.<String>post(AllUrl.GET_XINLI_TEST_DETAILS)
                .tag(this)
                .params("testId", testId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code arrives as a string and is compared as an int after
                                // parsing.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    String string = jsonObject.getJSONObject("data").getJSONArray("questions").toString();
                                    header_center.setText(jsonObject.getJSONObject("data").getString("name"));
                                    mAllBean = JsonUtils.getListFromJSON(TestQuestionBean.class, string);

                                    // One "0" per question, so the joined changeTimes has as many
                                    // entries as there are questions.
                                    for (int i = 0; i < mAllBean.size(); i++) {
                                        changetimes.add("0");
                                    }

                                    // With no questions, tv_next is hidden and no adapter is set.
                                    if (mAllBean != null && mAllBean.size() != 0) {
                                        answers = mAllBean.get(0).getAnswers();
                                        tv_title.setText(mAllBean.get(0).getTitle());
                                        //选项前加 A. B. 等序号
                                        for (int i = 0; i < answers.size(); i++) {
                                            // The first question is labelled here, because the tap
                                            // handler labels a question only when it is first
                                            // reached from the one before.
                                            answers.get(i).setContents(ary[i] + answers.get(i).getContents());
                                        }
                                        mAdapter = new TestAdapter(mContext, answers);
                                        lv_test_question.setAdapter(mAdapter);
                                        mAdapter.initDate(answers);
                                        // chickPositon is still -1 at this point, so no row starts
                                        // selected.
                                        mAdapter.getIsSelected().put(chickPositon,true);
                                        mAdapter.notifyDataSetChanged();
                                        all_num.setText("/" + mAllBean.size());
                                        // now_num must hold plain digits, because the tap handler
                                        // parses it back to index chosenPositions.
                                        now_num.setText("1");
                                        tv_next.setVisibility(View.VISIBLE);
                                        // The picture is shown only when it is non-null and
                                        // non-empty; otherwise sdv_img keeps its layout
                                        // visibility.
                                        if (mAllBean.get(0).getPicture() != null && !mAllBean.get(0).getPicture().equals("")) {
                                            sdv_img.setImageURI(mAllBean.get(0).getPicture());
                                            sdv_img.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        tv_next.setVisibility(View.GONE);
                                    }

                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Personal submission; on code 2000 it shows a toast, opens TestResult2Activity with staffId,
     * testId and sclName, then finishes so back does not return here.
     */
    private void getAddTest(String answerIds, String qsnIds, String scores, String changetimes) {
        OkGo.<String>post(AllUrl.SAVE_TEST)
                .tag(this)
                .params("staffId", userId)
                .params("testId", testId)
                .params("answerIds", answerIds)
                .params("qsnId", qsnIds)
                .params("scores", scores)
                .params("changeTimes", changetimes)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    Toast.makeText(mContext, "测评提交成功", Toast.LENGTH_SHORT).show();
                                    //进入到结果页面
                                    mIntent.putExtra("staffId", userId);
                                    mIntent.putExtra("testId", testId);
                                    // The title goes in as a CharSequence here, whereas the team
                                    // path sends it as a String.
                                    mIntent.putExtra("sclName", header_center.getText());
                                    mIntent.setClass(mContext, TestResult2Activity.class);
                                    startActivity(mIntent);
                                    finish();
                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Team submission: the same fields as getAddTest plus teamTestId and type "team"; the result
     * screen depends on data.resultShow, and this activity stays open afterwards.
     */
    private void getAddTeamTest(String answerIds, String qsnIds, String scores, String changetimes) {
        OkGo.<String>post(AllUrl.SAVE_TEST)
                .tag(this)
                .params("teamTestId", teamTestId)
                .params("staffId", userId)
                .params("testId", testId)
                .params("answerIds", answerIds)
                .params("qsnId", qsnIds)
                .params("scores", scores)
                .params("changeTimes", changetimes)
                .params("type", "team")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                if (Integer.parseInt(json.getString("code")) == 2000) {
                                    // "1" opens the detailed result with test extras; any other
                                    // value opens the team result screen with only the extras
                                    // already on mIntent.
                                    if (json.getJSONObject("data").getString("resultShow").equals("1") ) {
                                        mIntent.putExtra("testId", testId);
                                        mIntent.putExtra("staffId", userId);
                                        mIntent.putExtra("sclName", header_center.getText().toString());
                                        mIntent.setClass(mContext, TestResult2Activity.class);
                                    } else {
                                        mIntent.setClass(mContext, ActivityTeamTestResult.class);
                                    }
                                    startActivity(mIntent);
                                } else {
                                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                // The back arrow posts the refresh event and finishes without the moodDetail
                // check, since the arrow is hidden in that mode.
                EventBus.getDefault().post(new MainActivityEvent("测评记录刷新"));
                finish();
                break;
            case R.id.tv_comment_test:
                //提交数据
                List<String> ids = new ArrayList<>();
                List<String> qsnIds = new ArrayList<>();
                List<String> scores = new ArrayList<>();
                // Index i is both the question index and the chosenPositions slot. The three lists stay
                // parallel, with one entry per answered question, and each stored row must exist
                // in that question's answers.
                for (int i = 0; i < chosenPositions.size(); i++) {
                    int answerIndex = chosenPositions.get(i);
                    String id = mAllBean.get(i).getAnswers().get(answerIndex).getId();
                    String qid = mAllBean.get(i).getAnswers().get(answerIndex).getQid();
                    String score = mAllBean.get(i).getAnswers().get(answerIndex).getScore();
                    ids.add("" + id);
                    qsnIds.add("" + qid);
                    scores.add("" + score);
                }
                Log.d("123", ids.toString() + "---要上传的id");
                // StringUtils.isEmpty treats both null and "" as a personal test, while a "0"
                // teamTestId still goes to the team submission.
                if (StringUtils.isEmpty(teamTestId)) {
                    getAddTest(MyTools.listToString(ids), MyTools.listToString(qsnIds), MyTools.listToString(scores), MyTools.listToString(changetimes));
                }else {
                    getAddTeamTest(MyTools.listToString(ids), MyTools.listToString(qsnIds), MyTools.listToString(scores), MyTools.listToString(changetimes));
                }
                break;
            // Steps back to the previous question and shows its saved answer.
            case R.id.tv_next:
                // At chick 0 the first question is shown and there is nothing earlier, so the tap
                // does nothing.
                if (chick>0){
                    isGoBack=true;
                    tv_comment_test.setVisibility(View.INVISIBLE);
                // chick goes past the size when the last question is tapped again; both this case
                // and equality land on size-2, for example chick 3 or 4 with 3 questions gives 1,
                // which is the question before the last.
                if (chick > mAllBean.size() ) {
                    chick = mAllBean.size() - 2;
                }else if (chick==mAllBean.size()){
                    chick=mAllBean.size()-2;
                }else {
                     if (chick<=0) {
                         chick = 0;
                    } else {
                        chick--;
                    }
                }
                // With a single question there is no earlier one to show, although isGoBack is
                // still set and submit is still hidden.
                if (mAllBean.size() != 1) {
                    // Reads the row saved for the question being returned to.
                    final int savedRow = chosenPositions.get(chick);
                    Log.d("123", savedRow + "---上一题位置");
                    answers = mAllBean.get(chick).getAnswers();
                    // The result is discarded; the call throws when savedRow is outside that
                    // question's answers.
                    answers.get(savedRow);
                    chickPositon=savedRow;
                    mAdapter.initDate(answers);
                    mAdapter.getIsSelected().put(chickPositon,true);
                    mAdapter.notifyDataSetChanged();
                    //设置当前题目
                    now_num.setText(""+(chick+1));
                    answers = mAllBean.get(chick).getAnswers();
                    tv_title.setText(mAllBean.get(chick).getTitle());
                    mAdapter.beans=answers;
                    mAdapter.notifyDataSetChanged();

                }
                }
                break;
        }
    }

    /*网页测评完成后的回调*/
    private class AndroidAndJSInterface {
        /**
         * Methods exposed through addJavascriptInterface are called off the UI thread, so the
         * navigation is posted with runOnUiThread.
         */
        @JavascriptInterface
        public void toTest(final String key, final String evaluate, final String finishTask, final String resultId) {
            // The qualified name is needed because the parameter finishTask hides the field.
            EnterpriseTestQuestionActivity.this.finishTask = finishTask;
            reportId = resultId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lookVideoGetReport();
                }
            });
        }

        /**
         * The three-argument form leaves finishTask as it was, which is null unless the
         * four-argument form ran earlier.
         */
        @JavascriptInterface
        public void toTest(final String key, final String evaluate, final String resultId) {
            reportId = resultId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lookVideoGetReport();
                }
            });
        }
    }

    /*完成后跳到测试结果*/
    private void lookVideoGetReport() {
        // Team path only when teamTestId is non-null, not "" and not "0"; otherwise the personal
        // result screen opens.
        EventBus.getDefault().post(new MainActivityEvent("测评记录刷新"));
        if (!"".equals(teamTestId) && !"0".equals(teamTestId) && teamTestId != null) {
            // resultShow is a boolean extra from the launcher, defaulting to false.
            if (getIntent().getBooleanExtra("resultShow", false)) {
                mIntent.putExtra("testId", testId);
                mIntent.putExtra("staffId", userId);
                mIntent.putExtra("reportId", reportId);
                mIntent.putExtra("finishTask", finishTask);
                mIntent.putExtra("content", getIntent().getStringExtra("content"));
                mIntent.putExtra("img", getIntent().getStringExtra("img"));
                mIntent.putExtra("sclName", header_center.getText().toString());
                mIntent.setClass(mContext, TestResult2Activity.class);
                startActivity(mIntent);
            } else {
                // Only sclName, taken from the launching intent, is added for the team result
                // screen.
                mIntent.setClass(mContext, ActivityTeamTestResult.class).putExtra("sclName", getIntent().getStringExtra("sclName"));
                startActivity(mIntent);
            }
        } else {
            mIntent.putExtra("testId", testId);
            mIntent.putExtra("staffId", userId);
            mIntent.putExtra("reportId", reportId);
            mIntent.putExtra("finishTask", finishTask);
            mIntent.putExtra("content", getIntent().getStringExtra("content"));
            mIntent.putExtra("img", getIntent().getStringExtra("img"));
            mIntent.putExtra("sclName", header_center.getText().toString());
            // String concatenation turns a missing extra into the text "null" rather than a null
            // value.
            mIntent.putExtra("moodDetail", "" + getIntent().getStringExtra("moodDetail"));
            mIntent.setClass(mContext, TestResult2Activity.class);
            startActivity(mIntent);
        }
      // Finishes in every branch, so the test screen leaves the back stack once the page reports
      // completion.
      finish();
    }
}

/*
 * Runs a test one question at a time. It fetches the questions for the id in the "outId" extra and
 * lists the answers of one question. Each tap on an answer row stores it and moves on to the next
 * question. The tv_next view steps back to an earlier question and marks its stored row again, and
 * the isGoBack flag makes the next tap take the branch for revisited questions. After the last
 * question is answered, the tv_comment_test view appears. Tapping it posts the chosen answer ids,
 * question ids and scores, and on success opens TestResultActivity and closes this screen.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.old.TestAdapter;
import com.obretor.bean.AnswerBean;
import com.obretor.bean.TestQuestionBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a test one question at a time. chosenPositions holds the chosen answer row for each
 * question, by question index, and is submitted all at once.
 */
public class DoingTestQuestionCardActivity extends BaseActivity implements View.OnClickListener {

    private TextView now_num, all_num;
    private TextView tv_comment_test, tv_next;
    /**
     * Letter labels put in front of answer texts by row: row 0 gets "A.", row 1 gets "B.", and so
     * on up to "Z." for row 25.
     */
    private String[] ary = new String[]{"A.", "B.", "C.", "D.", "E.", "F.", "G.", "H.", "I.", "J.", "K.", "L.", "M.", "N.", "O.",
            "P.", "Q.", "R.", "S.", "T.", "U.", "V.", "W.", "X.", "Y.", "Z."};
    private ListView lv_test_question;
    private ImageView header_left;
    private TextView header_center, tv_title;
    private TestAdapter mAdapter;
    SimpleDraweeView sdv_img;
    /**
     * Null until getTestDetails parses a successful response; the tap handler and both buttons
     * index into it.
     */
    private List<TestQuestionBean> mAllBean;
    /**
     * Test id read from the launching intent's "outId" extra and sent as testId on both requests.
     */
    String outId;

    /**
     * Built once in initView and filled only when a submit succeeds, as the intent that opens the
     * result screen.
     */
    Intent mIntent;
    private List<Integer> chosenPositions = new ArrayList<>();
    /**
     * Filled with one "0" per question when the questions load, and sent as changeTimes on submit.
     */
    private List<String> changetimes = new ArrayList<>();
    private Context mContext;
    /**
     * Answers of the question now shown in the list.
     */
    List<AnswerBean> as;
    /**
     * Row that was last tapped or restored; it is the key put as true into the adapter's selection
     * map.
     */
    private int chickPositon = -1;
    /**
     * Set by the tv_next step back, and cleared by the next answer tap once it has taken the
     * revisit branch.
     */
    private boolean isGoBack = false;
    /**
     * Zero-based index of the question on screen. The one exception is after the last answer, when
     * a tap has raised it to mAllBean.size() while the last question is still shown.
     */
    private int chick = 0;
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_test_question);
        mContext = this;
        // initView reads outId through getIntentData and finds the views, and getTestDetails needs
        // both: it sends outId and fills those views in its callback.
        initView();
        getTestDetails();
    }

    private void initView() {
        // Read through MyTools.getSharePreStr; it is sent as staffId on submit and passed on to
        // the result screen.
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        sdv_img = (SimpleDraweeView) findViewById(R.id.sdv_img);
        tv_comment_test = (TextView) findViewById(R.id.tv_comment_test);
        tv_comment_test.setOnClickListener(this);
        lv_test_question = (ListView) findViewById(R.id.lv_test_question);
        tv_title = (TextView) findViewById(R.id.tv_title);
        now_num = (TextView) findViewById(R.id.now_num);
        all_num = (TextView) findViewById(R.id.all_num);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);

        header_left.setVisibility(View.VISIBLE);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setOnClickListener(this);
        getIntentData();

        lv_test_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // chick is raised first, so from here on it names the question to show next. When
                // it reaches mAllBean.size(), the tapped question was the last one; for example,
                // with 3 questions a tap on question 3 makes chick 3.
                chickPositon = position;
                chick++;
                if (chick >= mAllBean.size()) {
                    // Last question: the list keeps the same answers with the tapped row marked,
                    // and the submit view is shown; no further question is opened.
                    mAdapter.initDate(as);
                    mAdapter.getIsSelected().put(position, true);
                    mAdapter.notifyDataSetChanged();
                    tv_comment_test.setVisibility(View.VISIBLE);

                    // now_num holds the 1-based number of the current question, so now - 1 is its
                    // slot in chosenPositions. An existing slot is overwritten and a new one is
                    // appended. Example: with 3 questions, on question 3 with chosenPositions of
                    // size 2, the answer is appended and the size becomes 3.
                    int now = Integer.parseInt(now_num.getText().toString());
                    if (now <= chosenPositions.size()) {
                        chosenPositions.set(now - 1, position);
                    } else {
                        chosenPositions.add(position);
                    }
                } else {
                    if (!isGoBack) {
                        // now is the shown question's 1-based number. On a first pass
                        // chosenPositions holds now - 1 entries, so the answer is appended; a
                        // larger size means answers are stored beyond this question.
                        int now = Integer.parseInt(now_num.getText().toString());
                        // Answers exist past this question, so its slot is overwritten and
                        // question chick opens with its stored row marked. Example: 4 answers
                        // stored and question 3 shown (now 3, chick 3 after the tap): slot 2 is
                        // overwritten and question 4 opens with slot 3's row marked.
                        if (now < chosenPositions.size()) {
                            chosenPositions.set(now - 1, position);
                            now_num.setText("" + (chick + 1));
                            tv_title.setText(mAllBean.get(chick).getTitle());

                            as = mAllBean.get(chick).getAnswers();
                            int s = chosenPositions.get(chick);
                            chickPositon = s;
                            mAdapter.initDate(as);
                            mAdapter.getIsSelected().put(chickPositon, true);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans = as;
                            mAdapter.notifyDataSetChanged();
                        } else if (now == chosenPositions.size()) {
                            chosenPositions.set(now - 1, position);
                            now_num.setText("" + (chick + 1));
                            tv_title.setText(mAllBean.get(chick).getTitle());

                            as = mAllBean.get(chick).getAnswers();
                            mAdapter.initDate(as);
                            mAdapter.getIsSelected().put(-1, true);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans = as;
                            mAdapter.notifyDataSetChanged();
                        } else {
                            chosenPositions.add(position);
                            now_num.setText("" + (chick + 1));
                            as = mAllBean.get(chick).getAnswers();
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            for (int i = 0; i < as.size(); i++) {
                                as.get(i).setContents(ary[i] + as.get(i).getContents());
                            }

                            mAdapter.initDate(as);
                            mAdapter.getIsSelected().put(-1, true);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans = as;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Reached on the first tap after a step back: the tap has already raised
                        // chick again, so the question after the shown one opens and isGoBack is
                        // cleared.
                        int now = Integer.parseInt(now_num.getText().toString());
                        // If the shown question holds the last stored answer, the next one opens
                        // unmarked; otherwise its row is restored from chosenPositions.get(chick).
                        if (now == chosenPositions.size()) {
                            chosenPositions.set(now - 1, position);
                            isGoBack = false;
                            now_num.setText("" + (chick + 1));
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            as = mAllBean.get(chick).getAnswers();
                            mAdapter.initDate(as);
                            mAdapter.getIsSelected().put(-1, true);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans = as;
                            mAdapter.notifyDataSetChanged();
                        } else {
                            chosenPositions.set(now - 1, position);
                            isGoBack = false;
                            now_num.setText("" + (chick + 1));
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            int s = chosenPositions.get(chick);
                            chickPositon = s;
                            mAdapter.initDate(as);
                            mAdapter.getIsSelected().put(chickPositon, true);
                            mAdapter.notifyDataSetChanged();
                            as = mAllBean.get(chick).getAnswers();
                            mAdapter.beans = as;
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                    // Only the branches that open a new question run this, so the picture follows
                    // chick; the last-question branch keeps the current picture.
                    showQuestionPicture();
                }
            }
        });
    }

    /**
     * Shows the picture of the question at index chick, or hides the picture view when that
     * question has none.
     */
    private void showQuestionPicture() {
        String picture = mAllBean.get(chick).getPicture();
        // A null or empty picture hides the view, so the previous question's image does not stay
        // on screen.
        if (picture != null && !picture.equals("")) {
            sdv_img.setImageURI(picture);
            sdv_img.setVisibility(View.VISIBLE);
        } else {
            sdv_img.setVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        //获取测试id
        outId = getIntent().getStringExtra("outId");
    }

    /**
     * Posts outId as testId and, on success, shows the test name in the header and the first
     * question.
     */
    private void getTestDetails() {
        OkGo.post(AllUrl.GET_XINLI_TEST_DETAILS)
                .tag(this)
                .params("testId", outId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Code 2000 marks success; any other code shows the response's
                                // message in a toast.
                                if (Integer.parseInt(code) == 2000) {
                                    String str = dataJson.getJSONObject("data").getJSONArray("questions").toString();
                                    header_center.setText(dataJson.getJSONObject("data").getString("name"));
                                    mAllBean = JsonUtils.getListFromJSON(TestQuestionBean.class, str);
                                    for (int i = 0; i < mAllBean.size(); i++) {
                                        // changeTimes is sent with one value per question, so it
                                        // gets one "0" for each loaded question.
                                        changetimes.add("0");
                                    }
                                    if (mAllBean != null && mAllBean.size() != 0) {
                                        as = mAllBean.get(0).getAnswers();
                                        tv_title.setText(mAllBean.get(0).getTitle());
                                        for (int i = 0; i < as.size(); i++) {
                                            as.get(i).setContents(ary[i] + as.get(i).getContents());
                                        }
                                        // The adapter is made once here; later question changes
                                        // reuse it by resetting its selection with initDate and
                                        // replacing its beans.
                                        mAdapter = new TestAdapter(mContext, as);
                                        lv_test_question.setAdapter(mAdapter);
                                        mAdapter.initDate(as);
                                        // chickPositon is still -1 here, which is not a row
                                        // position, so no answer starts marked.
                                        mAdapter.getIsSelected().put(chickPositon, true);
                                        mAdapter.notifyDataSetChanged();
                                        // Together with now_num this reads as, for example, "1"
                                        // and "/10" for the first of ten questions.
                                        all_num.setText("/" + mAllBean.size());
                                        now_num.setText("1");
                                        tv_next.setVisibility(View.VISIBLE);
                                        // The first question's picture; later questions get
                                        // theirs from showQuestionPicture as they are shown.
                                        if (mAllBean.get(0).getPicture() != null && !mAllBean.get(0).getPicture().equals("")) {
                                            sdv_img.setImageURI(mAllBean.get(0).getPicture());
                                            sdv_img.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        // With no questions, tv_next stays hidden and no list
                                        // adapter is set.
                                        tv_next.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Sends the submission; each list argument arrives already joined by MyTools.listToString, in
     * question order.
     */
    private void getAddTest(String answerIds, String qsnId, String scores, String changeTimes) {
        //提交测试
        OkGo.post(AllUrl.SAVE_TEST)
                .tag(this)
                .params("staffId", userId)
                .params("testId", outId)
                .params("answerIds", answerIds)
                .params("qsnId", qsnId)
                .params("scores", scores)
                .params("changeTimes", changeTimes)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // On code 2000 the result screen gets userId, testId and the
                                // header text as sclName. finish() removes this screen, so going
                                // back does not return to the submitted test.
                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(mContext, "测试提交成功", Toast.LENGTH_SHORT).show();
                                    mIntent.putExtra("userId", userId);
                                    mIntent.putExtra("testId", outId);
                                    mIntent.putExtra("sclName", header_center.getText());
                                    mIntent.setClass(mContext, TestResultActivity.class);
                                    startActivity(mIntent);
                                    finish();
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
            // The back arrow closes the screen without submitting.
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_next:
                // chick is 0 only before the first answer, so stepping back then does nothing.
                if (chick > 0) {
                    isGoBack = true;
                    tv_comment_test.setVisibility(View.INVISIBLE);
                    // After the last answer chick equals the size while the last question, index
                    // size - 1, is still shown, so the previous one is size - 2. Example: with 5
                    // questions chick goes from 5 to 3, shown as question 4. Otherwise chick is
                    // the shown index and drops by one.
                    if (chick > mAllBean.size()) {
                        chick = mAllBean.size() - 2;
                    } else if (chick == mAllBean.size()) {
                        chick = mAllBean.size() - 2;
                    } else if (chick <= 0) {
                        chick = 0;
                    } else {
                        chick--;
                    }
                    // With a single question there is no earlier one, so nothing is redrawn.
                    if (mAllBean.size() != 1) {
                        as = mAllBean.get(chick).getAnswers();
                        // The stored row for the earlier question becomes the marked row again.
                        int s = chosenPositions.get(chick);
                        Log.d("123", s + "---上一题位置");
                        as.get(s);
                        chickPositon = s;
                        mAdapter.initDate(as);
                        mAdapter.getIsSelected().put(chickPositon, true);
                        mAdapter.notifyDataSetChanged();

                        now_num.setText("" + (chick + 1));
                        as = mAllBean.get(chick).getAnswers();
                        tv_title.setText(mAllBean.get(chick).getTitle());
                        mAdapter.beans = as;
                        mAdapter.notifyDataSetChanged();
                        showQuestionPicture();
                    }
                }

                break;
            case R.id.tv_comment_test:
                // Builds three parallel lists, in question order, from the answer at row
                // chosenPositions.get(i) of question i. This button is only visible after the last
                // question was tapped, so chosenPositions then has one entry per question.
                List<String> newId = new ArrayList<>();
                List<String> qsnId = new ArrayList<>();
                List<String> scores = new ArrayList<>();
                for (int i = 0; i < chosenPositions.size(); i++) {
                    String id = mAllBean.get(i).getAnswers().get(chosenPositions.get(i)).getId();
                    String qsn = mAllBean.get(i).getAnswers().get(chosenPositions.get(i)).getQid();
                    String score = mAllBean.get(i).getAnswers().get(chosenPositions.get(i)).getScore();
                    newId.add("" + id);
                    qsnId.add("" + qsn);
                    scores.add("" + score);
                }
                Log.d("123", newId.toString() + "---要上传的id");

                // changetimes is sent as it was filled at load, one "0" per question.
                getAddTest(MyTools.listToString(newId), MyTools.listToString(qsnId), MyTools.listToString(scores), MyTools.listToString(changetimes));
                break;
        }
    }
}

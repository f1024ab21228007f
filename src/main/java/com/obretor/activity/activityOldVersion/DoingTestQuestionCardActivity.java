/*
 * Runs a multiple-choice test one question at a time and submits the chosen answers. onCreate
 * loads the test named by the "outId" extra into mAllBean and shows the first question. Each tap
 * on an option stores its list position in chosenPositions at that question's index and moves to
 * the next question; tv_next steps back one question and restores the earlier choice. The counters
 * chick, isGoBack and chickPositon, the number shown in now_num and the size of chosenPositions
 * decide whether a tap appends a choice, overwrites one or restores one. After the last question
 * is answered a submit button appears, and submitting sends the answer ids, question ids, scores
 * and change counts, then opens TestResultActivity.
 */
package com.obretor.activity.activityOldVersion;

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
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DoingTestQuestionCardActivity extends BaseActivity implements View.OnClickListener{

    private Context mContext;
    private TextView tv_title,now_num,all_num,tv_next,header_center,tv_comment_test;

    /**
     * Filled from the logged-in user's info in initView and sent as staffId on submit.
     */
    private String userId = "";

    /**
     * Questions of the loaded test in display order, set once the details request succeeds;
     * question i pairs with chosenPositions index i.
     */
    private List<TestQuestionBean> mAllBean;
    private ListView lv_test_question;
    private ImageView header_left;
    private TestAdapter mAdapter;

    /**
     * Options of the question on screen, or of the one about to be shown, handed to the adapter on
     * every move.
     */
    List<AnswerBean> answers;
    /**
     * Letter prefixes indexed by option position, so option 0 reads "A." and option 2 reads "C.".
     */
    private String ary[]={"A.","B.","C.","D.","E.","F.","G.","H.","I.","J.","K.","L.","M.","N.","O.","P.","Q.","R.","S.","T.","U.","V.","W.","X.","Y.","Z."};
    /**
     * Index i holds the list position tapped for question i (0-based); it grows by one when a
     * question is answered for the first time and is overwritten on later changes.
     */
    private List<Integer> chosenPositions = new ArrayList<>();
    /**
     * Gets one "0" per question after the questions load; joined and sent as changeTimes on
     * submit.
     */
    private List<String> changetimes = new ArrayList<>();
    /**
     * List position the adapter marks as selected; -1 before any tap.
     */
    private int chickPositon = -1;
    /**
     * Set when tv_next steps back; the next option tap clears it while taking the branch that
     * moves forward again.
     */
    private boolean isGoBack = false;
    /**
     * After a tap, the 0-based index of the question shown next; after stepping back, the index of
     * the question on screen.
     */
    private int chick = 0;
    /**
     * Created once in initView and filled only after a successful submit.
     */
    Intent mIntent;

    /**
     * Test id from the launching intent, sent as testId both when loading and when submitting.
     */
    String outId;

    SimpleDraweeView sdv_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_test_question);
        mContext = this;
        initView();
        // initView must run first: it reads outId, which this request sends, and finds the views
        // its callback writes to.
        getTestDetails();
    }


    private void initView() {

        userId = YeWuBaseUtil.getInstance().getUserInfo().id;

        mIntent = new Intent();

        header_center = findViewById(R.id.header_center);
        header_left = findViewById(R.id.header_left);
        sdv_img = (SimpleDraweeView) findViewById(R.id.sdv_img);

        tv_comment_test = findViewById(R.id.tv_comment_test);
        tv_comment_test.setOnClickListener(this);

        lv_test_question = findViewById(R.id.lv_test_question);
        tv_title = findViewById(R.id.tv_title);
        now_num = findViewById(R.id.now_num);
        all_num = findViewById(R.id.all_num);

        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);

        header_left.setVisibility(View.VISIBLE);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setOnClickListener(this);

        getIntentData();

        //设置选项，传值给mAdapter去用
        lv_test_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //点击哪个条目，记录所在的List列表的position
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Kept as the adapter's selection marker; some branches below replace it with a
                // restored choice.
                chickPositon = position;
                chick++;

                // Before the increment chick was the tapped question's index, so reaching size
                // means the last question was tapped. With 3 questions, a tap on question 3 raises
                // chick from 2 to 3 and lands here; further taps on it raise chick to 4, 5 and
                // still land here.
                if (chick >= mAllBean.size()){
                    mAdapter.initDate(answers);
                    mAdapter.getIsSelected().put(position,true);
                    mAdapter.notifyDataSetChanged();
                    //显示提交按钮
                    tv_comment_test.setVisibility(View.VISIBLE);
                    // now_num holds the 1-based number shown on screen, so the tapped question's
                    // slot is questionNumber-1.
                    int questionNumber = Integer.parseInt(now_num.getText().toString());
                    // The first answer to the last question is appended. A later change overwrites
                    // the same slot, so chosenPositions never grows beyond the number of questions.
                    if (questionNumber <= chosenPositions.size()){
                        chosenPositions.set(questionNumber-1, position);//修改覆盖该位置
                    }else {
                        chosenPositions.add(position);//添加进集合里
                    }

                } else {

                    // Forward path: the question on screen was reached by answering, not by
                    // stepping back.
                    if (!isGoBack){
                        int questionNumber = Integer.parseInt(now_num.getText().toString());
                        // The next question already has an answer, because the user went back
                        // earlier and is now moving forward again. Its earlier choice is restored
                        // from chosenPositions.
                        if (questionNumber < chosenPositions.size()){

                            chosenPositions.set(questionNumber-1, position);//修改覆盖该位置

                            // chick already points at the next question, so its shown number is
                            // chick+1 and mAllBean.get(chick) supplies its title and options.
                            now_num.setText(chick+1+"");
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            answers = mAllBean.get(chick).getAnswers();
                            //这里获取的是新id的值，不是用第一次的position
                            int xuanzhongId = chosenPositions.get(chick);//获取之前选择的
                            chickPositon = xuanzhongId;
                            //刷新数据
                            mAdapter.initDate(answers);
                            //被选中的设置为true
                            mAdapter.getIsSelected().put(chickPositon,true);
                            //更新数据集
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans = answers;
                            mAdapter.notifyDataSetChanged();

                        } else if (questionNumber == chosenPositions.size()){
                            // Equal size means the tapped question is the latest one stored, so
                            // its slot is overwritten and the next question, with no stored choice
                            // yet, opens with nothing marked.
                            chosenPositions.set(questionNumber-1, position);//修改覆盖该位置

                            now_num.setText(chick+1+"");
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            answers = mAllBean.get(chick).getAnswers();
                            //刷新数据
                            mAdapter.initDate(answers);
                            //没有被选中的设置为-1,一个都不选中
                            mAdapter.getIsSelected().put(-1,true);
                            //更新数据集
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans = answers;
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // This question is being answered for the first time, so its choice is
                            // appended at index questionNumber-1, which equals
                            // chosenPositions.size().
                            chosenPositions.add(position);//添加进集合里
                            now_num.setText(chick+1+"");

                            answers = mAllBean.get(chick).getAnswers();
                            tv_title.setText(mAllBean.get(chick).getTitle());

                            //为选项添加A、B等编号
                            for (int j = 0; j < answers.size(); j++) {
                                // Letters are added only in this branch; setContents rewrites the
                                // option text, so running this loop again for options already
                                // lettered would stack prefixes such as "A.A.".
                                answers.get(j).setContents(ary[j] + answers.get(j).getContents());
                            }
                            //刷新数据
                            mAdapter.initDate(answers);
                            //没有被选中的设置为-1,一个都不选中
                            mAdapter.getIsSelected().put(-1,true);
                            //更新数据集
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans = answers;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Return path after stepping back: chick held the index of the question on
                        // screen and the tap raised it to the next one.
                        int questionNumber = Integer.parseInt(now_num.getText().toString());
                        // Equal size means the tapped question is the furthest one answered, so
                        // the next question has no stored choice and opens empty.
                        if (questionNumber == chosenPositions.size()){
                            chosenPositions.set(questionNumber-1, position);//修改覆盖该位置
                            // Cleared so the following tap uses the forward branches again.
                            isGoBack = false;
                            now_num.setText(chick+1+"");
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            answers = mAllBean.get(chick).getAnswers();
                            //刷新数据
                            mAdapter.initDate(answers);
                            //没有被选中的设置为-1,一个都不选中
                            mAdapter.getIsSelected().put(-1,true);
                            //更新数据集
                            mAdapter.notifyDataSetChanged();
                            mAdapter.beans = answers;
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // Here the next question already has a stored choice, so it is
                            // restored from chosenPositions at index chick.
                            chosenPositions.set(questionNumber-1, position);//修改覆盖该位置
                            isGoBack = false;
                            now_num.setText(chick+1+"");
                            tv_title.setText(mAllBean.get(chick).getTitle());
                            int xuanzhongId = chosenPositions.get(chick);//获取之前选择的
                            chickPositon = xuanzhongId;
                            //刷新数据
                            mAdapter.initDate(answers);
                            //被选中的设置为true
                            mAdapter.getIsSelected().put(chickPositon,true);
                            //更新数据集
                            mAdapter.notifyDataSetChanged();

                            answers = mAllBean.get(chick).getAnswers();
                            mAdapter.beans = answers;
                            mAdapter.notifyDataSetChanged();

                        }
                    }
                    // Runs for every branch that moves to another question, after chick has been
                    // updated.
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
        // Reads the question at index chick, so callers must update chick first.
        String picture = mAllBean.get(chick).getPicture();
        if (picture != null && !picture.equals("")) {
            sdv_img.setImageURI(picture);
            sdv_img.setVisibility(View.VISIBLE);
        } else {
            sdv_img.setVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        outId = getIntent().getStringExtra("outId");
    }


    //获取整个测评，测评id---testId
    private void getTestDetails(){
        // Posts the test id; on a 2000 code it turns data.questions into mAllBean and shows
        // question 1, on any other code it shows the server message in a toast.
        OkGo.<String>post(AllUrl.GET_XINLI_TEST_DETAILS ).tag(this)
                .params("testId",outId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                // code arrives as a string and is parsed before the comparison
                                // with 2000.
                                int codeValue = Integer.parseInt(code);
                                if (codeValue == 2000) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    // The questions array is turned back into JSON text because
                                    // JsonUtils.getListFromJSON is given a string here.
                                    String datasArray = dataObject.getJSONArray("questions").toString();

                                    header_center.setText(dataObject.getString("name"));

                                    mAllBean = JsonUtils.getListFromJSON(TestQuestionBean.class, datasArray);

                                    // This adds one change-count entry per question, matching the
                                    // order of chosenPositions.
                                    for (int i = 0; i < mAllBean.size(); i++) {
                                        changetimes.add("0");
                                    }

                                    // With no questions the back button is hidden and no question
                                    // is shown.
                                    if (mAllBean != null && mAllBean.size() != 0){
                                        //获取第一题的选项列表
                                        answers = mAllBean.get(0).getAnswers();

                                        tv_title.setText(mAllBean.get(0).getTitle());

                                        for (int i = 0; i < answers.size(); i++) {
                                            answers.get(i).setContents(ary[i] + answers.get(i).getContents());
                                        }

                                        // The adapter is created once here; later moves reuse it
                                        // through initDate and by swapping beans.
                                        mAdapter = new TestAdapter(mContext,answers);
                                        lv_test_question.setAdapter(mAdapter);
                                        // chickPositon is still -1 here, the same marker the tap
                                        // handler uses for "nothing chosen", so question 1 opens
                                        // with no option selected.
                                        mAdapter.initDate(answers);
                                        //被选中的设置为true
                                        mAdapter.getIsSelected().put(chickPositon, true);
                                        //更新数据集
                                        mAdapter.notifyDataSetChanged();

                                        // Shown beside now_num, e.g. "1" and "/10" for a
                                        // ten-question test.
                                        all_num.setText("/" + mAllBean.size());
                                        now_num.setText("1");

                                        // tv_next acts as the back button; on question 1 it does
                                        // nothing because chick is 0.
                                        tv_next.setVisibility(View.VISIBLE);
                                        //包含图片，进行展示
                                        if (mAllBean.get(0).getPicture() != null && !mAllBean.get(0).getPicture().equals("")){
                                            sdv_img.setImageURI(mAllBean.get(0).getPicture());
                                            sdv_img.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        tv_next.setVisibility(View.GONE);
                                    }

                                } else {
                                    Toast.makeText(mContext,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only reach the base callback; nothing on screen changes.
                        super.onError(call, response, e);
                    }
                });
    }


    //提交测评
    private void getAddTest(String answerIds, String qsnId, String scores, String changeTimes){
        // Sends the joined lists built in onClick; on a 2000 code it opens TestResultActivity with
        // the user id, test id and test name.
        OkGo.<String>post(AllUrl.SAVE_TEST).tag(this)
                .params("staffId",userId)
                .params("testId",outId)
                .params("answerIds",answerIds)
                .params("qsnId",qsnId)
                .params("scores",scores)
                .params("changeTimes",changeTimes)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                int codeValue = Integer.parseInt(code);
                                if (codeValue == 2000) {
                                    Toast.makeText(mContext,"测评提交成功",Toast.LENGTH_SHORT).show();



                                    //测评结束跳转
                                    mIntent.putExtra("userId",userId);
                                    mIntent.putExtra("testId",outId);
                                    mIntent.putExtra("sclName",header_center.getText());
                                    mIntent.setClass(mContext,TestResultActivity.class);
                                    startActivity(mIntent);
                                    // Finishing removes this screen, so going back from the result
                                    // does not return to the finished test.
                                    finish();

                                } else {
                                    Toast.makeText(mContext,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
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
        switch (v.getId()){
            case R.id.header_left:
                // The header arrow closes the test without submitting.
                finish();
                break;

            case R.id.tv_comment_test:
                // Three lists built in parallel, one entry per answered question in question
                // order.
                List<String> answerString = new ArrayList<>();
                List<String> qsnIdString = new ArrayList<>();
                List<String> scoresString = new ArrayList<>();
                // The submit button only becomes visible after the last question is answered, so
                // chosenPositions then holds one choice per question. The button is hidden again
                // whenever the user steps back.
                for (int i = 0; i < chosenPositions.size(); i++) {
                    // chosenPositions.get(i) is the tapped list position, which indexes the
                    // options of question i; a stored 2 picks the third option.
                    String id = mAllBean.get(i).getAnswers().get(chosenPositions.get(i)).getId();
                    String qid = mAllBean.get(i).getAnswers().get(chosenPositions.get(i)).getQid();
                    String scores = mAllBean.get(i).getAnswers().get(chosenPositions.get(i)).getScore();
                    answerString.add(id+"");
                    qsnIdString.add(qid+"");
                    scoresString.add(scores+"");
                }

                Log.d("123",answerString.toString()+"---要上传的id");
                // Each list is joined by MyTools.listToString before being sent.
                getAddTest(MyTools.listToString(answerString),
                        MyTools.listToString(qsnIdString),
                        MyTools.listToString(scoresString),
                        MyTools.listToString(changetimes));
                break;

            case R.id.tv_next:
                //返回上一题：从chosenPositions取出该题之前选择的位置，恢复选中状态并显示上一题
                if (chick > 0){
                    // Marks that the next tap comes from a question reached by stepping back, and
                    // hides submit until the last question is answered again.
                    isGoBack = true;
                    tv_comment_test.setVisibility(View.INVISIBLE);
                    // After the last question is answered chick is size, or more after repeat
                    // taps, while the last question is still on screen, so the previous one is
                    // size-2. With 5 questions, chick 5 becomes 3 and question 4 is shown.
                    if (chick > mAllBean.size()){
                        chick = mAllBean.size() - 2;
                    }else if (chick == mAllBean.size()){
                        chick = mAllBean.size() - 2;
                    }else {
                        if (chick <= 0){
                            chick = 0;
                        }else {
                            // Otherwise the screen shows question index chick, so the previous one
                            // is chick-1; chick 2 becomes 1 and question 2 is shown.
                            chick = chick - 1;
                        }
                    }
                    // With a single question, chick becomes -1 and chosenPositions.get(-1) would
                    // throw, so the restore step is skipped.
                    if (mAllBean.size() != 1){
                        //获取上一题选择的值赋值给选项
                        int selectId = chosenPositions.get(chick);//chosenPositions:List集合里存放的是点击的位置
                        Log.d("123",selectId+"---上一题位置");

                        answers = mAllBean.get(chick).getAnswers();
                        answers.get(selectId);
                        //点击上一题时，setOnItemClickListener中的Position位置要准确，所以用selectId替换点击的position
                        chickPositon = selectId;
                        //刷新数据
                        mAdapter.initDate(answers);
                        //被选中的设置为true
                        mAdapter.getIsSelected().put(chickPositon, true);
                        //更新数据集
                        mAdapter.notifyDataSetChanged();
                        // chick is 0-based, so the shown number is chick+1.
                        now_num.setText(chick+1+"");
                        answers = mAllBean.get(chick).getAnswers();
                        tv_title.setText(mAllBean.get(chick).getTitle());
                        //把上一题的选项交给adapter展示
                        mAdapter.beans = answers;
                        //更新完毕
                        mAdapter.notifyDataSetChanged();
                        // Uses the lowered chick, so the picture matches the restored question.
                        showQuestionPicture();
                    }
                }
                break;
        }
    }

}

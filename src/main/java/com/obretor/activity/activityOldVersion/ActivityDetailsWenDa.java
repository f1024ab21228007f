/*
 * Shows one question-and-answer thread and lets the user answer it, like answers, report the
 * question and share it. onRefresh, a scroll to the end of the list, and any successful answer or
 * like all go through getQuestionAndAnswers, which posts the page number with questionId, role and
 * userId. Each response carries the question header and one page of answers. The header is drawn
 * into the top views, and the answers go to an adapter that picks a right-side layout for replies
 * to other answers and a left-side layout for direct answers. The answer popup, like button and
 * report popup each post to their own endpoint. They read shared fields (doing, doingId,
 * canAnswer, askTo, lookMore, audio_path), which the detail response or a row tap must fill before
 * the matching click handler runs.
 */
package com.obretor.activity.activityOldVersion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.obretor.R;
import com.obretor.bean.WenDaDeatilsBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.AudioAnimationUtils;
import com.obretor.utils.AudioGushihuiPlay;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so the pull-down gesture calls onRefresh, the
 * same method used for the first load and after every successful write.
 */
public class ActivityDetailsWenDa extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to this activity in onCreate; used for toasts, the dialog, the adapter and starting the
     * login screen.
     */
    private Context mContext;
    /**
     * One Intent reused by every "not logged in" branch; its target class is set to ActivityLogin
     * right before each startActivity.
     */
    private Intent mIntent;
    /**
     * Both popups are built once on first use and then reused; each showing replaces their content
     * view with a freshly inflated layout.
     */
    PopupWindow popupWindow, reportWindow;
    /**
     * 1-based page number of the answer list; onRefresh resets it to 1, load-more raises it before
     * asking, and failed load-more requests lower it again.
     */
    private int pageNo = 1;
    /**
     * Hidden and replaced by mRlNoWendaData when the first page comes back with no answers.
     */
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    RecyclerView mRcMentalTest;
    /**
     * Created in initView by getAdapter; convert, getmLayoutId and onItemClickListener read its
     * mDatas list.
     */
    private RcyCommonAdapter<WenDaDeatilsBean> mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Read from the "wenDetailsId" intent extra; sent with the detail, answer and report requests
     * and appended to the share link.
     */
    private String questionId = ""; //问答详情Id;
    /**
     * The click handlers treat "" and "0" as "not logged in".
     */
    private String userId = ""; //用户Id;
    /**
     * Sent as userRole with the detail request and used to pick a default avatar when an item has
     * no headImg.
     */
    private String role = "";

    CircleImageView mCiAvatar; //提问人头像;
    TextView mTvName, mTvDate, mTvRead, mTvWendaHuifu, mTvAskToname, mTvContent;
    RelativeLayout mRlLayout, mRlNoWendaData;
    ImageView mIvAudioImg;//回复音频图片;
    /**
     * Sent as the "doing" parameter of addCommint; a row tap sets it to true, the question's own
     * reply button sets it to false.
     */
    private boolean doing = false; //是否回复问答下面评论;
    /**
     * Id of the answer being replied to, copied from the tapped row; reset to "" when replying to
     * the question itself.
     */
    private String doingId = ""; //不是回复问答下面评论则传"";是回复问答下评论显示后台返回的"id"值;
    /**
     * True only when the question's asker role is "parent"; handed to AudioAnimationUtils together
     * with the audio image.
     */
    boolean isWrite; //是否为家长字色;
    ImageView mHeaderLeft, mIvHeaderRight, mIvDetailsReport; //回退,分享和举报;
    TextView mHeaderCenter;
    /**
     * Text of the question. The literal "null" marks a voice question, and the rl_layout click
     * turns it into "" before deciding between the dialog and audio playback.
     */
    private String lookMore = ""; //查看详情;
    SeekBar mSeekbarGone; //录音进度;
    TextView mTvGone; //录音时长;
    private AudioGushihuiPlay mPlay;
    private String audio_path = ""; //录音地址;
    /**
     * Asker's roleName from the detail response; chooses the question bubble style and the value
     * of isWrite.
     */
    private String strtype = ""; //回复人类别;
    /**
     * From the question's "canAnswer" flag; the question reply button opens the popup only when it
     * is true.
     */
    private boolean canAnswer; //提问的时候是指定回答,还是所有人回答;
    /**
     * Role the question was addressed to, from the "askTo" field; onViewClicked uses it to say
     * which role may answer.
     */
    private String askTo = ""; //提问的时候是指定回答对象;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_wenda);
        // Wires the @OnClick handler onViewClicked to the five ids it lists.
        ButterKnife.bind(this);
        mContext = ActivityDetailsWenDa.this;
        // Must run before onRefresh: it creates mAdapter, which the response callback uses, and
        // reads questionId, which the request sends.
        initView();
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id; //获取用户Id;
        role = YeWuBaseUtil.getInstance().getUserInfo().role; //获取用户角色;
    }

    /**
     * Builds the audio player, the header bar, the list with its layout manager, adapter and
     * refresh listener, and finally reads the intent data.
     */
    private void initView() {
        mIntent = new Intent();
        // The player updates the seek bar and the duration text while audio plays.
        mPlay = new AudioGushihuiPlay(mSeekbarGone, mTvGone, mTvGone);
        userId = YeWuBaseUtil.getInstance().getUserInfo().id; //获取用户Id;
        role = YeWuBaseUtil.getInstance().getUserInfo().role; //获取用户角色;
        mHeaderCenter.setText("问答详情");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        mLayoutManager = new LinearLayoutManager(this);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        // Sets the colors the refresh spinner cycles through.
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        mAdapter = getAdapter();
        mRcMentalTest.setAdapter(mAdapter);
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        // When the list is scrolled to its end, the listener asks for the next page as a
        // non-refresh load, so the response is appended instead of replacing the list; for
        // example, with pages 1 and 2 shown, pageNo becomes 3 and page "3" is requested unless the
        // adapter reports the load as finished.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getQuestionAndAnswers(pageNo + "", false);
                }
            }
        });
        // Runs at the end of initView but still before onCreate calls onRefresh, so the first
        // request already carries questionId.
        getIntentData();
    }

    private void getIntentData() {
        questionId = getIntent().getStringExtra("wenDetailsId");
    }

    /**
     * 获取问答详情
     */
    private void getQuestionAndAnswers(String currentPage, final boolean isRefresh) {
        OkGo.post(AllUrl.WENDA_DETAILS)//
                .tag(this)//
                .params("pageNo", currentPage)//
                .params("questionId", questionId)//问答详情Id
                .params("userRole", role)//用户角色;
                .params("userBaseId", userId)//用户Id
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is ignored: no views change and pageNo stays as it is.
                        if (s != null) {
                            try {
                                JSONObject json = new JSONObject(s);
                                // The server sends code as a string; it is parsed to an int and
                                // only 2000 counts as success.
                                int code = Integer.parseInt(json.getString("code"));
                                if (code == 2000) { //成功
                                    // The question header is under data.question; the answers
                                    // under data.answerList are turned back into a JSON string so
                                    // JsonUtils can map them to beans.
                                    JSONObject jsonObject = json.getJSONObject("data").getJSONObject("question");
                                    String answers = json.getJSONObject("data").getJSONArray("answerList").toString();
                                    lookMore = jsonObject.getString("content").toString();
                                    strtype = jsonObject.getString("roleName").toString();
                                    String sex = jsonObject.getString("sex").toString();
                                    // These three values are kept in fields because the click
                                    // handlers read them later: canAnswer and askTo decide who may
                                    // answer, and lookMore decides between the text dialog and
                                    // audio playback.
                                    canAnswer = jsonObject.getBoolean("canAnswer"); //提问的时候是指定回答,还是所有人回答;
                                    askTo = jsonObject.getString("askTo");
                                    // An empty content leaves the bubble untouched. The literal
                                    // "null", which getString returns for a JSON null, takes the
                                    // voice branch. Any other text is shown as a text question.
                                    if (!StringUtils.isEmpty(lookMore)) {
                                        if (!"null".equals(lookMore)) {
                                            mTvContent.setText(lookMore);
                                            mIvAudioImg.setVisibility(View.GONE);
                                            // Bubble style follows the asker's role. Student
                                            // bubbles are split by sex: only "男" gets the boy
                                            // background, and any other value, empty included,
                                            // gets the girl one. Parent bubbles use white text
                                            // (0xFFFFFFFF); the others use 0xFF442509. A role
                                            // outside the four leaves the previous styling.
                                            if ("teacher".equals(strtype)) {
                                                mTvContent.setTextColor(0xFF442509);
                                                mTvDate.setTextColor(0xFF442509);
                                                mRlLayout.setBackgroundResource(R.drawable.icon_teacher_right);
                                            } else if ("student".equals(strtype)) {
                                                if ("男".equals(sex)) {
                                                    mTvContent.setTextColor(0xFF442509);
                                                    mTvDate.setTextColor(0xFF442509);
                                                    mRlLayout.setBackgroundResource(R.drawable.icon_boy_right);
                                                } else {
                                                    mTvContent.setTextColor(0xFF442509);
                                                    mTvDate.setTextColor(0xFF442509);
                                                    mRlLayout.setBackgroundResource(R.drawable.icon_girl_right);
                                                }
                                            } else if ("parent".equals(strtype)) {
                                                mTvContent.setTextColor(0xFFFFFFFF);
                                                mTvDate.setTextColor(0xFFFFFFFF);
                                                mRlLayout.setBackgroundResource(R.drawable.icon_parent_right);
                                            } else if ("counselor".equals(strtype)) {
                                                mTvContent.setTextColor(0xFF442509);
                                                mTvDate.setTextColor(0xFF442509);
                                                mRlLayout.setBackgroundResource(R.drawable.icon_cousult_right);
                                            }
                                        } else {
                                            // Voice question: voiceSrc is kept in audio_path for
                                            // the rl_layout click, the audio icon is shown, and
                                            // the content view shows voiceLength instead of text.
                                            audio_path = jsonObject.getString("voiceSrc").toString();
                                            mIvAudioImg.setVisibility(View.VISIBLE);
                                            mTvContent.setText(jsonObject.getString("voiceLength").toString());
                                            if ("teacher".equals(strtype)) {
                                                mTvContent.setTextColor(0xFF442509);
                                                mTvDate.setTextColor(0xFF442509);
                                                mIvAudioImg.setImageResource(R.mipmap.icon_all_black_audio);
                                                mRlLayout.setBackgroundResource(R.drawable.icon_teacher_right);
                                            } else if ("student".equals(strtype)) {
                                                if ("男".equals(sex)) {
                                                    mTvContent.setTextColor(0xFF442509);
                                                    mTvDate.setTextColor(0xFF442509);
                                                    mIvAudioImg.setImageResource(R.mipmap.icon_all_black_audio);
                                                    mRlLayout.setBackgroundResource(R.drawable.icon_boy_right);
                                                } else {
                                                    mTvContent.setTextColor(0xFF442509);
                                                    mTvDate.setTextColor(0xFF442509);
                                                    mIvAudioImg.setImageResource(R.mipmap.icon_all_black_audio);
                                                    mRlLayout.setBackgroundResource(R.drawable.icon_girl_right);
                                                }
                                            } else if ("parent".equals(strtype)) {
                                                // Parent bubbles get the white audio icon to match
                                                // their white text; every other role gets the black
                                                // icon.
                                                mTvContent.setTextColor(0xFFFFFFFF);
                                                mTvDate.setTextColor(0xFFFFFFFF);
                                                mIvAudioImg.setImageResource(R.mipmap.icon_all_write_audio);
                                                mRlLayout.setBackgroundResource(R.drawable.icon_parent_right);
                                            } else if ("counselor".equals(strtype)) {
                                                mTvContent.setTextColor(0xFF442509);
                                                mTvDate.setTextColor(0xFF442509);
                                                mIvAudioImg.setImageResource(R.mipmap.icon_all_black_audio);
                                                mRlLayout.setBackgroundResource(R.drawable.icon_cousult_right);
                                            }
                                        }
                                    }

                                    //头像:男性:studentFour,studentFive,studentSix,teacherM
                                    //头像:女性:studentOne,studentTwo,studentThree,teacherF
                                    //头像:家长:parentF,parentM
                                    //头像:心理咨询师:counselorF,counselorM
                                    String headImg = jsonObject.getString("headImg").toString();
                                    if (!StringUtils.isEmpty(headImg)) {
                                        if ("teacherM".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_teacher_man);
                                        } else if ("teacherF".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                                        } else if ("parentF".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                                        } else if ("parentM".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                                        } else if ("counselorF".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                                        } else if ("counselorM".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_consultant_man);
                                        } else if ("studentOne".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                                        } else if ("studentTwo".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                                        } else if ("studentThree".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                                        } else if ("studentFour".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                                        } else if ("studentFive".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                                        } else if ("studentSix".equals(headImg)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                                        }
                                    } else {
                                        if ("student".equals(role)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_defult_student);
                                        } else if ("parent".equals(role)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_defult_parent);
                                        } else if ("teacher".equals(role)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                                        } else if ("counselor".equals(role)) {
                                            mCiAvatar.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                                        }
                                    }

                                    // The nickname is shown only when it is non-empty and not the
                                    // string "null"; otherwise the layout's current text stays.
                                    if (!StringUtils.isEmpty(jsonObject.getString("nickName").toString()) &&
                                            !("null").equals(jsonObject.getString("nickName").toString())) {
                                        mTvName.setText(jsonObject.getString("nickName").toString());
                                    }
                                    // askTime is formatted for display by MyTools.getDateForStr.
                                    mTvDate.setText(MyTools.getDateForStr(jsonObject.getString("askTime").toString()));
                                    // Shows the question's "answers" number in mTvRead, turned
                                    // into a string by adding "".
                                    mTvRead.setText(jsonObject.getInt("answers") + "");
                                    // The addressee name follows the same rule as the nickname:
                                    // skipped when empty or "null".
                                    if (!StringUtils.isEmpty(jsonObject.getString("askToName").toString()) &&
                                            !("null").equals(jsonObject.getString("askToName").toString())) {
                                        mTvAskToname.setText(jsonObject.getString("askToName").toString());
                                    }

                                    List<WenDaDeatilsBean> wendaBeen = JsonUtils.getListFromJSON(WenDaDeatilsBean.class, answers);
                                    // On a refresh, a non-empty page shows the list, stops the
                                    // spinner and replaces the adapter data, while an empty page
                                    // hides the list and shows the no-data layout. On a load-more,
                                    // the page is handed to the adapter's loadMore to append, even
                                    // when it is empty.
                                    if (isRefresh) {
                                        if (wendaBeen.size() != 0) {
                                            mMentalTestSwipeRefresh.setVisibility(View.VISIBLE);
                                            mRlNoWendaData.setVisibility(View.GONE);
                                            mMentalTestSwipeRefresh.setRefreshing(false);
                                            mAdapter.refresh(wendaBeen);
                                        } else {
                                            mMentalTestSwipeRefresh.setVisibility(View.GONE);
                                            mRlNoWendaData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mAdapter.loadMore(wendaBeen);
                                    }
                                } else {
                                    // Only load-more requests roll pageNo back, so the next scroll
                                    // asks for the same page again: for example, page 3 fails,
                                    // pageNo goes back to 2, and the next scroll raises it to 3
                                    // again. A refresh keeps pageNo at 1.
                                    if (!isRefresh) {
                                        pageNo--;
                                    }
                                    // Shows the server's own message text for a non-2000 code.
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
                        // A network or HTTP error stops the refresh spinner and rolls back a
                        // load-more page, as in the failure branch above.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            pageNo--;
                        }
                    }
                });
    }

    /**
     * Builds the answer-list adapter over an initially empty list. getmLayoutId and convert must
     * agree on the layout, because convert looks views up by ids that exist only in the chosen
     * layout.
     */
    private RcyCommonAdapter<WenDaDeatilsBean> getAdapter() {
        return new RcyCommonAdapter<WenDaDeatilsBean>(mContext, new ArrayList<WenDaDeatilsBean>(), true, mRcMentalTest) {

            @Override
            public void convert(RcyViewHolder holder, final WenDaDeatilsBean bill) {
                // The position comes from indexOf, so the branch follows the first entry in mDatas
                // that equals bill.
                int itemPosition = mDatas.indexOf(bill);
                if (mDatas.get(itemPosition).isDoing()) {
                    //右边布局
                    CircleImageView mCirclayRightAvatar = (CircleImageView) holder.getView(R.id.ci_right_avatar);
                    TextView mTvName = (TextView) holder.getView(R.id.ci_right_name);
                    TextView mTvContent = (TextView) holder.getView(R.id.ci_right_content);
                    TextView mTvDate = (TextView) holder.getView(R.id.ci_right_date);
                    RelativeLayout mRlLayout = (RelativeLayout) holder.getView(R.id.rl_right_layout); //底色布局;

                    //头像:男性:studentFour,studentFive,studentSix,teacherM
                    //头像:女性:studentOne,studentTwo,studentThree,teacherF
                    //头像:家长:parentF,parentM
                    //头像:心理咨询师:counselorF,counselorM
                    String headImg = bill.getHeadImg();
                    // Same headImg-to-avatar table as the question header, including the fallback
                    // to the viewing user's role when headImg is empty.
                    if (!StringUtils.isEmpty(headImg)) {
                        if ("teacherM".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_teacher_man);
                        } else if ("teacherF".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                        } else if ("parentF".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                        } else if ("parentM".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                        } else if ("counselorF".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                        } else if ("counselorM".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_consultant_man);
                        } else if ("studentOne".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                        } else if ("studentTwo".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                        } else if ("studentThree".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                        } else if ("studentFour".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                        } else if ("studentFive".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                        } else if ("studentSix".equals(headImg)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                        }
                    } else {
                        if ("student".equals(role)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_defult_student);
                        } else if ("parent".equals(role)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_defult_parent);
                        } else if ("teacher".equals(role)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                        } else if ("counselor".equals(role)) {
                            mCirclayRightAvatar.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                        }
                    }

                    mTvName.setText(bill.getNickName());
                    mTvDate.setText(MyTools.getDateForStr(bill.getAnswerDate()));
                    String roleName = bill.getRoleName(); //回复人角色
                    String sex = bill.getSex(); //男/女
                    if ("teacher".equals(roleName)) { //老师
                        // The text must be set before changeTextColor, which reads it back.
                        // setTextColor then sets the base color of the whole text, while the span
                        // keeps the prefix in the role color. For example, a teacher row shows
                        // "回复" plus the name and colon in 0xFFFE3664, and the rest in 0xFF442509.
                        mTvContent.setText("回复" + bill.getDotoName() + ":" + bill.getContent());
                        changeTextColor(mTvContent, "teacher");
                        mTvContent.setTextColor(0xFF442509);
                        mTvDate.setTextColor(0xFF442509);
                        mRlLayout.setBackgroundResource(R.drawable.icon_teacher_right);
                    } else if ("student".equals(roleName)) { //学生
                        mTvContent.setText("回复" + bill.getDotoName() + ":" + bill.getContent());
                        changeTextColor(mTvContent, "student");
                        // As in the header, only "男" selects the boy bubble; any other sex value
                        // gets the girl bubble.
                        if ("男".equals(sex)) {
                            mTvContent.setTextColor(0xFF442509);
                            mTvDate.setTextColor(0xFF442509);
                            mRlLayout.setBackgroundResource(R.drawable.icon_boy_right);
                        } else {
                            mTvContent.setTextColor(0xFF442509);
                            mTvDate.setTextColor(0xFF442509);
                            mRlLayout.setBackgroundResource(R.drawable.icon_girl_right);
                        }
                    } else if ("parent".equals(roleName)) { //家长
                        mTvContent.setText("回复" + bill.getDotoName() + ":" + bill.getContent());
                        changeTextColor(mTvContent, "parent");
                        mTvContent.setTextColor(0xFFFFFFFF);
                        mTvDate.setTextColor(0xFFFFFFFF);
                        mRlLayout.setBackgroundResource(R.drawable.icon_parent_right);
                    } else if ("counselor".equals(roleName)) { //心理咨询
                        mTvContent.setText("回复" + bill.getDotoName() + ":" + bill.getContent());
                        changeTextColor(mTvContent, "counselor");
                        mTvContent.setTextColor(0xFF442509);
                        mTvDate.setTextColor(0xFF442509);
                        mRlLayout.setBackgroundResource(R.drawable.icon_cousult_right);
                    }

                } else {
                    //左边布局
                    CircleImageView avatar = (CircleImageView) holder.getView(R.id.ci_left_avatar);
                    TextView mTvName = (TextView) holder.getView(R.id.tv_left_name);
                    TextView mTvContent = (TextView) holder.getView(R.id.tv_left_content);
                    TextView mTvDate = (TextView) holder.getView(R.id.tv_left_date);
                    TextView mTvLeftZan = (TextView) holder.getView(R.id.tv_left_zan); //点赞数字;
                    LinearLayout mLlZanLayout = (LinearLayout) holder.getView(R.id.ll_zan_layout); //点赞
                    final ImageView mIvZanImg = (ImageView) holder.getView(R.id.iv_zan_img); //是否点赞
                    final RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl_left_layout);

                    //头像:男性:studentFour,studentFive,studentSix,teacherM
                    //头像:女性:studentOne,studentTwo,studentThree,teacherF
                    //头像:家长:parentF,parentM
                    //头像:心理咨询师:counselorF,counselorM
                    String headImg = bill.getHeadImg();
                    if (!StringUtils.isEmpty(headImg)) {
                        if ("teacherM".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_teacher_man);
                        } else if ("teacherF".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                        } else if ("parentF".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                        } else if ("parentM".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                        } else if ("counselorF".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                        } else if ("counselorM".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_consultant_man);
                        } else if ("studentOne".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                        } else if ("studentTwo".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                        } else if ("studentThree".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                        } else if ("studentFour".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                        } else if ("studentFive".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                        } else if ("studentSix".equals(headImg)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                        }
                    } else {
                        if ("student".equals(role)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_defult_student);
                        } else if ("parent".equals(role)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_defult_parent);
                        } else if ("teacher".equals(role)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                        } else if ("counselor".equals(role)) {
                            avatar.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                        }
                    }
                    mTvName.setText(bill.getNickName());
                    mTvContent.setText(bill.getContent());
                    mTvDate.setText(MyTools.getDateForStr(bill.getAnswerDate()));
                    // The like count is turned into text by adding ""; passing a bare int to
                    // setText would be read as a resource id.
                    mTvLeftZan.setText(bill.getPraises() + "");
                    // isPraise 0 means the current user has not liked this answer; any other value
                    // shows the liked icon.
                    if (bill.getIsPraise() == 0) { //未点赞
                        mIvZanImg.setImageResource(R.mipmap.icon_wenda_details_zan_nochick);
                    } else { //已点赞
                        mIvZanImg.setImageResource(R.mipmap.icon_wenda_details_zan_chick);
                    }

                    String roleName = bill.getRoleName(); //回复人角色
                    String sex = bill.getSex(); //男/女
                    // Background and text colors follow the answerer's role and sex by the same
                    // rules as the right layout, but with the left-side drawables.
                    if ("teacher".equals(roleName)) { //老师
                        mTvContent.setTextColor(0xFF442509);
                        mTvDate.setTextColor(0xFF442509);
                        rl.setBackgroundResource(R.drawable.icon_teacher_left);
                    } else if ("student".equals(roleName)) { //学生
                        if ("男".equals(sex)) {
                            mTvContent.setTextColor(0xFF442509);
                            mTvDate.setTextColor(0xFF442509);
                            rl.setBackgroundResource(R.drawable.icon_boy_left);
                        } else {
                            mTvContent.setTextColor(0xFF442509);
                            mTvDate.setTextColor(0xFF442509);
                            rl.setBackgroundResource(R.drawable.icon_girl_left);
                        }
                    } else if ("parent".equals(roleName)) { //家长
                        mTvContent.setTextColor(0xFFFFFFFF);
                        mTvDate.setTextColor(0xFFFFFFFF);
                        rl.setBackgroundResource(R.drawable.icon_parent_left);
                    } else if ("counselor".equals(roleName)) { //心理咨询
                        mTvContent.setTextColor(0xFF442509);
                        mTvDate.setTextColor(0xFF442509);
                        rl.setBackgroundResource(R.drawable.icon_cousult_left);
                    }

                    // Tapping the like area sends a like for this answer when the user is logged
                    // in; otherwise it opens the login screen. A successful like reloads page 1 to
                    // show the new count.
                    mLlZanLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //点赞;
                            if (!"".equals(userId) && !"0".equals(userId)) {
                                addLove(bill.getId());
                            } else {
                                mIntent.setClass(mContext, ActivityLogin.class);
                                startActivity(mIntent);
                            }
                        }
                    });
                }
            }

            @Override
            public int getmLayoutId(int position) {
                // Must give the same answer as the isDoing test in convert, because convert looks
                // up view ids that exist only in the matching layout.
                if (mDatas.get(position).isDoing()) {
                    return R.layout.item_wenda_details_right;
                } else {
                    return R.layout.item_wenda_details_left;
                }
            }

            @Override
            public void onItemClickListener(int position) {
                doing = true; //回复问答下面评论;
                doingId = mDatas.get(position).getId(); //是回复问答下评论显示后台返回的"id"值;
                // The tapped answer's nickname goes into the hint, and tag "2" makes OK post
                // without the canAnswer check.
                payPopwindow(mDatas.get(position).getNickName(), "2");
            }
        };
    }

    //修改某句话某个字符的颜色;
    private void changeTextColor(TextView mTvContent, String roleName) {
        String content = mTvContent.getText().toString().trim();
        SpannableStringBuilder textColor = new SpannableStringBuilder(content);
        String[] name = content.split(":");
        // A role outside the four keeps 0, which as an ARGB value is fully transparent.
        int color = 0;
        if ("student".equals(roleName)) {
            color = 0xFF0096FF;
        } else if ("parent".equals(roleName)) {
            color = 0xFFFDF187;
        } else if ("teacher".equals(roleName)) {
            color = 0xFFFE3664;
        } else if ("counselor".equals(roleName)) {
            color = 0xFF10975B;
        }
        textColor.setSpan(new ForegroundColorSpan(color), 0, name[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(textColor);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getQuestionAndAnswers(pageNo + "", true);
    }

    /**
     * 问答回复
     */
    private void payPopwindow(final String askTo, final String tag) {
        // A new content view is inflated on every call, so the listeners below always bind to the
        // EditText that is actually shown.
        View view = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A non-null background is set together with setOutsideTouchable so that touches
            // outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置动画效果
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        ImageView mIvCommintCencal = (ImageView) (view.findViewById(R.id.iv_commint_cencal));
        ImageView mIvCommintOk = (ImageView) (view.findViewById(R.id.iv_commint_ok));
        final EditText mEtCommintContent = (EditText) view.findViewById(R.id.et_commint_content);
        RelativeLayout mRlCencalLayout = (RelativeLayout) view.findViewById(R.id.rl_all_cancel_layout); //点击空白关闭弹窗
        mEtCommintContent.setHint("回复" + askTo);

        //点击空白关闭弹窗;
        mRlCencalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        mIvCommintOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs a login; otherwise the login screen opens and the popup stays up.
                if (!"".equals(userId) && !"0".equals(userId)) {
                    String content = mEtCommintContent.getText().toString().trim();
                    // Empty or all-space input is rejected with a toast, and the popup stays open.
                    if (StringUtils.isEmpty(content)) {
                        Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // tag "1" posts only when the question is open to everyone. Any other tag
                    // posts directly, since answering an existing answer is not limited by
                    // canAnswer.
                    if ("1".equals(tag)) {
                        if (canAnswer) {//提问的时候为全部回答人
                            addCommint(content);
                        } else { //提问的时候为指定回答人
                            if ("counselor".equals(askTo)) {
                                Toast.makeText(mContext, "该问题只能咨询师回答", Toast.LENGTH_SHORT).show();
                            } else if ("student".equals(askTo)) {
                                Toast.makeText(mContext, "该问题只能学生回答", Toast.LENGTH_SHORT).show();
                            } else if ("teacher".equals(askTo)) {
                                Toast.makeText(mContext, "该问题只能老师回答", Toast.LENGTH_SHORT).show();
                            } else if ("parent".equals(askTo)) {
                                Toast.makeText(mContext, "该问题只能家长回答", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        addCommint(content);
                    }
                } else {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                }
            }
        });
        popupWindow.setContentView(view);
        // 居中显示
        popupWindow.showAtLocation((View) findViewById(R.id.ll_wenda_details_layout), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * 添加回复
     */
    private void addCommint(String content) {
        OkGo.post(AllUrl.ADD_COMMINT)//
                .tag(this)//
                .params("userBaseId", userId)//用户Id
                .params("questionId", questionId)//提问Id
                .params("content", content)//回复内容
                .params("doing", doing)//是否回复问答下面评论
                .params("doingId", doingId)//不是回复问答下面评论则传""
                .params("type", "1")//类型
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                // On success the popup closes and page 1 reloads, so the new entry
                                // appears. On a failure code the popup stays open with the typed
                                // text and the server's message is shown.
                                if (code == 2000) { //成功
                                    popupWindow.dismiss();
                                    onRefresh();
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
                        // Network errors only reach the base handler; the popup stays open.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 像某条回复点赞
     *
     * @param answerId 回复Id
     */
    private void addLove(String answerId) {
        OkGo.post(AllUrl.ADD_LOVE)//
                .tag(this)//
                .params("userId", userId)//
                .params("answerId", answerId)//answerId
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) { //成功
                                    onRefresh();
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
     * 查看详情
     */
    private void lookMore() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        dialogBuilder.setTitle("提问详情");
        dialogBuilder.setMessage(lookMore);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player so a voice question does not keep playing after the screen is closed.
        mPlay.stop();
    }

    /**
     * Opens the report popup. The window is created once and reused as in payPopwindow, and each
     * of the four rows posts its own fixed reason.
     */
    private void reportPopwindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_all_report, null);
        if (reportWindow == null) {
            reportWindow = new PopupWindow(this);
            reportWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            reportWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            reportWindow.setFocusable(true);
            reportWindow.setOutsideTouchable(true);
            reportWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置动画效果
            reportWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        LinearLayout mLlOne = (LinearLayout) (view.findViewById(R.id.ll_one));
        LinearLayout mLlTwo = (LinearLayout) (view.findViewById(R.id.ll_two));
        LinearLayout mLlThree = (LinearLayout) (view.findViewById(R.id.ll_three));
        LinearLayout mLlFour = (LinearLayout) (view.findViewById(R.id.ll_four));
        mLlOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row stores its reason in reportText and passes it to the request right
                // away.
                reportText = "内容完全没有料哎";
                reportText(reportText);
            }
        });
        mLlTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "广告,我是拒绝的";
                reportText(reportText);
            }
        });
        mLlThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "内容太污了,辣眼睛";
                reportText(reportText);
            }
        });
        mLlFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "太暴力,看不下去";
                reportText(reportText);
            }
        });
        TextView mTvCancel = (TextView) view.findViewById(R.id.tv_report_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; nothing is sent.
                reportWindow.dismiss();
            }
        });
        reportWindow.setContentView(view);
        // 居中显示
        reportWindow.showAtLocation((View) findViewById(R.id.ll_wenda_details_layout), Gravity.CENTER, 0, 0);
        reportWindow.update();
    }

    /**
     * Holds the last reason chosen in the report popup.
     */
    private String reportText = "";

    /**
     * 问答举报
     */
    private void reportText(String text) {
        //text为举报的内容
        OkGo.post(AllUrl.REPORT_TEXT)//
                .tag(this)//
                .params("type", "1")//类型
                .params("sourceId", questionId)//问答Id
                .params("reason", text)//举报原因
                .params("createId", userId)//举报人Id
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) { //成功
                                    reportWindow.dismiss();
                                    Toast.makeText(mContext, "感谢您的举报,我们会尽快核实处理", Toast.LENGTH_SHORT).show();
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
     * Handles the five header and question-area clicks bound by ButterKnife in onCreate.
     */
    @OnClick({R.id.tv_wenda_huifu, R.id.rl_layout, R.id.header_left, R.id.iv_details_report, R.id.iv_header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.iv_details_report:
                // Reporting needs a login, but unlike the other handlers it only shows a toast
                // instead of opening the login screen.
                if (!"".equals(userId) && !"0".equals(userId)) {
                    reportPopwindow();
                } else {
                    Toast.makeText(mContext, "您还未登录,请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_header_right:
                // The shared link is the share base address followed by questionId, and the same
                // link is used for the generic and QQ URLs.
                String shareUrl = AllUrl.SHARE_WENDA + questionId;
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                // text是分享文本
                oks.setText("");
                // title标题
                oks.setTitle("问答详情");
                oks.setUrl(shareUrl); //分享微信、QQ点进去的URL
                oks.setTitleUrl(shareUrl); //QQ的URL
                oks.setImageUrl("http://static.example/wechat/card/share.PNG");
                final String finalShareUrl = shareUrl;
                // Changes the shared content for two platforms: WeChat Moments gets the title
                // again, and Sina Weibo gets the link as its text, since the common text is empty.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle("问答详情");
                        }

                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(finalShareUrl);
                        }
                    }
                });
                // 启动分享GUI
                oks.show(mContext);
                break;
            case R.id.rl_layout:
                // Turns the "null" marker of a voice question into "", so the test below sees an
                // empty string for voice questions and shows the dialog only for text questions.
                if ("null".equals(lookMore)) {
                    lookMore = "";
                }
                if (!StringUtils.isEmpty(lookMore)) {
                    lookMore();
                } else {
                    // Acts as a toggle: pausing when audio is playing, otherwise loading
                    // audio_path and starting playback.
                    if (mPlay.mediaPlayer.isPlaying()) {
                        mPlay.pause();
                    } else {
                        mPlay.playUrl(audio_path);
                        mPlay.play();
                    }
                    // isWrite follows the asker's role so the animation uses the same white icon
                    // variant that the parent bubble got in the detail response.
                    if ("parent".equals(strtype)) {
                        isWrite = true;
                    } else {
                        isWrite = false;
                    }
                    // Animates the audio icon while the shared media player plays.
                    AudioAnimationUtils.audioAnimation(mIvAudioImg, isWrite, mPlay.mediaPlayer);
                }
                break;
            case R.id.tv_wenda_huifu:
                // If anyone may answer, clears doing and doingId so the answer goes to the
                // question itself, then opens the popup with tag "1". Otherwise a toast names the
                // only role allowed to answer; an askTo outside the four roles gives no feedback.
                if (canAnswer) { //提问的时候为全部回答人
                    //回复问题本身,不是回复下面的评论;
                    doing = false;
                    doingId = "";
                    payPopwindow("", "1");
                } else { //提问的时候为指定回答人
                    if ("counselor".equals(askTo)) {
                        Toast.makeText(mContext, "该问题只能咨询师回答", Toast.LENGTH_SHORT).show();
                    } else if ("student".equals(askTo)) {
                        Toast.makeText(mContext, "该问题只能学生回答", Toast.LENGTH_SHORT).show();
                    } else if ("teacher".equals(askTo)) {
                        Toast.makeText(mContext, "该问题只能老师回答", Toast.LENGTH_SHORT).show();
                    } else if ("parent".equals(askTo)) {
                        Toast.makeText(mContext, "该问题只能家长回答", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Shows one question with its paged answers, and lets the user reply, praise an answer, report the
 * question, play a voice question and share a link. onCreate binds the views, reads the question
 * id from the launching Intent and requests page 1. Each response rewrites the question header and
 * then either replaces (refresh) or appends (scroll) the answer rows in the RecyclerView adapter.
 * The network callbacks store questionId-related state in fields (canAnswer, askTo, lookMore,
 * audio_path, strtype) that the click handlers read later, so a handler acts on whatever the
 * latest successful load stored. Replies, praises and reports are POST requests, and a successful
 * reply or praise reloads the list from page 1.
 */
package com.obretor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import butterknife.BindView;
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
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own pull-to-refresh listener: the SwipeRefreshLayout calls onRefresh, and
 * onCreate calls the same method directly for the first load.
 */
public class ActivityDetailsWenDa extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.iv_details_report)
    ImageView mIvDetailsReport;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rl_no_wenda_data)
    RelativeLayout mRlNoWendaData;
    /**
     * The seek bar and the text view below are handed to the audio player in initView; the same
     * text view is passed as both the second and the third argument.
     */
    @BindView(R.id.seekbar_gone)
    SeekBar mSeekbarGone;
    @BindView(R.id.tv_gone)
    TextView mTvGone;
    @BindView(R.id.ci_avatar)
    CircleImageView mCiAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_read)
    TextView mTvRead;
    @BindView(R.id.tv_askToname)
    TextView mTvAskToname;
    /**
     * Question bubble: its background is chosen per asker role on each load, and tapping it either
     * opens the full text in a dialog or toggles voice playback.
     */
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.iv_audio_img)
    ImageView mIvAudioImg;
    /**
     * Holds the question text, or for a voice question the voiceLength value from the response.
     */
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Header reply button; it opens the reply box aimed at the question itself rather than at an
     * answer.
     */
    @BindView(R.id.tv_wenda_huifu)
    TextView mTvWendaHuifu;
    private Context mContext;
    /**
     * Last requested answer page, starting at 1. onRefresh resets it to 1, loadMore increments it,
     * and a failed load-more decrements it so the next scroll asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Set from the "wenDetailsId" extra in getIntentData and sent with every load, reply and
     * report, and appended to the share URL.
     */
    private String questionId = "";
    private RcyCommonAdapter<WenDaDeatilsBean> mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Plays the voice question from audio_path; it is stopped in onDestroy.
     */
    private AudioGushihuiPlay mPlay;
    /**
     * Each window is created on first use and then reused. A fresh content view is inflated and
     * set on every show, so its listeners capture the arguments of the current call.
     */
    PopupWindow popupWindow, reportWindow;
    /**
     * An empty value or "0" is treated as not logged in by the reply, praise and report handlers.
     * Reread in onResume.
     */
    private String userId = "";//当前保存的用户
    private Intent mIntent;
    private String role = "";//当前保存的角色
    /**
     * Sent to the server as "doing" with every reply. It is set to true when a list row is tapped
     * and to false when the header reply button opens the box, and it is read at send time.
     */
    private boolean doing = false;//true恢复谁,false是对问题解决
    /**
     * Id of the answer being replied to. A row tap sets it from that row; the header reply button
     * clears it to empty. addCommint sends it with the reply.
     */
    private String doingId = "";
    /**
     * Holds the question's content string from the last load. The literal text "null" marks a
     * voice question, and onViewClicked turns it into empty before deciding between the dialog and
     * playback.
     */
    private String lookMore = "";//语音或文字问题
    /**
     * Voice question URL, filled only when the content is "null"; played when the bubble is
     * tapped.
     */
    private String audio_path = "";
    /**
     * Role name of the asker from the last load. It picks the bubble colors and decides isWrite
     * for the audio animation.
     */
    private String strtype = "";
    /**
     * Recomputed on every bubble tap of a voice question: true only when the asker role is
     * "parent".
     */
    boolean isWrite;
    /**
     * Role that the question is restricted to. It is only used to pick which refusal toast to show
     * when canAnswer is false.
     */
    private String askTo = "";//问题回复对象

    /**
     * Order matters here: initView reads the stored user and the question id before onRefresh,
     * because the first request sends all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_wenda);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        onRefresh();
    }

    /**
     * Rereads the user id and role, so that logging in through ActivityLogin and coming back here
     * takes effect for later replies, praises and reports without recreating the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");//用户id
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");//用户角色
    }

    /**
     * Builds the player, the header, the list and its scroll listener, then reads the Intent. The
     * adapter must exist before the scroll listener is attached, since the listener is constructed
     * with it.
     */
    private void initView() {
        mIntent = new Intent();
        mPlay = new AudioGushihuiPlay(mSeekbarGone, mTvGone, mTvGone);
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");//用户id
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");//用户角色
        mHeaderCenter.setText("问答详情");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_hui);
        mLayoutManager = new LinearLayoutManager(this);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        mAdapter = getAdapter();
        mRcMentalTest.setAdapter(mAdapter);
        //设置刷新监听
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        //设置加载更多监听
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            // Called by the scroll listener when the list nears its end. Example: with pageNo at 3
            // it becomes 4 and page "4" is requested; if that request fails, the callback puts
            // pageNo back to 3.
            @Override
            public void loadMore() {
                pageNo++;
                // pageNo has already been incremented at this point; no request is sent once the
                // adapter reports that loading has finished.
                if (!mAdapter.isLoadFinish()) {
                    getQuestionAndAnswers(pageNo + "", false);
                }
            }
        });
        getIntentData();
    }

    /**
     * getStringExtra returns null when the extra is absent, which replaces the empty default of
     * questionId.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        questionId = intent.getStringExtra("wenDetailsId");//问答id
    }

    /**
     * Posts the page number, questionId, the viewer's role and user id. isRefresh true replaces
     * the adapter's rows, false appends them. Every successful response also rewrites the question
     * header, so a load-more refreshes the header too.
     */
    private void getQuestionAndAnswers(String pageNo, final boolean isRefresh) {

        PostRequest request = OkGo.post(AllUrl.WENDA_DETAILS)
                .tag(this)
                .params("pageNo", pageNo)
                .params("questionId", questionId)
                .params("userRole", role)//当前角色
                .params("userBaseId", userId);//当前用户
        request.execute(new StringCallback() {
            // Parses the JSON body. A null body does nothing, and a JSONException is only printed.
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if (s != null) {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        // Only code 2000 counts as success. Any other code shows the server's
                        // message and, for a load-more, rolls pageNo back.
                        if (Integer.parseInt(code) == 2000) {
                            // The question object and the answer array both sit under "data"; the
                            // array is turned back into a string so JsonUtils can map it to beans.
                            JSONObject date = dataJson.getJSONObject("data").getJSONObject("question");
                            String str = dataJson.getJSONObject("data").getJSONArray("answerList").toString();
                            lookMore = date.getString("content").toString();
                            strtype = date.getString("roleName").toString();
                            String sex = date.getString("sex").toString();
                            // Stored for the two reply paths; until the first successful load it
                            // keeps its default of false.
                            canAnswer = date.getBoolean("canAnswer");
                            askTo = date.getString("askTo");
                            // An empty content string skips both branches and leaves the bubble
                            // unchanged. A non-empty value other than "null" is a text question;
                            // the text "null" means a voice question.
                            if (!StringUtils.isEmpty(lookMore)) {
                                if (!"null".equals(lookMore)) {//文字提问
                                    mTvContent.setText(lookMore);
                                    mIvAudioImg.setVisibility(View.GONE);
                                    // Bubble styling by asker role: parent gets its own text color
                                    // and background, students are split by sex, and a role
                                    // outside the four listed changes nothing.
                                    if ("teacher".equals(strtype)) {
                                        mTvContent.setTextColor(0xff442509);
                                        mTvDate.setTextColor(0xff442509);
                                        mRlLayout.setBackgroundResource(R.drawable.icon_teacher_right);
                                    } else if ("student".equals(strtype)) {
                                        if ("男".equals(sex)) {
                                            mTvContent.setTextColor(0xff442509);
                                            mTvDate.setTextColor(0xff442509);
                                            mRlLayout.setBackgroundResource(R.drawable.icon_boy_right);
                                        } else {
                                            mTvContent.setTextColor(0xff442509);
                                            mTvDate.setTextColor(0xff442509);
                                            mRlLayout.setBackgroundResource(R.drawable.icon_girl_right);
                                        }
                                    } else if ("parent".equals(strtype)) {
                                        mTvContent.setTextColor(0xffffffff);
                                        mTvDate.setTextColor(0xffffffff);
                                        mRlLayout.setBackgroundResource(R.drawable.icon_parent_right);
                                    } else if ("counselor".equals(strtype)) {
                                        mTvContent.setTextColor(0xff442509);
                                        mTvDate.setTextColor(0xff442509);
                                        mRlLayout.setBackgroundResource(R.drawable.icon_cousult_right);
                                    }
                                } else {
                                    // Voice question: store the URL for playback and show the
                                    // length in place of text. Parent bubbles use the
                                    // icon_all_write_audio icon, all other listed roles use
                                    // icon_all_black_audio.
                                    audio_path = date.getString("voiceSrc").toString();
                                    mIvAudioImg.setVisibility(View.VISIBLE);
                                    mTvContent.setText(date.getString("voiceLength").toString());
                                    if ("teacher".equals(strtype)) {
                                        mTvContent.setTextColor(0xff442509);
                                        mTvDate.setTextColor(0xff442509);
                                        mIvAudioImg.setImageResource(R.mipmap.icon_all_black_audio);
                                        mRlLayout.setBackgroundResource(R.drawable.icon_teacher_right);
                                    } else if ("student".equals(strtype)) {
                                        if ("男".equals(sex)) {
                                            mTvContent.setTextColor(0xff442509);
                                            mTvDate.setTextColor(0xff442509);
                                            mIvAudioImg.setImageResource(R.mipmap.icon_all_black_audio);
                                            mRlLayout.setBackgroundResource(R.drawable.icon_boy_right);
                                        } else {
                                            mTvContent.setTextColor(0xff442509);
                                            mTvDate.setTextColor(0xff442509);
                                            mIvAudioImg.setImageResource(R.mipmap.icon_all_black_audio);
                                            mRlLayout.setBackgroundResource(R.drawable.icon_girl_right);
                                        }
                                    } else if ("parent".equals(strtype)) {
                                        mTvContent.setTextColor(0xffffffff);
                                        mTvDate.setTextColor(0xffffffff);
                                        mIvAudioImg.setImageResource(R.mipmap.icon_all_write_audio);
                                        mRlLayout.setBackgroundResource(R.drawable.icon_parent_right);
                                    } else if ("counselor".equals(strtype)) {
                                        mTvContent.setTextColor(0xff442509);
                                        mTvDate.setTextColor(0xff442509);
                                        mIvAudioImg.setImageResource(R.mipmap.icon_all_black_audio);
                                        mRlLayout.setBackgroundResource(R.drawable.icon_cousult_right);
                                    }
                                }
                            }
                            // Maps the headImg key to a bundled avatar; a key not in the list sets
                            // no image. An empty key falls back to a default picked by the
                            // viewer's own stored role, not by the asker's role.
                            String avatar = date.getString("headImg").toString();
                            if (!StringUtils.isEmpty(avatar)) {
                                if ("teacherM".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_teacher_man);
                                } else if ("teacherF".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                                } else if ("parentF".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                                } else if ("parentM".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                                } else if ("counselorF".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                                } else if ("counselorM".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_consultant_man);
                                } else if ("studentOne".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                                } else if ("studentTwo".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                                } else if ("studentThree".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                                } else if ("studentFour".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                                } else if ("studentFive".equals(avatar)) {
                                    mCiAvatar.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                                } else if ("studentSix".equals(avatar)) {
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
                            // Name and target name are set only when present and not the text
                            // "null"; otherwise the view keeps its current text.
                            if (!StringUtils.isEmpty(date.getString("nickName").toString()) && !"null".equals(date.getString("nickName").toString())) {
                                mTvName.setText(date.getString("nickName").toString());
                            }
                            mTvDate.setText(MyTools.getDateForStr(date.getString("askTime").toString()));
                            // Shows the question's answer count.
                            mTvRead.setText(date.getInt("answers") + "");
                            if (!StringUtils.isEmpty(date.getString("askToName").toString()) && !"null".equals(date.getString("askToName").toString())) {
                                mTvAskToname.setText(date.getString("askToName").toString());
                            }

                            // Converts the answer array string into beans; each bean's isDoing
                            // later picks its row layout.
                            List<WenDaDeatilsBean> mAllBean = JsonUtils.getListFromJSON(WenDaDeatilsBean.class, str);

                            // On refresh, a non-empty page stops the spinner, shows the list and
                            // replaces all rows; an empty page hides the list and shows the
                            // no-data view instead.
                            if (isRefresh) {
                                if (mAllBean.size() != 0) {
                                    mMentalTestSwipeRefresh.setVisibility(View.VISIBLE);
                                    mRlNoWendaData.setVisibility(View.GONE);
                                    mMentalTestSwipeRefresh.setRefreshing(false);//显示或者隐藏刷新进度条
                                    mAdapter.refresh(mAllBean);
                                } else {
                                    mMentalTestSwipeRefresh.setVisibility(View.GONE);
                                    mRlNoWendaData.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // Load-more appends the page as it came, including an empty one,
                                // to the adapter.
                                mAdapter.loadMore(mAllBean);
                            }
                        } else {
                            // Undoes the increment made in loadMore so the same page is requested
                            // on the next scroll; a refresh leaves pageNo at 1.
                            if (!isRefresh) {
                                ActivityDetailsWenDa.this.pageNo--;
                            }
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure stops the refresh spinner and, for a load-more, rolls pageNo
                // back just as a non-2000 code does.
                mMentalTestSwipeRefresh.setRefreshing(false);//显示或者隐藏刷新进度条
                if (!isRefresh) {
                    ActivityDetailsWenDa.this.pageNo--;
                }
            }
        });
    }

    /**
     * Whether the server lets the current user answer this question, taken from the last load.
     */
    private boolean canAnswer;

    /**
     * Builds an adapter whose two row layouts are chosen per item by isDoing. True rows are
     * replies to another answer (right-hand bubble, text prefixed with the target's name); false
     * rows are direct answers (left-hand bubble with a praise button). Tapping any row opens the
     * reply box aimed at that answer.
     */
    private RcyCommonAdapter<WenDaDeatilsBean> getAdapter() {
        return new RcyCommonAdapter<WenDaDeatilsBean>(mContext, new ArrayList<WenDaDeatilsBean>(), true, mRcMentalTest) {
            // Binds one row. It must follow the same isDoing choice as getmLayoutId, because the
            // view ids it looks up exist only in the matching layout.
            @Override
            public void convert(RcyViewHolder holder, final WenDaDeatilsBean bill) {

                // The position is found with indexOf, i.e. the first element equal to bill, and
                // isDoing is read from that element.
                int position = mDatas.indexOf(bill);
                boolean isdoing = mDatas.get(position).isDoing();

                if (isdoing) {

                    CircleImageView ci_right_avatar = holder.getView(R.id.ci_right_avatar);
                    TextView ci_right_name = holder.getView(R.id.ci_right_name);
                    TextView ci_right_content = holder.getView(R.id.ci_right_content);
                    TextView ci_right_date = holder.getView(R.id.ci_right_date);
                    RelativeLayout rl_right_layout = holder.getView(R.id.rl_right_layout);


                    // Same avatar mapping as the question header, applied to the reply row.
                    String avatar = bill.getHeadImg();
                    if (!StringUtils.isEmpty(avatar)) {
                        if ("teacherM".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_teacher_man);
                        } else if ("teacherF".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                        } else if ("parentF".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                        } else if ("parentM".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                        } else if ("counselorF".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                        } else if ("counselorM".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_consultant_man);
                        } else if ("studentOne".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                        } else if ("studentTwo".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                        } else if ("studentThree".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                        } else if ("studentFour".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                        } else if ("studentFive".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                        } else if ("studentSix".equals(avatar)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                        }
                    } else {
                        // An empty headImg falls back to the viewer's stored role, as in the
                        // header.
                        if ("student".equals(role)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_defult_student);
                        } else if ("parent".equals(role)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_defult_parent);
                        } else if ("teacher".equals(role)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                        } else if ("counselor".equals(role)) {
                            ci_right_avatar.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                        }
                    }

                    // Name and date are set for every reply row before the role-specific content.
                    ci_right_name.setText(bill.getNickName());
                    ci_right_date.setText(MyTools.getDateForStr(bill.getAnswerDate()));
                    String str = bill.getRoleName();
                    String sex = bill.getSex();
                    if ("teacher".equals(str)) {
                        // Text is set before changeTextColor, because that method reads the view's
                        // current text to build its span.
                        ci_right_content.setText("回复" + bill.getDotoName() + ":" + bill.getContent());
                        changeTextColor(ci_right_content, "teacher");

                        // The base color set after the span does not override it: the span keeps
                        // coloring the prefix and the base color covers the rest.
                        ci_right_content.setTextColor(0xff442509);
                        ci_right_date.setTextColor(0xff442509);
                        rl_right_layout.setBackgroundResource(R.drawable.icon_teacher_right);
                    } else if ("student".equals(str)) {
                        ci_right_content.setText("回复" + bill.getDotoName() + ":" + bill.getContent());
                        changeTextColor(ci_right_content, "student");
                        if ("男".equals(sex)) {
                            ci_right_content.setTextColor(0xff442509);
                            ci_right_date.setTextColor(0xff442509);
                            rl_right_layout.setBackgroundResource(R.drawable.icon_boy_right);
                        } else {
                            ci_right_content.setTextColor(0xff442509);
                            ci_right_date.setTextColor(0xff442509);
                            rl_right_layout.setBackgroundResource(R.drawable.icon_girl_right);
                        }
                    } else if ("parent".equals(str)) {
                        ci_right_content.setText("回复" + bill.getDotoName() + ":" + bill.getContent());
                        changeTextColor(ci_right_content, "parent");

                        ci_right_content.setTextColor(0xffffffff);
                        ci_right_date.setTextColor(0xffffffff);
                        rl_right_layout.setBackgroundResource(R.drawable.icon_parent_right);
                    } else if ("counselor".equals(str)) {
                        ci_right_content.setText("回复" + bill.getDotoName() + ":" + bill.getContent());
                        changeTextColor(ci_right_content, "counselor");

                        ci_right_content.setTextColor(0xff442509);
                        ci_right_date.setTextColor(0xff442509);
                        rl_right_layout.setBackgroundResource(R.drawable.icon_cousult_right);
                    }
                } else {
                    // Direct answer row: adds the praise count and a praise button to the usual
                    // avatar, name, content and date.
                    CircleImageView ci_left_avatar = holder.getView(R.id.ci_left_avatar);
                    TextView tv_left_name = holder.getView(R.id.tv_left_name);
                    TextView tv_left_content = holder.getView(R.id.tv_left_content);
                    TextView tv_left_date = holder.getView(R.id.tv_left_date);
                    TextView tv_left_zan = holder.getView(R.id.tv_left_zan);
                    LinearLayout ll_zan_layout = holder.getView(R.id.ll_zan_layout);
                    ImageView iv_zan_img = holder.getView(R.id.iv_zan_img);
                    RelativeLayout rl_left_layout = holder.getView(R.id.rl_left_layout);

                    // Same avatar mapping and role fallback as the other row type.
                    String avatar = bill.getHeadImg();
                    if (!StringUtils.isEmpty(avatar)) {
                        if ("teacherM".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_teacher_man);
                        } else if ("teacherF".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                        } else if ("parentF".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                        } else if ("parentM".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                        } else if ("counselorF".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                        } else if ("counselorM".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_consultant_man);
                        } else if ("studentOne".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                        } else if ("studentTwo".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                        } else if ("studentThree".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                        } else if ("studentFour".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                        } else if ("studentFive".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                        } else if ("studentSix".equals(avatar)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                        }
                    } else {
                        if ("student".equals(role)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_defult_student);
                        } else if ("parent".equals(role)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_defult_parent);
                        } else if ("teacher".equals(role)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                        } else if ("counselor".equals(role)) {
                            ci_left_avatar.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                        }
                    }

                    tv_left_name.setText(bill.getNickName());
                    tv_left_content.setText(bill.getContent());
                    tv_left_date.setText(MyTools.getDateForStr(bill.getAnswerDate()));
                    // Praise count is shown as a plain number.
                    tv_left_zan.setText(bill.getPraises() + "");

                    // isPraise 0 shows the not-praised icon; any other value shows the praised
                    // icon.
                    int isshow = bill.getIsPraise();
                    if (isshow == 0) {
                        iv_zan_img.setImageResource(R.mipmap.icon_wenda_details_zan_nochick);
                    } else {
                        iv_zan_img.setImageResource(R.mipmap.icon_wenda_details_zan_chick);
                    }

                    String str = bill.getRoleName();
                    String sex = bill.getSex();
                    // Background and colors by the answerer's role, mirroring the right-hand row
                    // but with the left-hand drawables.
                    if ("teacher".equals(str)) {
                        tv_left_content.setTextColor(0xff442509);
                        tv_left_date.setTextColor(0xff442509);
                        rl_left_layout.setBackgroundResource(R.drawable.icon_teacher_left);
                    } else if ("student".equals(str)) {
                        if ("男".equals(sex)) {
                            tv_left_content.setTextColor(0xff442509);
                            tv_left_date.setTextColor(0xff442509);
                            rl_left_layout.setBackgroundResource(R.drawable.icon_boy_left);
                        } else {
                            tv_left_content.setTextColor(0xff442509);
                            tv_left_date.setTextColor(0xff442509);
                            rl_left_layout.setBackgroundResource(R.drawable.icon_girl_left);
                        }
                    } else if ("parent".equals(str)) {
                        tv_left_content.setTextColor(0xffffffff);
                        tv_left_date.setTextColor(0xffffffff);
                        rl_left_layout.setBackgroundResource(R.drawable.icon_parent_left);
                    } else if ("counselor".equals(str)) {
                        tv_left_content.setTextColor(0xff442509);
                        tv_left_date.setTextColor(0xff442509);
                        rl_left_layout.setBackgroundResource(R.drawable.icon_cousult_left);
                    }

                    // The listener captures bill, so each bound row praises its own answer id. A
                    // user who is not logged in is sent to the login screen instead.
                    ll_zan_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("".equals(userId) || "0".equals(userId)) {
                                mIntent.setClass(mContext, ActivityLogin.class);
                                startActivity(mIntent);
                            } else {
                                addLove(bill.getId());
                            }
                        }
                    });

                }

            }

            // Chooses the row layout from the item's isDoing flag: the right-hand layout for
            // replies to an answer, the left-hand one otherwise.
            @Override
            public int getmLayoutId(int position) {
                boolean isdoing = mDatas.get(position).isDoing();
                return isdoing ? R.layout.item_wenda_details_right : R.layout.item_wenda_details_left;
            }

            // Sets doing and doingId before opening the box, because addCommint reads both fields
            // when the reply is sent. Tag "2" lets the reply post without the canAnswer check.
            @Override
            public void onItemClickListener(int position) {
                doing = true;
                doingId = mDatas.get(position).getId();
                payPopwindow(mDatas.get(position).getNickName(), "2");
            }
        };
    }

    /**
     * Recolors the "回复name:" prefix of a reply row with a color per role tag. It works on the
     * view's current text, so the text must already be set.
     */
    private void changeTextColor(TextView tv_name, String tag) {

        // The text is trimmed before the span is built, so span indices are counted on the trimmed
        // text.
        String str = tv_name.getText().toString().trim();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        String[] stra = str.split(":");
        int colors = 0;
        if ("student".equals(tag)) {
            colors = 0xff0096ff;
        } else if ("parent".equals(tag)) {
            colors = 0xfffdf187;
        } else if ("teacher".equals(tag)) {
            colors = 0xfffe3664;
        } else if ("counselor".equals(tag)) {
            colors = 0xff10975b;
        }
        // The span runs from index 0 up to, but not including, stra[0].length()+1, which covers
        // the prefix and the first colon. Example: "回复ab:ok" splits to "回复ab" (4 chars), so [0,5)
        // colors "回复ab:". Every caller passes one of the four tags.
        style.setSpan(new ForegroundColorSpan(colors), 0, stra[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
        tv_name.setText(style);
    }

    /**
     * Resets paging and requests page 1 as a refresh. It is also called after a successful reply
     * or praise so the list shows the new state.
     */
    @Override
    public void onRefresh() {

        pageNo = 1;
        getQuestionAndAnswers(pageNo + "", true);
    }

    /**
     * Shows the reply box. Inside this method askTo is the parameter (the name used in the hint),
     * which shadows the field of the same name. Tag "1" means a reply to the question and
     * re-checks canAnswer; any other tag posts directly.
     */
    private void payPopwindow(final String askTo, final String tag) {
        // Inflated fresh on every call, so the text field starts empty and the listeners below
        // capture this call's arguments.
        View view = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable so that a tap outside
            // the window can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }

        ImageView iv_commint_cencal = (ImageView) view.findViewById(R.id.iv_commint_cencal);
        ImageView iv_commint_ok = (ImageView) view.findViewById(R.id.iv_commint_ok);
        final EditText et_commint_content = (EditText) view.findViewById(R.id.et_commint_content);
        RelativeLayout rl_all_cancel_layout = (RelativeLayout) view.findViewById(R.id.rl_all_cancel_layout);

        // The hint is "回复" plus the name; for the header button the name is empty, so only "回复"
        // appears.
        et_commint_content.setHint("回复" + askTo);
        // Tapping the surrounding area closes the box without sending.
        rl_all_cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        iv_commint_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending requires a logged-in user; otherwise the login screen opens and the box
                // stays as it is.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    String con = et_commint_content.getText().toString().trim();
                    // Text that is empty after trimming is refused with a toast and nothing is
                    // posted.
                    if (StringUtils.isEmpty(con)) {
                        Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        if ("1".equals(tag)) {
                            if (canAnswer) {
                                addCommint(con);
                            } else {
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
                            addCommint(con);
                        }
                    }
                }
            }
        });

        // The new content view replaces the previous one, and the window is centred over the root
        // layout.
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(findViewById(R.id.ll_wenda_details_layout), Gravity.CENTER, 0, 0);
        //刷新状态
        popupWindow.update();

    }

    /**
     * Posts the reply with the doing and doingId values stored by whichever control opened the
     * box, and type "1". On code 2000 the box closes and the list reloads from page 1; otherwise
     * the server's message is shown and the box stays open with the typed text.
     */
    private void addCommint(String cont) {

        PostRequest request = OkGo.post(AllUrl.ADD_COMMINT)
                .tag(this)
                .params("userBaseId", userId)
                .params("questionId", questionId)
                .params("content", cont)
                .params("doing", doing)
                .params("doingId", doingId)
                .params("type", "1");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if (s != null) {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            popupWindow.dismiss();
                            onRefresh();
                        } else {
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Posts a praise for one answer id under the current user. On code 2000 the list reloads from
     * page 1, so the count and icon come back from the server.
     */
    private void addLove(String cont) {

        PostRequest request = OkGo.post(AllUrl.ADD_LOVE)
                .tag(this)
                .params("userId", userId)
                .params("answerId", cont);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if (s != null) {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            onRefresh();
                        } else {
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Shows the full question text in a dialog that only the confirm button closes, since it is
     * not cancelable.
     */
    private void lookMore() {
        AlertDialog.Builder dBuilder = new AlertDialog.Builder(mContext);// dialog的初始化
        dBuilder.setTitle("提问详情");// 设置标题
        dBuilder.setMessage(lookMore);// 设置交互文本信息
        dBuilder.setCancelable(false); // 点击屏幕不会取消，true时，点屏幕 对话框消失
        dBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() { // 设置肯定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();// 关闭dialog
            }
        });
        dBuilder.show();// 让dialog显示出来
    }

    /**
     * Stops the player so the voice question does not keep playing after the screen is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlay.stop();
    }

    /**
     * Offers four fixed reasons; tapping one posts a report at once. The window closes only after
     * the server accepts the report or when cancel is tapped.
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
            reportWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        LinearLayout ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
        LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
        LinearLayout ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
        LinearLayout ll_four = (LinearLayout) view.findViewById(R.id.ll_four);


        // Each option writes its reason into the reportText field and passes it straight to the
        // method of the same name.
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "内容完全没有料哎";
                reportText(reportText);
            }
        });
        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "广告,我是拒绝的";
                reportText(reportText);
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "内容太污了,辣眼睛";
                reportText(reportText);
            }
        });
        ll_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "太暴力,看不下去";
                reportText(reportText);
            }
        });

        TextView tv_report_cancel = (TextView) view.findViewById(R.id.tv_report_cancel);

        tv_report_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportWindow.dismiss();
            }
        });

        reportWindow.setContentView(view);
        reportWindow.showAtLocation(findViewById(R.id.ll_wenda_details_layout), Gravity.CENTER, 0, 0);
        //刷新状态
        reportWindow.update();
    }

    /**
     * Last chosen report reason; Java allows the field and the method below to share the name
     * reportText.
     */
    private String reportText = "";

    /**
     * Reports the question as type "1" with sourceId set to questionId and the current user as
     * creator.
     */
    private void reportText(final String reason) {
        PostRequest request = OkGo.post(AllUrl.REPORT_TEXT)
                .tag(this)
                .params("type", "1")
                .params("sourceId", questionId)
                .params("reason", reason)
                .params("createId", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if (s != null) {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            // Only a 2000 code closes the report window and thanks the user; other
                            // codes show the server's message and leave the window open.
                            reportWindow.dismiss();
                            Toast.makeText(mContext, "感谢您的举报,我们会尽快核实处理", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * ButterKnife routes the five bound ids to this handler.
     */
    @OnClick({R.id.header_left, R.id.iv_details_report, R.id.rl_layout, R.id.tv_wenda_huifu, R.id.iv_header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            // Reporting needs a login, but unlike reply and praise it only shows a toast instead
            // of opening the login screen.
            case R.id.iv_details_report://举报
                if ("".equals(userId) || "0".equals(userId)) {
                    Toast.makeText(mContext, "您还未登录,请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    reportPopwindow();
                }
                break;
            case R.id.rl_layout://查看提问详情
                // The "null" marker is turned into empty first, so both a voice question and a
                // question with no content fall through to audio playback.
                if ("null".equals(lookMore)) {
                    lookMore = "";
                }
                if (!StringUtils.isEmpty(lookMore)) {
                    lookMore();
                } else {
                    // Toggles playback: a playing player is paused; otherwise audio_path is loaded
                    // and played again.
                    if (mPlay.mediaPlayer.isPlaying()) {
                        mPlay.pause();
                    } else {
                        mPlay.playUrl(audio_path);
                        mPlay.play();
                    }
                    // Parent questions use the icon_all_write_audio icon in the header, so isWrite
                    // tells the animation which variant applies.
                    if ("parent".equals(strtype)) {
                        isWrite = true;
                    } else {
                        isWrite = false;
                    }
                    AudioAnimationUtils.audioAnimation(mIvAudioImg, isWrite, mPlay.mediaPlayer);

                }
                break;
            case R.id.tv_wenda_huifu://回复问题

                // Clears doing and doingId so the reply targets the question itself, then opens
                // the box with an empty name and tag "1".
                if (canAnswer) {
                    String name = "";
                    doing = false;
                    doingId = "";
                    payPopwindow(name, "1");
                } else {
                    // When answering is not allowed, the toast names the role in the askTo field;
                    // any other value shows nothing.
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
            case R.id.iv_header_right: {//分享
                // The share link is the SHARE_WENDA base with the question id appended.
                final String shareUrl = AllUrl.SHARE_WENDA + questionId;
                OnekeyShare share = new OnekeyShare();

                // 关闭sso授权
                share.disableSSOWhenAuthorize();
                //  分享的文本
                share.setText("");
                //分享的标题
                share.setTitle("问答详情");
                //地址
                share.setUrl(shareUrl);
                // The title link uses the same URL as the main link.
                share.setTitleUrl(shareUrl);
                //图片地址
                share.setImageUrl("http://static.example/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");

                // 设置分享事件回调
                share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // Adjusts the content per platform just before sharing: WechatMoments gets
                        // the title again.
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle("问答详情");
                        }

                        // SinaWeibo gets the URL as its text, since the shared text is empty.
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);
                        }

                    }
                });
                // 启动分享GUI
                share.show(mContext);
                break;
            }
        }
    }
}

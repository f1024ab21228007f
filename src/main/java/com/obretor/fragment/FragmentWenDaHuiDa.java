/*
 * Shows the current user's answers as a paged, pull-to-refresh list, fetching each page by POST
 * and drawing each row as either a text-question or a voice-question item. onResume and the swipe
 * gesture both go through onRefresh, which resets to page 1 and replaces the list; the scroll
 * listener advances pageNo and appends the next page, and a failed append rolls pageNo back.
 * Tapping a row clears its unread marker on the server and opens the detail screen; a long press
 * asks for confirmation, deletes the answer and then refreshes. Voice rows share the mPlay field,
 * so a newly tapped clip pauses the one before it. Every request is tagged with this fragment and
 * cancelled in onDestroyView.
 */
package com.obretor.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityDetailsWenDa;
import com.obretor.bean.WenDaHuidaBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.AudioAnimationUtils;
import com.obretor.utils.AudioGushihuiPlay;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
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
 * Implements OnRefreshListener so the SwipeRefreshLayout calls onRefresh directly on a pull
 * gesture.
 */
public class FragmentWenDaHuiDa extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set to null by unbind
     * in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.rc_my_test)
    RecyclerView mRcMyTest;
    @BindView(R.id.my_test_swipe_refresh)
    SwipeRefreshLayout mMyTestSwipeRefresh;
    @BindView(R.id.tv_all_num)
    TextView mTvAllNum;
    @BindView(R.id.iv_iv)
    ImageView mIvIv;
    @BindView(R.id.rl_no_tiwen_data)
    RelativeLayout mRlNoTiwenData;
    /**
     * Created once in initView; its mDatas list is what every adapter callback below reads by
     * position.
     */
    private RcyCommonAdapter<WenDaHuidaBean> mAdapter;
    Unbinder unbinder;
    /**
     * 1-based index of the last requested page: onRefresh sets it to 1, loadMore increments it
     * before requesting, and a failed append decrements it again.
     */
    private int pageNo = 1;
    private LinearLayoutManager mLayoutManager;
    private List<WenDaHuidaBean> mAllBean;
    /**
     * Sent with every list and red-point request; reread in onResume so the next refresh uses the
     * current user's id.
     */
    private String userId = "";
    private Bundle mBundle;
    /**
     * A single Intent reused for every detail launch; its "wenDetailsId" extra is overwritten on
     * each tap.
     */
    private Intent mIntent;
    /**
     * Player of the most recently tapped voice row, kept so a tap on another row can pause it
     * first.
     */
    private AudioGushihuiPlay mPlay;
    /**
     * Reassigned on every voice-row bind, so these hold the views of the last bound row; each
     * player captures the pair current at its construction.
     */
    TextView tv_gone;
    SeekBar seekbar_gone;
    /**
     * True when the playing clip's question came from a parent; it selects the icon variant for
     * the playback animation.
     */
    boolean isWrite;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_refresh_list, null);
        // Binding must come before initView, which uses the bound RecyclerView and
        // SwipeRefreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        //获取用户信息
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Reloads from page 1 every time the fragment becomes visible, so returning from the
        // detail screen shows updated read markers.
        onRefresh();
    }

    private void initView() {

        mBundle = new Bundle();
        mIntent = new Intent();

        //获取用户信息
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRcMyTest.setLayoutManager(mLayoutManager);

        mMyTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        // getAdapter passes mRcMyTest to the adapter, so the binding in onCreateView must already
        // have run.
        mAdapter = getAdapter();
        mRcMyTest.setAdapter(mAdapter);
        mMyTestSwipeRefresh.setOnRefreshListener(this);
        mMyTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);

        // loadMore is the hook this listener uses to request the next page.
        mRcMyTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // The page number advances before the finish check; e.g. from 2 to 3, with the
                // request for page 3 sent only if the adapter has not marked loading finished.
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getMyAnswersList(pageNo + "", false);
                }

            }
        });
    }

    /**
     * 获取回答列表
     *
     * @param pageNo 页码
     */
    private void getMyAnswersList(String pageNo, final boolean isRefresh) {
        // Posts the page number and user id; the tag lets onDestroyView cancel the call, and
        // isRefresh decides whether the result replaces or extends the list.
        OkGo.post(AllUrl.GET_USER_ANSWERS).tag(this)
                .params("pageNo", pageNo)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                // The spinner is stopped for every parsed response, before
                                // branching on success or failure.
                                mMyTestSwipeRefresh.setRefreshing(false);
                                // Only code 2000 is handled as success; any other code is shown to
                                // the user through the "message" field.
                                if (code == 2000) {
                                    // The "module" field holds the total count shown in the
                                    // header, while "data" holds this page's rows.
                                    mTvAllNum.setText("共" + jsonObject.getString("module") + "个");
                                    List<WenDaHuidaBean> wenDaHuidaBeans = JsonUtils.getListFromJSON(WenDaHuidaBean.class, jsonObject.getJSONArray("data").toString());
                                    // On a refresh, an empty result hides the list and shows the
                                    // empty-state panel with its image; a non-empty result
                                    // restores the list and replaces the adapter data.
                                    if (isRefresh) {
                                        if (wenDaHuidaBeans.size() == 0) {
                                            mMyTestSwipeRefresh.setVisibility(View.GONE);
                                            mRlNoTiwenData.setVisibility(View.VISIBLE);
                                            mIvIv.setImageResource(R.mipmap.icon_no_data_huida);
                                        } else {
                                            mMyTestSwipeRefresh.setVisibility(View.VISIBLE);
                                            mRlNoTiwenData.setVisibility(View.GONE);
                                            mAdapter.refresh(wenDaHuidaBeans);
                                        }
                                    } else {
                                        // Appends whatever the page returned, including an empty
                                        // list.
                                        mAdapter.loadMore(wenDaHuidaBeans);
                                    }
                                } else {
                                    // A failed append rolls the page back so the next scroll
                                    // retries it; e.g. pageNo 3 returns to 2, and loadMore raises
                                    // it to 3 again.
                                    if (!isRefresh) {
                                        FragmentWenDaHuiDa.this.pageNo--;
                                    }
                                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network errors also stop the spinner and apply the same page rollback as
                        // a failure code.
                        mMyTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            FragmentWenDaHuiDa.this.pageNo--;
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before unbinding, so their callbacks do not run against
        // views that unbind has set to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 and passing isRefresh true makes the response replace the list
        // rather than extend it.
        pageNo = 1;
        getMyAnswersList(pageNo + "", true);
    }

    /**
     * 清除小红点
     */
    private void clearRedPoint(String questionId) {
        // Fire-and-forget call: only a failure code is shown as a toast, and the list is not
        // refreshed here; the red dot updates on the next onResume refresh.
        OkGo.post(AllUrl.CLEAR_RED_POINT).tag(this)
                .params("userBaseId", userId)
                .params("questionId", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code != 2000) {
                                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 删除回答
     */
    private void deleteWenda(String answerId) {
        // On success shows a toast and reloads page 1 through onRefresh, so the deleted row
        // disappears and the total count is updated.
        OkGo.post(AllUrl.DELETE_HUIDA).tag(this)
                .params("answerId", answerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                    onRefresh();
                                } else {
                                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 删除item
     *
     * @param questionId
     */
    private void deleteItem(final String questionId) {
        // The dialog cannot be cancelled by back or outside touch, so only its two buttons close
        // it; it receives the answer's id from the long-press handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogStyle_1);
        builder.setTitle("确定删除此条回答？");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm button passes the id straight to deleteWenda.
                deleteWenda(questionId);
            }
        });
        builder.show();
    }


    private RcyCommonAdapter<WenDaHuidaBean> getAdapter() {


        // The adapter starts with an empty list; rows arrive through refresh and loadMore in
        // getMyAnswersList.
        return new RcyCommonAdapter<WenDaHuidaBean>(getActivity(), new ArrayList<WenDaHuidaBean>(), true, mRcMyTest) {
            @Override
            public void convert(RcyViewHolder holder, final WenDaHuidaBean mBean) {
                // Finds the row position by equality in mDatas, so this branch reads the same
                // questionContent field that getmLayoutId used to choose the layout.
                int adapterPosition = this.mDatas.indexOf(mBean);

                // A non-empty question text means the text layout was inflated; this branch must
                // match getmLayoutId, or getView would look up ids missing from the row.
                if (!StringUtils.isEmpty(mDatas.get(adapterPosition).getQuestionContent())) {
                    TextView mTvWenContent = (TextView) holder.getView(R.id.tv_wen_content);
                    TextView mTvDaContent = (TextView) holder.getView(R.id.tv_da_content);
                    TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
                    final ImageView mIvImg = (ImageView) holder.getView(R.id.iv_img); //赞
                    final TextView mTvWenZan = (TextView) holder.getView(R.id.tv_wen_zan);
                    TextView mTvWenCommint = (TextView) holder.getView(R.id.tv_wen_commint);

                    mTvWenContent.setText(mBean.getQuestionContent());
                    // The leading spaces indent the first line of the answer text.
                    mTvDaContent.setText("        " + mBean.getContent());
                    mTvDate.setText(MyTools.getDateForStr(mBean.getAnswerDate()));
                    mTvWenZan.setText(mBean.getPraises() + "");
                    // The comment count shown is the size of the bean's child list.
                    mTvWenCommint.setText(mBean.getChildList().size() + "");

                    //小红点的状态
                    ImageView iv_read_point = (ImageView) holder.getView(R.id.iv_read_point);
                    if (mBean.isRead()) {
                        iv_read_point.setVisibility(View.GONE);
                    } else {
                        iv_read_point.setVisibility(View.VISIBLE);
                    }

                    //点赞按钮的状态
                    if (mBean.getIsPraise() == 0) {
                        mIvImg.setImageResource(R.mipmap.icon_article_zan_nochick);
                    } else {
                        mIvImg.setImageResource(R.mipmap.icon_wenda_zan);
                    }
                } else {
                    TextView mTvContent = (TextView) holder.getView(R.id.tv_content);
                    TextView mTvDaContent = (TextView) holder.getView(R.id.tv_da_content);
                    TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
                    final ImageView mIvImg = (ImageView) holder.getView(R.id.iv_img);
                    TextView mTvWenZan = (TextView) holder.getView(R.id.tv_wen_zan);
                    TextView mTvWenCommint = (TextView) holder.getView(R.id.tv_wen_commint);

                    RelativeLayout mRlTalkLayout = (RelativeLayout) holder.getView(R.id.rl_talk_layout);
                    final ImageView iv_tiwen_audio = (ImageView) holder.getView(R.id.iv_tiwen_audio);
                    //小红点的状态
                    ImageView iv_read_point = (ImageView) holder.getView(R.id.iv_read_point);
                    if (mBean.isRead()) {
                        iv_read_point.setVisibility(View.GONE);
                    } else {
                        iv_read_point.setVisibility(View.VISIBLE);
                    }

                    // Stored in fields rather than locals; the player built below receives the
                    // views of this row.
                    tv_gone = (TextView) holder.getView(R.id.tv_gone);
                    seekbar_gone = (SeekBar) holder.getView(R.id.seekbar_gone);

                    mTvDaContent.setText("        " + mBean.getContent());
                    mTvDate.setText(MyTools.getDateForStr(mBean.getAnswerDate()));
                    mTvWenZan.setText(mBean.getPraises() + "");
                    mTvWenCommint.setText(mBean.getChildList().size() + "");
                    //点赞按钮的状态
                    if (mBean.getIsPraise() == 0) {
                        mIvImg.setImageResource(R.mipmap.icon_article_zan_nochick);
                    } else {
                        mIvImg.setImageResource(R.mipmap.icon_wenda_zan);
                    }


                    // Role, and for students sex, choose the bubble background, text color and
                    // audio icon; parents get white text and the white icon. An empty or unmatched
                    // role leaves whatever styling the recycled view already had.
                    String questionRole = mBean.getQuestionRole();
                    String questionSex = mBean.getQuestionSex();
                    if (!StringUtils.isEmpty(questionRole)) {
                        if ("teacher".equals(questionRole)) {
                            mTvContent.setTextColor(0xFF442509);
                            mTvDate.setTextColor(0xFF442509);
                            iv_tiwen_audio.setImageResource(R.mipmap.icon_all_black_audio);
                            mRlTalkLayout.setBackgroundResource(R.drawable.icon_teacher_left);
                        } else if ("student".equals(questionRole)) {
                            if ("男".equals(questionSex)) {
                                mTvContent.setTextColor(0xFF442509);
                                mTvDate.setTextColor(0xFF442509);
                                iv_tiwen_audio.setImageResource(R.mipmap.icon_all_black_audio);
                                mRlTalkLayout.setBackgroundResource(R.drawable.icon_boy_left);
                            } else {
                                mTvContent.setTextColor(0xFF442509);
                                mTvDate.setTextColor(0xFF442509);
                                iv_tiwen_audio.setImageResource(R.mipmap.icon_all_black_audio);
                                mRlTalkLayout.setBackgroundResource(R.drawable.icon_girl_left);
                            }
                        } else if ("parent".equals(questionRole)) {
                            mTvContent.setTextColor(0xFFFFFFFF);
                            mTvDate.setTextColor(0xFFFFFFFF);
                            iv_tiwen_audio.setImageResource(R.mipmap.icon_all_write_audio);
                            mRlTalkLayout.setBackgroundResource(R.drawable.icon_parent_left);
                        } else if ("counselor".equals(questionRole)) {
                            mTvContent.setTextColor(0xFF442509);
                            mTvDate.setTextColor(0xFF442509);
                            iv_tiwen_audio.setImageResource(R.mipmap.icon_all_black_audio);
                            mRlTalkLayout.setBackgroundResource(R.drawable.icon_cousult_left);
                        }
                    }
                    // In this branch the question text is empty, so the bubble shows the voice
                    // length.
                    if (StringUtils.isEmpty(mBean.getQuestionContent())) {
                        mTvContent.setText(mBean.getQuestionVoiceLength());
                    } else {
                        mTvContent.setText(mBean.getContent());
                    }
                    // Each bind creates a new player tied to this row's seek bar and label;
                    // tv_gone is passed for both text arguments.
                    final AudioGushihuiPlay play = new AudioGushihuiPlay(seekbar_gone, tv_gone, tv_gone);
                    mRlTalkLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //音频
                            if (StringUtils.isEmpty(mBean.getQuestionContent())) {
                                // the row tapped before stops; mPlay becomes this row's player
                                if (mPlay != null && mPlay != play) {
                                    mPlay.pause();
                                }
                                mPlay = play;
                                // Toggles playback: a playing clip is paused; otherwise the
                                // question's voice URL is loaded and started.
                                if (mPlay.mediaPlayer.isPlaying()) {
                                    mPlay.pause();
                                } else {
                                    mPlay.playUrl(mBean.getQuestionVoiceSrc());
                                    mPlay.play();
                                }
                                if ("parent".equals(mBean.getQuestionRole())) {
                                    isWrite = true;
                                } else {
                                    isWrite = false;
                                }
                                // The animation runs on this row's audio icon, and isWrite picks
                                // the white or black icon set.
                                AudioAnimationUtils.audioAnimation(iv_tiwen_audio, isWrite, mPlay.mediaPlayer);
                            }
                        }
                    });

                }
            }

            @Override
            public int getmLayoutId(int position) {

                //加载更多的时候
                if (position == -1) {
                    return 0;
                }
                // Same test as in convert: non-empty question text selects the text layout, empty
                // text the audio layout.
                if (!StringUtils.isEmpty(mDatas.get(position).getQuestionContent())) {
                    return R.layout.item_wenda_huida;
                } else {
                    return R.layout.item_wenda_huida_audio;
                }
            }

            @Override
            public void onItemClickListener(int position) {
                // Clears the unread marker for the question, then opens the detail screen with the
                // question id under "wenDetailsId".
                WenDaHuidaBean bean = mDatas.get(position);
                //清除小红点
                clearRedPoint(mDatas.get(position).getQuestionId());

                mIntent.putExtra("wenDetailsId", bean.getQuestionId());//封装消息
                mIntent.setClass(mContext, ActivityDetailsWenDa.class);
                mContext.startActivity(mIntent);
            }

            @Override
            public void onItemLongClickListener(int position) {
                // A long press passes the answer's own id, not the question id, into the delete
                // confirmation.
                deleteItem(mDatas.get(position).getId());
            }


        };
    }


}

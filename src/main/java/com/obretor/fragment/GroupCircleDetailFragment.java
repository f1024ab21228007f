/*
 * Hosts a circle's page body: a pager with the group chat as page 0 and the circle's Q&A as page
 * 1. Two tab titles and pager swipes both go through setIndex, which marks the selected title and
 * posts a GroupCircleEvent telling the page which publish action applies. initData fetches the
 * circle detail and posts its data object as the "circleDetailBean" event. The fragment also
 * listens for "noticeRead" events and reports the notice as read for the same circleId.
 */
package com.obretor.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obretor.R;
import com.obretor.adapter.AllFragmentVPAdapter;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.event.GroupCircleEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;

import io.rong.imkit.fragment.ConversationFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 圈子详情：群聊与问答两个页签
 * Body of a circle's page (GroupCircleDetailActivity): loads the circle's detail and hands it to
 * the page as the "circleDetailBean" event, and shows the group chat and the questions and answers
 * of the circle as two tabs. The circle id is the "targetId" of the page's conversation uri, which
 * the group chat tab's ConversationFragment reads as its group conversation.
 */
@BindEventBus
public class GroupCircleDetailFragment extends BaseFragment {
    @BindView(R.id.tv_group_chat)
    TextView mTvGroupChat;
    @BindView(R.id.tv_questions_and_answers)
    TextView mTvQuestionsAndAnswers;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    /**
     * Read from the activity's intent data; it stays null when the intent has no data uri, and
     * that null is passed on to the Q&A fragment and to both requests.
     */
    private String circleId;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_group_circle_detail;
    }

    @Override
    protected void initView() {
        // Guards against a missing intent or data uri so that initView does not throw; in that
        // case circleId stays null.
        if (getActivity().getIntent() != null && getActivity().getIntent().getData() != null) {
            circleId = getActivity().getIntent().getData().getQueryParameter("targetId");
        }

        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        // The list order fixes the page indices: 0 is the chat and 1 is the Q&A, matching setIndex
        // and the two click handlers.
        mFragmentList.add(new ConversationFragment());
        mFragmentList.add(CircleQuestionsAndAnswersFragment.newInstance(circleId));
        mViewPager.setAdapter(new AllFragmentVPAdapter(getChildFragmentManager(), mFragmentList));
        // setOnPageChangeListener keeps a single listener and replaces any earlier one; only
        // onPageSelected is used, to keep the titles and the publish event in step with swipes.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTvGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        mTvQuestionsAndAnswers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
        // The initial page does not fire onPageSelected, so the first tab is marked by hand, and
        // the chat event is posted once at start.
        setIndex(0);
    }

    /**
     * Marks the selected tab and tells the page which publish button it needs.
     */
    private void setIndex(int index) {
        // Exactly one title is selected for index 0 or 1.
        mTvGroupChat.setSelected(index == 0);
        mTvQuestionsAndAnswers.setSelected(index == 1);
        // Any index other than 0 posts the Q&A publish event.
        if (index == 0) {
            EventBus.getDefault().post(new GroupCircleEvent("changeCirCleGroupChat", ""));
        } else {
            EventBus.getDefault().post(new GroupCircleEvent("changePublishCircleAskQuestion", ""));
        }
    }

    @Override
    protected void initData() {
        // On success the response's "data" object is re-serialised and posted as a string for the
        // page to parse; errors are ignored, so on failure the page never receives the detail
        // event.
        Model221Version.getInstance().circleDetail(mContext, circleId, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                EventBus.getDefault().post(new GroupCircleEvent("circleDetailBean", jsonObject.getJSONObject("data").toString()));
            }

            @Override
            public void error(String code, String message) {

            }
        });
    }

    /**
     * Runs on the main thread; only the "noticeRead" type triggers the update, and both the result
     * and any error of that request are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent groupCircleEvent) {
        // 公告已读
        if ("noticeRead".equals(groupCircleEvent.type)) {
            Model221Version.getInstance().updateNoticeRead(mContext, circleId, new OkGoCallback() {
                @Override
                public void success(String body) throws Exception {

                }

                @Override
                public void error(String code, String message) {

                }
            });
        }
    }
}

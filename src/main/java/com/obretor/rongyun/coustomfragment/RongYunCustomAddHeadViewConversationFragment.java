package com.obretor.rongyun.coustomfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.Activity2028Version.SystemMessageActivity;
import com.obretor.activity.ui.HuDongMessageActivity;
import com.obretor.activity.ui.RewardMessageActivity;
import com.obretor.activity.ui.SayHelloActivity;
import com.obretor.bean.AllNotifyMessageBean;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * The message tab's conversation list with a head view above the conversations: system messages,
 * interactions, hellos and rewards, each with its unread count and latest time, each opening its
 * screen. MessageFragment feeds it through the com.obretor.rongyun broadcast: "updateHeadViewUnreadMessage"
 * carries the counts (extra "event"), "deleteUnreadMessage" marks everything read.
 */
public class RongYunCustomAddHeadViewConversationFragment extends ConversationListFragment {
    private TextView mTvSystemNum;
    private TextView mTvSystemTime;
    private TextView mTvInteractionNum;
    private TextView mTvInteractionTime;
    private TextView mTvHelloNum;
    private TextView mTvHelloTime;
    private TextView mTvRewardNum;
    private TextView mTvRewardTime;

    private BroadcastReceiver receiveBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("result");
            if ("updateHeadViewUnreadMessage".equals(result)) {
                AllNotifyMessageBean.DataEntity event = (AllNotifyMessageBean.DataEntity) intent.getSerializableExtra("event");
                if (event != null) {
                    showUnread(mTvSystemNum, event.noticeNum);
                    mTvSystemTime.setText(event.systemTime);
                    showUnread(mTvInteractionNum, event.interactionNum);
                    mTvInteractionTime.setText(event.interactionTime);
                    showUnread(mTvHelloNum, event.helloNum);
                    mTvHelloTime.setText(event.helloTime);
                    showUnread(mTvRewardNum, event.rewardNum);
                    mTvRewardTime.setText(event.rewardTime);
                }
            } else if ("deleteUnreadMessage".equals(result)) {
                // Everything was marked read on the server; the chats' unread counts go too.
                for (Conversation conversation : RongIM.getInstance().getConversationList()) {
                    conversation.setUnreadMessageCount(0);
                }
                showUnread(mTvSystemNum, 0);
                showUnread(mTvInteractionNum, 0);
                showUnread(mTvHelloNum, 0);
                showUnread(mTvRewardNum, 0);
                onRestoreUI();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) super.onCreateView(inflater, container, savedInstanceState);
        View headView = inflater.inflate(R.layout.rong_yun_conversation_head_view, listView, false);
        mTvSystemNum = (TextView) headView.findViewById(R.id.tv_head_system_num);
        mTvSystemTime = (TextView) headView.findViewById(R.id.tv_head_system_time);
        mTvInteractionNum = (TextView) headView.findViewById(R.id.tv_head_interaction_num);
        mTvInteractionTime = (TextView) headView.findViewById(R.id.tv_head_interaction_time);
        mTvHelloNum = (TextView) headView.findViewById(R.id.tv_head_hello_num);
        mTvHelloTime = (TextView) headView.findViewById(R.id.tv_head_hello_time);
        mTvRewardNum = (TextView) headView.findViewById(R.id.tv_head_reward_num);
        mTvRewardTime = (TextView) headView.findViewById(R.id.tv_head_reward_time);
        showUnread(mTvSystemNum, 0);
        showUnread(mTvInteractionNum, 0);
        showUnread(mTvHelloNum, 0);
        showUnread(mTvRewardNum, 0);
        openOnClick(headView.findViewById(R.id.rl_layout_head_system), SystemMessageActivity.class);
        openOnClick(headView.findViewById(R.id.rl_layout_head_interaction), HuDongMessageActivity.class);
        openOnClick(headView.findViewById(R.id.rl_layout_head_hello), SayHelloActivity.class);
        openOnClick(headView.findViewById(R.id.rl_layout_head_reward), RewardMessageActivity.class);
        listView.addHeaderView(headView, null, false);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obretor.rongyun");
        getActivity().registerReceiver(receiveBroadCast, filter);
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiveBroadCast);
    }

    private void openOnClick(View row, final Class<?> screen) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }

    /**
     * Counts above 99 show as 99+; 0 hides the badge.
     */
    private void showUnread(TextView badge, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}

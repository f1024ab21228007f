// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment, the conversation area that
// the app's conversation layout holds: the messages of the conversation named by the activity's
// rong://<package>/conversation/<type>?targetId=... URI, oldest first, and an input with a send button
// that sends a TextMessage through RongIM, so that the other side's conversation gets it. The list is
// read again on resume and after each send.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType mType;
    private String mTargetId;
    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        if (uri != null && uri.getLastPathSegment() != null) {
            mType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            mTargetId = uri.getQueryParameter("targetId");
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(inflater.getContext());
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(inflater.getContext());
        final EditText text = new EditText(inflater.getContext());
        input.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == null || TextUtils.isEmpty(text.getText())) {
                    return;
                }
                RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mType, TextMessage.obtain(text.getText().toString())), null, null, null);
                text.setText("");
                load();
            }
        });
        input.addView(send);
        root.addView(input);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        if (mType == null) {
            return;
        }
        RongIM.getInstance().getHistoryMessages(mType, mTargetId, -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<String> lines = new ArrayList<>();
                for (Message message : messages) {
                    // Each row holds only the text of a TextMessage, or the bracketed simple class
                    // name of any other content. IMKit's own conversation view draws each message
                    // through the template registered for its class, with its portrait and time;
                    // this stub uses no message template here.
                    lines.add(message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "[" + message.getContent().getClass().getSimpleName() + "]");
                }
                Collections.reverse(lines);
                mAdapter.clear();
                mAdapter.addAll(lines);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                mAdapter.clear();
            }
        });
    }
}

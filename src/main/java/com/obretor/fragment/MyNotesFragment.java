/*
 * Shows the app's private conversations by embedding the chat library's conversation list as a
 * child fragment of this page.
 */
package com.obretor.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obretor.R;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 小纸条：私聊会话列表
 * "小纸条" tab of my messages: the list of my private conversations.
 */
public class MyNotesFragment extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_my_notes, container, false);
        // The child fragment manager restores its children after a configuration change, so the
        // list is added only when none is found, which keeps a second list from stacking over the
        // first.
        if (getChildFragmentManager().findFragmentById(R.id.frame_layout_conversation) == null) {
            ConversationListFragment conversationListFragment = new ConversationListFragment();
            // The URI carries the app's package name and the conversationlist path. Its query
            // parameter names the private conversation type, with the value false.
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .build();
            conversationListFragment.setUri(uri);
            getChildFragmentManager().beginTransaction().add(R.id.frame_layout_conversation, conversationListFragment).commit();
        }
        return view;
    }
}

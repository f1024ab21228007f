// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationListFragment: lists the connected
// user's stored conversations of the types named in its rong://<package>/conversationlist URI (each
// type's name is a query parameter), newest first, each drawn by the conversation template
// registered for its type; a tap opens the conversation. The list is read again on resume and on
// onRestoreUI.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private Uri mUri;
    private final List<UIConversation> mItems = new ArrayList<>();
    private BaseAdapter mAdapter;

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return Conversation.ConversationType.values().length;
            }

            @Override
            public int getItemViewType(int position) {
                return mItems.get(position).getConversationType().ordinal();
            }

            @SuppressWarnings("unchecked")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                UIConversation item = mItems.get(position);
                IContainerItemProvider.ConversationProvider provider = templateOf(item);
                View view = convertView != null ? convertView : provider.newView(parent.getContext(), parent);
                provider.bindView(view, position, item);
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count any header views the list was given; those rows are no conversation.
                Object clicked = parent.getItemAtPosition(position);
                if (!(clicked instanceof UIConversation)) {
                    return;
                }
                UIConversation item = (UIConversation) clicked;
                RongIM.getInstance().startConversation(view.getContext(), item.getConversationType(),
                        item.getConversationTargetId(), templateOf(item).getTitle(item.getConversationTargetId()));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRestoreUI();
    }

    /** Reads the stored conversations again and redraws the list. */
    public void onRestoreUI() {
        if (mAdapter == null || getContext() == null) {
            return;
        }
        mItems.clear();
        for (Conversation conversation : RongIM.getInstance().getConversationList()) {
            String type = conversation.getConversationType().getName();
            boolean listed = mUri == null || mUri.getQueryParameter(type) != null;
            if (listed && RongIM.getInstance().getConversationTemplate(type) != null) {
                mItems.add(new UIConversation(getContext(), conversation));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private static IContainerItemProvider.ConversationProvider templateOf(UIConversation item) {
        return RongIM.getInstance().getConversationTemplate(item.getConversationType().getName());
    }
}

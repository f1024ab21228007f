package com.obretor.rongyun.coustomfragment;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * The message tab's conversation list. MessageFragment places it, sets its conversationlist URI and
 * asks it to reload through onRestoreUI.
 */
public class RongYunCustomAddHeadViewConversationFragment extends ConversationListFragment {
}

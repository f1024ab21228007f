/*
 * Renders one private-chat row of the RongCloud conversation list. newView inflates the row layout
 * once and keeps its child views in a ViewHolder stored as the view's tag. bindView then fills a
 * recycled row from a UIConversation. The title and head image come from RongUserInfoManager's
 * cache, keyed by the conversation's target id. A user not yet cached gets an empty name, and no
 * image load is started for that row.
 */
package com.obretor.rongyun.provider;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.UserInfo;

/**
 * Draws a private chat's row in the conversation list: the user's head image and name from the user
 * cache, the newest message's summary and time, and the unread count. RongYunGroupConversationProvider
 * draws group rows the same way with the group's name and image.
 */
@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class RongYunPrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {
    /**
     * Holds the row's child views so that bindView can skip findViewById on every rebind.
     */
    class ViewHolder {
        CircleImageView mClvImgPortrait;
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvTime;
        TextView mTvUnread;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rong_yun_item_conversation, group, false);
        ViewHolder holder = new ViewHolder();
        holder.mClvImgPortrait = (CircleImageView) view.findViewById(R.id.clv_img_conversation_portrait);
        holder.mTvTitle = (TextView) view.findViewById(R.id.tv_conversation_title);
        holder.mTvContent = (TextView) view.findViewById(R.id.tv_conversation_content);
        holder.mTvTime = (TextView) view.findViewById(R.id.tv_conversation_time);
        holder.mTvUnread = (TextView) view.findViewById(R.id.tv_conversation_unread);
        // bindView reads this tag back, so it only works on views that came from newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.mTvTitle.setText(getTitle(data.getConversationTargetId()));
        Uri portraitUri = getPortraitUri(data.getConversationTargetId());
        if (portraitUri != null) {
            YeWuBaseUtil.getInstance().loadPic(portraitUri.toString(), holder.mClvImgPortrait);
        }
        holder.mTvContent.setText(data.getConversationContent());
        holder.mTvTime.setText(RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), view.getContext()));
        // Counts above 99 show as 99+.
        int unread = data.getUnReadMessageCount();
        // Zero hides the badge and 7 shows "7"; the text is still set while the badge is hidden.
        holder.mTvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.mTvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    @Override
    public String getTitle(String s) {
        // The cache gives null when the user is not in it; the title is then blank rather than
        // null.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(s);
        return userInfo == null ? "" : userInfo.getName();
    }

    @Override
    public Uri getPortraitUri(String s) {
        // Null when the user is not cached, which bindView takes as no image to load.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(s);
        return userInfo == null ? null : userInfo.getPortraitUri();
    }
}

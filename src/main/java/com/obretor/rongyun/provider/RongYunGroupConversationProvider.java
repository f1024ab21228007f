/*
 * Supplies the title and portrait for group conversations by reusing the private-conversation
 * provider and reading group info from the RongUserInfoManager cache.
 */
package com.obretor.rongyun.provider;

import android.net.Uri;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;

@ConversationProviderTag(conversationType = "group", portraitPosition = 1)
public class RongYunGroupConversationProvider extends RongYunPrivateConversationProvider {
    @Override
    public String getTitle(String s) {
        // When no group info is cached for the id, the title is an empty string and getPortraitUri
        // returns null.
        return RongUserInfoManager.getInstance().getGroupInfo(s) == null ? "" : RongUserInfoManager.getInstance().getGroupInfo(s).getName();
    }

    @Override
    public Uri getPortraitUri(String s) {
        return RongUserInfoManager.getInstance().getGroupInfo(s) == null ? null : RongUserInfoManager.getInstance().getGroupInfo(s).getPortraitUri();
    }
}

// Stand-in for RongCloud IMKit's io.rong.imkit.userInfoCache.RongUserInfoManager: the device's cache
// of users, groups and group members. RongIM's refresh*Cache calls fill it; a miss asks the app's
// provider (set through RongIM.setUserInfoProvider / setGroupInfoProvider) on a worker thread,
// because the app's providers block on HTTP, and keeps the answer when the app allowed caching.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> mUsers = new ConcurrentHashMap<>();
    private final Map<String, Group> mGroups = new ConcurrentHashMap<>();
    private final Map<String, GroupUserInfo> mGroupUsers = new ConcurrentHashMap<>();
    private final Set<String> mPending = new HashSet<>();
    private RongIM.UserInfoProvider mUserInfoProvider;
    private boolean mCacheUserInfo;
    private RongIM.GroupInfoProvider mGroupInfoProvider;
    private boolean mCacheGroupInfo;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        mUserInfoProvider = provider;
        mCacheUserInfo = cache;
    }

    public void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        mGroupInfoProvider = provider;
        mCacheGroupInfo = cache;
    }

    public void setUserInfo(UserInfo info) {
        mUsers.put(info.getUserId(), info);
    }

    public void setGroupInfo(Group group) {
        mGroups.put(group.getId(), group);
    }

    public void setGroupUserInfo(GroupUserInfo info) {
        mGroupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
    }

    /** The cached user, or null while the app's provider is asked for it. */
    public UserInfo getUserInfo(final String userId) {
        UserInfo info = userId == null ? null : mUsers.get(userId);
        if (info == null && userId != null && mUserInfoProvider != null && startFetch("user/" + userId)) {
            final RongIM.UserInfoProvider provider = mUserInfoProvider;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UserInfo fetched = provider.getUserInfo(userId);
                    if (fetched != null && mCacheUserInfo) {
                        setUserInfo(fetched);
                    }
                    endFetch("user/" + userId);
                }
            }).start();
        }
        return info;
    }

    /** The cached group, or null while the app's provider is asked for it. */
    public Group getGroupInfo(final String groupId) {
        Group group = groupId == null ? null : mGroups.get(groupId);
        if (group == null && groupId != null && mGroupInfoProvider != null && startFetch("group/" + groupId)) {
            final RongIM.GroupInfoProvider provider = mGroupInfoProvider;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Group fetched = provider.getGroupInfo(groupId);
                    if (fetched != null && mCacheGroupInfo) {
                        setGroupInfo(fetched);
                    }
                    endFetch("group/" + groupId);
                }
            }).start();
        }
        return group;
    }

    private synchronized boolean startFetch(String key) {
        return mPending.add(key);
    }

    private synchronized void endFetch(String key) {
        mPending.remove(key);
    }
}

/*
 * Swaps AllWarmTeacherFragment's list request for the followed warm teachers of the signed-in
 * user, and refreshes when its own event name arrives.
 */
package com.obretor.fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我关注的暖心师
 * Lists the warm teachers I follow, page by page (selectUserAttentionList, the path
 * Model2025Version.selectRecommendHelperList asks); the second tab of the warm-teacher list,
 * shown and paged as AllWarmTeacherFragment.
 */
public class MyAttentionWarmTeacherFragment extends AllWarmTeacherFragment {

    @Override
    PostRequest listRequest() {
        // Asks for the signed-in user's follows at the inherited pageNo.
        return OkGo.<String>post(AllUrl.DEBUG + "/FHelperController/selectUserAttentionList")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo);
    }

    /**
     * Replaces the parent's subscriber, so only the message equal to this class's name triggers
     * onRefresh, and other messages are ignored here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessage(MainActivityEvent event) {
        if ("MyAttentionWarmTeacherFragment".equals(event.msg)) {
            onRefresh();
        }
    }
}

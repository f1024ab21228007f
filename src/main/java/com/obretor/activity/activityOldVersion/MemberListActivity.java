/*
 * Shows a group's member list as a web page inside a BridgeWebView and lets the page's scripts
 * call back into the app. initView, run by the base activity, builds the page URL from the user's
 * parentId and the intent's "id" extra, loads it with a progress bar, and registers a JavaScript
 * object named "android". That object lets the page close the screen, quit the group (which closes
 * the screen, removes the group conversation in RongIM, and posts a MainActivityEvent), or show a
 * toast.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class MemberListActivity extends BaseMoodActivity {
    BridgeWebView mBridgeWebView;

    ProgressBar mProgressBar;

    private Context mContext;
    private String userBaseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void initView() {
        mContext = MemberListActivity.this;

        // The URL uses the account's parentId, not its id, as userId.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().parentId;
        // If the intent has no "id" extra, string concatenation puts the text "null" into the
        // groupId parameter.
        String url = AllUrl.DEBUG + "/jsp/fxf/webview/20181211groupList.html?userId=" + userBaseId + "&groupId=" + getIntent().getStringExtra("id");
        Utils.loadUrlByWebView(mBridgeWebView, url, mProgressBar);
        //返回按钮添加js回调返回事件
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");
    }

    @Override
    protected void initData() {

    }

    //返回按钮添加js回调返回事件的类
    private class AndroidAndJSInterface {
        //返回按钮添加js回调返回事件
        @JavascriptInterface
        public void toAppNode() {
            finish();
        }
        //退出群组并删除会话
        @JavascriptInterface
        public void quitGroup(String groupId) {
            finish();
            // The group's local conversation is removed with no callback, so the result of the
            // removal is not checked.
            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
            // The event text tells EventBus subscribers that the group chat was left.
            EventBus.getDefault().post(new MainActivityEvent("退出群组聊天界面"));
        }

        @JavascriptInterface
        public void toastCheck(String message) {
            // mContext is set in initView, before the page can load and call this.
            Utils.showToast(mContext, message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

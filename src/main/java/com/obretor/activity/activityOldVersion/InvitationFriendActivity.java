/*
 * Offers three ways to invite someone to answer the question named by the questionId intent extra:
 * a contact list, a QQ share and a WeChat share. The contact entry forwards the id to
 * ContactFriendActivity. Each share entry builds a ShareSDK web-page card and hands it to the
 * chosen platform. The card links to the question detail URL with the id appended. The back arrow
 * just finishes the activity.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obretor.R;
import com.obretor.contants.AllUrl;

import java.util.HashMap;

public class InvitationFriendActivity extends BaseActivity {

    TextView header_center;
    ImageView header_left;
    RelativeLayout rl_contact_friend, rl_qq, rl_wechat;
    Platform.ShareParams sp_qq, sp_wc;
    Platform qq, qqzone, weixin, wechatmoments;
    /**
     * Read once in onCreate and reused by every click handler. It is null if the launcher set no
     * extra.
     */
    String questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitefriends);

        Intent intent = getIntent();
        questionId = intent.getStringExtra("questionId");

        initView();
        setToolbar();
        setListener();

    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        rl_contact_friend = (RelativeLayout) findViewById(R.id.rl_contact_friend);
        rl_qq = (RelativeLayout) findViewById(R.id.rl_qq);
        rl_wechat = (RelativeLayout) findViewById(R.id.rl_wechat);
    }

    public void setToolbar() {
        header_center.setText("邀请好友");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        rl_contact_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Forwards the same id, so the next screen invites for the same question.
                intent.putExtra("questionId", questionId);
                intent.setClass(InvitationFriendActivity.this, ContactFriendActivity.class);
                startActivity(intent);
            }
        });

        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plain string concatenation. An id of 42 yields the detail base URL followed by
                // 42, and a null id appends the text null.
                String webInterlocWeChatDetail = AllUrl.interlocutionDetail + questionId;

                // The params are rebuilt on each tap, so the fields hold only the most recent
                // share.
                sp_qq = new Platform.ShareParams();
                sp_qq.setShareType(Platform.SHARE_WEBPAGE);
                sp_qq.setTitle("邀请你回答...");
                // QQ gets the link as both the title URL and the page URL. The WeChat card below
                // sets only the page URL.
                sp_qq.setTitleUrl(webInterlocWeChatDetail);
                sp_qq.setImageUrl("http://cdn.example/share/card.PNG");
                sp_qq.setText("暖心喵-00后心事的聚集地");
                sp_qq.setUrl(webInterlocWeChatDetail);

                qq = ShareSDK.getPlatform(QQ.NAME);
                // No action listener is set on the QQ platform here, so this handler does not
                // observe the outcome of the share.
                qq.share(sp_qq);

            }
        });

        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String webInterlocWeChatDetail = AllUrl.interlocutionDetail + questionId;

                sp_wc = new Platform.ShareParams();
                sp_wc.setShareType(Platform.SHARE_WEBPAGE);
                sp_wc.setTitle("邀请你回答...");
                sp_wc.setImageUrl("http://cdn.example/share/card.PNG");
                sp_wc.setText("暖心喵-00后心事的聚集地");
                sp_wc.setUrl(webInterlocWeChatDetail);

                weixin = ShareSDK.getPlatform(Wechat.NAME);


                // All three callbacks are empty, so completion, failure and cancellation of the
                // WeChat share are all ignored alike.
                weixin.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                weixin.share(sp_wc);

            }
        });

    }

}

/*
 * Offers three ways to invite others to answer a question whose id arrives as the "questionId"
 * intent extra: opening a contact-based invite screen, or sharing a web page link through QQ or
 * WeChat using ShareSDK. Each share tap builds a fresh parameter object, points the link at the
 * question detail URL, and then fetches the platform from ShareSDK and shares. The contact screen
 * receives the same question id, forwarded unchanged.
 */
package com.obretor.activity;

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

/**
 * 邀请朋友页面
 */
public class InvitationFriendActivity extends BaseActivity {

    RelativeLayout rl_contact_friend,rl_qq,rl_wechat;
    ImageView header_left;
    TextView header_center;
    /**
     * May be null if the extra was not set; string concatenation in the share handlers then
     * appends the text "null" to the detail URL.
     */
    String questionId;

    Platform qq;
    Platform qqzone;
    Wechat.ShareParams sp_wc;
    QQ.ShareParams sp_qq;
    Platform weixin,wechatmoments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitefriends);
        questionId = getIntent().getStringExtra("questionId");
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

    /**
     * 设置Toolbar
     */
    public void setToolbar() {
        header_center.setText("邀请好友");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    /**
     * 监听事件
     */
    public void setListener() {
        // Toolbar返回点击监听
        header_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 联系人
        rl_contact_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Passes the id on under the same key that this screen reads it from.
                intent.putExtra("questionId",questionId);
                intent.setClass(InvitationFriendActivity.this,ContactFriendActivity.class);
                startActivity(intent);
            }
        });
        // QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is the detail page address with the question id appended directly; for
                // example, an id of 42 gives the base URL followed by 42.
                String url = AllUrl.interlocutionDetail + questionId;
                sp_qq = new QQ.ShareParams();
                sp_qq.setShareType(Platform.SHARE_WEBPAGE);// 设置分享类型
                sp_qq.setTitle("邀请你回答...");//标题
                // QQ shows the title as a link, so it gets the same URL as the page link.
                sp_qq.setTitleUrl(url); // 标题的超链接
                sp_qq.setImageUrl("http://images.example/share/card.PNG");// 分享图片
                sp_qq.setText("飞小凡-00后心事的聚集地");//分享内容
                sp_qq.setUrl(url);//链接

                // No action listener is set on the QQ platform, so the outcome of this share is
                // not reported back to this screen.
                qq = ShareSDK.getPlatform(QQ.NAME);
                qq.share(sp_qq);
            }
        });
        // 微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AllUrl.interlocutionDetail + questionId;
                // Same content as the QQ share, except that no separate title link is set.
                sp_wc = new Wechat.ShareParams();
                sp_wc.setShareType(Platform.SHARE_WEBPAGE);// 设置分享类型
                sp_wc.setTitle("邀请你回答...");//标题
                sp_wc.setImageUrl("http://images.example/share/card.PNG");// 分享图片
                sp_wc.setText("飞小凡-00后心事的聚集地");//分享内容
                sp_wc.setUrl(url);//链接

                weixin = ShareSDK.getPlatform(Wechat.NAME);
                // All three callbacks are empty, so completion, error and cancellation all leave
                // the screen unchanged.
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

/*
 * Shows the static rules page for the invite-friends reward. onCreate sets the layout, gives the
 * header its rules title and a grey back arrow, and wires that arrow to close the screen.
 */
package com.obretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.WatchAdapter;
import com.obretor.bean.WatchListBean;

import java.util.ArrayList;

/**
 *
 * 邀请好友获得奖励规则
 */
public class InvateFriendGetGiftRuleActivity extends BaseActivity {

    ArrayList<WatchListBean> Alist = new ArrayList<>();
    String userBaseId;
    TextView header_center;
    ImageView header_left;
    WatchAdapter wadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because findViewById looks up the header views
        // in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invatefriendgetgiftrule);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center= (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    public void initData() {


    }

    public void setToolbar() {
        header_center.setText("【邀请好友领礼物】规则");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        // Closing this screen returns to whatever screen opened it, such as the reward page's rule
        // button.
        header_left.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

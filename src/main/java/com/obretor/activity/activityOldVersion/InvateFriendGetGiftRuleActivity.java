/*
 * Shows a static rules screen: it sets the toolbar title and back icon, and the back button only
 * finishes the activity.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.WatchAdapter;
import com.obretor.bean.WatchListBean;

import java.util.ArrayList;

public class InvateFriendGetGiftRuleActivity extends BaseActivity {
    TextView header_center;
    ImageView header_left;
    ArrayList<WatchListBean> Alist = new ArrayList<>();
    WatchAdapter wadapter;
    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invatefriendgetgiftrule);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    public void initData() {

    }

    /**
     * Uses the same back icon and visibility setup as the invite screen, which opens this one from
     * its rule icon.
     */
    public void setToolbar(){
        header_center.setText("【邀请好友领礼物】规则");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    /**
     * Back only calls finish, so the invite screen underneath is shown again unchanged.
     */
    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

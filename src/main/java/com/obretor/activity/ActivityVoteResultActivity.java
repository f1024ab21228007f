/*
 * Shows a fixed results page: a hard-coded HTML snippet with one image is loaded into a WebView,
 * and the header gets a title and a back arrow that finishes the activity. onCreate runs initView
 * first, because setToolbar and setListener use the views it looks up. initData is empty.
 */
package com.obretor.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.WatchAdapter;
import com.obretor.bean.WatchListBean;

import java.util.ArrayList;

public class ActivityVoteResultActivity extends BaseActivity {
    WebView webview1;
    String userBaseId;
    TextView header_center;
    ImageView header_left;
    WatchAdapter wadapter;
    ArrayList<WatchListBean> Alist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_vote_result);
        initView();
        initData();
        setToolbar();
        setListener();

    }

    private void initView() {
        webview1 = (WebView) findViewById(R.id.webview1);
        // The base URL is null and the page is inline. Its CSS sets a 15px body font and makes
        // images fill the width with auto height, keeping their proportions.
        webview1.loadDataWithBaseURL(null,"<html> <head> <style type=\"text/css\">{margin:0;padding:0;}body {font-size:15px;}img {width:100%;height:auto}</style></head><body><script type='text/javascript'></script><p><img src=\"http://cdn.example/app/nameresult.jpg \" alt=\"J{D6}3$66G)I`J2Y`)$(Z68\"></p></body></html>","text/html","utf-8",null); //设置html文件
        webview1.getSettings().setJavaScriptEnabled(true);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }


    /**
     * Empty, so onCreate's call to it has no effect.
     */
    public void initData() {
    }

    public void setToolbar() {
        header_center.setText("“飞小凡吉祥物征名大赛”活动结果");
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

    }

}

/*
 * Shows a fixed result page: a header with a back icon and a WebView that renders a single image
 * from a static HTML string. onCreate sets the layout, then finds the views, sets the title and
 * back icon, and attaches the back listener. That order matters because setToolbar and setListener
 * use the header views that initView finds.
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

public class ActivityFlagResultActivity extends BaseActivity {

    ArrayList<WatchListBean> Alist = new ArrayList<WatchListBean>();
    WatchAdapter wadapter;
    WebView webview1;
    TextView header_center;
    String userBaseId;
    ImageView header_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_flag_result);
        initView();
        initData();
        setToolbar();
        setListener();

    }

    private void initView() {
        // With a null base URL the inline HTML is rendered directly. The CSS sets the image to the
        // full WebView width with its height following the aspect ratio, so the page needs no
        // zooming.
        webview1 = (WebView) findViewById(R.id.webview1);
        webview1.loadDataWithBaseURL(null, "<html> <head> " +
                "<style type=\"text/css\">{margin:0;padding:0;}" +
                "body {font-size:15px;}img {width:100%;height:auto}</style>" +
                "</head>" +
                "<body><script type='text/javascript'></script>" +
                "<p>" +
                "<img src=\"http://cdn.example/app/flagresult.jpg " +
                "\" alt=\"J{D6}3$66G)I`J2Y`)$(Z68\">" +
                "</p>" +
                "</body></html>", "text/html", "utf-8", null);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    public void initData() {

    }

    public void setToolbar() {
        // The title is a fixed string; nothing on this page depends on intent data.
        header_center.setText("“飞小凡吉祥物征名大赛”活动结果");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        // Back only finishes this activity and sets no result for the caller.
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityFlagResultActivity.this.finish();
            }
        });
    }

}

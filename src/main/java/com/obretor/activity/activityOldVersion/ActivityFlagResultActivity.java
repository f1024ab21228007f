/*
 * Shows a fixed result page: a WebView loads an inline HTML document holding one image, under a
 * header with a title and a back button that closes the screen. onCreate calls initView before
 * setToolbar and setListener, because those two use the header views that initView looks up.
 */
package com.obretor.activity.activityOldVersion;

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


    ImageView header_left;
    TextView header_center;
    WebView webview1;
    ArrayList<WatchListBean> Alist = new ArrayList<>();
    String userBaseId;
    WatchAdapter wadapter;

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
        webview1 = (WebView) findViewById(R.id.webview1);
        // The inline style stretches the image to the WebView's full width and keeps its aspect
        // ratio with auto height.
        String result = "<html> <head> <style type=\"text/css\">{margin:0;padding:0;}body {font-size:15px;}img {width:100%;height:auto}</style></head><body><script type='text/javascript'></script><p><img src=\"http://cdn.example/app/flagresult.jpg \" alt=\"J{D6}3$66G)I`J2Y`)$(Z68\"></p></body></html>";
        // The image source is an absolute URL, so no base URL or history URL is passed.
        webview1.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    public void initData() {
    }

    public void setToolbar() {
        header_center.setText("“暖心喵吉祥物征名大赛”活动结果");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityFlagResultActivity.this.finish();
            }
        });
    }
}

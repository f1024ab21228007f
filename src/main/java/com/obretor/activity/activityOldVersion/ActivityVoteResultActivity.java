/*
 * Shows a fixed result page: a WebView loaded with inline HTML holding one full-width image, under
 * a titled header whose back arrow closes the screen. onCreate runs initView, initData, setToolbar
 * and setListener in that order, and the last two rely on the header views found in initView.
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

public class ActivityVoteResultActivity extends BaseActivity {
	TextView header_center;
	ImageView header_left;
	WebView webview1;
	ArrayList<WatchListBean> Alist = new ArrayList<WatchListBean>();
	WatchAdapter wadapter;
	String userBaseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_vote_result);
		initView();
		initData();
		setToolbar();
		setListener();
	}

	//初始化控件
	private void initView() {
		webview1= (WebView) findViewById(R.id.webview1);


		// Loads the markup directly with a null base URL, so only the absolute image address
		// resolves; the style rules stretch the image to the view's width with proportional
		// height.
		webview1.loadDataWithBaseURL(null,"<html> <head> <style type=\"text/css\">{margin:0;padding:0;}body {font-size:15px;}img {width:100%;height:auto}</style></head><body><script type='text/javascript'></script><p><img src=\"http://images.example/app/nameresult.jpg \" alt=\"J{D6}3$66G)I`J2Y`)$(Z68\"></p></body></html>", "text/html", "utf-8",null);
		webview1.getSettings().setJavaScriptEnabled(true);
		header_center= (TextView) findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);
	}
	

	//初始化数据
	public void initData() {

	}

//初始化标题栏
	public void setToolbar(){
		// Title text is fixed here rather than taken from the intent.
		header_center.setText("“暖心喵吉祥物征名大赛”活动结果");
		header_left.setImageResource(R.mipmap.icon_back_hui);
		header_left.setVisibility(View.VISIBLE);
	}


//设置监听事件
	public void  setListener() {
		// Back arrow only finishes this activity.
		header_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}

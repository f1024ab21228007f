/*
 * Shows a fixed result screen. onCreate binds the shared header views, sets the header title and
 * back icon, and makes the back icon finish the activity; no data is read or sent.
 */
package com.obretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;

public class SendResultActivity extends BaseActivity{
	
	ImageView header_left;
	TextView header_center;

	/**
	 * initView must run before setToolbar and setListener, which use the header views it binds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendresult);

		initView();
		setToolbar();
		setListener();
	}

	private void initView() {
		header_center=(TextView)findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);

	}
	
	public void setToolbar(){
		header_center.setText("赠送结果");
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

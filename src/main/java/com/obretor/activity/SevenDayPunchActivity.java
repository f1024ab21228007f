/*
 * Shows the seven-day punch prize fetched from the server and lets the user open its goods detail.
 * onCreate starts the viewPrize request before binding views; the response arrives asynchronously
 * and fills the name and image from the first element of data, storing its id in goodsid. The
 * exchange button passes goodsid as goodsId to GoodsDetilsActivity, so before a successful
 * response it sends "".
 */
package com.obretor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenDayPunchActivity extends BaseActivity {
	
	ImageView header_left;
	TextView  header_center;
	TextView tv_go_exchange;
	TextView tv_name;
	SimpleDraweeView iv_smallicon;
	ArrayList alist = new ArrayList();
	/**
	 * Empty until the prize request succeeds; read by the exchange button.
	 */
	String goodsid="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sevendaypunch);
		initData();
		initView();
		setToolbar();
	 	setListener();
	}

	private void initView() {
		tv_go_exchange=(TextView)findViewById(R.id.tv_go_exchange);
		tv_name=(TextView)findViewById(R.id.tv_name);
		iv_smallicon=(SimpleDraweeView)findViewById(R.id.iv_smallicon);
		header_center=(TextView)findViewById(R.id.header_center);
		header_left=(ImageView)findViewById(R.id.header_left);
		
	}

	public void initData(){
		OkGo.post(AllUrl.viewPrize)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject json = new JSONObject(s);
								String code = json.getString("code");
								if (Integer.parseInt(code) == 2000) {
									JSONArray jsonarry = json.getJSONArray("data");
									// Only element 0 is used; an empty data array throws
									// JSONException, which is caught and printed, so the screen
									// stays blank.
									goodsid=jsonarry.getJSONObject(0).getString("id");
									String imgs = jsonarry.getJSONObject(0).getString("imgs");
									// imgs is a comma-separated list and only the first entry is
									// shown, e.g. "a.jpg,b.jpg" shows a.jpg; the length check
									// skips input such as "," that splits to no elements.
									String[] str = imgs.split(",");
									if(!(str.length==0)) {
										iv_smallicon.setImageURI(Uri.parse(str[0]));
									}
									tv_name.setText(jsonarry.getJSONObject(0).getString("name"));
								}else{
									Toast.makeText(SevenDayPunchActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
					}
				});
	}
	
	public void setToolbar(){
		header_center.setText("7天起床打卡奖品");
	 	header_left.setImageResource(R.mipmap.icon_back_hui);
	 	header_left.setVisibility(View.VISIBLE);
	}
	public void setListener() {

		// Opens the goods detail for the fetched prize; every tap starts a new detail screen.
		tv_go_exchange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("goodsId", goodsid);
				intent.setClass(SevenDayPunchActivity.this, GoodsDetilsActivity.class);
				startActivity(intent);
			}
		});

		
		header_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

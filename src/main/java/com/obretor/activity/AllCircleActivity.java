/*
 * Shows every circle in a grid and opens a circle's detail screen when one is tapped. onCreate
 * starts the request for the list and then binds the grid to its adapter. When the server answers
 * with code 2000, the parsed list replaces alist and is handed to the adapter, and a tap reads the
 * id from alist at the tapped position. Other codes show the server's message as a toast.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.AllCircleGridViewAdapter;
import com.obretor.bean.AllCircleBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCircleActivity extends BaseActivity {
	
	TextView header_center;
	ImageView header_left;
	String userBaseId;
	/**
	 * Replaced as a whole by each successful load; taps index into it, so its order has to match
	 * what the adapter shows.
	 */
	List<AllCircleBean> alist = new ArrayList<AllCircleBean>();
	
	GridView gv_allcircle;
	AllCircleGridViewAdapter cadapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allcircle);
		userBaseId = MyTools.getSharePreStr(AllCircleActivity.this, "USER_DATE", "user_id");
		// The request is asynchronous and OkGo delivers onSuccess on the main thread after
		// onCreate has finished, so cadapter exists by then.
		initData();
		initView();
		setToolbar();
		setListener();
	}
	
	private void initView(){
		gv_allcircle = (GridView)findViewById(R.id.gv_allcircle);
		header_center = (TextView)findViewById(R.id.header_center);
		header_left = (ImageView)findViewById(R.id.header_left);
		cadapter = new AllCircleGridViewAdapter(AllCircleActivity.this);
		gv_allcircle.setAdapter(cadapter);
	}
	
	public void initData(){
		getAllCircleHttp();
	}
	
	public void setToolbar(){
		header_center.setText("全部圈子");
		header_left.setImageResource(R.mipmap.icon_back_hui);
		header_left.setVisibility(View.VISIBLE);
	}
	
	public void setListener(){
		gv_allcircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent();
				// The tapped circle's id is passed under the key cricleId.
				intent.putExtra("cricleId", alist.get(position).getId());
				intent.setClass(AllCircleActivity.this, ActivityDetailsMysteriousCircle.class);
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
	
	/**
	 * 查询所有圈子
	 */
	public void getAllCircleHttp(){
		// The request carries no parameters and is tagged with this activity.
		OkGo.post(AllUrl.HomeSortCircles).tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								if (Integer.parseInt(code) == 2000) {
									JSONArray dataArray = dataJson
											.getJSONArray("data");
									alist = JsonUtils.getListFromJSON(
											AllCircleBean.class,
											dataArray.toString());
									// The adapter gets the same list instance that the tap handler
									// reads from.
									cadapter.setDatas(alist);
								} else {
									Toast.makeText(AllCircleActivity.this,
											dataJson.getString("message"),
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								// Parse errors are only printed, and the grid keeps its previous
								// contents.
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response,
							Exception e) {
						super.onError(call, response, e);
					}
				});
	}
}

/*
 * Lists the accounts the stored user follows. initView attaches an empty WatchAdapter to the list
 * view, then initData posts the user id to AllUrl.getUserAttentions. On code 2000, each element of
 * the data array becomes a WatchListBean with five string fields, and the filled list goes to the
 * adapter. Any other code, or a JSON error, leaves the list empty. The back icon finishes the
 * activity.
 */
package com.obretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.WatchAdapter;
import com.obretor.bean.WatchListBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注页面
 * */
public class WatchActivity extends BaseActivity {
	String userBaseId;
	TextView header_center;
	ImageView header_left;
	/**
	 * Rows are only appended, never cleared; getWatchList runs once per onCreate, so the list
	 * holds a single response's rows.
	 */
	ArrayList<WatchListBean> Alist = new ArrayList<>();
	WatchAdapter wadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watch);
		initView();
		initData();
		setToolbar();
		setListener();
	}

	private void initView() {
		header_center = (TextView) findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);
		ListView lv_contactfriend = (ListView) findViewById(R.id.lv_contactfriend);
		// The adapter is attached before the request starts, so the callback only needs to hand it
		// data through setDatas.
		wadapter = new WatchAdapter(this);
		lv_contactfriend.setAdapter(wadapter);
	}

	public void initData() {
		getWatchList();
	}

	public void setToolbar() {
		header_center.setText("关注");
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

	public void getWatchList() {
		userBaseId = MyTools.getSharePreStr(WatchActivity.this, "USER_DATE",
				"user_id");
		OkGo.<String> post(AllUrl.getUserAttentions).tag(this)
				.params("userId", userBaseId).execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								if (Integer.parseInt(code) == 2000) {
									JSONArray dataArray = dataJson
											.getJSONArray("data");
									// Each field is read with getString, which throws if the key
									// is missing; one incomplete element therefore aborts the loop
									// before setDatas, and the adapter gets nothing.
									for (int j = 0; j < dataArray.length(); j++) {
										WatchListBean mWatchListBean = new WatchListBean();
										mWatchListBean.setAttens(dataArray
												.getJSONObject(j).getString(
														"attens"));
										mWatchListBean.setHeadImg(dataArray
												.getJSONObject(j).getString(
														"headImg"));
										mWatchListBean.setNickname(dataArray
												.getJSONObject(j).getString(
														"nickname"));
										mWatchListBean.setUserAttentionId(dataArray
												.getJSONObject(j).getString(
														"userAttentionId"));
										mWatchListBean.setUserId(dataArray
												.getJSONObject(j).getString(
														"userId"));
										Alist.add(mWatchListBean);
									}
									// The adapter is given the same Alist instance that the loop
									// filled.
									wadapter.setDatas(Alist);
								}
							} catch (JSONException e) {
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

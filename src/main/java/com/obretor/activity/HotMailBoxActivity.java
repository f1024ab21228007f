/*
 * Runs a letter mailbox screen with three OkGo POST requests: a horizontal strip of helpers, a
 * list of letters and an unread-count badge. Each request reads userBaseId from the USER_DATE
 * preferences before it is sent, and onResume reads it again. The share, letter-item and
 * my-letters actions treat an id of "" or "0" as logged out and open ActivityLogin instead.
 * Tapping a letter asks the server about that mail and branches on the integer it returns, showing
 * one of three popups or opening WarmHeartReplyActivity. Those popups and the reply screen look
 * the letter up in armList by the clicked position, so armList has to match the adapter's order.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.HotTeacherAdapter;
import com.obretor.adapter.LetterAdapter;
import com.obretor.bean.AllReidMailBean;
import com.obretor.bean.HotTeacherListBean;
import com.obretor.contants.AllUrl;
import com.obretor.popupwindow.HotTeacherTipsWindow;
import com.obretor.popupwindow.NoBeanWindow;
import com.obretor.popupwindow.OpenLetterFirstWindow;
import com.obretor.popupwindow.OpenLetterWindow;
import com.obretor.popupwindow.ShareWindow;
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

/**
 * 热门心事箱子
 */
public class HotMailBoxActivity extends BaseActivity {
	TextView tv_unread;
	ImageView iv_tips,header_left,iv_share,iv_letter,iv_write;
	RecyclerView recycleview;
	HotTeacherAdapter recycleAdapter;
	ListView fxflv_letter;
	LetterAdapter Ladapter;

	/**
	 * Replaced by each helper response and handed to recycleAdapter.
	 */
	List<HotTeacherListBean> htList = new ArrayList<>();
	/**
	 * Replaced by each letter response; getIsFirstOpen and the popups index it with the tapped
	 * list position.
	 */
	List<AllReidMailBean> armList = new ArrayList<>();

	Bitmap btmap;
	/**
	 * Anchor for popups, set to the first child of the content view just before each one is shown.
	 */
	View parent;
	/**
	 * Null until the first request or onResume reads it. A null value matches neither "" nor "0",
	 * so the checks treat it as logged in.
	 */
	String userBaseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotmailbox);
		// initData starts requests whose callbacks write to the adapters, so the views and
		// adapters are bound before it runs.
		initView();
		initData();
		setToolbar();
		setListener();
	}

	private void initView() {
		iv_share = (ImageView) findViewById(R.id.iv_share);
		tv_unread = (TextView) findViewById(R.id.tv_unread);
		iv_letter = (ImageView) findViewById(R.id.iv_letter);
		iv_write = (ImageView) findViewById(R.id.iv_write);
		recycleview = (RecyclerView) findViewById(R.id.recycleview);
		//创建默认的线性LayoutManager
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// Horizontal orientation makes the helpers a side-scrolling strip.
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recycleview.setLayoutManager(linearLayoutManager);
		recycleAdapter = new HotTeacherAdapter(this);
		recycleview.setAdapter(recycleAdapter);

		iv_tips = (ImageView) findViewById(R.id.iv_tips);

		header_left = (ImageView) findViewById(R.id.header_left);
		fxflv_letter = (ListView) findViewById(R.id.fxflv_letter);
		Ladapter = new LetterAdapter(this);
		fxflv_letter.setAdapter(Ladapter);
	}

	public void initData() {
		// The three requests run independently, and their callbacks may arrive in any order.
		getProHelper();
		getAllReidMail();
		getUnReadMail();
	}

	public void setToolbar() {
		header_left.setImageResource(R.mipmap.icon_back_hui);
		header_left.setVisibility(View.VISIBLE);
	}

	public void setListener() {

		iv_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent mIntent = new Intent();
				// The same logged-out test guards the letter list and the my-letters icon; the
				// write icon below skips it.
				if ("".equals(userBaseId) || "0".equals(userBaseId)) {
					mIntent.setClass(HotMailBoxActivity.this, ActivityLogin.class);
					startActivity(mIntent);
				}else {
					String title = "一个藏着很多青少年心事的秘密信箱";
					String content = "有些话不知道对谁说，就寄封信到秘密信箱吧！";
					String url = "http://share.example/mailBox.html";
					parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
					ShareWindow mShareWindow = new ShareWindow(HotMailBoxActivity.this,title,content,url);
					mShareWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
				}
			}
		});
		fxflv_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if ("".equals(userBaseId) || "0".equals(userBaseId)) {
					Intent mIntent = new Intent();
					mIntent.setClass(HotMailBoxActivity.this, ActivityLogin.class);
					startActivity(mIntent);
				}else {
					// The letter id comes from the adapter's list, while getIsFirstOpen later
					// reads details from armList at the same index i.
					getIsFirstOpen(Ladapter.list.get(i).getId(),i);
				}
			}
		});
		iv_letter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if ("".equals(userBaseId) || "0".equals(userBaseId)) {
					Intent mIntent = new Intent();
					mIntent.setClass(HotMailBoxActivity.this, ActivityLogin.class);
					startActivity(mIntent);
				}else {
					startActivity(new Intent(HotMailBoxActivity.this,MyLetterBoxActivity.class));
				}

			}
		});
		iv_write.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HotMailBoxActivity.this,WriteLetterActivity.class));
			}
		});
		iv_tips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
				//自定义弹出窗口
				HotTeacherTipsWindow mHotTeacherTipsWindow = new HotTeacherTipsWindow(HotMailBoxActivity.this);
				mHotTeacherTipsWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			}
		});

		header_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void getProHelper() {
		userBaseId = MyTools.getSharePreStr(HotMailBoxActivity.this, "USER_DATE", "user_id");
		// sortNum is always sent as a fixed 8.
		OkGo.post(AllUrl.getProHelper)//
				.tag(this)//
				.params("userId",userBaseId)
				.params("sortNum",8)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null){
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								if (Integer.parseInt(code) == 2000){
									JSONArray dataArray = dataJson.getJSONArray("data");
									// Responses with a code other than 2000 leave the current
									// helpers untouched.
									htList = JsonUtils.getListFromJSON(HotTeacherListBean.class, dataArray.toString());
									recycleAdapter.setDatas(htList);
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

	public void getAllReidMail() {
		userBaseId = MyTools.getSharePreStr(HotMailBoxActivity.this, "USER_DATE", "user_id");
		OkGo.post(AllUrl.getAllReidMail)//
				.tag(this)//
				.params("userId",userBaseId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null){
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								if (Integer.parseInt(code) == 2000){
									JSONArray dataArray = dataJson.getJSONArray("data");
									// The letter adapter receives this same list, which keeps
									// positions in the ListView and armList aligned.
									armList = JsonUtils.getListFromJSON(AllReidMailBean.class, dataArray.toString());
									Ladapter.setDatas(armList);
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
	/**
	 * i is final because the callback uses it to pick the letter from armList and to hand it to
	 * the popups.
	 */
	public void getIsFirstOpen(String mailId,final int i) {
		userBaseId = MyTools.getSharePreStr(HotMailBoxActivity.this, "USER_DATE", "user_id");
		OkGo.post(AllUrl.getIsFirstOpen)//
				.tag(this)//
				.params("mailId",mailId)
				.params("userId",userBaseId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						try {
							if (s != null){
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								if (Integer.parseInt(code) == 2000){
									// Example: data 2 passes the sender and receiver nicknames,
									// head image, content, date, title and id of armList.get(i) to
									// WarmHeartReplyActivity; any value other than 1, 2 or 3 opens
									// OpenLetterWindow.
									int data = dataJson.getInt("data");
									if (data==1){//1为没查看信件需要去购买
										parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                        OpenLetterFirstWindow mOpenLetterFirstWindow = new OpenLetterFirstWindow(HotMailBoxActivity.this,armList,i);
                                        mOpenLetterFirstWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
                                    }else if (data==2){//2为直接去热心回信
										Intent mIntent = new Intent();
										mIntent.putExtra("getNickname",armList.get(i).getGetNickname());
										mIntent.putExtra("nickname",armList.get(i).getNickname());
										mIntent.putExtra("headImg",armList.get(i).getHeadImg());
										mIntent.putExtra("content",armList.get(i).getContent());
										mIntent.putExtra("createDate",armList.get(i).getCreateDate());
										mIntent.putExtra("title",armList.get(i).getTitle());
										mIntent.putExtra("mailId",armList.get(i).getId());
										mIntent.setClass(HotMailBoxActivity.this, WarmHeartReplyActivity.class);
										startActivity(mIntent);
									}else if (data==3) {//3为豆不够需要去充值
										View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
										NoBeanWindow mNoBeanWindow = new NoBeanWindow(HotMailBoxActivity.this);
										mNoBeanWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
									}else {//其他为正常开信
										parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
										OpenLetterWindow mOpenLetterWindow = new OpenLetterWindow(HotMailBoxActivity.this,armList,i);
										mOpenLetterWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
									}
								}
								// Checked separately from 2000: a 5001 reply shows a long toast,
								// and other codes do nothing.
								if (Integer.parseInt(code) == 5001) {
									Toast.makeText(HotMailBoxActivity.this,"凡豆不够",Toast.LENGTH_LONG).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
					}
				});
	}
	public void getUnReadMail() {
		userBaseId = MyTools.getSharePreStr(HotMailBoxActivity.this, "USER_DATE", "user_id");
		OkGo.post(AllUrl.getUnReadMail)//
				.tag(this)//
				.params("userId",userBaseId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null){
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								if (Integer.parseInt(code) == 2000){
									int data =dataJson.getInt("data");
									// Example: data 3 shows the badge with "3"; data 0 hides it
									// with GONE, so it takes up no space.
									if (data!=0){
										tv_unread.setVisibility(View.VISIBLE);
										tv_unread.setText(data+"");
									}else {
										tv_unread.setVisibility(View.GONE);
									}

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

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first launch the unread count is
		// requested twice: once from initData and once here.
		getUnReadMail();
		// Reading the id again here lets the click checks see a login finished in ActivityLogin
		// when the user returns.
		userBaseId = MyTools.getSharePreStr(HotMailBoxActivity.this, "USER_DATE", "user_id");
	}
}

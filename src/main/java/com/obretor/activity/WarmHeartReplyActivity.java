/*
 * Shows one reply letter and lets the user open the original letter, share it, or flip a toggle.
 * onCreate binds the views and reads mailId from the launching Intent, then openMail posts it with
 * the stored user id to AllUrl.openMail. A success response fills the title, reply text, reply
 * date, avatar and nickname, and caches the original letter's fields in string fields. The
 * original-letter row and the share icon read those cached fields, so they see empty values until
 * the response arrives. The eye icon flips a local "1"/"0" flag and its image, then posts mailId
 * to AllUrl.changeState.
 */
package com.obretor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.popupwindow.ShareWindow;
import com.obretor.utils.DateUtil;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WarmHeartReplyActivity extends BaseActivity {
	String userBaseId;
	TextView tv_nickname, tv_date, tv_content, tv_letter_title;
	SimpleDraweeView iv_smallicon;
	RelativeLayout rl_original;
	TextView header_center;
	ImageView header_left, iv_header_right;
	/**
	 * These start as "" rather than null, so the equals checks in the click handlers work before
	 * openMail's response overwrites them.
	 */
	String mailId = "", nickname = "", getNickname = "", headImg = "",
			content = "", createDate = "", getHeadImg = "", reDate = "";
	ImageView iv_issee;
	/**
	 * "1" goes with the openbt icon and "0" with closee; the eye click handler flips between the
	 * two.
	 */
	String issee = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warmheartreply);
		// initView must run first, because initData (through openMail), setToolbar and setListener
		// all use the view fields it assigns.
		initView();
		initData();
		setToolbar();
		setListener();
	}

	private void initView() {
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_date = (TextView) findViewById(R.id.tv_date);
		iv_smallicon = (SimpleDraweeView) findViewById(R.id.iv_smallicon);
		tv_letter_title = (TextView) findViewById(R.id.tv_letter_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		rl_original = (RelativeLayout) findViewById(R.id.rl_original);
		header_center = (TextView) findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);
		iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
		iv_issee = (ImageView) findViewById(R.id.iv_issee);
	}

	public void initData() {
		// getStringExtra returns null when the extra is absent, which replaces the "" default
		// before openMail sends it.
		mailId = getIntent().getStringExtra("mailId");
		openMail();
	}

	public void setToolbar() {
		iv_header_right.setImageResource(R.mipmap.shareguojia);
		iv_header_right.setVisibility(View.VISIBLE);
		header_center.setText("暖心回信");
		header_left.setImageResource(R.mipmap.icon_back_hui);
		header_left.setVisibility(View.VISIBLE);
	}

	public void setListener() {
		iv_header_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent mIntent = new Intent();
				// userBaseId is read from preferences by openMail during onCreate; a stored id of
				// "" or "0" counts as logged out and sends the user to ActivityLogin instead of
				// sharing.
				if ("".equals(userBaseId) || "0".equals(userBaseId)) {
					mIntent.setClass(WarmHeartReplyActivity.this,
							ActivityLogin.class);
					startActivity(mIntent);
				} else {
					// The title combines a fixed label with the title set from the response, and
					// the shared text is the cached original letter content rather than the reply;
					// for example, mailId 42 gives a link ending in envelope.html?mailId=42.
					String title = "秘密信箱|" + tv_letter_title.getText().toString();
					String letter_content = content;
					String url = "http://share.example/ffyy/fx/envelope.html?mailId="
							+ mailId;

					// The first child of the window's content frame serves as the anchor, so the
					// popup appears at the bottom of the screen with no offset.
					View parent = ((ViewGroup) findViewById(android.R.id.content))
							.getChildAt(0);
					ShareWindow previewImgPop = new ShareWindow(
							WarmHeartReplyActivity.this, title, letter_content,
							url);
					previewImgPop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
				}
			}
		});
		iv_issee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The flag and icon change at once, before changeState is called, so the image
				// does not wait for or depend on the request's result.
				if (issee.equals("1")) {
					issee = "0";
					iv_issee.setImageResource(R.mipmap.closee);
					changeState();
				} else {
					issee = "1";
					iv_issee.setImageResource(R.mipmap.openbt);
					changeState();
				}
			}
		});
		rl_original.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Content is non-empty only after openMail has succeeded with a non-empty original
				// letter, so taps before then do nothing.
				if (!content.equals("")) {
					Intent mIntent = new Intent();
					mIntent.putExtra("getNickname", getNickname);
					mIntent.putExtra("nickname", nickname);
					mIntent.putExtra("headImg", headImg);
					mIntent.putExtra("content", content);
					mIntent.putExtra("createDate", createDate);
					mIntent.putExtra("title", tv_letter_title.getText()
							.toString());
					mIntent.setClass(WarmHeartReplyActivity.this,
							MyLetterActivity.class);
					startActivity(mIntent);
				}
			}
		});
		header_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void openMail() {
		// The user id comes from the "USER_DATE" preferences under "user_id" and stays in
		// userBaseId for the share click's login check.
		userBaseId = MyTools.getSharePreStr(WarmHeartReplyActivity.this,
				"USER_DATE", "user_id");
		OkGo.<String> post(AllUrl.openMail).tag(this)
				.params("userId", userBaseId).params("mailId", mailId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								// Only code 2000 updates the views and cached fields; any other
								// code leaves the screen as laid out.
								if (Integer.parseInt(code) == 2000) {
									JSONObject dataobj = dataJson
											.getJSONObject("data");
									// reContent is the reply shown here, while content below is
									// the original letter kept for MyLetterActivity and sharing.
									tv_content.setText(dataobj
											.getString("reContent"));
									tv_letter_title.setText(dataobj
											.getString("title"));
									nickname = dataobj.getString("nickname");
									getNickname = dataobj
											.getString("getNickname");
									headImg = dataobj.getString("headImg");
									getHeadImg = dataobj.getString("getHeadImg");
									content = dataobj.getString("content");
									createDate = dataobj
											.getString("createDate");
									reDate = dataobj.getString("reDate");
									if (null != createDate) {
										tv_date.setText(DateUtil
												.getYYMMDDTime(reDate)); //回信时间
									}
									if (null != headImg) {
										iv_smallicon.setImageURI(Uri.parse(getHeadImg));	//被回信卡通头像
									}
									tv_nickname.setText(getNickname); //被回信用户昵称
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

	/**
	 * Sends only mailId; the caller has already changed the flag and icon.
	 */
	public void changeState() {
		userBaseId = MyTools.getSharePreStr(WarmHeartReplyActivity.this,
				"USER_DATE", "user_id");
		OkGo.<String> post(AllUrl.changeState).tag(this)
				.params("mailId", mailId).execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								if (Integer.parseInt(code) == 2000) {
									dataJson.getJSONObject("data");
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

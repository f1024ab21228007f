/*
 * Shows one letter: the sender's avatar, nickname and date, the recipient's name, the title and
 * the body. initData reads these from the launching intent. When the intent carries no content
 * extra, openMail posts the stored user id and the mail id to the server and fills the body,
 * recipient name and title from the reply instead. onCreate binds the views before initData
 * because both paths write into them.
 */
package com.obretor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.DateUtil;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLetterActivity extends BaseActivity {
	/**
	 * Read from the USER_DATE preferences in openMail just before each request.
	 */
	String userBaseId;
	String nickname = "";
	String getNickname = "";
	String headImg = "";
	String content = "";
	String createDate = "";
	String mailId = "";
	String title = "";
	SimpleDraweeView iv_smallicon;
	TextView tv_nickname;
	TextView tv_tip;
	TextView tv_date;
	TextView tv_content;
	TextView tv_name;
	TextView header_center;
	ImageView header_left;
	RelativeLayout rl_reply_info;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myletter);
		initView();
		initData();
		setToolbar();
		setListener();
	}

	private void initView() {
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		iv_smallicon = (SimpleDraweeView) findViewById(R.id.iv_smallicon);
		rl_reply_info = (RelativeLayout) findViewById(R.id.rl_reply_info);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_content = (TextView) findViewById(R.id.tv_content);
		header_center = (TextView) findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);
	}

	public void initData() {
		// Each extra is null when the intent lacks it, so the string initialisers above are
		// overwritten either way.
		nickname = getIntent().getStringExtra("nickname");
		headImg = getIntent().getStringExtra("headImg");
		content = getIntent().getStringExtra("content");
		createDate = getIntent().getStringExtra("createDate");
		title = getIntent().getStringExtra("title");
		getNickname = getIntent().getStringExtra("getNickname");
		// Without content in the intent, the letter is loaded from the server
		if (content == null) {
			// mailId is read only on this path, where openMail sends it as the mailId parameter.
			mailId = getIntent().getStringExtra("mailId");
			openMail();
		} else {
			tv_tip.setVisibility(View.GONE);
			tv_content.setText(content);
			tv_name.setText(getNickname);
			header_center.setText(title);
			iv_smallicon.setImageURI(Uri.parse(headImg));
			tv_nickname.setText(nickname);
			tv_date.setText(DateUtil.getYMDTime(createDate));
			header_center.setText(title);
		}
	}

	public void setToolbar() {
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

	public void openMail() {
		// The user id comes from the USER_DATE preferences under user_id, read at the moment the
		// letter is opened.
		userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
		((PostRequest) OkGo.post(AllUrl.openMail).tag(this).params("userId", userBaseId).params("mailId", mailId))
				.execute(new StringCallback() {

					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							JSONObject dataJson = null;
							try {

								dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								// Only code 2000 fills the views. Any other code leaves tv_tip
								// visible and the other views untouched, since tv_tip is hidden
								// only on the intent path.
								if (Integer.parseInt(code) == 2000) {
									// A missing data object or key throws JSONException, which is
									// caught below. Views set before the missing key keep their
									// new text and the rest stay as they were.
									JSONObject dataobj = dataJson.getJSONObject("data");
									tv_content.setText(dataobj.getString("content"));
									tv_name.setText(dataobj.getString("getNickname"));
									header_center.setText(dataobj.getString("title"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// Failures only reach the base StringCallback handling, and no view is
						// changed.
						super.onError(call, response, e);
					}

				});

	}

}

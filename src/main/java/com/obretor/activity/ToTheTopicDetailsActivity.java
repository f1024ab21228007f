/*
 * Shows one question's details: a WebView page loaded with the user and question ids, a header
 * filled by getDmHttp (title, follower count, follow state and up to five follower avatars), and a
 * paged answer list filled by get_questions_answers through ToTheTopicDetailsAdapter. Pull-down,
 * onResume, a posted comment and the adapter's refresh callback all reset pageNo to 1 and reload,
 * while pull-up advances it and rollBackPage undoes that step when the request fails. Following
 * and commenting post to the server and then fetch again instead of changing the views locally.
 * Each request is tagged with this activity.
 */
package com.obretor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.ToTheTopicDetailsAdapter;
import com.obretor.bean.ToTheTopicDetailsAnswerBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.KeyMapDailog;
import com.obretor.listener.ToTheTopicDetailsRefresh;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToTheTopicDetailsActivity extends FragmentActivity{
	SmartPullableLayout mPullableLayout;
	WebView mWebview;
	ImageView header_left,iv_share,iv_watch;
	RelativeLayout rl_comment;
	/**
	 * questionId comes from the launching intent's "id" extra; userId and userBaseId are both read
	 * from the same stored "user_id" value, and requests send one or the other depending on the
	 * endpoint.
	 */
	String questionId,userId,userBaseId;
	ListView lv_contactfriend;
	TextView header_center,tv_title,liuyan_count,tv_att;
	ToTheTopicDetailsAdapter tadapter;
	/**
	 * Holds only the page parsed by the most recent answers response; each response replaces it
	 * before it is handed to the adapter.
	 */
	List<ToTheTopicDetailsAnswerBean> tlist = new ArrayList<>();
	boolean refresh = false;
	/**
	 * pageNo is the page asked for. It also decides whether a response goes to setDatas
	 * (page 1) or setRefreshDatas. It is read when the response arrives, so a later pull can
	 * change which path handles an earlier request.
	 */
	int pageNo = 1;
	KeyMapDailog dialog;
	/**
	 * Total answer count from the last successful answers response; it is shown in liuyan_count
	 * and passed to the comment screen when an answer is tapped.
	 */
	int answers;
	SimpleDraweeView icon1,icon2,icon3,icon4,icon5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The user ids are read before initView and initData because the WebView URL and every
		// request built there use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tothetopicdetails);
		userId = MyTools.getSharePreStr(ToTheTopicDetailsActivity.this,"USER_DATE", "user_id");
		userBaseId = MyTools.getSharePreStr(ToTheTopicDetailsActivity.this,"USER_DATE", "user_id");
		initView();
		initData();
		setListener();
	}

	private void initView(){
		mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		mWebview = (WebView) findViewById(R.id.webview);
		MyTools.webviewRegister(mWebview);
		// Registered under the name "android", so scripts in the loaded page reach JsInteration's
		// annotated methods as android.methodName().
		mWebview.addJavascriptInterface(new JsInteration(), "android");
		liuyan_count = (TextView) findViewById(R.id.liuyan_count);
		iv_watch = (ImageView) findViewById(R.id.iv_watch);
		icon1 = (SimpleDraweeView) findViewById(R.id.icon1);
		icon2 = (SimpleDraweeView) findViewById(R.id.icon2);
		icon3 = (SimpleDraweeView) findViewById(R.id.icon3);
		icon4 = (SimpleDraweeView) findViewById(R.id.icon4);
		icon5 = (SimpleDraweeView) findViewById(R.id.icon5);
		tv_att = (TextView) findViewById(R.id.tv_att);
		tv_title = (TextView) findViewById(R.id.tv_title);
		header_left = (ImageView) findViewById(R.id.header_left);
		rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
		lv_contactfriend = (ListView) findViewById(R.id.lv_contactfriend);
		tadapter = new ToTheTopicDetailsAdapter(ToTheTopicDetailsActivity.this);
		lv_contactfriend.setAdapter(tadapter);
	}

	public void initData(){
		// questionId must be set here before the page load and both requests below, which all send
		// it.
		questionId = getIntent().getStringExtra("id");
		// Both ids are URI-encoded, so characters such as & or = inside them stay inside their own
		// query parameter.
		mWebview.loadUrl("http://app.example:8080/ffyy_api/danmaku.jsp?userBaseId=" + Uri.encode(userId) + "&questionId=" + Uri.encode(questionId));
		getDmHttp();
		get_questions_answers();
	}

	public void setListener(){
		mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {

			@Override
			public void onPullDown() {
				// OkGo's execute returns at once and delivers the response through its callback,
				// so the 500 ms sleep does not wait for the data; it only keeps the pull indicator
				// showing until onPostExecute stops it.
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
						super.onPreExecute();
					}

					@Override
					protected Void doInBackground(Void... params) {
						try {
							pageNo = 1;
							get_questions_answers();
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						return null;
					}

					protected void onPostExecute(Void aVoid) {
						mPullableLayout.stopPullBehavior();
					}

				}.execute();
			}

			@Override
			public void onPullUp() {
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
						super.onPreExecute();
					}

					@Override
					protected Void doInBackground(Void... params) {
						try {
							// Advances to the next page before requesting it; if that request
							// fails or returns another code, rollBackPage steps pageNo back so the
							// next pull-up asks for the same page again.
							pageNo++;
							get_questions_answers();
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						return null;
					}

					protected void onPostExecute(Void aVoid) {
						mPullableLayout.stopPullBehavior();
					}

				}.execute();
			}
		});

		iv_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.setClass(ToTheTopicDetailsActivity.this, ShareActivity.class);
				// The question title currently on screen is what gets shared, so it is empty until
				// getDmHttp has filled it.
				mIntent.putExtra("content",tv_title.getText().toString());
				startActivity(mIntent);
			}
		});

		lv_contactfriend.setOnItemClickListener(new ListView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent intent = new Intent();
				intent.setClass(ToTheTopicDetailsActivity.this,
						ToTheTopicDetailsCommentActivity.class);
				// position indexes the adapter's own list, so the id is taken from what is
				// displayed rather than from tlist, which holds only the latest page.
				intent.putExtra("id", tadapter.list.get(position).getId());
				intent.putExtra("content",tv_title.getText().toString());
				intent.putExtra("answers",answers);
				startActivity(intent);
			}
		});

		iv_watch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				attentionQuestionOrNo();
			}
		});

		rl_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Kept in a field because pushInfo's callbacks later hide its progress indicator
				// and dismiss it; each tap replaces it with a new dialog.
				dialog = new KeyMapDailog("回复：", new KeyMapDailog.SendBackListener(){

					@Override
					public void sendBack(String inputText) {
						pushInfo(inputText);
					}								
				});
				dialog.show(getSupportFragmentManager(),"dialog");
			}
		});

		header_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void getDmHttp(){
		// Posts the question and user ids and fills the header from the first element of the data
		// array; if code parses to anything but 2000, the response's message is shown as a toast
		// instead.
		PostRequest request = OkGo.<String>post(AllUrl.getDmById).tag(this);
		request.params("id", questionId);
		request.params("userId", userId);
		request.execute(new StringCallback() {

			@Override
			public void onSuccess(String s, Call call, Response response) {
				try {
					if (s != null) {
						JSONObject dataJson = new JSONObject(s);
						String code = dataJson.getString("code");
						if (Integer.parseInt(code) == 2000) {
							JSONArray dataArray = dataJson.getJSONArray("data");
							long askTime = Long.valueOf(dataArray.getJSONObject(0).getString("askTime"));
							tv_title.setText(dataArray.getJSONObject(0).getString("content"));
							tv_att.setText(dataArray.getJSONObject(0).getString("attentions")+"人关注");
							// An isAttention of "0" shows the watch_topic icon; any other value
							// shows yiguanzhu.
							if (dataArray.getJSONObject(0).getString("isAttention").equals("0")) {
								iv_watch.setImageResource(R.mipmap.watch_topic);
							} else {
								iv_watch.setImageResource(R.mipmap.yiguanzhu);
							}

							// Show one avatar per follower, at most five
							JSONArray attentionList = dataArray.getJSONObject(0).getJSONArray("attentionList");
							// Example: three followers shows icon1 to icon3 and hides icon4 and
							// icon5; an empty list matches no branch and leaves the visibilities
							// as they were.
							if(attentionList.length() == 1){
								icon1.setVisibility(View.VISIBLE);
								icon2.setVisibility(View.GONE);
								icon3.setVisibility(View.GONE);
								icon4.setVisibility(View.GONE);
								icon5.setVisibility(View.GONE);
							}
							if(attentionList.length() == 2){
								icon1.setVisibility(View.VISIBLE);
								icon2.setVisibility(View.VISIBLE);
								icon3.setVisibility(View.GONE);
								icon4.setVisibility(View.GONE);
								icon5.setVisibility(View.GONE);
							}
							if(attentionList.length() == 3){
								icon1.setVisibility(View.VISIBLE);
								icon2.setVisibility(View.VISIBLE);
								icon3.setVisibility(View.VISIBLE);
								icon4.setVisibility(View.GONE);
								icon5.setVisibility(View.GONE);
							}
							if(attentionList.length() == 4){
								icon1.setVisibility(View.VISIBLE);
								icon2.setVisibility(View.VISIBLE);
								icon3.setVisibility(View.VISIBLE);
								icon4.setVisibility(View.VISIBLE);
								icon5.setVisibility(View.GONE);
							}
							if(attentionList.length() >4){
								icon1.setVisibility(View.VISIBLE);
								icon2.setVisibility(View.VISIBLE);
								icon3.setVisibility(View.VISIBLE);
								icon4.setVisibility(View.VISIBLE);
								icon5.setVisibility(View.VISIBLE);
							}
							icon1.setImageURI(attentionList.getJSONObject(0).getString("headImg"));
							icon2.setImageURI(attentionList.getJSONObject(1).getString("headImg"));
							icon3.setImageURI(attentionList.getJSONObject(2).getString("headImg"));
							icon4.setImageURI(attentionList.getJSONObject(3).getString("headImg"));
							icon5.setImageURI(attentionList.getJSONObject(4).getString("headImg"));
						}else{
							Toast.makeText(ToTheTopicDetailsActivity.this,dataJson.getString("message"),Toast.LENGTH_SHORT).show();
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

	public void get_questions_answers(){
		// Taken before sending so that rollBackPage compares against the page this call asked for,
		// not whatever pageNo holds when the response arrives.
		final int requestPage = pageNo;
		PostRequest request = OkGo.<String>post(AllUrl.get_questions_answers).tag(this);
		request.params("questionId", questionId);
		request.params("type", "voice_wall");
		request.params("pageNo", pageNo);
		request.params("userBaseId", userBaseId);
		request.execute(new StringCallback() {

			@Override
			public void onSuccess(String s, Call call, Response response) {
				if(s != null){
					try {
						JSONObject dataJson = new JSONObject(s);
						String code = dataJson.getString("code");
						if(Integer.parseInt(code) == 2000){
							JSONObject dataObj = dataJson.getJSONObject("data");
							// The count comes from data.question.answers, separate from the
							// data.answers array parsed below.
							answers = dataObj.getJSONObject("question").getInt("answers");
							liuyan_count.setText(""+answers);
							// Converts the answers array into beans; the adapter receives mRefresh
							// with them so it can ask this activity to reload.
							tlist = JsonUtils.getListFromJSON(ToTheTopicDetailsAnswerBean.class,
									dataObj.getJSONArray("answers").toString());
							if (pageNo ==1) {
								tadapter.setDatas(tlist, mRefresh);
							} else {
								tadapter.setRefreshDatas(tlist, mRefresh);
							}
						} else {
							// A code other than 2000 is treated like a network failure, so a
							// pull-up page that was never shown does not stay counted.
							rollBackPage(requestPage);
						}
					} catch (JSONException e) {
						rollBackPage(requestPage);
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				rollBackPage(requestPage);
			}
		});
	}

	/**
	 * Example: pageNo is 3 and the request for page 3 fails, so pageNo becomes 2. If a pull-down
	 * has already reset pageNo to 1, the equality check keeps that reset, and a failed page 1 is
	 * never rolled back.
	 */
	private void rollBackPage(int requestPage) {
		if (requestPage > 1 && pageNo == requestPage)
			pageNo = requestPage - 1;
	}

	/**
	 * After the server accepts the change, getDmHttp is called again so the follow icon, follower
	 * count and avatars show the server's state.
	 */
	public void attentionQuestionOrNo(){
		PostRequest request = OkGo.<String>post(AllUrl.attentionQuestionOrNo).tag(this);
		request.params("questionId", questionId);
		request.params("userBaseId", userId);
		request.execute(new StringCallback() {

			@Override
			public void onSuccess(String s, Call call, Response response) {
				if(s != null){
					try {
						JSONObject dataJson = new JSONObject(s);
						String code = dataJson.getString("code");
						if(Integer.parseInt(code) == 2000){
							getDmHttp();
						}
						else{
							Toast.makeText(ToTheTopicDetailsActivity.this,dataJson.getString("message"),Toast.LENGTH_SHORT).show();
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
	 * Posts the dialog's text with doing set to 0 and type set to 1; on code 2000 it closes the
	 * dialog and reloads from page 1 so the new entry appears in the list.
	 */
	public void pushInfo(String content){
		PostRequest request = OkGo.<String>post(AllUrl.ADD_COMMINT).tag(this);
		request.params("userBaseId", userBaseId);
		request.params("questionId", questionId);
		request.params("content", content);
		request.params("doing", 0);
		request.params("type", 1);
		request.execute(new StringCallback() {

			@Override
			public void onSuccess(String s, Call call, Response response) {
				if(s != null){
					try {
						JSONObject dataJson = new JSONObject(s);
						String code = dataJson.getString("code");
						if(Integer.parseInt(code) == 2000){
							dialog.hideProgressdialog();
							dialog.dismiss();
							Toast.makeText(ToTheTopicDetailsActivity.this,
									"发布成功",Toast.LENGTH_SHORT).show();
							pageNo = 1;
							get_questions_answers();
						}
						else{
							Toast.makeText(ToTheTopicDetailsActivity.this,dataJson.getString("message"),Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// On failure only the progress indicator is hidden; the dialog stays open with its
				// text.
				dialog.hideProgressdialog();
				Toast.makeText(ToTheTopicDetailsActivity.this,
						"发布失败",Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Handed to the adapter with every page; when the adapter calls RefreshHttp, the list reloads
	 * from page 1.
	 */
	public ToTheTopicDetailsRefresh mRefresh = new ToTheTopicDetailsRefresh() {

		@Override
		public void RefreshHttp() {
			refresh = true;
			pageNo = 1;
			get_questions_answers();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// This runs after onCreate as well, so the first launch asks for answers twice. It also
		// reloads the list from page 1 when returning from the comment screen.
		pageNo = 1;
		get_questions_answers();
	}

	public class JsInteration {
		@JavascriptInterface
		public void musicStop(){

		}
	}
}

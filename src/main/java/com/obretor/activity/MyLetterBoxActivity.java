/*
 * Lists the current user's letters and opens one when it is tapped. onCreate binds the list and
 * adapter, then initData decodes an optional bitmap passed by the caller and starts getMyMail.
 * getMyMail posts the stored user id and, on code 2000, replaces mlbList and hands it to the
 * adapter. The item click handler indexes the same mlbList, so tapped positions line up with the
 * adapter's rows. Four seconds after a successful load, if a bitmap was decoded and the screen is
 * still open, a SendLetterWindow showing it pops up centred.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.MyLetterAdapter;
import com.obretor.bean.MyLetterBoxBean;
import com.obretor.contants.AllUrl;
import com.obretor.popupwindow.SendLetterWindow;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLetterBoxActivity extends BaseActivity {
	/**
	 * Replaced, not appended to, by each successful getMyMail. The adapter and the click handler
	 * both use it.
	 */
	List<MyLetterBoxBean> mlbList = new ArrayList<>();
	String userBaseId;
	String nickname = "";
	String getNickname = "";
	String headImg = "";
	String content = "";
	String createDate = "";
	String mailId = "";
	String title = "";
	ListView lv_letter;
	MyLetterAdapter mydapter;
	TextView header_center;
	ImageView header_left;
	/**
	 * Stays null when the caller gave no bitmap extra, gave an empty one, or BitmapFactory could
	 * not decode the bytes. A null value suppresses the popup.
	 */
	Bitmap btmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myletterbox);
		initView();
		initData();
		setToolbar();
		setListener();
	}

	private void initView() {
		header_center = (TextView) findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);
		lv_letter = (ListView) findViewById(R.id.lv_letter);
		mydapter = new MyLetterAdapter(this);
		lv_letter.setAdapter(mydapter);
	}

	public void initData() {
		byte[] bis = getIntent().getByteArrayExtra("bitmap");
		if (bis != null) {
			if (bis.length != 0) {
				btmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
			}
		}
		// In this class getMyMail is started only from here, so each onCreate schedules at most
		// one popup.
		getMyMail();

	}

	public void setToolbar() {
		header_center.setText("我的信箱");
		header_left.setImageResource(R.mipmap.icon_back_hui);
		header_left.setVisibility(View.VISIBLE);
	}

	public void setListener() {
		lv_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent mIntent = new Intent();
				// Letters with a reply open the reply screen, others the letter itself
				if (mlbList.get(position).getReContent() != null && !"null".equals(
						mlbList.get(position).getReContent()) && !"".equals(mlbList.get(position).getReContent())) {
					// A reply counts as present only when reContent is non-null, not the literal
					// text "null" and not empty. For example, "null" from the server falls through
					// to the letter branch. The reply screen receives no content, title or
					// recipient extras.
					mIntent.putExtra("nickname",
							mlbList.get(position).getNickname());
					mIntent.putExtra("headImg",
							mlbList.get(position).getHeadImg());
					mIntent.putExtra("createDate",
							mlbList.get(position).getCreateDate());
					mIntent.setClass(MyLetterBoxActivity.this,
							WarmHeartReplyActivity.class);
				}else {
					mIntent.putExtra("nickname",
							mlbList.get(position).getNickname());
					mIntent.putExtra("headImg",
							mlbList.get(position).getHeadImg());
					// If the bean's content is null, MyLetterActivity sees no content extra and
					// fetches the letter by mailId instead.
					mIntent.putExtra("content",
							mlbList.get(position).getContent());
					mIntent.putExtra("createDate",
							mlbList.get(position).getCreateDate());
					mIntent.putExtra("getNickname",
							mlbList.get(position).getGetNickname());
					mIntent.putExtra("title",
							mlbList.get(position).getTitle());
					mIntent.setClass(MyLetterBoxActivity.this,
							MyLetterActivity.class);
				}
				// Both target screens get the mail id, whichever branch was taken.
				mIntent.putExtra("mailId", mlbList.get(position).getId());
				startActivity(mIntent);
			}
		});
		header_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void getMyMail() {
		userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
		((PostRequest) OkGo.post(AllUrl.getMyMail).tag(this)
				.params("userId", userBaseId)).execute(new StringCallback() {

			@Override
			public void onSuccess(String s, Call call, Response response) {
				if (s != null) {
					JSONObject dataJson = null;
					try {
						dataJson = new JSONObject(s);
						String code = dataJson.getString("code");
						if (Integer.parseInt(code) == 2000) {
							JSONArray dataArray = dataJson.getJSONArray("data");
							// getListFromJSON builds a new list from the array's JSON text.
							// Assigning it here is what keeps the click handler in step with the
							// rows the adapter now shows.
							mlbList = JsonUtils.getListFromJSON(
									MyLetterBoxBean.class, dataArray.toString());
							mydapter.setDatas(mlbList);
							// Show the sent-letter popup a few seconds after the list loads, unless the screen is closing
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									// isFinishing skips the popup if the user left the screen
									// during the four-second wait.
									if (btmap != null && !isFinishing()) {
										// The first child of android.R.id.content is the inflated
										// activity_myletterbox root, used only as the anchor for
										// the centred popup.
										View rootView = ((ViewGroup) findViewById(android.R.id.content))
												.getChildAt(0);
										SendLetterWindow catPopupWindow = new SendLetterWindow(
												MyLetterBoxActivity.this, btmap);
										catPopupWindow
												.showAtLocation(
														rootView,
														Gravity.CENTER, 0, 0);
									}
								}
							}, 4000);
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

}

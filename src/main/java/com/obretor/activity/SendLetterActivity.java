/*
 * Lets the user choose an envelope and a stamp for a letter, then posts the letter to the server.
 * The note paper, content, recipient and visibility come from the launching Intent. On creation it
 * binds views, reads those extras and fires two requests that fill the horizontal envelope and
 * stamp lists, preselecting the first item of each. Item taps move the single selection and update
 * the preview. Tapping send checks the title, envelope and stamp, uploads the note paper file
 * first when is_album is "true", and then calls saveMail. On a success code saveMail snapshots the
 * letter preview as PNG bytes, hands them to MyLetterBoxActivity and finishes.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.LetterCoverRecycleViewAdapter;
import com.obretor.adapter.StampRecycleViewAdapter;
import com.obretor.bean.LetterCoverBean2;
import com.obretor.bean.StampBean;
import com.obretor.contants.AllUrl;
import com.obretor.popupwindow.NoBeanWindow;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendLetterActivity extends BaseActivity{

	ImageView header_left;
	EditText tv_title;
	ImageView iv_letter_ticket;
	ImageView iv_letter_cover;
	RecyclerView recycleview_lettercover;
	RecyclerView recycleview_stamp;
	RelativeLayout rl_letter;
	LinearLayout ll_sendletter;

	LetterCoverRecycleViewAdapter letterRecycleAdapter;
	StampRecycleViewAdapter stampRecycleViewAdapter;
	/**
	 * Replaced whole by each getAllEnvelope response; the selection lives in each bean's select
	 * flag, and the tap handler indexes this list by adapter position.
	 */
	List<LetterCoverBean2> Letterlist=new ArrayList<>();
	List<StampBean> Stamplist=new ArrayList<>();
	Bitmap bmp;
	View parent;
	String content="";
	TextView header_center;

	/**
	 * Recipient id from the Intent, sent to saveMail under the same key.
	 */
	String getUserId="";
	/**
	 * When "true", notepaperImg holds a local file path that saveImg must upload before saveMail
	 * runs.
	 */
	String is_album="";
	/**
	 * Sent to the server as the "see" parameter.
	 */
	String is_pubilc;

	String userBaseId;
	/**
	 * Ids and image values of the chosen paper, envelope and stamp; they stay "" until a list
	 * loads or an item is tapped, and all are sent by saveMail.
	 */
	String notepaperId="";
	String notepaperImg="";
	String envelopeId="";
	String envelopeImg="";
	String stampId="";
	String stampImg="";
	String title="";
	Utils utils;

	/**
	 * initView must run first: it creates the adapters that initData's callbacks fill and that
	 * setListener attaches tap handlers to.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendletter);
		initView();
		initData();
		setToolbar();
		setListener();
	}

	private void initView() {
		tv_title=(EditText)findViewById(R.id.tv_title);
		iv_letter_ticket=(ImageView)findViewById(R.id.iv_letter_ticket);
		iv_letter_cover=(ImageView)findViewById(R.id.iv_letter_cover);
		rl_letter=(RelativeLayout)findViewById(R.id.rl_letter);
		ll_sendletter=(LinearLayout)findViewById(R.id.ll_sendletter);

	 	header_center=(TextView)findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);

		recycleview_lettercover = (RecyclerView)findViewById(R.id.recycleview_lettercover);
		recycleview_stamp = (RecyclerView)findViewById(R.id.recycleview_stamp);

		// Each RecyclerView gets its own manager because a LayoutManager can be attached to only
		// one RecyclerView at a time.
		LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
		linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
		recycleview_lettercover.setLayoutManager(linearLayoutManager1);
		letterRecycleAdapter = new LetterCoverRecycleViewAdapter(this);
		recycleview_lettercover.setAdapter(letterRecycleAdapter);

		LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
		linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		recycleview_stamp.setLayoutManager(linearLayoutManager2);
		stampRecycleViewAdapter = new StampRecycleViewAdapter(this);
		recycleview_stamp.setAdapter(stampRecycleViewAdapter);
	}
 
	/**
	 * getStringExtra returns null for any extra the caller left out, so these fields can become
	 * null in place of their "" defaults.
	 */
	public void initData() {
		Intent mIntent=getIntent();
		is_pubilc=mIntent.getStringExtra("is_pubilc");
		content=mIntent.getStringExtra("aaa");
		getUserId=mIntent.getStringExtra("getUserId");
		is_album=mIntent.getStringExtra("is_album");
		notepaperId=mIntent.getStringExtra("notepaperId");
		notepaperImg=mIntent.getStringExtra("notepaperImg");
		content=mIntent.getStringExtra("aaa");

		// The two requests are independent; either may answer first.
		getAllEnvelope();
		getAllStamp();
	}

	public void setToolbar(){
		header_center.setText("寄信");
	 	header_left.setImageResource(R.mipmap.icon_back_hui);
	 	header_left.setVisibility(View.VISIBLE);
	}
	public void setListener() {

		ll_sendletter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Before validating, both lists are rescanned for flagged items; if several were
				// flagged the last wins, but the tap handlers keep at most one.
				tv_title.setCursorVisible(false);
				for(int i=0;i<Letterlist.size();i++){
					if(Letterlist.get(i).isSelect()){
						envelopeId=Letterlist.get(i).getId();
						envelopeImg=Letterlist.get(i).getImg();
					}
				}
				for (int i = 0; i < Stamplist.size(); i++) {
					if(Stamplist.get(i).isSelect()){
						stampId=Stamplist.get(i).getId();
						stampImg=Stamplist.get(i).getImg();
					}
				}
				// Checks run in order title, envelope, stamp; the first failure shows its toast
				// and nothing is sent.
				if(tv_title.getText().toString().equals("")){
					Toast.makeText(SendLetterActivity.this, "请输入标题" ,Toast.LENGTH_LONG).show();

				}else{
					title=tv_title.getText().toString();
					if(envelopeId.equals("")||envelopeId==null){
						Toast.makeText(SendLetterActivity.this, "请选择信封" ,Toast.LENGTH_LONG).show();

					}else{
						if(stampId.equals("")||stampId==null){
							Toast.makeText(SendLetterActivity.this, "请选择邮票" ,Toast.LENGTH_LONG).show();

						}else{
							// On the album path saveImg calls saveMail itself once the upload
							// succeeds; otherwise notepaperImg is sent as it came in the Intent.
							if(is_album.equals("true")){
								saveImg(notepaperImg);

							}else{
								saveMail();
							}
						}
					}
				}



			}
		});

		// Single selection: tapping position 2 of four items leaves the flags false, false, true,
		// false. The whole list is then handed back to the adapter so it redraws the flags, and
		// the cover preview and envelopeId follow the tapped item.
		letterRecycleAdapter.setOnItemClickLitener(new LetterCoverRecycleViewAdapter.OnItemClickLitener() {
			public void onItemClick(View view, int position) {
				for(int i=0;i<Letterlist.size();i++){
					if(i==position){
						Letterlist.get(i).setSelect(true);
					}else{
						Letterlist.get(i).setSelect(false);
					}
				}
				letterRecycleAdapter.setDatas(Letterlist);

				Picasso.with(SendLetterActivity.this).load(Letterlist.get(position).getImg()).into(iv_letter_cover);
				envelopeId=Letterlist.get(position).getId();
				envelopeImg=Letterlist.get(position).getImg();
			}
		});

		// Same single-selection scheme as the envelope list, applied to stamps and the stamp
		// preview.
		stampRecycleViewAdapter.setOnItemClickLitener(new StampRecycleViewAdapter.OnItemClickLitener() {
			public void onItemClick(View view, int position) {

				for(int i=0;i<Stamplist.size();i++){
					if(i==position){
						Stamplist.get(i).setSelect(true);
					}else{
						Stamplist.get(i).setSelect(false);
					}
				}
				stampRecycleViewAdapter.setDatas(Stamplist);

				Picasso.with(SendLetterActivity.this).load(Stamplist.get(position).getImg()).into(iv_letter_ticket);
				stampId=Stamplist.get(position).getId();
				stampImg=Stamplist.get(position).getImg();
			}
		});


		
		header_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}



	public void getAllEnvelope() {

		// The sender id is read from shared preferences file USER_DATE, key user_id, on every
		// request.
		userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
		OkGo.post(AllUrl.getAllEnvelope)
				.tag(this)
				.params("userId", userBaseId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject json = new JSONObject(s);
								String code = json.getString("code");
								// Only code 2000 replaces the list. Any other code, or a JSON
								// error, leaves the previous list (empty at start) and shows
								// nothing to the user.
								if (Integer.parseInt(code) == 2000) {
									JSONArray jsonarry = json.getJSONArray("data");
									Letterlist = JsonUtils.getListFromJSON(LetterCoverBean2.class, jsonarry.toString());

									// Preselecting the first envelope lets send work without a
									// tap; an empty result leaves envelopeId "", so send shows the
									// envelope toast.
									if(Letterlist.size()!=0){
										Letterlist.get(0).setSelect(true);
										envelopeId=Letterlist.get(0).getId();
										envelopeImg=Letterlist.get(0).getImg();
										Picasso.with(SendLetterActivity.this).load(Letterlist.get(0).getImg()).into(iv_letter_cover);
									}
									// Set after the preselection so the adapter draws the first
									// item as selected.
									letterRecycleAdapter.setDatas(Letterlist);

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					// Only delegates to the base callback; no message is shown on network failure.
					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
					}
				});
	}

	/**
	 * Mirrors getAllEnvelope for stamps, filling Stamplist, stampId, stampImg and the stamp
	 * preview.
	 */
	public void getAllStamp() {

		userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
		OkGo.post(AllUrl.getAllStamp)
				.tag(this)
				.params("userId", userBaseId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject json = new JSONObject(s);
								String code = json.getString("code");
								if (Integer.parseInt(code) == 2000) {
									JSONArray jsonarry = json.getJSONArray("data");
									Stamplist = JsonUtils.getListFromJSON(StampBean.class, jsonarry.toString());


									if(Stamplist.size()!=0){
										Stamplist.get(0).setSelect(true);
										stampId=Stamplist.get(0).getId();
										stampImg=Stamplist.get(0).getImg();
										Picasso.with(SendLetterActivity.this).load(Stamplist.get(0).getImg()).into(iv_letter_ticket);
									}

									stampRecycleViewAdapter.setDatas(Stamplist);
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
	 * Uploads the local file as the multipart field fileName. On code 2000 the response's data
	 * replaces notepaperImg. is_album turns "false", so a later send skips the upload, and
	 * saveMail follows. Other codes toast the server message.
	 */
	private void saveImg(String path) {
		final File f = new File(path);
		 
		OkGo.post(AllUrl.UPLAD_PHOTO)
				.tag(this)
				.params("fileName", f)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if(s!=null){

							try {
								JSONObject json = new JSONObject(s);
								String code = json.getString("code");
								if (Integer.parseInt(code) == 2000) {
									notepaperImg = json.getString("data");
									is_album="false";

									saveMail();
								}else{
									Toast.makeText(SendLetterActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();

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
	 * Posts every collected field in one request; the server's code decides between the success
	 * hand-off and the NoBeanWindow popup.
	 */
	public void saveMail() {

		userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
		OkGo.post(AllUrl.saveMail)
				.tag(this)
				.params("userId", userBaseId)
				.params("getUserId", getUserId)
				.params("envelopeId", envelopeId)
				.params("envelopeImg", envelopeImg)
				.params("notepaperId", notepaperId)
				.params("notepaperImg", notepaperImg)
				.params("stampId", stampId)
				.params("stampImg", stampImg)
				.params("title", title)
				.params("content", content)
				.params("see", is_pubilc)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject json = new JSONObject(s);
								String code = json.getString("code");
								if (Integer.parseInt(code) == 2000) {

									utils=new Utils(SendLetterActivity.this);
									// The snapshot source is rl_letter, the letter preview area,
									// not the whole window.
									final View decorview = rl_letter;

									// Snapshot the letter view and hand it to the letter box screen
									Bitmap bitmap = Bitmap.createBitmap(decorview.getWidth(), decorview.getHeight(), Bitmap.Config.ARGB_8888);
									Canvas c = new Canvas(bitmap);
									decorview.draw(c);
									decorview.setDrawingCacheEnabled(true);
									decorview.buildDrawingCache();
									// bmp is taken from the view's drawing cache built just above
									// and then passed through addLetterUtil before being sent on.
									bmp = decorview.getDrawingCache();
									bmp=utils.addLetterUtil(bmp);

									// Stores "" under ET_CONTENT/et_content once the letter is
									// saved.
									MyTools.putSharePre(SendLetterActivity.this,"ET_CONTENT","et_content","");
 									Intent mIntent=new Intent();
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									// PNG is lossless, so the quality value 100 has no effect; the
									// bytes travel in the Intent extra "bitmap".
									bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
									byte[] bitmapByte = baos.toByteArray();
									mIntent.putExtra("bitmap", bitmapByte);
									mIntent.setClass(SendLetterActivity.this, MyLetterBoxActivity.class);
									startActivity(mIntent);
									// Finishing removes this screen, so going back from the letter
									// box does not return to the sending form.
									finish();
								}
								// Code 5001 pops NoBeanWindow centered over the first child of the
								// content root; codes other than 2000 and 5001 do nothing.
								if (Integer.parseInt(code) == 5001) {
									View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
									NoBeanWindow mMenuView=new NoBeanWindow(SendLetterActivity.this);
									mMenuView.showAtLocation(parent, Gravity.CENTER, 0, 0);
								}
							} catch (JSONException e) {
								// Appending "" turns a null message into the text "null" so the
								// toast still shows.
								Toast.makeText(SendLetterActivity.this, e.getMessage()+"", Toast.LENGTH_LONG).show();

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

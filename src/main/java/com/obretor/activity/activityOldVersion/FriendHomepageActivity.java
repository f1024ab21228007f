/*
 * Shows another user's profile page: header stats, received gifts, a paged activity feed, and
 * actions to follow, send a gift and share the page. onCreate reads the current user's id, binds
 * the views, starts the network loads in initData and then wires the listeners. Each request goes
 * through OkGo with a string callback. The callback parses a JSON envelope in which code 2000
 * marks success, then writes the result into views and into fields that later handlers read, such
 * as the nickname, head image and gift catalogue. Gift sending and sharing happen in bottom popups
 * that are inflated again on every open and dim the window until they are dismissed.
 */
package com.obretor.activity.activityOldVersion;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.DynamicAdapter;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.TreadBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorListView;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import me.hwang.widgets.SmartPullableLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友主页
 */
public class FriendHomepageActivity extends BaseActivity {

	ImageView header_left,iv_share,iv_qq,iv_qzone;
	LinearLayout ll_watch;//关注
	/**
	 * Picks the label of the follow row in the share popup: "0" shows the follow text and any
	 * other value shows the unfollow text.
	 */
	String watch = "0";
	RelativeLayout rl_simp,rl_gift;
	TextView tv_watch_watch,tv_send_name;//关注
	LinearLayout ll_cancle_watch;//关注
	public SmartPullableLayout mPullableLayout;
	LinearLayout ll_sendgift,ll_more,ll_gift1,ll_gift2,ll_gift3,ll_gift4,ll_gift5;//送礼物
	TextView tv_role,tv_gift1,tv_gift2,tv_gift3,tv_gift4,tv_gift5;
	SimpleDraweeView gift1,gift2,gift3,gift4,gift5,sdv_head_img;
	String userBaseId,userAttentionId;//本人userBaseId,被关注的userAttentionId
	/**
	 * Next feed page that getTread requests. Pull-down resets it to 1, pull-up increments it, and
	 * a failed later page steps it back.
	 */
	int pageNo=1;
	TextView tv_head_name,tv_watch_count,tv_fans_count,tv_zan_count;
	TextView tv_tg_count,tv_answer_count,tv_topics_count,tv_test_count,tv_beans_count;
	ObreTorListView	lv_dynamic;		//好友动态List
	DynamicAdapter dadapter;
	String headimg,name,nick_Name;
	View  parent,view_share;
	/**
	 * Rows behind the feed list. The item click listener indexes it by the clicked position, so it
	 * must match what the adapter shows.
	 */
	ArrayList<TreadBean> tList = new ArrayList<>();
	/**
	 * Gift catalogue filled by geGifts. Each bean carries a selection flag, and the gift popup
	 * uses the selected one to price and send a gift.
	 */
	ArrayList<GiftBeans> gitfBeanList =new ArrayList<>();
	Button bt_send;
	MyGridViewAdapter myGridViewAdapter;
	/**
	 * Both popups stay null until first shown and are replaced by a new instance on each open.
	 */
	PopupWindow giftPopWindow=null;
	PopupWindow popWindow= null;
	View view_pop;//pop的视图
	TextView tv_count, tv_add,tv_redduce;//数量
	EditText et_beans_count;
	//分享
	Platform qq,qqzone,weixin,wechatmoments;
	/**
	 * Share parameters kept in fields because the share popup builds them once and its click
	 * listeners reuse them later.
	 */
	Platform.ShareParams sp_wc,sp_qq,sp_qz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendhomepage);
		// Read here and again in onResume, so a login done in another screen is picked up when the
		// user returns.
		userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
		// Views must be bound before initData, because the request callbacks write straight into
		// them. Listeners come last, after the data fields they read are in place.
		initView();
		initData();
		setListener();
	}

	private void initView() {
		rl_simp = (RelativeLayout)findViewById(R.id.rl_simp);
		rl_gift = (RelativeLayout)findViewById(R.id.rl_gift);
		ll_more = (LinearLayout)findViewById(R.id.ll_more);
		ll_gift1 = (LinearLayout)findViewById(R.id.ll_gift1);
		ll_gift2 = (LinearLayout)findViewById(R.id.ll_gift2);
		ll_gift3 = (LinearLayout)findViewById(R.id.ll_gift3);
		ll_gift4 = (LinearLayout)findViewById(R.id.ll_gift4);
		ll_gift5 = (LinearLayout)findViewById(R.id.ll_gift5);
		tv_gift1 = (TextView)findViewById(R.id.tv_gift1);
		tv_gift2 = (TextView)findViewById(R.id.tv_gift2);
		tv_gift3 = (TextView)findViewById(R.id.tv_gift3);
		tv_gift4 = (TextView)findViewById(R.id.tv_gift4);
		tv_gift5 = (TextView)findViewById(R.id.tv_gift5);
		gift1 = (SimpleDraweeView)findViewById(R.id.gift1);
		gift2= (SimpleDraweeView)findViewById(R.id.gift2);
		gift3= (SimpleDraweeView)findViewById(R.id.gift3);
		gift4 = (SimpleDraweeView)findViewById(R.id.gift4);
		gift5 = (SimpleDraweeView)findViewById(R.id.gift5);
		tv_role = (TextView)findViewById(R.id.tv_role);
		iv_qq = (ImageView)findViewById(R.id.iv_qq);
		iv_qzone = (ImageView)findViewById(R.id.iv_qzone);
		mPullableLayout = (SmartPullableLayout)findViewById(R.id.layout_pullable);
		header_left = (ImageView)findViewById(R.id.header_left);
		ll_watch = (LinearLayout)findViewById(R.id.ll_watch);
		ll_sendgift = (LinearLayout)findViewById(R.id.ll_sendgift);
		sdv_head_img = (SimpleDraweeView)findViewById(R.id.sdv_head_img);
		tv_head_name = (TextView)findViewById(R.id.tv_head_name);
		tv_watch_count = (TextView)findViewById(R.id.tv_watch_count);
		tv_fans_count = (TextView)findViewById(R.id.tv_fans_count);
		tv_zan_count = (TextView)findViewById(R.id.tv_zan_count);
		tv_tg_count = (TextView)findViewById(R.id.tv_tg_count);
		tv_answer_count = (TextView)findViewById(R.id.tv_answer_count);
		tv_topics_count = (TextView)findViewById(R.id.tv_topics_count);
		tv_test_count = (TextView)findViewById(R.id.tv_test_count);
		tv_beans_count = (TextView)findViewById(R.id.tv_beans_count);
		lv_dynamic = (ObreTorListView)findViewById(R.id.lv_dynamic);
		dadapter = new DynamicAdapter(this);
		lv_dynamic.setAdapter(dadapter);
		iv_share = (ImageView)findViewById(R.id.iv_share);
	}

	public void initData() {
		// Id of the profile being viewed, passed by the caller under this extra key and sent as
		// the target id in every request below.
		userAttentionId = getIntent().getStringExtra("getUserBaseId");
		// The four requests below run in parallel and their responses may arrive in any order. The
		// feed is loaded only after the home info returns, from inside that callback.
		attentionUserOrNo();
		geGifts();
		getUserHomeInfo();
		getUserGiftList();
	}

	public void setListener() {
		ll_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the gift ranking for the viewed user with the head image and nickname
				// saved by getUserHomeInfo. These are null if the home info has not loaded yet.
				Intent intent=new Intent();
				intent.putExtra("userId", userAttentionId);
				intent.putExtra("headImg", headimg);
				intent.putExtra("nickName", name);
				intent.putExtra("answerId","");
				intent.setClass(FriendHomepageActivity.this,GiftRankingActivity.class);
				startActivity(intent);
			}
		});
		lv_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(tList.get(position).getType().equals("attention")){
				}
				// Answer-related entries open the detail screen with the answer text, the content
				// and the id.
				if(tList.get(position).getType().equals("praise")||
						tList.get(position).getType().equals("answer")){
					Intent  intent = new Intent();
					intent.putExtra("answercontent",tList.get(position).getAnswerContent());
					intent.putExtra("content",tList.get(position).getContent());
					intent.putExtra("id",tList.get(position).getId());
					intent.setClass(FriendHomepageActivity.this,QuestionAndTalkDetailActivity.class);
					startActivity(intent);
				}
				// Question-related entries pass only the id. Any other type, including attention,
				// opens nothing.
				if(tList.get(position).getType().equals("quesAttention")||
						tList.get(position).getType().equals("question")||
						tList.get(position).getType().equals("quesPraise")){
					Intent  intent = new Intent();
					intent.putExtra("id",tList.get(position).getId());
					intent.setClass(FriendHomepageActivity.this,QuestionAndTalkDetailActivity.class);
					startActivity(intent);
				}
			}
		});
		iv_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared link is the friend homepage base URL with the viewed user's id
				// appended.
				String shareUrl = AllUrl.friendHomepage + userAttentionId;
				sp_qq = new Platform.ShareParams();
				sp_qq.setShareType(Platform.SHARE_WEBPAGE);
				sp_qq.setTitleUrl(shareUrl);
				sp_qq.setImageUrl("http://images.example/share/card.png");
				// Title and text are read from the header views at click time, so before the home
				// info loads they carry whatever the layout shows.
				sp_qq.setTitle(tv_head_name.getText().toString() + "-暖心喵玩家");
				sp_qq.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
				sp_qq.setUrl(shareUrl);
				// A new listener is set on every click, replacing any earlier one on the same
				// platform object.
				qq = ShareSDK.getPlatform(QQ.NAME);
				qq.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						Toast.makeText(FriendHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {

					}

					@Override
					public void onCancel(Platform platform, int i) {
						Toast.makeText(FriendHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();
					}
				});
				qq.share(sp_qq);

			}
		});
		iv_qzone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a fresh QZone share each click with the same title, text and image as the
				// QQ share.
				String shareUrl = AllUrl.friendHomepage + userAttentionId;
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setTitle(tv_head_name.getText().toString() + "-暖心喵玩家");
				sp.setTitleUrl(shareUrl); // 标题的超链接
				sp.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
				sp.setImageUrl("http://images.example/share/card.png");
				sp.setSite("");
				sp.setSiteUrl("");
				Platform qzone = ShareSDK.getPlatform (QZone.NAME);

				qzone.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						Toast.makeText(FriendHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {

					}

					@Override
					public void onCancel(Platform platform, int i) {
						Toast.makeText(FriendHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();
					}
				});
// 执行图文分享
				qzone.share(sp);

			}
		});
		header_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopWindow();
			}
		});


		ll_watch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty id or "0" is treated as not logged in and sends the user to the login
				// screen instead of calling the follow request.
				if("".equals(userBaseId)||"0".equals(userBaseId)){
					startActivity(new Intent(FriendHomepageActivity.this,ActivityLogin.class));
				}else{
					attentionUser();
				}
			}
		});
		ll_sendgift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGiftPopWindow();
			}
		});
		mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
			@Override
			public void onPullDown() {
				// Pull-down reloads from page 1 on a background task.
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
					}

					@Override
					protected Void doInBackground(Void... params) {
						try {
							pageNo = 1;
							// getTread only enqueues the request, so the half-second sleep, not
							// the response, decides when the pull indicator stops.
							getTread();
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void aVoid) {
						// Runs on the UI thread after doInBackground and ends the pull animation.
						mPullableLayout.stopPullBehavior();
					}
				}.execute();

			}

			@Override
			public void onPullUp() {
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
					}

					@Override
					protected Void doInBackground(Void... params) {
						try {
							// Advances to the next page before requesting it. If that page fails,
							// getTread steps pageNo back again.
							pageNo ++;
							getTread();
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void aVoid) {
						mPullableLayout.stopPullBehavior();
					}
				}.execute();

			}
		});

	}

	public void showGiftPopWindow() {
		// The first child of the content frame serves as the anchor view for showAtLocation.
		View childAt = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
		// A new popup view is inflated on each open, and initGiftPopView rebinds the quantity,
		// total and send fields to it. view_pop must be assigned first, because initGiftPopView
		// reads it.
		view_pop = LayoutInflater.from(this).inflate(R.layout.pop_answer, null);
		initGiftPopView();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Full screen width, height wrapped to the content, and focusable, so the quantity field
		// can take keyboard input.
		giftPopWindow = new PopupWindow(view_pop, width,
				RelativeLayout.LayoutParams.WRAP_CONTENT, true);
		giftPopWindow.setAnimationStyle(R.style.AnimBottom);
		// Setting a background drawable is what lets outside touches dismiss the window on older
		// platform versions.
		giftPopWindow.setBackgroundDrawable(new BitmapDrawable());
		giftPopWindow.setTouchable(true);// 设置这个之后才能接收触摸事件
		giftPopWindow.setOutsideTouchable(true);// 设置这个之后，如果触摸到外面，就消失

		//-----设置弹出窗体使窗体后面变暗--------------------
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the whole activity window to 30% opacity while the popup is up. The dismiss
		// listener restores it.
		params.alpha =0.3f;
		getWindow().setAttributes(params);


		giftPopWindow.showAtLocation(childAt, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		giftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores full opacity when the popup closes by any route: outside touch, the
				// close icon or a successful send.
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha =1.0f;
				getWindow().setAttributes(params);
			}
		});


	}
	public void showPopWindow() {
		// Same pattern as the gift popup. view_share must exist before initPopShareView looks up
		// its rows.
		parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
		view_share = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		initPopShareView();

		popWindow = new PopupWindow(view_share, width,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popWindow.setAnimationStyle(R.style.AnimBottom);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setTouchable(true);// 设置这个之后才能接收触摸事件
		popWindow.setOutsideTouchable(true);// 设置这个之后，如果触摸到外面，就消失

		//-----设置弹出窗体使窗体后面变暗--------------------
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha =0.3f;
		getWindow().setAttributes(params);


		popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha =1.0f;
				getWindow().setAttributes(params);
			}
		});


	}
	public void initPopShareView() {
		tv_watch_watch =(TextView)view_share.findViewById(R.id.tv_watch_watch);
		ll_cancle_watch = (LinearLayout)view_share.findViewById(R.id.ll_cancle_watch);
		// Chooses the initial label of the follow row from the watch field.
		if(watch.equals("0")){
			tv_watch_watch.setText("关注");
		}else{
			tv_watch_watch.setText("取消关注");
		}
		ll_cancle_watch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label flips before the request is sent, so it shows the new state without
				// waiting for the server reply.
				if(tv_watch_watch.getText().toString().equals("关注")){
					tv_watch_watch.setText("取消关注");
				}else{
					tv_watch_watch.setText("关注");
				}
				attentionUser();
				attentionUserOrNo();
			}
		});

		// Captured by the copy listener below, so the copied link always matches the id at the
		// time the popup opened.
		String shareUrl = AllUrl.friendHomepage + userAttentionId;
		sp_qq = new Platform.ShareParams();
		sp_qq.setShareType(Platform.SHARE_WEBPAGE);
		sp_qq.setTitleUrl(shareUrl);
		sp_qq.setTitle(tv_head_name.getText().toString() + "-暖心喵玩家");
		sp_qq.setImageUrl("http://images.example/share/card.png");
		sp_qq.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
		sp_qq.setUrl(shareUrl);
		// Fetches the QQ platform here. The QQ row sets its listener and shares these params when
		// tapped.
		qq = ShareSDK.getPlatform(QQ.NAME);


		//QZone分享部分代码
		Platform.ShareParams sp_qzone = new Platform.ShareParams();
		sp_qzone.setTitle(tv_head_name.getText().toString() + "-暖心喵玩家");
		sp_qzone.setTitleUrl(shareUrl); // 标题的超链接
		sp_qzone.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
		sp_qzone.setImageUrl("http://images.example/share/card.png");
		sp_qzone.setSite("");
		sp_qzone.setSiteUrl("");
		// This QZone platform gets a listener here, but the QZone row below builds its own params
		// and platform.
		Platform qzone = ShareSDK.getPlatform (QZone.NAME);
		qzone.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				Toast.makeText(FriendHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {

			}

			@Override
			public void onCancel(Platform platform, int i) {
				Toast.makeText(FriendHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();
			}
		});
		//微信分享部分代码
		sp_wc = new Platform.ShareParams();
		sp_wc.setShareType(Platform.SHARE_WEBPAGE);
		sp_wc.setTitle(tv_head_name.getText().toString() + "-暖心喵玩家");
		sp_wc.setImageUrl("http://images.example/share/card.png");
		sp_wc.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
		sp_wc.setUrl(shareUrl);
		weixin = ShareSDK.getPlatform(Wechat.NAME);
		wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
		// This listener is replaced when the WeChat row is tapped, because the row sets its own
		// before sharing.
		weixin.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				Toast.makeText(FriendHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {

			}

			@Override
			public void onCancel(Platform platform, int i) {
				Toast.makeText(FriendHomepageActivity.this, "取消成功", Toast.LENGTH_LONG).show();
			}
		});
		LinearLayout ll_wechat = (LinearLayout) view_share.findViewById(R.id.ll_wechat);
		ll_wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weixin.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						Toast.makeText(FriendHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {

					}

					@Override
					public void onCancel(Platform platform, int i) {
						Toast.makeText(FriendHomepageActivity.this, "取消成功", Toast.LENGTH_LONG).show();
					}
				});
				// Shares the params prepared when the popup opened, so header text changed after
				// opening is not reflected.
				weixin.share(sp_wc);
			}
		});

		LinearLayout ll_wechat_moment = (LinearLayout) view_share.findViewById(R.id.ll_wechat_moment);
		ll_wechat_moment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wechatmoments.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						Toast.makeText(FriendHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {

					}

					@Override
					public void onCancel(Platform platform, int i) {
						Toast.makeText(FriendHomepageActivity.this, "取消成功", Toast.LENGTH_LONG).show();
					}
				});
				// Moments reuses sp_wc, so it shares the same title, text, image and link as a
				// WeChat chat share.
				wechatmoments.share(sp_wc);
			}
		});

		LinearLayout ll_qq = (LinearLayout) view_share.findViewById(R.id.ll_qq);
		ll_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				qq.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						Toast.makeText(FriendHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {

					}

					@Override
					public void onCancel(Platform platform, int i) {
						Toast.makeText(FriendHomepageActivity.this, "取消成功", Toast.LENGTH_LONG).show();
					}
				});
				// Sends the QQ params built when the popup opened, with the listener just
				// attached.
				qq.share(sp_qq);

			}
		});

		LinearLayout ll_qzong = (LinearLayout) view_share.findViewById(R.id.ll_qzong);
		ll_qzong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilds the link and params on each tap, reading the header views at that
				// moment.
				String shareUrl = AllUrl.friendHomepage + userAttentionId;
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setTitle(tv_head_name.getText().toString() + "-暖心喵玩家");
				sp.setTitleUrl(shareUrl); // 标题的超链接
				sp.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
				sp.setImageUrl("");
				sp.setSite("");
				sp.setSiteUrl("http://images.example/share/card.png");
				Platform qzone = ShareSDK.getPlatform (QZone.NAME);
				qzone.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						Toast.makeText(FriendHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {

					}

					@Override
					public void onCancel(Platform platform, int i) {
						Toast.makeText(FriendHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();
					}
				});
// 执行图文分享
				qzone.share(sp);
			}
		});
		LinearLayout ll_dismiss = (LinearLayout) view_share.findViewById(R.id.ll_dissmiss);
		ll_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the popup triggers its dismiss listener, which restores the window
				// opacity.
				popWindow.dismiss();
			}
		});
		LinearLayout ll_copy = (LinearLayout) view_share.findViewById(R.id.ll_copy);
		ll_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the android.content ClipboardManager, whose setText puts the plain link on
				// the clipboard.
				ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				cmb.setText(shareUrl);
				Toast.makeText(FriendHomepageActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
			}
		});
	}
	public void initGiftPopView() {
		// Binds the views of the popup inflated just now. The listeners below refer to fields that
		// are all assigned before this method returns, so every one is set before any tap.
		tv_send_name = (TextView) view_pop.findViewById(R.id.tv_send_name);
		TextView tv_record = (TextView)view_pop.findViewById(R.id.tv_record);
		tv_record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FriendHomepageActivity.this,RechangeBeanActivity.class));
			}
		});
		// Shows the nickname saved by getUserHomeInfo. It is null if that response has not
		// arrived.
		tv_send_name.setText(nick_Name);
		bt_send = (Button)view_pop.findViewById(R.id.bt_send);
		bt_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sending is refused while the quantity field is not a positive number, the total
				// reads "0" or the gift list has not loaded. The quantity is sent exactly as typed.
				if (readBeansCount() <= 0
						||tv_count.getText().toString().equals("0")||gitfBeanList.isEmpty()){
					Toast.makeText(FriendHomepageActivity.this, "请选择礼物", Toast.LENGTH_SHORT).show();
				}else{
					// Takes the last gift whose flag is set. Index 0 is used if none is flagged.
					int choseIndex =0;
					for(int i=0;i<gitfBeanList.size();i++){
						if(gitfBeanList.get(i).isSelect()){
							choseIndex = i;
						}
					}
					sendGift(choseIndex);
				}

			}
		});
		// Bound before the add, reduce and send listeners can run, since each of them reads the
		// quantity through readBeansCount.
		et_beans_count =  (EditText) view_pop.findViewById(R.id.et_beans_count);
		tv_add = (TextView) view_pop.findViewById(R.id.tv_add);
		tv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(gitfBeanList.isEmpty()){
					return;
				}
				// An empty or unparsable field counts as 0, so one tap gives 1. For example "3"
				// becomes 4.
				int count = Math.max(readBeansCount(), 0)+1;
				et_beans_count.setText(count+"");
				int choseIndex =0;
				for(int i=0;i<gitfBeanList.size();i++){
					if(gitfBeanList.get(i).isSelect()){
						choseIndex = i;
					}
				}
				// Total = unit beans × quantity. For example, a gift of "5" beans at quantity 4
				// shows 20. The unit price is parsed from the gift's string field.
				int afterSumBeans =Integer.parseInt(gitfBeanList.get(choseIndex).getBeans())*Integer.parseInt(et_beans_count.getText().toString());
				tv_count.setText(afterSumBeans+"");
			}
		});
		tv_redduce = (TextView) view_pop.findViewById(R.id.tv_reduce);
		tv_redduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(gitfBeanList.isEmpty()){
					return;
				}
				// Quantity never drops below 1. An empty or unparsable field also counts as too low.
				if(readBeansCount() <= 1){
					Toast.makeText(FriendHomepageActivity.this,"不能再减了",Toast.LENGTH_SHORT).show();
				}else{
					// readBeansCount already returned above 1, so the field holds a parsable
					// number here. For example "3" becomes 2.
					int count = Integer.valueOf(et_beans_count.getText().toString())-1;
					et_beans_count.setText(count+"");
					int choseIndex = 0;
					for(int i=0;i<gitfBeanList.size();i++){
						if(gitfBeanList.get(i).isSelect()){
							choseIndex = i;
						}
					}
					// Recomputes the total after the decrement. For example, 5 beans at quantity 2
					// shows 10.
					int afterSumBeans =Integer.parseInt(gitfBeanList.get(choseIndex).getBeans())*Integer.parseInt(et_beans_count.getText().toString());
					tv_count.setText(afterSumBeans+"");
				}
			}
		});

		GridView gv_sendgift =  (GridView) view_pop.findViewById(R.id.gv_sendgift);
		tv_count = (TextView) view_pop.findViewById(R.id.tv_count);
		// Each opening starts at quantity 1, so the total shown is the selected gift's unit price.
		et_beans_count.setText("1");
		//显示已选礼物的豆数
		for(int i=0;i<gitfBeanList.size();i++){
			if(gitfBeanList.get(i).isSelect()){
				tv_count.setText(gitfBeanList.get(i).getBeans()+"");
			}
		}
		// The grid shares gitfBeanList itself, so flag changes made in the click handler below are
		// seen by the adapter after setDatas.
		myGridViewAdapter = new MyGridViewAdapter(this);
		gv_sendgift.setAdapter(myGridViewAdapter);
		myGridViewAdapter.setDatas(gitfBeanList);
		gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a gift resets the quantity to 1 and moves the single selection flag to
				// the tapped item.
				et_beans_count.setText("1");
				for(int i=0;i<gitfBeanList.size();i++){
					gitfBeanList.get(i).setSelect(false);
				}
				gitfBeanList.get(position).setSelect(true);
				myGridViewAdapter.setDatas(gitfBeanList);
				// The total shows the unit price directly, matching quantity 1.
				tv_count.setText(gitfBeanList.get(position).getBeans());
			}
		});
		ImageView iv_dismiss = (ImageView) view_pop.findViewById(R.id.iv_dissmiss);
		iv_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				giftPopWindow.dismiss();
			}
		});
	}

	/**
	 * Parses the quantity field and returns 0 when it is empty or not an integer. For example ""
	 * gives 0, "abc" gives 0 and "7" gives 7. A typed negative such as "-2" comes back as -2,
	 * which the callers treat as too low.
	 */
	private int readBeansCount() {
		try {
			return Integer.parseInt(et_beans_count.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Posts the current user and target ids. The same call is used for both following and
	 * unfollowing.
	 */
	public void attentionUser(){
		//关注/取消关注接口
		OkGo.post(AllUrl.attentionUserOrNo)
				.tag(this)
				.params("userId",userBaseId)
				.params("userAttentionId",userAttentionId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String respance, okhttp3.Call call, okhttp3.Response response) {
						if (respance != null) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(respance);
								// The code arrives as a string and is parsed to an int. 2000 is
								// success, and any other code shows the server message. A body
								// that is not JSON only prints the stack trace.
								if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
									attentionUserOrNo();
									String message = jsonObject.getString("message");
									Toast.makeText(FriendHomepageActivity.this, message, Toast.LENGTH_SHORT).show();
								} else {
									String message = jsonObject.getString("message");
									Toast.makeText(FriendHomepageActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
						super.onError(call, response, e);
					}


				});
	}


	/**
	 * Loads the gift catalogue once per activity and appends each entry's beans, image and name.
	 */
	public void geGifts(){
		//礼物列表接口
		OkGo.post(AllUrl.geGifts)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String respance, okhttp3.Call call, okhttp3.Response response) {
						if (respance != null) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(respance);
								if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
									JSONArray jArray = jsonObject.getJSONArray("data");
									for(int i=0;i<jArray.length();i++){
										GiftBeans gBeans = new GiftBeans();
										gBeans.setBeans(jArray.getJSONObject(i).getString("beans"));
										gBeans.setImg(jArray.getJSONObject(i).getString("img"));
										gBeans.setName(jArray.getJSONObject(i).getString("name"));
										gitfBeanList.add(gBeans);
									}
									// Marks the first gift selected so the popup has a default
									// price. An empty response leaves nothing selected.
									if (!gitfBeanList.isEmpty()) {
										gitfBeanList.get(0).setSelect(true);
									}
								} else {
									String message = jsonObject.getString("message");
									Toast.makeText(FriendHomepageActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
						super.onError(call, response, e);
					}


				});
	}

	/**
	 * Fills the header for the viewed user and saves the head image and nickname for the feed
	 * adapter, the gift popup and the ranking screen.
	 */
	public void getUserHomeInfo(){
		//个人主页信息接口
		OkGo.post(AllUrl.getUserHomeInfo)
				.params("userId",userAttentionId)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String respance, okhttp3.Call call, okhttp3.Response response) {
						if (respance != null) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(respance);
								if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
									JSONObject jObject = jsonObject.getJSONObject("data");
									// The head image URL is parsed straight into the drawee view.
									sdv_head_img.setImageURI(Uri.parse(jObject.getString("headImg")));
									tv_head_name.setText(jObject.getString("nickName"));
									nick_Name=jObject.getString("nickName");
									tv_watch_count.setText(jObject.getString("attens"));
									tv_fans_count.setText(jObject.getString("fans"));
									tv_zan_count.setText(jObject.getString("answerPraise"));
									tv_tg_count.setText(jObject.getString("questionPraise"));
									tv_answer_count.setText(jObject.getString("magics"));
									tv_topics_count.setText(jObject.getString("topics"));
									tv_test_count.setText(jObject.getString("answers"));
									tv_beans_count.setText(jObject.getString("beans"));
									headimg = jObject.getString("headImg");
									name = jObject.getString("nickName");
									// Maps four known role codes to display labels. Any other
									// value leaves tv_role unchanged.
									if(jObject.getString("role").equals("student")){
										tv_role.setText("学生");
									}else if(jObject.getString("role").equals("teacher")){
										tv_role.setText("老师");
									}else if(jObject.getString("role").equals("counselor")){
										tv_role.setText("咨询师");
									}else if(jObject.getString("role").equals("parent")){
										tv_role.setText("家长");
									}
									// Loads the feed only after headimg and name are set, because
									// getTread passes them to the adapter with the rows.
									getTread();
								} else {
									String message = jsonObject.getString("message");
									Toast.makeText(FriendHomepageActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
						super.onError(call, response, e);
					}


				});
	}

	/**
	 * Loads one page of the friend's activity feed. Page 1 replaces tList with a new list and
	 * later pages append to it. The adapter is updated after every successful page, so an empty
	 * first page clears the rows shown. The item click listener reads the tList field, so it
	 * always sees the current list.
	 */
	public void getTread(){
		//好友动态接口
		OkGo.post(AllUrl.getTread)
				.params("pageNo",pageNo)
				.params("userId",userAttentionId)//个人主页id
				.params("selfUserId",userBaseId)//本人id
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String respance, okhttp3.Call call, okhttp3.Response response) {
						if (respance != null) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(respance);
								if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
									JSONArray jArray = jsonObject.getJSONArray("data");
									if (pageNo == 1) {
										tList = new ArrayList<TreadBean>();
									}
									if(jArray!=null && jArray.length()>0){
										for (int i = 0; i < jArray.length(); i++) {
											TreadBean tBean = new TreadBean();
											tBean.setAdate(jArray.getJSONObject(i).getString("adate"));
											tBean.setAns(jArray.getJSONObject(i).getString("ans"));
											tBean.setAnswerContent(jArray.getJSONObject(i).getString("answerContent"));
											tBean.setContent(jArray.getJSONObject(i).getString("content"));
											tBean.setPras(jArray.getJSONObject(i).getString("pras"));
											tBean.setType(jArray.getJSONObject(i).getString("type"));
											tBean.setImg(jArray.getJSONObject(i).getString("img"));
											tBean.setId(jArray.getJSONObject(i).getString("id"));
											tList.add(tBean);
										}
									}
									// The adapter also receives the header image and nickname,
									// which getUserHomeInfo set before starting the first load.
									dadapter.setDatas(tList, headimg, name);
								}else {
									// A failed later page is asked for again on the next pull-up.
									if (pageNo > 1) {
										pageNo--;
									}
									String message = jsonObject.getString("message");
									Toast.makeText(FriendHomepageActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
						super.onError(call, response, e);
						// A network failure on a later page steps back too. For example, page 3
						// fails, pageNo returns to 2, and the next pull-up asks for 3 again.
						if (pageNo > 1) {
							pageNo--;
						}
					}


				});
	}

	public void attentionUserOrNo(){
	}

	/**
	 * Sends the chosen gift's name, unit beans and image together with the quantity string. The
	 * caller has already checked that the quantity is positive and the list is not empty.
	 */
	public void sendGift(int position){
		//赠送礼物接口
		String beans = gitfBeanList.get(position).getBeans();
		String quantity = et_beans_count.getText().toString();
		String name = gitfBeanList.get(position).getName();
		String img = gitfBeanList.get(position).getImg();
		OkGo.post(AllUrl.sendGift)
				.params("userId",userBaseId)
				.params("userGiftId",userAttentionId)
				.params("giftName",name )
				.params("beans",beans )
				.params("giftImg",img)
				.params("quantity",quantity)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String respance, okhttp3.Call call, okhttp3.Response response) {
						if (respance != null) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(respance);
								if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
									// Only a successful send closes the popup. A failure keeps it
									// open and shows the server message.
									giftPopWindow.dismiss();
									Toast.makeText(FriendHomepageActivity.this,  "赠送成功", Toast.LENGTH_SHORT).show();
								} else {
									String message = jsonObject.getString("message");
									Toast.makeText(FriendHomepageActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
						super.onError(call, response, e);
					}
				});
	}

	/**
	 * Shows up to five gifts the viewed user has received, each as an image with an "X quantity"
	 * label. A code other than 2000 changes nothing.
	 */
	public void getUserGiftList(){
		//收到的礼物接口
		OkGo.post(AllUrl.getUserGiftList)
				.tag(this)
				.params("userId",userAttentionId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String respance, okhttp3.Call call, okhttp3.Response response) {
						if (respance != null) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(respance);
								if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
									JSONArray jArray = jsonObject.getJSONArray("data");
									// With no gifts, both the gift row and its companion layout
									// are hidden.
									if(jArray.length()==0){
										rl_gift.setVisibility(View.GONE);
										rl_simp.setVisibility(View.GONE);
									}
									// One branch per count from 1 to 4: slots up to the count
									// become visible and the rest become invisible, so the row
									// keeps its spacing.
									if(jArray.length()==1){
										ll_gift1.setVisibility(View.VISIBLE);
										ll_gift2.setVisibility(View.INVISIBLE);
										ll_gift3.setVisibility(View.INVISIBLE);
										ll_gift4.setVisibility(View.INVISIBLE);
										ll_gift5.setVisibility(View.INVISIBLE);
										// The quantity is read as an int. The image is set only
										// when the field is non-null.
										tv_gift1.setText("X "+jArray.getJSONObject(0).getInt("quantity"));
										if(jArray.getJSONObject(0).getString("giftImg")!=null)
										gift1.setImageURI(Uri.parse(jArray.getJSONObject(0).getString("giftImg")));
									}
									if(jArray.length()==2){
										ll_gift1.setVisibility(View.VISIBLE);
										ll_gift2.setVisibility(View.VISIBLE);
										ll_gift3.setVisibility(View.INVISIBLE);
										ll_gift4.setVisibility(View.INVISIBLE);
										ll_gift5.setVisibility(View.INVISIBLE);
										tv_gift1.setText("X "+jArray.getJSONObject(0).getInt("quantity"));
										tv_gift2.setText("X "+jArray.getJSONObject(1).getInt("quantity"));
										if(jArray.getJSONObject(0).getString("giftImg")!=null)
										gift1.setImageURI(Uri.parse(jArray.getJSONObject(0).getString("giftImg")));
										if(jArray.getJSONObject(1).getString("giftImg")!=null)
										gift2.setImageURI(Uri.parse(jArray.getJSONObject(1).getString("giftImg")));
									}
									if(jArray.length()==3){
										ll_gift1.setVisibility(View.VISIBLE);
										ll_gift2.setVisibility(View.VISIBLE);
										ll_gift3.setVisibility(View.VISIBLE);
										ll_gift4.setVisibility(View.INVISIBLE);
										ll_gift5.setVisibility(View.INVISIBLE);
										tv_gift1.setText("X "+jArray.getJSONObject(0).getInt("quantity"));
										tv_gift2.setText("X "+jArray.getJSONObject(1).getInt("quantity"));
										tv_gift3.setText("X "+jArray.getJSONObject(2).getInt("quantity"));
										if(jArray.getJSONObject(0).getString("giftImg")!=null)
										gift1.setImageURI(Uri.parse(jArray.getJSONObject(0).getString("giftImg")));
										if(jArray.getJSONObject(1).getString("giftImg")!=null)
										gift2.setImageURI(Uri.parse(jArray.getJSONObject(1).getString("giftImg")));
										if(jArray.getJSONObject(2).getString("giftImg")!=null)
										gift3.setImageURI(Uri.parse(jArray.getJSONObject(2).getString("giftImg")));
									}
									if(jArray.length()==4){
										ll_gift1.setVisibility(View.VISIBLE);
										ll_gift2.setVisibility(View.VISIBLE);
										ll_gift3.setVisibility(View.VISIBLE);
										ll_gift4.setVisibility(View.VISIBLE);
										ll_gift5.setVisibility(View.INVISIBLE);
										tv_gift1.setText("X "+jArray.getJSONObject(0).getInt("quantity"));
										tv_gift2.setText("X "+jArray.getJSONObject(1).getInt("quantity"));
										tv_gift3.setText("X "+jArray.getJSONObject(2).getInt("quantity"));
										tv_gift4.setText("X "+jArray.getJSONObject(3).getInt("quantity"));
										if(jArray.getJSONObject(0).getString("giftImg")!=null)
										gift1.setImageURI(Uri.parse(jArray.getJSONObject(0).getString("giftImg")));
										if(jArray.getJSONObject(1).getString("giftImg")!=null)
										gift2.setImageURI(Uri.parse(jArray.getJSONObject(1).getString("giftImg")));
										if(jArray.getJSONObject(2).getString("giftImg")!=null)
										gift3.setImageURI(Uri.parse(jArray.getJSONObject(2).getString("giftImg")));
										if(jArray.getJSONObject(3).getString("giftImg")!=null)
										gift4.setImageURI(Uri.parse(jArray.getJSONObject(3).getString("giftImg")));
									}
									// Five or more gifts fill all five slots from the first five
									// entries, and further entries are not shown.
									if(jArray.length()>=5){
										ll_gift1.setVisibility(View.VISIBLE);
										ll_gift2.setVisibility(View.VISIBLE);
										ll_gift3.setVisibility(View.VISIBLE);
										ll_gift4.setVisibility(View.VISIBLE);
										ll_gift5.setVisibility(View.VISIBLE);
										tv_gift1.setText("X "+jArray.getJSONObject(0).getInt("quantity"));
										tv_gift2.setText("X "+jArray.getJSONObject(1).getInt("quantity"));
										tv_gift3.setText("X "+jArray.getJSONObject(2).getInt("quantity"));
										tv_gift4.setText("X "+jArray.getJSONObject(3).getInt("quantity"));
										tv_gift5.setText("X "+jArray.getJSONObject(4).getInt("quantity"));
										if(jArray.getJSONObject(0).getString("giftImg")!=null)
										gift1.setImageURI(Uri.parse(jArray.getJSONObject(0).getString("giftImg")));
										if(jArray.getJSONObject(1).getString("giftImg")!=null)
										gift2.setImageURI(Uri.parse(jArray.getJSONObject(1).getString("giftImg")));
										if(jArray.getJSONObject(2).getString("giftImg")!=null)
										gift3.setImageURI(Uri.parse(jArray.getJSONObject(2).getString("giftImg")));
										if(jArray.getJSONObject(3).getString("giftImg")!=null)
										gift4.setImageURI(Uri.parse(jArray.getJSONObject(3).getString("giftImg")));
										if(jArray.getJSONObject(4).getString("giftImg")!=null)
										gift5.setImageURI(Uri.parse(jArray.getJSONObject(4).getString("giftImg")));
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
						super.onError(call, response, e);
					}


				});
	}


	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume so the follow click sees the id of a user who has just logged
		// in.
		userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
	}
}

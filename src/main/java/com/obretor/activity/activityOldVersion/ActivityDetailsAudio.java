/*
 * Shows one audio item's detail page, where a two-row RecyclerView holds a header (title, date,
 * read count, HTML body, consultant card, audio player) and a nested, paged comment list. onCreate
 * binds the views, reads the item id from the intent, then sends the read-count and detail
 * requests with OkGo. The detail views are fields captured when the adapter binds row 0, and the
 * comment adapter is created when row 1 binds, which also starts the first comment load. Likes,
 * comments and replies post to the server and then reload comments or adjust the like counter
 * through the Handler. The shared fields doing and doingId tell addCommint whether the open popup
 * replies to a comment or comments on the item itself.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.adapter.FlowAdapter;
import com.obretor.bean.AllBean;
import com.obretor.bean.ArticleCommintBean;
import com.obretor.bean.ArticleCommintListBean;
import com.obretor.bean.ConsultantDetailsBean;
import com.obretor.bean.InformationListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.AudioGushihuiPlay;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  音频详情
 */
public class ActivityDetailsAudio extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.header_left)
	ImageView mHeaderLeft;
	@BindView(R.id.header_center)
	TextView mHeaderCenter;
	@BindView(R.id.iv_header_right)
	ImageView mIvHeaderRight;
	@BindView(R.id.iv_details_report)
	ImageView mIvDetailsReport;
	@BindView(R.id.rc_mental_test)
	RecyclerView mRcMentalTest;
	@BindView(R.id.mental_test_swipeRefresh)
	SwipeRefreshLayout mMentalTestSwipeRefresh;
	@BindView(R.id.tv_article_info_commint)
	TextView mTvArticleInfoCommint;
	@BindView(R.id.tv_article_zan_img)
	ImageView mTvArticleZanImg;
	@BindView(R.id.tv_article_zan)
	TextView mTvArticleZan;
	@BindView(R.id.tv_article_commint)
	TextView mTvArticleCommint;
	private Context mContext;
	private Intent mIntent;
	private RcyCommonAdapter<AllBean> mAdapter;
	private LinearLayoutManager mLayoutManager;
	private List<AllBean> mAllBeen;
	List<ArticleCommintBean> mben;
	private RcyCommonAdapter<ArticleCommintBean> mItemAdapter;
	private RcyCommonAdapter<ArticleCommintListBean> mCommonAdapter;
	private int pageNo = 1;
	PopupWindow popupWindow;
	private ArrayList<Integer> checkList = new ArrayList<>();
	private boolean doing = false;
	private String doingId = "";
	private String audio_path = "";
	private ConsultantDetailsBean mConsultantDetailsBean;
	private InformationListBean mInformationListBean;
	private String infoId = "";
	private String userId = "";
	private String role = "";
	private boolean isLove;

	/**
	 * Updates the bottom-bar like counter on the UI thread. It parses the counter's current text
	 * as an int, so that text must hold a plain number. What 3 adds one and shows the liked icon;
	 * what 4 subtracts one, but never below zero (a count of 0 stays "0"), and shows the unliked
	 * icon. Only addLove sends these codes. Runnables posted to this handler run directly and do
	 * not pass through this method.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int key = Integer.parseInt(mTvArticleZan.getText().toString().trim());
			int code = msg.what;
			switch (code) {
				case 3:
					key = key + 1;
					mTvArticleZan.setText("" + key);
					mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
					break;
				case 4:
					if (key > 0) {
						key = key - 1;
						mTvArticleZan.setText("" + key);
					} else {
						mTvArticleZan.setText("0");
					}
					mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
					break;
			}
		}
	};
	private TextView tv_audio_title, tv_audio_date, tv_audio_read;
	private CircleImageView ci_article_details_img;
	private TextView tv_consultant_name, tv_consultant_jobname;
	FlowAdapter flowAdapter;
	private List<String> mStrings;
	FlowLayout my_consultant_flow;
	private TextView tv_content;
	private ImageView iv_audio_start;
	private SeekBar iv_video_seekbar;
	private TextView tv_now_time;
	private TextView tv_all_time;
	private AudioGushihuiPlay mPlay;
	private ImageView iv_audio_img;
	private ArrayList<String> data;
	RecyclerView rc_list_view;
	RecyclerView rc_commint_list;

	/**
	 * getAddReadNum and getAudioDetails send infoId, so initView, which ends with getIntentData,
	 * must run before them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_article);
		ButterKnife.bind(this);
		mContext = this;
		initView();
		getAddReadNum();
		getAudioDetails();
	}

	/**
	 * Re-reads the user id and role each time the screen returns, for example after the login or
	 * profile screen opened from here, so later requests and checks use the current account.
	 */
	@Override
	public void onResume() {
		super.onResume();
		role = YeWuBaseUtil.getInstance().getUserInfo().role;
		userId = YeWuBaseUtil.getInstance().getUserInfo().id;
	}

	private void initView() {
		mIntent = new Intent();
		userId = YeWuBaseUtil.getInstance().getUserInfo().id;
		role = YeWuBaseUtil.getInstance().getUserInfo().role;
		mStrings = new ArrayList<>();
		mAllBeen = new ArrayList<>();
		// Two placeholder entries give the outer list exactly two rows: row 0 is the detail header
		// and row 1 hosts the comment list. Their contents are never read.
		mAllBeen.add(new AllBean());
		mAllBeen.add(new AllBean());
		mHeaderCenter.setText("音频详情");
		mHeaderLeft.setVisibility(View.VISIBLE);
		mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
		mIvHeaderRight.setVisibility(View.VISIBLE);
		mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
		mIvDetailsReport.setVisibility(View.GONE);
		//数据列表
		mLayoutManager = new LinearLayoutManager(mContext);
		mRcMentalTest.setLayoutManager(mLayoutManager);
		mAdapter = getAdapter();
		mRcMentalTest.setAdapter(mAdapter);
		mMentalTestSwipeRefresh.setOnRefreshListener(this);
		mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
		// On scroll-to-end the page number is advanced first and the request goes out only while
		// the adapter reports more data. getCommintList rolls the number back if that page fails.
		mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
			@Override
			public void loadMore() {
				pageNo = pageNo + 1;
				if (!mAdapter.isLoadFinish()) {
					getCommintList("" + pageNo, false);
				}
			}
		});
		getIntentData();
	}

	/**
	 * Supplies the id that the read-count, detail, comment, like-on-item and share requests all
	 * send.
	 */
	private void getIntentData() {
		infoId = getIntent().getStringExtra("infoId");
	}

	/**
	 * Reports one view of this item to the server. A response whose code is 2000 is ignored; any
	 * other code shows the server's message as a toast.
	 */
	private void getAddReadNum() {
		OkGo.<String>post(AllUrl.ADD_READ_NUM).tag(this)
				.params("id", infoId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String response, Call call, Response response1) {
						if (response != null) {
							try {
								JSONObject response_obj = new JSONObject(response);
								if (Integer.parseInt(response_obj.getString("code")) != 2000) {
									Toast.makeText(mContext, response_obj.getString("message"), Toast.LENGTH_SHORT).show();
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
	 * Loads the item and its consultant from data.info and data.counselor and fills the header
	 * views. Those views are fields set when the adapter binds row 0, so this handler writes into
	 * whatever that binding stored.
	 */
	private void getAudioDetails() {
		OkGo.<String>post(AllUrl.GET_ARTICLE_DETAILS).tag(this)
				.params("id", infoId)
				.params("userBaseId", userId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String response, Call call, Response response1) {
						if (response != null) {
							try {
								JSONObject response_obj = new JSONObject(response);
								if (Integer.parseInt(response_obj.getString("code")) == 2000) {
									String infoJson = response_obj.getJSONObject("data").getJSONObject("info").toString();
									String consultantJson = response_obj.getJSONObject("data").getJSONObject("counselor").toString();
									Gson gson = new Gson();
									mInformationListBean = gson.fromJson(infoJson, new TypeToken<InformationListBean>() {
									}.getType());
									// The HTML body is built on a worker thread because imgGetter
									// opens image URLs over the network. The finished Spanned is
									// posted back through handler so setText runs on the thread
									// that owns the views.
									tv_content.setMovementMethod(LinkMovementMethod.getInstance());
									new Thread(new Runnable() {
										@Override
										public void run() {
											final Spanned sp = Html.fromHtml(mInformationListBean.getContent(), imgGetter, null);
											handler.post(new Runnable() {
												@Override
												public void run() {
													tv_content.setText(sp);
												}
											});
										}
									}).start();
									// audio_path keeps its earlier value, initially empty, when
									// the item has no media source; the play button passes it to
									// playUrl.
									if (!StringUtils.isEmpty(mInformationListBean.getMediaSrc())) {
										audio_path = mInformationListBean.getMediaSrc();
									}

									tv_audio_title.setText(mInformationListBean.getTitle());
									tv_audio_date.setText(MyTools.getDateForStr(mInformationListBean.getCreateDate()));
									tv_audio_read.setText("" + mInformationListBean.getPageView());
									// This text becomes the base that the Handler later parses and
									// adjusts by one on each like or unlike.
									mTvArticleZan.setText(mInformationListBean.getPraises());
									mTvArticleCommint.setText(mInformationListBean.getAnswers());
									Glide.with(mContext).load(mInformationListBean.getBannerImg()).apply(Utils.glideLoadApplyZhiJiao()).into(iv_audio_img);
									// isLove mirrors the server's like state so that addLove can
									// flip it and choose Handler message 3 or 4.
									if (mInformationListBean.getIsPraise() == 0) {//0:没赞   1：赞
										isLove = false;
										mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
									} else {
										isLove = true;
										mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
									}

									mConsultantDetailsBean = gson.fromJson(consultantJson, new TypeToken<ConsultantDetailsBean>() {
									}.getType());
									Glide.with(mContext).load(mConsultantDetailsBean.getHeadUrl()).apply(Utils.glideLoadApplyYuanJiao()).into(ci_article_details_img);
									tv_consultant_name.setText(mConsultantDetailsBean.getName());
									tv_consultant_jobname.setText(mConsultantDetailsBean.getJobName());
									JSONArray jsonArray = response_obj.getJSONObject("data").getJSONObject("counselor").getJSONArray("skillNameList");
									// Only the first three skill names are kept: the loop breaks
									// once i reaches 3, so a list of five yields indices 0, 1 and
									// 2.
									if (null != jsonArray) {
										for (int i = 0; i < jsonArray.length(); i++) {
											if (i > 2) {
												break;
											}
											mStrings.add(jsonArray.get(i).toString());
										}
										flowAdapter = new FlowAdapter(mContext, mStrings, 1);
										my_consultant_flow.setAdapter(flowAdapter);
										initTeacherLabel();
									}
								} else {
									Toast.makeText(mContext, response_obj.getString("message"), Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						mMentalTestSwipeRefresh.setRefreshing(false);
					}
				});
	}

	/**
	 * Fetches one page of comments. Its String pageNo parameter shadows the field, hence the
	 * qualified ActivityDetailsAudio.this.pageNo below. A refresh replaces the adapter's data and
	 * stops the spinner; otherwise the page is appended.
	 */
	private void getCommintList(String pageNo, boolean isRefresh) {
		OkGo.<String>post(AllUrl.GET_ARTICLE_COMMINT_LIST).tag(this)
				.params("pageNo", pageNo)
				.params("questionId", infoId)
				.params("userBaseId", userId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String response, Call call, Response response1) {
						if (response != null) {
							try {
								JSONObject response_obj = new JSONObject(response);
								if (Integer.parseInt(response_obj.getString("code")) == 2000) {
									List<ArticleCommintListBean> data = JsonUtils.getListFromJSON(ArticleCommintListBean.class, response_obj.getJSONArray("data").toString());
									if (isRefresh) {
										mMentalTestSwipeRefresh.setRefreshing(false);
										mCommonAdapter.refresh(data);
									} else {
										mCommonAdapter.loadMore(data);
									}
								} else {
									// Undoes the increment made by loadMore. For example, if page
									// 3 fails, the counter returns to 2, so the next scroll asks
									// for page 3 again. A refresh keeps page 1.
									if (!isRefresh) {
										ActivityDetailsAudio.this.pageNo--;
									}
									Toast.makeText(mContext, response_obj.getString("message"), Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						mMentalTestSwipeRefresh.setRefreshing(false);
						if (!isRefresh) {
							ActivityDetailsAudio.this.pageNo--;
						}
					}
				});
	}

	/**
	 * Swipe-to-refresh always restarts comments at page 1 and replaces the list rather than
	 * appending to it.
	 */
	@Override
	public void onRefresh() {
		pageNo = 1;
		getCommintList("" + pageNo, true);
	}

	/**
	 * Builds the outer two-row adapter. Layout type 0 uses the detail-header layout; any other
	 * type uses a layout containing the nested rc_list_view.
	 */
	private RcyCommonAdapter<AllBean> getAdapter() {
		return new RcyCommonAdapter<AllBean>(mContext, mAllBeen, true, mRcMentalTest) {
			@Override
			public void convert(RcyViewHolder holder, AllBean bean) {
				// The row is identified by looking the bound bean up in the adapter's data list,
				// not by the holder's position.
				int position = mDatas.indexOf(bean);
				if (position == 0) {
					tv_audio_title = (TextView) holder.getView(R.id.tv_audio_title);
					tv_audio_date = (TextView) holder.getView(R.id.tv_audio_date);
					tv_audio_read = (TextView) holder.getView(R.id.tv_audio_read);
					ci_article_details_img = (CircleImageView) holder.getView(R.id.ci_article_details_img);
					tv_consultant_name = (TextView) holder.getView(R.id.tv_consultant_name);
					tv_consultant_jobname = (TextView) holder.getView(R.id.tv_consultant_jobname);
					my_consultant_flow = (FlowLayout) holder.getView(R.id.my_consultant_flow);//标签
					tv_content = (TextView) holder.getView(R.id.tv_content);//文本内容
					iv_audio_start = (ImageView) holder.getView(R.id.iv_audio_start);//播放音频
					iv_video_seekbar = (SeekBar) holder.getView(R.id.iv_video_seekbar);//进度条
					tv_now_time = (TextView) holder.getView(R.id.tv_now_time);//当前进度时间
					tv_all_time = (TextView) holder.getView(R.id.tv_all_time);//音频总时间
					iv_audio_img = (ImageView) holder.getView(R.id.iv_audio_img);//音频显示图片
					RelativeLayout rl_consultant_layout = (RelativeLayout) holder.getView(R.id.rl_consultant_layout);
					rl_consultant_layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mConsultantDetailsBean == null) {
								return;
							}
							mIntent.putExtra("counselorId", mConsultantDetailsBean.getId());
							mIntent.setClass(mContext, ActivityConsultantDetails.class);
							mContext.startActivity(mIntent);
						}
					});
					// The seek listener and the player share mPlay's MediaPlayer: the player is
					// created here, and the seek listener and play button read mPlay.mediaPlayer.
					iv_video_seekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
					mPlay = new AudioGushihuiPlay(iv_video_seekbar, tv_now_time, tv_all_time);
					iv_audio_start.setOnClickListener(new View.OnClickListener() {//开始、停止播放
						@Override
						public void onClick(View v) {
							// Toggles playback. When stopped, the current audio_path is loaded
							// again through playUrl before play, so an empty path is passed on as
							// is if the detail request has not set one yet.
							if (mPlay.mediaPlayer.isPlaying()) {
								mPlay.pause();
								iv_audio_start.setImageResource(R.mipmap.icon_video_stop);
							} else {
								mPlay.playUrl(audio_path);
								mPlay.play();
								iv_audio_start.setImageResource(R.mipmap.icon_video_start);
							}

						}
					});
				} else {
					// Binding row 1 starts a page-1 comment load and then installs a new comment
					// adapter. The network reply arrives after this method returns, so
					// mCommonAdapter is already assigned when the callback calls refresh. Each
					// rebinding of this row repeats both steps.
					onRefresh();
					rc_list_view = (RecyclerView) holder.getView(R.id.rc_list_view);
					mLayoutManager = new LinearLayoutManager(mContext);
					rc_list_view.setLayoutManager(mLayoutManager);
					mCommonAdapter = getCommintAdapter();
					rc_list_view.setAdapter(mCommonAdapter);
				}
			}

			@Override
			public int getmLayoutId(int positionType) {
				if (positionType == 0) {
					return R.layout.item_audio_details_top;
				} else {
					return R.layout.item_all_recyclerview;
				}
			}

		};
	}

	/**
	 * Builds the adapter for top-level comments. It starts empty and is filled only through
	 * refresh and loadMore in getCommintList.
	 */
	private RcyCommonAdapter<ArticleCommintListBean> getCommintAdapter() {
		return new RcyCommonAdapter<ArticleCommintListBean>(mContext, new ArrayList<>(), false, rc_list_view) {
			@Override
			public void convert(RcyViewHolder holder, ArticleCommintListBean bill) {
				int position = mDatas.indexOf(bill);
				CircleImageView ci_img = (CircleImageView) holder.getView(R.id.ci_img);
				TextView tv_name = (TextView) holder.getView(R.id.tv_name);
				TextView tv_date = (TextView) holder.getView(R.id.tv_date);
				TextView tv_zan_num = (TextView) holder.getView(R.id.tv_zan_num);//赞
				TextView tv_commint_num = (TextView) holder.getView(R.id.tv_commint_num);//回复
				TextView tv_zhuti = (TextView) holder.getView(R.id.tv_zhuti);
				ImageView tv_article_commint_zan_img = (ImageView) holder.getView(R.id.tv_article_commint_zan_img);
				rc_commint_list = (RecyclerView) holder.getView(R.id.rc_commint_list);
				// A non-empty headImg is a key mapped to a bundled avatar, and any unmatched key
				// sets no image. An empty key falls back to a default chosen by role, which holds
				// the signed-in user's role rather than the commenter's.
				String headImgUrl = bill.getHeadImg();
				if (!StringUtils.isEmpty(headImgUrl)) {
					if ("teacherM".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_teacher_man);
					} else if ("teacherF".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_teacher_woman);
					} else if ("parentF".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
					} else if ("parentM".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_parents_man_one);
					} else if ("counselorF".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_consultant_woman);
					} else if ("counselorM".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_consultant_man);
					} else if ("studentOne".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_one);
					} else if ("studentTwo".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_two);
					} else if ("studentThree".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_three);
					} else if ("studentFour".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_one);
					} else if ("studentFive".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_two);
					} else if ("studentSix".equals(headImgUrl)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_three);
					}
				} else {
					if ("student".equals(role)) {//学生
						ci_img.setImageResource(R.mipmap.icon_avatar_defult_student);
					} else if ("parent".equals(role)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_defult_parent);//家长
					} else if ("teacher".equals(role)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_defult_teacher);//老师
					} else if ("counselor".equals(role)) {
						ci_img.setImageResource(R.mipmap.icon_avatar_defult_counselor);//咨询师
					}
				}
				tv_name.setText(bill.getNickName());
				tv_zhuti.setText(bill.getContent());
				tv_date.setText(MyTools.getDateForStr(bill.getAnswerDate()));

				tv_zan_num.setText(bill.getPraises() + "");
				tv_commint_num.setText("" + bill.getChildList().size());
				if (bill.getIsPraise() == 0) {
					tv_article_commint_zan_img.setImageResource(R.mipmap.icon_article_zan_nochick);
				} else {
					tv_article_commint_zan_img.setImageResource(R.mipmap.icon_zan_chick);
				}
				// Tapping the reply count opens the popup as a reply: doing is set to true and
				// doingId to this comment's id, and addCommint sends both.
				tv_commint_num.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						doing = true;
						doingId = bill.getId();
						payPopwindow(bill.getNickName());
					}
				});
				// Comment likes use the same gate as other actions: a user id of "" or "0" opens
				// login, a missing role opens profile completion, and only then is the like sent.
				// The "list" mode reloads comments instead of using the Handler.
				tv_article_commint_zan_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if ("".equals(userId) || "0".equals(userId)) {
							mIntent.setClass(mContext, ActivityLogin.class);
							startActivity(mIntent);
						} else {
							if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
								startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
							} else {
								addLove(bill.getId(), "list");
							}
						}
					}
				});
				// mben must be set before getCommintItemAdapter, because that adapter takes mben
				// as its data list. Each comment row gets its own nested reply adapter this way.
				mben = bill.getChildList();
				mLayoutManager = new LinearLayoutManager(mContext);
				rc_commint_list.setLayoutManager(mLayoutManager);
				mItemAdapter = getCommintItemAdapter();
				rc_commint_list.setAdapter(mItemAdapter);
			}

			@Override
			public int getmLayoutId(int positionType) {
				return R.layout.item_article_details_buttom;
			}

		};
	}

	/**
	 * Builds the adapter for replies under one comment. Tapping a reply opens the popup targeting
	 * that reply's id, with doing set to true.
	 */
	private RcyCommonAdapter<ArticleCommintBean> getCommintItemAdapter() {
		return new RcyCommonAdapter<ArticleCommintBean>(mContext, mben, false, rc_commint_list) {
			@Override
			public void convert(RcyViewHolder holder, ArticleCommintBean bean) {
				TextView tv_nick_name = (TextView) holder.getView(R.id.tv_nick_name);
				TextView tv_doto_name = (TextView) holder.getView(R.id.tv_doto_name);
				TextView tv_content = (TextView) holder.getView(R.id.tv_item_content);
				tv_nick_name.setText(bean.getNickName());
				// Each reply row is laid out as nickname, the name it answers followed by ": ",
				// and then the text.
				tv_doto_name.setText(bean.getDotoName() + ": ");
				tv_content.setText(bean.getContent());
			}

			@Override
			public int getmLayoutId(int positionType) {
				return R.layout.item_article_details_commint_item_item;
			}

			@Override
			public void onItemClickListener(int position) {
				doing = true;
				doingId = mDatas.get(position).getId();
				payPopwindow(mDatas.get(position).getNickName());
			}
		};
	}

	/**
	 * Posts a new comment or reply with type "3". When doing is false and doingId is empty, it
	 * targets the item; otherwise it targets the chosen comment or reply. On code 2000 the popup
	 * closes and comments reload from page 1, so the new entry appears.
	 */
	private void addCommint(String content) {
		OkGo.<String>post(AllUrl.ADD_COMMINT).tag(this)
				.params("userBaseId", userId)
				.params("questionId", infoId)
				.params("content", content)
				.params("doing", doing)
				.params("doingId", doingId)
				.params("type", "3")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String response, Call call, Response response1) {
						if (response != null) {
							try {
								JSONObject response_obj = new JSONObject(response);
								if (Integer.parseInt(response_obj.getString("code")) == 2000) {
									popupWindow.dismiss();
									pageNo = 1;
									getCommintList("" + pageNo, true);
								} else {
									Toast.makeText(mContext, response_obj.getString("message"), Toast.LENGTH_SHORT).show();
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
	 * Toggles a like on the server. In "list" mode (a comment) the comment list is reloaded from
	 * page 1. In any other mode (the item itself) isLove is flipped and the Handler adjusts the
	 * counter: with isLove false and "5" shown, message 3 makes it "6" with the filled icon.
	 */
	private void addLove(String answerId, String methodBoolean) {//methodBoolean标记是外层还是级联
		OkGo.<String>post(AllUrl.ADD_LOVE).tag(this)
				.params("userId", userId)
				.params("answerId", answerId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String response, Call call, Response response1) {
						if (response != null) {
							try {
								JSONObject response_obj = new JSONObject(response);
								if (Integer.parseInt(response_obj.getString("code")) == 2000) {
									if ("list".equals(methodBoolean)) {
										pageNo = 1;
										getCommintList("" + pageNo, true);
									} else {
										Message msg = handler.obtainMessage();
										if (isLove) {
											isLove = false;
											msg.what = 4;
										} else {
											isLove = true;
											msg.what = 3;
										}
										msg.sendToTarget();
									}
								} else {
									Toast.makeText(mContext, response_obj.getString("message"), Toast.LENGTH_SHORT).show();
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
	 * Tapping a skill label only marks that label as selected; the selection is not sent or read
	 * anywhere else.
	 */
	private void initTeacherLabel() {
		my_consultant_flow.setOnItemClickListrener(new FlowLayout.OnItemClickListrener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, int position) {
				TextView tv = (TextView) view;
				tv.setSelected(true);
			}
		});
	}

	/**
	 * Loads each HTML image synchronously from its URL, so it must run off the main thread, as
	 * getAudioDetails arranges. Width is the screen width minus 30dp, and height keeps the aspect
	 * ratio. For example, a 1080px screen at density 3 gives 1080 - 90 = 990, so a 500x250 image
	 * becomes 990 by 990*250/500 = 495. Multiplying before dividing keeps integer precision. Any
	 * exception is swallowed, and the drawable built so far, possibly null, is returned.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			try {
				//注意source是图片路径
				URL url = new URL(source);
				//根据地址获取输入流
				InputStream
						is = url.openStream();
				//把输入流转换成Drawable对象
				drawable = Drawable.createFromStream(is, "");
				//设置图片的大小，宽度为屏幕宽度减去边距，高度按原图比例计算
				int width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
				int realWidth = width - MyTools.dip2px(mContext, 30);
				drawable.setBounds(0, 0, realWidth, realWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
				//参数1：左边距；参数2：上边距；参数3：图片宽度；参数4：图片高度。

			} catch (Exception e) {
			}
			return drawable;
		}
	};


	/**
	 * Opens the comment/reply input. The PopupWindow is created once and reused, but its content
	 * is inflated again on every call, so the hint and listeners always belong to the current
	 * target. Callers set doing and doingId before calling this.
	 */
	private void payPopwindow(String name) {

		View parent = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		}
		ImageView iv_commint_cencal = (ImageView) parent.findViewById(R.id.iv_commint_cencal);
		ImageView iv_commint_ok = (ImageView) parent.findViewById(R.id.iv_commint_ok);
		EditText et_commint_content = (EditText) parent.findViewById(R.id.et_commint_content);
		RelativeLayout rl_all_cancel_layout = (RelativeLayout) parent.findViewById(R.id.rl_all_cancel_layout);
		et_commint_content.setHint("评论" + name);
		rl_all_cancel_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		iv_commint_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sending repeats the login and profile gate, and an input that is empty after
				// trimming is rejected with a toast before addCommint runs.
				if ("".equals(userId) || "0".equals(userId)) {
					mIntent.setClass(mContext, ActivityLogin.class);
					startActivity(mIntent);
				} else {
					if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
						startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
					} else {
						String cintenr_content = et_commint_content.getText().toString().trim();
						if (StringUtils.isEmpty(cintenr_content)) {
							Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
							return;
						}
						addCommint(cintenr_content);
					}
				}
			}
		});

		popupWindow.setContentView(parent);
		// The popup is centred over ll_article_layout; update() applies the reused window's
		// settings to the new content.
		popupWindow.showAtLocation((View) findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
		popupWindow.update();
	}

	/**
	 * Stops audio when the screen is destroyed. mPlay is only created when row 0 binds.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPlay.stop();
	}

	@OnClick({R.id.header_left, R.id.iv_header_right, R.id.tv_article_info_commint, R.id.tv_article_zan_img, R.id.tv_article_commint})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.header_left:
				finish();
				mPlay.stop();
				break;
			case R.id.iv_header_right:
				if (mInformationListBean == null) {
					break;
				}
				// Sharing waits until the detail request has filled mInformationListBean. The
				// shared link is the share base URL followed by the item id. For WechatMoments the
				// title is set again, and for SinaWeibo the link itself becomes the text.
				final String modelUrl = AllUrl.SHARE_VIDEO + infoId;
				final String modelTitle = mInformationListBean.getTitle();
				OnekeyShare oks = new OnekeyShare();
				//关闭sso授权
				oks.disableSSOWhenAuthorize();
				oks.setText("");
				// title标题
				oks.setTitle(modelTitle);
				oks.setUrl(modelUrl);
				oks.setTitleUrl(modelUrl);
				oks.setImageUrl(mInformationListBean.getBannerImg());
				oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
					@Override
					public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
						if ("WechatMoments".equals(platform.getName())) {
							paramsToShare.setTitle(modelTitle);
						}
						if ("SinaWeibo".equals(platform.getName())) {
							paramsToShare.setText(modelUrl);
						}
					}
				});
				// 启动分享GUI
				oks.show(mContext);
				break;
			// Both bottom-bar comment entries comment on the item itself: doing is cleared and
			// doingId emptied before the popup opens.
			case R.id.tv_article_info_commint:
			case R.id.tv_article_commint:
				doing = false;
				doingId = "";
				payPopwindow("");
				break;
			// Liking the item uses the same gate, then calls addLove in "details" mode so the
			// counter is updated locally without reloading.
			case R.id.tv_article_zan_img:
				if ("".equals(userId) || "0".equals(userId)) {
					mIntent.setClass(mContext, ActivityLogin.class);
					startActivity(mIntent);
				} else {
					if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
						startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
					} else {
						addLove(infoId, "details");
					}
				}
				break;
		}
	}

	/**
	 * Converts the bar position to a playback time in milliseconds and seeks only when the user
	 * releases the thumb. For example, with max 100, a 200000 ms track and progress 25, the target
	 * is 25*200000/100 = 50000 ms.
	 */
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress_, boolean fromUser) {
			// 把进度条位置换算成播放位置
			this.progress = progress_ * mPlay.mediaPlayer.getDuration()
					/ seekBar.getMax();

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// seekBar开始滑动
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// seekBar停止滑动
			mPlay.mediaPlayer.seekTo(progress);
		}
	}
}

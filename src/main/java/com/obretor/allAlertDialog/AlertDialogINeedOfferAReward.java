/*
 * Shows a full-screen dialog where the user picks a bean amount from a five-column grid, then acts
 * on that amount according to the type string. The grid holds the presets "5凡豆" to "20凡豆" plus a
 * last "自定义" entry, which opens a fragment for a custom amount. Both kinds of pick go through
 * setButtonText, which stores the amount in beans and enables the submit button. On submit,
 * "hunDunZhuLi" calls reward_ass with mBean's id, "groupCircleCreateNotFree" passes the amount to
 * the registered ZhanDuiClickListener, and any other type calls save_reward with the long
 * constructor's fields and then opens PublishTalkSuccessActivity. builder() must run first,
 * because show() and cancle() act on the dialog it creates.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.ui.PublishTalkSuccessActivity;
import com.obretor.bean.OnUploadEvent;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.bean.bean2033Version.HunDunListBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AlertDialogINeedOfferAReward implements OnClickListener, DialogInterface.OnCancelListener {
	private AlertDialog alertDialog;
	private Context context;
	//groupCircleCreateNotFree 付费拓圈
	//offer 悬赏
	//hunDunZhuLi 混沌助力
	private String type;
	/**
	 * Chosen amount, either the digits before "凡豆" or the custom text as entered. It stays null
	 * until a pick, except that "groupCircleCreateNotFree" presets it to "5". The "hunDunZhuLi"
	 * submit does nothing but close the dialog while this is null or empty.
	 */
	private String beans;
	/**
	 * Grid entries. The click handler treats the last position as the custom entry, so "自定义" must
	 * stay last.
	 */
	private List<String> mList;
	/**
	 * Read only on the "hunDunZhuLi" paths: its id goes to reward_ass, and its ass* fields fill
	 * the helper row.
	 */
	private HunDunListBean mBean;
	/**
	 * This field and the next ones up to syncCircle are set only by the long constructor. They go
	 * to save_reward unchanged.
	 */
	private String content;
	private String videoTime;
	private String tags;
	private String url;
	private boolean extSee;
	private String bgkImg;
	private String syncBright;
	private String syncCircle;
	/**
	 * Used to show the custom-amount fragment when the last grid cell is tapped.
	 */
	private FragmentManager fragmentManager;

	/**
	 * Sets mBean, which the "hunDunZhuLi" type reads both when building and on submit.
	 */
	public AlertDialogINeedOfferAReward(Context context, String type, HunDunListBean mBean, FragmentManager fragmentManager) {
		super();
		this.context = context;
		this.type = type;
		this.mBean = mBean;
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Leaves mBean and all save_reward fields null.
	 */
	public AlertDialogINeedOfferAReward(Context context, String type, FragmentManager fragmentManager) {
		super();
		this.context = context;
		this.type = type;
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Supplies the post fields that the default submit branch forwards to save_reward.
	 */
	public AlertDialogINeedOfferAReward(Context context, String type, String content, String tags,
	                                    String url, boolean extSee, String bgkImg, String videoTime,
	                                    String syncBright, String syncCircle, FragmentManager fragmentManager) {
		super();
		this.context = context;
		this.type = type;
		this.content = content;
		this.videoTime = videoTime;
		this.tags = tags;
		this.url = url;
		this.extSee = extSee;
		this.bgkImg = bgkImg;
		this.syncBright = syncBright;
		this.syncCircle = syncCircle;
		this.fragmentManager = fragmentManager;
	}

	@SuppressWarnings("deprecation")
	public AlertDialogINeedOfferAReward builder() {
		// 获取Dialog布局
		// 定义Dialog布局和参数
		alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_2).create();
		// show() runs before setContentView because AlertDialog installs its own layout on first
		// show, which would replace a layout set earlier.
		alertDialog.show();
		Window dialogWindow = alertDialog.getWindow();
		View decorView = dialogWindow.getDecorView();
		decorView.setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The dialog fills the screen in both directions.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		dialogWindow.setContentView(R.layout.dialog_i_need_offer_a_reward);

		// Tapping this view cancels the dialog through onClick below.
		View view = dialogWindow.findViewById(R.id.view);
		view.setOnClickListener(this);
		RecyclerView recyclerView = dialogWindow.findViewById(R.id.recycler_view);
		LinearLayout ll_layout_mian = dialogWindow.findViewById(R.id.ll_layout_mian);
		//助力用户头像和助力内容
		RelativeLayout rl_layout_zhu_li = dialogWindow.findViewById(R.id.rl_layout_zhu_li);
		TextView tv_title = dialogWindow.findViewById(R.id.tv_title);
		TextView tv_reward_detail = dialogWindow.findViewById(R.id.tv_reward_detail);
		TextView tv_offer_a_reward = dialogWindow.findViewById(R.id.tv_offer_a_reward);
		// Kept in a field because setButtonText changes this button after builder has returned.
		tv_i_offer_a_reward = dialogWindow.findViewById(R.id.tv_i_offer_a_reward);
		tv_zhu_li_count = dialogWindow.findViewById(R.id.tv_zhu_li_count);
		ll_layout_zhu_li = dialogWindow.findViewById(R.id.ll_layout_zhu_li);

		// Five columns put all five entries in one row.
		GridLayoutManager manager = new GridLayoutManager(context, 5);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(mBaseQuickAdapter);

		ll_layout_mian.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context, "ffffff", 5, 5, 5, 5, 0, 0, 0, 0));

		mList = new ArrayList<>();
		mList.add("5凡豆");
		mList.add("10凡豆");
		mList.add("15凡豆");
		mList.add("20凡豆");
		mList.add("自定义");
		// The adapter and its click handler both read mList; the click handler uses mList.size()
		// to tell which cell is the custom one.
		mBaseQuickAdapter.setNewData(mList);

		tv_offer_a_reward.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_offer_a_reward.getPaint().setAntiAlias(true);
		tv_offer_a_reward.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialogINeedOfferARewardDetail(context, "offer").builder().show();
			}
		});
		// The button starts disabled and grey until an amount is picked. Only the
		// "groupCircleCreateNotFree" branch enables it at once, with a preset of 5.
		tv_i_offer_a_reward.setEnabled(false);
		tv_i_offer_a_reward.setTextColor(Color.parseColor("#ffb4b4b4"));
		if ("hunDunZhuLi".equals(type)) {
			tv_i_offer_a_reward.setText("为TA助力");
		} else if ("groupCircleCreateNotFree".equals(type)) {
			tv_title.setText("取消");
			tv_title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.cancel();
				}
			});
			// Presetting beans lets the button work without a pick, and the value matches the text
			// "确定/5凡豆".
			beans = "5";
			tv_i_offer_a_reward.setText("确定/5凡豆");
			tv_i_offer_a_reward.setEnabled(true);
			tv_i_offer_a_reward.setBackground(context.getResources().getDrawable(R.mipmap.icon_offer_a_reward_yellow));
			tv_i_offer_a_reward.setTextColor(Color.parseColor("#ff333333"));
			tv_reward_detail.setVisibility(View.VISIBLE);
			tv_offer_a_reward.setText("专属规则提问");
			tv_offer_a_reward.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					new AlertDialogGroupCircleCreateRule(context).builder().show();
				}
			});
		} else {
			tv_i_offer_a_reward.setText("发布悬赏");
		}

		// One listener serves every type. It cancels the dialog first, so the dialog also closes
		// when "hunDunZhuLi" returns early with no amount.
		tv_i_offer_a_reward.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.cancel();
				if ("hunDunZhuLi".equals(type)) {
					if (Utils.isNullAndEmpty(beans)) {
						return;
					} else {
						Model2033Version.getInstance().reward_ass(context, mBean.id, beans,
								new OkGoCallback() {
									@Override
									public void success(String s) throws Exception {
										EventBus.getDefault().post(new AllSearchEvent("zhuLiSuccess", ""));
										Utils.showToast(context, "助力成功");
									}

									@Override
									public void error(String code, String msg) {
										// Code "3133" also triggers quChongZhi before the toast;
										// any other error code only shows its message.
										if ("3133".equals(code)) {
											YeWuBaseUtil.getInstance().quChongZhi(context);
										}
										Utils.showToast(context, msg);
									}
								});
					}
				} else if ("groupCircleCreateNotFree".equals(type)) {
					zhanDuiClickListener.zhanDui(beans);
				} else {
					Model2033Version.getInstance().save_reward(context, type, content, beans, tags, url, extSee,
							bgkImg, videoTime, syncBright, syncCircle,
							new OkGoCallback() {
								@Override
								public void success(String s) throws Exception {
									// The response's "data" string becomes the "id" extra.
									// getString throws if "data" is missing, and success()
									// declares Exception for that case.
									JSONObject object = new JSONObject(s);
									// Both events are posted before the success screen opens.
									EventBus.getDefault().post(new MainActivityEvent("updateHunFragment"));
									EventBus.getDefault().post(new OnUploadEvent("rewardSuccess", ""));
									context.startActivity(new Intent(context, PublishTalkSuccessActivity.class)
											.putExtra("center", "悬赏发布成功")
											.putExtra("id", object.getString("data")));
								}

								@Override
								public void error(String code, String msg) {
									if ("3133".equals(code)) {
										YeWuBaseUtil.getInstance().quChongZhi(context);
									}
									Utils.showToast(context, msg);
								}
							});
				}
			}
		});

		// The helper row with avatars and count is filled only for "hunDunZhuLi".
		if ("hunDunZhuLi".equals(type)) {
			rl_layout_zhu_li.setVisibility(View.VISIBLE);
			tv_title.setText("我要助力");
			if (!Utils.isNullAndEmpty(mBean.assHeadUrl)) {
				List<String> listUrl = new ArrayList<>();
				tv_zhu_li_count.setText("等" + mBean.assCount + "人为TA助力" + mBean.assBeans + "凡豆");
				// For example, "a,b" gives two avatars, while a URL with no comma gives one.
				if (mBean.assHeadUrl.contains(",")) {
					String assHeadUrls[] = mBean.assHeadUrl.split(",");
					listUrl.addAll(Arrays.asList(assHeadUrls));
				} else {
					listUrl.add(mBean.assHeadUrl);
				}
				// Clears avatars from any earlier build before adding new ones.
				ll_layout_zhu_li.removeAllViews();
				for (int o = 0; o < listUrl.size(); o++) {
					SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
					// The view is added before getLayoutParams is read, so the LinearLayout
					// supplies the LinearLayout.LayoutParams that the cast below relies on.
					ll_layout_zhu_li.addView(simpleDraweeView, o);
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleDraweeView.getLayoutParams();
					layoutParams.width = Utils.dp2px(context, 24);
					layoutParams.height = Utils.dp2px(context, 24);
					RoundingParams roundingParams = new RoundingParams();
					roundingParams.setRoundAsCircle(true);    // 设置圆形
					GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
							.setRoundingParams(roundingParams)        // 上面已经创建好了
							.setFailureImage(R.mipmap.icon_radar_head)
							.build();
					simpleDraweeView.setHierarchy(hierarchy);
					simpleDraweeView.setImageURI(listUrl.get(o));
					// From the second avatar onward, a negative left margin taken from
					// R.dimen.dp_6 makes each avatar overlap the one before it.
					if (o > 0) {
						layoutParams.leftMargin = -Utils.px2dp(context, context.getResources().getDimension(R.dimen.dp_6));
					}
					simpleDraweeView.setLayoutParams(layoutParams);
				}
			} else {
				ll_layout_zhu_li.removeAllViews();
				tv_zhu_li_count.setText("目前还没有人为TA助力");
			}
		}
		return this;
	}

	/**
	 * Adapter position of the selected cell; -1 means none is selected, so every cell starts
	 * yellow.
	 */
	private int index = -1;

	/**
	 * Redraws every cell so that only the one at index shows the grey background.
	 */
	private void setIndex(int o) {
		index = o;
		mBaseQuickAdapter.notifyDataSetChanged();
	}

	LinearLayout ll_layout_zhu_li;
	TextView tv_zhu_li_count;
	TextView tv_i_offer_a_reward;
	/**
	 * A field initializer, so it exists before builder runs. It reads index, mList, type and
	 * fragmentManager from the enclosing instance.
	 */
	private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_i_need_offer_a_reward) {
		@Override
		protected void convert(BaseViewHolder helper, String item) {
			TextView tv_text = helper.getView(R.id.tv_text);
			ImageView iv_img = helper.getView(R.id.iv_img);
			RelativeLayout rl_layout_img = helper.getView(R.id.rl_layout_img);

			if (index == helper.getAdapterPosition()) {
				rl_layout_img.setBackgroundResource(R.mipmap.icon_dou_zi_circle_gray);
			} else {
				rl_layout_img.setBackgroundResource(R.mipmap.icon_dou_zi_circle_yellow);
			}
			// "自定义" reuses the first image. Any other text leaves the image as it was.
			switch (item) {
				case "5凡豆":
					iv_img.setImageResource(R.mipmap.icon_dou_zi_circle_1);
					break;
				case "10凡豆":
					iv_img.setImageResource(R.mipmap.icon_dou_zi_circle_2);
					break;
				case "15凡豆":
					iv_img.setImageResource(R.mipmap.icon_dou_zi_circle_3);
					break;
				case "20凡豆":
					iv_img.setImageResource(R.mipmap.icon_dou_zi_circle_4);
					break;
				case "自定义":
					iv_img.setImageResource(R.mipmap.icon_dou_zi_circle_1);
					break;
			}

			tv_text.setText(item);
			helper.itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The last position opens the custom fragment, which returns its amount
					// through mCommentDialogSendListener. Other cells take the text before "凡豆",
					// e.g. "10凡豆" gives "10".
					if (helper.getAdapterPosition() == mList.size() - 1) {
						CustomOfferARewardDouDialogFragment customOfferARewardDouDialogFragment = CustomOfferARewardDouDialogFragment.newInstance(type);
						customOfferARewardDouDialogFragment.setDialogListener(mCommentDialogSendListener);
						customOfferARewardDouDialogFragment.show(
								fragmentManager, "");
					} else {
						setButtonText(item.split("凡豆")[0]);
					}
					// Runs in both branches, so the custom cell is marked selected even before any
					// amount is entered.
					setIndex(helper.getAdapterPosition());
				}
			});
		}
	};

	//点击发悬赏也获得beans的值
	private CustomOfferARewardDouDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new CustomOfferARewardDouDialogFragment.CommentDialogSendListener() {
		@Override
		public void sendComment(String text) {
			// The fragment's text goes into beans as is, with no parsing here.
			setButtonText(text);
		}
	};

	/**
	 * Reopens the dialog that builder() created.
	 */
	public void show() {
		alertDialog.show();
	}

	public void cancle() {
		alertDialog.cancel();
	}

	//重新赋值
	private void setButtonText(String beans) {
		// Updates the amount the submit listener reads and enables the button. The text depends on
		// type: picking "10" under the default type gives "发布悬赏/10凡豆".
		this.beans = beans;
		tv_i_offer_a_reward.setEnabled(true);
		tv_i_offer_a_reward.setBackground(context.getResources().getDrawable(R.mipmap.icon_offer_a_reward_yellow));
		if ("hunDunZhuLi".equals(type)) {
			tv_i_offer_a_reward.setText("为TA助力/" + beans + "凡豆");
			tv_i_offer_a_reward.setTextColor(Color.parseColor("#ff666666"));
		} else if ("groupCircleCreateNotFree".equals(type)) {
			tv_i_offer_a_reward.setText("确定/" + beans + "凡豆");
			tv_i_offer_a_reward.setTextColor(Color.parseColor("#ff333333"));
		} else {
			tv_i_offer_a_reward.setText("发布悬赏/" + beans + "凡豆");
			tv_i_offer_a_reward.setTextColor(Color.parseColor("#ff666666"));
		}
	}

	@Override
	public void onClick(View v) {
		// Only R.id.view is handled, and tapping it cancels the dialog.
		switch (v.getId()) {
			case R.id.view:
				cancle();
				break;
			default:
				break;
		}
	}

	/**
	 * Must be called before a "groupCircleCreateNotFree" submit, which calls zhanDui on this
	 * listener directly.
	 */
	public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
		this.zhanDuiClickListener = zhanDuiClickListener;
	}

	private ZhanDuiClickListener zhanDuiClickListener;

	/**
	 * Receives the chosen amount string on the "groupCircleCreateNotFree" submit.
	 */
	public interface ZhanDuiClickListener {

		public void zhanDui(String beans);
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

}

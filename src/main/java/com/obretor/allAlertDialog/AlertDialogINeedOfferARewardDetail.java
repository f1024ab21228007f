/*
 * Shows a full-screen help image chosen by the type string, and closes when ll_layout is tapped.
 * Building with "youGuang" or "hunDun" also writes a flag into the "USER_DATE_FIRST" preferences;
 * "offer" writes nothing, and any other type sets no image. builder() creates and shows the
 * dialog, and show() and cancle() act on it afterwards.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obretor.R;
import com.obretor.utils.MyTools;

public class AlertDialogINeedOfferARewardDetail implements OnClickListener {
	private AlertDialog alertDialog;
	private Context context;
	//offer 悬赏
	private String type;

	public AlertDialogINeedOfferARewardDetail(Context context, String type) {
		super();
		this.context = context;
		this.type = type;
	}

	public AlertDialogINeedOfferARewardDetail builder() {
		// 获取Dialog布局
		// 定义Dialog布局和参数
		alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
		alertDialog.show();
		Window dialogWindow = alertDialog.getWindow();
		View decorView = dialogWindow.getDecorView();
		decorView.setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		dialogWindow.setContentView(R.layout.dialog_i_need_offer_a_reward_detail);

		View ll_layout = dialogWindow.findViewById(R.id.ll_layout);
		ll_layout.setOnClickListener(this);
		ImageView iv_img = dialogWindow.findViewById(R.id.iv_img);
		// type must not be null, because a switch on a null String throws NullPointerException.
		switch (type) {
			case "offer":
				iv_img.setImageResource(R.mipmap.icon_reward_help_img);
				break;
			case "youGuang":
				iv_img.setImageResource(R.mipmap.icon_you_guang_first);
				// The key and the value are both the type string, and the flag is written again
				// every time builder runs with this type.
				MyTools.putSharePre(context, "USER_DATE_FIRST", "youGuang", "youGuang");
				break;
			case "hunDun":
				iv_img.setImageResource(R.mipmap.icon_hun_dun_first_img);
				MyTools.putSharePre(context, "USER_DATE_FIRST", "hunDun", "hunDun");
				break;
		}
		return this;
	}

	public void show() {
		alertDialog.show();
	}

	public void cancle() {
		alertDialog.cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_layout:
				cancle();
				break;
			default:
				break;
		}
	}

	public void setShareClickListener(ZhanDuiClickListener zhanDuiClickListener) {
		this.zhanDuiClickListener = zhanDuiClickListener;
	}

	private ZhanDuiClickListener zhanDuiClickListener;

	public interface ZhanDuiClickListener {

		public void zhanDui(String beans);
	}
}

/*
 * A full-screen popup with a text box for sending an application. OK reads the typed text, posts
 * it to AllUrl.applyMail with the user, target user and mail ids given to the constructor, and
 * closes the popup. Cancel, or a tap released above the rl_bg panel, only closes it. When the
 * response arrives, codes 2000, 5000 and 5001 each show their own toast, and any other code shows
 * nothing.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyMailWindow extends PopupWindow {

	private View menuview;
	Activity context;
	TextView tv_ok, tv_cancle;
	EditText et_content;

	Platform wechatmoments;
	Platform qqzone, weixin, qq;

	Platform.ShareParams sp_wc, sp_qq;
	String title, content, url;

	/**
	 * The three ids are passed through to the request unchanged when OK is clicked.
	 */
	public ApplyMailWindow(final Activity context,final String userBaseId,final String apUserId, final String mailId) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		menuview = inflater.inflate(R.layout.pop_applymail, null);

		et_content = (EditText) menuview.findViewById(R.id.et_content);
		tv_ok = (TextView) menuview.findViewById(R.id.tv_ok);
		tv_cancle = (TextView) menuview.findViewById(R.id.tv_cancle);

		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text is read at the moment of the click, so any edits made before OK are
				// included. An empty box sends an empty content.
				content = et_content.getText().toString();
				applyMail(userBaseId, apUserId, mailId, content );
				// Dismisses without waiting for the response, which then shows its toast through
				// the Activity context.
				dismiss();
			}
		});

		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		this.setContentView(menuview);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		menuview.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// A release above the panel's top edge, both measured in menuview coordinates,
				// closes the popup. Returning true consumes every touch that reaches menuview.
				int height = menuview.findViewById(R.id.rl_bg).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	/**
	 * Posts all four values as form parameters. The request is tagged with this window.
	 */
	public void applyMail(String userId, String apUserId, String mailId, String content) {
		OkGo.post(AllUrl.applyMail)
				.tag(this)
				.params("userId", userId)
				.params("apUserId", apUserId)
				.params("mailId", mailId)
				.params("content", content)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject jsonObject = new JSONObject(s);
								String code = jsonObject.getString("code");
								// The code is parsed each time it is compared. For example, "5001"
								// misses 2000 and 5000 and shows the top-up toast, while "4000"
								// matches no branch and shows nothing.
								if (Integer.parseInt(code) == 2000) {
									Utils.showToast(context,"发送成功");
								}else if (Integer.parseInt(code) == 5000) {
									Utils.showToast(context,"你已经申请过了");
								}else if (Integer.parseInt(code) == 5001) {
									Utils.showToast(context,"凡豆不足，请去充值");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// Defers to StringCallback's default handling, so a failed request shows
						// no toast.
						super.onError(call, response, e);
					}
				});
	}
}

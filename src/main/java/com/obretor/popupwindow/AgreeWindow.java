/*
 * A full-screen popup over a dimmed background that confirms agreeing to an application. OK posts
 * the ids given to the constructor to AllUrl.agreeMail and closes the popup. Cancel, or a tap
 * released above the rl_bg panel, only closes it. When the response arrives, any code other than
 * 2000 is shown to the user as the server's message in a toast, while 2000 produces no visible
 * feedback.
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
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.listener.Refresh;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreeWindow extends PopupWindow {

	private View menuview;
	Activity context;
	TextView tv_ok, tv_cancle;
	EditText et_content;

	Platform wechatmoments;
	Platform qqzone, weixin, qq;

	Platform.ShareParams sp_wc, sp_qq;
	String title, content, url;
	Refresh mRefresh;

	/**
	 * When OK is clicked, applyId is sent as the request's id and userBaseId as its userId.
	 */
	public AgreeWindow(final Activity context,final String userBaseId,
					   final String apUserId, final String applyId, Refresh mRefresh) {
		super(context);
		this.mRefresh = mRefresh;
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		menuview = inflater.inflate(R.layout.pop_commentmail, null);

		et_content = (EditText) menuview.findViewById(R.id.et_content);
		tv_ok = (TextView) menuview.findViewById(R.id.tv_ok);
		tv_cancle = (TextView) menuview.findViewById(R.id.tv_cancle);

		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				agreeMail(applyId, userBaseId);
				// The popup is dismissed as soon as the request starts. The response arrives later
				// and uses the Activity context for its toast.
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
		// Semi-transparent black fills the area around the panel, dimming the screen behind the
		// popup.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		menuview.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Compares the release point with the panel's top edge; both are relative to
				// menuview. With the panel top at 600, a release at y 400 dismisses the popup and
				// one at 700 does not.
				int height = menuview.findViewById(R.id.rl_bg).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Consumes every touch that reaches menuview, so those touches do nothing else.
				return true;
			}
		});

	}

	/**
	 * Tags the request with this window, so requests can be grouped or cancelled by that tag.
	 */
	public void agreeMail(String id, String userId) {
		OkGo.post(AllUrl.agreeMail)
				.params("userId", userId)
				.params("id", id)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject jsonObject = new JSONObject(s);
								// The server's code arrives as a string and is parsed to an int
								// before it is compared with 2000.
								int code = Integer.parseInt(jsonObject.getString("code"));
								if (code != 2000) {
									Toast.makeText(context,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// Defers to StringCallback's default handling. The user gets no message on
						// a network failure.
						super.onError(call, response, e);
					}
				});
	}
}

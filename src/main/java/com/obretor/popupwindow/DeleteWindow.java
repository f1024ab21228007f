/*
 * A full-screen confirmation popup for deleting an item. OK posts the id and userId given to the
 * constructor to AllUrl.del_answer_vent and closes the popup. Cancel, or a tap released above the
 * ll_back panel, only closes it. On a 2000 response it calls the Refresh listener so the caller
 * can reload its data; any other code shows the server's message as a toast.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.listener.Refresh;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteWindow extends PopupWindow {

	private View menuview;
	Activity context;
	ImageView iv_show;
	Refresh mRefresh;

	/**
	 * mRefresh must be non-null, because the success path calls it.
	 */
	public DeleteWindow(final Activity context, final String id, final String userId, Refresh mRefresh) {
		super(context);
		this.mRefresh = mRefresh;
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		menuview = inflater.inflate(R.layout.pop_delete, null);

		TextView tv_ok = (TextView) menuview.findViewById(R.id.tv_ok);

		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				del_answer_vent(id, userId);
				// Dismisses as soon as the request starts. Refresh or the toast follows only when
				// the response arrives.
				dismiss();
			}
		});

		TextView tv_cancle = (TextView) menuview.findViewById(R.id.tv_cancle);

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

				// This popup measures its edge from ll_back rather than rl_bg. A release above
				// that view's top closes the popup, and every touch reaching menuview is consumed.
				int height = menuview.findViewById(R.id.ll_back).getTop();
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
	 * The request is tagged with this window. The code it returns decides between a refresh and a
	 * toast.
	 */
	public void del_answer_vent(String id, String userId) {
		OkGo.post(AllUrl.del_answer_vent)
				.params("userId", userId)
				.params("id", id)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject jsonObject = new JSONObject(s);
								int code = Integer.parseInt(jsonObject.getString("code"));
								if (code == 2000) {
									// Only a code of exactly 2000 triggers the caller's reload.
									mRefresh.RefreshHttp();
								}else {
									Toast.makeText(context,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// Defers to StringCallback's default handling. A network failure neither
						// refreshes nor shows a toast.
						super.onError(call, response, e);
					}
				});
	}
}

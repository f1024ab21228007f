/*
 * Shows a centred toast with a custom layout and keeps at most one on screen, by cancelling the
 * previous toast held in a static field before each new one is shown.
 */
package com.obretor.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;

/**
 * 防止Toast频繁显示
 */

public class ToastUtils {
	private static Toast toast;
	private static String oldMsg;
	private static long oneTime;
	private static long twoTime;

	public static void showInstanceToast(Context context, String message) {
		// A null context shows nothing.
		if (context != null) {
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
			// Built from the application context rather than the caller's; makeText's own view is
			// then replaced by the inflated layout, so the message has to be set on
			// tv_toast_content to appear.
			toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
			LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
			View layout = inflater.inflate(R.layout.toast_layout, null);
			TextView toastTextView = layout.findViewById(R.id.tv_toast_content);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setView(layout);
			toastTextView.setText(message);
			toast.show();
		}
	}

}

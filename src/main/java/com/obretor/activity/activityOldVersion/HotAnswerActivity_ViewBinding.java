/*
 * Connects HotAnswerActivity to its layout for ButterKnife. The constructor looks up four required
 * views by id and stores them in the activity's fields, and unbind sets those fields back to null.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class HotAnswerActivity_ViewBinding implements Unbinder {
	private HotAnswerActivity target;

	@UiThread
	public HotAnswerActivity_ViewBinding(HotAnswerActivity target) {
		// With no view given, the views are looked up in the activity's window decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HotAnswerActivity_ViewBinding(HotAnswerActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has a different type,
		// naming the field in the message.
		target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
		target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HotAnswerActivity target = this.target;
		// A second unbind throws, because target was already set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvHeaderLeft = null;
		target.mTvCenter = null;
		target.mRecyclerView = null;
		target.mSwipeRefreshLayout = null;
	}
}

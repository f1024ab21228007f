/*
 * Shows a grid of image URLs, loading each one with Glide into a view that is recycled through a
 * ViewHolder. Tapping a cell passes its position and the whole URL list to
 * YeWuBaseUtil.LookBigPicture. setLookPicPopupWindow builds a centred popup for a single image,
 * with a save button that downloads the file through OkGo; while the popup is open, the background
 * is dimmed through Utils.beijing.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.globals.MyApplication;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PunchClockGirdViewAdapter extends BaseAdapter {
	private List<String> gridinffo_list = new ArrayList<String>();
	private LayoutInflater mInflater;
	Context context;
	OnItemClickLintener mListener;
	private PopupWindow lookPicPopupWindow;//查看图片


	public PunchClockGirdViewAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
	}

	public void setOnListener(OnItemClickLintener mListener) {
		this.mListener = mListener;
	}

	public void setDatas(List<String> gridinffo_list) {
		this.gridinffo_list = gridinffo_list;
		notifyDataSetChanged();
	}


	public int getCount() {
		return gridinffo_list.size();
	}
	public Object getItem(int position) {
		return null;
	}
	/**
	 * The item id is simply the position.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A layout is inflated and given a holder only when no recycled view arrives; a recycled
		// view reuses its holder, and the Glide load below runs on every bind, so the cell always
		// shows the URL at the current position.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_punchclockgrid, null);

			viewHolder.draweeView = (ImageView) convertView
					.findViewById(R.id.my_image_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Glide is given the application instance, so each load is tied to the app's lifecycle
		// rather than to a single screen.
		Glide.with(MyApplication.getInstance()).load(gridinffo_list.get(position)).into(viewHolder.draweeView);
		// The listener is set again on every bind, so a recycled cell captures its current
		// position, not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				YeWuBaseUtil.getInstance().
						LookBigPicture(context, position, gridinffo_list);
			}
		}
		);

		return convertView;
	}



	private void setLookPicPopupWindow(View view, final String headUrl) {

		View pView = LayoutInflater.from(context).inflate(R.layout.pop_view_look_pic, null);    //自定义一个弹出窗口的页面
		ImageView iv_img = (ImageView) pView.findViewById(R.id.iv_img);
		TextView tv_save_photo = (TextView) pView.findViewById(R.id.tv_save_photo);
		tv_save_photo.setVisibility(View.VISIBLE);

		tv_save_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OkGo.get(headUrl).tag(context)
						.execute(new FileCallback() {
							@Override
							public void onSuccess(File file, Call call, Response response) {
								Utils.showToast(context, "保存图片成功--路径：" + file.getPath());
							}
						});
			}
		});

		Glide.with(MyApplication.getInstance()).load(headUrl).into(iv_img);

//        view--当前页面主View
		lookPicPopupWindow = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		lookPicPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		// The context is cast to Activity both here and below, so this popup works only when the
		// adapter was built with an Activity. Dismissing resets the background to 1f, undoing the
		// 0.4f dim set right after.
		lookPicPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				Utils.beijing((Activity) context, 1f);
			}
		});
		Utils.beijing((Activity) context, 0.4f);
		iv_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the large image is the popup's own way to close; that close fires the
				// dismiss listener above.
				lookPicPopupWindow.dismiss();
			}
		});

	}


	/**
	 * Caches the cell's image view so recycled cells skip findViewById.
	 */
	private class ViewHolder {
		ImageView draweeView;
	}

	public interface OnItemClickLintener {
		void clickListener(int position);

	}
}

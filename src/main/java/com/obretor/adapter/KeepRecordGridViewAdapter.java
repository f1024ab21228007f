/*
 * Shows a grid of image URLs as rounded, centre-cropped thumbnails and opens the shared
 * large-picture viewer for the tapped cell. Cells are recycled through a ViewHolder stored in each
 * cell view's tag. The private popup builder displays one image at full width, with a button that
 * downloads the image and reports the saved path.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obretor.R;
import com.obretor.customview.GlideRoundTransform;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class KeepRecordGridViewAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	Context context;
	OnItemClickLintener mListener;
	/**
	 * Image URLs in display order; the position passed to the viewer indexes into this same list.
	 */
	List<String> gridinffo_list = new ArrayList<String>();
	private PopupWindow lookPicPopupWindow;

	public KeepRecordGridViewAdapter(Context context) {

		this.mInflater = LayoutInflater.from(context);
		this.context=context;
	}
	
	public void setOnListener(OnItemClickLintener listener){
		mListener=listener;
	}
	
	/**
	 * Keeps the caller's list by reference.
	 */
	public void setDatas(List<String> list) {
		this.gridinffo_list=list;
		notifyDataSetChanged();
	}

	public interface OnItemClickLintener {
		
        void clickListener(int position);
    }
	@Override
	public int getCount() {
		return gridinffo_list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// Inflates only when no recycled view is given; otherwise reuses the holder stored in the
		// view's tag.
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_punchclockgrid, null);
			holder.draweeView = (ImageView) view.findViewById(R.id.my_image_view);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Glide applies the centre crop and a rounded-corner transform with radius 6, and shows a
		// default picture until the load finishes.
		RequestOptions requestOptions = new RequestOptions().centerCrop();
		Glide.with(context).load(gridinffo_list.get(position)).apply(
				requestOptions.transform(new GlideRoundTransform(context,6)).placeholder(R.mipmap.mo_ren_pic)).
				into(holder.draweeView);

		
		// Reassigned on every bind so a recycled cell opens the position it now shows, together
		// with the whole list.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				YeWuBaseUtil.getInstance().LookBigPicture(context,position,gridinffo_list);
				
			}
		});

		return view;
	}
	
	/**
	 * The context must be an Activity, because it is cast to one for the background helper calls.
	 */
	private void setLookPicPopupWindow(View parent, final String headUrl) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_view_look_pic, null);
		final ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
		TextView tv_save_photo = (TextView) view
				.findViewById(R.id.tv_save_photo);
		tv_save_photo.setVisibility(View.VISIBLE);
		tv_save_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Downloads the picture as a file, tagged with the context; only the success case
				// is handled, and it shows the saved path.
				OkGo.<File>get(headUrl)
						.tag(context)
						.execute(new FileCallback() {
							@Override
							public void onSuccess(File file, Call call, Response response) {
								// file 即为文件数据，文件保存在指定目录
								Utils.showToast(context, "保存图片成功--路径：" + file.getPath());
								Log.e("info",file.getPath());
							}
						});

			}
		});

		Glide.with(context).load(headUrl).apply(Utils.glideLoadApplyZhiJiao()).into(iv_img);
		
		// The popup is created focusable and then shown centred over the parent view.
		lookPicPopupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		lookPicPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		lookPicPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				lookPicPopupWindow.dismiss();
				// Passes 1.0 back to the background helper once the popup closes.
				Utils.beijing((Activity) context, 1.0f);
			}
		});
		
		// Passes 0.4 to the background helper while the popup is open; the dismiss listener
		// restores 1.0.
		Utils.beijing((Activity) context, 0.4f);
		
		iv_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the enlarged image closes the popup, which also runs the dismiss
				// listener above.
				lookPicPopupWindow.dismiss();
			}
		});
	}

	private class ViewHolder {
		ImageView draweeView;
	}
	
}

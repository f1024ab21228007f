/*
 * Feeds a RecyclerView with BannerBean rows that each show one image, loaded by Fresco's
 * SimpleDraweeView from getBannerImg. setDatas replaces the list and refreshes all rows, and
 * onCreateViewHolder inflates the banner row and caches its image view. onBindViewHolder sets the
 * image and, when a listener is registered, a click handler that reports the row view and its
 * bound position.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner
 */
public class RecycleAdapterBanner extends RecyclerView.Adapter<RecycleAdapterBanner.ViewHolder> {

	private LayoutInflater mInflater;
	private List<BannerBean> mDatas = new ArrayList<BannerBean>();
	private OnItemClickLitener mOnItemClickLitener;

	public RecycleAdapterBanner(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setDatas(List<BannerBean> mDatas) {
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	/**
	 * Takes effect only for rows bound after this call, since no refresh is triggered.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		final View view = mInflater.inflate(R.layout.recycleview_banner_item, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.sdv_banner = (SimpleDraweeView) view.findViewById(R.id.sdv_banner);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
		// Uri.parse is handed the address directly, so every BannerBean bound here needs a
		// non-null image address.
		viewHolder.sdv_banner.setImageURI(Uri.parse(mDatas.get(i).getBannerImg()));
		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
				}
			});
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		SimpleDraweeView sdv_banner;

		public ViewHolder(View view) {
			super(view);
		}
	}

	//创建ItemClickListener
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);

	}
}

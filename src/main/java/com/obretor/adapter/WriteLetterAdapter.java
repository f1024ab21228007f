/*
 * Shows letter covers in a RecyclerView, with one built-in default cover at position 0 and the
 * covers from setDatas after it, shifted by one. Binding draws each cover through Fresco, shows
 * the ll_select marker on selected covers, and passes taps, with the adapter position, to the
 * registered listener.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.LetterCoverBean;

import java.util.ArrayList;
import java.util.List;

public class WriteLetterAdapter extends RecyclerView.Adapter<WriteLetterAdapter.ViewHolder>
{
	private LayoutInflater mInflater;
	private List<LetterCoverBean> mDatas = new ArrayList<LetterCoverBean>();
	Context context;
	public WriteLetterAdapter(Context context)
	{
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list itself and redraws every row; the list must not be null, because
	 * getItemCount calls size on it.
	 */
	public void setDatas(List<LetterCoverBean> mDatas)
	{
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		// One extra row is added for the default cover: 3 covers give 4 rows, and row 2 shows
		// mDatas.get(1).
		return mDatas.size()+1;
	}

	/**
	 * 创建ViewHolder
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		View view = mInflater.inflate(R.layout.writeletter_item,
				viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);

		viewHolder.iv_smallicon = (SimpleDraweeView) view.findViewById(R.id.iv_smallicon);
		viewHolder.ll_select = (LinearLayout)view.findViewById(R.id.ll_select);
		return viewHolder;
	}

	/**
	 * 设置值
	 */
	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i)
	{
		if(i==0){
			viewHolder.iv_smallicon.setImageURI(Uri.parse("res://com.obretor/"+R.mipmap.default_big));
		}else{

			if(mDatas.get(i-1).isSelect()){
				viewHolder.ll_select.setVisibility(View.VISIBLE);
			}else{
				viewHolder.ll_select.setVisibility(View.GONE);
			}
			// The string form of getImg is parsed as the image URI, so getImg must not return
			// null.
			viewHolder.iv_smallicon.setImageURI(Uri.parse(mDatas.get(i-1).getImg().toString()));
		}
		// 如果设置了监听
		if (mOnItemClickLitener != null)
		{
			// 为ItemView设置监听器
			viewHolder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// i includes the default-cover offset, so a listener that indexes the cover
					// list has to subtract 1; the click listener is attached only if it was set
					// before this row was bound.
					mOnItemClickLitener.onItemClick(viewHolder.itemView,
							i);

				}
			});

		}
	}

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	/**
	 * 点击事件回调接口
	 */
	public static interface OnItemClickLitener
	{
		void onItemClick(View view, int position);
	}
	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		SimpleDraweeView iv_smallicon;
		LinearLayout ll_select;
		public ViewHolder(View arg0)
		{
			super(arg0);
		}
	}
}

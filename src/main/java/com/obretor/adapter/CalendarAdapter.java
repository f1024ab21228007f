/*
 * Binds an array of CalendarBean day cells to a grid-style list, one TextView per cell, showing
 * each bean's day number. setData swaps in a new array, and getView reuses recycled rows through
 * the holder kept in each view's tag, styling each cell from the bean's index and selected flag.
 */
package com.obretor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.CalendarBean;

public class CalendarAdapter extends BaseAdapter {
	/**
	 * Never null: it starts as an empty array and setData skips a null argument, so getCount
	 * returns 0 instead of failing.
	 */
	private CalendarBean[] data;
	private Context context;

	public CalendarAdapter(Context context) {
		this.context = context;
		data = new CalendarBean[] {};
	}

	public void setData(CalendarBean[] data) {
		if (null != data) {
			this.data = data;
		}
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int i) {
		return data[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHodler viewHodler;
		if (null == view) {
			view = LayoutInflater.from(context).inflate(R.layout.item_calendar,
					viewGroup, false);
			viewHodler = new ViewHodler();
			viewHodler.date = (TextView) view.findViewById(R.id.tv_date);
			view.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) view.getTag();
		}
		CalendarBean bean = data[i];
		if (null!=bean) {
			int position = bean.getIndex();
			int day = bean.getDateInt();
			boolean selected = bean.isSelected();
			bean.getDate();
			
			viewHodler.date.setText(String.valueOf(day));
			// An index of -1 picks the #d4d4d4 text color; any other index gets #999999.
			if (-1==position) {
				viewHodler.date.setTextColor(Color.parseColor("#d4d4d4"));
			}else {
				viewHodler.date.setTextColor(Color.parseColor("#999999"));
			}
			// Only a selected cell whose index is not -1 gets the circle background; every other
			// case sets transparent, which also clears a circle left on a recycled view.
			if (selected&&-1!=position) {
				viewHodler.date.setBackgroundResource(R.drawable.shap_bg_circle);
			}else {
				viewHodler.date.setBackgroundResource(android.R.color.transparent);
			}
		}
		return view;
	}

	static class ViewHodler {
		TextView date;
	}
}

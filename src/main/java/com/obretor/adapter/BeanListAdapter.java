/*
 * Lists BeanList entries as rows showing an amount, its source and a formatted creation time.
 * setDatas replaces the list and redraws, and getView inflates a fresh row for each position.
 */
package com.obretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.BeanList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BeanListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	List<BeanList> list=new ArrayList<BeanList>();
	Context context;
	public BeanListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
	}

	OnItemClickLintener mListener;
	public interface OnItemClickLintener{
		void clickListener(int position);
	}
	public void setOnListener(OnItemClickLintener mListener){
		this.mListener=mListener;
	}

	public void setDatas(List<BeanList> list){
		this.list=list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		convertView = mInflater.inflate(R.layout.item_beanlist, null);
		TextView tvAddOrReduce=(TextView)convertView.findViewById(R.id.tv_addorreduce);
		TextView tvCount=(TextView)convertView.findViewById(R.id.tv_count);
		TextView tvSource=(TextView)convertView.findViewById(R.id.tv_source);
		TextView tvTime=(TextView)convertView.findViewById(R.id.tv_time);
		// Any "-" in the amount hides the sign view as INVISIBLE, which keeps its space. So "-20"
		// hides it, while "20" leaves it as the layout sets it.
		if(list.get(position).getBeans().contains("-")){
			tvAddOrReduce.setVisibility(View.INVISIBLE);
		}
		tvCount.setText(list.get(position).getBeans());
		tvSource.setText(list.get(position).getSource());
		// createDate must be a numeric string of milliseconds since the epoch. A non-numeric value
		// throws NumberFormatException, and a null one fails too.
		long time = Long.valueOf(list.get(position).getCreateDate());
		Date d = new Date(time);
		// Formats to minute precision on a 24-hour clock, using the device's default time zone and
		// locale; a new formatter is built for every row.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String sValue = sf.format(d);
		tvTime.setText(""+sValue);
		return convertView;
	}
}

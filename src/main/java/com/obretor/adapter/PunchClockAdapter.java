package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.GoodsDetilsActivity;
import com.obretor.bean.BeansCanExchangeGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists goods that can be exchanged for beans, each row showing an image, a name and a bean cost.
 * setDatas replaces the rows. A row's exchange button opens GoodsDetilsActivity with that goods'
 * id; it does not exchange anything directly.
 */
public class PunchClockAdapter extends BaseAdapter {
	List<BeansCanExchangeGoods>
			list = new ArrayList<BeansCanExchangeGoods>();
	private LayoutInflater mInflater;
	Context context;
	OnItemClickLintener mListener;

	public PunchClockAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
	}

	public void setOnListener(OnItemClickLintener mListener) {
		this.mListener = mListener;
	}

	/**
	 * The caller's list is kept by reference, and the rows redraw from it.
	 */
	public void setDatas(List<BeansCanExchangeGoods> list) {
		this.list = list;
		notifyDataSetChanged();
	}


	public int getCount() {
		return list.size();
	}
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}
	public View
	getView( final int position, View
					 convertView, ViewGroup
					 parent) {

		convertView= mInflater.inflate(R.layout.item_punchclock, null);
		SimpleDraweeView smallicon=(SimpleDraweeView)convertView.findViewById(R.id.iv_smallicon);
		TextView tv_name=(TextView)convertView.findViewById
				(R.id.tv_name);
		TextView tv_tip=(TextView)convertView.findViewById
				(R.id.tv_tip);
		TextView tv_count=(TextView)convertView.findViewById
				(R.id.tv_count);
		Button bt_exchange=(Button)convertView.findViewById(R.id.bt_exchange);

		// getImgs is parsed directly as a single image URI, with no splitting or empty check.
		smallicon.setImageURI(Uri.parse(list.get(position).getImgs()));
		tv_name.setText(list.get(position).getName());
		// The bean count gets a "凡豆" suffix, so a count of 20 reads "20凡豆".
		tv_count.setText(list.get(position).getBeans()+"凡豆");


		bt_exchange.
				setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent=new Intent();
						// The id goes out under the extra key "goodsId", which the opened activity
						// reads to load the goods.
						intent.putExtra("goodsId",list
								.get
										(position).getId());
						intent.
								setClass(context,
										GoodsDetilsActivity.class);
						context.startActivity(intent);

					}
				});
		return convertView;
	}


	public interface OnItemClickLintener {
		void clickListener(int position);

	}
}

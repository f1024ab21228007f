/*
 * Lists money bill entries in two row styles. Rows of type 0 show a date heading, and rows of type
 * 1 show a detail line with date, service name and amount. Each bean's type is used directly as
 * the row style. Views are recycled through ListView's convertView, with a holder for each style
 * kept in the view tag. The list is the caller's own, given once in the constructor.
 */
package com.obretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.bean2026Version.MyMoneyBean;

import java.util.List;

public class MyMoneyBillListAdapter extends BaseAdapter {
    private List<MyMoneyBean> beans;
    Context mContext;

    public MyMoneyBillListAdapter(Context mContext, List<MyMoneyBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is the view type, so it must be 0 or 1: ListView expects view types from
        // 0 up to getViewTypeCount minus one.
        return beans.get(position).getType();
    }

    static class ViewHolder1 {
        TextView tv_time;
    }

    static class ViewHolder2 {
        TextView tv_detail_time;
        TextView tv_detail_method;
        TextView tv_detail_money;
    }

    /**
     * These equal the bean type values: 0 for a date heading row, 1 for a detail row.
     */
    private final int TYPE_PROFILE = 0;
    private final int TYPE_DETAIL = 1;
    private final int TYPE_COUNT = 2;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        // ListView hands back only views inflated for the same view type, so the tag on a recycled
        // view holds the holder class for this type.
        if (convertView == null) {
            switch (type) {
                case TYPE_PROFILE: {
                    viewHolder1 = new ViewHolder1();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_money_bill_list_two, null);
                    viewHolder1.tv_time = (TextView) convertView.findViewById(R.id.tv_begin_time);
                    convertView.setTag(viewHolder1);
                    break;
                }
                case TYPE_DETAIL: {
                    viewHolder2 = new ViewHolder2();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_money_bill_list, null);
                    viewHolder2.tv_detail_time = (TextView) convertView.findViewById(R.id.tv_detail_time);
                    viewHolder2.tv_detail_method = (TextView) convertView.findViewById(R.id.tv_detail_method);
                    viewHolder2.tv_detail_money = (TextView) convertView.findViewById(R.id.tv_detail_money);
                    convertView.setTag(viewHolder2);
                    break;
                }
            }
        } else {
            switch (type) {
                case TYPE_PROFILE: {
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                }
                case TYPE_DETAIL: {
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
                }
            }
        }
        switch (type) {
            case TYPE_PROFILE:
                viewHolder1.tv_time.setText(beans.get(position).getDate());
                break;
            case TYPE_DETAIL:
                viewHolder2.tv_detail_time.setText(beans.get(position).getDate());
                viewHolder2.tv_detail_method.setText(beans.get(position).getServiceName());
                // The amount always gets a plus sign in front: a total of 30 shows as "+30".
                viewHolder2.tv_detail_money.setText("+" + beans.get(position).getTotalAmount());
                break;
        }
        return convertView;
    }
}

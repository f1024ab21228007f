/*
 * Lists bean income and spending records in a ListView, one freshly inflated row per record. Each
 * row shows the record's source, its creation date formatted by DateUtil.getYYMMDDTime and its
 * signed amount. setDatas replaces the whole list and redraws it.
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
import com.obretor.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiptAndExpenditureAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;
    public ReceiptAndExpenditureAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }
    List<BeanList> list = new ArrayList<>();
    OnItemClickLintener mListener;

    public void setOnListener(OnItemClickLintener onListener){
        this.mListener = onListener;
    }

    public void setDatas(List<BeanList> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        View inf = mInflater.inflate(R.layout.item_receiptandexpenditure, null);
        TextView title = (TextView) inf.findViewById(R.id.tv_title);
        TextView time = (TextView) inf.findViewById(R.id.tv_time);
        TextView beans = (TextView) inf.findViewById(R.id.tv_beans);
        title.setText(list.get(position).getSource());
        // A missing creation date leaves the time text as the layout defines it.
        if (list.get(position).getCreateDate() != null){
            time.setText(DateUtil.getYYMMDDTime(list.get(position).getCreateDate()));
        }
        // Amounts are strings. One containing '-' is shown as is and any other gets a leading '+',
        // so "20" shows as "+20" and "-5" stays "-5".
        if (list.get(position).getBeans().contains("-")){
            beans.setText(""+list.get(position).getBeans());
        }else {
            beans.setText("+"+list.get(position).getBeans());
        }
        return inf;
    }

    public interface OnItemClickLintener{
        void clickListener(int position);
    }
}

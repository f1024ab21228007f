/*
 * Shows a list of FanDouBean.DataEntity rows, each with its name and bean count. Only the first
 * two rows also get a state icon, chosen by the row's value. setDatas swaps in the backing list
 * and asks the list view to redraw, after which getView reads rows by position. The one tap action
 * is on row 1: when its value is 0, tapping the icon opens PunchClockActivity.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.PunchClockActivity;
import com.obretor.bean.FanDouBean;

import java.util.ArrayList;
import java.util.List;

public class MakeBeanDailyTasksAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Starts empty, so getCount returns 0 until setDatas supplies real rows.
     */
    List<FanDouBean.DataEntity> list=new ArrayList<>();
    OnItemClickLintener mListener;
    Context context;

    public MakeBeanDailyTasksAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public  interface OnItemClickLintener {
        void clickListener(int position);
    }

    public void setOnListener(OnItemClickLintener mListener){
        this.mListener = mListener;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to it show up on the
     * next redraw. The list must not be null, since getCount calls size() on it.
     */
    public void setDatas(List<FanDouBean.DataEntity> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FanDouBean.DataEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so no icon or
        // listener from an earlier row carries over.
        View itemView = mInflater.inflate(R.layout.item_makebeandailytasks, null);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_titlename);
        TextView tvBean = (TextView) itemView.findViewById(R.id.tv_bean);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.state);

        tvTitle.setText(list.get(position).getName());
        // Appending an empty string turns the bean count into a String for setText.
        tvBean.setText(list.get(position).getBeans()+"");



        // A value of 0 shows the gotoa icon and any other value shows finish. Rows at position 2
        // and beyond keep the icon the layout defines.
        if (position == 0)
        {
            if (list.get(position).getValue() == 0)
            {
                imageView.setImageResource(R.mipmap.gotoa);
            }else {
                imageView.setImageResource(R.mipmap.finish);
            }
        }
        else if (position == 1)
        {
            if (list.get(position).getValue() == 0)
            {
                imageView.setImageResource(R.mipmap.gotoa);
                // Only row 1 with value 0 gets a click listener. It starts PunchClockActivity from
                // the adapter's context.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, PunchClockActivity.class));
                    }
                });
            }else {
                imageView.setImageResource(R.mipmap.finish);
            }
        }

        return itemView;
    }
}

/*
 * Shows recharge packages in a grid and highlights each package whose isSelect flag is set. To
 * redraw the highlight after changing flags, the caller passes the list to setDatas again.
 */
package com.obretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.RechangeBeans;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

public class RechangeBeanGridViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    OnItemClickLintener mListener;
    Context context;

    public interface OnItemClickLintener {
        public void clickListener(int position);

    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    public RechangeBeanGridViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and refreshes the grid, so flags changed on that list show
     * after this call.
     */
    public void setDatas(List<RechangeBeans> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    List<RechangeBeans> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Each call inflates a fresh cell, with no reuse of convertView.
        convertView = mInflater.inflate(R.layout.item_rechange_bean, null);
        LinearLayout ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
        // Selected packages get the first background and all others get the second.
        if (list.get(position).isSelect()) {
            ll_bg.setBackgroundResource(R.drawable.bg_item_rechange_bean);
        } else {
            ll_bg.setBackgroundResource(R.drawable.bg_item_rechange_bean2);
        }
        ImageView sdv_img = (ImageView) convertView.findViewById(R.id.sdv_dmimg);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_money = (TextView) convertView.findViewById(R.id.tv_money);
        YeWuBaseUtil.getInstance().loadPic(list.get(position).getImg(), sdv_img, false);
        // A nonzero extBeans adds bonus text: beans 100 with extBeans 20 shows "100+送20凡豆", while
        // extBeans 0 shows just "100凡豆".
        if (list.get(position).getExtBeans() != 0){
            tv_title.setText(list.get(position).getBeans() + "+送"+list.get(position).getExtBeans()+"凡豆");
        }else {
            tv_title.setText(list.get(position).getBeans() + "凡豆");
        }
        tv_money.setText("￥ " + list.get(position).getPrice());
        return convertView;
    }
}

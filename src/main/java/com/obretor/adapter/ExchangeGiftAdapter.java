/*
 * Binds a list of selectable gift rows and reports selection totals through three callbacks.
 * getView inflates a fresh row per position, fills image, name, count and bean value from the
 * bean, and wires the check box. Each check change stores the flag in the bean. It then recomputes
 * from the whole list whether any row is unselected, how many rows are selected and their bean
 * total, and passes these to ShowJumpSpareBean, GoodsCount and BeansCount in that order. The
 * quantity buttons are enabled only when Utils.isNullAndEmpty(join) is true.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.SelectExchangeGiftBean;
import com.obretor.listener.BeansCount;
import com.obretor.listener.GoodsCount;
import com.obretor.listener.ShowJumpSpareBean;
import com.obretor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGiftAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater mInflater;
    OnItemClickLintener mListener;
    List<SelectExchangeGiftBean> list = new ArrayList<>();
    ShowJumpSpareBean showJumpSpareBean;
    /**
     * Shared by all rows. It starts true and is recomputed from the full list on each check
     * change, so it describes the list only after some box has been toggled.
     */
    boolean hasUnselected = true;
    BeansCount beanscount;
    GoodsCount goodscount;
    /**
     * Set once in the constructor, so every row gets the same enabled state for its quantity
     * buttons.
     */
    private String join;

    public ExchangeGiftAdapter(Context context, String join, ShowJumpSpareBean showJumpSpareBean, BeansCount beanscount, GoodsCount goodscount) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.showJumpSpareBean = showJumpSpareBean;
        this.beanscount = beanscount;
        this.goodscount = goodscount;
        this.join = join;
    }

    public interface OnItemClickLintener {
        public void clickListener(int position);
    }

    public void setOnListener(OnItemClickLintener listener) {
        mListener = listener;
    }

    /**
     * Keeps the caller's list itself, so check changes write select flags into the caller's beans.
     */
    public void setDatas(List<SelectExchangeGiftBean> list) {
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so listeners from an
        // earlier binding never carry over.
        convertView = mInflater.inflate(R.layout.item_exchangegift, null);
        SimpleDraweeView sdv_img = (SimpleDraweeView) convertView.findViewById(R.id.iv_smallicon);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_coount = (TextView) convertView.findViewById(R.id.et_count);
        TextView tv_bean = (TextView) convertView.findViewById(R.id.tv_bean);
        CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
        ImageButton ib_add = (ImageButton) convertView.findViewById(R.id.ib_add);
        ImageButton ib_reduce = (ImageButton) convertView.findViewById(R.id.ib_reduce);

        sdv_img.setImageURI(Uri.parse(list.get(position).getImgurl()));
        tv_name.setText(list.get(position).getName());
        // The empty string turns the int count into text, so setText does not treat it as a
        // resource id.
        tv_coount.setText(list.get(position).getCount()+"");
        tv_bean.setText(list.get(position).getBean());
        // The checked state is set before the listener is attached, so binding a row fires none of
        // the callbacks.
        checkbox.setChecked(list.get(position).isSelect());

        //hasUnselected为true表示有未选中的项,反之全部选中
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setSelect(isChecked);
                // hasUnselected ends true if any row is unselected and false only when every row
                // is selected.
                for(int i = 0; i<list.size(); i++){
                    if (!list.get(i).isSelect()) {
                        hasUnselected = true;
                        break;
                    }else{
                        hasUnselected = false;
                    }
                }
                showJumpSpareBean.jump(hasUnselected);

                // Example: rows selected true, false, true give num 2.
                int num = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        num++;
                    }
                }
                goodscount.showGoodCount("" + num);
                int beans = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        // getBean must hold a whole number for parseInt. Example: selected rows
                        // with bean "5" count 2 and bean "10" count 1 give 5*2 + 10*1 = 20.
                        beans = beans + (Integer.parseInt(list.get(i).getBean()) * list.get(i).getCount());
                    }
                }
                beanscount.showBeansCount("" + beans);
            }
        });
        if (Utils.isNullAndEmpty(join)) {
            ib_add.setEnabled(true);
            ib_reduce.setEnabled(true);
        } else {
            ib_add.setEnabled(false);
            ib_reduce.setEnabled(false);
        }

        // When enabled, each button only shows a toast. The bean's count is never changed here, so
        // totals keep the count it arrived with.
        ib_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showToast(context, "当前活动暂不支持改变兑换数量");
            }
        });
        ib_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showToast(context, "当前活动暂不支持改变兑换数量");
            }
        });
        return convertView;
    }
}

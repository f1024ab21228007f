/*
 * Lists SelectRecipientBean candidates as mail recipients. Each row shows a head image, an
 * optional badge, the nickname, the letter content, a selection mark and a 已解忧 count. getView
 * builds a fresh item_selectrecipient row on every call and fills it from the bean at that
 * position. The adapter shows selection through isSelect but never changes it, so the caller
 * toggles beans and then calls setDatas to redraw.
 */
package com.obretor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.bean.SelectRecipientBean;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收件人
 */

public class SelectRecipientAdapter extends BaseAdapter {
    public interface OnItemClickLintener {
        void clickListener(int i);
    }

    OnItemClickLintener mListener;
    private LayoutInflater mInflater;
    List<SelectRecipientBean> list = new ArrayList<>();
    Context context;

    public SelectRecipientAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    public void setDatas(List<SelectRecipientBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is never reused, so fields skipped
        // by the null checks below keep the layout's defaults rather than a previous row's values.
        convertView = mInflater.inflate(R.layout.item_selectrecipient, null);

        ImageView ivIsSelect = (ImageView) convertView.findViewById(R.id.iv_isselect);//是否选中
        CircleImageView ivHead = (CircleImageView) convertView.findViewById(R.id.sdv_smallicon);//头像
        CircleImageView ivBadge = (CircleImageView) convertView.findViewById(R.id.clv_img_badge);//勋章
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);//名字
        TextView tvContent = (TextView) convertView.findViewById(R.id.content);//信件内容
        TextView tvNum = (TextView) convertView.findViewById(R.id.tv_num);//解忧

        if (list.get(position).getHeadImg() != null) {
            Glide.with(context).load(list.get(position).getHeadImg()).into(ivHead);
        }
        // The badge is loaded through YeWuBaseUtil only when Utils.isNullAndEmpty reports a value;
        // otherwise it is GONE so it takes no space.
        if (!Utils.isNullAndEmpty(list.get(position).badge)) {
            ivBadge.setVisibility(View.VISIBLE);
            YeWuBaseUtil.getInstance().loadPic(list.get(position).badge, ivBadge);
        } else {
            ivBadge.setVisibility(View.GONE);
        }
        if (list.get(position).getNickname() != null) {
            tvName.setText(list.get(position).getNickname());
        }
        if (list.get(position).getContent() != null) {
            tvContent.setText(list.get(position).getContent());
        }
        // INVISIBLE rather than GONE keeps the mark's space in the layout whether the row is
        // selected or not.
        if (list.get(position).isSelect == true) {
            ivIsSelect.setVisibility(View.VISIBLE);
        } else {
            ivIsSelect.setVisibility(View.INVISIBLE);
        }
        // For a mail count of 12 this reads 已解忧/12; %s also prints a null count as the text null.
        tvNum.setText(String.format("已解忧/%s", list.get(position).getMailNum()));

        return convertView;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }
}

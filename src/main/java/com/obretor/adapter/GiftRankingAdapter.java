/*
 * Shows a ranked list of gift orders. setRefreshDatas replaces the list and stores the activity,
 * while setDatas appends to the list already held; both redraw. getView inflates a new row per
 * position. It marks the top three with medal images and the rest with a rank number, then fills
 * name, gift names and head image.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.GiftOrderRankingBean;

import java.util.ArrayList;
import java.util.List;

public class GiftRankingAdapter extends BaseAdapter {

    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    OnItemClickLintener mListener;
    List<GiftOrderRankingBean> list = new ArrayList<>();

    public GiftRankingAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public interface OnItemClickLintener {
        public void clickListener(int position);
    }

    public void setOnListener(OnItemClickLintener listener) {
        mListener = listener;
    }

    public void setDatas(List<GiftOrderRankingBean> list, Activity activity) {
        // Appends into whatever list is held, which after setRefreshDatas is the caller's own
        // list. The activity argument is not kept here.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setRefreshDatas(List<GiftOrderRankingBean> list, Activity activity) {
        this.activity = activity;
        // Keeps the caller's list itself, not a copy.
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
        convertView = mInflater.inflate(R.layout.item_giftranking, null);
        TextView tv_num = (TextView) convertView.findViewById(R.id.tv_num);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView gName = (TextView) convertView.findViewById(R.id.giftNames);
        ImageView iv_num = (ImageView) convertView.findViewById(R.id.iv_num);
        SimpleDraweeView sdv_smallicon = (SimpleDraweeView) convertView.findViewById(R.id.sdv_smallicon);

        // A fresh row each call means hiding tv_num or iv_num here never affects another position.
        if (position < 3) {
            if (position == 0) {
                tv_num.setVisibility(View.GONE);
                iv_num.setImageResource(R.mipmap.num1);
            }
            if (position == 1) {
                tv_num.setVisibility(View.GONE);
                iv_num.setImageResource(R.mipmap.num2);
            }
            if (position == 2) {
                tv_num.setVisibility(View.GONE);
                iv_num.setImageResource(R.mipmap.num3);
            }
        } else {
            // Ranks are 1-based: position 3 shows "4".
            tv_num.setText((position + 1) + "");
            iv_num.setVisibility(View.GONE);
        }

        tv_name.setText(list.get(position).getgName());
        gName.setText(list.get(position).getGiftNames());
        // Without a head image, the drawee keeps the layout's default.
        if (list.get(position).getgHeadImg()!= null){
            sdv_smallicon.setImageURI(Uri.parse(list.get(position).getgHeadImg()));
        }
        return convertView;
    }
}

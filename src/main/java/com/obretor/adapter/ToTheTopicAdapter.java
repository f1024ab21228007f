/*
 * Binds a list of topic beans to list rows. setDatas swaps in the backing list and the starting
 * issue number, then asks the list to redraw. getView builds each row from the bean at its
 * position: content text, image URI, read and comment counts, a formatted ask time and a VOL
 * label.
 */
package com.obretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.ToTheTopicBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ToTheTopicAdapter extends BaseAdapter {

    Context context;
    List<ToTheTopicBean> list = new ArrayList<>();
    int vol;

    OnItemClickLintener mListener ;

    private LayoutInflater mInflater;

    public ToTheTopicAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    // 设置datas
    public void setDatas(List<ToTheTopicBean> list,int vol) {
        // The caller's list reference is stored as is, so later changes to that list appear on the
        // next redraw.
        this.list = list;
        // vol is the number shown on the first row; with vol 12 the first row reads VOL12 and the
        // fourth row reads VOL9.
        this.vol = vol;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list starts as an empty ArrayList, so this is 0 until setDatas is called; a null
        // list passed to setDatas makes this throw.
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // Each call inflates a new row, so every field below is set from scratch for this
            // position.
            convertView = mInflater.inflate(R.layout.item_tothetopic, null);
            final SimpleDraweeView sdvSmallIcon = convertView.findViewById(R.id.sdv_smallicon);
            final TextView tvContent = convertView.findViewById(R.id.tv_content);
            final TextView tvParise = convertView.findViewById(R.id.tv_parise);
            final TextView tvDms = convertView.findViewById(R.id.tv_dms);
            final TextView tvTopicNo = convertView.findViewById(R.id.tv_topic_no);
            final TextView tvAskTime = convertView.findViewById(R.id.tv_asktime);

            tvContent.setText(list.get(position).getContent());
            sdvSmallIcon.setImageURI(list.get(position).getImg());
            tvParise.setText(list.get(position).getqReads() + "人浏览");
            tvDms.setText(list.get(position).getDms() + "条弹幕");

            // askTime must be a decimal string of epoch milliseconds; a null or non-numeric value
            // makes Long.valueOf throw NumberFormatException.
            String askTime = list.get(position).getAskTime();
            Long timestamp = Long.valueOf(askTime);
            Date date = new Date(timestamp);
            // Formatting uses the device's default time zone and locale.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            tvAskTime.setText(sdf.format(date));

        // Issue numbers count down from vol by position
        tvTopicNo.setText("VOL" + (vol - position));

        return convertView;
    }

    public interface OnItemClickLintener {
        void clickListener(int position);
    }
}

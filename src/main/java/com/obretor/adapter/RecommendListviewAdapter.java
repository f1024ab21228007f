/*
 * Fills a list of recommended items with an image, title, content and count. Type badges are
 * chosen from each item's type string, and only "test" items relabel the counter.
 */
package com.obretor.adapter;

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
import com.obretor.bean.HomeRandomRecs;

import java.util.ArrayList;
import java.util.List;

public class RecommendListviewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    OnItemClickLintener mListener;
    Context context;

    public interface OnItemClickLintener {
        public void clickListener(int position);

    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    public RecommendListviewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, not a copy, and redraws the list.
     */
    public void setDatas(List<HomeRandomRecs> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    List<HomeRandomRecs> list = new ArrayList<>();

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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Each call inflates a fresh row, so icons and labels not set below keep their layout
        // defaults.
        convertView = mInflater.inflate(R.layout.item_recommend, null);
        SimpleDraweeView sdv_img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img);
        ImageView iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
        ImageView iv_typeimg = (ImageView) convertView.findViewById(R.id.iv_type_img);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        TextView tv_read = (TextView) convertView.findViewById(R.id.tv_read_count);
        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        // The type "test" and the type "house" each get their own badge, and any other type gets
        // the third badge.
        if (list.get(position).getType().equals("test")) {
            iv_typeimg.setImageResource(R.mipmap.testxinli1);
        } else if (list.get(position).getType().equals("house")) {
            iv_typeimg.setImageResource(R.mipmap.parentclasss);
        } else {
            iv_typeimg.setImageResource(R.mipmap.zixunwenzhang);
        }
        // Only "test" rows swap the counter icon and change its label to 测评人数. Rows of every other
        // type keep the layout's icon and text.
        if (list.get(position).getType().equals("test")) {
            iv_type.setImageResource(R.mipmap.testcount);
            tv_type.setText("测评人数");
        }
        // The item's image string is parsed as a URI and loaded by the drawee view.
        sdv_img.setImageURI(Uri.parse(list.get(position).getImg()));
        tv_title.setText(list.get(position).getName());
        tv_content.setText(list.get(position).getContent());
        tv_read.setText(list.get(position).getCounts());

        return convertView;
    }
}

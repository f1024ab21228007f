/*
 * Fills a grid with topic tiles, each showing the image and name of one SteriousCircleTopicBean.
 * The first three positions also show a rank badge. Every call inflates a new tile.
 */
package com.obretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.SteriousCircleTopicBean;

import java.util.ArrayList;
import java.util.List;

public class SteriousCircleGridViewAdapter extends BaseAdapter {
    Context context;
    OnItemClickLintener mListener;
    private LayoutInflater mInflater;


    List<SteriousCircleTopicBean> gridinffo_list = new ArrayList<SteriousCircleTopicBean>();

    public SteriousCircleGridViewAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;

    }

    public void setOnListener(OnItemClickLintener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the caller's list reference and redraws the grid.
     */
    public void setDatas(List<SteriousCircleTopicBean> gridinffo_list) {
        this.gridinffo_list = gridinffo_list;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return gridinffo_list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because every tile is inflated fresh, the badge starts from the layout's own image and
        // visibility. Position 0 shows that image, 1 switches to silver, 2 switches to copper, and
        // position 3 and later keep the layout default.
        convertView = mInflater.inflate(R.layout.recycleview_item_steriouscircle, null);
        ImageView iv_pai = (ImageView) convertView.findViewById(R.id.iv_pai);
        if (position==0){
            iv_pai.setVisibility(View.VISIBLE);
        }
        if (position==1){
            iv_pai.setImageResource(R.mipmap.silver);
            iv_pai.setVisibility(View.VISIBLE);
        }
        if (position==2){
            iv_pai.setImageResource(R.mipmap.copper);
            iv_pai.setVisibility(View.VISIBLE);
        }
        SimpleDraweeView iv_topic = (SimpleDraweeView) convertView.findViewById(R.id.iv_topic);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        // The image string goes to SimpleDraweeView unparsed.
        iv_topic.setImageURI(gridinffo_list.get(position).getTipImg());
        tv_name.setText(gridinffo_list.get(position).getName());
        return convertView;
    }

    public interface OnItemClickLintener {
        void clickListener(int position);
    }

}

/*
 * Builds one grid cell per MagicCardBean, choosing what to fill from its type string. All four
 * known types inflate item_filp and differ in the background image and the fields they fill: tip
 * text, an image with a count, a back image with text, or up to three tags. For any other type the
 * convertView passed in is returned as given. FlipAdapter builds one of these per page with up to
 * six cards.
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
import com.obretor.bean.MagicCardBean;

import java.util.ArrayList;
import java.util.List;

public class GridFilpAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater mInflater;
    OnItemClickLintener mListener;
    int count = 0;
    List<MagicCardBean> gridinffo_list = new ArrayList<>();

    public GridFilpAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public interface OnItemClickLintener {
        public void clickListener(int position);
    }

    public void setOnListener(OnItemClickLintener listener) {
        mListener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setDatas(List<MagicCardBean> gridinffo_list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getType must not be null. The checks are separate ifs, but the four strings differ, so
        // at most one branch runs.
        if (gridinffo_list.get(position).getType().equals("ceshika")) {
            // This type sets only the tip text; the background keeps the layout default.
            convertView = mInflater.inflate(R.layout.item_filp, null);
            TextView tv_tips = (TextView) convertView.findViewById(R.id.tv_tips);
            tv_tips.setText(gridinffo_list.get(position).getContent());
        }
        if (gridinffo_list.get(position).getType().equals("daojuka")) {
            convertView = mInflater.inflate(R.layout.item_filp, null);
            SimpleDraweeView sdv_dmimg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_dmimg);
            ImageView bg_pic = (ImageView) convertView.findViewById(R.id.bg_pic);
            bg_pic.setImageResource(R.mipmap.propcardbottom);
            // The image shown comes from getImg and is loaded only when getImg is non-empty.
            if (gridinffo_list.get(position).getImg() != null && !gridinffo_list.get(position).getImg().equals("")) {
                sdv_dmimg.setImageURI(Uri.parse(gridinffo_list.get(position).getImg()));
            }
            TextView tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            // The count shows only above one: 3 gives "X 3", while 1 leaves the layout's text.
            if (gridinffo_list.get(position).getNum() > 1) {
                tv_num.setText("X " + gridinffo_list.get(position).getNum());
            }
        }
        if (gridinffo_list.get(position).getType().equals("paiyouka")) {
            convertView = mInflater.inflate(R.layout.item_filp, null);
            ImageView bg_pic = (ImageView) convertView.findViewById(R.id.bg_pic);
            bg_pic.setImageResource(R.mipmap.worrycardbottom);
            SimpleDraweeView sdv_dmimg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_dmimg);
            // This type shows getBackImg, loaded only when non-empty, with the content as tip
            // text.
            if (gridinffo_list.get(position).getBackImg() != null && !gridinffo_list.get(position).getBackImg().equals("")) {
                sdv_dmimg.setImageURI(Uri.parse(gridinffo_list.get(position).getBackImg()));
            }
            TextView tv_tips = (TextView) convertView.findViewById(R.id.tv_tips);
            tv_tips.setText(gridinffo_list.get(position).getContent());
        }
        if (gridinffo_list.get(position).getType().equals("gexingka")) {
            convertView = mInflater.inflate(R.layout.item_filp, null);
            ImageView bg_pic = (ImageView) convertView.findViewById(R.id.bg_pic);
            // This type loads no image; only the background and the tag texts are set.
            bg_pic.setImageResource(R.mipmap.personalitycardbottom);
            TextView tv_tags1 = (TextView) convertView.findViewById(R.id.tv_tags1);
            TextView tv_tags2 = (TextView) convertView.findViewById(R.id.tv_tags2);
            TextView tv_tags3 = (TextView) convertView.findViewById(R.id.tv_tags3);
            // Content is split on single spaces and fills up to three tags. For example, "a b c"
            // fills three tags and "a b" only the first two; extra parts are ignored.
            String img[]= gridinffo_list.get(position).getContent().split(" ");
            tv_tags1.setText(img[0]);
            if (img.length > 1) {
                tv_tags2.setText(img[1]);
            }
            if (img.length > 2) {
                tv_tags3.setText(img[2]);
            }
        }
        // Each known type replaces convertView with a new inflation, so a recycled view is never
        // reused for those types.
        return convertView;
    }

}

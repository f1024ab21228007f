/*
 * Feeds an image grid from a list of picture urls. setDatas swaps the list and redraws, and
 * getView loads the url at each position into the row's iv_img. The list starts empty, so the grid
 * shows nothing until setDatas is called.
 */
package com.obretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obretor.R;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;

/**
 * 问答/圈子图片九宫格
 * Image grid of a question or a circle post: one picture per url given through setDatas.
 */
public class MySlidAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<String> mDatas = new ArrayList<>();

    public MySlidAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference; null is accepted and shows as an empty grid.
     */
    public void setDatas(ArrayList<String> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is none to reuse. The picture is loaded on every call,
        // so a reused row shows the url for its new position.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_slid_img, parent, false);
        }
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
        YeWuBaseUtil.getInstance().loadPic(mDatas.get(position), ivImg);
        return convertView;
    }
}

/*
 * Feeds one row's image URLs to a nested grid, with one SimpleDraweeView per URL loaded by URI. A
 * single image uses the newanswerquestion_item2 layout, and two or more use
 * newanswerquestion_item, so the choice depends on the list size rather than the position.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;

import java.util.ArrayList;

public class NewAnswerQyestionGridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<String> list = new ArrayList<>();
    Context context;
    SimpleDraweeView draweeView;

    /**
     * 点击Item的回调接口
     */
    public interface OnItemClickLintener {
        public void clickListener(int position);
    }

    OnItemClickLintener mListener;

    public void setOnListener(OnItemClickLintener mListener){
        this.mListener = mListener;
    }

    public NewAnswerQyestionGridViewAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        this.context=context;
    }
    /**
     * Replaces the list reference and redraws; the parent adapter passes at most three URLs.
     */
    public void setDatas(ArrayList<String> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Zero URLs give an empty grid.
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
    public View getView(final int index, View convertView, ViewGroup parent) {
        // The layout is chosen from the total count: one URL uses item2, while with two or three
        // URLs every cell uses the other layout.
        if(list.size() == 1){
            convertView = mInflater.inflate(R.layout.newanswerquestion_item2, null);
            SimpleDraweeView draweeView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_slid);
            draweeView.setImageURI(Uri.parse(list.get(index)));
        }else{
            convertView = mInflater.inflate(R.layout.newanswerquestion_item, null);
            SimpleDraweeView draweeView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_slid);
            draweeView.setImageURI(Uri.parse(list.get(index)));
        }
        return convertView;
    }

}

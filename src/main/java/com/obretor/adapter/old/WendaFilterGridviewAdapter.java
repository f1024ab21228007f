/*
 * Shows the Q&A filter tags in a grid and highlights chosen ones by row position. Selection lives
 * in a position-to-Boolean map that getIsSelected() exposes directly; callers flip entries and the
 * grid shows them the next time getView() runs, while initDate() wipes every mark back to false.
 */
package com.obretor.adapter.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.TiwenTagBean;

import java.util.HashMap;
import java.util.List;

/**
 * 问答筛选标签网格，选中的标签高亮
 * Tag grid of the Q&A filter; the tag whose position is marked true in getIsSelected() is shown
 * selected. initDate clears the marks for a tag list.
 */
public class WendaFilterGridviewAdapter extends BaseAdapter {
    public List<TiwenTagBean> beans;
    private HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private LayoutInflater mInflater;

    public WendaFilterGridviewAdapter(Context context, List<TiwenTagBean> beans) {
        this.beans = beans;
        mInflater = LayoutInflater.from(context);
        initDate(beans);
    }

    /**
     * 初始化选中状态：全部未选中
     */
    public void initDate(List<TiwenTagBean> list) {
        isSelected.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each index of the given list gets an explicit false, so three tags give keys 0, 1
            // and 2.
            isSelected.put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a tag if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_wenda_filter_tag, parent, false);
        }
        TextView tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
        tvTag.setText(beans.get(position).getName());
        // Missing keys count as unselected: isSelected.get returns null and
        // Boolean.TRUE.equals(null) is false.
        tvTag.setSelected(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }
}

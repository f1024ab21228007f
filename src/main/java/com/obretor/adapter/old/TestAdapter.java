/*
 * Lists a question's answer options and highlights the chosen ones by row position. The selection
 * map is keyed by position and handed out live through getIsSelected(), so callers set entries
 * there and the next getView() pass draws them; initDate() resets every mark to false.
 */
package com.obretor.adapter.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.AnswerBean;

import java.util.HashMap;
import java.util.List;

/**
 * 测试题的选项列表，选中的选项高亮
 * Options of one test question; the option whose position is marked true in getIsSelected() is
 * shown selected. initDate clears the marks for a new option list.
 */
public class TestAdapter extends BaseAdapter {
    public List<AnswerBean> beans;
    private HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private LayoutInflater mInflater;

    public TestAdapter(Context context, List<AnswerBean> beans) {
        this.beans = beans;
        mInflater = LayoutInflater.from(context);
        initDate(beans);
    }

    /**
     * 初始化选中状态：全部未选中
     */
    public void initDate(List<AnswerBean> list) {
        isSelected.clear();
        for (int i = 0; i < list.size(); i++) {
            // A list of four options yields keys 0 to 3, all false.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_test_answer, parent, false);
        }
        // The text view is looked up on every call, whether the row was recycled or newly
        // inflated.
        TextView tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);
        tvAnswer.setText(beans.get(position).getContents());
        // A position with no entry, for example after the list grew without initDate(), reads as
        // null, and Boolean.TRUE.equals(null) keeps it unselected.
        tvAnswer.setSelected(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }
}

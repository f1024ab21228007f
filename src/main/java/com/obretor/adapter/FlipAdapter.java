/*
 * Pages a card list into grids of six, one page per Item. setDatas makes num pages and stores the
 * list. getView gives each page a new GridFilpAdapter over its slice of the list and shows the
 * total page count and the 1-based page number. Each Item takes its id from a process-wide
 * counter, which hasStableIds reports as stable.
 */
package com.obretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.MagicCardBean;

import java.util.ArrayList;
import java.util.List;

public class FlipAdapter extends BaseAdapter implements View.OnClickListener {

    private List<Item> items = new ArrayList<Item>();
    Context context;
    private LayoutInflater inflater;
    private Callback callback;
    List<MagicCardBean> list = new ArrayList<>();

    public FlipAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * num is chosen by the caller. Since getView reads cards from position*6, num must not exceed
     * the pages the list can fill.
     */
    public void setDatas(int num, List<MagicCardBean> list) {
        items.clear();
        this.list = list;
        // New Items get fresh ids, so pages never keep their ids across calls.
        for (int i = 0; i < num; i++) {
            items.add(new Item());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the number of pages.
     */
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the given index.
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * To get a view ID guarateed to be unique across items and layouts.
     */
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    /**
     * Creates the view for the page specified, showing up to six cards in its grid.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Creates a new view if needed
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.page, parent, false);
            viewHolder.tv_page = convertView.findViewById(R.id.tv_page);
            viewHolder.tv_page1 = convertView.findViewById(R.id.tv_page1);
            viewHolder.gv_filp = convertView.findViewById(R.id.gv_filp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The holder is reused, but a new grid adapter is built each time because the slice
        // depends on the position.
        GridFilpAdapter gridadater = new GridFilpAdapter(context);
        List<MagicCardBean> beans = new ArrayList<>();
        // With six or fewer cards, each page shows the whole list.
        if (list.size() <= 6) {
            for (int i = 0; i < list.size(); i++) {
                beans.add(list.get(i));
            }
        } else {
            // Example: with 14 cards, page index 2 starts at 12 and stops at i == 14, the list
            // size, so it holds two cards.
            for (int i = 0 + (position * 6); i < 6 + (position * 6) && i != list.size(); i++) {
                beans.add(list.get(i));
            }
        }
        gridadater.setDatas(beans);
        viewHolder.gv_filp.setAdapter(gridadater);
        viewHolder.tv_page.setText(items.size() + "");
        viewHolder.tv_page1.setText((position + 1) + "");
        viewHolder.gv_filp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        return convertView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void onClick(final View v) {
        v.getId();
    }

    static class ViewHolder {
        GridView gv_filp;
        TextView tv_page, tv_page1;
    }

    static class Item {
        long mId;
        /**
         * Static, so the count runs on across all adapters and setDatas calls; each Item copies
         * the next value.
         */
        static long id = 0;
        Item() {
           mId = id++;
        }
        long getId() {
            return mId;
        }
    }

    public interface Callback {
        void onPageRequested(int page);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}

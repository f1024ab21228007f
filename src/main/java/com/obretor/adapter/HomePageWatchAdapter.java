/*
 * Shows one row per entry of list, and each row holds a horizontal RecyclerView whose
 * RecycleAdapter_Watch gets the shared arrayList. The entries in list set only the row count.
 * Their contents are never read, so every row shows the same two placeholder strings.
 */
package com.obretor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obretor.R;

import java.util.ArrayList;
import java.util.List;

public class HomePageWatchAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    OnItemClickLintener mListener;

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    Context context;

    List list = new ArrayList();

    public void setDatas(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public HomePageWatchAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        //数据条数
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

    ArrayList arrayList = new ArrayList();

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the recycled view is ignored. Each row therefore
        // gets its own layout manager and inner adapter.
        View inflate = mInflater.inflate(R.layout.item_watch, null);
        // Filled once, on the first getView call. Later rows reuse the same two entries instead of
        // appending more.
        if (arrayList.isEmpty()) {
            initData();
        }

        RecyclerView recycleWatch = (RecyclerView) inflate.findViewById(R.id.recycle_watch);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleWatch.setLayoutManager(linearLayoutManager);
        RecycleAdapter_Watch adapter = new RecycleAdapter_Watch(context);
        recycleWatch.setAdapter(adapter);
        adapter.setDatas(arrayList);

        return inflate;
    }

    public void initData() {
        arrayList.add("a");
        arrayList.add("a");
    }

    public interface OnItemClickLintener {
        void clickListener(int position);
    }

}

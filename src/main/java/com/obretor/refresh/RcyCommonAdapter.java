/*
 * Base adapter that keeps one list of items, inflates each row from the layout id that the
 * subclass picks for its position, and hands the row and its item to convert. Click, long-click
 * and touch-down on a row are forwarded to overridable hooks with the row's current position.
 * refresh and loadMore change the same caller-owned list in place, then send the matching change
 * notice. Paging is tracked in the isLoadFinish flag, which callers read before they ask for more.
 */
package com.obretor.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器。每个位置的布局由 getmLayoutId(position) 决定，子类在 convert 里填充。
 * refresh 用新的一页替换数据，loadMore 把下一页接在后面；返回空页后 isLoadFinish 为 true，
 * 直到下一次 refresh/loadMore 带来数据。数据始终保存在构造时传入的列表 mDatas 里。
 * 翻页由 OnRecyclerScrollListener 触发；isOpenLoadMore 和 recyclerView 只为调用方的构造参数保留。
 */
public abstract class RcyCommonAdapter<T> extends RecyclerView.Adapter<RcyViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private boolean isLoadFinish;

    public RcyCommonAdapter(Context context, List<T> datas, boolean isOpenLoadMore, RecyclerView recyclerView) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so rows with the same layout share
        // recycled holders, and onCreateViewHolder can inflate the type directly.
        return getmLayoutId(position);
    }

    @Override
    public RcyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RcyViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final RcyViewHolder holder, int position) {
        // Listeners are set again on every bind. The position is read when the click happens, not
        // captured at bind time, so it follows later moves. It is RecyclerView.NO_POSITION (-1)
        // once the row has been removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClickListener(holder.getAdapterPosition());
                return true;
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touch(holder.getAdapterPosition(), event.getRawX(), event.getRawY());
                }
                // Returning false leaves the event unconsumed, so the click and long-click
                // listeners still receive it.
                return false;
            }
        });
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 刷新：用 datas 替换现有数据
     */
    public void refresh(List<T> datas) {
        // The copy is taken before the clear, so passing mDatas itself, or a view of it, does not
        // end up empty.
        List<T> page = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        mDatas.clear();
        mDatas.addAll(page);
        isLoadFinish = page.isEmpty();
        notifyDataSetChanged();
    }

    /**
     * 加载更多：把 datas 接在后面；空页表示已加载完
     */
    public void loadMore(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            isLoadFinish = true;
            return;
        }
        isLoadFinish = false;
        // With 10 rows and a page of 5, the new rows are announced as positions 10 to 14, and the
        // rows already shown are not rebound.
        int start = mDatas.size();
        mDatas.addAll(new ArrayList<>(datas));
        notifyItemRangeInserted(start, datas.size());
    }

    public boolean isLoadFinish() {
        return isLoadFinish;
    }

    /**
     * 位置 position 的条目布局
     */
    public abstract int getmLayoutId(int position);

    public abstract void convert(RcyViewHolder holder, T t);

    public void onItemClickListener(int position) {
    }

    public void onItemLongClickListener(int position) {
    }

    /**
     * 按下条目时的屏幕坐标
     */
    public void touch(int position, float mRawX, float mRawY) {
    }
}

/*
 * Shows a list of stamps, where each row has an image, a price label and a selection marker taken
 * from one StampBean. setDatas swaps in a new list and redraws. Rows bound after
 * setOnItemClickLitener pass a tap to the listener with the row's position.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.StampBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明 印章
 */

public class StampRecycleViewAdapter extends RecyclerView.Adapter<StampRecycleViewAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount reports 0 until setDatas is called.
     */
    private List<StampBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    Context context;

    public StampRecycleViewAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller show up only after another
     * notify.
     */
    public void setDatas(List<StampBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_smallicon;
        LinearLayout ll_select;
        TextView tv_stamp_price;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder checks the
     * listener when it binds.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = mInflater.inflate(R.layout.stamp_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The view lookups run once per holder, and every later bind reuses them.
        holder.iv_smallicon = (SimpleDraweeView) view.findViewById(R.id.iv_smallicon);
        holder.ll_select = (LinearLayout) view.findViewById(R.id.ll_select);
        holder.tv_stamp_price = (TextView) view.findViewById(R.id.tv_stamp_price);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A null image leaves the view's current image untouched.
        if (mDatas.get(position).getImg() != null) {
            viewHolder.iv_smallicon.setImageURI(Uri.parse((mDatas.get(position).getImg())));
        }
        // A beans value of "0" shows the fixed free text; a value such as "5" shows "5" followed
        // by the bean suffix.
        if (mDatas.get(position).getBeans().equals("0")) {
            viewHolder.tv_stamp_price.setText("免费");
        } else {
            viewHolder.tv_stamp_price.setText(mDatas.get(position).getBeans() + "凡豆");
        }
        // Both branches set visibility, so a recycled row never keeps the marker from an earlier
        // item.
        if (mDatas.get(position).isSelect()) {
            viewHolder.ll_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_select.setVisibility(View.GONE);
        }
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this row had when it was bound.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }
}

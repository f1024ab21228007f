/*
 * Feeds a RecyclerView of selectable letter covers, each with a preview image, a price and a
 * selection marker. Views are looked up once in onCreateViewHolder and kept in the holder, and
 * onBindViewHolder fills them from the current list. Taps go to the registered listener with the
 * row view and its position.
 */
package com.obretor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.bean.LetterCoverBean2;

import java.util.ArrayList;
import java.util.List;

public class LetterCoverRecycleViewAdapter extends RecyclerView.Adapter<LetterCoverRecycleViewAdapter.ViewHolder> {


    private List<LetterCoverBean2> mDatas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private LayoutInflater mInflater;
    Context context;

    public LetterCoverRecycleViewAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Replaces the list with the caller's object and rebinds every row, which also refreshes the
     * positions captured by the click listeners.
     */
    public void setDatas(List<LetterCoverBean2> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.lettercover_item, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_smallicon = (ImageView) view.findViewById(R.id.iv_smallicon);
        viewHolder.ll_select = (LinearLayout) view.findViewById(R.id.ll_select);
        viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // The image load is skipped when the URL is null.
        if (mDatas.get(position).getImg() != null) {
            Glide.with(context).load(mDatas.get(position).getImg()).into(viewHolder.iv_smallicon);
        }
        // The price is compared as text: "0" shows the free label, and any other value such as "5"
        // shows "5" followed by the currency suffix.
        if (mDatas.get(position).getBeans().equals("0")) {
            viewHolder.tv_price.setText("免费");
        } else {
            viewHolder.tv_price.setText(mDatas.get(position).getBeans() + "凡豆");
        }
        // The marker is visible when isSelect is true and removed from the layout (GONE)
        // otherwise.
        if (mDatas.get(position).isSelect()) {
            viewHolder.ll_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_select.setVisibility(View.GONE);
        }


        // A listener registered after a row is bound takes effect only when that row is bound
        // again.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when this row was bound.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Filled in by onCreateViewHolder rather than by the constructor.
         */
        ImageView iv_smallicon;
        TextView tv_price;
        LinearLayout ll_select;
    }

}

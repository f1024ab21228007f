/*
 * RecyclerView version of the topic grid. Holders cache their views and the badge drawable the
 * layout starts with. Binding sets the head image and name, shows a first, second or third badge
 * on positions 0 to 2, and hides the badge from position 3 on. A tap is reported with the bound
 * position when a listener was set before binding.
 */
package com.obretor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.SteriousCircleTopicBean;
import com.obretor.listener.Refresh;

import java.util.ArrayList;
import java.util.List;

public class SteriousCircleRecycleAdapter extends RecyclerView.Adapter<SteriousCircleRecycleAdapter.ViewHolder> {
    private List<SteriousCircleTopicBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    Refresh mRefresh;
    private OnItemClickLitener mOnItemClickLitener;

    public SteriousCircleRecycleAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Accepts a raw List; elements are cast to SteriousCircleTopicBean only when a row is bound,
     * so a wrong element type fails there with ClassCastException.
     */
    public void setDatas(List mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_topic;
        TextView tv_name;
        ImageView iv_pai;
        /**
         * Holds the layout's original badge drawable so the holder can restore it after a recycled
         * bind has swapped in silver or copper.
         */
        Drawable paiImage;

        public ViewHolder(View view) {
            super(view);

        }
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
        View view = mInflater.inflate(R.layout.recycleview_item_steriouscircle, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.iv_topic = (SimpleDraweeView) view.findViewById(R.id.iv_topic);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.iv_pai = (ImageView) view.findViewById(R.id.iv_pai);
        // Read before any bind changes the image, so it is always the layout's default drawable.
        holder.paiImage = holder.iv_pai.getDrawable();
        return holder;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.iv_topic.setImageURI(Uri.parse((mDatas.get(position).getHeadImg())));
        viewHolder.tv_name.setText((mDatas.get(position).getName()));
        // Every position case sets both image and visibility because holders are reused: a holder
        // that showed silver at position 1 and is later bound at position 0 gets paiImage back.
        if (position==0){
            viewHolder.iv_pai.setImageDrawable(viewHolder.paiImage);
            viewHolder.iv_pai.setVisibility(View.VISIBLE);
        }
        if (position==1){
            viewHolder.iv_pai.setImageResource(R.mipmap.silver);
            viewHolder.iv_pai.setVisibility(View.VISIBLE);
        }
        if (position==2){
            viewHolder.iv_pai.setImageResource(R.mipmap.copper);
            viewHolder.iv_pai.setVisibility(View.VISIBLE);
        }
        // Positions 3 and above hide the badge, so recycled holders drop any badge left from a
        // top-three row.
        if (position>2){
            viewHolder.iv_pai.setVisibility(View.GONE);
        }
        // The listener is checked at bind time, and the position captured here is the one reported
        // on click.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }
}

/*
 * Shows topic entries in a RecyclerView, each with a topic image, author avatar, nickname and
 * school. setDatas swaps in a new list and redraws everything, while onCreateViewHolder looks up
 * the child views once per holder. onBindViewHolder fills them and forwards item taps with their
 * position to the registered listener.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.CircleTopicListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表的adapter
 */
public class TopTopicsRecycleAdapter extends RecyclerView.Adapter<TopTopicsRecycleAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Starts empty so that the item count is zero until setDatas is called.
     */
    private List<CircleTopicListBean> mDatas = new ArrayList<CircleTopicListBean>();
    private OnItemClickLitener mOnItemClickLitener;

    public TopTopicsRecycleAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show after the next
     * notify.
     */
    public void setDatas(List<CircleTopicListBean> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycleview_item_topic,
                parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.iv_topic = (SimpleDraweeView) view.findViewById(R.id.iv_topic);
        holder.iv_headimg = (SimpleDraweeView) view.findViewById(R.id.iv_headimg);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.tv_school = (TextView) view.findViewById(R.id.tv_school);

        return holder;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_topic;
        SimpleDraweeView iv_headimg;
        ImageView iv_pai;
        TextView tv_school;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A null or empty URL clears whatever image the recycled holder already shows.
        if (mDatas.get(position).getImg() != null && !mDatas.get(position).getImg().equals("")) {
            Uri uri = Uri.parse(mDatas.get(position).getImg());
            viewHolder.iv_topic.setImageURI(uri);
        } else {
            viewHolder.iv_topic.setImageURI((Uri) null);
        }
        if (mDatas.get(position).getHeadImg() != null && !mDatas.get(position).getHeadImg().equals("")) {
            Uri uri = Uri.parse(mDatas.get(position).getHeadImg());
            viewHolder.iv_headimg.setImageURI(uri);
        } else {
            viewHolder.iv_headimg.setImageURI((Uri) null);
        }
        viewHolder.tv_name.setText(mDatas.get(position).getNickName());
        viewHolder.tv_school.setText(mDatas.get(position).getSchool());
        // The click listener is attached only if one was registered before this bind. Items bound
        // earlier stay unclickable until they are bound again, and each listener reports the
        // position captured at bind time.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

}

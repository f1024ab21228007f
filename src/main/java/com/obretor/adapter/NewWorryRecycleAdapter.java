/*
 * Binds NewestList items to recycled rows of newworryrecycleview_item for a RecyclerView.
 * onCreateViewHolder looks up the child views once and caches them in the ViewHolder, and
 * onBindViewHolder fills them. Each row gets one of four backgrounds by position, an avatar and
 * optional cover loaded by Glide, and title and content text. Because rows are reused, the binding
 * resets visibility and text on every path it takes. An item-click callback is attached only while
 * one is registered.
 */
package com.obretor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.bean.NewestList;
import com.obretor.customview.BanYuanJiaoImageView;
import com.obretor.globals.MyApplication;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewWorryRecycleAdapter extends RecyclerView.Adapter<NewWorryRecycleAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View view;
    public List<NewestList> mDatas = new ArrayList<>();


    /**
     * The fields are filled by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        BanYuanJiaoImageView sd_headimg;
        CircleImageView iv_smallicon;
        TextView tv_headname;
        TextView tv_title;
        TextView content;
        RelativeLayout rll_bg;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public NewWorryRecycleAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object and redraws every row.
     */
    public void setDatas(List<NewestList> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }


    /**
     * The click listener is attached during binding, so registering it late affects only rows
     * bound afterwards.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }


    public int getItemCount() {
        return this.mDatas.size();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the RecyclerView's layout
        // params.
        view = this.mInflater.inflate(R.layout.newworryrecycleview_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.sd_headimg = (BanYuanJiaoImageView) view.findViewById(R.id.sd_headimg);
        holder.iv_smallicon = (CircleImageView) view.findViewById(R.id.iv_smallicon);
        holder.tv_headname = (TextView) view.findViewById(R.id.tv_headname);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.content = (TextView) view.findViewById(R.id.content);
        holder.rll_bg = (RelativeLayout) view.findViewById(R.id.rll_bg);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ViewHolder holder = viewHolder;

        // Backgrounds repeat every four rows; position 6 gives 6 % 4 = 2, which uses
        // bg_item_newworry3.
        int re = position % 4;
        if(re == 0){
            holder.rll_bg.setBackgroundResource(R.drawable.bg_item_newworry);
        }
        if(re == 1){
            holder.rll_bg.setBackgroundResource(R.drawable.bg_item_newworry2);
        }
        if(re == 2){
            holder.rll_bg.setBackgroundResource(R.drawable.bg_item_newworry3);
        }
        if(re == 3){
            holder.rll_bg.setBackgroundResource(R.drawable.bg_item_newworry4);
        }


        // Glide is bound to the application context, so these loads are not tied to an activity's
        // lifecycle. The nickname must be non-null, and 匿名用户 always gets the app logo.
        if(mDatas.get(position).getNickName().equals("匿名用户")){
            Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).into(holder.iv_smallicon);
        }else {
            if(mDatas.get(position).getHeadImg()!=null){
                Glide.with(MyApplication.getInstance()).load(mDatas.get(position).getHeadImg()).into(holder.iv_smallicon);
            }else {
                Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).into(holder.iv_smallicon);
            }
        }

        holder.tv_headname.setText("" +  mDatas.get(position).getNickName());

        // This branch runs only for a null title and empties both views. In the second branch the
        // content view is cleared only when the content repeats the title; otherwise the cover
        // block below decides it.
        if(null == mDatas.get(position).getTitle()
                && !"".equals(mDatas.get(position).getTitle())
                && !"null".equals(mDatas.get(position).getTitle())){
            holder.tv_title.setText("");
            holder.content.setText("");
        }else if(null != mDatas.get(position).getContent()
                && !"null".equals(mDatas.get(position).getContent())
                && !"".equals(mDatas.get(position).getContent())){
            if(mDatas.get(position).getContent().equals(mDatas.get(position).getTitle())){
                holder.content.setText("");
            }
            holder.tv_title.setText("" +  mDatas.get(position).getTitle());
        }else{
            holder.tv_title.setText("" +  mDatas.get(position).getTitle());
            holder.content.setText("");
        }

        // With a cover, the image is shown and the content is made INVISIBLE so it still takes its
        // space. Without one, the image is removed and the content text is set again. That text is
        // emptied when the content is null, the literal "null", empty, or equal to the title.
        if (mDatas.get(position).getCover() != null && !"".equals(mDatas.get(position).getCover())) {
            Glide.with(MyApplication.getInstance()).load(mDatas.get(position).getCover()).into(holder.sd_headimg);
            holder.sd_headimg.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.INVISIBLE);
        }else{
            holder.content.setVisibility(View.VISIBLE);
            holder.sd_headimg.setVisibility(View.GONE);
            if(null == mDatas.get(position).getContent()||
                    "null".equals(mDatas.get(position).getContent())||
                    "".equals(mDatas.get(position).getContent())){
                holder.content.setText("");

            }else {
                if(mDatas.get(position).getContent().equals(mDatas.get(position).getTitle())){
                    holder.content.setText("");
                }else {
                    holder.content.setText("" +  mDatas.get(position).getContent());
                }
            }
        }

        // The listener reports the position captured at bind time, so it can be stale if items
        // shift without this row being rebound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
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

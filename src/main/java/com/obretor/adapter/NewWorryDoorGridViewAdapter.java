/*
 * Fills a grid from a list of NewestList items, inflating newworryrecycleview_item anew for each
 * position. Each cell cycles through four backgrounds and shows the avatar, nickname and cover. It
 * also chooses what goes in the title and content text views. setDatas swaps in a caller's list,
 * while setRefreshDatas appends to the current one.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.NewestList;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewWorryDoorGridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;
    OnItemClickLintener mListener;

    public interface OnItemClickLintener {
        void clickListener(int position);
    }

    public void setOnListener(OnItemClickLintener listener) {
        this.mListener= listener;
    }

    public List<NewestList> mDatas = new ArrayList<>();

    public NewWorryDoorGridViewAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stores the caller's list itself, so a later setRefreshDatas appends into that same list.
     */
    public void setDatas(List<NewestList> newestListList) {
        this.mDatas = newestListList;
        notifyDataSetChanged();
    }

    public void setRefreshDatas(List<NewestList> newestListList) {
        this.mDatas.addAll(newestListList);
        notifyDataSetChanged();
    }

    public Object getItem(int paramInt) {
        return null;
    }

    public long getItemId(int paramInt) {
        return 0L;
    }

    public int getCount() {
        return this.mDatas.size();
    }

    /**
     * Views are never reused, so every cell starts from the layout's defaults.
     */
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        view = this.mInflater.inflate(R.layout.newworryrecycleview_item, null);
        RelativeLayout rll_bg = (RelativeLayout) view.findViewById(R.id.rll_bg);

        // Backgrounds repeat every four cells; position 5 gives 5 % 4 = 1, which uses
        // bg_item_newworry2.
        int re = position % 4;
        if(re == 0){
            rll_bg.setBackgroundResource(R.drawable.bg_item_newworry);
        }
        if(re == 1){
            rll_bg.setBackgroundResource(R.drawable.bg_item_newworry2);
        }
        if(re == 2){
            rll_bg.setBackgroundResource(R.drawable.bg_item_newworry3);
        }
        if(re == 3){
            rll_bg.setBackgroundResource(R.drawable.bg_item_newworry4);
        }


        final SimpleDraweeView iv_head = (SimpleDraweeView) view.findViewById(R.id.sd_headimg);
        final CircleImageView iv_smallicon = (CircleImageView) view.findViewById(R.id.iv_smallicon);
        final TextView tv_headname = (TextView) view.findViewById(R.id.tv_headname);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final TextView tv_content = (TextView) view.findViewById(R.id.content);

        // The avatar is first set by URI, then replaced through Glide below.
        if (this.mDatas.get(position).getHeadImg() != null) {
            iv_smallicon.setImageURI(Uri.parse(mDatas.get(position).getHeadImg()));
        }

        // A non-null nickname is required here; the 匿名用户 nickname always gets the app logo,
        // whatever the avatar URL.
        if(mDatas.get(position).getNickName().equals("匿名用户")){
            Glide.with(context).load(R.mipmap.icon_app_logo).into(iv_smallicon);
        }else {
            if(mDatas.get(position).getHeadImg()!=null){
                Glide.with(context).load(mDatas.get(position).getHeadImg()).into(iv_smallicon);
            }else {
                Glide.with(context).load(R.mipmap.icon_app_logo).into(iv_smallicon);
            }
        }

        // Without a cover the image is removed from the layout and the content text is filled; the
        // title block below may clear it again.
        if(mDatas.get(position).getCover() != null) {
            iv_head.setImageURI(Uri.parse(mDatas.get(position).getCover()));
        }else{
            iv_head.setVisibility(View.GONE);
            tv_content.setText(""+mDatas.get(position).getContent());
        }
        tv_headname.setText("" +  mDatas.get(position).getNickName());

       // This branch runs only when the title is null; the content then moves into the title view
       // and the content view is emptied.
       if(null == mDatas.get(position).getTitle()
                && !"".equals(mDatas.get(position).getTitle())
                && !"null".equals(mDatas.get(position).getTitle())){
            tv_title.setText("" +  mDatas.get(position).getContent());
            tv_content.setText("");
        }else if(mDatas.get(position).getContent() != null
                && !"null".equals(mDatas.get(position).getContent())
                && !"".equals(mDatas.get(position).getContent())){

           if(mDatas.get(position).getContent().equals(mDatas.get(position).getTitle())){
               tv_content.setText("");
           }
            tv_title.setText("" +  mDatas.get(position).getTitle());
        }else{
           tv_content.setText("");
           tv_title.setText("" +  mDatas.get(position).getTitle());
        }


        return view;
    }
}

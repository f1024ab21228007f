/*
 * Lists followed users with an avatar, a nickname and a follow label, inflating a new row view
 * from list on every getView call. Users whose nickname is "匿名用户" get the app logo and a disabled
 * avatar. For every other user, tapping the avatar calls isHelper with that user's attention id.
 * setDatas replaces the list reference and redraws.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.WatchListBean;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WatchAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;
    OnItemClickLintener mListener;
    /**
     * Starts empty, so getCount returns 0 until setDatas is called.
     */
    List<WatchListBean> list = new ArrayList<>();
    public WatchAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    public void setDatas(List<WatchListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every call and convertView is not reused.
        View itemView = mInflater.inflate(R.layout.item_watchwatch, null);
        TextView tvWatch = (TextView) itemView.findViewById(R.id.tv_watch);
        TextView userName = (TextView) itemView.findViewById(R.id.tv_name);
        CircleImageView headimg = (CircleImageView) itemView.findViewById(R.id.sdv_smallicon);
        // A null head image or the "匿名用户" nickname selects the logo resource, passed as a boxed
        // Integer. Nickname must be non-null, since equals is called on it.
        if (list.get(position).getHeadImg()==null || list.get(position).getNickname().equals("匿名用户")) {
            YeWuBaseUtil.getInstance().loadPic(Integer.valueOf(R.mipmap.icon_app_logo), headimg);
        } else {
            YeWuBaseUtil.getInstance().loadPic(list.get(position).getHeadImg(), headimg);
        }
        userName.setText(list.get(position).getNickname());
        // Only "1" means mutual following; any other value, including "0", shows "已关注". getAttens
        // must not return null.
        if (!list.get(position).getAttens().equals("1")) {
            tvWatch.setText("已关注");
        } else {
            tvWatch.setText("互相关注");
        }
        //点击头像跳转
        if (!list.get(position).getNickname().equals("匿名用户")){
            headimg.setEnabled(true);
            headimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads list at click time and passes the context and that user's
                    // attention id.
                    YeWuBaseUtil.getInstance().isHelper(context, list.get(position).getUserAttentionId());
                }
            });
        }else{
            headimg.setEnabled(false);
        }
        return itemView;
    }
    public interface OnItemClickLintener {

        public void clickListener(int position);
    }
}

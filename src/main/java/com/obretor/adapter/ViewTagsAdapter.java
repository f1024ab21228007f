/*
 * Supplies views to a tag cloud from a TagBean list, with one view per tag. Each view shows a
 * background image chosen by the tag's follow state and the tag's title. The enableFalse flag
 * picks what a title click does. With "true", the default, the title goes to the AddTags callback;
 * with any other value, the click opens the detail activity with the tag's id. Only the Activity
 * constructor sets the callback, and the String constructor only sets the flag.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.XingQiuDetailActivity;
import com.obretor.bean.TagBean;
import com.obretor.listener.AddTags;
import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是新增标签和查看标签的adapter
 */
public class ViewTagsAdapter extends TagsAdapter {
    /**
     * Starts empty, so getCount returns 0 until setDatas is called.
     */
    List<TagBean> list = new ArrayList<>();
    /**
     * Compared with equals("true") in getView, so the match is case-sensitive and only the exact
     * text "true" selects the callback path.
     */
    private String enableFalse="true";
    AddTags maddtag;
    /**
     * The Activity argument is not stored; getView uses the context that the tag cloud passes in.
     */
    public ViewTagsAdapter(Activity context,AddTags addtags) {
        this.maddtag = addtags;
    }

    public ViewTagsAdapter(String enableFalse) {

        this.enableFalse = enableFalse;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads straight from list instead.
        return null;
    }

    //标签数量
    public int getCount() {
        return list.size();
    }

    public void setDatas(List<TagBean> list) {
        // Replaces the reference rather than copying it, then asks the cloud to rebuild its tag
        // views.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final Context context, final int position, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tag_item_view, parent, false);//tag_item_view整个item的布局参数
        TextView mTextView = (TextView) itemView.findViewById(R.id.message_category_unread_count);//每个标签的TextView
        final  ImageView backImg = (ImageView) itemView.findViewById(R.id.iv_img);//标签的背景图片
        // An isAtten value of exactly 1 selects the followed-state background; any other value
        // uses the plain one. Both branches fall back to design_point2 if the load fails.
        if (list.get(position).getIsAtten()==1){
            Glide.with(context).load(list.get(position).getBackAttenImg())
                    .apply(new RequestOptions().error(R.drawable.design_point2))
                    .into(backImg);//已关注的标签背景
        }else{
            Glide.with(context).load(list.get(position).getBackImg())
                    .apply(new RequestOptions().error(R.drawable.design_point2))
                    .into(backImg);//未关注的标签背景
        }
        mTextView.setText(list.get(position).getTitle());//设置标签
        //是否可点击，true是新增问题 false是查看星球
        if (enableFalse.equals("true")){
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads list at click time, so if setDatas has replaced the list,
                    // the title comes from the new list at the same index.
                    maddtag.Addtag(list.get(position).getTitle());
                }
            });
        }else{
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag id travels under the extra key "xingQiuId".
                    context.startActivity(new Intent(context, XingQiuDetailActivity.class).putExtra("xingQiuId",list.get(position).getId()));
                }
            });
        }
        return itemView;
    }
    @Override
    public void onThemeColorChanged(View view, int themeColor) {
        //可以自定义颜色
    }

    @Override
    public int getPopularity(int position) {
        //通过返回热度来选择TagView大小，不想自定义TagView的大小可以忽略此方法
        return position % 5;
    }

}

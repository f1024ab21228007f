/*
 * Shows a list of media paths as image tiles, marks video entries, and opens a full-size viewer on
 * tap. getView inflates a row once and keeps its child views in an ItemViewTag on the row's tag.
 * On each bind it picks the overlay from the path's suffix, redraws the tile background and loads
 * the picture through YeWuBaseUtil. It also attaches a click handler that passes the position and
 * the whole list to the viewer.
 */
package com.obretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obretor.R;
import com.obretor.utils.YeWuBaseUtil;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailImageGridAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> imageList;

    private Context mContext;

    public CommentDetailImageGridAdapter(Context context, List<String> imageList) {
        // A null list becomes an empty one, so getCount and getItem never work on null.
        this.imageList = imageList == null ? new ArrayList<String>() : imageList;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return imageList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        ItemViewTag viewTag;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dong_tai_img, null);
            viewTag = new ItemViewTag((ImageView) convertView.findViewById(R.id.iv_img),
                    (RelativeLayout) convertView.findViewById(R.id.rl_layout_pic_bg),
                    (LinearLayout) convertView.findViewById(R.id.ll_layout),
                    (RelativeLayout) convertView.findViewById(R.id.rl_layout_video)
            );
            // 为view设置标签
            convertView.setTag(viewTag);
        } else {
            // 取出tag
            viewTag = (ItemViewTag) convertView.getTag();
        }

        String weiXinImgPath = imageList.get(position);
        String weiXinentype = YeWuBaseUtil.getInstance().getStringUrlSuffix(weiXinImgPath);
        // The path's suffix decides the overlay: if PictureMimeType treats it as video, the video
        // layout is shown. Otherwise it is set to GONE, which also hides an overlay left on a
        // recycled row.
        if (PictureMimeType.isVideo(weiXinentype)) {
            viewTag.rl_layout_video.setVisibility(View.VISIBLE);
        } else {
            viewTag.rl_layout_video.setVisibility(View.GONE);
        }

        //设置背景
        viewTag.rl_layout_pic_bg.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "f5f5f5", 6));

        //加载图片
        YeWuBaseUtil.getInstance().loadPic(mContext, weiXinImgPath, viewTag.iv_img, 12);
        // A new listener is set on each bind, so the captured position matches the row shown now
        // and not the one the recycled view held before.
        viewTag.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看大图
                YeWuBaseUtil.getInstance().LookBigPicture(mContext, position, imageList);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ItemViewTag {
        ImageView iv_img;
        RelativeLayout rl_layout_pic_bg;
        LinearLayout ll_layout;
        RelativeLayout rl_layout_video;

        ItemViewTag(ImageView iv_img,
                    RelativeLayout rl_layout_pic_bg,
                    LinearLayout ll_layout,
                    RelativeLayout rl_layout_video) {
            this.iv_img = iv_img;
            this.rl_layout_pic_bg = rl_layout_pic_bg;
            this.ll_layout = ll_layout;
            this.rl_layout_video = rl_layout_video;
        }
    }
}

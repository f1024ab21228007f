/*
 * Groups the view references of one chat message row as public fields with no logic, so the code
 * that fills a row can set them directly. Nothing is looked up or checked here; every field is
 * null until the row's creator assigns it.
 */
package com.obretor.rongyun.custonmadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.widgets.CircleImageView;

/**
 * Chat message list of the conversation screen. YeWuBaseUtil fills the views of a row's ViewHolder
 * with the sender's level icon, circle tag and VIP head frame.
 */
public class RongYunMessageListAdapter {

    /**
     * Each field must be assigned from the row's own layout before anything fills it. A field left
     * null will fail when it is set.
     */
    public static class ViewHolder {
        public TextView nameView;
        public CircleImageView clv_img_user_vip;
        public CircleImageView clv_img_user_vip_right;
        public View include_clv_img_vip;
        public View include_clv_img_vip_right;
        public RelativeLayout include_vip_gif_tag;
        public ImageView iv_img_biao_zhi;
        public ImageView iv_img_user_vip;
        public ImageView iv_img_user_vip_right;
        public ImageView iv_img_vip_gif;
        public ImageView iv_img_vip_medal;
        public TextView tv_circle_tag;
    }
}

/*
 * Fills a list row for one information entry: title, summary, formatted creation date, view count
 * and banner image. The entry's type string then picks the type badge and whether the overlay icon
 * over the banner is shown. The values "article", "media" and "video" are handled; for any other
 * value both image views are left as they are.
 */
package com.obretor.adapter.old;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.adapter.CommonAdapter;
import com.obretor.adapter.ViewHolder;
import com.obretor.bean.InformationListBean;
import com.obretor.globals.MyApplication;
import com.obretor.utils.MyTools;

import java.util.List;

public class ConsultantFabuListAdapter extends CommonAdapter<InformationListBean> {

    Context mContext;
    public List<InformationListBean> mDatas;
    Intent mIntent;

    public ConsultantFabuListAdapter(List<InformationListBean> mDatas, Context mContext, int mLayoutId) {
        super(mDatas, mContext, mLayoutId);
        this.mContext = mContext;
        this.mDatas = mDatas;
        mIntent = new Intent();
    }

    @Override
    public void convert(ViewHolder holder, InformationListBean strings) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_read = holder.getView(R.id.tv_read);
        ImageView tv_img = holder.getView(R.id.tv_img);
        ImageView tv_img_start = holder.getView(R.id.tv_img_start);
        ImageView iv_type_img = holder.getView(R.id.iv_type_img);

        tv_title.setText(strings.getTitle());
        tv_content.setText(strings.getSummary());
        // Conversion of the raw creation date to display text is done by MyTools.getDateForStr.
        tv_date.setText(MyTools.getDateForStr(strings.getCreateDate()));
        // Appending "" makes the count text, so setText treats it as characters rather than a bare
        // int, which would be read as a resource id.
        tv_read.setText(strings.getPageView() + "");
        // Glide is bound to the application context, so the banner load is not tied to any
        // activity's lifecycle.
        Glide.with(MyApplication.getInstance())
                .load(strings.getBannerImg())
                .into(tv_img);

        String messageType = strings.getType();
        // The constant goes first so that a null type takes no branch instead of throwing.
        if ("article".equals(messageType)) {
            //文章
            tv_img_start.setVisibility(View.GONE);
            iv_type_img.setImageResource(R.mipmap.icon_zixun_article);
        } else if ("media".equals(messageType)) {
            //音频
            tv_img_start.setVisibility(View.VISIBLE);
            tv_img_start.setImageResource(R.mipmap.icon_zixun_audio_stop);
            iv_type_img.setImageResource(R.mipmap.icon_zixun_audio);
        } else if ("video".equals(messageType)) {
            //视频
            tv_img_start.setVisibility(View.VISIBLE);
            tv_img_start.setImageResource(R.mipmap.icon_zixun_audio_bg);
            iv_type_img.setImageResource(R.mipmap.icon_zixun_video);
        }
    }
}

/*
 * Binds InformationListBean entries for an RcyCommonAdapter that uses one layout for every
 * position. convert fills a row with the title, summary, formatted date, page views and banner
 * image, and picks icons from the entry's type. onItemClickListener opens the detail screen chosen
 * by that type and always passes the entry's id as infoId.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.activity.activityOldVersion.ActivityDetailsAudio;
import com.obretor.activity.activityOldVersion.ActivityDetailsVideo;
import com.obretor.bean.InformationListBean;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.MyTools;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class InforMationListAdapter extends RcyCommonAdapter<InformationListBean> {

    /**
     * Kept for starting the detail activities in onItemClickListener.
     */
    private Context mContext;

    public InforMationListAdapter(Context context, List<InformationListBean> datas, boolean isFirstOnly, RecyclerView recyclerView) {
        super(context, datas, isFirstOnly, recyclerView);
        mContext = context;
    }

    @Override
    public void convert(RcyViewHolder holder, InformationListBean response) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_read = (TextView) holder.getView(R.id.tv_read);
        ImageView tv_img = (ImageView) holder.getView(R.id.tv_img);
        ImageView tv_img_start = (ImageView) holder.getView(R.id.tv_img_start);
        ImageView iv_type_img = (ImageView) holder.getView(R.id.iv_type_img);

        SimpleDraweeView sdv_img = (SimpleDraweeView) holder.getView(R.id.sdv_img);

        // An empty or null title leaves tv_title unchanged. The same holds for the date below.
        if (!StringUtils.isEmpty(response.getTitle())) {
            tv_title.setText(response.getTitle());
        }

        tv_content.setText(response.getSummary());

        if (!StringUtils.isEmpty(response.getCreateDate())) {
            // The raw createDate string is formatted by MyTools.getDateForStr before display.
            tv_date.setText(MyTools.getDateForStr(response.getCreateDate()));
        }

        tv_read.setText(response.getPageView() + "");

        // bannerImg is parsed without a check, unlike the title and date.
        sdv_img.setImageURI(Uri.parse(response.getBannerImg()));

        // Article hides the play overlay. Media and video show it with different overlay and type
        // icons. Any other type leaves all three image views as they were.
        if ("article".equals(response.getType())) {
            tv_img_start.setVisibility(View.GONE);
            iv_type_img.setImageResource(R.mipmap.icon_zixun_article);
        } else if ("media".equals(response.getType())) {
            tv_img_start.setVisibility(View.VISIBLE);
            tv_img_start.setImageResource(R.mipmap.icon_zixun_audio_stop);
            iv_type_img.setImageResource(R.mipmap.icon_zixun_audio);
        } else if ("video".equals(response.getType())) {
            tv_img_start.setVisibility(View.VISIBLE);
            tv_img_start.setImageResource(R.mipmap.icon_zixun_audio_bg);
            iv_type_img.setImageResource(R.mipmap.icon_zixun_video);
        }


    }

    @Override
    public void onItemClickListener(int position) {
        String type = mDatas.get(position).getType();
        Intent intent = new Intent();
        // Only articles also pass their summary and banner image. Media opens the audio screen,
        // and every other type, video or unknown, opens the video screen.
        if ("article".equals(type)) { // 文章
            intent.setClass(mContext, ActivityDetailsArticle.class)
                    .putExtra("content", (mDatas.get(position).getSummary()))
                    .putExtra("img", (mDatas.get(position).getBannerImg()));
        } else if ("media".equals(type)) {
            intent.setClass(mContext, ActivityDetailsAudio.class);
        } else {
            intent.setClass(mContext, ActivityDetailsVideo.class);
        }

        mDatas.get(position).getId();

        intent.putExtra("infoId", mDatas.get(position).getId());
        mContext.startActivity(intent);
    }

    @Override
    public int getmLayoutId(int position) {
        // Every position uses the same row layout, whatever the entry's type.
        return R.layout.item_infor_mation_audio;
    }


}

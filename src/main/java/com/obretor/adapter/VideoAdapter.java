/*
 * Shows a list of video entries, each row holding a NiceVideoPlayer sized to the screen width at
 * 16:9. Each view holder gets its own TxVideoPlayerController when it is created. bindData then
 * resets that controller's title, length and cover, and sets the player's source, whenever a row
 * is bound. setData must supply a list before the RecyclerView asks for a count, because
 * getItemCount reads mVideoList directly.
 */
package com.obretor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.bean.MofaListBean;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private List<MofaListBean.DataEntity.DataListEntity> mVideoList;
    private Context mContext;

    public VideoAdapter(Context context) {
        mContext= context;
    }
    /**
     * Stores the caller's list reference, then redraws every row.
     */
    public void setData(List<MofaListBean.DataEntity.DataListEntity> videoList) {
        mVideoList= videoList;
        notifyDataSetChanged();
    }

    @Override
    public VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        VideoViewHolder videoViewHolder= new VideoViewHolder(itemView);
        // Created once per holder, so a recycled holder keeps its controller and only the bound
        // data changes.
        TxVideoPlayerController controller= new TxVideoPlayerController(mContext);
        videoViewHolder.setController(controller);
        return videoViewHolder;
    }
    @Override
    public void onBindViewHolder(VideoAdapter.VideoViewHolder holder, int position) {
        holder.bindData(mVideoList.get(position));
    }
    @Override
    public int getItemCount() {
        return mVideoList.size();
    }
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public NiceVideoPlayer mVideoPlayer;
        public TxVideoPlayerController mController;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mVideoPlayer= (NiceVideoPlayer) itemView.findViewById(R.id.nice_video_player);
            ViewGroup.LayoutParams params= mVideoPlayer.getLayoutParams();
            // The width comes from the display, not from the parent, so each player spans the full
            // screen width.
            params.width = itemView.getResources().getDisplayMetrics(). widthPixels;
            // Example: a 1080 px wide screen gives 1080 * 9 / 16 = 607.5, and the int cast
            // truncates it to 607 px.
            params.height= (int) (params.width* 9f/16);
            mVideoPlayer.setLayoutParams(params);
        }
        public void setController(TxVideoPlayerController controller) {
            mController= controller;
            mVideoPlayer.setController(mController);
        }
        public void bindData(MofaListBean.DataEntity.DataListEntity data) {
            mController. setTitle(data.getTitle());
            // getVideoTime must be a plain decimal integer string such as "125"; any other text
            // makes parseLong throw NumberFormatException during binding.
            mController.setLenght(Long. parseLong(data.getVideoTime()));
            // The cover image goes into the controller's image view, not into the player itself.
            Glide.with(itemView.getContext()).load(data.getVideoImg()).into(mController.imageView());
            mVideoPlayer.setUp(data.getVideoSrc(), null);
        }
    }
}

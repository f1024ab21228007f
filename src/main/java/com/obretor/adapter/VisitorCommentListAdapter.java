/*
 * Fills each comment row with an avatar, a name, the comment text and a reply status taken from a
 * CommintItemBean. Rows for comments that have no reply yet show a reply area, and tapping it
 * opens the reply activity. One Intent is created in the constructor and reused by every row's
 * click. Each click overwrites the same three extras and the target class before starting that
 * Intent.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.VisitorCommentDetailsReplyActivity;
import com.obretor.bean.bean2026Version.CommintItemBean;
import com.obretor.widgets.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

//游客验证评论列表的展示操作
public class VisitorCommentListAdapter extends CommonAdapter<CommintItemBean> {
    Context mContext;
    /**
     * Holds the same list reference that is passed to the base adapter.
     */
    public List<CommintItemBean> mDatas;
    Intent mIntent;

    public VisitorCommentListAdapter(List<CommintItemBean> mDatas, Context mContext, int mLayoutResId) {
        super(mDatas, mContext, mLayoutResId);
        this.mContext = mContext;
        this.mDatas = mDatas;
        // Shared across all rows; because every click writes the same keys, values from an earlier
        // click are replaced rather than left behind.
        mIntent= new Intent();
    }

    @Override
    public void convert(ViewHolder holder, final CommintItemBean item) {
       //初始化控件ID
        TextView  mTvCommentNmae= (TextView) holder.getView(R.id.tv_comment_name);//用户名字
        CircleImageView mIvAvatar= (CircleImageView) holder.getView(R.id.my_circleimg);//用户头像
        TextView  mTvCommentText= (TextView) holder.getView(R.id.tv_comment_text);//用户评论
        TextView mTvCommentStatus= (TextView) holder.getView(R.id.tv_comment_status);//回复状态
        RelativeLayout rl_Reply_layout=(RelativeLayout)holder.getView(R.id.rl_Reply_layout);//回复布局
        /** 赋值实体内容 */
        String headUrl= item.getHeadUrl();
        // A null or empty URL shows the bundled logo with no placeholder. Both branches resize the
        // avatar to 90 x 90.
        if (TextUtils.isEmpty(headUrl)){
            Picasso.with(mContext).load(R.mipmap.icon_app_logo)
                    .resize(90,90)
                    .into(mIvAvatar);//为空默认图片
        }else{
            Picasso.with(mContext).load(headUrl)
                    .placeholder(R.mipmap.mo_ren_pic)//加载图片时显示
                    .resize(90,90)//设置图片大小
                    .into(mIvAvatar);
        }
        mTvCommentNmae.setText(item.getUserName());//用户名字
        mTvCommentText.setText(item.getContent());//用户评论
        // A replied comment gets a green label and a hidden reply area; a pending one gets a red
        // label and a visible area. The ff prefix makes both colors fully opaque.
        if (item.isReply()){
            mTvCommentStatus.setText("已回复");//设置状态
            mTvCommentStatus.setTextColor(0xff89c997);//设置状态颜色
            rl_Reply_layout.setVisibility(View.GONE);//设置状态显示与隐藏
        }else{
            mTvCommentStatus.setText("待回复");//设置状态
            mTvCommentStatus.setTextColor(0xffeb6877);//设置状态颜色
            rl_Reply_layout.setVisibility(View.VISIBLE);//设置状态显示与隐藏
        }
        //点击回复按钮
        rl_Reply_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传给回复方法页面
                mIntent.putExtra("commentTag",1);
                // item is final, so the click sends the ids of the bean bound to this row.
                mIntent.putExtra("estimateId",item.getId());
                mIntent.putExtra("counselorId", item.getCounselorId());
                mIntent.setClass(mContext, VisitorCommentDetailsReplyActivity.class);
                mContext.startActivity(mIntent);
            }
        });
    }
}

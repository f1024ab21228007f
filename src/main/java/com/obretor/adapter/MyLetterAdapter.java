/*
 * Renders a mailbox of letters and letter-related notices, one newly inflated row per bean. When a
 * reply exists, each row takes its sender name and avatar from the replier's fields, otherwise
 * from the letter's own. Title and content depend on the bean's type and state, and the stamp,
 * date and envelope cover are loaded last. Here setDatas replaces the list and setRefreshDatas
 * appends to it, the reverse of MyFansAdapter.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.MyLetterBoxBean;
import com.obretor.globals.MyApplication;
import com.obretor.utils.DateUtil;
import com.obretor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyLetterAdapter extends BaseAdapter {

    Context context;
    public List<MyLetterBoxBean> list = new ArrayList<MyLetterBoxBean>();
    private LayoutInflater mInflater;
    OnItemClickLintener mListener;

    public interface OnItemClickLintener {
        void clickListener(int ii);
    }

    public void setOnListener(OnItemClickLintener listener) {
        mListener = listener;
    }

    public MyLetterAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Holds the caller's list object itself, so later setRefreshDatas calls append into that same
     * object.
     */
    public void setDatas(List<MyLetterBoxBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page onto the current list.
     */
    public void setRefreshDatas(List<MyLetterBoxBean> list) {
        this.list.addAll(list);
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
        View v = mInflater.inflate(R.layout.item_myletterbox, null);
        LinearLayout ll_userinfo = (LinearLayout) v.findViewById(R.id.ll_userinfo);
        ImageView ivRbtImg = (ImageView) v.findViewById(R.id.iv_cover);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvCreatedate = (TextView) v.findViewById(R.id.tv_createdate);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView tvNickName = (TextView) v.findViewById(R.id.tv_nick_name);
        TextView tvIsBack = (TextView) v.findViewById(R.id.tv_isback);
        SimpleDraweeView ivSmallicon = (SimpleDraweeView) v.findViewById(R.id.iv_smallicon);
        SimpleDraweeView sdv_letter_ticket = (SimpleDraweeView) v.findViewById(R.id.sdv_letter_ticket);
        // The replied badge needs a reContent that is non-null, non-empty and not the literal text
        // "null".
        if (list.get(position).getReContent() != null && !"null".equals(list.get(position).getReContent()) && !"".equals(list.get(position).getReContent())) {
            tvIsBack.setVisibility(View.VISIBLE);
        } else {
            tvIsBack.setVisibility(View.GONE);
        }

        // Unlike the badge test, this one counts a reContent of "null" as a reply. Such a row
        // shows the replier's name and avatar while its badge stays hidden.
        if (list.get(position).getReContent() != null && !"".equals(list.get(position).getReContent())) {
            if (list.get(position).getGetNickname() != null) {
                tvNickName.setText(list.get(position).getGetNickname());
            } else {
                // Concatenation with "" turns a null nickname into the text "null".
                tvNickName.setText("" + list.get(position).getNickname());
            }
            if (list.get(position).getGetHeadImg() != null) {
                // Glide is bound to the application, not this row's Activity, so these loads are
                // not paused or cleared with the Activity's lifecycle.
                Glide.with(MyApplication.getInstance()).load(list.get(position).getGetHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(ivSmallicon);
            } else {
                if (list.get(position).getHeadImg() != null) {
                    // Checked against the name already shown: when it reads 匿名用户, the app logo is
                    // used instead of the letter's head image.
                    if (tvNickName.getText().toString().equals("匿名用户")) {
                        Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(ivSmallicon);
                    } else {
                        Glide.with(MyApplication.getInstance()).load(list.get(position).getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(ivSmallicon);
                    }
                } else {
                    Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(ivSmallicon);
                }
            }
        } else {
            tvNickName.setText(list.get(position).getNickname());
            if (list.get(position).getHeadImg() != null) {
                Glide.with(MyApplication.getInstance()).load(list.get(position).getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(ivSmallicon);
            } else {
                Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(ivSmallicon);
            }
        }
        // For type "apply", uState "1" shows an accepted notice and "2" a rejected one. Both name
        // the replier and wrap the letter title in 《》, so title "Hi" with uState "2" gives content
        // 《Hi》. Any other type or state shows the plain title and content. getType and getuState
        // must not be null.
        if (list.get(position).getType().equals("apply") && list.get(position).getuState().equals("1")) {
            tvTitle.setText(list.get(position).getGetNickname() + "同意了你的观信申请");
            tvContent.setText("《" + list.get(position).getTitle() + "》");
        } else if (list.get(position).getType().equals("apply") && (list.get(position).getuState().equals("2"))) {
            tvTitle.setText(list.get(position).getGetNickname() + "拒绝了你的观信申请");
            tvContent.setText("《" + list.get(position).getTitle() + "》");
        } else {
            tvTitle.setText(list.get(position).getTitle());
            tvContent.setText(list.get(position).getContent());
        }
        // Stamp and date are set only when present; otherwise the layout defaults stay.
        if (list.get(position).getStampImg() != null) {
            sdv_letter_ticket.setImageURI(Uri.parse(list.get(position).getStampImg()));
        }

        if (list.get(position).getCreateDate() != null) {
            tvCreatedate.setText(DateUtil.getYMDTime(list.get(position).getCreateDate()));
        }
        // Picasso shows the lettermo placeholder until the envelope image has loaded.
        Picasso.with(context)
                .load(list.get(position).getEnvelopeImg())
                .placeholder(R.mipmap.lettermo)
                .into(ivRbtImg);

        return v;
    }

}

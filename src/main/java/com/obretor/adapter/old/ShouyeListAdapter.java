/*
 * Binds question-and-answer entries to a list item layout through CommonAdapter. convert picks the
 * speech-bubble background and text colour from the role name, and for students also from sex. It
 * then picks a built-in avatar from a headImg keyword and fills in the nickname, content,
 * formatted date and answer count. Backgrounds, colours and avatars are set only when a value
 * matches, so any other value leaves the view with whatever it showed before.
 */
package com.obretor.adapter.old;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.CommonAdapter;
import com.obretor.adapter.ViewHolder;
import com.obretor.bean.WenDaListBean;
import com.obretor.utils.MyTools;
import com.obretor.widgets.CircleImageView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ShouyeListAdapter extends CommonAdapter<WenDaListBean> {
    public List<WenDaListBean> mDatas;

    Context mContext;
    Intent mIntent;

    public ShouyeListAdapter(List<WenDaListBean> datas, Context context, int itemLayoutId) {
        super(datas, context, itemLayoutId);
        mContext = context;
        mDatas = datas;

        mIntent = new Intent();
    }

    @Override
    public void convert(ViewHolder holder, WenDaListBean mBean) {
        CircleImageView cv_avatar = (CircleImageView) holder.getView(R.id.cv_avatar);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        RelativeLayout rl_talk_layout = (RelativeLayout) holder.getView(R.id.rl_talk_layout);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_huida = (TextView) holder.getView(R.id.tv_huida);

        String roleName = mBean.getRoleName();//角色
        String sex = mBean.getSex();//性别

        // Parents get white text, while teachers, students and counselors get the opaque colour
        // 0xff442509; each role has its own left-side bubble drawable.
        if ("teacher".equals(roleName)) {
            tv_content.setTextColor(0xff442509);
            tv_date.setTextColor(0xff442509);
            rl_talk_layout.setBackgroundResource(R.drawable.icon_teacher_left);
        } else if ("student".equals(roleName)) {
            // A student whose sex matches neither value gets no new colour or background.
            if ("男".equals(sex)) {
                tv_content.setTextColor(0xff442509);
                tv_date.setTextColor(0xff442509);
                rl_talk_layout.setBackgroundResource(R.drawable.icon_boy_left);
            } else if ("女".equals(sex)) {
                tv_content.setTextColor(0xff442509);
                tv_date.setTextColor(0xff442509);
                rl_talk_layout.setBackgroundResource(R.drawable.icon_girl_left);
            }
        } else if ("parent".equals(roleName)) {
            tv_content.setTextColor(0xffffffff);
            tv_date.setTextColor(0xffffffff);
            rl_talk_layout.setBackgroundResource(R.drawable.icon_parent_left);
        } else if ("counselor".equals(roleName)) {
            tv_content.setTextColor(0xff442509);
            tv_date.setTextColor(0xff442509);
            rl_talk_layout.setBackgroundResource(R.drawable.icon_cousult_left);
        }

        String avatar = mBean.getHeadImg();//头像
        // StringUtils.isEmpty is true for both null and "", so a missing headImg skips the whole
        // avatar choice.
        if (!StringUtils.isEmpty(avatar)) {
            // The M and F suffixes choose the man or woman picture for each role; studentOne to
            // studentThree map to the girl images and studentFour to studentSix to the boy images.
            if ("teacherM".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_teacher_man);
            } else if ("teacherF".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_teacher_woman);
            } else if ("parentF".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
            } else if ("parentM".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_parents_man_one);
            } else if ("counselorF".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_consultant_woman);
            } else if ("counselorM".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_consultant_man);
            } else if ("studentOne".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_one);
            } else if ("studentTwo".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_two);
            } else if ("studentThree".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_student_girl_three);
            } else if ("studentFour".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_one);
            } else if ("studentFive".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_two);
            } else if ("studentSix".equals(avatar)) {
                cv_avatar.setImageResource(R.mipmap.icon_avatar_student_boy_three);
            }
        }

        tv_name.setText(mBean.getNickName());//用户名
        tv_content.setText(mBean.getContent());//内容
        // The raw askTime value is formatted by MyTools.getDateForStr before it is shown.
        tv_date.setText(MyTools.getDateForStr(mBean.getAskTime()));//日期
        // Joining with "" makes a String, so setText shows the count itself and does not read a
        // numeric answers value as a string resource id.
        tv_huida.setText(mBean.getAnswers() + "");//答案
    }
}

package com.obretor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityDetailsWenDa;
import com.obretor.bean.WenDaListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.AudioAnimationUtils;
import com.obretor.utils.AudioGushihuiPlay;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWenDaListTiWenAdapter extends RcyCommonAdapter<WenDaListBean> {

    private Context mContext;
    private Bundle mBundle;
    private Intent mIntent;
    private ItemOnClickListener mItemOnClickListener;
    SeekBar seekbar_gone;
    TextView tv_gone;
    boolean isWrite;
    private AudioGushihuiPlay mPlay;
    private String userId="";

    //上面是属性的定义//////////////////////////////////////////////////////////
    public MyWenDaListTiWenAdapter(Context context, List<WenDaListBean> listBeans, boolean isItemOnclick, RecyclerView rvList) {
        super(context, listBeans, isItemOnclick, rvList);
        mContext=context;
        mBundle = new Bundle();
        mIntent = new Intent();
    }

    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    //上面是方法或接口///////////////////////////////////////////////////////////////

    @Override
    public void convert(RcyViewHolder holder, WenDaListBean askToSelfBeanList) {

        final WenDaListBean mBean = askToSelfBeanList;
        final int index = mDatas.indexOf(mBean);
        if (!StringUtils.isEmpty(mDatas.get(index).getContent())) {

            TextView tv_date = holder.getView(R.id.tv_date);
            TextView tv_asktoname = holder.getView(R.id.tv_asktoname);
            TextView tv_huida = holder.getView(R.id.tv_huida);
            TextView tv_content = holder.getView(R.id.tv_content);
            ImageView iv_huida_img = holder.getView(R.id.iv_huida_img);
            TextView tv_huida_text = holder.getView(R.id.tv_huida_text);
            ImageView iv_read_point = holder.getView(R.id.iv_read_point);

            boolean read = mBean.isRead();
            if (read) {
                iv_read_point.setVisibility(View.GONE);
            } else {
                iv_read_point.setVisibility(View.VISIBLE);
            }

            String askTo = mBean.getAskTo();
            if ("teacher".equals(askTo)) {
                tv_asktoname.setText("老师");
            } else if ("student".equals(askTo)) {
                tv_asktoname.setText("学生");
            } else if ("parent".equals(askTo)) {
                tv_asktoname.setText("家长");
            } else if ("counselor".equals(askTo)) {
                tv_asktoname.setText("咨询师");
            }
            tv_huida.setText(mBean.getAnswers() + "");
            iv_huida_img.setImageResource(R.mipmap.icon_wenda_tiwen_huida_green);
            tv_huida_text.setText("回答");
            tv_huida_text.setTextColor(0xFF2FCCAB);
            tv_content.setText(mBean.getContent());
            String askTime = mBean.getAskTime();
            String dateForStr = MyTools.getDateForStr(askTime);
            tv_date.setText(dateForStr);
        }else {

            TextView tv_date = holder.getView(R.id.tv_date);
            TextView tv_asktoname = holder.getView(R.id.tv_asktoname);
            TextView tv_huida = holder.getView(R.id.tv_huida);
            TextView tv_content = holder.getView(R.id.tv_content);
            ImageView iv_huida_img = holder.getView(R.id.iv_huida_img);
            TextView tv_huida_text = holder.getView(R.id.tv_huida_text);
            RelativeLayout rl_talk_layout = holder.getView(R.id.rl_talk_layout);
            ImageView iv_tiwen_audio = holder.getView(R.id.iv_tiwen_audio);
            ImageView iv_read_point = holder.getView(R.id.iv_read_point);

            boolean read = mBean.isRead();
            if (read) {
                iv_read_point.setVisibility(View.GONE);
            } else {
                iv_read_point.setVisibility(View.VISIBLE);
            }

            tv_gone = holder.getView(R.id.tv_gone);
            seekbar_gone = holder.getView(R.id.seekbar_gone);

            String askTo = mBean.getAskTo();
            if ("teacher".equals(askTo)) {
                tv_asktoname.setText("老师");
            } else if ("student".equals(askTo)) {
                tv_asktoname.setText("学生");
            } else if ("parent".equals(askTo)) {
                tv_asktoname.setText("家长");
            } else if ("counselor".equals(askTo)) {
                tv_asktoname.setText("咨询师");
            }
            tv_huida.setText(mBean.getAnswers() + "");
            iv_huida_img.setImageResource(R.mipmap.icon_wenda_tiwen_huida_green);
            tv_huida_text.setText("回答");
            tv_huida_text.setTextColor(0xFF2FCCAB);
            String askTime = mBean.getAskTime();
            String dateForStr = MyTools.getDateForStr(askTime);
            tv_date.setText(dateForStr);

            String roleName = mBean.getRoleName();
            String sex = mBean.getSex();
            if (!StringUtils.isEmpty(roleName)) {
                if ("teacher".equals(roleName)) {
                    //如果为老师
                    tv_content.setTextColor(0xFF442509);
                    tv_date.setTextColor(0xFF442509);
                    iv_tiwen_audio.setImageResource(R.mipmap.icon_all_black_audio);
                    rl_talk_layout.setBackgroundResource(R.drawable.icon_teacher_left);
                } else if ("student".equals(roleName)) {
                    if ("男".equals(sex)) {
                        tv_content.setTextColor(0xFF442509);
                        tv_date.setTextColor(0xFF442509);
                        iv_tiwen_audio.setImageResource(R.mipmap.icon_all_black_audio);
                        rl_talk_layout.setBackgroundResource(R.drawable.icon_boy_left);
                    } else {
                        tv_content.setTextColor(0xFF442509);
                        tv_date.setTextColor(0xFF442509);
                        iv_tiwen_audio.setImageResource(R.mipmap.icon_all_black_audio);
                        rl_talk_layout.setBackgroundResource(R.drawable.icon_girl_left);
                    }

                } else if ("parent".equals(roleName)) {
                    tv_content.setTextColor(0xFFFFFFFF);
                    tv_date.setTextColor(0xFFFFFFFF);
                    iv_tiwen_audio.setImageResource(R.mipmap.icon_all_write_audio);
                    rl_talk_layout.setBackgroundResource(R.drawable.icon_parent_left);
                } else if ("counselor".equals(roleName)) {
                    tv_content.setTextColor(0xFF442509);
                    tv_date.setTextColor(0xFF442509);
                    iv_tiwen_audio.setImageResource(R.mipmap.icon_all_black_audio);
                    rl_talk_layout.setBackgroundResource(R.drawable.icon_cousult_left);
                }
            }

            if (StringUtils.isEmpty(mBean.getContent())) {
                tv_content.setText(mBean.getVoiceLength());
            } else {
                tv_content.setText(mBean.getContent());
            }

            final AudioGushihuiPlay play = new AudioGushihuiPlay(seekbar_gone, tv_gone, tv_gone);

            rl_talk_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(mBean.getContent())) {
                        // the row tapped before stops; mPlay becomes this row's player
                        if (mPlay != null && mPlay != play) {
                            mPlay.pause();
                        }
                        mPlay = play;
                        //语音提问
                        if (mPlay.mediaPlayer.isPlaying()) {
                            //如果正在播放
                            mPlay.pause();
                        } else {
                            //如果没有播放则播放声音
                            mPlay.playUrl(mBean.getVoiceSrc());
                            mPlay.play();
                        }
                        if ("parent".equals(mBean.getRoleName())) {
                            isWrite = true;
                        } else {
                            isWrite = false;
                        }
                        AudioAnimationUtils.audioAnimation(iv_tiwen_audio, isWrite, mPlay.mediaPlayer);
                    }
                }
            });
        }
    }

    @Override
    public int getmLayoutId(int position) {
        if (position == -1 || StringUtils.isEmpty(mDatas.get(position).getContent())) {
            return R.layout.item_wenda_tiwen_audio;
        }
        return R.layout.item_wenda_tiwen;
    }

    @Override
    public void onItemClickListener(int position) {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        final WenDaListBean mBean = mDatas.get(position);
        //点击就清楚该条提问的小红点
        String id = mDatas.get(position).getId();
        clearRedPoint(id);

        mIntent.putExtra("wenDetailsId", mBean.getId());
        mIntent.setClass(mContext, ActivityDetailsWenDa.class);
        mContext.startActivity(mIntent);

    }

    @Override
    public void onItemLongClickListener(int position) {
        final int index = position;
        deleteItem(index);
    }

    //删除某个item
    private void deleteItem(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setTitle("确定删除此条提问？");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //执行删除对应的问题回调
                mItemOnClickListener.itemOnClickListener(mDatas.get(position).getId());
            }
        });
        builder.show();
    }

    public interface ItemOnClickListener {
        void itemOnClickListener(String id);
    }

    private void clearRedPoint(String questionId) {
        PostRequest post = OkGo.post(AllUrl.CLEAR_RED_POINT).tag(this).params("userBaseId", userId)
                .params("questionId", questionId);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) != 2000) {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

}

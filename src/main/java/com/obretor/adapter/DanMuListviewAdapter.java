/*
 * Shows HomeTwoDm entries as cards with up to five participant avatars, the poster's avatar and
 * nickname, a praise count, content and a voice clip. From a card the user can play the clip, open
 * VoiceBarrageActivity or toggle a praise. Tapping the voice area starts a Timer that checks
 * MediaManager every 500 ms and posts frame numbers to an AudioAnimationHandler, which swaps the
 * voice icon. The timer, its task, the handler and the frame counter are shared fields, so a new
 * playback first stops the old timer and resets the old icon. A successful praise asks the refresh
 * callback to reload the data.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.VoiceBarrageActivity;
import com.obretor.bean.HomeTwoDm;
import com.obretor.contants.AllUrl;
import com.obretor.listener.FragmentShouYeDanMuRefresh;
import com.obretor.utils.MediaManager;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DanMuListviewAdapter extends BaseAdapter {
    List<HomeTwoDm> list = new ArrayList<HomeTwoDm>();
    private LayoutInflater mInflater;
    OnItemClickLintener mListener;
    FragmentShouYeDanMuRefresh muRefresh;
    Context context;

    /**
     * Hold the one running animation timer and its task; stopTimer cancels and clears both, so
     * starting a new clip ends the earlier animation.
     */
    Timer mTimer = null;
    TimerTask mTimerTask = null;
    /**
     * The frame counter is shared by every playback. Each tick moves it 1→2→0→1, and it is not
     * reset between clips, so a new animation starts where the last one left off.
     */
    int index = 1;
    /**
     * The handler of the latest animation, kept so the next playback can send it frame 3 and reset
     * its icon.
     */
    AudioAnimationHandler audioAnimationHandler = null;

    public DanMuListviewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnListener(OnItemClickLintener listener) {
        mListener = listener;
    }

    /**
     * The list is stored as given, and the callback is kept for addLove to call after a successful
     * praise.
     */
    public void setDatas(List list, FragmentShouYeDanMuRefresh fragmentShouYeRefresh) {
        this.muRefresh = fragmentShouYeRefresh;
        this.list = list;
        this.notifyDataSetChanged();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new row, so nothing set on another card carries over to this one.
        view = mInflater.inflate(R.layout.item_danmu, null);
        TextView go_danmu = (TextView) view.findViewById(R.id.go_danmu);
        TextView tv_zan_count = (TextView) view.findViewById(R.id.tv_zan_count);
        //头像
        SimpleDraweeView iv_icon1 = (SimpleDraweeView) view.findViewById(R.id.iv_icon1);
        SimpleDraweeView iv_icon2 = (SimpleDraweeView) view.findViewById(R.id.iv_icon2);
        SimpleDraweeView iv_icon3 = (SimpleDraweeView) view.findViewById(R.id.iv_icon3);
        SimpleDraweeView iv_icon4 = (SimpleDraweeView) view.findViewById(R.id.iv_icon4);
        SimpleDraweeView iv_icon5 = (SimpleDraweeView) view.findViewById(R.id.iv_icon5);
        ArrayList<HomeTwoDm.JoinUser> dmlist = list.get(position).getDmlist();
        // The loop runs once per participant. On each pass, the branch matching the list size
        // fills that many icons in order, so each pass repeats the same work. An empty list, or
        // one with more than 5 entries, leaves all five icons as the layout set them.
        for (int i = 0; i < dmlist.size(); i++) {
            if (dmlist.size() == 1) {
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon1.setImageURI(Uri.parse(dmlist.get(0).getHeadImg()));
            }
            if (dmlist.size() == 2) {
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon1.setImageURI(Uri.parse(dmlist.get(0).getHeadImg()));
                iv_icon2.setVisibility(View.VISIBLE);
                iv_icon2.setImageURI(Uri.parse(dmlist.get(1).getHeadImg()));
            }
            if (dmlist.size() == 3) {
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon1.setImageURI(Uri.parse(dmlist.get(0).getHeadImg()));
                iv_icon2.setVisibility(View.VISIBLE);
                iv_icon2.setImageURI(Uri.parse(dmlist.get(1).getHeadImg()));
                iv_icon3.setVisibility(View.VISIBLE);
                iv_icon3.setImageURI(Uri.parse(dmlist.get(2).getHeadImg()));
            }
            if (dmlist.size() == 4) {
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon1.setImageURI(Uri.parse(dmlist.get(0).getHeadImg()));
                iv_icon2.setVisibility(View.VISIBLE);
                iv_icon2.setImageURI(Uri.parse(dmlist.get(1).getHeadImg()));
                iv_icon3.setVisibility(View.VISIBLE);
                iv_icon3.setImageURI(Uri.parse(dmlist.get(2).getHeadImg()));
                iv_icon4.setVisibility(View.VISIBLE);
                iv_icon4.setImageURI(Uri.parse(dmlist.get(3).getHeadImg()));
            }
            if (dmlist.size() == 5) {
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon1.setImageURI(Uri.parse(dmlist.get(0).getHeadImg()));
                iv_icon2.setVisibility(View.VISIBLE);
                iv_icon2.setImageURI(Uri.parse(dmlist.get(1).getHeadImg()));
                iv_icon3.setVisibility(View.VISIBLE);
                iv_icon3.setImageURI(Uri.parse(dmlist.get(2).getHeadImg()));
                iv_icon4.setVisibility(View.VISIBLE);
                iv_icon4.setImageURI(Uri.parse(dmlist.get(3).getHeadImg()));
                iv_icon5.setVisibility(View.VISIBLE);
                iv_icon5.setImageURI(Uri.parse(dmlist.get(4).getHeadImg()));
            }
        }
        tv_zan_count.setText(list.get(position).getPraises() + "");
        SimpleDraweeView sdv_heade_img = (SimpleDraweeView) view.findViewById(R.id.sdv_heade_img);
        sdv_heade_img.setImageURI(Uri.parse(list.get(position).getHeadImg()));
        //昵称
        TextView tv_head_name = (TextView) view.findViewById(R.id.tv_head_name);
        tv_head_name.setText(list.get(position).getNickname());
        //参与人数
        TextView tv_person_count = (TextView) view.findViewById(R.id.tv_person_count);
        tv_person_count.setText(list.get(position).getPraises() + "人参与");
        //问题
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(list.get(position).getContent());
        final ImageView iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
        // Only an entry with isPraise 1 gets the zanl icon here; for others the layout's image
        // stays.
        if (list.get(position).getIsPraise()==1){
            iv_zan.setImageResource(R.mipmap.zanl);//点赞
        }
        LinearLayout ll_voice = (LinearLayout) view.findViewById(R.id.ll_voice);
        TextView tv_state = (TextView) view.findViewById(R.id.tv_state);//时长
        tv_state.setText(list.get(position).getVoiceLength() + "");
        final TextView tv_second = (TextView) view.findViewById(R.id.tv_second);
        final ImageView iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
        //voiceSrc
        soundPath = list.get(position).getVoiceSrc();
        ll_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation starts before the sound. Its task does not stop until MediaManager
                // has reported playing once, so the short gap before playback begins does not end
                // it.
                playAudioAnimation(iv_voice);//播放音频
                tv_second.setVisibility(View.INVISIBLE);
                // soundPath is one field shared by all rows, and after binding it holds the last
                // bound row's clip, so the clicked row's source is read again here.
                soundPath = list.get(position).getVoiceSrc();
                MediaManager.playSound(soundPath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The duration label is hidden during playback and shown again when the
                        // player reports completion.
                        tv_second.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        //跳转
        go_danmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到语音弹幕
                Intent intent = new Intent();
                intent.setClass(context, VoiceBarrageActivity.class);
                context.startActivity(intent);
            }
        });

        //点赞
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon flips based on the isPraise value stored in the list, which this click
                // does not change. The list changes only if muRefresh reloads it after the server
                // accepts the praise.
                if (list.get(position).getIsPraise()==1){
                    iv_zan.setImageResource(R.mipmap.zana);
                }else {
                    iv_zan.setImageResource(R.mipmap.zanl);
                }
                addLove(list.get(position).getId());
            }
        });
        return view;
    }

    //语音地址
    String soundPath;

    //播放语音动画
    private void playAudioAnimation(ImageView iv_voice) {
        // 先停止原有的
        stopTimer();

        // A new Timer is created each time because a cancelled java.util.Timer cannot schedule
        // tasks again.
        mTimer = new Timer();

        // Frame 3 falls to the default case, so the previous card's icon is set to voice3 and not
        // left mid-animation.
        if (audioAnimationHandler != null) {
            Message message = new Message();
            message.what = 3;
            audioAnimationHandler.sendMessage(message);
        }

        final AudioAnimationHandler handler = new AudioAnimationHandler(iv_voice);
        audioAnimationHandler = handler;
        // The task keeps its own handler and timer in locals, so when a later playback replaces
        // the fields, this task still sends its messages and cancels to the right objects.
        final Timer timer = mTimer;
        mTimerTask = new TimerTask() {
            boolean hasPlayed = false;

            @Override
            public void run() {

                // While playing, index goes 1 to 2, then 0, then 1, so the frames cycle 2, 0, 1
                // every 500 ms. When not playing it sends frame 3, and once playback has been seen
                // it cancels the task and its timer.
                if (MediaManager.isPlaying()) {
                    hasPlayed = true;
                    index++;
                    index = index % 3;
                    Message message = new Message();
                    message.what = index;
                    handler.sendMessage(message);

                } else {
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);

                    if (hasPlayed) {
                        cancel();
                        timer.cancel();
                    }
                }
            }
        };

        // The first run is immediate, then one every 500 ms on the Timer's background thread. The
        // handler was created on the click's thread, so handleMessage touches the ImageView on
        // that thread's Looper.
        mTimer.schedule(mTimerTask, 0, 500);
    }

    //关闭动画
    private void stopTimer() {

        // Null-checked so it can run repeatedly, once before each new animation.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Posts the current user's id and the answer id. On code 2000 it calls the refresh callback if
     * one was given, and in both branches it toasts the server's message; malformed JSON is only
     * logged.
     */
    public void addLove(String answerId) {
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.<String>post(AllUrl.ADD_LOVE)//
                .params("userId", userId)
                .params("answerId", answerId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                if (Integer.parseInt(obj.getString("code")) == 2000) {
                                    if (muRefresh != null) {
                                        muRefresh.RefreshHttp();
                                    }
                                    Toast.makeText(context, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, obj.getString("message"), Toast.LENGTH_SHORT).show();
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

    //监听器的接口类
    public interface OnItemClickLintener {
        void clickListener(int position);
    }

    //帧动画
    class AudioAnimationHandler extends Handler {

        ImageView imageView;
        boolean isleft;

        public AudioAnimationHandler(ImageView imageView) {
            this.imageView = imageView;
            // isleft is true when the icon's scale type is FIT_START, and for each frame it
            // selects one of two resources.
            isleft = imageView.getScaleType() == ImageView.ScaleType.FIT_START;
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Frames 0, 1 and 2 come from the timer while audio plays. Frame 3 and any other value
            // fall to the default case and show voice3, which stays after playback stops.
            switch (msg.what) {
                case 0:
                    imageView.setImageResource(isleft ? R.mipmap.voice1 : R.mipmap.voice1);
                    break;

                case 1:
                    imageView.setImageResource(isleft ? R.mipmap.voice2 : R.mipmap.voice1);
                    break;
                case 2:
                    imageView.setImageResource(isleft ? R.mipmap.voice3 : R.mipmap.voice3);
                    break;
                default:
                    imageView.setImageResource(isleft ? R.mipmap.voice3 : R.mipmap.voice3);
                    break;
            }
        }
    }
}

/*
 * Binds a list of answer records into list rows, picking a text row layout when an answer has no
 * voice source and a voice row layout otherwise. Each row wires up like, delete, gift and avatar
 * taps. Like, delete and gift first check that userid is neither "" nor "0" and that the current
 * user has a non-empty role, and otherwise open the login or profile-completion screen. Like and
 * delete post to the server through OkGo and, on code 2000, ask the ToTheTopicDetailsRefresh
 * callback to reload. A voice tap starts MediaManager playback plus a Timer that polls it every
 * 500 ms and posts frame numbers to an AudioAnimationHandler, which swaps the row's voice icon.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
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
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.FriendHomepageActivity;
import com.obretor.activity.activityOldVersion.ImprovePersonalInfoActivity;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.ToTheTopicDetailsAnswerBean2;
import com.obretor.contants.AllUrl;
import com.obretor.listener.QandAdetailsRefresh;
import com.obretor.listener.ToTheTopicDetailsRefresh;
import com.obretor.popupwindow.SendGiftWindow;
import com.obretor.utils.MediaManager;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情的adapter
 */
public class ToTheTopicDetailsAdapter2 extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Public backing list; setDatas replaces the reference and setRefreshDatas appends into
     * whatever list is currently held.
     */
    public List<ToTheTopicDetailsAnswerBean2> list = new ArrayList<ToTheTopicDetailsAnswerBean2>();
    private int etvWidth;
    ToTheTopicDetailsRefresh mRefresh;
    QandAdetailsRefresh mQandAdetailsRefresh;
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<Integer>();
    /**
     * Current animation timer and its task; stopTimer cancels and clears both, so only one row's
     * animation polls at a time.
     */
    Timer mTimer = null;
    TimerTask mTimerTask = null;
    /**
     * Frame counter shared by every animation task, advanced modulo 3: starting from 1, successive
     * playing ticks yield 2, 0, 1, 2, and so on.
     */
    int index = 1;
    /**
     * Overwritten with the logged-in user's id at the start of each like or delete request.
     */
    String userBaseId;
    /**
     * Supplied by setDatas or setRefreshDatas; the click handlers treat "" or "0" as not logged
     * in.
     */
    String userid;
    /**
     * Handler of the row animated last; a new playback sends it message 3 so that row's icon falls
     * back to its resting frame.
     */
    AudioAnimationHandler audioAnimationHandler = null;
    /**
     * Gift catalogue handed to SendGiftWindow when the gift button is tapped.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<GiftBeans>();

    OnItemClickLintener mListener;
    Activity activity;
    Context context;
    String soundPath;

    /**
     * The activity starts screens, shows dialogs and anchors the gift popup; the context feeds the
     * inflater, toasts and avatar navigation.
     */
    public ToTheTopicDetailsAdapter2(Context context, Activity activity) {
        mInflater = LayoutInflater.from(context);
        this.activity = activity;
        this.context = context;
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    public void setGift(ArrayList<GiftBeans> gitfBeanList) {
        this.gitfBeanList = gitfBeanList;
    }

    /**
     * Appends a further page to the current list while replacing the callbacks, userid and gift
     * list, then redraws.
     */
    public void setRefreshDatas(List<ToTheTopicDetailsAnswerBean2> list, ToTheTopicDetailsRefresh refresh, String userid, QandAdetailsRefresh mQandAdetailsRefresh, ArrayList<GiftBeans> gitfBeanList) {
        this.mQandAdetailsRefresh = mQandAdetailsRefresh;
        this.gitfBeanList = gitfBeanList;
        this.userid = userid;
        this.list.addAll(list);
        this.mRefresh = refresh;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so a later setRefreshDatas adds its items into that
     * same caller-owned list.
     */
    public void setDatas(List<ToTheTopicDetailsAnswerBean2> list, ToTheTopicDetailsRefresh refresh, String userid, QandAdetailsRefresh mQandAdetailsRefresh, ArrayList<GiftBeans> gitfBeanList) {
        this.gitfBeanList = gitfBeanList;
        this.mQandAdetailsRefresh = mQandAdetailsRefresh;
        this.userid = userid;
        this.list = list;
        this.mRefresh = refresh;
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
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates a new row on every call and ignores convertView, so each row's listeners capture
     * only its own position and holder.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new holder is made for each row and never stored as a tag; the fields that belong only
        // to the other layout stay null.
        final ViewHolder viewHolder = new ViewHolder();
        if (list.get(position).getVoiceSrc() == null) {
            convertView = mInflater.inflate(R.layout.item_tothetopicdetails2, null);
            viewHolder.iv_smallicon = (SimpleDraweeView) convertView.findViewById(R.id.iv_smallicon);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_creattime = (TextView) convertView.findViewById(R.id.tv_creattime);
            viewHolder.iv_praise = (ImageView) convertView.findViewById(R.id.iv_praise);
            viewHolder.tv_praise_count = (TextView) convertView.findViewById(R.id.tv_praise_count);
            viewHolder.etv = (TextView) convertView.findViewById(R.id.etv);
            viewHolder.ll_send = (LinearLayout) convertView.findViewById(R.id.ll_send);
            viewHolder.ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
            viewHolder.tv_gifts = (TextView) convertView.findViewById(R.id.tv_gifts);
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);

        } else {
            convertView = mInflater.inflate(R.layout.item_tothetopicdetails3, null);
            viewHolder.iv_smallicon = (SimpleDraweeView) convertView.findViewById(R.id.iv_smallicon);
            viewHolder.iv_praise = (ImageView) convertView.findViewById(R.id.iv_praise);
            viewHolder.tv_head_name = (TextView) convertView.findViewById(R.id.tv_head_name);
            viewHolder.tv_praise_count = (TextView) convertView.findViewById(R.id.tv_praise_count);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.ll_voice = (LinearLayout) convertView.findViewById(R.id.ll_voice);
            viewHolder.iv_voice = (ImageView) convertView.findViewById(R.id.iv_voice);
            viewHolder.ll_send = (LinearLayout) convertView.findViewById(R.id.ll_send);
            viewHolder.ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
            viewHolder.tv_gifts = (TextView) convertView.findViewById(R.id.tv_gifts);
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.tv_second = (TextView) convertView.findViewById(R.id.tv_second);
            viewHolder.tv_creattime = (TextView) convertView.findViewById(R.id.tv_creattime);
        }
        // The delete button is made visible only on answers written by the logged-in user;
        // otherwise it keeps the visibility set in the layout.
        if (list.get(position).getUserBaseId().equals(YeWuBaseUtil.getInstance().getUserInfo().id)) {
            viewHolder.tv_delete.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getVoiceSrc() == null) {
            // An avatar URL that is null, empty or the literal text "null" is skipped, and the
            // view keeps whatever the layout shows.
            if (list.get(position).getHeadImg() != null && !list.get(position).getHeadImg().equals("") && !list.get(position).getHeadImg().equals("null")) {
                Uri uri = Uri.parse(list.get(position).getHeadImg());
                viewHolder.iv_smallicon.setImageURI(uri);
            }
            viewHolder.etv.setText("" + list.get(position).getWzContent());
            viewHolder.tv_name.setText(list.get(position).getNickname());
            // The creation date arrives as a string of epoch milliseconds. For example, "60000" is
            // one minute after the epoch and is formatted in the device time zone.
            String createTime = list.get(position).getCreateDate();
            long creatTimeLong = Long.valueOf(createTime);
            Date date = new Date(creatTimeLong);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            viewHolder.tv_creattime.setText(sdf.format(date));
            // An isPraise of 0 means not yet liked and shows the outline icon; any other value
            // shows the liked icon.
            if (list.get(position).getIsPraise() == 0) {
                viewHolder.iv_praise.setImageResource(R.mipmap.btzana);
            } else {
                viewHolder.iv_praise.setImageResource(R.mipmap.zanl);
            }
            viewHolder.tv_praise_count.setText("" + list.get(position).getPraises());
        } else {
            // The voice length is shown exactly as stored, with no unit conversion.
            viewHolder.tv_second.setText("" + list.get(position).getVoiceLength());
            if (list.get(position).getHeadImg() != null && !list.get(position).getHeadImg().equals("") && !list.get(position).getHeadImg().equals("null")) {
                Uri uri = Uri.parse(list.get(position).getHeadImg());
                viewHolder.iv_smallicon.setImageURI(uri);
            }
            if (list.get(position).getIsPraise() == 0) {
                viewHolder.iv_praise.setImageResource(R.mipmap.btzana);
            } else {
                viewHolder.iv_praise.setImageResource(R.mipmap.zanl);
            }
            String createTime = list.get(position).getCreateDate();
            long creatTimeLong = Long.valueOf(createTime);
            Date date = new Date(creatTimeLong);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            viewHolder.tv_creattime.setText(sdf.format(date));
            viewHolder.tv_praise_count.setText("" + list.get(position).getPraises());
            viewHolder.tv_head_name.setText(list.get(position).getNickname());
            //点击播放图片动画
            soundPath = list.get(position).getVoiceSrc();
            // The animation starts before playback is requested; its task keeps ticking until
            // MediaManager first reports playing, so it is not cut short.
            viewHolder.ll_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudioAnimation(viewHolder.iv_voice);
                    // The completion listener does nothing; the animation stops on its own once
                    // the timer sees that playback has ended.
                    MediaManager.playSound(list.get(position).getVoiceSrc(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    });
                }
            });
        }
        viewHolder.tv_gifts.setText("" + list.get(position).getNum());
        // Like tap: logged-out users go to login, users with no role go to profile completion, and
        // everyone else sends the like request.
        viewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Putting the literal first keeps this from throwing when userid is null; a null
                // userid falls through to the role check.
                if ("".equals(userid) || "0".equals(userid)) {
                    intent.setClass(activity, ActivityLogin.class);
                    activity.startActivity(intent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        Intent intent1 = new Intent(activity, ImprovePersonalInfoActivity.class);
                        activity.startActivity(intent1);
                    } else {
                        goPraise(list.get(position).getId());
                    }
                }

            }
        });
        // Delete tap goes through the same login and role gate, then asks for confirmation before
        // deleting by answer id.
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if ("".equals(userid) || "0".equals(userid)) {
                    intent.setClass(activity, ActivityLogin.class);
                    activity.startActivity(intent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        Intent intent1 = new Intent(activity, ImprovePersonalInfoActivity.class);
                        activity.startActivity(intent1);
                    } else {
                        //删除
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStyle_1);
                        builder.setMessage("是否删除");
                        builder.setTitle("");
                        //设置确定按钮,取消按钮
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed after the request is queued; the list
                                // changes only when the server's success triggers RefreshHttp.
                                delMyDm(list.get(position).getId());
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        //生成dialog对话框
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }

            }
        });
        // An avatar tap needs no login and opens the author's homepage, passing the author id
        // under the extra key "getUserBaseId".
        viewHolder.iv_smallicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userBaseId = list.get(position).getUserBaseId();
                Intent intent = new Intent();
                intent.putExtra("getUserBaseId", userBaseId);
                intent.setClass(context, FriendHomepageActivity.class);
                context.startActivity(intent);
            }
        });
        // Gift tap goes through the same gate, then opens the gift popup for this answer's author.
        viewHolder.ll_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if ("".equals(userid) || "0".equals(userid)) {
                    intent.setClass(activity, ActivityLogin.class);
                    activity.startActivity(intent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        Intent intent1 = new Intent(activity, ImprovePersonalInfoActivity.class);
                        activity.startActivity(intent1);
                    } else {
                        // The first child of the activity's content view serves as the popup
                        // anchor, and the popup sits at the bottom.
                        View rootview = activity.findViewById(android.R.id.content);
                        View parent = ((ViewGroup) rootview).getChildAt(0);
                        SendGiftWindow window = new SendGiftWindow(activity, list.get(position).getNickname(), userid, list.get(position).getUserBaseId(), mQandAdetailsRefresh
                                , gitfBeanList);
                        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        return convertView;
    }

    //点赞网络请求
    public void goPraise(String answerId) {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.ADD_LOVE).params("userId", userBaseId)
                .params("answerId", answerId).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The code field is read as a string and parsed, so both "2000" and 2000
                        // in the JSON count as success.
                        int code = Integer.parseInt(object.getString("code"));
                        if (code == 2000) {
                            if (mRefresh != null) {
                                mRefresh.RefreshHttp();
                            }
                        } else {
                            Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures get only OkGo's default handling; there is no toast and no
                // reload.
                super.onError(call, response, e);
            }
        });
    }

    //删除
    public void delMyDm(String id) {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.delMyDm).params("userId", userBaseId)
                .params("id", id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = Integer.parseInt(object.getString("code"));
                        if (code == 2000) {
                            if (mRefresh != null) {
                                mRefresh.RefreshHttp();
                            }
                        } else {
                            Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * Swaps voice icon frames on the thread that created it, which is the UI thread because it is
     * built inside a click handler. Messages 0 to 2 pick a frame, and 3 or any other value resets
     * to voice3.
     */
    class AudioAnimationHandler extends Handler {
        boolean isleft;
        ImageView imageView;

        public AudioAnimationHandler(ImageView view) {
            imageView = view;
            // An icon whose scale type is FIT_START counts as left-aligned, and for those frame 1
            // shows voice2 instead of voice1.
            isleft = imageView.getScaleType() == ImageView.ScaleType.FIT_START;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    imageView.setImageResource(R.mipmap.voice1);
                    break;
                case 1:
                    imageView.setImageResource(isleft ? R.mipmap.voice2 : R.mipmap.voice1);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.voice3);
                    break;
                default:
                    imageView.setImageResource(R.mipmap.voice3);
                    break;
            }
        }
    }

    /**
     * Replaces any running animation with one for the given icon. The old timer is stopped, the
     * old row is reset with message 3, and a new task is scheduled to tick at once and then every
     * 500 ms.
     */
    private void playAudioAnimation(ImageView imageView) {
        stopTimer();
        mTimer = new Timer();
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }
        final AudioAnimationHandler handler = new AudioAnimationHandler(imageView);
        audioAnimationHandler = handler;
        final Timer timer = mTimer;
        // Each tick sends the next frame while audio plays. When playback is off it sends the
        // reset frame, and once playback has been seen it cancels itself and the timer it
        // captured.
        mTimerTask = new TimerTask() {
            // Stops the task from ending on ticks that come before MediaManager starts reporting
            // playback.
            public boolean hasPlayed = false;

            public void run() {
                if (MediaManager.isPlaying()) {
                    hasPlayed = true;
                    index = (index + 1) % 3;
                    Message msg = new Message();
                    msg.what = index;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                    if (hasPlayed) {
                        cancel();
                        // Cancels the captured local timer rather than mTimer, so a newer
                        // animation started in the meantime keeps running.
                        timer.cancel();
                    }
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 500);
    }

    /**
     * Safe to call when nothing is running; both references are cleared so the next playback
     * starts fresh.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    public interface OnItemClickLintener {
        public void clickListener(int position);
    }

    /**
     * Holds the views of both row layouts; text rows leave the voice-only fields null, and voice
     * rows leave etv and tv_name null.
     */
    static class ViewHolder {
        SimpleDraweeView iv_smallicon;
        TextView etv;
        TextView tv_name;
        TextView tv_creattime;
        ImageView iv_praise;
        ImageView iv_voice;
        TextView tv_gifts;
        TextView tv_praise_count;
        LinearLayout ll_zan;
        LinearLayout ll_send;
        LinearLayout ll_voice;
        TextView tv_head_name;
        TextView tv_delete;
        TextView tv_state;
        TextView tv_second;
    }
}

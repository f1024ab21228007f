/*
 * Shows FanDouBean.DataEntity rows as reward tasks: each row has a name and, for positions 0 to 4,
 * a number and a state icon whose tap action depends on the position. For positions 0 to 3, a
 * value of 0 shows the gotoa icon and links it to a destination: ActivityLogin, ActivityMySet,
 * DayMyActivity with the user's head image, or an EventBus event that also closes the host
 * activity. Any other value shows finish. Position 4 shows a day count and a gift icon. When its
 * value is nonzero, the icon is set later by a server call that reports whether the prize was
 * claimed. setDatas must be given a non-null list before the list is drawn.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.ActivityMySet;
import com.obretor.activity.activityOldVersion.DayMyActivity;
import com.obretor.activity.activityOldVersion.SevenDayPunchActivity;
import com.obretor.bean.FanDouBean;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeBeanSpecialRewardAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Empty by default, so getCount returns 0 before setDatas is called.
     */
    List<FanDouBean.DataEntity> list = new ArrayList<>();
    OnItemClickLintener mListener;
    Context context;

    public MakeBeanSpecialRewardAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public interface OnItemClickLintener {
        void clickListener(int position);
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    /**
     * Stores the caller's list by reference and triggers a redraw, which calls getView again for
     * each visible row.
     */
    public void setDatas(List<FanDouBean.DataEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FanDouBean.DataEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so the network callback for position 4 only changes the
        // views of the row it was started for.
        View itemView = mInflater.inflate(R.layout.item_makebeanspecialreward, null);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_titlename);
        TextView tvBean = (TextView) itemView.findViewById(R.id.tv_bean);
        // Declared final so the anonymous network callback for position 4 can change this icon
        // after the request returns.
        final ImageView state = (ImageView) itemView.findViewById(R.id.state);
        // Keeps the layout's image except at position 4, where it becomes the gift icon.
        ImageView ivBean = (ImageView) itemView.findViewById(R.id.iv_bean);

        tvTitle.setText(list.get(position).getName());

        // Rows past position 4 get only their title; tv_bean and the state icon keep their layout
        // defaults.
        if (position == 0) {
            tvBean.setText(list.get(position).getBeans() + "");
            if (list.get(position).getValue() == 0) {
                state.setImageResource(R.mipmap.gotoa);
                state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ActivityLogin.class));
                    }
                });
            } else {
                state.setImageResource(R.mipmap.finish);
            }
        } else if (position == 1) {
            tvBean.setText(list.get(position).getBeans() + "");
            if (list.get(position).getValue() == 0) {
                state.setImageResource(R.mipmap.gotoa);
                state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ActivityMySet.class));
                    }
                });
            } else {
                state.setImageResource(R.mipmap.finish);
            }
        }else if (position == 2) {
            tvBean.setText(list.get(position).getBeans() + "");
            if (list.get(position).getValue() == 0) {
                state.setImageResource(R.mipmap.gotoa);
                state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user's head image is read when the icon is tapped, not when the row
                        // is bound, and passed as the "headimg" extra.
                        context.startActivity(new Intent(context, DayMyActivity.class)
                                .putExtra("headimg", YeWuBaseUtil.getInstance().getUserInfo().headImg));
                    }
                });
            } else {
                state.setImageResource(R.mipmap.finish);
            }
        }else if (position == 3) {
            tvBean.setText(list.get(position).getBeans() + "");
            if (list.get(position).getValue() == 0) {
                state.setImageResource(R.mipmap.gotoa);
                state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts a MainActivityEvent carrying "goToFindFragment" to the default
                        // EventBus, then casts the context to Activity and finishes it. The
                        // adapter must therefore be built with an Activity context, or the tap
                        // throws ClassCastException.
                        EventBus.getDefault().post(new MainActivityEvent("goToFindFragment"));
                        ((Activity) context).finish();
                    }
                });
            } else {
                state.setImageResource(R.mipmap.finish);
            }
        }else if (position == 4) {
            // Position 4 shows the day count where other rows show beans.
            tvBean.setText(list.get(position).getDays() + "");
            ivBean.setImageResource(R.mipmap.gift);
            if (list.get(position).getValue() == 0) {
                state.setVisibility(View.VISIBLE);
                state.setImageResource(R.mipmap.gotoa);
                state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows a toast and does not navigate.
                        Utils.showToast(context, "连续打卡任务未完成");
                    }
                });
            } else {
                // Each time this row is bound with a nonzero value, a new POST is sent with the
                // current user's id as userBaseId. The icon stays as the layout defines until the
                // reply arrives.
                OkGo.post(AllUrl.DEBUG + "/fxf_beans/getMyPrizeOrNo")
                        .params("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {

                                try {
                                    JSONObject json = new JSONObject(body);
                                    // Only a code of "2000" changes the icon. A data value of "0"
                                    // shows icon_ling_jiang, and tapping it opens
                                    // SevenDayPunchActivity. Any other data value shows finish
                                    // with no tap action. Any other code leaves the icon
                                    // unchanged.
                                    if ("2000".equals(json.getString("code"))) {
                                        if ("0".equals(json.getString("data"))) {
                                            state.setVisibility(View.VISIBLE);
                                            state.setImageResource(R.mipmap.icon_ling_jiang);
                                            state.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    context.startActivity(new Intent(context, SevenDayPunchActivity.class));
                                                }
                                            });
                                        } else {
                                            state.setVisibility(View.VISIBLE);
                                            state.setImageResource(R.mipmap.finish);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        }

        return itemView;
    }
}

/*
 * Feeds a list view with answer rows, each showing author, formatted time, text, first reply, a
 * praise checkbox and a delete button shown only to the author. Rows are bound in getView through
 * a cached ViewHolder. Listeners on the row, avatar, checkbox and delete button capture the row
 * position and act on the shared list. Praise toggles and deletions are posted with OkGo; when the
 * JSON reply has code "2000", the bean or the list is updated and notifyDataSetChanged rebinds
 * rows from the beans. The current user comes from YeWuBaseUtil, and the context must be an
 * Activity for the reply dialog.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.AnswerActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.AnswerAnswerBean;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.CommentDialogFragment;
import com.obretor.listener.Refresh;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerAdapter extends BaseAdapter {
    /**
     * Backing rows: setDatas appends to this list, setRefreshDatas swaps in the caller's list, and
     * the delete callback removes from whichever list is current.
     */
    public List<AnswerAnswerBean> list = new ArrayList<AnswerAnswerBean>();
    OnItemClickLintener mListener;
    private LayoutInflater mInflater;
    Context context;
    Activity activity;
    private boolean dianZanFlag = false;
    Refresh mRefresh;
    /**
     * Set to the current user's id each time a praise checkbox changes, then tested for the
     * not-logged-in values "" and "0".
     */
    String userBaseId;

    /**
     * context inflates rows, starts activities and hosts the dialog fragment, where it is cast to
     * Activity; activity is used only as the Intent source for the login screen.
     */
    public AnswerAdapter(Context context, Activity activity) {
        this.mInflater = LayoutInflater.from(context);
        this.activity = activity;
        this.context = context;
    }


    public interface OnItemClickLintener {
        void clickListener(int index);
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    /**
     * Appends a page of answers to the rows already shown and redraws.
     */
    public void setDatas(List<AnswerAnswerBean> list, Refresh mRefresh) {
        this.mRefresh = mRefresh;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the given list object itself, not a copy, so later deletions here
     * also change the caller's list.
     */
    public void setRefreshDatas(List<AnswerAnswerBean> list, Refresh mRefresh) {
        this.mRefresh = mRefresh;
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A view is inflated only when the list has none to reuse; its children are looked up once
        // and kept in a ViewHolder stored as the view's tag, so later binds skip findViewById.
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_answer, null);

            holder.iv_smallicon = (SimpleDraweeView) view.findViewById(R.id.iv_smallicon);
            holder.iv_zanzan = (ImageView) view.findViewById(R.id.iv_zanzan);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.btnDetlete = (Button) view.findViewById(R.id.btn_delete);
            holder.tv_dian_zan = (CheckBox) view.findViewById(R.id.tv_dian_zan);
            holder.tv_zan_count = (TextView) view.findViewById(R.id.tv_zan_count);
            holder.tv_answer = (TextView) view.findViewById(R.id.tv_answer);
            holder.tv_replay = (TextView) view.findViewById(R.id.tv_reply);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ViewHolder finalHolder = holder;

        finalHolder.tv_name.setText(list.get(i).getNickname());//发言人名字
        // The raw date text is shown first and replaced further down by the formatted time.
        finalHolder.tv_time.setText(list.get(i).getDate());//发言时间
        finalHolder.tv_zan_count.setText(list.get(i).getPraises());//点赞数量
        finalHolder.tv_answer.setText(list.get(i).getContent());//发言

        // Only the first reply is previewed, as "nickname:content"; with no replies the preview is
        // removed from layout.
        if (list.get(i).getAnswers() != null && list.get(i).getAnswers().size() > 0) {
            finalHolder.tv_replay.setText(list.get(i).getAnswers().get(0).getNickname() + ":" + list.get(i).getAnswers().get(0).getContent());//发言
            finalHolder.tv_replay.setVisibility(View.VISIBLE);
        } else {
            finalHolder.tv_replay.setVisibility(View.GONE);
        }


        // The delete button appears only when the signed-in user's id equals the answer's author
        // id; visibility is set on every bind because the view may come from another row.
        if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(list.get(i).getUserBaseId())) {
            finalHolder.btnDetlete.setVisibility(View.VISIBLE);
        } else {
            finalHolder.btnDetlete.setVisibility(View.GONE);
        }

        finalHolder.btnDetlete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is captured before the request so the callback removes that exact
                // answer even if positions have shifted by the time the reply arrives.
                final AnswerAnswerBean item = list.get(i);
                OkGo.post(AllUrl.DEBUG + "/fxf_question/delAnswerById")
                        .tag(this)
                        .params("id", list.get(i).getId())
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    if (s != null) {
                                        JSONObject jsonobject = new JSONObject(s);
                                        String code = jsonobject.getString("code");
                                        // Only code "2000" counts as success; any other code or a
                                        // null body leaves the list unchanged, and a malformed
                                        // body is only printed.
                                        if ("2000".equals(code)) {
                                            Utils.showToast(context, "删除成功");
                                            list.remove(item);
                                            notifyDataSetChanged();

                                            // Mirrors the remaining row count into
                                            // AnswerActivity's counter; with three rows, deleting
                                            // one shows "2".
                                            if (list.size() > 0) {
                                                AnswerActivity.tv_count_count.setText("" + list.size());
                                            } else {
                                                AnswerActivity.tv_count_count.setText("0");
                                            }

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        });
            }
        });


        //头像
        if (list.get(i).getHeadImg() != null) {
            // Anonymous answers, like answers with no head image, show the fixed bundled resource
            // instead of the author's picture.
            if (!list.get(i).getNickname().equals("匿名用户")) {
                finalHolder.iv_smallicon.setImageURI(Uri.parse(list.get(i).getHeadImg()));
            } else {
                finalHolder.iv_smallicon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
            }
        } else {
            finalHolder.iv_smallicon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
        }


        //点赞数量
        finalHolder.tv_dian_zan.setOnCheckedChangeListener(null);
        // The old listener was detached just above so that setting this row's checked state does
        // not fire a praise request through a listener left by the row that used this view before.
        finalHolder.tv_dian_zan.setText("" + list.get(i).getPraises());
        // Any isPraise above 0 checks the box; 0 or less clears it.
        if (list.get(i).getIsPraise() > 0) {
            finalHolder.tv_dian_zan.setChecked(true);
        } else {
            finalHolder.tv_dian_zan.setChecked(false);
        }


        // The date field holds epoch milliseconds as text; Long.valueOf throws
        // NumberFormatException if it is not a whole number, and the time is formatted in the
        // device's default zone.
        long lt = Long.valueOf(list.get(i).getDate());
        Date date = new Date(lt);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        finalHolder.tv_time.setText(simpleDateFormat.format(date));


        //点赞
        finalHolder.tv_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            // Attached after the checked state was set, so it reacts only to user taps.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                // An id of "" or "0" opens the login screen instead of sending the praise.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ActivityLogin.class);
                    context.startActivity(intent);
                } else {
                    dianZan(finalHolder.tv_dian_zan, i);
                }
            }
        });


        // Tapping anywhere on the row opens the reply dialog with the author's nickname as hint
        // and this row's position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentInputDialog("回复：" + list.get(i).getNickname(), i);
            }
        });


        // Only non-anonymous authors get an avatar click; the else branch clears the listener so a
        // recycled view does not keep another row's handler.
        if (!list.get(i).getNickname().equals("匿名用户")) {
            finalHolder.iv_smallicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OkGo.post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                            .params("userId", list.get(i).getUserBaseId())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (s != null) {
                                        try {
                                            JSONObject object = new JSONObject(s);
                                            Log.e("info", object.toString());
                                            // The data field names the author's role: "counsoler"
                                            // and "prohelper" open the counselor home page with
                                            // extra "id", "student" opens the user home page with
                                            // extra "getUserBaseId", and any other value does
                                            // nothing.
                                            if ("2000".equals(object.getString("code"))) {
                                                if ("counsoler".equals(object.getString("data"))) {
                                                    Intent intent = new Intent(context, NewNewWarmHeartCounselorHomePageActivity.class);
                                                    context.startActivity(intent.putExtra("id", list.get(i).getUserBaseId()));
                                                } else if ("prohelper".equals(object.getString("data"))) {
                                                    Intent intent = new Intent(context, NewNewWarmHeartCounselorHomePageActivity.class);
                                                    context.startActivity(intent.putExtra("id", list.get(i).getUserBaseId()));
                                                } else if ("student".equals(object.getString("data"))) {
                                                    if (!list.get(i).getNickname().equals("匿名用户")) {
                                                        String userBaseId = list.get(i).getUserBaseId();
                                                        Intent intent = new Intent();
                                                        intent.putExtra("getUserBaseId", userBaseId);
                                                        intent.setClass(context, UserHomePageActivity.class);
                                                        context.startActivity(intent);
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });

                }
            });
        } else {
            finalHolder.iv_smallicon.setOnClickListener(null);
        }
        return view;
    }

    /**
     * Sends one praise request for the row at position; the checkbox stays disabled until a reply
     * or error arrives, so taps cannot overlap requests.
     */
    private void dianZan(final CheckBox tv_dian_zan, final int position) {
        tv_dian_zan.setEnabled(false);
        OkGo.post(AllUrl.FM_ASK_URL)
                .tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("answerId", list.get(position).getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tv_dian_zan.setEnabled(true);
                        try {
                            if (s != null) {
                                JSONObject jsonobject = new JSONObject(s);
                                String code = jsonobject.getString("code");
                                if ("2000".equals(code)) {
                                    // The count moves with the box's current state: with text "5",
                                    // checked gives "6" and isPraise 1, unchecked gives "4" and
                                    // isPraise 0; the bean is updated so the next bind shows the
                                    // same values.
                                    if (tv_dian_zan.isChecked()) {
                                        tv_dian_zan.setText("" + (Integer.parseInt(tv_dian_zan.getText().toString()) + 1));
                                        list.get(position).setPraises(tv_dian_zan.getText().toString());
                                        list.get(position).setIsPraise(1);
                                    } else {
                                        tv_dian_zan.setText("" + (Integer.parseInt(tv_dian_zan.getText().toString()) - 1));
                                        list.get(position).setPraises(tv_dian_zan.getText().toString());
                                        list.get(position).setIsPraise(0);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Rebinding after any reply or error redraws from the beans, so an
                        // unconfirmed toggle returns the box and count to the stored values.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        tv_dian_zan.setEnabled(true);
                        notifyDataSetChanged();
                    }
                });


    }

    /**
     * Child views of one row, looked up once when the row is inflated.
     */
    private class ViewHolder {
        SimpleDraweeView iv_smallicon;
        ImageView iv_zanzan;
        TextView tv_name;
        TextView tv_time;
        CheckBox tv_dian_zan;
        TextView tv_zan_count;
        TextView tv_answer;
        TextView tv_replay;
        Button btnDetlete;
    }

    /**
     * Opens the reply dialog for row i; an empty hint falls back to a default prompt.
     */
    private void showCommentInputDialog(String hit, int i) {
        String hintStr = hit;
        if (TextUtils.isEmpty(hintStr))
            hintStr = "回复TA";

        // Any dialog already shown under the same tag is removed in the same transaction, so at
        // most one reply dialog is on screen; context must be an Activity.
        FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) context).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }

        CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance(hintStr, i);
        commentDialogFragment.show(ft, "InputDialogFragment");
    }

}

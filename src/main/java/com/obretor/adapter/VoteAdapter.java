/*
 * Renders a ranked vote list in which each row shows a medal or rank number, the total votes and
 * the current user's own votes. A logged-in user casts a vote by tapping the thumb icon, which
 * posts the user id and entry id. A success code of 2000 bumps the row's texts by one and saves
 * them in votedTexts under that bean. getView inflates a new view on every call and uses that map
 * to restore the saved texts. A code of 5000 shows a toast and a dimmed popup over the activity,
 * and dismissing the popup restores the window's alpha. setDatas or setRefreshDatas must run
 * before any click, since the login redirect and the popup both use the stored activity.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.bean.VoteBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;
    /**
     * setDatas appends to this list, while setRefreshDatas swaps in the caller's list, so later
     * appends go into that caller-owned list.
     */
    public List<VoteBean> list = new ArrayList<>();
    OnItemClickLintener mListener;
    Activity activity;
    boolean over = false;
    PopupWindow popWindow = null;
    View parent;
    /**
     * Refreshed from the stored user info on every tap, then read by goPraise when it builds the
     * request.
     */
    String userBaseId;
    View view_share;
    // Vote texts shown after a successful vote, kept per bean so rebuilt rows show them again.
    private final Map<VoteBean, String[]> votedTexts = new IdentityHashMap<>();

    public VoteAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    public void setDatas(List<VoteBean> list, Activity activity) {
        this.activity = activity;
        // Appends rather than replaces, so passing the same page twice shows its rows twice.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //刷新
    public void setRefreshDatas(List<VoteBean> list, Activity activity) {
        this.activity = activity;
        this.list = list;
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
        // A new view is inflated on every call, so texts set on an older row view are lost when
        // the row is rebuilt; votedTexts below puts them back.
        View itemView = mInflater.inflate(R.layout.item_vote, null);
        SimpleDraweeView headimg = (SimpleDraweeView) itemView.findViewById(R.id.iv_smallicon);
        final ImageView iv_zanzan = (ImageView) itemView.findViewById(R.id.iv_zanzan);
        TextView userName = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        ImageView iv_jiangpai = (ImageView) itemView.findViewById(R.id.iv_jiangpai);
        TextView tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
        final TextView tv_zan_count = (TextView) itemView.findViewById(R.id.tv_zan_count);
        final TextView tv_yourcount = (TextView) itemView.findViewById(R.id.tv_yourcount);
        // Skips null, the literal text "null" and empty URLs, leaving the drawee's default image
        // in place.
        if (list.get(position).getHeadImg() != null && !list.get(position).getHeadImg().equals("null") && !list.get(position).getHeadImg().equals("")) {
            headimg.setImageURI(Uri.parse(list.get(position).getHeadImg()));
        }
        tv_flag.setText("《" + list.get(position).getContent() + "》");
        userName.setText(list.get(position).getNickname() + "   " + list.get(position).getCode() + "号");
        // Positions 0 to 2 hide the rank number; position 1 gets silver, position 2 bronze, and
        // position 0 keeps the image from the layout. From position 3 onward the rank shown is
        // position + 1, so position 3 shows "4" and the medal is hidden.
        if (position < 3) {
            if (position == 1) {
                iv_jiangpai.setImageResource(R.mipmap.yinpai);
            }
            if (position == 2) {
                iv_jiangpai.setImageResource(R.mipmap.tongpai);
            }
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setText(position + 1 + "");
            iv_jiangpai.setVisibility(View.GONE);
        }
        // The "<n>票" format matters because goPraise parses the number back out of this text.
        tv_zan_count.setText(list.get(position).getPraises() + "票");
        if (list.get(position).getUserPraises() == 0) {
            // INVISIBLE rather than GONE keeps the space, so the row layout does not shift when a
            // vote later shows this label.
            tv_yourcount.setVisibility(View.INVISIBLE);
        } else {
            tv_yourcount.setText("+" + list.get(position).getUserPraises());
            tv_yourcount.setVisibility(View.VISIBLE);
        }
        // Saved texts, when present, override both labels and force the user-count label visible.
        String[] voted = votedTexts.get(list.get(position));
        if (voted != null) {
            tv_zan_count.setText(voted[0]);
            tv_yourcount.setText(voted[1]);
            tv_yourcount.setVisibility(View.VISIBLE);
        }
        iv_zanzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                // An empty or "0" user id counts as logged out and leads to the login screen
                // instead of a vote.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ActivityLogin.class);
                    context.startActivity(intent);
                } else {
                    // The views of this row go along, so the response updates the row that is on
                    // screen directly.
                    goPraise(position, list.get(position).getId(), iv_zanzan, tv_yourcount, tv_zan_count);
                }
            }
        });
        return itemView;
    }

    public void goPraise(int position, String nameId, final ImageView zanIcon, final TextView tv_yourcount, final TextView tv_zan_count) {
        // Taken before the request, so the saved texts go to the tapped bean even if the list is
        // replaced before the reply arrives.
        final VoteBean bean = list.get(position);
        OkGo.post(AllUrl.praiseName)
                .params("userId", userBaseId)
                .params("nameId", nameId)
                .tag(VoteAdapter.this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (body != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String msgCode = jsonObject.getString("code");
                                if (Integer.parseInt(msgCode) == 2000) {
                                    // If data is missing or is not an int, getInt throws
                                    // JSONException, and the catch below skips every row update.
                                    int data = jsonObject.getInt("data");
                                    tv_yourcount.setVisibility(View.VISIBLE);
                                    // The VoteBean counts do not change; the new texts are kept per bean.
                                    // Drops the trailing 票 and adds one, e.g. "12票" becomes "13票".
                                    tv_zan_count.setText((Integer.parseInt(tv_zan_count.getText().toString().substring(0, tv_zan_count.getText().toString().length() - 1))) + 1 + "票");
                                    // Integer.parseInt accepts a leading plus sign, so "+3"
                                    // becomes 3 and the label becomes "+4".
                                    tv_yourcount.setText("+" + (Integer.parseInt(tv_yourcount.getText().toString()) + 1));//给自己的票号
                                    // Saves the texts now on screen so a rebuilt row shows the
                                    // same numbers.
                                    votedTexts.put(bean, new String[]{tv_zan_count.getText().toString(), tv_yourcount.getText().toString()});
                                    Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                                } else if (Integer.parseInt(msgCode) == 5000) {
                                    Toast.makeText(context, "投票次数用完！", Toast.LENGTH_SHORT).show();
                                    // Shown right after the toast; it needs the activity stored by
                                    // setDatas or setRefreshDatas.
                                    showPopWindow();
                                } else {
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // On a JSON error the stack trace is printed and the row keeps its
                                // old texts.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors go only to the base callback, and no message is shown to
                        // the user.
                        super.onError(call, response, e);
                    }
                });
    }

    public void showPopWindow() {
        //投票完成
        parent = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(activity);
        //引入窗口配置文件
        view_share = inflater.inflate(R.layout.vote_over, null);
        // Must follow the inflate, because initPopView looks up the close button in view_share.
        // The button's listener reads popWindow at click time, and by then the field has been
        // assigned.
        initPopView();
        // The popup is 150 px narrower than the screen; for example, a 1080 px screen gives a 930
        // px popup.
        int w = activity.getResources().getDisplayMetrics().widthPixels - 150;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // The last argument makes the popup focusable, so it takes key and touch input ahead of
        // the list.
        popWindow = new PopupWindow(view_share, w, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(false);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole activity window to 30% until the dismiss listener sets alpha back to 1.
        lp.alpha = 0.3f;
        (activity).getWindow().setAttributes(lp);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //添加pop窗口关闭事件
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    public void initPopView() {
        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    public interface OnItemClickLintener {

        public void clickListener(int position);
    }

}

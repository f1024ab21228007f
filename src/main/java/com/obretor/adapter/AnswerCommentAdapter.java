/*
 * Feeds a list view with reply items: each row shows the replier's avatar and name, an action
 * label chosen from the item type, time, reply text, the original content or title, an optional
 * image, and a tinted background when isRead is "0". Rows with adopt "0" get a button that opens a
 * confirm popup. Confirming posts the adoption and, on code "2000", swaps the button for the
 * adopted badge. The popup dims the host window until dismissed, so the context passed in must be
 * an Activity.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.AnswerComment;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCommentAdapter extends BaseAdapter {
    /**
     * Backing rows: setDatas appends, setRefreshDatas replaces them with the caller's list object.
     */
    public List<AnswerComment> list = new ArrayList<AnswerComment>();
    OnItemClickLintener mListener;
    private LayoutInflater mInflater;
    Context context;
    Activity mActivity;
    /**
     * Holds the confirm popup opened most recently; its buttons and its dismiss listener close it
     * through this field.
     */
    private PopupWindow mPopupWindow;
    String userBaseId;

    public AnswerCommentAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public interface OnItemClickLintener {
        void clickListener(int index);
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    public void setDatas(List<AnswerComment> list, Activity mActivity) {
        this.mActivity = mActivity;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setRefreshDatas(List<AnswerComment> list, Activity mActivity) {
        this.mActivity = mActivity;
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
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A view is inflated only when none is given for reuse; its children are cached in a
        // ViewHolder kept as the view's tag.
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_answercomment, null);
            holder.iv_smallicon = (SimpleDraweeView) view.findViewById(R.id.iv_smallicon);
            holder.iv_one = (SimpleDraweeView) view.findViewById(R.id.iv_one);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            holder.tv_creatdate = (TextView) view.findViewById(R.id.tv_creatdate);
            holder.reply_content = (TextView) view.findViewById(R.id.reply_content);
            holder.tv_ans = (TextView) view.findViewById(R.id.tv_ans);
            holder.ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
            holder.iv_cai_na_img = (ImageView) view.findViewById(R.id.iv_cai_na_img);
            holder.btn_cai_na = (Button) view.findViewById(R.id.btn_cai_na);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // adopt "1" shows the badge, "0" shows the button, and any other value shows neither;
        // INVISIBLE keeps the badge's space while GONE removes the button from layout.
        if ("1".equals(list.get(i).getAdopt())) {
            holder.iv_cai_na_img.setVisibility(View.VISIBLE);
            holder.btn_cai_na.setVisibility(View.GONE);
        } else if ("0".equals(list.get(i).getAdopt())) {
            holder.iv_cai_na_img.setVisibility(View.INVISIBLE);
            holder.btn_cai_na.setVisibility(View.VISIBLE);
        } else {
            holder.iv_cai_na_img.setVisibility(View.INVISIBLE);
            holder.btn_cai_na.setVisibility(View.GONE);
        }

        holder.btn_cai_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this row's badge and button so a successful adoption can update them
                // directly.
                setPopWindow(holder.btn_cai_na, i, holder.iv_cai_na_img, holder.btn_cai_na);
            }
        });


        // Anonymous repliers get the fixed bundled resource; others get their head image, and a
        // missing, empty or "null" value sets a null URI so a recycled view does not keep the
        // previous picture.
        if (!list.get(i).getNickname().equals("匿名用户")) {
            if (list.get(i).getHeadImg() != null && !list.get(i).getHeadImg().equals("") && !list.get(i).getHeadImg().equals("null"))
                holder.iv_smallicon.setImageURI(Uri.parse(list.get(i).getHeadImg()));
            else
                holder.iv_smallicon.setImageURI((Uri) null);
        } else {
            holder.iv_smallicon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
        }
        // The attached image is shown only when present and not "" or "null"; otherwise it is
        // cleared and hidden.
        if (list.get(i).getImg() != null && !list.get(i).getImg().equals("") && !list.get(i).getImg().equals("null")) {
            holder.iv_one.setImageURI(Uri.parse(list.get(i).getImg()));
            holder.iv_one.setVisibility(View.VISIBLE);
        } else {
            holder.iv_one.setImageURI((Uri) null);
            holder.iv_one.setVisibility(View.GONE);
        }


        // "questionAtten" and "question" label the row as an answer, "topic" as a comment, and any
        // other type as a question.
        if (list.get(i).getType().equals("questionAtten") || list.get(i).getType().equals("question")) {
            holder.tv_type.setText("回答了");
        } else {
            if (list.get(i).getType().equals("topic")) {
                holder.tv_type.setText("评论了");
            } else {
                holder.tv_type.setText("提问了");
            }
        }

        holder.tv_name.setText(list.get(i).getNickname());
        if (list.get(i).getAdate() != null && !list.get(i).getAdate().equals("") && !list.get(i).getAdate().equals("null")) {
            // Keeps the first 16 characters; a shorter non-empty value makes substring throw.
            holder.tv_creatdate.setText(list.get(i).getAdate().substring(0, 16));
        }
        holder.reply_content.setText(list.get(i).getAnswerContent());
        // Falls back to the title when content is null, empty or the text "null".
        if (!"null".equals(list.get(i).getContent()) && !"".equals(list.get(i).getContent()) && list.get(i).getContent() != null) {
            holder.tv_ans.setText(list.get(i).getContent());
        } else {
            holder.tv_ans.setText(list.get(i).getTitle());
        }

        // isRead "0" gives the row a light tint; any other value gives white.
        if (list.get(i).getIsRead().equals("0")) {
            holder.ll_bg.setBackgroundColor(Color.parseColor("#fffeee"));
        } else {
            holder.ll_bg.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        return view;
    }


    /**
     * 采纳
     */
    private void setPopWindow(Button v, final int i, final ImageView iv_cai_na_img, final Button btn_cai_na) {
        //获取采纳确认弹窗的视图
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.pop_confirm_cai_na, null,
                false);
        // The popup is created focusable and full width, and centred in the window that holds v.
        Button btn_cancle = (Button) popupWindow_view.findViewById(R.id.btn_cancle);
        Button btn_confirm_cai_na = (Button) popupWindow_view.findViewById(R.id.btn_confirm_cai_na);
        mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        //弹窗关闭的时候背景恢复1f
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                beijing(1f);
            }
        });
        // Dims the host window to 0.6 alpha while the confirm popup is shown.
        beijing(0.6f);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        btn_confirm_cai_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the answer's aid, the values MyTools.getSharePreStr returns for latitude
                // and longitude, and the current user id.
                OkGo.post(AllUrl.DEBUG + "/fxf_question/adoptAnswer")
                        .tag(this)
                        .params("answerId", list.get(i).getAid())
                        .params("lati", MyTools.getSharePreStr(context, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(context, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    if (s != null) {
                                        JSONObject jsonobject = new JSONObject(s);
                                        String code = jsonobject.getString("code");
                                        // On code "2000" the row shows the adopted badge and the
                                        // popup closes; any other code leaves the popup open and
                                        // the row unchanged.
                                        if ("2000".equals(code)) {
                                            btn_cai_na.setVisibility(View.GONE);
                                            iv_cai_na_img.setVisibility(View.VISIBLE);
                                            mPopupWindow.dismiss();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        });

            }
        });
    }

    /**
     * Sets the alpha of the whole host window to dim or restore it behind the popup; context must
     * be an Activity for the cast.
     */
    public void beijing(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) (context)).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) (context)).getWindow().setAttributes(lp);
    }



    /**
     * Child views of one row, looked up once when the row is inflated.
     */
    private class ViewHolder {
        SimpleDraweeView iv_smallicon;
        SimpleDraweeView iv_one;
        TextView tv_name;
        TextView tv_ans;
        TextView tv_type;
        TextView tv_creatdate;
        TextView reply_content;
        LinearLayout ll_bg;
        Button btn_cai_na;
        ImageView iv_cai_na_img;

    }
}

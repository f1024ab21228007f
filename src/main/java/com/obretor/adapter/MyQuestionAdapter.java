/*
 * Lists the user's own questions, each as a newly inflated row with an optional first image, text,
 * ask time and counts. Tapping the row opens QuestionAndTalkDetailActivity with the question id.
 * Tapping delete asks for confirmation in a dialog and then posts the delete. setDatas swaps in
 * the caller's list, and a successful delete removes the bean from that same object.
 */
package com.obretor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.bean.MyQuestionBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyQuestionAdapter extends BaseAdapter {

    Context context;
    List<MyQuestionBean> list = new ArrayList<MyQuestionBean>();
    private LayoutInflater mInflater;
    OnItemClickLintener mListener;

    public interface OnItemClickLintener {
        void clickListener(int ii);
    }

    public void setOnListener(OnItemClickLintener listener) {
        mListener = listener;
    }

    public MyQuestionAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Takes a raw List and keeps the caller's object; its items must be MyQuestionBean or getView
     * fails when it reads them.
     */
    public void setDatas(List list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = mInflater.inflate(R.layout.item_myquestion, null);
        LinearLayout ll_layout = (LinearLayout) v.findViewById(R.id.ll_layout);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
        TextView tv_delete = (TextView) v.findViewById(R.id.tv_delete);
        TextView tv_num_watch = (TextView) v.findViewById(R.id.tv_watch);
        TextView tv_num_praises = (TextView) v.findViewById(R.id.tv_praises);
        TextView tv_num_question = (TextView) v.findViewById(R.id.tv_answers);
        SimpleDraweeView sdvAvatar = (SimpleDraweeView) v.findViewById(R.id.simple_view);
        // The image field may hold several paths joined by commas, and only the first is shown:
        // "a.jpg,b.jpg" shows "a.jpg".
        if (!Utils.isNullAndEmpty(list.get(position).getImg())) {
            sdvAvatar.setVisibility(View.VISIBLE);
            // Logs the raw image value through YeWuBaseUtil's Loge before any split.
            YeWuBaseUtil.getInstance().Loge(list.get(position).getImg());
            if(list.get(position).getImg().contains(",")){
                String path = list.get(position).getImg().split(",")[0];
                sdvAvatar.setImageURI(path);
            }else {
                sdvAvatar.setImageURI(list.get(position).getImg());
            }
        } else {
            sdvAvatar.setVisibility(View.GONE);
        }

        // Starts the detail screen from the adapter's context, passing the question id as the "id"
        // extra.
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id", list.get(position).getId());
                intent.setClass(context, QuestionAndTalkDetailActivity.class);
                context.startActivity(intent);
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle_1);
                builder.setTitle("温馨提示");
                builder.setMessage("是否删除这条记录？");
                // The positive button is labelled 取消 and only closes the dialog; the delete runs
                // from the negative button, labelled 删除.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The row is removed only in onSuccess, after the server replies. The item
                        // is captured here and removed by identity, so later list changes do not
                        // shift it.
                        final MyQuestionBean item = list.get(position);
                        // The path is appended to AllUrl.DEBUG, and questionId is the only
                        // parameter sent.
                        PostRequest params = OkGo.post(AllUrl.DEBUG + "/fxf_question/delete_question")
                                .params("questionId", item.getId());
                        params.execute(new StringCallback() {
                            // The reply body is not read, so any successful response removes the
                            // row. Only onSuccess is overridden, so on failure the row stays and
                            // no message is shown.
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                list.remove(item);
                                notifyDataSetChanged();
                                Utils.showToast(context, "删除成功");
                            }
                        });
                    }
                });
                builder.show();
            }
        });

        // Falls back to the title when content is empty or the literal "null"; a null content
        // passes both tests and goes straight to setText.
        if (!"null".equals(list.get(position).getContent()) && !"".equals(list.get(position).getContent())) {
            tvContent.setText(list.get(position).getContent());
        } else {
            tvContent.setText(list.get(position).getTitle());
        }
        // askTime must be a string of epoch milliseconds, or Long.valueOf throws. The date is
        // formatted in the device's default time zone, so "60000" shows as 1970-01-01 00:01 under
        // UTC.
        long time = Long.valueOf(list.get(position).getAskTime());
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tv_time.setText(sdf.format(date));

        tv_num_watch.setText(list.get(position).getAttentions());
        // Appending "" turns the praise and answer counts into text before setText.
        tv_num_praises.setText(list.get(position).getPraises() + "");
        tv_num_question.setText(list.get(position).getAnswers() + "");
        return v;
    }

}

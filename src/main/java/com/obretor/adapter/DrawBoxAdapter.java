/*
 * Lists draft answers, each row showing the question, the draft text and a formatted date on one
 * of four rotating backgrounds, with a delete icon. setRefreshDatas swaps in a new row list, while
 * setDatas appends a further page into the current one. Both store the user id that deletion
 * needs. Tapping the delete icon opens a DeleteWindow centred on the activity's content view and
 * hands it the draft id, that user id and the Refresh callback given to the constructor.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.HomeRecListByPageBean;
import com.obretor.listener.Refresh;
import com.obretor.popupwindow.DeleteWindow;
import com.obretor.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DrawBoxAdapter extends BaseAdapter {

    /**
     * Public, so callers can read the rows; after setRefreshDatas this is the caller's list
     * object, and setDatas then appends into that same object.
     */
    public List<HomeRecListByPageBean> list = new ArrayList<HomeRecListByPageBean>();
    private LayoutInflater mInflater;
    Context context;
    NewAnswerQuestionAdapter.OnItemClickLintener mListener;
    /**
     * Holds the id from whichever setter ran last and is passed to DeleteWindow.
     */
    String userid;
    Refresh mRefresh;
    Activity activity;

    View parent;

    public interface OnItemClickLintener {
        void clickListener(int i);
    }

    public DrawBoxAdapter(Context context, Activity activity,
                          Refresh mRefresh) {// 带3个参数的构造方法
        mInflater = LayoutInflater.from(context);// 获取布局填充器
        this.mRefresh = mRefresh;
        this.context = context;
        this.activity = activity;
    }

    public void setOnListener(NewAnswerQuestionAdapter.OnItemClickLintener listener) {
        this.mListener = listener;
    }

    public void setRefreshDatas(List<HomeRecListByPageBean> list,
                                String userid) {
        // Replaces rather than appends, for a reload from the first page.
        this.list = list;
        this.userid = userid;
        notifyDataSetChanged();
    }

    public void setDatas(List<HomeRecListByPageBean> list,
                         String userid) {
        // Appends with no duplicate check, so adding the same page twice shows its rows twice.
        this.list.addAll(list);
        this.userid = userid;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();// 总条目的个数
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
        convertView = mInflater.inflate(R.layout.item_draftbox, null);

        LinearLayout ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
        // Backgrounds cycle by position: position 5 gives index 1 and bg_item_newworry2, while
        // positions 0, 4 and 8 share bg_item_newworry.
        int index = position % 4;
        if (index == 0) {
            ll_bg.setBackgroundResource(R.drawable.bg_item_newworry);
        }
        if (index == 1) {
            ll_bg.setBackgroundResource(R.drawable.bg_item_newworry2);
        }
        if (index == 2) {
            ll_bg.setBackgroundResource(R.drawable.bg_item_newworry3);
        }
        if (index == 3) {
            ll_bg.setBackgroundResource(R.drawable.bg_item_newworry4);
        }

        TextView tv_answer_content = (TextView) convertView.findViewById(R.id.reply_content);
        TextView tv_askcontent = (TextView) convertView.findViewById(R.id.tv_askcontent);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        ImageView iv_deletedraft = (ImageView) convertView.findViewById(R.id.iv_deletedraft);
        iv_deletedraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除草稿
                View parent = ((ViewGroup) activity
                        .findViewById(android.R.id.content))
                        .getChildAt(0);
                // The anchor is the first child of the activity's content frame, looked up at tap
                // time; the popup gets the clicked row's draft id.
                new DeleteWindow(activity, list.get(position).getId(), userid, mRefresh).showAtLocation(parent, Gravity.CENTER, 0, 0);
            }
        });
        tv_askcontent.setText(list.get(position).getQuestionContent());
        tv_answer_content.setText(list.get(position).getContent());
        // answerDate is turned into text with String.valueOf and then formatted by
        // DateUtil.getYYMMDDTime before display.
        String time = DateUtil.getYYMMDDTime(String.valueOf(list.get(position).getAnswerDate()));
        tv_time.setText(time);
        return convertView;
    }

}

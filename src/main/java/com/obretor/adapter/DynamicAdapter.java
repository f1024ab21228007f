/*
 * Renders one user's activity feed and picks each row's layout from the TreadBean's type string.
 * An "attention" row inflates item_watch and fills a horizontal RecyclerView with the followed
 * users, parsed from comma-separated strings. The types "praise", "quesPraise", "question",
 * "quesAttention" and "answer" inflate item_dynamic. Those rows differ in their status label, in
 * which text goes into which field and in whether a multi-image string is cut to its first entry.
 * setDatas supplies the rows plus one avatar URL and name that every row displays.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.AttentionBean;
import com.obretor.bean.TreadBean;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseAdapter {

    List<TreadBean> list = new ArrayList<TreadBean>();
    private LayoutInflater mInflater;
    Context context;
    OnItemClickLintener mListener;
    /**
     * One avatar URL and display name for the whole feed; a null headimg leaves every row's avatar
     * unset, while name is set as given.
     */
    String headimg, name;

    public interface OnItemClickLintener {
        void clickListener(int i);
    }

    public DynamicAdapter(Context context) {// 带1个参数的构造方法
        mInflater = LayoutInflater.from(context);// 获取布局填充器
        this.context = context;
    }

    public void setOnListener(OnItemClickLintener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the rows and the shared avatar and name together, then redraws.
     */
    public void setDatas(List<TreadBean> list,
                         String headimg, String name) {
        this.list = list;
        this.headimg = headimg;
        this.name = name;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null, since size is called on it directly.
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

        // Begins as the recycled view, but each matched type overwrites it with a fresh inflation;
        // the six checks are separate ifs, yet a type can equal at most one literal, so at most
        // one branch runs.
        View view = convertView;
        // equals is called on getType, so every row needs a non-null type.
        if (list.get(position).getType().equals("attention")) {
            // 关注了某人
            ArrayList<AttentionBean> mList = new ArrayList<>();
            // The watch layout shows the avatar, name and date plus the followed users, with no
            // count or content fields.
            view = mInflater.inflate(R.layout.item_watch, null);
            SimpleDraweeView iv_smallicon = (SimpleDraweeView) view.findViewById(R.id.iv_smallicon);
            if (headimg != null) {
                iv_smallicon.setImageURI(Uri.parse(headimg));
            }
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(name);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            // Keeps the first 19 characters of adate; a shorter string throws
            // StringIndexOutOfBoundsException, and every branch trims the date this way.
            tv_date.setText(list.get(position).getAdate().substring(0, 19));
            // 设置关注列表
            String units[] = list.get(position)
                    .getContent().split(",");
            // In an attention row the fields hold parallel lists: content gives the followed ids,
            // ans their head images and pras their nicknames.
            String units2[] = list.get(position).getAns()
                    .split(",");
            // content and ans use plain split, which drops trailing empty pieces, so ids "a,b,"
            // give two ids.
            String units3[] = list.get(position).getPras()
                    .split(",", -1);
            // The id list sets the count. Missing head images are skipped, but there must be at
            // least as many nicknames as ids, or units3[i] throws. Nicknames keep trailing empty
            // pieces, so "n1,n2," yields three.
            for (int i = 0; i < units.length; i++) {
                AttentionBean bean = new AttentionBean();
                // The length check lets ans have fewer entries than there are ids; the later beans
                // get no head image.
                if (units2.length > i) {
                    if (units2[i] != null) {
                        bean.setHeadImg(units2[i]);
                    }
                }
                bean.setUserid(units[i]);
                bean.setNickName(units3[i]);
                mList.add(bean);
            }
            RecyclerView recycle_watch = (RecyclerView) view
                    .findViewById(R.id.recycle_watch);
            // 定义一个线性布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    context);
            // Horizontal orientation makes the followed users scroll sideways inside the single
            // feed row.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为水平布局
            recycle_watch.setLayoutManager(layoutManager);
            // A new nested adapter is made on each getView call and receives the parsed beans
            // after it is attached.
            RecycleAdapter_Watch mAdapter = new RecycleAdapter_Watch(context);
            recycle_watch.setAdapter(mAdapter);
            mAdapter.setDatas(mList);
        }
        // Praise row: content goes to tv_answer_content and answerContent to tv_content, the
        // reverse of the question, quesAttention and answer rows.
        if (list.get(position).getType().equals("praise")) {
            // 赞了
            view = mInflater.inflate(R.layout.item_dynamic, null);
            SimpleDraweeView iv_smallicon = (SimpleDraweeView) view
                    .findViewById(R.id.iv_smallicon);
            if (headimg != null) {
                iv_smallicon.setImageURI(Uri.parse(headimg));
            }
            SimpleDraweeView iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            // An image string that is null, empty or the literal text "null" hides the image view
            // instead of loading it.
            if (list.get(position).getImg() != null
                    && !list.get(position).getImg().equals("")
                    && !list.get(position).getImg().equals("null")) {
                // A comma-separated image list shows only its first URL, e.g. "u1,u2" loads u1.
                if (list.get(position).getImg().contains(",")) {
                    iv_img.setImageURI(Uri.parse(list.get(position).getImg()
                            .split(",")[0]));
                } else {
                    iv_img.setImageURI(Uri.parse(list.get(position).getImg()));
                }
            } else {
                // GONE rather than INVISIBLE, so the image takes no space in the row.
                iv_img.setVisibility(View.GONE);
            }
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_date.setText(list.get(position).getAdate().substring(0, 19));
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(name);
            TextView tv_pras_count = (TextView) view
                    .findViewById(R.id.tv_pras_count);
            // Here pras and ans are shown as plain text in the count fields, whereas an attention
            // row splits them as lists.
            tv_pras_count.setText(list.get(position).getPras());
            TextView tv_ans_count = (TextView) view
                    .findViewById(R.id.tv_ans_count);
            tv_ans_count.setText(list.get(position).getAns());
            TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_state.setText("点赞了");
            TextView tv_content = (TextView) view
                    .findViewById(R.id.tv_content);
            TextView tv_answer_content = (TextView) view
                    .findViewById(R.id.tv_answer_content);
            // Only this branch null-checks content; the quesPraise, question, quesAttention and
            // answer branches call equals on it directly, so those rows need a non-null content.
            if (list.get(position).getContent() != null
                    && !"null".equals(list.get(position).getContent())) {
                tv_answer_content.setText(list.get(position).getContent());
            } else {
                tv_answer_content.setText("");
            }
            LinearLayout ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply);
            // The reply block stays only when answerContent is non-null, non-empty and not "null";
            // otherwise the whole ll_reply is hidden.
            if (list.get(position).getAnswerContent() != null && !list.get(position).getAnswerContent().equals("null") && !list.get(position).getAnswerContent().equals("")) {
                tv_content.setText(list.get(position).getAnswerContent());
            } else {
                ll_reply.setVisibility(View.GONE);
            }
        }
        // quesPraise row: the same bindings and first-image rule as praise, with its own status
        // label.
        if (list.get(position).getType().equals("quesPraise")) {
            // 赞了问题
            view = mInflater.inflate(R.layout.item_dynamic, null);
            SimpleDraweeView iv_smallicon = (SimpleDraweeView) view
                    .findViewById(R.id.iv_smallicon);
            if (headimg != null) {
                iv_smallicon.setImageURI(Uri.parse(headimg));
            }
            SimpleDraweeView iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            if (list.get(position).getImg() != null
                    && !list.get(position).getImg().equals("")
                    && !"null".equals(list.get(position).getImg())) {
                if (list.get(position).getImg().contains(",")) {
                    iv_img.setImageURI(Uri.parse(list.get(position).getImg()
                            .split(",")[0]));
                } else {
                    iv_img.setImageURI(Uri.parse(list.get(position).getImg()));
                }
            } else {
                iv_img.setVisibility(View.GONE);
            }
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_date.setText(list.get(position).getAdate().substring(0, 19));
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(name);
            TextView tv_pras_count = (TextView) view
                    .findViewById(R.id.tv_pras_count);
            tv_pras_count.setText(list.get(position).getPras());
            TextView tv_ans_count = (TextView) view
                    .findViewById(R.id.tv_ans_count);
            tv_ans_count.setText(list.get(position).getAns());
            TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_state.setText("有同感");
            TextView tv_content = (TextView) view
                    .findViewById(R.id.tv_content);
            TextView tv_answer_content = (TextView) view
                    .findViewById(R.id.tv_answer_content);
            // A content of exactly "null" shows as blank; an empty string is set as is.
            if (list.get(position).getContent().equals("null")) {
                tv_answer_content.setText("");
            } else {
                tv_answer_content.setText(list.get(position).getContent());
            }
            LinearLayout ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply);
            // Same reply rule as praise: the reply block shows answerContent in tv_content or is
            // hidden.
            if (list.get(position).getAnswerContent() != null && !list.get(position).getAnswerContent().equals("null") && !list.get(position).getAnswerContent().equals("")) {
                tv_content.setText(list.get(position).getAnswerContent());
            } else {
                ll_reply.setVisibility(View.GONE);
            }
        }
        // Question row: content goes to tv_content and answerContent to tv_answer_content inside
        // the reply block.
        if (list.get(position).getType().equals("question")) {
            // 提问了
            view = mInflater.inflate(R.layout.item_dynamic, null);
            SimpleDraweeView iv_smallicon = (SimpleDraweeView) view
                    .findViewById(R.id.iv_smallicon);
            if (headimg != null) {
                iv_smallicon.setImageURI(Uri.parse(headimg));
            }
            SimpleDraweeView iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            if (list.get(position).getImg() != null
                    && !list.get(position).getImg().equals("")
                    && !list.get(position).getImg().equals("null")) {
                if (list.get(position).getImg().contains(",")) {
                    // As in the praise rows, a comma-separated image list is cut to its first URL.
                    iv_img.setImageURI(Uri.parse(list.get(position).getImg()
                            .split(",")[0]));
                } else {
                    iv_img.setImageURI(Uri.parse(list.get(position).getImg()));
                }
            } else {
                iv_img.setVisibility(View.GONE);
            }
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_date.setText(list.get(position).getAdate().substring(0, 19));

            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(name);
            TextView tv_pras_count = (TextView) view
                    .findViewById(R.id.tv_pras_count);
            tv_pras_count.setText(list.get(position).getPras());
            TextView tv_ans_count = (TextView) view
                    .findViewById(R.id.tv_ans_count);
            tv_ans_count.setText(list.get(position).getAns());
            TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_state.setText("提问了");
            TextView tv_content = (TextView) view
                    .findViewById(R.id.tv_content);
            // content equal to "null" shows as blank; content must be non-null because equals is
            // called on it.
            if (list.get(position).getContent().equals("null")) {
                tv_content.setText("");
            } else {
                tv_content.setText(list.get(position).getContent());
            }
            TextView tv_answer_content = (TextView) view
                    .findViewById(R.id.tv_answer_content);
            LinearLayout ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply);
            // The reply block holds answerContent here and is hidden under the same three checks
            // as in the praise rows.
            if (list.get(position).getAnswerContent() != null && !list.get(position).getAnswerContent().equals("null") && !list.get(position).getAnswerContent().equals("")) {
                tv_answer_content.setText(list.get(position).getAnswerContent());
            } else {
                ll_reply.setVisibility(View.GONE);
            }
        }
        // quesAttention row: the same bindings as question with its own label, but the image
        // string is not split on commas.
        if (list.get(position).getType().equals("quesAttention")) {
            // 关注了问题
            view = mInflater.inflate(R.layout.item_dynamic, null);
            SimpleDraweeView iv_smallicon = (SimpleDraweeView) view
                    .findViewById(R.id.iv_smallicon);
            if (headimg != null) {
                iv_smallicon.setImageURI(Uri.parse(headimg));
            }
            SimpleDraweeView iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            if (list.get(position).getImg() != null
                    && !list.get(position).getImg().equals("")
                    && !list.get(position).getImg().equals("null")) {
                // The whole image string goes to Uri.parse, so "u1,u2" is loaded as one URI rather
                // than two.
                iv_img.setImageURI(Uri.parse(list.get(position).getImg()));
            } else {
                iv_img.setVisibility(View.GONE);
            }
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_date.setText(list.get(position).getAdate().substring(0, 19));
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(name);
            TextView tv_pras_count = (TextView) view
                    .findViewById(R.id.tv_pras_count);
            tv_pras_count.setText(list.get(position).getPras());
            TextView tv_ans_count = (TextView) view
                    .findViewById(R.id.tv_ans_count);
            tv_ans_count.setText(list.get(position).getAns());
            TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_state.setText("关注了");
            TextView tv_content = (TextView) view
                    .findViewById(R.id.tv_content);
            // The same "null" to blank rule as the question row; content must be non-null.
            if (list.get(position).getContent().equals("null")) {
                tv_content.setText("");
            } else {
                tv_content.setText(list.get(position).getContent());
            }
            TextView tv_answer_content = (TextView) view
                    .findViewById(R.id.tv_answer_content);
            LinearLayout ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply);
            // answerContent fills tv_answer_content when present, otherwise the reply block is
            // hidden.
            if (list.get(position).getAnswerContent() != null && !list.get(position).getAnswerContent().equals("null") && !list.get(position).getAnswerContent().equals("")) {
                tv_answer_content.setText(list.get(position).getAnswerContent());
            } else {
                ll_reply.setVisibility(View.GONE);
            }
        }
        // answer row: the same bindings as quesAttention, including the unsplit image string, with
        // its own status label.
        if (list.get(position).getType().equals("answer")) {
            // 回答了
            view = mInflater.inflate(R.layout.item_dynamic, null);
            SimpleDraweeView iv_smallicon = (SimpleDraweeView) view
                    .findViewById(R.id.iv_smallicon);
            if (headimg != null) {
                iv_smallicon.setImageURI(Uri.parse(headimg));
            }
            SimpleDraweeView iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            if (list.get(position).getImg() != null
                    && !list.get(position).getImg().equals("")
                    && !list.get(position).getImg().equals("null")) {
                // As in quesAttention, a comma-separated image string is passed to Uri.parse
                // whole.
                iv_img.setImageURI(Uri.parse(list.get(position).getImg()));
            } else {
                iv_img.setVisibility(View.GONE);
            }
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_date.setText(list.get(position).getAdate().substring(0, 19));
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(name);
            TextView tv_pras_count = (TextView) view
                    .findViewById(R.id.tv_pras_count);
            tv_pras_count.setText(list.get(position).getPras());
            TextView tv_ans_count = (TextView) view
                    .findViewById(R.id.tv_ans_count);
            tv_ans_count.setText(list.get(position).getAns());
            TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_state.setText("回答了");
            TextView tv_content = (TextView) view
                    .findViewById(R.id.tv_content);
            // content equal to "null" shows as blank; any other non-null text is set directly.
            if (list.get(position).getContent().equals("null")) {
                tv_content.setText("");
            } else {
                tv_content.setText(list.get(position).getContent());
            }
            TextView tv_answer_content = (TextView) view
                    .findViewById(R.id.tv_answer_content);
            LinearLayout ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply);
            // The reply block is kept only for a real answerContent, under the same checks as the
            // other dynamic rows.
            if (list.get(position).getAnswerContent() != null && !list.get(position).getAnswerContent().equals("null") && !list.get(position).getAnswerContent().equals("")) {
                tv_answer_content.setText(list.get(position).getAnswerContent());
            } else {
                ll_reply.setVisibility(View.GONE);
            }

        }

        // Returns the row built by the matching branch, or convertView unchanged when the type
        // matches none of the six.
        return view;
    }

}

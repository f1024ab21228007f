/*
 * Binds answer beans to list rows through a view holder and keeps each row's expand or collapse
 * state when rows are recycled. Tapping the praise icon sends a praise request. setDatas replaces
 * the list and setRefreshDatas appends to it; both store the refresh callback that goPraise calls
 * when the server replies with code 2000. getView records the expandable text's width once it has
 * been laid out, then passes that width and the saved state for the position to
 * updateForRecyclerView. onExpand and onShrink write the state back, keyed by the position held in
 * the view's tag.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.ToTheTopicDetailsAnswerBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.ToTheTopicDetailsRefresh;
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

public class ToTheTopicDetailsAdapter extends BaseAdapter implements ExpandableTextView.OnExpandListener{

    Context context;
    public List<ToTheTopicDetailsAnswerBean> list = new ArrayList<>();

    /**
     * Stays 0 until the first row's text view has been laid out, so rows bound before then pass a
     * width of 0.
     */
    private int etvWidth;

    OnItemClickLintener mListener ;

    ToTheTopicDetailsRefresh mRefresh;
    String userBaseId;

    /**
     * Maps a row position to the expand state reported by the text view; a position with no entry
     * is treated as state 0 in getView.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();

    private LayoutInflater mInflater;

    public ToTheTopicDetailsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    // 设置datas
    public void setRefreshDatas(List<ToTheTopicDetailsAnswerBean> list, ToTheTopicDetailsRefresh mRefresh) {
        // Appends to the current list. After setDatas, that list is the caller's own, so the
        // caller's list grows too.
        this.list.addAll(list);
        this.mRefresh = mRefresh;
        notifyDataSetChanged();
    }

    // 设置datas
    public void setDatas(List<ToTheTopicDetailsAnswerBean> list, ToTheTopicDetailsRefresh mRefresh) {
        // Only the reference changes; the entries in mPositionsAndStates stay, so they apply to
        // whichever bean now sits at each position.
        this.list = list;
        this.mRefresh = mRefresh;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // A recycled row reuses the holder stored in its tag, which avoids a new inflate and new
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_tothetopicdetails, null);
            holder.iv_smallicon = convertView.findViewById(R.id.iv_smallicon);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_creattime = convertView.findViewById(R.id.tv_creattime);
            holder.iv_praise = convertView.findViewById(R.id.iv_praise);
            holder.tv_praise_count = convertView.findViewById(R.id.tv_praise_count);
            holder.tv_answers = convertView.findViewById(R.id.tv_answers);
            holder.etv = convertView.findViewById(R.id.etv);

            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }

        if (etvWidth == 0) {
            final ViewHolder finalHolder = holder;
            // post runs after layout, when getWidth returns the measured width; the current bind
            // still uses the old value, and only later binds see the new one.
            holder.etv.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = finalHolder.etv.getWidth();
                }
            });
        }

        // The tag carries the position so onExpand and onShrink know which entry to update.
        holder.etv.setTag(position);
        holder.etv.setExpandListener(this);
        Integer positionInteger = position;
        Integer status = mPositionsAndStates.get(positionInteger);
        holder.etv.updateForRecyclerView(list.get(position).getContent(), etvWidth,
                status == null ? 0 : status);

        // Null, empty and the literal text "null" all count as no avatar, and the image is cleared
        // so a recycled row does not keep the previous avatar.
        if(list.get(position).getHeadImg() != null && !list.get(position).getHeadImg().equals("") && !list.get(position).getHeadImg().equals("null"))
            holder.iv_smallicon.setImageURI(Uri.parse(list.get(position).getHeadImg()));
        else
            holder.iv_smallicon.setImageURI((Uri) null);
        holder.tv_name.setText(list.get(position).getNickName());

        String createTime = list.get(position).getAnswerDate();
        // answerDate must be a decimal string of epoch milliseconds; a null or non-numeric value
        // makes Long.valueOf throw NumberFormatException.
        Long timestamp = Long.valueOf(createTime);
        Date date = new Date(timestamp);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.tv_creattime.setText(sdf.format(date));

        // An isPraise of 0 shows the zana icon; any other value shows zanl.
        if(list.get(position).getIsPraise() == 0) {
            holder.iv_praise.setImageResource(R.mipmap.zana);
        } else{
            holder.iv_praise.setImageResource(R.mipmap.zanl);
        }
        holder.tv_praise_count.setText(list.get(position).getPraises() + "");
        // The answer count is the size of the child list, so that list must not be null.
        holder.tv_answers.setText("" + (list.get(position).getChildList().size()));

        final ViewHolder finalHolder = holder;
        holder.iv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is flipped at once from the bean's current flag, but the bean is not
                // changed here. The count and flag stay as they are until mRefresh reloads the
                // data.
                if(list.get(position).getIsPraise() == 0) {
                    finalHolder.iv_praise.setImageResource(R.mipmap.zanl);
                } else{
                    finalHolder.iv_praise.setImageResource(R.mipmap.zana);
                }
                goPraise(list.get(position).getId());
            }
        });

        return convertView;
    }

    /**
     * 点赞
     */
    public void goPraise(String id) {
        // The user id is read on every call, so getUserInfo must return a user at that point.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.ADD_LOVE)
                .params("userId", userBaseId)        //用户Id
                .params("answerId", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(s != null){
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code field must be a numeric string; only 2000 is treated as
                                // success.
                                if(Integer.parseInt(jsonObject.getString("code")) == 2000){
                                    if(mRefresh != null)
                                        mRefresh.RefreshHttp();
                                    Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                                } else{
                                    // Any other code shows the server's message, and the icon
                                    // stays flipped.
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the base behaviour runs here: no message is shown and the icon is
                        // not reset.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onExpand(ExpandableTextView view) {
        Object object = view.getTag();
        if (object != null && object instanceof Integer) {
            // The state is saved only when the tag is an Integer position, as set in getView.
            mPositionsAndStates.put((Integer) object, view.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView view) {
        Object object = view.getTag();
        if (object != null && object instanceof Integer) {
            mPositionsAndStates.put((Integer) object, view.getExpandState());
        }
    }

    /**
     * Holds the row's views so a recycled row skips findViewById.
     */
    static class ViewHolder {
        SimpleDraweeView iv_smallicon;      //回答者头像
        TextView tv_name;                   //回答者昵称
        TextView tv_creattime;              //回答时间
        TextView tv_praise_count;           //点赞数
        TextView tv_answers;                //回答数
        ImageView iv_praise;                //点赞按钮
        ExpandableTextView etv;
    }

    public interface OnItemClickLintener {
        void clickListener(int position);
    }
}

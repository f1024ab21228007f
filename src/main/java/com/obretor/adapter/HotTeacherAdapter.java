/*
 * Feeds a RecyclerView of HotTeacherListBean entries in which the first entry of mDatas is never
 * shown. Adapter position i is bound to mDatas index i+1. Each row shows a nickname, an avatar, a
 * letter count and content text. Tapping the avatar posts the user id to getUserDeti, and the role
 * string in the reply's data picks the page to open. Write-letter opens LabelPlanetActivity with
 * the user's id and nickname. An optional item listener receives the mDatas index, not the adapter
 * position.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.LabelPlanetActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.HotTeacherListBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HotTeacherAdapter extends RecyclerView.Adapter<HotTeacherAdapter.ViewHolder> {

    private List<HotTeacherListBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    Context context;

    public HotTeacherAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the backing list, whose entry 0 is skipped by both getItemCount and
     * onBindViewHolder.
     */
    public void setDatas(List<HotTeacherListBean> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * The fields stay null after construction and are filled in onCreateViewHolder right after the
     * holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_smallicon;//头像
        TextView tv_name;//昵称
        TextView tv_content;//内容
        TextView tv_num;//几封信
        TextView tv_write_letter;//写信

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // One less than the list size because index 0 is skipped. For example, four entries give
        // three rows, showing indexes 1 to 3.
        return mDatas.size()-1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attach set to false gives the row the RecyclerView's
        // layout params without adding it. The RecyclerView adds it itself.
        View view = mInflater.inflate(R.layout.hotteacher_item, viewGroup, false);
        ViewHolder viewHolder=new ViewHolder(view);
        viewHolder.iv_smallicon=(ImageView) view.findViewById(R.id.iv_smallicon);
        viewHolder.tv_write_letter=(TextView) view.findViewById(R.id.tv_write_letter);
        viewHolder.tv_content=(TextView) view.findViewById(R.id.tv_content);
        viewHolder.tv_name=(TextView) view.findViewById(R.id.tv_name);
        viewHolder.tv_num=(TextView) view.findViewById(R.id.tv_num);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.tv_name.setText(mDatas.get(i+1).getNickname());
        // The urgent-letter entry gets a fixed icon and a fixed count text. Its avatar is
        // disabled, so taps don't reach the avatar click listener set below.
        if ("紧急寄信".equals(mDatas.get(i+1).getNickname())){
            viewHolder.iv_smallicon.setEnabled(false);
            viewHolder.tv_num.setText("已解忧很多封");
            Glide.with(context)
                    .load(R.mipmap.icon_jin_ji_letter)
                    .apply(Utils.glideLoadApplyYuanJiao())
                    .into(viewHolder.iv_smallicon);
        }
        else {
            // Every branch sets enabled, so a recycled holder never keeps an earlier row's avatar
            // state. Only rows with a non-empty head image get a tappable avatar, and rows without
            // one show the app logo.
            if (!Utils.isNullAndEmpty(mDatas.get(i+1).getHeadImg())){
                viewHolder.iv_smallicon.setEnabled(true);
                Glide.with(context)
                        .load(mDatas.get(i+1).getHeadImg())
                        .apply(Utils.glideLoadApplyYuanJiao())
                        .into(viewHolder.iv_smallicon);
                viewHolder.tv_num.setText("已解忧/"+mDatas.get(i+1).getMailNum());
            }
            else {
                viewHolder.tv_num.setText("已解忧/"+mDatas.get(i+1).getMailNum());
                viewHolder.iv_smallicon.setEnabled(false);
                Glide.with(context)
                        .load(R.mipmap.icon_app_logo)
                        .apply(Utils.glideLoadApplyYuanJiao())
                        .into(viewHolder.iv_smallicon);
            }
        }
        viewHolder.iv_smallicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request goes to the DEBUG base URL with this path. The body's data field
                // carries the user's role as a string.
                PostRequest getUserDeti = OkGo.post(AllUrl.DEBUG+"/fxf_new_login/getUserDeti");
                getUserDeti.params("userId", mDatas.get(i+1).getUserId());
                getUserDeti.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e("info", jsonObject.toString());
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)){
                                    // The roles counsoler and prohelper both open the counselor
                                    // home page with the id extra. The role student opens the user
                                    // home page unless the nickname is the anonymous one. Any
                                    // other role or code opens nothing.
                                    if ("counsoler".equals(jsonObject.getString("data"))){
                                        //心理咨询师
                                        context.startActivity(new Intent(context,NewNewWarmHeartCounselorHomePageActivity.class)
                                                .putExtra("id", mDatas.get(i+1).getUserId()));
                                    }else if ("prohelper".equals(jsonObject.getString("data"))){
                                        //知心大哥
                                        context.startActivity(new Intent(context,NewNewWarmHeartCounselorHomePageActivity.class)
                                                .putExtra("id", mDatas.get(i+1).getUserId()));
                                    }else if ("student".equals(jsonObject.getString("data"))){
                                        //学生
                                        if (!mDatas.get(i+1).getNickname().equals("匿名用户")) {
                                            String getUserBaseId = mDatas.get(i+1).getUserId();
                                            Intent intent = new Intent();
                                            intent.putExtra("getUserBaseId", getUserBaseId);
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
        // A null content leaves the text view as it was, because no text is set in that case.
        if (mDatas.get(i+1).getContent()!=null){
            viewHolder.tv_content.setText(mDatas.get(i+1).getContent());
        }
        viewHolder.tv_write_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes a fixed writeLetter marker plus the row's user id and nickname to the
                // letter screen.
                context.startActivity(new Intent(context,LabelPlanetActivity.class)
                .putExtra("writeLetter","writeLetter")
                .putExtra("getUserId",mDatas.get(i+1).getUserId())
                .putExtra("name",mDatas.get(i+1).getNickname()));
            }
        });
        // The listener is attached only if it was set before this row was bound. Rows bound
        // earlier get no item click.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports i+1, the index into mDatas, not the adapter position. For example,
                    // the first row reports 1.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i+1);
                }
            });
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}

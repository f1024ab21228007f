/*
 * Fills a ranking ListView with the supplied entries from the fourth onward, each row showing
 * rank, avatar, name, school, praise count, a formatted creation time and a praise icon. Row
 * position p reads list index p + 3 and is labelled with rank p + 4. Tapping the praise icon posts
 * a praise for that entry when a user id is known. On success it calls the RankingListRefresh
 * given to setDatas, so the list is reloaded from the server. The user id comes from YeWuBaseUtil
 * when the adapter is built and is read again on every setDatas call.
 */
package com.obretor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.SignUpRankingDailyBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.RankingListRefresh;
import com.obretor.utils.DateUtil;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;
    public RankingListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }
    List<SignUpRankingDailyBean> list = new ArrayList<>();
    OnItemClickLintener mListener;

    /**
     * Cached login id, where "" or "0" means not logged in; it is only as current as the last
     * construction or setDatas call.
     */
    String userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
    RankingListRefresh mRankingListRefresh;

    public void setOnListener(OnItemClickLintener onListener){
        this.mListener = onListener;
    }

    /**
     * Swaps in new rows and a new refresh callback, and re-reads the login id before redrawing.
     */
    public void setDatas(List<SignUpRankingDailyBean> list, RankingListRefresh rankingListRefresh){
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        this.mRankingListRefresh = rankingListRefresh;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Three leading entries are excluded, e.g. a list of 5 yields 2 rows, ranked 4 and 5.
        return list.size()-3;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row and ignores the passed view, so nothing from a previous
        // row is left over.
        View inf = mInflater.inflate(R.layout.item_ranking, null);
        TextView num = (TextView) inf.findViewById(R.id.num);
        SimpleDraweeView icon = (SimpleDraweeView) inf.findViewById(R.id.iv_icon);
        TextView name = (TextView) inf.findViewById(R.id.tv_name);
        TextView school = (TextView) inf.findViewById(R.id.tv_school);
        TextView zancount = (TextView) inf.findViewById(R.id.tv_zancount);
        ImageView zan = (ImageView) inf.findViewById(R.id.iv_zan);
        TextView time = (TextView) inf.findViewById(R.id.tv_time);
        // Position 0 shows rank 4 and reads list index 3.
        int rank = position+4;
        num.setText(rank+"");
        name.setText(list.get(position+3).getNickname());
        school.setText(list.get(position+3).getSchool());
        zancount.setText(list.get(position+3).getPraises()+"");
        // The time column is the entry's createDate formatted by DateUtil.getHMSTime.
        time.setText(""+ DateUtil.getHMSTime(list.get(position+3).getCreateDate()));
        if(list.get(position+3).getIsPraise() == 1){
            zan.setImageResource(R.mipmap.zanl);
        }else {
            zan.setImageResource(R.mipmap.zana);
        }
        // With a nickname present, the anonymous user name keeps the layout's default avatar; a
        // null nickname shows any non-empty URL.
        if (list.get(position+3).getNickname()!=null){
            if (!list.get(position+3).getNickname().equals("匿名用户") && list.get(position+3).getHeadImg() != null && !list.get(position+3).getHeadImg().equals("")){
                icon.setImageURI(Uri.parse(list.get(position+3).getHeadImg()));
            }
        }else {
            if (list.get(position+3).getHeadImg() != null && !list.get(position+3).getHeadImg().equals("")){
                icon.setImageURI(Uri.parse(list.get(position+3).getHeadImg()));
            }
        }
        // Opens the tapped user's home page using the entry's userBaseId in the "getUserBaseId"
        // extra.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.get(position+3).getUserBaseId();
                Intent intent = new Intent();
                intent.putExtra("getUserBaseId",id);
                intent.setClass(context,UserHomePageActivity.class);
                context.startActivity(intent);
            }
        });
        // Only the icon itself takes the praise tap. A user id of "" or "0" sends the user to
        // login, and any other id posts the praise with the entry's id.
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    intent.setClass(context, ActivityLogin.class);
                    context.startActivity(intent);
                } else {
                    goPraise(list.get(position+3).getId());
                }
            }
        });
        return inf;
    }

    public interface OnItemClickLintener{
        void clickListener(int position);
    }

    /**
     * Posts userId and answerId. Code 2000 triggers a reload through the refresh callback, so the
     * new count comes from the server; other codes toast the server's message, and unparsable JSON
     * is only logged.
     */
    public void goPraise(String id){
        OkGo.post(AllUrl.ADD_LOVE)
                .params("userId",userBaseId)
                .params("answerId",id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null){
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000){
                                    if(mRankingListRefresh != null){
                                        mRankingListRefresh.RefreshHttp();
                                    }
                                }else {
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
}

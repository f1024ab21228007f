/*
 * Fills a ranking ListView with the entries of the supplied list after the first three, each row
 * showing rank, avatar, name, school, praise count and total days signed. Row position p reads
 * list index p + 3 and shows rank p + 4, and getCount subtracts those three entries. Tapping the
 * praise area checks login and profile role, then posts a praise, and a success code asks the
 * RankingListRefresh given to setDatas to reload. The current user id is read from YeWuBaseUtil
 * when the adapter is built and again on each setDatas call.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.ImprovePersonalInfoActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.SignUpRankingDailyBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.RankingListRefresh;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingAllListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;
    public RankingAllListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }
    List<SignUpRankingDailyBean> list = new ArrayList<>();
    OnItemClickLintener mListener;

    /**
     * Cached login id, where "" or "0" means not logged in. It is refreshed in setDatas, so a
     * login that happens later is seen only after the next setDatas.
     */
    String userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
    RankingListRefresh mRankingListRefresh;

    public void setOnListener(OnItemClickLintener onListener){
        this.mListener = onListener;
    }

    /**
     * Replaces the rows and the refresh callback together and re-reads the login id. The list
     * should hold at least three entries, since those are dropped from the count.
     */
    public void setDatas(List<SignUpRankingDailyBean> list, RankingListRefresh rankingListRefresh){
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        this.mRankingListRefresh = rankingListRefresh;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The first three entries are left out: for a list of 10, 7 rows are shown, ranked 4 to
        // 10.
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
        // Each call inflates a fresh row and ignores the passed view, so no state from an earlier
        // row carries over.
        View inf = mInflater.inflate(R.layout.item_ranking, null);
        TextView num = (TextView) inf.findViewById(R.id.num);
        LinearLayout ll_dianzan = (LinearLayout) inf.findViewById(R.id.ll_dianzan);
        SimpleDraweeView icon = (SimpleDraweeView) inf.findViewById(R.id.iv_icon);
        TextView name = (TextView) inf.findViewById(R.id.tv_name);
        TextView school = (TextView) inf.findViewById(R.id.tv_school);
        TextView zancount = (TextView) inf.findViewById(R.id.tv_zancount);
        ImageView zan = (ImageView) inf.findViewById(R.id.iv_zan);
        TextView time = (TextView) inf.findViewById(R.id.tv_time);
        // Position 0 shows rank 4 and reads list index 3.
        int rank = position+4;
        num.setText(rank+"");

        // With a nickname present, the anonymous user name keeps the layout's default avatar;
        // without a nickname, any non-empty URL is shown.
        if (list.get(position+3).getNickname()!=null){
            if (!list.get(position+3).getNickname().equals("匿名用户") && list.get(position+3).getHeadImg() != null && !list.get(position+3).getHeadImg().equals("")){
                icon.setImageURI(Uri.parse(list.get(position+3).getHeadImg()));
            }
        }else {
            if (list.get(position+3).getHeadImg() != null && !list.get(position+3).getHeadImg().equals("")){
                icon.setImageURI(Uri.parse(list.get(position+3).getHeadImg()));
            }
        }
        // Opens the tapped user's home page using the entry's userBaseId, not its id.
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
        name.setText(list.get(position+3).getNickname());
        school.setText(list.get(position+3).getSchool());
        zancount.setText(list.get(position+3).getPraises()+"");
        // Shows the running total of signed days, e.g. signs 12 reads as 12 days kept up in total.
        time.setText("累计坚持"+list.get(position+3).getSigns()+"天");
        // An isPraise of 1 shows the praised icon; any other value shows the unpraised one.
        if(list.get(position+3).getIsPraise() == 1){
            zan.setImageResource(R.mipmap.zanl);
        }else {
            zan.setImageResource(R.mipmap.zana);
        }
        ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous rows cannot be praised. Otherwise a logged-out user goes to login, a
                // user with no role set goes to the profile completion screen, and only after both
                // checks is the praise posted with the entry's id.
                if (!"匿名用户".equals(list.get(position+3).getNickname())) {
                    Intent intent = new Intent();
                    if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                        intent.setClass(context, ActivityLogin.class);
                        context.startActivity(intent);
                    } else {
                        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)){
                            Intent intent1 = new Intent(context, ImprovePersonalInfoActivity.class);
                            context.startActivity(intent1);
                        }else {
                            goPraise(list.get(position + 3).getId());
                        }
                    }

                }
            }
        });
        return inf;
    }

    public interface OnItemClickLintener{
        void clickListener(int position);
    }

    /**
     * Posts the praise as userId plus answerId. On code 2000 the list is reloaded through the
     * refresh callback rather than updated in place, so the new count and icon come from the
     * server; other codes show the server's message, and unparsable JSON is only logged.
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

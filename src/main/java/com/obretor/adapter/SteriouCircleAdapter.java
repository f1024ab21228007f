/*
 * Feeds a ListView of circle posts. Each getView call inflates a new row, fills in the author,
 * school, text, counts and post time from a CircleTopicListBean, and puts the post's
 * comma-separated images in a nested grid backed by MySlidAdapter. Tapping a grid image opens
 * ImageBrowseActivity at that index. The praise and tread icons flip their image locally and post
 * to AllUrl.ADD_LOVE or AllUrl.ADD_CAI through OkGo. A reply whose code is 2000 triggers the
 * SteriousCircleRefresh passed to setDatas or setRefreshDatas, and the reply message is toasted in
 * every case.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ImageBrowseActivity;
import com.obretor.bean.CircleTopicListBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorGridView;
import com.obretor.listener.SteriousCircleRefresh;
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

public class SteriouCircleAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    Context context;
    OnItemClickLintener mListener;

    /**
     * Held by reference: setDatas replaces it outright, while setRefreshDatas appends to whichever
     * list is currently held.
     */
    public List<CircleTopicListBean> list = new ArrayList<CircleTopicListBean>();

    public SteriouCircleAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;

    }

    public void setOnListener(OnItemClickLintener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the whole list with a new first page and resets show. It also stores the refresh
     * callback that the vote requests use.
     */
    public void setDatas(List<CircleTopicListBean> list, SteriousCircleRefresh mRefresh) {
        this.list = list;
        this.mRefresh = mRefresh;
        show = new ArrayList<Integer>();
        notifyDataSetChanged();
    }

    /**
     * Appends the next page to the held list, so if setDatas was last given the caller's own list,
     * that list grows as well.
     */
    public void setRefreshDatas(List<CircleTopicListBean> list, SteriousCircleRefresh mRefresh) {
        this.mRefresh = mRefresh;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0, so rows can only be identified by
     * their index into list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    MySlidAdapter mySlidAdapter;
    List<Integer> show;
    /**
     * img, mlist and mySlidAdapter are scratch fields that every row overwrites, so after building
     * finishes they hold the last row's data, not the tapped row's.
     */
    String[] img;
    ArrayList<String> mlist;
    SteriousCircleRefresh mRefresh;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so the vote icons
        // start from the layout defaults and only the non-"0" cases have to change them.
        convertView = mInflater.inflate(R.layout.item_steriouscircle, null);
        SimpleDraweeView iv_smallicon = (SimpleDraweeView) convertView.findViewById(R.id.iv_smallicon);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
        final TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
        final ImageView iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
        final ImageView iv_cai = (ImageView) convertView.findViewById(R.id.iv_cai);
        TextView tv_cai = (TextView) convertView.findViewById(R.id.tv_cai);
        TextView tv_pingjia = (TextView) convertView.findViewById(R.id.tv_pingjia);
        // Any value other than "0" counts as already voted and shows the filled icon; the tread
        // flag below follows the same rule.
        if (!list.get(position).getIsPraise().equals("0")) {
            iv_zan.setImageResource(R.mipmap.zanzanzan);
        }
        if (!list.get(position).getIsTread().equals("0")) {
            iv_cai.setImageResource(R.mipmap.caicai);
        }
        tv_zan.setText(list.get(position).getPraises());
        tv_cai.setText(list.get(position).getTreads());
        tv_pingjia.setText(list.get(position).getAnswers());
        // The creation date is read as epoch milliseconds and rendered in the device's default
        // time zone as year-month-day hour:minute.
        long name = Long.valueOf(list.get(position).getCreateDate());
        Date date = new Date(name);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String formatTime = format.format(date);
        tv_time.setText(formatTime);
        tv_content.setText(list.get(position).getContent());
        tv_address.setText(list.get(position).getSchool());
        tv_name.setText(list.get(position).getNickName());
        if (list.get(position).getHeadImg() != null) {
            iv_smallicon.setImageURI(Uri.parse(list.get(position).getHeadImg()));
        }

        mlist = new ArrayList<String>();
        img = null;
        // A null or empty image string leaves mlist empty, so the grid shows nothing; a string
        // such as "a.jpg,b.jpg" splits into two cells in that order.
        if (list.get(position).getImg() != null && !list.get(position).getImg().equals("")) {
            img = list.get(position).getImg().split(",");
            for (int i = 0; i < img.length; i++) {//图片地址
                mlist.add(img[i]);
            }
        }
        ObreTorGridView fxfgv_slid = (ObreTorGridView) convertView.findViewById(R.id.fxfgv_slid);
        // Each row gets its own MySlidAdapter; the field only ever points at the latest one.
        mySlidAdapter = new MySlidAdapter(context);
        mySlidAdapter.setDatas(mlist);
        fxfgv_slid.setAdapter(mySlidAdapter);
        fxfgv_slid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The image list is rebuilt from this row's bean because mlist may hold another
                // row's images by now; index lines up because both lists come from the same split.
                mlist = new ArrayList<String>();
                img = null;
                if (list.get(position).getImg() != null && !list.get(position).getImg().equals("")) {
                    img = list.get(position).getImg().split(",");
                    for (int i = 0; i < img.length; i++) {//图片地址
                        mlist.add(img[i]);
                    }
                }
                ImageBrowseActivity.startActivity(context, mlist, index);
            }
        });
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon choice reads the bean's stored flag, which is not changed here, so
                // repeated taps before a refresh pick the same icon. Updated counts arrive only
                // through the refresh callback.
                if (!list.get(position).getIsPraise().equals("0")) {
                    iv_zan.setImageResource(R.mipmap.dian);
                } else {
                    iv_zan.setImageResource(R.mipmap.zanzanzan);
                }
                addLove(list.get(position).getId());
            }
        });
        iv_cai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.get(position).getIsTread().equals("0")) {
                    iv_cai.setImageResource(R.mipmap.cai);
                } else {
                    iv_cai.setImageResource(R.mipmap.caicai);
                }
                ADD_CAI(list.get(position).getId());
            }
        });
        return convertView;
    }

    /**
     * Posts the current user's id and the post id as answerId; the reply is JSON with a string
     * code and a message.
     */
    public void addLove(String answerId) {//点赞
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.ADD_LOVE)
                .params("userId", userId)
                .params("answerId", answerId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                // mRefresh may be null if a caller passed null, and then only the
                                // toast appears.
                                if (null != mRefresh)
                                    mRefresh.RefreshHttp();
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors go only to the base callback, so the user sees no toast.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Follows the same request and reply flow as addLove, but sends the user id as userBaseId and
     * the post id as topicId.
     */
    public void ADD_CAI(String topicId) {//踩
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.ADD_CAI)
                .params("userBaseId", userId)
                .params("topicId", topicId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                if (null != mRefresh)
                                    mRefresh.RefreshHttp();
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    public interface OnItemClickLintener {
        void clickListener(int position);
    }

}

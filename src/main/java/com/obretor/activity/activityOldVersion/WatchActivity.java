/*
 * Shows the current user's follow list. `onCreate` finds the views, attaches a `WatchAdapter` to
 * the list, starts the fetch, then sets the header title and the back button. `getWatchList` posts
 * the user id with a page size of `Integer.MAX_VALUE` to get everything in one response. It parses
 * the JSON by hand and gives the accumulated beans to the adapter only when the code is 2000.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.WatchAdapter;
import com.obretor.bean.WatchListBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchActivity extends BaseActivity {

    TextView header_center;
    ImageView header_left;

    WatchAdapter wadapter;
    /**
     * Appended to on each successful fetch and not cleared here.
     */
    ArrayList<WatchListBean> Alist = new ArrayList<WatchListBean>();

    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch);
        // `initView` must come first, because `initData` needs `wadapter` for its callback and
        // `setToolbar` and `setListener` need the header views.
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        ListView lv_contactfriend = (ListView) findViewById(R.id.lv_contactfriend);
        wadapter = new WatchAdapter(WatchActivity.this);
        lv_contactfriend.setAdapter(wadapter);
    }

    public void initData() {
        getWatchList();
    }

    public void setToolbar() {
        header_center.setText("关注");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getWatchList() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.<String>post(AllUrl.getUserAttentions)
                .tag(this)
                .params("userId", userBaseId)
                .params("pageSize", Integer.MAX_VALUE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code arrives as a string and is parsed to an int. Only 2000
                                // fills the list; any other code leaves the adapter unchanged.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        WatchListBean watchListBean = new WatchListBean();
                                        // Each element must have all five string fields. A missing
                                        // one throws `JSONException`, which is caught below. The
                                        // loop then stops, and the beans added so far stay in
                                        // `Alist` without reaching the adapter.
                                        watchListBean.setAttens(jsonArray.getJSONObject(i).getString("attens"));
                                        watchListBean.setHeadImg(jsonArray.getJSONObject(i).getString("headImg"));
                                        watchListBean.setNickname(jsonArray.getJSONObject(i).getString("nickname"));
                                        watchListBean.setUserAttentionId(jsonArray.getJSONObject(i).getString("userAttentionId"));
                                        watchListBean.setUserId(jsonArray.getJSONObject(i).getString("userId"));
                                        Alist.add(watchListBean);
                                    }
                                    wadapter.setDatas(Alist);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Network errors only get the default callback handling, and the list stays as
                    // it was.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

}

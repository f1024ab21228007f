/*
 * Lists past topics for the logged-in user and opens a topic's details on tap. The user id comes
 * from YeWuBaseUtil and is posted to the past-topics endpoint. On a 2000 code, the `data` array
 * becomes beans that feed both the adapter and the click handler. The header shows a title and a
 * back arrow that closes the screen.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.ToTheTopicAdapter;
import com.obretor.bean.ToTheTopicBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToTheTopicActivity extends BaseActivity {
    /**
     * Replaced as a whole on each successful load; the click handler reads from it, so row
     * positions match the list last given to the adapter.
     */
    List<ToTheTopicBean> Tlist = new ArrayList<>();
    String userBaseId;
    ToTheTopicAdapter tadapter;
    ImageView header_left;
    ListView lv_contactfriend;
    TextView header_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tothetopic);
        // `initView` creates the adapter first, because the request started by `initData` hands
        // its results to `tadapter`.
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        lv_contactfriend = (ListView) findViewById(R.id.lv_contactfriend);
        tadapter = new ToTheTopicAdapter(this);
        lv_contactfriend.setAdapter(tadapter);
    }

    public void initData(){
        getToTheTopicList();
    }
    public void setToolbar() {
        header_center.setText("往期话题");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        lv_contactfriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ToTheTopicActivity.this, ToTheTopicDetailsActivity2.class);
                // Looks up the tapped row's bean by position and passes its id to
                // ToTheTopicDetailsActivity2 under the extra key "id".
                intent.putExtra("id",Tlist.get(position).getId());
                startActivity(intent);

            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void getToTheTopicList(){
        // The request is keyed by the current user's id, read from the shared user info.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.<String>post(AllUrl.getDmBefore)
                .tag(this)
                .params("userId",userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is ignored, and a code other than 2000 is ignored as well,
                        // leaving the list as it was.
                        if (s!=null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000){
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    // `module` is read from the top-level object, not from `data`,
                                    // and is given to the adapter along with the list.
                                    int module = Integer.parseInt(jsonObject.getString("module"));
                                    // The raw `data` array is turned into ToTheTopicBean objects
                                    // by JsonUtils, in the order the server sent them.
                                    Tlist = JsonUtils.getListFromJSON(ToTheTopicBean.class, data.toString());
                                    tadapter.setDatas(Tlist,module);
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

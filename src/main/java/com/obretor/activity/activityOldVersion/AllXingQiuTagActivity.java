/*
 * Shows every tag in a tag cloud screen with a back header. initView sets up the header and
 * attaches an empty ViewTagsAdapter, then getTag posts the user's id to AllUrl.getQuestionTags. A
 * reply with code 2000 has its data array parsed into TagBean objects and passed to the adapter;
 * any other code shows the server's message as a toast.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.ViewTagsAdapter;
import com.obretor.bean.TagBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.moxun.tagcloudlib.view.TagCloudView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AllXingQiuTagActivity extends BaseActivity{

    TextView header_center;
    ImageView header_left;

    private ViewTagsAdapter viewTagsAdapter;
    private List<TagBean> tagList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_xing_qiu_tag);
        // Called after setContentView because initView looks up views in that layout.
        initView();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_center.setText("全部星球系");
        header_left = (ImageView) findViewById(R.id.header_left);
        header_left.setVisibility(View.VISIBLE);
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached before any data arrives, so the cloud stays empty until the
        // request succeeds.
        viewTagsAdapter = new ViewTagsAdapter("false");
        TagCloudView tagCloudView = (TagCloudView) findViewById(R.id.tag_cloud);
        tagCloudView.setAdapter(viewTagsAdapter);

        getTag();
    }

    public void getTag() {
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // tag(this) labels the request with this activity, so OkGo can cancel it by that tag.
        OkGo.post(AllUrl.getQuestionTags)
                .tag(this)
                .params("userId", userId) //全部标签
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        if (response != null) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                // The code is read as a string and parsed to an int; only 2000
                                // counts as success.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    String data = jsonObject.getJSONArray("data").toString();
                                    // tagList is replaced by the parsed list and the adapter is
                                    // given that new list.
                                    tagList = JsonUtils.getListFromJSON(TagBean.class, data);
                                    viewTagsAdapter.setDatas(tagList);
                                } else {
                                    Toast.makeText(AllXingQiuTagActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

/*
 * Shows one test result for a staff member. onCreate binds the views through ButterKnife and reads
 * a user id, a test id and a title from the launching intent, then posts the ids to the
 * test-result endpoint with OkGo. When the reply carries the success code, the first data entry
 * fills the date, an HTML description and a picture; otherwise the server message is toasted. The
 * back header closes the screen, and the retake button opens EnterpriseDetailActivity with the
 * same test id.
 */
package com.obretor.activity.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTestResut extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, are null before that call, and
     * are set back to null by unbind.
     */
    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    TextView mTestDate;
    TextView mTestContent;
    TextView mTvTestAgain;
    ImageView mIvTestImg;
    private Context mContext;
    /**
     * Created in initView before any click can reach onViewClicked, and reused for the retake
     * navigation.
     */
    private Intent mIntent;
    /**
     * The empty defaults are overwritten by the intent extras; getStringExtra returns null for an
     * absent extra, so these can end up null.
     */
    private String userId = "";
    private String testId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        // Binding must come before initView and getTestResult, because both touch the bound view
        // fields.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // Runs after initView has called getIntentData, so userId and testId already hold the
        // extras when they are posted.
        getTestResult();
    }

    private void initView() {
        mIntent = new Intent();
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        getIntentData();
    }

    private void getIntentData() {
        userId = getIntent().getStringExtra("userId");
        testId = getIntent().getStringExtra("testId");
        mHeaderCenter.setText(getIntent().getStringExtra("sclName"));
    }

    private void getTestResult() {
        // The request is tagged with this activity, so OkGo can cancel it by that tag.
        OkGo.post(AllUrl.TEST_RESULT)
                .tag(this)
                .params("staffId", userId)
                .params("testId", testId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            // With a null body nothing is shown, and the views keep their layout
                            // defaults.
                            if (body == null)
                                return;
                            JSONObject object = new JSONObject(body);
                            // The code arrives as a string and is compared numerically; a reply
                            // such as {"code":"2000",...} takes this branch, and any other code
                            // shows the message instead.
                            if (Integer.parseInt(object.getString("code")) == 2000) {
                                // Only the first element of data is read, and only the first
                                // element of its resultList below; an empty array throws
                                // JSONException, which is caught, so the views stay unfilled.
                                JSONObject jsonObject = object.getJSONArray("data").getJSONObject(0);
                                mTestDate.setText("测评时间:" + MyTools.getDateForStr(jsonObject.getString("createDate")));
                                // resultDesc is HTML, so Html.fromHtml turns its tags into styled
                                // text.
                                mTestContent.setText(Html.fromHtml(jsonObject.getJSONArray("resultList").getJSONObject(0).getString("resultDesc")));
                                // Glide loads the resultPic URL asynchronously into the image
                                // view, using the options returned by Utils.glideLoadApplyZhiJiao.
                                Glide.with(mContext).load(jsonObject.getJSONArray("resultList").getJSONObject(0).getString("resultPic")).apply(Utils.glideLoadApplyZhiJiao()).into(mIvTestImg);
                            } else {
                                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A parsing failure is only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors go only to the default callback handling, and no feedback
                        // is shown here.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Both ids are routed here by the view binding, which attaches debounced click listeners.
     */
    @OnClick({R.id.header_left, R.id.tv_test_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_test_again:
                // Only testId is forwarded to the next screen; userId and the title are not passed
                // on.
                mIntent.putExtra("testId", testId);
                mIntent.setClass(mContext, EnterpriseDetailActivity.class);
                startActivity(mIntent);
                break;
        }
    }
}

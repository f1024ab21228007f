/*
 * Shows test results that the server sends for one staff member and test, one page per result. The
 * staff and test ids arrive as intent extras and are posted with the user's stored card number. On
 * success, one fragment is built per result entry and loaded into a ViewPager, and the page
 * counter follows the selected page. The "test again" button forwards both ids to
 * EnterpriseDetailActivity.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.adapter.FragmentVPAdapter;
import com.obretor.bean.TestResutBean;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.TestResultFm;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestResultActivity extends FragmentActivity {

    TextView test_again,all_current,tv_current,maxValue;
    private ViewPager vp;

    /**
     * Only appended to, never cleared, so the adapter receives exactly the fragments built by one
     * successful response.
     */
    private List<TestResultFm> fragmentList = new ArrayList<>();
    String staffId,testId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testresult);
        staffId = getIntent().getStringExtra("staffId");
        testId = getIntent().getStringExtra("testId");
        // The views are found before the request starts, because the response callback writes to
        // `all_current` and `vp`.
        initView();
        getTestResult();
        initListener();
    }

    public void initView() {
        all_current = (TextView) findViewById(R.id.all_current);
        tv_current = (TextView) findViewById(R.id.tv_current);
        vp = (ViewPager) findViewById(R.id.viewPager);
        test_again = (TextView) findViewById(R.id.test_again);
        maxValue = (TextView) findViewById(R.id.maxValue);
    }

    public void initListener() {
        test_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("testId",testId);
                intent.putExtra("staffId",staffId);
                intent.setClass(TestResultActivity.this, EnterpriseDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Moves the pager and shows a 1-based page number, so `i = 2` displays "3".
     */
    public void setSelect(int i) {
        vp.setCurrentItem(i);
        tv_current.setText((i + 1)+"");
    }

    private void getTestResult() {
        // The card number is read from the "USER_DATE" preferences under "user_cardNo" and sent
        // along with the two intent ids.
        String userCardNo = MyTools.getSharePreStr(this, "USER_DATE", "user_cardNo");
        OkGo.<String>post(AllUrl.TEST_RESULT)
                .tag(this)
                .params("staffId", staffId)
                .params("testId", testId)
                .params("cardNo", userCardNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Nothing happens without a response object: no pages and no toast.
                        if (response != null) {
                            try {
                                JSONObject js = new JSONObject(s);
                                // `code` arrives as a string; 2000 means success, and any other
                                // value shows the server's `message` as a toast.
                                int code = Integer.parseInt(js.getString("code"));
                                if (code == 2000) {
                                    JSONArray data = js.getJSONArray("data");
                                    // Only the first element of `data` is used; three results
                                    // there give the total label "/3)".
                                    all_current.setText("/" + data.getJSONObject(0).getJSONArray("resultList").length() + ")");
                                    List<TestResutBean> list = new ArrayList<TestResutBean>();
                                    // Each entry supplies `resultPic` as the image URL and
                                    // `resultDesc` as the text; a missing key raises
                                    // JSONException, and no pages are built.
                                    for (int i = 0; i < data.getJSONObject(0).getJSONArray("resultList").length(); i++) {
                                        TestResutBean testResutBean = new TestResutBean();
                                        String urlImg = data.getJSONObject(0).getJSONArray("resultList").getJSONObject(i).getString("resultPic");
                                        testResutBean.setContent(data.getJSONObject(0).getJSONArray("resultList").getJSONObject(i).getString("resultDesc"));
                                        testResutBean.setUrl(urlImg);
                                        list.add(testResutBean);
                                    }
                                    for (int i = 0; i < list.size(); i++) {
                                        TestResultFm fm = new TestResultFm();
                                        // Every fragment gets the whole list plus its own index,
                                        // so page `i` shows entry `i`.
                                        fm = TestResultFm.newInstance(list, i);
                                        fragmentList.add(fm);
                                    }
                                    // The cast holds because `fragmentList` was created as an
                                    // ArrayList.
                                    vp.setAdapter(new FragmentVPAdapter(getSupportFragmentManager(), (ArrayList<TestResultFm>) fragmentList));
                                    vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {

                                        }

                                        @Override
                                        public void onPageSelected(int i) {
                                            // Selecting a page keeps the counter in step with
                                            // swipes; page 0 shows "1".
                                            setSelect(i);
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {

                                        }
                                    });
                                }else {
                                    Toast.makeText(TestResultActivity.this,js.getString("message"),Toast.LENGTH_SHORT).show();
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

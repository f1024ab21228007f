/*
 * Shows the results of a psychological test as swipeable pages and offers sharing and retesting.
 * onCreate reads staffId, testId and sclName from the intent, binds the header and buttons, then
 * posts for the result together with the stored card number. The reply's first data entry holds
 * resultList, which becomes one TestResultFm per result in a ViewPager. Page changes update the
 * current-page counter. The invite button opens a share sheet with a link built from testId and
 * staffId, and retesting reopens the test detail screen with the same three extras.
 */
package com.obretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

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

/**
 * 心理测试结果界面
 */

public class TestResult2Activity extends FragmentActivity {
    private TextView header_center;
    private ImageView header_left;
    private ViewPager vp;
    TextView all_current,tv_current,test_again;
    /**
     * Filled once per successful result reply. Here getTestResult is called only from onCreate.
     */
    private List<TestResultFm> fragmentList=new ArrayList<TestResultFm>();
    TextView invate;
    String staffId,testId,sclName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testresult2);
        // All three extras are read before initView, which puts sclName into the header, and
        // before getTestResult, which sends staffId and testId.
        staffId = getIntent().getStringExtra("staffId");
        testId = getIntent().getStringExtra("testId");
        sclName= getIntent().getStringExtra("sclName");
        initView();
        getTestResult();
        initListener();
    }

    public void initView() {
        invate = (TextView) findViewById(R.id.invate);
        header_center= (TextView) this.findViewById(R.id.header_center);
        header_center.setText(sclName);
        header_left= (ImageView) this.findViewById(R.id.header_left);
        header_left.setVisibility(View.VISIBLE);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        all_current = (TextView) findViewById(R.id.all_current);
        tv_current = (TextView) findViewById(R.id.tv_current);
        vp= (ViewPager) findViewById(R.id.viewPager);
        test_again= (TextView) findViewById(R.id.test_again);
    }

    public void initListener() {
        invate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邀请
                shareFun();
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        test_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再测一次
                Intent mIntent = new Intent();
                // Retesting starts the test detail screen with the same extras this screen
                // received.
                mIntent.putExtra("testId",testId);
                mIntent.putExtra("staffId",staffId);
                mIntent.putExtra("sclName",sclName);
                mIntent.setClass(TestResult2Activity.this, EnterpriseDetailActivity.class);
                startActivity(mIntent);
            }
        });
    }
    /**
     * Turns the zero-based page into the one-based counter, e.g. page 0 shows "1". It is called
     * from the pager's page-change listener.
     */
    public void setSelect(int position) {
        vp.setCurrentItem(position);
        tv_current.setText((position + 1) + "");
    }

    private void getTestResult() {
        String cardNo = (String) MyTools.getSharePreStr(this,"USER_DATE", "user_cardNo");
        //登录的账号,就是角色id ,在登录的时候得到的参数
        OkGo.post(AllUrl.TEST_RESULT)
                .tag(this)
                .params("staffId", staffId)
                .params("testId", testId)
                .params("cardNo", cardNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        // The guard checks the response object, and the body s is then parsed
                        // directly.
                        if (response != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // Only the first element of data is used. Its resultList gives
                                    // one entry per result page.
                                    JSONArray dataArry = dataJson.getJSONArray("data");
                                    // Writes the total after the current-page counter, e.g. three
                                    // results give "/3)".
                                    all_current.setText("/" + dataArry.getJSONObject(0).getJSONArray("resultList").length() + ")");
                                    List<TestResutBean> list =new ArrayList<TestResutBean>();
                                    // 有多少个结果就是fragment的数量 开始循环给list赋值
                                    for (int i = 0; i < dataArry.getJSONObject(0).getJSONArray("resultList").length(); i++) {
                                        TestResutBean bean = new TestResutBean();
                                        // Each result contributes its picture address and its
                                        // description text.
                                        String url = dataArry.getJSONObject(0).getJSONArray("resultList").getJSONObject(i).getString("resultPic");
                                        String content = dataArry.getJSONObject(0).getJSONArray("resultList").getJSONObject(i).getString("resultDesc");
                                        bean.setContent(content);
                                        bean.setUrl(url);
                                        list.add(bean);
                                    }
                                    //然后已经得到了list 开始写fragment的东西
                                    for (int i = 0; i < list.size(); i++) {
                                        TestResultFm testFm = new TestResultFm();
                                        // Every fragment gets the whole result list plus its own
                                        // index. The value returned by newInstance replaces the
                                        // plain instance made just above.
                                        testFm= testFm.newInstance(list,i);
                                        fragmentList.add(testFm);
                                    }
                                    // The adapter is set only after all fragments exist, so the
                                    // pager shows the full count from its first page.
                                    vp.setAdapter(new FragmentVPAdapter(getSupportFragmentManager(), (ArrayList) fragmentList));
                                    // Only page selection is handled, which keeps tv_current in
                                    // step with the visible page.
                                    vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        }
                                        @Override
                                        public void onPageSelected(int position) {
                                            setSelect(position);
                                        }
                                        @Override
                                        public void onPageScrollStateChanged(int state) {
                                        }
                                    });
                                } else {
                                    // 显示失败的部分
                                    Toast.makeText(TestResult2Activity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
    //分享的方法
    public void shareFun() {
        // The share link joins the result base address, the test id and the staff id as a query,
        // e.g. testId 7 and staffId 3 give testResult + "7?staffId=3".
        final String url = AllUrl.testResult+testId+"?staffId="+ staffId;
        final String name = sclName;
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setText("飞小凡-00后的心事聚集地");//内容
        oks.setTitle(name);
        oks.setTitleUrl(url);
        oks.setUrl(url);
        oks.setImageUrl("http://share-images.example/card/share_icon.PNG");
        // Per-platform changes applied to each share's parameters: the moments share keeps the
        // test name as its title, and a Weibo share replaces its text with the bare link.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(name);
                }

                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(url);
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }
}

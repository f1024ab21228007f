/*
 * Shows the signed-in user's bean balance above a two-page ViewPager that is tied to a fixed tab
 * indicator. onCreate reads the user id from shared preferences, builds the views and pages,
 * requests the balance, then fills the header and wires the click listeners. initData posts the
 * user id to the balance endpoint and writes two fields of the JSON reply into text views.
 * onResume repeats that request, so the numbers refresh whenever the screen comes back to the
 * foreground.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.ReceiptsAndExpenditureRecordsActivity;
import com.obretor.activity.activityOldVersion.RechangeBeanActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.MakeBeanFragment;
import com.obretor.fragment.SpendBeanFragment;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的凡豆
 */
public class MybeanActivity extends FragmentActivity {

    private BGAFixedIndicator mIndicator;

    /**
     * Static, so it points at the pager of whichever instance most recently ran initView, and
     * other classes can reach it without a reference to this activity.
     */
    public static ViewPager mViewPager;

    /**
     * Its length sets the adapter's page count, so it must have exactly as many entries as
     * fragments.
     */
    private String[] mTitles;

    /**
     * List order is page order: index 0 is MakeBeanFragment and index 1 is SpendBeanFragment, and
     * each entry matches the title at the same index in mTitles.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private ContentViewPagerAdapter mAdapter;

    TextView tv_rechange;
    TextView tv_bean_num;
    TextView header_center;
    ImageView header_left;
    TextView header_right;
    TextView tv_bean;

    String userBaseId;

    ArrayList alist = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybean);
        // Must run before initData, because the balance request posts this value as userBaseId.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        initView();

        initData();

        setToolbar();
        setListener();
    }


    private void initView() {

        tv_rechange = (TextView) findViewById(R.id.tv_rechange);
        tv_bean_num = (TextView) findViewById(R.id.tv_bean_num);
        header_right = (TextView) findViewById(R.id.header_right);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        tv_bean = (TextView) findViewById(R.id.tv_bean);

        // 初始化标题
        mTitles = new String[]{"领凡豆", "换礼物"
        };
        // 实例化控件
        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);

        //给fragments集合中添加数据
        fragments.add(new MakeBeanFragment());
        fragments.add(new SpendBeanFragment());

        //为viewpager设置Adapter
        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        // The adapter is set before setCurrentItem and before the indicator is linked, so both of
        // those see a pager that already has its two pages.
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        //设置viewpager页面滑动监听事件
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        // 关联ViewPager
        mIndicator.initData(0, mViewPager);
    }

    public void initData() {

        // tag(this) marks the request with this activity, so OkGo can find or cancel it by that
        // tag.
        OkGo.post(AllUrl.CHECK_MY_BEANS)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // The code field arrives as a string and is parsed to an int. Only
                                // 2000 counts as success, and any other code shows the server's
                                // message field in a toast.
                                if (Integer.parseInt(code) == 2000) {
                                    // On success, the data field goes to tv_bean and the module
                                    // field goes to tv_bean_num.
                                    String bean = dataJson.getString("data");
                                    tv_bean.setText(bean);
                                    tv_bean_num.setText(dataJson.getString("module"));
                                } else {
                                    Toast.makeText(MybeanActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed body or a missing key is only logged, and both text
                                // views keep whatever they showed before.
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

    public void setToolbar() {
        header_center.setText("我的凡豆");
        header_right.setText("收支记录");
        header_right.setTextSize(14);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        header_right.setVisibility(View.VISIBLE);

    }

    /**
     * 菜单、返回键响应
     */
    public void setListener() {

        tv_rechange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MybeanActivity.this, RechangeBeanActivity.class));
            }
        });

        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MybeanActivity.this, ReceiptsAndExpenditureRecordsActivity.class));
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MybeanActivity.this.finish();
            }
        });

    }

    /**
     * Serves pages by index. getCount comes from mTitles and getItem from fragments, so with two
     * entries each the valid positions are 0 and 1.
     */
    class ContentViewPagerAdapter extends FragmentPagerAdapter {

        public ContentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            //返回fragment的个数
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }


    /**
     * Every callback is empty, so page changes trigger nothing beyond the indicator's own link to
     * the pager.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refreshes the balance after the user returns, for example from the recharge or
        // records screen opened in setListener.
        initData();
    }
}

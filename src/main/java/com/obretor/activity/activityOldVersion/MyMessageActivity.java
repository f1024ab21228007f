/*
 * Messages screen with two tabs, messages and notes, paged by a ViewPager and a fixed indicator.
 * An intent extra type equal to "systemCount" opens the notes tab instead of the first.
 * initConversationList builds a Rong conversation list fragment addressed by a URI, creating it
 * only once. onResume reloads the current user id each time the screen comes back, and the back
 * icon closes the screen.
 */
package com.obretor.activity.activityOldVersion;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.obretor.R;
import com.obretor.fragment.MyMessageFragment;
import com.obretor.fragment.MyNotesFragment;
import com.obretor.utils.YeWuBaseUtil;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/*
 * 加载新消息
 *
 * */
public class MyMessageActivity extends FragmentActivity {
    private ContentViewPagerAdapter mAdapter;
    /**
     * Static, so it holds the pager of the most recently created instance and can be reached
     * without one.
     */
    public static ViewPager mViewPager;
    private BGAFixedIndicator mIndicator;
    private String[] mTitles;
    private List<Fragment> fragments = new ArrayList<>();
    TextView tv_bean;
    ImageView icon_back_hui;
    public String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        initView();
        // Runs after initView so the pager already has its adapter. A missing type extra or any
        // other value keeps tab 0.
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equals("systemCount")) {
                mViewPager.setCurrentItem(1);
            }
        }
        initLinstener();
    }

    private void initView() {
        tv_bean = (TextView) findViewById(R.id.tv_bean);
        icon_back_hui = (ImageView) findViewById(R.id.icon_back_hui);
        mTitles = new String[2];
        mTitles[0] = "消息";
        mTitles[1] = "小纸条";
        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);

        // 初始化ViewPager
        mViewPager = (ViewPager) findViewById(R.id.vp_content);
        fragments.add(new MyMessageFragment());
        fragments.add(new MyNotesFragment());
        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);


        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        // 将指示器和ViewPager绑定
        mIndicator.initData(0, mViewPager);
    }

    public void initLinstener() {
        icon_back_hui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Cache for initConversationList: it is null until the first call, and after that the same
     * fragment is returned every time.
     */
    private Fragment mConversationFragment = null;

    /**
     * 设置会话列表界面
     */
    private Fragment initConversationList() {
        if (mConversationFragment == null) {
            mConversationFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                    .build();

            ((ConversationListFragment) mConversationFragment).setUri(uri);
        }
        return mConversationFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once, so it follows any change to the stored user info
        // while the screen was away.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;

    }

    class ContentViewPagerAdapter extends FragmentPagerAdapter {
        public ContentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The tab count comes from the titles, which must pair by index with fragments.
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragments; the pager calls this only for positions it has not
            // yet created.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }
}

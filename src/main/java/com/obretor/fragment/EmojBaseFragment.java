/*
 * Hosts the emoji panel: a horizontal tab strip above a pager whose pages are child fragments.
 * initView sets up one tab and one EmojFragment page. The child gets an adapter listener that
 * forwards its delete and send events to the listener supplied through newInstance or
 * setEmojKeyboardListener. Views come from the binding done in onCreateView and are released in
 * onDestroyView, and selecting a page stores its index and refreshes the tab strip.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.adapter.AllFragmentVPAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojBaseFragment extends BaseFragment {

    ViewPager mViewPagerEmoj;
    RecyclerView mRecyclerViewTab;
    Unbinder unbinder;
    /**
     * Position of the selected page. initView opens the pager on it, and setIndex keeps it in step
     * with page changes.
     */
    private int index = 0;
    private BaseQuickAdapter<String, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_emoj_tab) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.iv_img);

            imageView.setImageResource(R.mipmap.icon_emoj_tab);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    };

    private List<String> strings;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Adapts the child's EmojFragment.EmojListener calls to this class's own EmojListener. The
     * outer listener has to be set before a child event arrives, because a null mEmojBaseListener
     * makes either forward throw NullPointerException.
     */
    private EmojFragment.EmojListener mEmojListener = new EmojFragment.EmojListener() {
        @Override
        public void delete() {
            mEmojBaseListener.delete();
        }

        @Override
        public void sendEmoj(Integer integer) {
            mEmojBaseListener.sendEmoj(integer);
        }
    };
    private EmojListener mEmojBaseListener;

    public void setEmojKeyboardListener(EmojListener mEmojBaseListener) {
        this.mEmojBaseListener = mEmojBaseListener;
    }

    /**
     * The type string goes into the arguments Bundle, while the listener is held only in a field
     * of this instance.
     */
    public static EmojBaseFragment newInstance(EmojListener listener, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        EmojBaseFragment fragment = new EmojBaseFragment();
        fragment.setArguments(bundle);
        fragment.setEmojKeyboardListener(listener);
        return fragment;
    }

    /**
     * Called from the page-change listener, so the pager already shows this index. The tab adapter
     * is then redrawn so every tab item is rebound.
     */
    private void setIndex(int index) {
        this.index = index;
        mViewPagerEmoj.setCurrentItem(index);
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_emoj_base;
    }

    @Override
    protected void initView() {

        mRecyclerViewTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewTab.setAdapter(mBaseQuickAdapter);

        strings = new ArrayList<>();
        strings.add("emojTab");
        mBaseQuickAdapter.setNewData(strings);

        // Replaces the list from the field initializer with a fresh ArrayList, which is what lets
        // the cast in the next statement succeed.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(EmojFragment.newInstance(mEmojListener, "emojTab"));

        // Using the child fragment manager ties the pages' lifecycle to this fragment rather than
        // to the activity.
        AllFragmentVPAdapter myCollectActivityVPAdapter = new AllFragmentVPAdapter(getChildFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPagerEmoj.setAdapter(myCollectActivityVPAdapter);
        mViewPagerEmoj.setCurrentItem(index);
        mViewPagerEmoj.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int position) {
            }

            public void onPageSelected(int position) {
                setIndex(position);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds against the view the base class returns, which fills mViewPagerEmoj and
        // mRecyclerViewTab through EmojBaseFragment_ViewBinding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //获取绑定
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定
        unbinder.unbind();
    }

    public interface EmojListener {
        void delete();

        void sendEmoj(Integer integer);
    }

    /**
     * A pager adapter over a fixed fragment list. Because getItemPosition returns POSITION_NONE,
     * ViewPager treats every page as gone after notifyDataSetChanged and instantiates each one
     * again.
     */
    public class FragmentVPAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        FragmentVPAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }


}

/*
 * Runs a three-tab test screen: a horizontal tab strip and a ViewPager of fragments stay in step
 * through setIndex, which also records analytics page start/end events. It also manages a
 * drop-down filter list of categories. Each tab change calls initData, which picks the filter
 * type, restores the saved tag position from shared preferences and fetches the category list from
 * the server. A filter tap saves the position and posts a ChangLianJieEvent for the fragments. The
 * filter list opens and closes with scale animations anchored at its top-right corner, and several
 * touch points and an EventBus message close it.
 */
package com.obretor.activity.Activity2028Version;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.ChangLianJieEvent;
import com.obretor.bean.bean2025Version.AllTestShaiXuanTagBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.TestMajorFragment;
import com.obretor.fragment.TestRecordFragment;
import com.obretor.interfaceCallBack.DongHuaCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AllTestActivity extends BaseMoodActivity {
    @BindView(R.id.iv_img_head_left)
    ImageView mIvImgHeadLeft;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rl_layout_all_test)
    RelativeLayout mRlLayoutAllTest;
    @BindView(R.id.recycler_view_head)
    RecyclerView mRecyclerViewHead;
    @BindView(R.id.iv_img_shai_xuan)
    ImageView mIvImgShaiXuan;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rl_layout_shai_xuan)
    RelativeLayout mRlLayoutShaiXuan;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    private Context mContext;
    /**
     * The value is 0, 1 or 2. It must match the order of the titles in strings, the fragments in
     * mFragmentList and the cases in setIndex. It also drives the filter type in initData and the
     * highlight in the tab strip.
     */
    private int index = 0;//栏目的标识
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Holds the analytics page name that is currently started. Each Utils.onPageEnd call passes
     * this value, so it must always name the page last passed to onPageStart.
     */
    private String recordName = "TestMajorFragment+major";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_test;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so events stop reaching this instance once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Closes the filter list when any MainActivityEvent with this exact msg string arrives. The
     * handler runs on the main thread, which the view animation requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEevent(MainActivityEvent messageEvent) {
        if ("关闭测评筛选tag".equals(messageEvent.msg)) {
            // Only a visible list is animated. Shrinking a list that is already INVISIBLE would do
            // nothing useful.
            if (mRecyclerView.getVisibility() == View.VISIBLE) {
                viewScaleSmallAnimation(mRecyclerView, new DongHuaCallBack() {
                    @Override
                    public void animationEnd() {
                        mRecyclerView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mContext = this;
        mIvImgHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The search bar first closes an open filter list and then opens the search screen. The
        // close animation keeps running behind the new activity.
        mRlLayoutAllTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    viewScaleSmallAnimation(mRecyclerView, new DongHuaCallBack() {
                        @Override
                        public void animationEnd() {
                            mRecyclerView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                startActivity(new Intent(mContext, SearchAllTestActivity.class));
            }
        });
        // Closes the filter list when a press starts anywhere on this layout. The handler returns
        // false, so the touch is not consumed and child views still receive it.
        mRlLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mRecyclerView.getVisibility() == View.VISIBLE) {
                        viewScaleSmallAnimation(mRecyclerView, new DongHuaCallBack() {
                            @Override
                            public void animationEnd() {
                                mRecyclerView.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
                return false;
            }
        });
        // Toggles the filter list. An INVISIBLE list grows to VISIBLE and any other state shrinks
        // to INVISIBLE. Visibility changes only in the animation-end callback.
        mRlLayoutShaiXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (View.INVISIBLE == mRecyclerView.getVisibility()) {
                    viewScaleBigAnimation(mRecyclerView, new DongHuaCallBack() {
                        @Override
                        public void animationEnd() {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    viewScaleSmallAnimation(mRecyclerView, new DongHuaCallBack() {
                        @Override
                        public void animationEnd() {
                            mRecyclerView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        });

        mRecyclerViewHead.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewHead.setAdapter(messageHeadAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // The tab titles are in index order, 0 to 2, and must line up with the fragments added
        // below.
        strings = new ArrayList<>();
        strings.add("专业");
        strings.add("趣味");
        strings.add("记录");
        messageHeadAdapter.setNewData(strings);

        // The first two pages are the same fragment class with a different type argument, "major"
        // or "interest", which matches the type values set in initData. The third page shows the
        // record list.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(TestMajorFragment.newInstance("major"));
        mFragmentList.add(TestMajorFragment.newInstance("interest"));
        mFragmentList.add(TestRecordFragment.newInstance(""));

        // The cast works because mFragmentList was just reassigned to an ArrayList.
        FragmentVPAdapter mVpAdapter = new FragmentVPAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPager.setAdapter(mVpAdapter);
        mViewPager.setCurrentItem(index);
        // Swiping to a page goes through setIndex like a tab tap. A tab tap calls setCurrentItem,
        // which fires this listener again, so setIndex runs a second time for the new position.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


    }

    /**
     * Switches to tab position. It ends the analytics page in recordName, starts the one for the
     * new tab and stores its name. It then refetches the filter data, moves the pager and redraws
     * the tab strip so the highlight follows index.
     */
    private void setIndex(int position) {
        index = position;
        // Ends the previous page before recordName is overwritten in the switch below. Otherwise
        // its end event would never be sent.
        Utils.onPageEnd(mContext, recordName);
        switch (position) {
            case 0:
                Utils.onPageStart(this, "TestMajorFragment+major");
                recordName = "TestMajorFragment+major";
                break;
            case 1:
                Utils.onPageStart(this, "TestMajorFragment+interest");
                recordName = "TestMajorFragment+interest";
                break;
            case 2:
                Utils.onPageStart(this, "DayMyTestLlistActivity/TestRecordFragment");
                recordName = "DayMyTestLlistActivity/TestRecordFragment";
                break;
        }
        // Runs after index is set, because initData reads index to choose the filter type and the
        // visibility of the filter button.
        initData();
        mViewPager.setCurrentItem(position);
        // A full rebind is needed because both the old and the new tab change style.
        messageHeadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the current tab's page while the activity is in front. It pairs with onPageEnd
        // in onPause.
        Utils.onPageStart(this, recordName);
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.onPageEnd(mContext, recordName);
    }


    private List<String> strings;
    /**
     * Binds the tab strip. Each row compares its adapter position with index to choose the
     * selected style: a visible underline, bold text and sp_20 size. Other tabs get normal weight,
     * sp_14 and no underline.
     */
    private BaseQuickAdapter messageHeadAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_head) {

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            TextView mTvTitle = (TextView) helper.getView(R.id.tv_title);
            TextView mTvMessage = (TextView) helper.getView(R.id.tv_message);
            mTvMessage.setVisibility(View.GONE);
            View mViewLine = helper.getView(R.id.view_line);
            mTvTitle.setText(item);
            TextPaint paint = mTvTitle.getPaint();
            if (index == helper.getAdapterPosition()) {
                mViewLine.setVisibility(View.VISIBLE);
                mTvTitle.setTextColor(getResources().getColor(R.color.all_three));
                paint.setFakeBoldText(true);
                // getDimension returns pixels, but setTextSize takes sp by default, so Utils.px2sp
                // converts the value first.
                mTvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_20)));
            } else {
                paint.setFakeBoldText(false);
                mTvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_14)));
                mTvTitle.setTextColor(getResources().getColor(R.color.all_six));
                mViewLine.setVisibility(View.GONE);
            }
            // The position is read when the tap happens instead of being captured when the row is
            // bound, so it stays correct if rows move.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };


    /**
     * Position of the selected row in the filter list. It is restored per type from preferences in
     * initData and reset to 0 when it falls outside the fetched list.
     */
    private int tagIndex = 0;
    private List<AllTestShaiXuanTagBean> mList;

    /**
     * Binds the filter list as one rounded block. The selected row gets one fill colour and the
     * others another. The first row rounds its top corners by 5dp and the last row its bottom
     * corners. Middle rows are square and keep their divider line; the end rows hide it.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<AllTestShaiXuanTagBean, BaseViewHolder>(R.layout.item_all_test_select) {

        @Override
        protected void convert(final BaseViewHolder helper, final AllTestShaiXuanTagBean item) {
            TextView mTvText = (TextView) helper.getView(R.id.tv_text);
            RelativeLayout mRlLayout = (RelativeLayout) helper.getView(R.id.rl_layout);
            View mViewLine = helper.getView(R.id.view_line);
            // Each bind gets a new drawable, so rows never share background state.
            GradientDrawable shape = new GradientDrawable();
            mViewLine.setVisibility(View.VISIBLE);

            mTvText.setText(item.categoryName);
            if (tagIndex == helper.getAdapterPosition()) {
                if (helper.getAdapterPosition() == 0) {
                    shape.setColor(Utils.getColor("F8CD49"));
                    // GradientDrawable reads the eight radii as x/y pairs for top-left, top-right,
                    // bottom-right and bottom-left. This array rounds only the two top corners. In
                    // a list of one row, position 0 takes this branch, so its bottom stays square.
                    shape.setCornerRadii(new float[]{Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5),
                            Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5),
                            0, 0, 0, 0});
                    mRlLayout.setBackground(shape);
                    mTvText.setTextColor(getResources().getColor(R.color.all_three));
                    mViewLine.setVisibility(View.GONE);
                } else if (helper.getAdapterPosition() == mList.size() - 1) {
                    shape.setColor(Utils.getColor("F8CD49"));
                    shape.setCornerRadii(new float[]{0, 0,
                            0, 0,
                            Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5),
                            Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5),
                    });
                    mRlLayout.setBackground(shape);
                    mViewLine.setVisibility(View.GONE);
                    mTvText.setTextColor(getResources().getColor(R.color.all_three));
                } else {
                    shape.setColor(Utils.getColor("F8CD49"));
                    shape.setCornerRadii(new float[]{0, 0,
                            0, 0,
                            0, 0,
                            0, 0});
                    mRlLayout.setBackground(shape);
                    mTvText.setTextColor(getResources().getColor(R.color.all_three));
                }
            } else {
                if (helper.getAdapterPosition() == 0) {
                    shape.setColor(Utils.getColor("FFFFFF"));
                    shape.setCornerRadii(new float[]{Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5),
                            Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5),
                            0, 0, 0, 0});
                    mRlLayout.setBackground(shape);
                    mTvText.setTextColor(getResources().getColor(R.color.all_six));
                    mViewLine.setVisibility(View.GONE);
                } else if (helper.getAdapterPosition() == mList.size() - 1) {
                    shape.setColor(Utils.getColor("FFFFFF"));
                    shape.setCornerRadii(new float[]{0, 0,
                            0, 0,
                            Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5),
                            Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5),
                    });
                    mRlLayout.setBackground(shape);
                    mTvText.setTextColor(getResources().getColor(R.color.all_six));
                    mViewLine.setVisibility(View.GONE);
                } else {
                    shape.setColor(Utils.getColor("FFFFFF"));
                    shape.setCornerRadii(new float[]{0, 0,
                            0, 0,
                            0, 0,
                            0, 0});
                    mRlLayout.setBackground(shape);
                    mTvText.setTextColor(getResources().getColor(R.color.all_six));
                }
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order matters. The new position is saved and highlighted first, then the
                    // category id is posted together with the current type, and last the list
                    // closes.
                    setTagIndex(helper.getAdapterPosition());
                    EventBus.getDefault().post(new ChangLianJieEvent(type, item.id));
                    if (mRecyclerView.getVisibility() == View.VISIBLE) {
                        viewScaleSmallAnimation(mRecyclerView, new DongHuaCallBack() {
                            @Override
                            public void animationEnd() {
                                mRecyclerView.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            });
        }
    };

    /**
     * Saves the position under the current type, so "major" and "interest" each keep their own
     * selection across visits.
     */
    private void setTagIndex(int position) {
        tagIndex = position;
        setTestTagIndex(type, position);
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    /**
     * 筛选
     */
    private String type = "major";

    /**
     * Stores the value in the "USER_DATE" preference file under key, where key is the type.
     */
    private void setTestTagIndex(String key, int index) {
        MyTools.putSharePre(mContext, "USER_DATE", key, index);
    }

    private int getTestTagIndex(String key) {
        return MyTools.getSharePreInt(mContext, "USER_DATE", key);
    }

    /**
     * Tabs 0 and 1 set type and show the filter button. Tab 2 hides the button and the list, and
     * leaves type unchanged, so the fetch below uses the last type that was set. The saved
     * tagIndex is read before the request, so the clamp in success can correct it.
     */
    @Override
    protected void initData() {
        if (index == 0) {
            type = "major";
            mRlLayoutShaiXuan.setVisibility(View.VISIBLE);
        } else if (1 == index) {
            type = "interest";
            mRlLayoutShaiXuan.setVisibility(View.VISIBLE);
        } else {
            mRlLayoutShaiXuan.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }

        tagIndex = getTestTagIndex(type);

        Model2025Version.getInstance().selectSclCategoryList(mContext, type, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // The filter button is enabled only when Utils.dataNotIsNullAndEmpty accepts the
                // response. Otherwise it, or the error callback, disables the button so a tap
                // cannot open an empty list.
                if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                    mRlLayoutShaiXuan.setEnabled(true);
                    mList = new ArrayList<>();
                    mList = GsonUtils.getListFromJSON(AllTestShaiXuanTagBean.class, jsonObject.getJSONArray("data").toString());
                    // Clamps a stale saved position. For example, a saved 4 with 3 fetched
                    // categories becomes 0, since 4 > 3 - 1.
                    if (tagIndex > mList.size() - 1) {
                        tagIndex = 0;
                    }
                    mBaseQuickAdapter.setNewData(mList);
                    // Waits for the next layout pass, so that getMeasuredWidth returns the list's
                    // real width after the new data is bound.
                    mRecyclerView.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // The listener removes itself first, so it runs once per fetch
                                    // and does not reposition the list on every frame.
                                    mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
                                    // Places the list so its right edge meets the filter icon's
                                    // left x and its top matches the icon's y, using entries [0]
                                    // and [1] of the icon's location. For example, an icon at
                                    // x=900 with a list 300 wide gives a left margin of 600.
                                    params.setMargins(YeWuBaseUtil.getInstance().getViewLocation(mContext, mIvImgShaiXuan)[0] - mRecyclerView.getMeasuredWidth(), YeWuBaseUtil.getInstance().getViewLocation(mContext, mIvImgShaiXuan)[1], 0, 0);
                                    mRecyclerView.setLayoutParams(params);
                                    return true;
                                }
                            });

                } else {
                    mRlLayoutShaiXuan.setEnabled(false);
                }
            }

            @Override
            public void error(String code, String msg) {
                mRlLayoutShaiXuan.setEnabled(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the inflated layout. The listeners and adapters in
        // initView use these fields.
        ButterKnife.bind(this);
    }

    /**
     * Serves the prebuilt fragments in list order, so page position equals tab index.
     */
    private class FragmentVPAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        FragmentVPAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called, so pages are rebuilt instead of reused.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 缩小到右上角动画
     */
    private void viewScaleSmallAnimation(final View view, final DongHuaCallBack dongHuaCallBack) {
        view.clearAnimation();
        // Scales both axes from 1 to 0 around a pivot at the view's own right edge (x 1.0) and top
        // (y 0). The list therefore shrinks into its top-right corner over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 0, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setDuration(300);//设置动画持续时间
        //动画的重复次数
        scaleAnimation.setRepeatCount(0);
        //设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        scaleAnimation.setFillAfter(true);
        view.setAnimation(scaleAnimation);
        // The listener is attached after start(), which still works because start() only marks the
        // animation to begin on the next drawn frame.
        scaleAnimation.start();
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            // Clearing the animation drops the held end frame before the callback sets the final
            // visibility, so the view's look comes from its visibility alone.
            public void onAnimationEnd(Animation arg0) {
                view.clearAnimation();
                dongHuaCallBack.animationEnd();
            }
        });
    }

    /**
     * 从右上角到左下角动画
     */
    private void viewScaleBigAnimation(final View view, final DongHuaCallBack dongHuaCallBack) {
        view.clearAnimation();
        // The reverse of the shrink: scales from 0 to 1 around the same top-right pivot, so the
        // list grows out of the corner under the filter icon.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setDuration(300);//设置动画持续时间
        //动画的重复次数
        scaleAnimation.setRepeatCount(0);
        //设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        scaleAnimation.setFillAfter(true);
        view.setAnimation(scaleAnimation);
        scaleAnimation.start();
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                // The callback then sets VISIBLE, so the list stays shown once the held end frame
                // is cleared.
                view.clearAnimation();
                dongHuaCallBack.animationEnd();
            }
        });
    }
}

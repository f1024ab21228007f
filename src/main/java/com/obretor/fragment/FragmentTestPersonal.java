/*
 * Shows a paged list of tests from the "interest" channel, parsed from JSON by hand and rendered
 * through MentalTestListAdapter. initView attaches the adapter, a scroll listener that triggers
 * load-more, the refresh listener and the sort header, then requests page 1.
 * getMysteriousCircleList serves both paths: when isRefresh is true it replaces the list or shows
 * the no-data view, and when it is false it appends through mAdapter.loadMore. pageNo and
 * newAndHot are shared by all callers, and onDestroyView cancels this fragment's tagged requests
 * before unbinding the views.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.adapter.MentalTestListAdapter;
import com.obretor.bean.XinliTestListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTestPersonal extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rl_no_test_data)
    RelativeLayout mRlNoTestData;
    @BindView(R.id.ll_layout_new_and_hot)
    LinearLayout ll_layout_new_and_hot;
    @BindView(R.id.iv_img_jian_tou)
    ImageView iv_img_jian_tou;
    @BindView(R.id.tv_new_and_hot)
    TextView tv_new_and_hot;


    /**
     * Page last requested. The scroll listener raises it, a failed later page steps it back, and a
     * refresh or the opening of the sort popup resets it to 1.
     */
    private int pageNo = 1;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can clear the bound fields.
     */
    Unbinder unbinder;
    private MentalTestListAdapter mAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 1、填充布局
        View view = inflater.inflate(R.layout.activity_test_persional, null);
        // 2、绑定初始化
        unbinder = ButterKnife.bind(this, view);
        // mContext is set before initView, and setPopupWindow uses it when the sort header is
        // tapped.
        mContext = getActivity();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // The adapter starts with an empty list and is filled by refresh or loadMore from the
        // request callback.
        mAdapter = new MentalTestListAdapter(getActivity(), new ArrayList<XinliTestListBean>(), true, mRcMentalTest);
        mRcMentalTest.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRcMentalTest.setLayoutManager(mLayoutManager);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);

        mMentalTestSwipeRefresh.setOnRefreshListener(this);

        // OnRecyclerScrollListener calls loadMore back. pageNo advances on each call, but a
        // request goes out only while mAdapter.isLoadFinish() is false.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getMysteriousCircleList(pageNo + "", false);
                }
            }
        });

        ll_layout_new_and_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPopupWindow(view);
                iv_img_jian_tou.setImageResource(R.mipmap.icon_jian_tou_top);

            }
        });

        // First load: page 1 as a refresh with newAndHot empty, so the list starts in newest
        // order.
        getMysteriousCircleList(pageNo + "", true);
    }

    private void setPopupWindow(View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_test_new_and_hot, null);

        LinearLayout ll_layout_new = (LinearLayout) contentView.findViewById(R.id.ll_layout_new);
        LinearLayout ll_layout_hot = (LinearLayout) contentView.findViewById(R.id.ll_layout_hot);

        final ImageView iv_img_new = (ImageView) contentView.findViewById(R.id.iv_img_new);
        final ImageView iv_img_hot = (ImageView) contentView.findViewById(R.id.iv_img_hot);

        // The tick comes from the stored key "new_and_hot", which is separate from the major
        // list's key, so each list keeps its own choice; only "hot" ticks hottest.
        if ("hot".equals(MyTools.getSharePreStr(mContext, "USER_DATE", "new_and_hot"))) {
            iv_img_hot.setVisibility(View.VISIBLE);
            iv_img_new.setVisibility(View.GONE);
        } else {
            iv_img_hot.setVisibility(View.GONE);
            iv_img_new.setVisibility(View.VISIBLE);
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - mPopupWindow.getWidth(), location[1] + view.getHeight());
        //销毁弹出框
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                iv_img_jian_tou.setImageResource(R.mipmap.icon_jian_tou_bottom);
            }
        });
        // pageNo is reset as soon as the popup opens, before any row is picked.
        pageNo = 1;
        ll_layout_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newAndHot is set before onRefresh so the reload already uses the newest order;
                // the preference and the label are updated after the request is sent.
                newAndHot = "";
                iv_img_hot.setVisibility(View.GONE);
                iv_img_new.setVisibility(View.VISIBLE);
                onRefresh();
                mPopupWindow.dismiss();
                MyTools.putSharePre(mContext, "USER_DATE", "new_and_hot", "");
                tv_new_and_hot.setText("最新");
            }
        });
        ll_layout_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "tests" is sent as odBy for hottest, and "hot" is stored so that the next popup
                // ticks this row.
                newAndHot = "tests";
                iv_img_hot.setVisibility(View.VISIBLE);
                iv_img_new.setVisibility(View.GONE);
                onRefresh();
                mPopupWindow.dismiss();
                MyTools.putSharePre(mContext, "USER_DATE", "new_and_hot", "hot");
                tv_new_and_hot.setText("最热");
            }
        });
    }

    /**
     * Sets the host window's alpha to bgAlpha; mContext must be an Activity for the cast to
     * succeed.
     */
    public void beijing(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * odBy value for requests: empty for newest and "tests" for hottest.
     */
    private String newAndHot = "";

    //获取测试列表
    private void getMysteriousCircleList(String pageNoText, final boolean isRefresh) {
        // Sends the page number as text and no pageSize parameter. isRefresh decides whether the
        // result replaces or extends the list and whether a failure steps pageNo back.
        OkGo.<String>post(AllUrl.GET_XINLI_TEST_LIST)
                .tag(this)
                .params("channelType", "interest")
                .params("odBy", newAndHot)
                .params("pageNo", pageNoText)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A body counts as success only when its code field parses to 2000; for
                        // any other code, the message field is shown in a toast.
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    //成功获取数据
                                    List<XinliTestListBean> xinliTestListBeen = JsonUtils.getListFromJSON(XinliTestListBean.class, jsonObject.getJSONArray("data").toString());
                                    // On a refresh, a non-empty page shows the list and replaces
                                    // its contents, and an empty page hides the swipe layout and
                                    // shows mRlNoTestData instead. On load-more, the items are
                                    // passed to mAdapter.loadMore even when the array is empty.
                                    if (isRefresh) {
                                        if (xinliTestListBeen.size() != 0) {
                                            mMentalTestSwipeRefresh.setVisibility(View.VISIBLE);
                                            mRlNoTestData.setVisibility(View.GONE);
                                            //执行刷新
                                            mMentalTestSwipeRefresh.setRefreshing(false);
                                            mAdapter.refresh(xinliTestListBeen);
                                        } else {
                                            //没有测试数据
                                            mMentalTestSwipeRefresh.setVisibility(View.GONE);
                                            mRlNoTestData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mAdapter.loadMore(xinliTestListBeen);
                                    }
                                } else {
                                    //error
                                    mMentalTestSwipeRefresh.setRefreshing(false);
                                    // Only a failed later page steps pageNo back. For example, if
                                    // page 3 fails, pageNo returns to 2 and the next scroll asks
                                    // for 3 again; a failed refresh keeps pageNo at 1.
                                    if (!isRefresh) {
                                        pageNo--;
                                    }
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged, and the list, pageNo and the
                                // spinner stay as they were.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On network failure the spinner is stopped and a failed later page's
                        // number is stepped back; the list contents stay unchanged.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            pageNo--;
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests tagged with this fragment are cancelled before unbind nulls the bound fields.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Pulling down restarts at page 1 with the current sort and replaces the list.
        pageNo = 1;
        getMysteriousCircleList(pageNo + "", true);
    }
}

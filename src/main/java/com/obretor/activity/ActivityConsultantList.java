/*
 * Shows a paged list of consultants loaded from the server, reloaded by pull-to-refresh and
 * extended when the list is scrolled. onCreate calls onRefresh directly, so page 1 is requested as
 * soon as the screen opens. Both onRefresh and the scroll listener go through getConsultantList,
 * which either replaces or appends the adapter data. The pageNo field is shared state: load-more
 * advances it before requesting, and the callbacks step it back when that page fails. Tapping a
 * row opens ActivityConsultantDetails with that consultant's id.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.ActivityConsultantDetails;
import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.bean.MainConsultantBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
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

public class ActivityConsultantList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    private RcyCommonAdapter<MainConsultantBean> mAdapter;
    /**
     * Number of the last page requested; every refresh sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * Read from preferences in initView; the list request does not send it.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mental_test);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        onRefresh();
    }

    private void initView() {
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        mHeaderCenter.setText("咨询专家");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        //线性布局LayoutManager
        mLayoutManager = new LinearLayoutManager(this);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        //自定义声明的一个适配器
        mAdapter = getAdapter();
        mRcMentalTest.setAdapter(mAdapter);
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // pageNo moves forward before the finish check, so with pages 1 and 2 shown a
                // scroll requests page 3. When isLoadFinish is true no request is made, and pageNo
                // stays advanced until the next refresh resets it.
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getConsultantList("" + pageNo, false);
                }
            }
        });
    }

    /**
     * The pageNo parameter is the page number as text. It shadows the field, which is why the
     * callbacks write ActivityConsultantList.this.pageNo. fxfUndercarriage is always sent as 0.
     */
    private void getConsultantList(String pageNo, final boolean isRefresh) {
        OkGo.<String>post(AllUrl.COUNSELOR_LIST)
                .tag(this)
                .params("fxfUndercarriage", 0)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // On code 2000 the dataList array inside data becomes beans. A
                                // refresh stops the spinner and replaces the rows, while a
                                // load-more appends them.
                                if (Integer.parseInt(code) == 2000) {
                                    dataJson = dataJson.getJSONObject("data");
                                    List<MainConsultantBean> consultants = JsonUtils.getListFromJSON(MainConsultantBean.class, dataJson.getJSONArray("dataList").toString());
                                    if (isRefresh) {
                                        mMentalTestSwipeRefresh.setRefreshing(false);
                                        mAdapter.refresh(consultants);
                                    } else {
                                        mAdapter.loadMore(consultants);
                                    }

                                } else {
                                    // A failed load-more undoes its increment so the next scroll
                                    // asks for the same page again; for example 3 falls back to 2,
                                    // and the next scroll requests 3. A failed refresh leaves
                                    // pageNo at 1.
                                    if (!isRefresh) {
                                        ActivityConsultantList.this.pageNo--;
                                    }
                                    mMentalTestSwipeRefresh.setRefreshing(false);
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // On this path the spinner state and pageNo are left as they were.
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mMentalTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            ActivityConsultantList.this.pageNo--;
                        }
                    }
                });
    }

    private RcyCommonAdapter<MainConsultantBean> getAdapter() {
        // Starts with an empty list; rows appear only after refresh or loadMore supplies data.
        return new RcyCommonAdapter<MainConsultantBean>(mContext, new ArrayList(), true, mRcMentalTest) {

            @Override
            public void convert(RcyViewHolder holder, final MainConsultantBean mBean) {

                LinearLayout ll_consultant_layout = (LinearLayout) holder.getView(R.id.ll_consultant_layout);
                // Alpha 127 out of 255 draws the row background at about half opacity.
                ll_consultant_layout.getBackground().setAlpha(127);
                ImageView iv_consultant_img = (ImageView) holder.getView(R.id.iv_consultant_img);
                TextView tv_consultant_address = (TextView) holder.getView(R.id.tv_consultant_address);
                TextView tv_consultant_zixun = (TextView) holder.getView(R.id.tv_consultant_zixun);
                TextView tv_consultant_fans = (TextView) holder.getView(R.id.tv_consultant_fans);
                TextView tv_consultant_good = (TextView) holder.getView(R.id.tv_consultant_good);
                TextView tv_consultant_name = (TextView) holder.getView(R.id.tv_consultant_name);
                TextView tv_consultant_dengji = (TextView) holder.getView(R.id.tv_consultant_dengji);
                TextView tv_consultant_title = (TextView) holder.getView(R.id.tv_consultant_title);

                TextView tv_consultant_skilname = (TextView) holder.getView(R.id.tv_consultant_skilname);
                tv_consultant_name.setText(mBean.getName());//昵称
                tv_consultant_dengji.setText(mBean.getJobName());//等级
                tv_consultant_address.setText(mBean.getCityName());
                tv_consultant_zixun.setText(mBean.getConsultCount() + "人咨询");
                tv_consultant_fans.setText(mBean.getFansCount() + "问答");
                tv_consultant_good.setText(mBean.getFansCount() + "粉丝");
                tv_consultant_title.setText(mBean.getSendWord());

                // Glide shows the default image while the URL loads, and again if loading fails.
                Glide.with(mContext).load(mBean.getLiveUrl())
                        .placeholder(R.mipmap.icon_defult_img_chang)
                        .error(R.mipmap.icon_defult_img_chang)
                        .into(iv_consultant_img);
                // The skill name is wrapped in parentheses, so a skill X displays as (X).
                tv_consultant_skilname.setText("(" + mBean.getSkillName() + ")");
            }

            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_consultant_list;
            }

            @Override
            public void onItemClickListener(int position) {
                // mDatas is the adapter's current list, so position indexes the row as it was last
                // refreshed or appended.
                Intent intent = new Intent();
                // Passes the consultant's id to the details screen under the key counselorId.
                intent.putExtra("counselorId", mDatas.get(position).getId());
                intent.setClass(mContext, ActivityConsultantDetails.class);
                mContext.startActivity(intent);
            }
        };
    }

    @OnClick(R.id.header_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getConsultantList("" + pageNo, true);
    }
}

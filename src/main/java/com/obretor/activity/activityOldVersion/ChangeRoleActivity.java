/*
 * Lists the accounts the current user can switch to and makes a tapped account the active user.
 * onCreate binds views and calls initView, which wires pull-to-refresh, load-more and the item
 * tap, then loads page 1 through getData. A refresh resets pageNo and calls getData, which
 * replaces the list. Load-more increments pageNo and calls getMoreData, which appends rows and
 * rolls pageNo back when a page fails. mList holds the rows of the last full load and is what the
 * tap handler reads by position.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obretor.R;
import com.obretor.bean.ChangeRoleBean;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/*
 * 切换角色界面
 */
public class ChangeRoleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Set to the activity in onCreate; the adapter's convert uses it for image loading, which only
     * happens after rows are added.
     */
    private Context mContext;
    /**
     * Rows from the latest successful page-1 load; a new list replaces it on each one, and it
     * stays null until the first.
     */
    private List<ChangeRoleBean.DataEntity.DataListEntity> mList;
    /**
     * 1-based page sent to the server; refresh resets it to 1, load-more raises it before asking,
     * and a failure lowers it again, e.g. a failed page 3 leaves it at 2.
     */
    private int pageNo = 1;
    /**
     * Built once in initView and reused as the adapter's empty view whenever a load returns
     * nothing or fails.
     */
    private View noDataView;
    /**
     * Created as a field initializer, so it already exists when initView attaches the load-more
     * listener and sets it on the RecyclerView.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<ChangeRoleBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_change_role) {
        @Override
        protected void convert(BaseViewHolder helper, ChangeRoleBean.DataEntity.DataListEntity item) {
            ImageView clvImg = helper.getView(R.id.clv_img);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvPhone = helper.getView(R.id.tv_phone);
            TextView tvRole = helper.getView(R.id.tv_role);
            Glide.with(mContext).load(item.getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(clvImg);
            tvName.setText(item.getNickName());
            tvPhone.setText(item.getMobile());
            // Comparing with the literal first keeps a null role from throwing. A role other than
            // these four leaves tvRole untouched, so a recycled row keeps whatever label it showed
            // before.
            if ("student".equals(item.getRole())) {
                tvRole.setText("学生");
            } else if ("parent".equals(item.getRole())) {
                tvRole.setText("大人");
            } else if ("counselor".equals(item.getRole())) {
                tvRole.setText("咨询师");
            } else if ("teacher".equals(item.getRole())) {
                tvRole.setText("老师");
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_role);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        mHeaderCenter.setText("切换角色");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end;
        // disableLoadMoreIfNotFullPage keeps that from firing when the rows do not fill the
        // screen.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The stored user data is deleted and the old session logged out before the tapped
                // row is stored as the current user; then the login, the avatar and nickname event
                // and changeAcountUpdateData run, and the screen closes.
                MyTools.deleteField(mContext, "USER_DATE");
                YeWuBaseUtil.getInstance().rongYunLoginOut();
                // position indexes mList, the rows of the last getData response.
                ChangeRoleBean.DataEntity.DataListEntity data = mList.get(position);
                // A fresh UserInfoBean receives every field of the row that the app keeps for the
                // active user; sendContent is read directly, the others through getters.
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.id = data.getId();
                userInfoBean.role = data.getRole();
                userInfoBean.mobile = data.getMobile();
                userInfoBean.nickName = data.getNickName();
                userInfoBean.sex = data.getSex();
                userInfoBean.sendContent = data.sendContent;
                userInfoBean.forAdmin = data.getForAdmin();
                userInfoBean.rongToken = data.getRongToken();
                userInfoBean.parentId = data.getParentId();
                userInfoBean.teamId = data.getTeamId();
                userInfoBean.headImg = data.getHeadImg();
                YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                //重新登录融云
                getRongToken();
                EventBus.getDefault().post(new MainActivityEvent("更新头像和昵称"));
                YeWuBaseUtil.getInstance().changeAcountUpdateData(mContext);
                finish();
            }
        });
        //返回
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getData();
    }

    /**
     * 获取融云token
     */
    private void getRongToken() {
        YeWuBaseUtil.getInstance().rongYunLogin();
    }

    /**
     * 获取数据
     */
    private void getData() {
        //刷新控件，是否还在刷新
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        // The swipe control stays disabled until a response arrives, so a second pull cannot start
        // another load meanwhile.
        mSwipeRefreshLayout.setEnabled(false);

        // The request is tagged with this activity and posts the current user's id and pageNo;
        // getUserInfo() must return a non-null user here.
        OkGo.<String>post(AllUrl.CHANGE_ROLE_URL)
                .tag(this)
                .params("id", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //请求成功
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        mSwipeRefreshLayout.setEnabled(true);
                        // The response body is parsed into ChangeRoleBean; isSuccess decides
                        // between showing rows and showing the empty view.
                        ChangeRoleBean changeRoleBean = new Gson().fromJson(s, ChangeRoleBean.class);
                        if (changeRoleBean.isSuccess()) {
                            // A success with a null or empty dataList is handled like a failed
                            // flag: the adapter gets an empty list and shows noDataView.
                            if (changeRoleBean.getData().getDataList() != null && changeRoleBean.getData().getDataList().size() > 0) {
                                //有数据
                                mList = new ArrayList<>();
                                mList.addAll(changeRoleBean.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                                mRecyclerView.setAdapter(mBaseQuickAdapter);
                            } else {
                                //没数据
                                mBaseQuickAdapter.setNewData(new ArrayList<ChangeRoleBean.DataEntity.DataListEntity>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            //没数据
                            mBaseQuickAdapter.setNewData(new ArrayList<ChangeRoleBean.DataEntity.DataListEntity>());
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }

                    // On a network or HTTP error the swipe control is re-enabled and noDataView
                    // set as the empty view; rows already shown are not cleared.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        //请求失败
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setEnabled(true);
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        getMoreData();
    }

    /**
     * 获取更多数据
     */
    private void getMoreData() {
        //刷新控件，是否还在刷新
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        mSwipeRefreshLayout.setEnabled(false);

        OkGo.<String>post(AllUrl.CHANGE_ROLE_URL)
                .tag(this)
                .params("id", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //请求成功
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        mSwipeRefreshLayout.setEnabled(true);

                        ChangeRoleBean changeRoleBean = new Gson().fromJson(s, ChangeRoleBean.class);
                        if (changeRoleBean.isSuccess()) {
                            if (changeRoleBean.getData().getDataList() != null && changeRoleBean.getData().getDataList().size() > 0) {
                                mBaseQuickAdapter.addData(changeRoleBean.getData().getDataList());
                                //请求成功
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                //没数据
                                if (mBaseQuickAdapter != null) {
                                    // loadMoreEnd leaves pageNo at the empty page's number; only a
                                    // refresh resets it.
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // Undoes the increment from onLoadMoreRequested so a retry asks for
                            // the same page again, e.g. a failed page 3 goes back to 2 and the
                            // retry sends 3.
                            pageNo--;
                            if (mBaseQuickAdapter != null) {
                                //请求失败
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        //请求失败
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setEnabled(true);
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        // Same rollback as for a failed flag, so the next load-more asks for the
                        // page that just failed.
                        pageNo--;
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
    }
}

/*
 * Shows a paged list of the current user's fans, where each row can follow or unfollow that fan.
 * initData loads page 1 and stores the user id. onLoadMoreRequested reuses that id to append later
 * pages, and pageNo tracks the last page asked for. The adapter binds each fan's avatar, nickname
 * and follow button from the item's attens value. A tap on the button flips the row at once and
 * calls attentionUser, whose reply either toggles the stored attens or rebinds the rows.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.adapter.FansAdapter;
import com.obretor.bean.FansBeans;
import com.obretor.bean.FansBeansEntity;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
/**
 * ButterKnife.bind in onCreate fills this from R.id.recycler_view; it is null before that and
 * again after unbind.
 */
RecyclerView mRecyclerView;


  /**
   * Bound by ButterKnife from R.id.swipe_refresh_layout; initView makes this activity its refresh
   * listener.
   */
  SwipeRefreshLayout mSwipeRefreshLayout;

    FansAdapter fadapter;

    ArrayList<FansBeans> fList=new ArrayList<>();
/**
 * header_center and header_left are looked up by hand in initView rather than by ButterKnife, so
 * setToolbar and setListener must run after initView.
 */
TextView header_center;
    ImageView header_left;

    /**
     * Set in initView before the adapter is attached. Row binding, avatar taps and the toasts in
     * attentionUser read it.
     */
    private Context mContext;
    /**
     * 页数
     */
    private int pageNo=1;
    /**
     * 无数据布局
     */
    private View noDataView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        // bind must come before initView, which dereferences the two bound views.
        ButterKnife.bind(this);
        // initData only starts an asynchronous request. OkGo delivers its callback on the main
        // thread, so the callback cannot run before onCreate returns, and by then initView has set
        // noDataView.
        initData();
        initView();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center= (TextView) findViewById(R.id.header_center);
        header_left= (ImageView) findViewById(R.id.header_left);
        mContext=this;
        // The same empty-state view is set here and again when the first page comes back empty.
        noDataView= YeWuBaseUtil.getInstance().noDataView(mContext);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setEmptyView(noDataView);
    }

    public void  initAdapter(){
    }
    public void initData() {
        // Kept in a field because onLoadMoreRequested must send the same user id for every later
        // page.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest getUserFans = OkGo.post(AllUrl.getUserFans).tag(this)
                .params("userId", userBaseId)
                .params("pageNo", pageNo);
        getUserFans.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                FansBeansEntity fansBeansEntity = GsonUtils.fromJson(s,FansBeansEntity.class);
                // A null or empty data list clears the rows and shows noDataView instead of
                // keeping stale fans.
                if (fansBeansEntity.getData()!=null&&fansBeansEntity.getData().size()>0){
                    // A new list is given to the adapter each time, so a reload replaces the rows
                    // rather than adding to them.
                    mList = new ArrayList<>();
                    mList.addAll(fansBeansEntity.getData());
                    mBaseQuickAdapter.setNewData(mList);
                }else {
                    mBaseQuickAdapter.setNewData(new ArrayList<FansBeansEntity.DataEntity>());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    public void setToolbar() {
        header_center.setText("粉丝");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }
    public void setListener() {
        header_left.setOnClickListener(mOnClickListener);
    }
    public void getFansList() {
    }
/**
 * Only the back arrow is handled; a click on it closes the activity.
 */
View.OnClickListener mOnClickListener=new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_left:
                finish();
                break;
        }
    }
};
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next load-more ask for page 2 again.
        pageNo=1;
        getFansList();
    }
    private List<FansBeansEntity.DataEntity> mList;
    String userBaseId;
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<FansBeansEntity.DataEntity, BaseViewHolder>(R.layout.item_fans) {
        // Rows are recycled, so every branch sets the label, colour, background and avatar state
        // again instead of relying on the previous binding.
        @Override
        protected void convert(BaseViewHolder holder, final FansBeansEntity.DataEntity item) {
            final LinearLayout ll_watch = holder.getView(R.id.ll_watch);
            final TextView tv_watch = holder.getView(R.id.tv_watch);
            TextView tv_nickname= holder.getView(R.id.tv_nickname);
            CircleImageView sdv_txlian = holder.getView(R.id.sdv_txlian);
            // The app logo stands in for the avatar when there is no head image or the fan has the
            // anonymous nickname.
            if(item.getHeadImg() != null && !item.getNickname().equals("匿名用户")) {//头像
                YeWuBaseUtil.getInstance().loadPic(item.getHeadImg(), sdv_txlian);
            }else{
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo,sdv_txlian);
            }
            // Only attens "1" shows the followed style. Any other value, such as "0", shows the
            // follow button.
            if(item.getAttens().equals("1")){
                tv_watch.setText("已关注");
                tv_watch.setTextColor(Color.parseColor("#DDDDDD"));
                ll_watch.setBackgroundResource(R.drawable.bg_item__watch);
            }else{
                tv_watch.setText("+ 关注");
                tv_watch.setTextColor(Color.parseColor("#FFFFFF"));
                ll_watch.setBackgroundResource(R.drawable.bg_shape);
            }
            tv_nickname.setText(item.getNickname());//昵称

            // The row flips its label and colours at once, without waiting for the server. Both
            // branches send the same request, so the endpoint itself decides between follow and
            // unfollow; attentionUser then updates the item or binds the rows again from it.
            ll_watch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's current label decides the flip, because the item's attens changes
                    // only after the server confirms.
                    if(tv_watch.getText().equals("已关注")) {
                        attentionUser(item.getUserId());
                        tv_watch.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_watch.setText("+ 关注");
                        ll_watch.setBackgroundResource(R.drawable.bg_shape);
                    }else{
                        attentionUser(item.getUserId());
                        tv_watch.setTextColor(Color.parseColor("#DDDDDD"));
                        tv_watch.setText("已关注");
                        ll_watch.setBackgroundResource(R.drawable.bg_item__watch);
                    }
                }
            });
            // A recycled row may still carry the avatar listener of an earlier fan. Disabling the
            // avatar keeps that listener from firing for an anonymous row.
            if (!item.getNickname().equals("匿名用户")) {//用户头像
                sdv_txlian.setEnabled(true);
                sdv_txlian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YeWuBaseUtil.getInstance().isHelper(mContext,item.getUserId());//跳转用户页面
                    }
                });
            } else {
                sdv_txlian.setEnabled(false);
            }
        }
    };
    /**
     * 关注取消关注
     */
    public void attentionUser(String userAttentionId) {
        // Both ids are sent with no action flag, so the server alone decides whether this request
        // follows or unfollows.
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest attentionUserOrNo = OkGo.post(AllUrl.attentionUserOrNo).tag(this)
                .params("userId", userId)
                .params("userAttentionId", userAttentionId);
        attentionUserOrNo.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The server sends "code" as a string, so it is parsed into an int. A
                        // value of 2000 marks success. The server toggles the follow, so on 2000
                        // the fan's attens is toggled too; otherwise the rows are bound again from
                        // the unchanged items.
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        //关注或取消关注成功
                        if(code==2000){
                            // Every item with the tapped user id is toggled, which keeps the data
                            // in line with the label that was already flipped.
                            for (FansBeansEntity.DataEntity fans : (List<FansBeansEntity.DataEntity>) mBaseQuickAdapter.getData()) {
                                if (userAttentionId.equals(fans.getUserId())) {
                                    // Example: "1" becomes "0", and "0" becomes "1". A null attens
                                    // also becomes "1", because only the literal "1" maps to "0".
                                    fans.setAttens("1".equals(fans.getAttens()) ? "0" : "1");
                                }
                            }
                            Utils.showToast(mContext, jsonObject.getString("message"));
                        }else{
                            mBaseQuickAdapter.notifyDataSetChanged();
                            Utils.showToast(mContext, jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request leaves attens unchanged, so rebinding puts back the label the
                // row had before the tap.
                mBaseQuickAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request, so a load-more after page 1 asks for page
        // 2.
        pageNo++;
        PostRequest getUserFans = OkGo.post(AllUrl.getUserFans).tag(this)
                .params("userId", userBaseId)
                .params("pageNo", pageNo);
        getUserFans.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                FansBeansEntity fansBeansEntity = GsonUtils.fromJson(s,FansBeansEntity.class);
                if (fansBeansEntity.getData()!=null&&fansBeansEntity.getData().size()>0){
                    // New fans are added after the existing rows, and loadMoreComplete lets the
                    // adapter ask for the next page.
                    mBaseQuickAdapter.addData(fansBeansEntity.getData());
                    mBaseQuickAdapter.loadMoreComplete();
                }else {
                    // An empty or missing page is taken as the end of the list, and loadMoreEnd
                    // stops further load-more requests.
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoing the increment means a retry asks for the same page. Example: a failed
                // page 3 sets pageNo back to 2, and the next attempt raises it to 3 again.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}

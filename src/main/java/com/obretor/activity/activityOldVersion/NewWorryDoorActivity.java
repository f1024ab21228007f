/*
 * Shows a two-column grid of questions fetched page by page from the server, topped by a header
 * holding a horizontal strip of tags. onCreate runs initView, which builds the header (starting
 * the tag request), attaches the main adapter with load-more and sends the first page request;
 * setToolbar and setListener then fill the title bar and click handlers. Pull-to-refresh resets
 * pageNo to 1 and reloads through getData, which replaces the adapter's data, while reaching the
 * end raises pageNo and getMoreData appends. Both requests share pageNo, and the swipe layout
 * stays disabled while either request is pending.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obretor.R;
import com.obretor.bean.NewestList;
import com.obretor.bean.XingQiuTagBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.BanYuanJiaoImageView;
import com.obretor.customview.GlideRoundTransform;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**最新心事门 new*/
public class NewWorryDoorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    private RecyclerView mRecyclerView;
    private RecyclerView tagRecycleView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView header_left;
    private TextView header_center;
    /**
     * Items parsed by getData; the grid click handler reads question ids from this list by
     * position.
     */
    private List<NewestList> mList;
    /**
     * Tags from getTag; the tag strip's click handler reads ids from this list by position.
     */
    private List<XingQiuTagBean.DataEntity>mEntityList;
    /**
     * One-based page number used by both requests: reset to 1 by onRefresh, raised by
     * onLoadMoreRequested, and lowered again when a load-more fails.
     */
    private int pageNo=1;
    /**
     * Read afresh from the user info before each request and sent as praiseUserId.
     */
    private String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newworrydoor);

        // initView must run first, because setToolbar and setListener use header_center,
        // header_left and mRecyclerView, which it assigns.
        initView();
        initData();
        setToolbar();
        setListener();
    }


    private void initView() {
        mRecyclerView=(RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        View headView = getHeadView();
        // mBaseQuickAdapter and tagBaseQuickAdapter are created by field initializers, so both
        // exist here even though they are declared further down.
        mBaseQuickAdapter.addHeaderView(headView);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // The first page is requested before the header views are looked up; its callback does not
        // use them, and it runs only after the response arrives.
        getData();
        header_center = (TextView)this.findViewById(R.id.header_center);
        header_left = (ImageView)this.findViewById(R.id.header_left);
    }

    /**
     * Requests page pageNo and replaces the grid's data with the result. The swipe spinner is
     * stopped and refreshing is disabled until the callback re-enables it.
     */
    private void getData() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        PostRequest permission_title = OkGo.<String>post(AllUrl.GET_ALL_QUESTIONS)
                .tag(this)
                .params("pageNo", pageNo)
                .params("praiseUserId", userBaseId);
        permission_title.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mSwipeRefreshLayout.setEnabled(true);
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        // Only a code field equal to "2000" counts as success; org.json's
                        // getString also returns "2000" for a numeric 2000. Any other code leaves
                        // the data untouched.
                        if ("2000".equals(code)) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // A non-empty array replaces mList and the adapter's items with the
                            // parsed page.
                            if (jsonArray.length() > 0) {
                                mList = new ArrayList<>();
                                mList = JsonUtils.getListFromJSON(NewestList.class, jsonArray.toString());
                                mBaseQuickAdapter.setNewData(mList);
                                mRecyclerView.setAdapter(mBaseQuickAdapter);
                                //不满一页时，不让加载更多
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // An empty first page empties mList but leaves the adapter's items
                                // as they were.
                                mList = new ArrayList<>();
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body only prints the trace; the refresh control was already
                        // re-enabled above.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network or HTTP failure, only the swipe layout is re-enabled; the shown
                // data and pageNo stay as they were.
                super.onError(call, response, e);
                mSwipeRefreshLayout.setEnabled(true);
            }
        });
    }

    /**
     * Inflates the grid's header: a horizontal tag strip plus a row that opens the full tag list.
     * It starts getTag to fill the strip.
     */
    private View getHeadView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_head_view_new_door, null);
        tagRecycleView = inflate.findViewById(R.id.recycler_view);
        tagRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagRecycleView.setAdapter(tagBaseQuickAdapter);
        LinearLayout ll_layout_tag = inflate.findViewById(R.id.ll_layout_tag);
        ll_layout_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewWorryDoorActivity.this, AllXingQiuTagActivity.class));
            }
        });
        getTag();
        tagRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from mEntityList, which getTag fills; until that request succeeds
                // with data, the strip has no items to tap.
                startActivity(new Intent(NewWorryDoorActivity.this, XingQiuDetailActivity.class)
                        .putExtra("xingQiuId", mEntityList.get(position).getId()));
            }
        });
        return inflate;
    }

    /**
     * Asks for five tags (pageSize 5) and parses the body with Gson. The strip is replaced only
     * when the bean reports success and carries a non-empty list. No onError is overridden, so a
     * failed request leaves the strip empty.
     */
    private void getTag() {
        PostRequest post = OkGo.<String>post(AllUrl.DEBUG + "/FRankController/getTags")
                .params("pageSize", 5);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                XingQiuTagBean xingQiuTagBean = gson.fromJson(s, XingQiuTagBean.class);
                if (xingQiuTagBean.isSuccess()){
                    if (xingQiuTagBean.getData()!=null&&xingQiuTagBean.getData().size()>0){
                        mEntityList = new ArrayList<>();
                        mEntityList.addAll(xingQiuTagBean.getData());
                        tagBaseQuickAdapter.setNewData(mEntityList);
                        tagRecycleView.setAdapter(tagBaseQuickAdapter);
                    }
                }
            }
        });
    }

    /**
     * Binds one tag: the image is centre-cropped with corners rounded by GlideRoundTransform
     * (argument 6), shows the default picture while loading or on error, and skips the disk cache,
     * so it is fetched again each time.
     */
    private BaseQuickAdapter tagBaseQuickAdapter = new BaseQuickAdapter<XingQiuTagBean.DataEntity, BaseViewHolder>(R.layout.item_head_view_tag) {
        @Override
        protected void convert(BaseViewHolder helper, XingQiuTagBean.DataEntity item) {
            ImageView iv_img = helper.getView(R.id.iv_img);
            TextView tv_tag = helper.getView(R.id.tv_tag);
            //图片加载
            RequestOptions options = new RequestOptions().centerCrop()
                    .transform(new GlideRoundTransform(NewWorryDoorActivity.this, 6))
                    .placeholder(R.mipmap.mo_ren_pic)
                    .error(R.mipmap.mo_ren_pic)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(NewWorryDoorActivity.this).load(item.getHeadImg()).apply(options).into(iv_img);
            tv_tag.setText(item.getTitle());
        }
    };

    public void initData() {
    }

    /**
     * Binds one grid cell: background by position, avatar, name, then title and either text
     * content or cover image.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewestList, BaseViewHolder>(R.layout.newworryrecycleview_item) {
        @Override
        protected void convert(BaseViewHolder helper, NewestList item) {
            RelativeLayout rll_bg = helper.getView(R.id.rll_bg);
            BanYuanJiaoImageView sd_headimg = helper.getView(R.id.sd_headimg);
            CircleImageView iv_smallicon = helper.getView(R.id.iv_smallicon);
            TextView tv_headname = helper.getView(R.id.tv_headname);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView content = helper.getView(R.id.content);

            //设置背景图，按位置四个交替循环
            if (helper.getAdapterPosition() % 4 == 0) {
                rll_bg.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (helper.getAdapterPosition() % 4 == 1) {
                rll_bg.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (helper.getAdapterPosition() % 4 == 2) {
                rll_bg.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (helper.getAdapterPosition() % 4 == 3) {
                rll_bg.setBackgroundResource(R.drawable.bg_item_newworry4);
            }

            //头像
            if (!item.getNickName().equals("匿名用户")) {
                if (item.getHeadImg() != null) {
                    Glide.with(mContext).load(item.getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(iv_smallicon);
                } else {
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(iv_smallicon);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(iv_smallicon);
            }

            tv_headname.setText(item.getNickName() + "");

            // Examples: title "A" with content "A" shows "A" as the title and clears the content.
            // Title "A" with content "B" sets the title here and leaves the content to the cover
            // block below.
            if (item.getTitle() == null && !"".equals(item.getTitle()) && !"null".equals(item.getTitle())){
                tv_title.setText("");
                content.setText("");
            }else if (item.getContent() == null || "null".equals(item.getContent()) || "".equals(item.getContent())){
                content.setText("");
            } else if (item.getContent().equals(item.getTitle())) {
                content.setText("");
                tv_title.setText(item.getTitle() + "");
            } else {
                tv_title.setText(item.getTitle() + "");
            }

            //封面<---->内容
            if (item.getCover()==null||"".equals(item.getCover())) {
                content.setVisibility(View.VISIBLE);
                sd_headimg.setVisibility(View.GONE);
                if (item.getContent() == null || "null".equals(item.getContent())||"".equals(item.getContent())) {
                    content.setText("");
                } else if (item.getContent().equals(item.getTitle())) {
                    content.setText("");
                } else {
                    content.setText(item.getContent() + "");
                }
            }else{
                Glide.with(mContext).load(item.getCover()).apply(Utils.glideLoadApplyZhiJiao()).into(sd_headimg);
                sd_headimg.setVisibility(View.VISIBLE);
                content.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Depends on initView having assigned header_center and header_left.
     */
    public void setToolbar() {
        header_center.setText("最新心事门");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent();
                i.setClass(NewWorryDoorActivity.this, QuestionAndTalkDetailActivity.class);
                // Opens the question detail with the id taken from mList at the tapped position.
                i.putExtra("id", mList.get(position).getId());

                startActivity(i);
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts over from page 1; getData replaces rather than appends.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * Called by the adapter when the grid reaches its end while load-more is enabled.
     */
    @Override
    public void onLoadMoreRequested() {
        // pageNo is raised before the request is sent, so the request asks for the page after the
        // last one loaded. A failed request takes it back, so a retry asks for the same page.
        pageNo++;
        getMoreData();
    }

    /**
     * Same request as getData, but for the already raised pageNo, and it appends instead of
     * replacing. Example: with pages 1 and 2 loaded, pageNo becomes 3. Data is appended and the
     * footer marked complete; an empty page calls loadMoreEnd, which stops further loads. A
     * non-2000 code drops pageNo back to 2 and marks the footer failed.
     */
    private void getMoreData() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        PostRequest permission_title = OkGo.<String>post(AllUrl.GET_ALL_QUESTIONS)
                .tag(this)
                .params("pageNo", pageNo)
                .params("praiseUserId", userBaseId);
        permission_title.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mSwipeRefreshLayout.setEnabled(true);
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if ("2000".equals(code)) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                //添加数据：
                                mBaseQuickAdapter.addData(JsonUtils.getListFromJSON(NewestList.class, jsonArray.toString()));
                                mBaseQuickAdapter.loadMoreComplete();//本次加载完成
                            } else {
                                if (mBaseQuickAdapter != null) mBaseQuickAdapter.loadMoreEnd();//没有更多数据了
                            }
                        } else {
                            pageNo--;
                            if (mBaseQuickAdapter != null) mBaseQuickAdapter.loadMoreFail();//请求失败
                        }
                    } catch (JSONException e) {
                        // A malformed body only prints the trace; pageNo keeps its raised value
                        // and the footer state is not updated.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Re-enables the swipe layout, steps pageNo back to the last loaded page and marks
                // the footer failed, so the next attempt asks for the same page again.
                mSwipeRefreshLayout.setEnabled(true);
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}

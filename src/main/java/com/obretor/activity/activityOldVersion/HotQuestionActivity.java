/*
 * Shows recent questions from the server as a two-column grid of cards, with pull-to-refresh and
 * paged load-more. getData fetches page pageNo and replaces the adapter's rows, and onRefresh
 * resets pageNo to 1 before calling it. onLoadMoreRequested raises pageNo and getMoreData appends
 * that page, stepping pageNo back when the page fails so the next attempt asks for the same page.
 * The adapter turns each NewestList into a card and opens QuestionAndTalkDetailActivity with the
 * item's id when the card is tapped. The view fields are filled by HotQuestionActivity_ViewBinding
 * during ButterKnife.bind, so they are only usable after onCreate binds.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.NewestList;
import com.obretor.contants.AllUrl;
import com.obretor.customview.BanYuanJiaoImageView;
import com.obretor.globals.MyApplication;
import com.obretor.utils.JsonUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotQuestionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by HotQuestionActivity_ViewBinding when ButterKnife.bind runs, and set back to null
     * by its unbind.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Replaced on each successful first-page load in getData; getMoreData adds rows to the adapter
     * and leaves this field alone.
     */
    private List<NewestList> mList;
    /**
     * 1-based page number sent as the "pageNo" parameter; it holds the page most recently
     * requested, both for refresh and for load-more.
     */
    private int pageNo = 1;

    private Context mContext;
    private View noDataView;

    /**
     * Binds one NewestList per grid cell from the newworryrecycleview_item layout; each field of
     * the cell is set on every bind, because a recycled cell keeps whatever the previous item left
     * in it.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewestList, BaseViewHolder>(R.layout.newworryrecycleview_item) {
        @Override
        protected void convert(BaseViewHolder helper, NewestList item) {

            BanYuanJiaoImageView mSdHeadImg;
            CircleImageView civhead;
            TextView mTvHeadName;
            TextView mTvTitle;
            TextView mTvContent;
            RelativeLayout mRllTitleContent;

            mSdHeadImg = helper.getView(R.id.sd_headimg);
            civhead = helper.getView(R.id.iv_smallicon);
            mTvHeadName = helper.getView(R.id.tv_headname);
            mTvTitle = helper.getView(R.id.tv_title);
            mTvContent = helper.getView(R.id.content);
            mRllTitleContent = helper.getView(R.id.rll_bg);

            // Adapter position modulo 4 picks one of four backgrounds in turn, so positions 0 and
            // 4 get the first, 1 and 5 the second, and position 6 the third.
            if (helper.getAdapterPosition() % 4 == 0) {
                mRllTitleContent.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (helper.getAdapterPosition() % 4 == 1) {
                mRllTitleContent.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (helper.getAdapterPosition() % 4 == 2) {
                mRllTitleContent.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (helper.getAdapterPosition() % 4 == 3) {
                mRllTitleContent.setBackgroundResource(R.drawable.bg_item_newworry4);
            }

            // The real avatar is loaded only when the nickname differs from the fixed anonymous
            // nickname and a head image URL exists; every other case shows the app logo, with the
            // same rounded-corner options.
            if (!item.getNickName().equals("匿名用户")) {
                if (item.getHeadImg() != null) {
                    Glide.with(MyApplication.getInstance()).load(item.getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(civhead);
                } else {
                    Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(civhead);
                }
            } else {
                Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(civhead);
            }

            mTvHeadName.setText(item.getNickName() + "");

            if ((null != item.getTitle() || "".equals(item.getTitle()) || "null".equals(item.getTitle()))) {
                mTvTitle.setText(item.getTitle() + "");
                if ((null != item.getContent() && !"".equals(item.getContent()))) {
                    // Clears the content when it repeats the title word for word, so the card does
                    // not show the same text twice.
                    if (item.getContent().equals(item.getTitle())) {
                        mTvContent.setText("");
                    }
                } else {
                    mTvContent.setText("");
                }
            } else {
                mTvTitle.setText("");
                mTvContent.setText("");
            }

            // With a cover, the image is shown and the content is hidden as INVISIBLE, which keeps
            // its space in the layout. Without one, the image is GONE and the content text takes
            // its place.
            if ((null != item.getCover() && !"".equals(item.getCover()))) {
                //存在图片
                Glide.with(MyApplication.getInstance()).load(item.getCover()).apply(Utils.glideLoadApplyZhiJiao()).into(mSdHeadImg);
                mSdHeadImg.setVisibility(View.VISIBLE);
                mTvContent.setVisibility(View.INVISIBLE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mSdHeadImg.setVisibility(View.GONE);
                // The literal text "null" is treated like a missing or empty content.
                if (null == item.getContent() || ("null".equals(item.getContent())) || ("".equals(item.getContent()))) {
                    mTvContent.setText("");
                } else {
                    if (item.getContent().equals(item.getTitle())) {
                        mTvContent.setText("");
                    } else {
                        mTvContent.setText(item.getContent() + "");
                    }
                }
            }

            //一条说话列表项
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the item's id is passed on, under the "id" extra; the detail screen has
                    // to load everything else itself.
                    Intent intent = new Intent();
                    intent.setClass(mContext, QuestionAndTalkDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            });

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_question);
        // Must come before initView, which reads the bound view fields.
        ButterKnife.bind(this);
        initView();

        getData();
    }

    private void initView() {
        mContext = HotQuestionActivity.this;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Ties load-more to this RecyclerView so the adapter calls onLoadMoreRequested when the
        // list is scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        // Two columns, which matches the two-column card grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("近期热门问题");

    }

    @Override
    public void onRefresh() {
        // Restarts at page 1, and getData replaces the whole list instead of appending to it.
        pageNo = 1;
        getData();
    }

    private void getData() {
        // The progress dialog is used only for first-page loads; both callbacks below dismiss it
        // and stop the refresh spinner.
        showDialog();
        PostRequest shuoHua = OkGo.post(AllUrl.DEBUG + "/fxf_question/getNearMonthQuestions").params("pageNo", pageNo);
        shuoHua.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        // Only the code "2000" counts as success. Any other code leaves the
                        // current rows on screen and only stops the spinners.
                        if ("2000".equals(code)) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data.length() > 0) {
                                mList = new ArrayList<>();
                                mList = JsonUtils.getListFromJSON(NewestList.class, data.toString());
                                mBaseQuickAdapter.setNewData(mList);
                                // If the first page does not fill the screen, load-more is
                                // switched off so the adapter does not immediately ask for page 2.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // An empty first page only resets the field; the adapter keeps
                                // showing the rows it already had.
                                mList = new ArrayList<>();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached after success, after a non-2000 code and after a parse error, so the
                // dialog and the refresh spinner are cleared in each of those cases.
                dismissDialog();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissDialog();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request is sent; the failure paths in getMoreData undo it.
        pageNo++;
        getMoreData();
    }

    private void getMoreData() {
        PostRequest shuoHua = OkGo.post(AllUrl.DEBUG + "/fxf_question/getNearMonthQuestions").params("pageNo", pageNo);
        shuoHua.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if ("2000".equals(code)) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data.length() > 0) {
                                List<NewestList> list = JsonUtils.getListFromJSON(NewestList.class, data.toString());
                                mBaseQuickAdapter.addData(list);
                                // Marks this load as finished so the adapter can ask for the next
                                // page.
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    // An empty page means the list has ended, so the adapter stops
                                    // asking for more pages.
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            if (mBaseQuickAdapter != null) {
                                // Rolls the page back so a retry asks for the same page. For
                                // example, if page 3 fails, pageNo goes back to 2, and the next
                                // load-more raises it to 3 again.
                                pageNo--;
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network errors get the same rollback as bad codes and parse errors.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}

/*
 * Shows a pageable list of users who can be invited to answer a question, under a header whose
 * WeChat and QQ buttons share that question. onCreate binds the views, initView wires the header,
 * refresh and load-more listeners and requests the share details, and getData fetches the first
 * page. Pull-to-refresh resets pageNo and repeats getData, while load-more advances pageNo and
 * appends through getMoreData, rolling the page back on failure. The intent's "id" extra is the
 * question id for every request, and its "type" extra picks which detail endpoint supplies the
 * share text and image.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.QuestionAndTalkDetailBean;
import com.obretor.bean.YaoQingRenAnswerBean;
import com.obretor.bean.bean2033Version.HunDunListBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as its own refresh and load-more listener, so onRefresh is driven by the swipe layout and
 * onLoadMoreRequested by the adapter.
 */
public class YaoQingAnswerListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These four views are filled in by the generated binding during ButterKnife.bind in onCreate
     * and are null before that.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 当前页
     */
    private int pageNo = 1;
    //列表数据
    private List<YaoQingRenAnswerBean.DataEntity.DataListEntity> mList;
    //列表布局适配器
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<YaoQingRenAnswerBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_yao_qing) {
        // Binds one row: name, avatar, a topic summary, and an invite button whose look follows
        // the item's invented flag.
        @Override
        protected void convert(final BaseViewHolder helper, final YaoQingRenAnswerBean.DataEntity.DataListEntity item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tv_yao_qing = helper.getView(R.id.tv_yao_qing);
            TextView tvContent = helper.getView(R.id.tv_content);
            CircleImageView imgHead = helper.getView(R.id.clv_img);
            // The empty-string prefix turns a missing nickname into the text "null" instead of
            // failing.
            tvName.setText("" + item.getNickName());
            Glide.with(mContext).load(item.getHeadImg()).into(imgHead);
            // The topic line is hidden entirely when the item has no tag text.
            if (Utils.isNullAndEmpty(item.getQuestionTag())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                // Only the first comma-separated tag is shown; for tag "A,B" and num 3 the line
                // reads 在A等话题下有3个回答, and a single tag "A" gives the same sentence.
                if (item.getQuestionTag().contains(",")) {
                    tvContent.setText("在" + item.getQuestionTag().split(",")[0] + "等话题下有" + item.getNum() + "个回答");
                } else {
                    tvContent.setText("在" + item.getQuestionTag() + "等话题下有" + item.getNum() + "个回答");
                }
            }

            // A null invented flag counts as not invited, so the button starts yellow and
            // clickable.
            if (item.getInvented() != null && item.getInvented()) {
                tv_yao_qing.setBackgroundResource(R.drawable.shape_fa_biao_gray);
                tv_yao_qing.setEnabled(false);
                tv_yao_qing.setText("已邀请");
            } else {
                tv_yao_qing.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                tv_yao_qing.setEnabled(true);
                tv_yao_qing.setText("邀请");
            }

            //邀请
            tv_yao_qing.setOnClickListener(new View.OnClickListener() {
                // The flag is set on the mList entry for this row, which is the value convert
                // checks when the row is bound again after scrolling.
                @Override
                public void onClick(View v) {
                    //标记为已邀请（减去头部view的位置）
                    mList.get(helper.getAdapterPosition() - 1).setInvented(true);
                    // The button is disabled before the request goes out, so repeated taps on the
                    // same row send no further invitations.
                    tv_yao_qing.setBackgroundResource(R.drawable.shape_fa_biao_gray);
                    tv_yao_qing.setEnabled(false);
                    tv_yao_qing.setText("已邀请");
                    // Posts the intent's question id, the invitee's userBaseId and the current
                    // user's id; the row's invited state is already set before any response
                    // arrives.
                    OkGo.<String>post(AllUrl.inviteAnswer).params("questionId", getIntent().getStringExtra("id"))
                            .params("userAnswerIds", item.getUserBaseId())//被邀请人的userBaseId
                            .params("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id)//邀请者的userBaseId
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    Utils.showToast(mContext, "邀请成功");
                                }
                            });

                }
            });
        }
    };
    /**
     * Set to the activity at the start of initView; rows, header inflation and toasts all read it,
     * so it must be assigned before getHeadView runs.
     */
    private Context mContext;

    /**
     * Order matters: ButterKnife.bind fills the view fields initView uses, and initView installs
     * the adapter that getData's response fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lao_letter_chi);
        ButterKnife.bind(this);
        initView();
        getData();
    }


    /**
     * These share fields are overwritten on every WeChat or QQ tap just before the share call, so
     * both buttons and both branches reuse them.
     */
    private String title;
    private String text;
    private String imageUrl;
    private String shareurl;
    /**
     * Assigned by getHeadView; the share callbacks attach click listeners to them, which relies on
     * the header being built before those requests are sent.
     */
    private TextView tv_we_chat;
    private TextView tv_qq;
    /**
     * Shown by the adapter as its empty view when the first page comes back empty or unsuccessful.
     */
    private View noDataView;

    private void initView() {
        mContext = this;
        mTvCenter.setText("邀请TA人回答");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the list is
        // scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);


        //根据类型加载分享内容
        if ("hunDun".equals(getIntent().getStringExtra("type"))) {
            // For "hunDun" the share data comes from reward_detail, otherwise from
            // selectQuestionById; listeners are attached only once the response parses to a
            // non-null bean, so until then the share buttons do nothing on tap.
            Model2033Version.getInstance().reward_detail(mContext, getIntent().getStringExtra("id"), new OkGoCallback() {
                @Override
                public void success(String s) throws Exception {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject jb = jsonObject.getJSONObject("data");
                    // The response's "data" object is reparsed into the bean; a missing "data" key
                    // makes getJSONObject throw out of success.
                    final HunDunListBean mBean = GsonUtils.fromJson(jb.toString(), HunDunListBean.class);
                    if (mBean != null) {
                        tv_we_chat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //微信分享
                                title = "重金悬赏！快来帮帮这个小可爱……";
                                text = mBean.content;
                                shareurl = AllUrl.DEBUG_SHARE + "/chaosCard.jsp?id=" + getIntent().getStringExtra("id");
                                // bgkImg is used only when type is "1" and the suffix of the value
                                // splitSigelString returns for url is an image type; every other
                                // case takes the default share image.
                                if ("1".equals(mBean.type)) {
                                    if (PictureMimeType.ofImage() == PictureMimeType.isPictureType(YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(mBean.url)))) {
                                        imageUrl = mBean.bgkImg;
                                    } else {
                                        imageUrl = "http://image.app-assets.example/app/share.png";
                                    }
                                } else {
                                    imageUrl = "http://image.app-assets.example/app/share.png";
                                }
                                ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
                            }
                        });

                        // Same title, text, link and image rule as the WeChat button, sent through
                        // the QQ share instead.
                        tv_qq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                title = "重金悬赏！快来帮帮这个小可爱……";
                                text = mBean.content;
                                shareurl = AllUrl.DEBUG_SHARE + "/chaosCard.jsp?id=" + getIntent().getStringExtra("id");
                                if ("1".equals(mBean.type)) {
                                    if (PictureMimeType.ofImage() == PictureMimeType.isPictureType(YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(mBean.url)))) {
                                        imageUrl = mBean.bgkImg;
                                    } else {
                                        imageUrl = "http://image.app-assets.example/app/share.png";
                                    }
                                } else {
                                    imageUrl = "http://image.app-assets.example/app/share.png";
                                }
                                ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
                            }
                        });
                    }
                }

                // Errors are ignored, which leaves both share buttons without listeners.
                @Override
                public void error(String s, String message) {

                }
            });
        } else {
            Model2033Version.getInstance().selectQuestionById(mContext, getIntent().getStringExtra("id"), new OkGoCallback() {
                @Override
                public void success(String s) throws Exception {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject jb = jsonObject.getJSONObject("data");
                    // Parsed the same way as the hunDun branch, but into the question detail
                    // entity.
                    final QuestionAndTalkDetailBean.DataEntity mDataEntity = GsonUtils.fromJson(jb.toString(), QuestionAndTalkDetailBean.DataEntity.class);
                    if (mDataEntity != null) {
                        tv_we_chat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //微信分享
                                if ("say".equals("" + mDataEntity.getStyle()) || "forward".equals("" + mDataEntity.getStyle())) {
                                    title = "有人在暖心喵这样说……";
                                    text = mDataEntity.getContent();
                                } else {
                                    title = "有人在暖心喵提问求助……";
                                    text = mDataEntity.getContent();
                                }
                                // This link is built from the detail's own id, whereas the hunDun
                                // link uses the intent extra.
                                shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + mDataEntity.getId();
                                // With no img the default image is used; otherwise the
                                // splitSigelString value of img is used only when its suffix is an
                                // image type.
                                if (Utils.isNullAndEmpty(mDataEntity.getImg())) {
                                    imageUrl = "http://image.app-assets.example/app/share.png";
                                } else {
                                    if (PictureMimeType.ofImage() == PictureMimeType.isPictureType(YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(mDataEntity.getImg())))) {
                                        imageUrl = Utils.splitSigelString(mDataEntity.getImg());
                                    } else {
                                        imageUrl = "http://image.app-assets.example/app/share.png";
                                    }
                                }
                                ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
                            }
                        });

                        // Mirrors the WeChat listener above but shares through QQ.
                        tv_qq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //qq分享
                                if ("say".equals("" + mDataEntity.getStyle()) || "forward".equals("" + mDataEntity.getStyle())) {
                                    title = "有人在暖心喵这样说……";
                                    text = mDataEntity.getContent();
                                } else {
                                    title = "有人在暖心喵提问求助……";
                                    text = mDataEntity.getContent();
                                }
                                shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + mDataEntity.getId();
                                if (Utils.isNullAndEmpty(mDataEntity.getImg())) {
                                    imageUrl = "http://image.app-assets.example/app/share.png";
                                } else {
                                    if (PictureMimeType.ofImage() == PictureMimeType.isPictureType(YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(mDataEntity.getImg())))) {
                                        imageUrl = Utils.splitSigelString(mDataEntity.getImg());
                                    } else {
                                        imageUrl = "http://image.app-assets.example/app/share.png";
                                    }
                                }
                                ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
                            }
                        });
                    }
                }

                @Override
                public void error(String s, String message) {

                }
            });
        }
    }

    /**
     * A single listener serves every share call and turns each outcome into a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    /**
     * 头部view
     */
    private View getHeadView() {
        //列表头部
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_yao_qing, null);
        // These two header buttons get their click listeners later, in the share-detail callback
        // started in initView.
        tv_we_chat = headView.findViewById(R.id.tv_we_chat);//邀请微信好友
        tv_qq = headView.findViewById(R.id.tv_qq);//邀请QQ好友
        return headView;
    }

    /**
     * Requests page pageNo with 10 rows and replaces the whole list, so it serves the first load
     * and pull-to-refresh, not paging.
     */
    private void getData() {
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/getUserAnswer")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("questionId", getIntent().getStringExtra("id"))
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        YaoQingRenAnswerBean bean = new Gson().fromJson(s, YaoQingRenAnswerBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                // A fresh list is built each time, so a refresh discards earlier
                                // pages; the invite click also indexes into this list.
                                mList = new ArrayList<>();
                                mList.addAll(bean.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                                // If the first page does not fill the screen, load-more is
                                // switched off so a short list never triggers onLoadMoreRequested.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // An empty or unsuccessful response clears the rows and shows
                                // noDataView.
                                mBaseQuickAdapter.setNewData(new ArrayList());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setNewData(new ArrayList());
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        // The refresh spinner is stopped after every successful HTTP response,
                        // whatever the body says.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 before getData makes the next load-more ask for page 2.
        pageNo = 1;
        getData();
    }

    /**
     * 加载更多触发
     */
    @Override
    public void onLoadMoreRequested() {
        // pageNo advances before the request; if that page fails getMoreData undoes it, so after
        // page 1 a failed load-more returns pageNo from 2 to 1 and the next attempt asks for page
        // 2 again.
        pageNo += 1;
        getMoreData();
    }

    /**
     * 加载更多
     */
    private void getMoreData() {
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/getUserAnswer")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("questionId", getIntent().getStringExtra("id"))
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        YaoQingRenAnswerBean bean = new Gson().fromJson(s, YaoQingRenAnswerBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                // New rows are appended to the adapter's data and loadMoreComplete
                                // lets the next load-more fire.
                                mBaseQuickAdapter.addData(bean.getData().getDataList());
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                // An empty page is taken as the end of the list, and loadMoreEnd
                                // stops further load-more requests.
                                mBaseQuickAdapter.loadMoreEnd();
                            }
                        } else {
                            // Rolling back the page number makes a retry request the same page
                            // instead of skipping it.
                            pageNo--;
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network errors roll pageNo back the same way and put the adapter's
                        // footer into its failed state.
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
    }
}

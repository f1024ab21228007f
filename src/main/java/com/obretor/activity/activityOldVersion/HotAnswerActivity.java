/*
 * Shows a pull-to-refresh, paged list of answers from the last 30 days, fetched from the server.
 * onCreate binds the views first, then initView sets up the list, paging and gift catalog, and
 * getData loads page 1. A refresh resets pageNo to 1 and reloads the list. Reaching the list end
 * increments pageNo and appends the next page through getMoreData. The adapter's convert fills
 * each row and sends every tap to one of three places, depending on whether the user is logged in
 * and has a role: login, profile completion, or the detail, share and gift screens. A like toggle
 * updates mList and the checkbox at once, then posts to the server.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.adapter.NewAnswerQyestionGridViewAdapter;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.HotAnswerBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorGridView;
import com.obretor.globals.MyApplication;
import com.obretor.popupwindow.SendGiftWindow;
import com.obretor.popupwindow.ShareQandAWindow;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotAnswerActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    private Context mContext;
    /**
     * Rows of the current list. getData replaces it on every successful first-page load, and
     * dianZan0 updates entries in it by adapter position.
     */
    private List<HotAnswerBean.DataEntity> mList;
    /**
     * Gift catalog that geGifts fills and every SendGiftWindow opened from a row receives.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();

    /**
     * Set by HotAnswerActivity_ViewBinding during ButterKnife.bind, so they are null before
     * onCreate binds.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Read once in initView. The share, gift and tag handlers treat "" or "0" as not logged in.
     */
    private String userId;

    /**
     * Built once and reused as the adapter's empty view whenever a first-page load yields no rows.
     */
    private View noDataView;
    /**
     * 1-based page requested from the server. It is reset by onRefresh, incremented before each
     * load-more and decremented again when that load fails.
     */
    private int pageNo=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_question);
        // Must run before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * Updates the like state and count locally before the request, so the UI does not wait on the
     * network. For example, praises 5 checked gives count 6 and isPraise 1, and unchecked gives 4
     * and isPraise 0.
     */
    private void dianZan0(String answerId, final CheckBox checkBox, boolean isCheck, int praises, int adapterPosition) {
        //点赞
        if (isCheck) {
            mList.get(adapterPosition).setIsPraise(1);
            mList.get(adapterPosition).setPraises(praises + 1);
            checkBox.setText("" + (praises + 1));
        } else {
            mList.get(adapterPosition).setIsPraise(0);
            mList.get(adapterPosition).setPraises(praises - 1);
            checkBox.setText("" + (praises - 1));
        }
        // Tagged with the activity, so OkGo can find this request by that tag.
        PostRequest request = OkGo.post(AllUrl.FM_ASK_URL).tag(this);
        request.params("userId", userId);
        request.params("answerId", answerId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }

        });
    }

    private void initView() {
        mContext = this;

        // Taken from the stored user info, so every handler in this screen compares against the
        // same id.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;

        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Passing the RecyclerView lets the adapter fire onLoadMoreRequested when the list is
        // scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this,mRecyclerView);

        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvCenter.setText("30天精选回答");

        // The gift catalog loads independently of the first answer page, so the two requests run
        // side by side.
        geGifts();
    }

    /**
     * Built as a field initializer, so it exists before onCreate and initView can register it as
     * the load-more target and list adapter.
     */
    private BaseQuickAdapter<HotAnswerBean.DataEntity, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<HotAnswerBean.DataEntity, BaseViewHolder>(R.layout.item_new_answer_question) {

        @Override
        protected void convert(final BaseViewHolder helper, final HotAnswerBean.DataEntity item) {
            final LinearLayout llBg = helper.getView(R.id.ll_bg);

            RelativeLayout rlGoToWenda = helper.getView(R.id.rl_layout_go_to_wen_da);
            rlGoToWenda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext,QuestionAndTalkDetailActivity.class).putExtra("id",item.getQuestionId()));
                }
            });

            // Cycles four backgrounds by position: position 5 gives 5 % 4 = 1 and uses
            // bg_item_newworry2.
            if (helper.getAdapterPosition() % 4 == 0) {
                llBg.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (helper.getAdapterPosition() % 4 == 1) {
                llBg.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (helper.getAdapterPosition() % 4 == 2) {
                llBg.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (helper.getAdapterPosition() % 4 == 3) {
                llBg.setBackgroundResource(R.drawable.bg_item_newworry4);
            }

            ObreTorGridView fxfgvSlid = helper.getView(R.id.fxfgv_slid);
            // A fresh grid adapter per bind keeps a recycled row from showing the previous item's
            // images.
            NewAnswerQyestionGridViewAdapter adapter = new NewAnswerQyestionGridViewAdapter(mContext);
            fxfgvSlid.setAdapter(adapter);
            if (item.getImg()!=null){
                // Comma-separated image URLs. "a,b" gives two columns with both images. "a,b,c,d"
                // gives three columns with only the first three images.
                String img[] = item.getImg().split(",");

                ArrayList<String> list = new ArrayList<String>();

                // An empty img string splits into a single empty element, so no image is added and
                // the grid gets an empty list.
                if (img.length==1&&!img[0].equals("")){
                    fxfgvSlid.setNumColumns(1);
                    list.add(img[0]);
                }
                if (img.length==2){
                    fxfgvSlid.setNumColumns(2);
                    list.add(img[0]);
                    list.add(img[1]);
                }
                if (img.length>2){
                    fxfgvSlid.setNumColumns(3);
                    list.add(img[0]);
                    list.add(img[1]);
                    list.add(img[2]);
                }
                adapter.setDatas(list);
            }

            final TextView tvSendGift = helper.getView(R.id.tv_send_gift);
            final TextView tvTurn = helper.getView(R.id.tv_turn);

            LinearLayout llSendGift = helper.getView(R.id.ll_sendgift);
            final TextView replyContent = helper.getView(R.id.reply_content);
            final TextView tvAskContent = helper.getView(R.id.tv_askcontent);
            final TextView tvType = helper.getView(R.id.tv_type);
            final TextView tvAskName = helper.getView(R.id.tv_askname);
            final CircleImageView sdvIcon = helper.getView(R.id.sdv_icon);
            final CheckBox tv_dian_zan = helper.getView(R.id.tv_dian_zan);
            final ImageView mIvImgMoreShare = helper.getView(R.id.iv_img_more_delete_share);

            mIvImgMoreShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Login comes first, then the role. A user with no role is sent to complete
                    // the profile before sharing.
                    if (!"".equals(userId) && !"0".equals(userId)) {
                        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)){
                            startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                        } else {
                            String title = item.getNickName() + "回答了" + item.getQuestionContent();
                            String content = item.getContent() + "";
                            String targetUrl = AllUrl.DEBUG + "/jsp/fxf/share/answer.jsp?id=" + item.getId();
                            // Only the author of the answer gets the delete option in the share
                            // window.
                            boolean isDelete = false;
                            // 判断是否是用户自己的信息
                            if (userId.equals(item.getUserBaseId())) {
                                isDelete = true;
                            } else {
                                isDelete = false;
                            }
                            // Gets the row position, mList and the adapter, so the window can act
                            // on this row of the list.
                            ShareQandAWindow shareQandAWindow = new ShareQandAWindow((Activity) mContext, title, content, targetUrl, item.getId(), isDelete, helper.getAdapterPosition(), mList, mBaseQuickAdapter, "3");
                            shareQandAWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
                        }
                    } else {
                        intent.setClass(mContext, ActivityLogin.class);
                        startActivity(intent);
                    }
                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same gate as the other handlers: login, then role, then open the answer
                    // detail with the fields it shows.
                    if (Utils.isNullAndEmpty(userId)) {
                        startActivity(new Intent(mContext,ActivityLogin.class));
                    } else if (Utils.isNullAndEmpty (YeWuBaseUtil.getInstance().getUserInfo().role)){
                        startActivity(new Intent(mContext,ImprovePersonalInfoActivity.class));
                    } else {
                        Intent intent=new Intent();
                            intent.setClass(mContext, AnswerActivity.class);
                            intent.putExtra("id",item.getId());
                            intent.putExtra("headimg",item.getHeadImg());
                            intent.putExtra("isPraise",item.getIsPraise());
                            intent.putExtra("nickname",item.getNickName());
                            intent.putExtra("useruserBaseId",item.getUserBaseId());
                            intent.putExtra("questionId",item.getQuestionId());
                            intent.putExtra("answercontent",item.getContent());
                            intent.putExtra("content",item.getQuestionContent());
                            startActivity(intent);
                    }
                }
            });

            // Clears the old listener before setChecked. Otherwise restoring the checked state on
            // a recycled row would fire a like request.
            tv_dian_zan.setOnCheckedChangeListener(null);
            tv_dian_zan.setText(item.getPraises() + "");
            // isPraise 0 means not liked. Any other value shows the box checked.
            if (item.getIsPraise() == 0) {
                tv_dian_zan.setChecked(false);
            } else {
                tv_dian_zan.setChecked(true);
            }
            tv_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (Utils.isNullAndEmpty(userId)){
                        startActivity(new Intent(mContext,ActivityLogin.class));
                    } else if (Utils.isNullAndEmpty (YeWuBaseUtil.getInstance().getUserInfo().role)){
                        startActivity(new Intent(mContext,ImprovePersonalInfoActivity.class));
                    } else {
                        // Passes the position at tap time, not at bind time, so the right mList
                        // entry is updated even if rows have moved.
                        dianZan0(item.getId(), tv_dian_zan, isChecked, item.getPraises(),helper.getAdapterPosition());
                    }
                }
            });

            // No head image, or the anonymous nickname, shows the app logo instead of a user
            // photo.
            if (item.getHeadImg() != null) {
                if (item.getNickName().equals("匿名用户")) {
                    Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(sdvIcon);
                } else {
                    Glide.with(MyApplication.getInstance()).load(item.getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(sdvIcon);
                }
            } else {
                Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(sdvIcon);
            }

            tvAskName.setText(item.getNickName() + "");

            // Only the first tag is shown, wrapped in # marks. For example, "sleep,work" shows
            // "#sleep#".
            if (item.getQuestionTag()!=null){
                String [] tags =item.getQuestionTag().split(",");
                if (tags[0]!=null){
                    tvTurn.setText("#"+tags[0]+"#");
                } else {
                    tvTurn.setText("");
                }
            } else {
                tvTurn.setText("");
            }

            // The click handler opens the detail screen only for the first tag id, which pairs
            // with the first shown tag.
            if (item.getQuestionTagId()!=null){
                String [] tagId =item.getQuestionTagId().split(",");
                final ArrayList<String> list = new ArrayList<String>();
                list.addAll(Arrays.asList(tagId));

                tvTurn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!userId.equals("0") && !"".equals(userId)) {
                            //认证信息值为Null和""的时候，强制填写
                            if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                                startActivity(new Intent(mContext,ImprovePersonalInfoActivity.class));
                            } else {
                                if (list.get(0)!=null){
                                    startActivity(new Intent(mContext,XingQiuDetailActivity.class).putExtra("xingQiuId",list.get(0)));
                                }
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ActivityLogin.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            replyContent.setText(item.getContent());
            tvAskContent.setText(item.getQuestionContent());

            tvSendGift.setText("送礼物");

            // Anonymous answers get no avatar click, so the author's profile cannot be opened from
            // them.
            if (!item.getNickName().equals("匿名用户")) {
                sdvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the server which kind of user the author is before choosing which
                        // profile screen to open.
                        PostRequest request = OkGo.post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti").params("userId", item.getUserBaseId());
                        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (s != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // With code "2000", "counsoler" and "prohelper" open the
                                        // counselor page and "student" opens the user home page.
                                        // Any other data value does nothing.
                                        if ("2000".equals(jsonObject.getString("code"))) {
                                            if ("counsoler".equals(jsonObject.getString("data"))) {
                                                mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getUserBaseId()));
                                            } else if ("prohelper".equals(jsonObject.getString("data"))) {
                                                mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getUserBaseId()));
                                            } else if ("student".equals(jsonObject.getString("data"))) {
                                                if (!item.getNickName().equals("匿名用户")) {
                                                    String getUserBaseId = item.getUserBaseId();
                                                    Intent intent = new Intent();
                                                    intent.putExtra("getUserBaseId", getUserBaseId);
                                                    intent.setClass(mContext, UserHomePageActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }


                        });
                    }
                });
            }

            // Same login and role gate as sharing. It then opens the gift window with the catalog
            // loaded by geGifts.
            llSendGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (!"".equals(userId) && !"0".equals(userId)) {
                        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)){
                            startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                        } else {
                            SendGiftWindow sendGiftActivity = new SendGiftWindow((Activity) mContext, item.getNickName(),userId,item.getUserBaseId(),gitfBeanList,"sendFlag");
                            sendGiftActivity.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
                        }
                    } else {
                        intent.setClass(mContext, ActivityLogin.class);
                        startActivity(intent);
                    }
                }
            });

        }
    };

    @Override
    public void onRefresh() {
        // Back to the first page, so getData replaces the list instead of appending.
        pageNo=1;
        getData();
    }

    private void getData() {
        // The dialog and the refresh spinner are cleared at the end of onSuccess, or in onError.
        showDialog();
        PostRequest request = OkGo.post(AllUrl.DEBUG + "/fxf_question/getNearMonthAnswers");
        request.params("userBaseId", userId);
        request.params("pageNo", pageNo);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HotAnswerBean bean = new Gson().fromJson(s, HotAnswerBean.class);
                if (bean.isSuccess()) {
                    if (bean.getData()!=null&&bean.getData().size()>0){
                        // A new list on each first-page load drops rows from earlier pages, and
                        // dianZan0 then writes into this list.
                        mList = new ArrayList<>();
                        mList.addAll(bean.getData());
                        mBaseQuickAdapter.setNewData(mList);
                        // If the first page does not fill the screen, load-more is turned off so
                        // it does not trigger at once.
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        // A successful response with no rows shows the no-data view instead of the
                        // list.
                        mBaseQuickAdapter.setEmptyView(noDataView);
                    }
                } else {
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                dismissDialog();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissDialog();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request. getMoreData rolls it back on failure so pages are not
        // skipped.
        pageNo++;
        getMoreData();
    }

    private void getMoreData() {
        PostRequest request = OkGo.post(AllUrl.DEBUG + "/fxf_question/getNearMonthAnswers");
        request.params("userBaseId", userId);
        request.params("pageNo", pageNo);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HotAnswerBean bean = new Gson().fromJson(s, HotAnswerBean.class);
                if (bean.isSuccess()) {
                    if (bean.getData()!=null&&bean.getData().size()>0){
                        // Appends the page and re-arms load-more for the next scroll to the end.
                        mBaseQuickAdapter.addData(bean.getData());
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {
                        // An empty page means no more data, so load-more stops for this list.
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                } else {
                    // The retry asks for the same page again.
                    pageNo--;
                    mBaseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Loads the gift catalog into gitfBeanList, which the gift window later reads.
     */
    public void geGifts() {
        PostRequest request = OkGo.post(AllUrl.geGifts).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The code is read as a string and parsed to an int before comparing with
                        // 2000.
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GiftBeans bean = new GiftBeans();
                                bean.setBeans(jsonArray.getJSONObject(i).getString("beans"));
                                bean.setImg(jsonArray.getJSONObject(i).getString("img"));
                                bean.setName(jsonArray.getJSONObject(i).getString("name"));
                                // Entries are appended without clearing, so each call adds the
                                // whole catalog again.
                                gitfBeanList.add(bean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}

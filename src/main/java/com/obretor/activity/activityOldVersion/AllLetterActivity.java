/*
 * Shows one counselor's letters, identified by the "id" extra of the starting intent, as a paged
 * list with pull-to-refresh. onCreate binds the views, then initView wires the adapter, refresh
 * listener and load-more listener, and initData loads page 1. onRefresh resets pageNo to 1 and
 * replaces the list through getData. onLoadMoreRequested advances pageNo and appends through
 * getMoreData. Both requests send pageNo, the logged-in user id and the counselor id to the same
 * endpoint. Tapping a row opens the letter detail, the login screen or an apply window, based on
 * who owns the letter and its state fields. getIsFirstOpen asks the server which popup or screen
 * to show for a letter, indexing rows through mDataList.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.AllCounselorLetterBean;
import com.obretor.contants.AllUrl;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.popupwindow.NoBeanWindow;
import com.obretor.popupwindow.OpenLetterFirstWindow;
import com.obretor.popupwindow.OpenLetterWindow;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AllLetterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView mRecyclerView;
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Context mContext;
    /**
     * Page sent with every request, starting at 1. It is raised before a load-more request and
     * stepped back when that request fails.
     */
    private int pageNo = 1;
    private View noDataView;
    private String userBaseId;
    /**
     * Holds the rows from the last non-empty refresh. getIsFirstOpen reads it by adapter position,
     * so it stays null until a first page with rows has arrived.
     */
    private List<AllCounselorLetterBean.DataEntity> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_letter);
        ButterKnife.bind(this);
        mContext = this;
        // Cached for the row binding in convert, which compares it with each letter's sender and
        // receiver ids. The click handler reads it again in case the login has changed since
        // onCreate.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
    }

    private void initView() {
        mTvCenter.setText("信件集");
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registering the load-more listener against the RecyclerView lets the adapter call
        // onLoadMoreRequested when the last row scrolls into view.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }


    /**
     * The field initializer runs before onCreate, but convert only runs once rows are bound. By
     * then mContext and userBaseId are set.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<AllCounselorLetterBean.DataEntity, BaseViewHolder>(R.layout.item_all_letter) {
        @Override
        protected void convert(BaseViewHolder helper, AllCounselorLetterBean.DataEntity item) {
            ImageView iVImgBgNewMail = helper.getView(R.id.iv_img_bg_new_mail);
            TextView TVTitleNewMail = helper.getView(R.id.tv_title_new_mail);
            TextView TVContentNewMail = helper.getView(R.id.tv_content_new_mail);
            TextView TVNameNewMail = helper.getView(R.id.tv_name_new_mail);
            TextView TVDateNewMail = helper.getView(R.id.tv_date_new_mail);
            // The name view is hidden and its drawables are cleared on every bind. Recycled rows
            // therefore never keep a previous row's state, even though the name text is still
            // filled in below.
            TVNameNewMail.setVisibility(View.GONE);
            TVNameNewMail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // createDate is read as epoch milliseconds and formatted in the device time zone. For
            // example, 86400000 becomes 1970-01-02 in a UTC zone.
            TVDateNewMail.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getCreateDate())));
            // 仅对别人的信，在 state 为 0 且 uState 不为 1 时显示标记
            ImageView IVImgMiMailNewMail = helper.getView(R.id.iv_img_mi_mail_new_mail);
            if (userBaseId.equals(item.getUserId()) || userBaseId.equals(item.getGetUserId())) {//自己的信
                IVImgMiMailNewMail.setVisibility(View.GONE);
            } else {
                // Appending "" turns the value into text, so the check works whatever type
                // getState returns. A null would become "null" and match neither "0" nor "1".
                if ("0".equals(item.getState() + "")) {
                    if ("1".equals(item.getUState() + "")) {
                        IVImgMiMailNewMail.setVisibility(View.GONE);
                    } else {
                        IVImgMiMailNewMail.setVisibility(View.VISIBLE);
                    }
                } else {
                    IVImgMiMailNewMail.setVisibility(View.GONE);
                }
            }
            // Both a null title and an empty title fall back to the placeholder text.
            if (item.getTitle() != null && !TextUtils.isEmpty(item.getTitle())) {
                TVTitleNewMail.setText(item.getTitle());
            } else {
                TVTitleNewMail.setText("TA的标题遨游太空了，看看其它信件吧");
            }
            if (item.getContent() != null) {
                TVContentNewMail.setText(item.getContent());
            } else {
                TVContentNewMail.setText("");
            }
            // The receiver's nickname wins over the sender's. The same receiver-first order picks
            // the avatar below, and with neither avatar the default picture is shown.
            if (item.getGetNickname() != null) {
                TVNameNewMail.setText(item.getGetNickname());
            } else {
                TVNameNewMail.setText(item.getNickname());
            }
            ImageView IVImgNewMail = helper.getView(R.id.iv_img_new_mail);
            CircleImageView CLVImgNewMail = helper.getView(R.id.clv_img_new_mail);
            if (item.getGetHeadImg() != null) {
                Glide.with(mContext).load(item.getGetHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(CLVImgNewMail);
            } else if (item.getHeadImg() != null) {
                Glide.with(mContext).load(item.getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(CLVImgNewMail);
            } else {
                CLVImgNewMail.setImageResource(R.mipmap.mo_ren_pic);
            }
            // A stamp or envelope image that fails to load shows the same default image as a
            // missing one, via RequestOptions.error.
            if (item.getStampImg() != null) {
                Glide.with(mContext).load(item.getStampImg()).apply(new RequestOptions().error(R.mipmap.mo_ren_you_piao)).into(IVImgNewMail);
            } else {
                IVImgNewMail.setImageResource(R.mipmap.mo_ren_you_piao);
            }
            if (item.getEnvelopeImg() != null) {
                Glide.with(mContext).load(item.getEnvelopeImg()).apply(new RequestOptions().error(R.mipmap.lettermo)).into(iVImgBgNewMail);
            } else {
                iVImgBgNewMail.setImageResource(R.mipmap.lettermo);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          // Re-read on each tap, so logging in or out after the list was shown is
                          // respected. An empty id sends the user to ActivityLogin.
                          userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                          if (Utils.isNullAndEmpty(userBaseId)) {
                              startActivity(new Intent(mContext, ActivityLogin.class));
                          } else if (userBaseId.equals(item.getUserId())) {//自己发信给别人
                              startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                          } else {
                              // This branch repeats the login check and then routes the tap. The
                              // user's own letters open the detail screen. Another user's letter
                              // with state "0" and uState "1" also opens the detail screen.
                              userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                              if (Utils.isNullAndEmpty(userBaseId)) {
                                  startActivity(new Intent(mContext, ActivityLogin.class));
                              } else if (userBaseId.equals(item.getUserId()) || userBaseId.equals(item.getGetUserId())) {//自己的信
                                  startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                              } else if ("0".equals(item.getState() + "")) {
                                  if ("1".equals(item.getUState() + "")) {
                                      startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                  } else {//弹出申请框
                                      // The apply window is reached only for another user's letter
                                      // with state "0" and uState other than "1". That is the same
                                      // case in which convert shows the mark icon.
                                      new ApplyMailWindow((Activity) mContext, userBaseId, item.getUserId(), item.getId()).
                                              showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                  }
                              } else {
                                  startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                              }
                          }
                      }
                  }
            );
        }
    };


    /**
     * Posts the letter id and the current user id, then acts on the integer "data" of a code 2000
     * reply. Other codes, other data values and a null body do nothing. The caller must pass a
     * position that is valid in mDataList.
     */
    public void getIsFirstOpen(String mailId, int adapterPosition) {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.getIsFirstOpen).tag(this)//
                .params("mailId", mailId)//
                .params("userId", userBaseId)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    int data = jsonObject.getInt("data");
                                    // 1 opens OpenLetterFirstWindow. 2 opens
                                    // WarmHeartReplyActivity. 3 opens NoBeanWindow. 4 opens
                                    // OpenLetterWindow. Every window is centred over the list.
                                    if (data == 1) {
                                        new OpenLetterFirstWindow(((Activity) mContext), mDataList, adapterPosition, "", "").
                                                showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                    } else if (data == 2) {//跳转写信界面
                                        // The reply screen receives the letter's names, avatar,
                                        // content, date, title, id and notepaper image as intent
                                        // extras, all read from the row at adapterPosition.
                                        Intent intent = new Intent();
                                        intent.putExtra("getNickname", mDataList.get(adapterPosition).getGetNickname());
                                        intent.putExtra("nickname", mDataList.get(adapterPosition).getNickname());
                                        intent.putExtra("headImg", mDataList.get(adapterPosition).getHeadImg());
                                        intent.putExtra("content", mDataList.get(adapterPosition).getContent());
                                        intent.putExtra("createDate", mDataList.get(adapterPosition).getCreateDate());
                                        intent.putExtra("title", mDataList.get(adapterPosition).getTitle());
                                        intent.putExtra("mailId", mDataList.get(adapterPosition).getId());
                                        intent.putExtra("notepaperImg", mDataList.get(adapterPosition).getNotepaperImg());
                                        intent.setClass(mContext, WarmHeartReplyActivity.class);
                                        startActivity(intent);
                                    } else if (data == 3) {
                                        // NoBeanWindow only needs the activity. Unlike the letter
                                        // windows, it gets no list or position.
                                        new NoBeanWindow((Activity) mContext).showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                    } else if (data == 4) {
                                        new OpenLetterWindow(((Activity) mContext), mDataList, adapterPosition, "", "").
                                                showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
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

    private void initData() {
        getData();
    }

    private void getData() {
        // A pull that is still spinning is stopped first. Refresh is then disabled while the
        // request is being sent.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        Log.e("info", YeWuBaseUtil.getInstance().getUserInfo().id);
        Log.e("info", getIntent().getStringExtra("id"));
        OkGo.post(AllUrl.DEBUG + "/fxf_mail/getCounselorMail")//
                .tag(this)//
                .params("pageNo", pageNo)//
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)//
                .params("counselorId", getIntent().getStringExtra("id"))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The body is parsed into a JSONObject only for logging. A parse error
                            // is printed and skipped, and Gson parses the same text again below.
                            Log.e("info", jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AllCounselorLetterBean aPWAroundBean = new Gson().fromJson(s, AllCounselorLetterBean.class);
                        if (aPWAroundBean.isSuccess()) {//获取成功
                            // A non-empty page replaces the list with a new ArrayList. An empty
                            // page or an unsuccessful response clears the rows and shows
                            // noDataView instead.
                            if (aPWAroundBean.getData() != null && aPWAroundBean.getData().size() > 0) {

                                mDataList = new ArrayList<>();
                                mDataList.addAll(aPWAroundBean.getData());
                                mBaseQuickAdapter.setNewData(mDataList);
                                mRecyclerView.setAdapter(mBaseQuickAdapter);
                                // When the first page does not fill the screen, load-more is
                                // switched off. A short list then never asks for page 2.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mBaseQuickAdapter.setNewData(new ArrayList<>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setNewData(new ArrayList<>());
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });
        // Runs as soon as execute has queued the request, before onSuccess is called.
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Receives the header back-button click wired up by the view binding. Any other id falls
     * through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 keeps load-more, which later increments pageNo, in step with the
        // fresh list.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so getMoreData sends the next page. After pages 1 and 2,
        // for example, this asks for 3.
        pageNo++;
        getMoreData();
    }

    /**
     * Appends page pageNo. Rows are added and the load completes, an empty page ends load-more,
     * and an unsuccessful response or a network error marks the load as failed and steps pageNo
     * back, so a retry asks for the same page.
     */
    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.post(AllUrl.DEBUG + "/fxf_mail/getCounselorMail")//
                .tag(this)//
                .params("pageNo", pageNo)//
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)//
                .params("counselorId", getIntent().getStringExtra("id"))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Unlike getData, the body goes straight to Gson here, without the extra
                        // JSONObject parse.
                        AllCounselorLetterBean aPWAroundBean = new Gson().fromJson(s, AllCounselorLetterBean.class);
                        if (aPWAroundBean.isSuccess()) {//获取成功
                            if (aPWAroundBean.getData() != null && aPWAroundBean.getData().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    // The new rows are added after the ones already shown.
                                    // loadMoreComplete then lets the adapter ask for the next page
                                    // again.
                                    mBaseQuickAdapter.addData(aPWAroundBean.getData());
                                    mBaseQuickAdapter.loadMoreComplete();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            pageNo--;
                            if (mBaseQuickAdapter != null) {
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        pageNo--;
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
        // As in getData, pull-to-refresh is turned back on once the request is queued.
        mSwipeRefreshLayout.setEnabled(true);
    }

}

/*
 * Shows the current user's reply and comment notifications as a paged list, and lets the user
 * open, delete or adopt each one. onCreateView inflates the layout, wires a SwipeRefreshLayout and
 * a BaseQuickAdapter to the RecyclerView, then loads page 1 through getData. Reaching the end of
 * the list calls onLoadMoreRequested, which advances pageNo and appends rows with getMoreData.
 * Pull-to-refresh resets pageNo to 1, asks the server to mark all such messages read, and reloads.
 * mAnswerCommentList and userBaseId are shared state: getData replaces both, and the row click,
 * delete and adopt handlers read or change them afterwards.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.HaveBackLetterDetailActivity;
import com.obretor.activity.activityOldVersion.MoFaVideoViewDetailActivity;
import com.obretor.activity.activityOldVersion.PsychologyFmActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.activity.activityOldVersion.RechangeBeanActivity;
import com.obretor.activity.activityOldVersion.ToTheTopicDetailsActivity2;
import com.obretor.bean.AnswerCommentBean;
import com.obretor.contants.AllUrl;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for both gestures: the SwipeRefreshLayout calls onRefresh and the
 * adapter calls onLoadMoreRequested.
 */
public class AnswerCommentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Root view inflated in onCreateView; initView looks up every child view in it, so initView
     * must run after inflation.
     */
    private View view;

    /**
     * The hosting Activity from getActivity(); beijing casts it back to Activity to change the
     * window's alpha.
     */
    private Context mContext;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Placeholder inflated once in initView and handed to the adapter as its empty view when a
     * first-page load returns no rows or an unsuccessful result.
     */
    private View noDataView;

    /**
     * 1-based page index sent with each list request. getData sends it unchanged,
     * onLoadMoreRequested increments it before getMoreData, and a failed load-more decrements it
     * so the same page is asked for again.
     */
    private int pageNo = 1;

    /**
     * Rows shown by the adapter, indexed by adapter position in the click handlers. Each getData
     * reply replaces it with a new ArrayList, so it stays null until the first reply arrives.
     */
    private List<AnswerCommentBean.DataEntity> mAnswerCommentList;

    /**
     * Holds only the most recently opened adopt-confirmation popup; each setPopWindow call
     * overwrites it, and the dismiss and confirm handlers act on whatever it holds.
     */
    private PopupWindow mPopupWindow;
    /**
     * Current user id, re-read at the start of every getData and sent by the delete, hideMsg and
     * clearMessageIcon requests; getMoreData reuses the value left by the last getData.
     */
    private String userBaseId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_answercomment, container, false);
        mContext = getActivity();
        // initView must run before initData, because getData uses mSwipeRefreshLayout and the
        // adapter wiring that initView sets up.
        initView();
        initData();
        return view;
    }

    /**
     * Opens a centred confirmation popup for adopting the answer at position, and on confirm posts
     * adoptAnswer with that row's aid, the stored location values and the user id. The row's
     * button and badge are passed in so that a successful reply can switch that row's controls at
     * once, before the reload finishes.
     */
    private void setPopWindow(Button anchorView, int position, ImageView iv_cai_na_img, Button btn_cai_na) {  // 采纳弹窗

        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.pop_confirm_cai_na, null);

        Button cancle = (Button) contentView.findViewById(R.id.btn_cancle);
        Button confirm_cai_na = (Button) contentView.findViewById(R.id.btn_confirm_cai_na);

        // The last argument makes the popup focusable, so a touch outside it or the back key
        // closes it and runs the dismiss listener below.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.showAtLocation(anchorView, Gravity.CENTER, 0,
                0);
        // Restores full window alpha whenever the popup closes by any route (cancel, a successful
        // adopt, or a touch outside), undoing the 0.6 dimming applied just after showing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                beijing(1f);
            }
        });
        // Dims the whole window behind the popup to 60% opacity until the dismiss listener sets it
        // back to 1.
        beijing(0.6f);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        confirm_cai_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/adoptAnswer")
                        .tag(this)//
                        .params("answerId", mAnswerCommentList.get(position).getAid())
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // A null body is ignored, so the popup stays open and nothing
                                // changes.
                                if (s == null) return;
                                JSONObject jo = null;
                                try {
                                    jo = new JSONObject(s);
                                    String code = jo.getString("code");
                                    // "2000" means the answer was adopted: the row's item and the
                                    // row flip to adopted, the popup closes and the list reloads
                                    // from page 1. Any other code opens RechangeBeanActivity and
                                    // leaves the popup open.
                                    if ("2000".equals(code)) {

                                        mAnswerCommentList.get(position).setAdopt("1");
                                        btn_cai_na.setVisibility(View.GONE);
                                        iv_cai_na_img.setVisibility(View.VISIBLE);

                                        mPopupWindow.dismiss();
                                        // Resetting pageNo before the reload makes later load-more
                                        // requests count from page 2 again.
                                        pageNo = 1;
                                        getData();
                                    } else {
                                        startActivity(new Intent(mContext, RechangeBeanActivity.class));
                                    }
                                } catch (JSONException e) {
                                    // A body that is not valid JSON, or that has no "code" key, is
                                    // only logged; the popup stays open.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

    }

    /**
     * Sets the alpha of the host Activity's whole window: 0.6 dims it while the popup is up and 1
     * restores it. It needs mContext to be an Activity, which holds because it comes from
     * getActivity().
     */
    public void beijing(float alpha) {

        WindowManager.LayoutParams params = ((Activity) mContext).getWindow()
                .getAttributes();
        params.alpha = alpha;

        ((Activity) mContext).getWindow().setAttributes(params);
    }

    public void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        // Inflated with no parent, so it stays detached until the adapter shows it as the empty
        // view.
        noDataView = LayoutInflater.from(mContext).inflate(R.layout.include_message_no_data, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Load-more is bound to this RecyclerView before setAdapter, so the adapter watches its
        // scrolling and calls onLoadMoreRequested when the last row is reached.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    public void initData() {
        getData();
    }

    /**
     * Created as a field initialiser, before onCreateView runs, so initView can attach it. convert
     * binds one row and installs its listeners; each listener closes over that row's item and
     * helper, so it acts on whichever item the holder was last bound to.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<AnswerCommentBean.DataEntity, BaseViewHolder>(R.layout.item_answercomment) {

        @Override
        protected void convert(BaseViewHolder helper, AnswerCommentBean.DataEntity item) {
            LinearLayout linearLayout = helper.getView(R.id.ll_layout_click);
            SimpleDraweeView imageView = helper.getView(R.id.iv_smallicon);
            SimpleDraweeView iv_one = helper.getView(R.id.iv_one);
            TextView delete = helper.getView(R.id.tv_delete);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView ans = helper.getView(R.id.tv_type);
            TextView tv_creatdate = helper.getView(R.id.tv_creatdate);
            TextView reply_content = helper.getView(R.id.reply_content);
            TextView tv_ans = helper.getView(R.id.tv_ans);
            LinearLayout ll_bg = helper.getView(R.id.ll_bg);
            ImageView iv_cai_na_img = helper.getView(R.id.iv_cai_na_img);
            Button btn_cai_na = helper.getView(R.id.btn_cai_na);

            // isRead is turned into text before the comparison, so a 0 held as a number or as a
            // string marks the row unread with a pale yellow background. Any other value,
            // including null (which becomes "null"), gives white.
            if ("0".equals("" + item.getIsRead())) {
                ll_bg.setBackgroundColor(Color.parseColor("#fffeee"));
            } else {
                ll_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // Picks the verb shown after the name from the message type. Types not listed here,
            // such as "fm" and "dm", get no text from this switch.
            switch (item.getType()) {
                case "question":
                case "cardAnswer":
                case "videoAnswer":
                case "questionAtten":
                    ans.setText("回答了");
                    break;

                case "answer":
                case "fmAnswer":
                case "topic":
                case "mail":
                case "video":
                    ans.setText("评论了");
                    break;
                case "forward":
                    ans.setText("转发了");
                    break;
            }
            // Asks for confirmation before deleting. The delete request is sent only from the
            // dialog's "删除" button.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                    builder.setTitle("温馨提示");
                    builder.setMessage("是否删除这条消息记录？");

                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    // The positive button is labelled cancel, so the delete action sits in the
                    // negative button's listener.
                    builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Sends the row's msgId together with the user id read by the last
                            // getData.
                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_own/delMsgById")
                                    .params("userId", userBaseId)
                                    .params("msgId", item.getMsgId())
                                    .execute(new StringCallback() {
                                                 @Override
                                                 public void onSuccess(String s, Call call, Response response) {
                                                     // Removes this row's item when the reply arrives,
                                                     // whatever the reply body says, then redraws the
                                                     // whole list.
                                                     mAnswerCommentList.remove(item);
                                                     mBaseQuickAdapter.notifyDataSetChanged();
                                                     Utils.showToast(mContext, "删除成功");
                                                 }

                                             }
                                    );
                        }
                    });
                    builder.show();

                }
            });
            // A del value that is neither "0" nor empty means the source was removed, so only a
            // toast is shown. Otherwise the row is reported read through hideMsg, marked read
            // locally and redrawn (its background turns white), and the matching detail screen
            // opens according to type.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"0".equals(item.getDel()) && !Utils.isNullAndEmpty(item.getDel())) {
                        Utils.showToast(mContext, "该数据已被删除");
                    } else {
                        // Types with no case here, such as "cardAnswer" and "topic", do nothing
                        // when tapped.
                        switch (item.getType()) {
                            case "answer":
                                hideMsg(item.getMsgId(), "");
                                // Looks up the entry by the row's current adapter position rather
                                // than by the bound item, then redraws only that row.
                                mAnswerCommentList.get(helper.getAdapterPosition()).setIsRead("1");
                                mBaseQuickAdapter.notifyItemChanged(helper.getAdapterPosition());
                                Intent intent = new Intent();
                                intent.setClass(mContext, QuestionAndTalkDetailActivity.class);
                                intent.putExtra("id", item.getQid());
                                intent.putExtra("huanHuanId", item.getAid());
                                startActivity(intent);
                                break;
                            case "forward":
                            case "questionAtten":
                            case "question":
                                hideMsg(item.getMsgId(), "");
                                mAnswerCommentList.get(helper.getAdapterPosition()).setIsRead("1");
                                mBaseQuickAdapter.notifyItemChanged(helper.getAdapterPosition());
                                Intent intent1 = new Intent();
                                intent1.setClass(mContext, QuestionAndTalkDetailActivity.class);
                                intent1.putExtra("id", item.getQid());
                                intent1.putExtra("huanHuanId", item.getAid());
                                startActivity(intent1);
                                break;
                            case "videoAnswer":
                            case "video":
                                mAnswerCommentList.get(helper.getAdapterPosition()).setIsRead("1");
                                mBaseQuickAdapter.notifyItemChanged(helper.getAdapterPosition());
                                // hideMsg is asynchronous and its reply is ignored, so it makes no
                                // difference whether it is called before or after the local read
                                // flag is set.
                                hideMsg(item.getMsgId(), "");
                                startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class)
                                        .putExtra("id", item.getQid())
                                        .putExtra("huanHuanId", item.getAid())
                                );
                                break;
                            case "fmAnswer":
                            case "fm":
                                mAnswerCommentList.get(helper.getAdapterPosition()).setIsRead("1");
                                mBaseQuickAdapter.notifyItemChanged(helper.getAdapterPosition());
                                hideMsg(item.getMsgId(), "");
                                startActivity(new Intent(mContext, PsychologyFmActivity.class)
                                        .putExtra("id", item.getQid())
                                        .putExtra("huanHuanId", item.getAid()));
                                break;
                            // Mail is the only type that passes "mail" to hideMsg and opens by
                            // mailId instead of qid; every other case passes an empty type.
                            case "mail":
                                hideMsg(item.getMsgId(), "mail");
                                mAnswerCommentList.get(helper.getAdapterPosition()).setIsRead("1");
                                mBaseQuickAdapter.notifyItemChanged(helper.getAdapterPosition());
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getMailId()));
                                break;
                            // Direct messages open the topic detail screen with only the qid; no
                            // answer id is passed.
                            case "dm":
                                hideMsg(item.getMsgId(), "");
                                mAnswerCommentList.get(helper.getAdapterPosition()).setIsRead("1");
                                mBaseQuickAdapter.notifyItemChanged(helper.getAdapterPosition());

                                Intent intent3 = new Intent();
                                intent3.putExtra("id", item.getQid());
                                intent3.setClass(mContext, ToTheTopicDetailsActivity2.class);
                                startActivity(intent3);
                                break;
                        }
                    }
                }
            });

            // 1 shows the adopted badge, 0 shows the adopt button, and any other value, including
            // null read as "null", hides both. INVISIBLE keeps the badge's space in the layout,
            // while GONE removes the button entirely.
            if ("1".equals(String.valueOf(item.getAdopt()))) { // 0 未采纳；1已采纳； 2 未采纳不能采纳
                iv_cai_na_img.setVisibility(View.VISIBLE);
                btn_cai_na.setVisibility(View.GONE);
            } else if ("0".equals(String.valueOf(item.getAdopt()))) {
                iv_cai_na_img.setVisibility(View.INVISIBLE);
                btn_cai_na.setVisibility(View.VISIBLE);
            } else {
                iv_cai_na_img.setVisibility(View.INVISIBLE);
                btn_cai_na.setVisibility(View.GONE);
            }
            // Mail rows never show adoption controls; this overrides whatever the adopt check
            // above set.
            if ("mail".equals(item.getType())) {
                iv_cai_na_img.setVisibility(View.INVISIBLE);
                btn_cai_na.setVisibility(View.GONE);
            }
            // The position is read when the button is clicked, not when the row is bound, so the
            // popup targets the row's current index.
            btn_cai_na.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPopWindow(btn_cai_na, helper.getAdapterPosition(), iv_cai_na_img, btn_cai_na);
                }
            });
            // Anonymous users get the bundled default avatar. For everyone else the head image is
            // loaded only when the URL is non-null, non-empty and not the text "null".
            if (!"匿名用户".equals("" + item.getNickname())) {
                if (item.getHeadImg() != null && !item.getHeadImg().equals("") && !item.getHeadImg().equals("null")) {
                    imageView.setImageURI(Uri.parse((item.getHeadImg())));
                }
            } else {
                //默认图片
                imageView.setImageURI(Uri.parse("res://com.obretor/2131558606"));
            }
            // The attached image gets the same null, empty and "null" check; without a usable URL
            // the view is hidden so the row takes no space for it.
            if (item.getImg() != null && !item.getImg().equals("") && !item.getImg().equals("null")) {
                iv_one.setImageURI(Uri.parse((item.getImg())));
                iv_one.setVisibility(View.VISIBLE);
            } else {
                iv_one.setVisibility(View.GONE);
            }

            tv_name.setText(item.getNickname());
            if (item.getAdate() != null && !item.getAdate().equals("") && !item.getAdate().equals("null")) {
                // Shows only the first 16 characters of the date string.
                tv_creatdate.setText(item.getAdate().substring(0, 16));
            }
            reply_content.setText(item.getAnswerContent());

            if ("null".equals(item.getContent()) || "".equals(item.getContent()) || item.getContent() == null) {
                tv_ans.setText(item.getContent());
            } else {
                tv_ans.setText(item.getContent());
            }
        }
    };

    /**
     * Asks the server to mark all answer messages read for this user. Only a reply with code
     * "2000" shows a toast and hides the unread badge; a null body, another code or bad JSON
     * changes nothing.
     */
    private void clearMessageIcon() { // 一键已读
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_own/hideAllAnswerMsg")
                .tag(this)//
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jo = null;
                        try {
                            if (s == null) return;
                            jo = new JSONObject(s);
                            String code = jo.getString("code");
                            if ("2000".equals(code)) {
                                Utils.showToast(mContext, "下拉刷新全部已读");
                                // The badge lives in a static field of MyMessageFragment, so this
                                // reaches across to the other fragment's view directly.
                                MyMessageFragment.tv_unread1.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads page pageNo and replaces the whole list with it. Callers reset pageNo to 1 first,
     * except initData, which relies on the field's starting value of 1.
     */
    private void getData() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Pull-to-refresh is switched off while the request is built and sent, and switched back
        // on at the end of this method.
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.<String>post(AllUrl.getUserQuestionMsgList)
                .tag(this)//
                .params("pageNo", pageNo)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // The body is parsed with Gson into AnswerCommentBean, and its isSuccess
                        // flag decides between showing rows and showing the empty view.
                        AnswerCommentBean answerCommentBean = new Gson().fromJson(s, AnswerCommentBean.class);
                        if (answerCommentBean.isSuccess()) {
                            // With rows, a new list goes to the adapter; with no rows or an
                            // unsuccessful reply, an empty list is set and noDataView is shown in
                            // its place.
                            if (answerCommentBean.getData() != null && answerCommentBean.getData().size() > 0) {
                                mAnswerCommentList = new ArrayList<>();
                                mAnswerCommentList.addAll(answerCommentBean.getData());
                                mBaseQuickAdapter.setNewData(mAnswerCommentList);
                                // Turns off load-more when the first page does not fill the
                                // screen, so a short list does not immediately ask for page 2.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAnswerCommentList = new ArrayList<>();
                                mBaseQuickAdapter.setNewData(mAnswerCommentList);
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mAnswerCommentList = new ArrayList<>();
                            mBaseQuickAdapter.setNewData(mAnswerCommentList);
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Tells the server a message was read, sending its id under the "aid" key with the given type,
     * which is empty for every type except mail. The reply is ignored and errors go only to the
     * default handler, so the local read flag is never undone.
     */
    public void hideMsg(String id, String type) {
        OkGo.<String>post(AllUrl.hideMsg)
                .params("userId", userBaseId)
                .params("aid", id)
                .params("type", type)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    private boolean wasStopped = false;

    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs when the adapter reaches the last row. pageNo goes up before the request, so after the
     * first load getMoreData asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        getMoreData();
    }

    /**
     * Pull-to-refresh starts again from page 1 and also marks all messages read on the server; the
     * two requests are sent one after the other without waiting for each other.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        clearMessageIcon();
        getData();
    }

    /**
     * Fetches page pageNo and appends it with addData. Rows end the load with loadMoreComplete,
     * and an empty page calls loadMoreEnd so no further pages are requested. An unsuccessful
     * result undoes the increment (for example 3 back to 2) and shows the retry state through
     * loadMoreFail.
     */
    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.<String>post(AllUrl.getUserQuestionMsgList)
                .tag(this)//
                .params("pageNo", pageNo)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        AnswerCommentBean answerCommentBean = new Gson().fromJson(s, AnswerCommentBean.class);
                        if (answerCommentBean.isSuccess()) {
                            if (answerCommentBean.getData() != null && answerCommentBean.getData().size() > 0) {
                                mBaseQuickAdapter.addData(answerCommentBean.getData());
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // Rolling back pageNo means the next load-more asks for the same page
                            // again instead of skipping it.
                            pageNo--;
                            if (mBaseQuickAdapter != null) {
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    // A network or HTTP error gets the same rollback as an unsuccessful result,
                    // keeping pageNo on the last page that loaded.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }
}

/*
 * Shows the logged-in counselor's comments as a paged list inside a pull-to-refresh scroll view,
 * filtered by three tabs: all, unanswered and answered. The fields orderTag and pageNo hold the
 * current filter and page. Pull-down, tab clicks and onCreate set them before calling
 * getMyConsultantList, and pull-up increments pageNo first. Each response is checked against the
 * two fields, so a late reply for an earlier tab or page is dropped. A failed load-more rolls
 * pageNo back. Tapping a row sends that row's bean to the details screen.
 */
package com.obretor.activity.activityOldVersion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.adapter.VisitorCommentListAdapter;
import com.obretor.bean.bean2026Version.CommintItemBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.old.PullToRefreshBase;
import com.obretor.refresh.old.PullToRefreshScrollView;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.My_ListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客评论列表
 */
public class VisitorCommentListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;

    private Context mContext;
    PullToRefreshScrollView mRefreshScrollView;
    ScrollView mScrollView;
    /**
     * Formats the last-updated label with a two-digit year, e.g. "24-05-01 09:30".
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
    /**
     * One-based page index. It is sent as a string and compared back in isCurrentRequest.
     */
    private int pageNo = 1;
    /**
     * Holds only the most recently parsed page, not the whole list shown.
     */
    private List<CommintItemBean> mOderListBeen;
    private VisitorCommentListAdapter mAdapter;
    /**
     * Server "reply" filter: "" for all, "0" for unanswered, "1" for answered.
     */
    private String orderTag = "";
    /**
     * One Intent is reused for every row tap. putExtras merges into it, so the bean key is
     * overwritten each time.
     */
    Intent mIntent;
    private TextView tv_all_comment, tv_unanswered_comment, tv_answered_comment;
    private View view_all_comment, view_unanswered_comment, view_answered_comment;
    private My_ListView all_order;//评论列表
    private TextView tv_title_null;
    private RelativeLayout include_consultantlist_data_null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_comment_management_scrollview_pulltorefresh);//访客评论管理
        ButterKnife.bind(this);
        mContext = this;

        findView();
        showDialog();
        // Starts with orderTag "" and page 1, so isCurrentRequest accepts this first response.
        getMyConsultantList(orderTag, "" + pageNo);
    }

    private void findView() {
        //下拉刷新上拉加载
        mRefreshScrollView = (PullToRefreshScrollView) this.findViewById(R.id.visitor_comment_scroll);
        mRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // reBack nulls the adapter, so the page-1 response builds a fresh adapter instead
                // of merging into the old one.
                pageNo = 1;
                reBack();
                getMyConsultantList(orderTag, String.valueOf(pageNo));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Incremented before the request so the response matches isCurrentRequest. onAfter
                // undoes this if nothing loads.
                pageNo++;
                getMyConsultantList(orderTag, String.valueOf(pageNo));
            }
        });
        mRefreshScrollView.setPullLoadEnabled(true);
        mRefreshScrollView.setScrollLoadEnabled(true);
        mScrollView = mRefreshScrollView.getRefreshableView();
        mScrollView.setVerticalScrollBarEnabled(false);
        // The list layout becomes the ScrollView's single child. It is not attached yet when
        // initView runs.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_all_pulltorefresh_list, null);
        initView(rootView);
        mScrollView.addView(rootView);
        mScrollView.smoothScrollTo(0, 20);
        all_order.setFocusable(false);

    }


    /**
     * 设置最后刷新时间
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mRefreshScrollView.setLastUpdatedLabel(text);
    }


    /**
     * 毫秒转化为日期时间
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            // A zero timestamp gives an empty label instead of the 1970 epoch date.
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    private void initView(View view) {
        mIntent = new Intent();

        // The tab views are looked up in the activity's content. all_order is looked up in the
        // inflated view instead, because that view is added to the window only after initView
        // returns.
        tv_all_comment = (TextView) findViewById(R.id.tv_all_comment);
        tv_unanswered_comment = (TextView) findViewById(R.id.tv_unanswered_comment);
        tv_answered_comment = (TextView) findViewById(R.id.tv_answered_comment);

        view_all_comment = findViewById(R.id.view_all_comment);
        view_unanswered_comment = findViewById(R.id.view_unanswered_comment);
        view_answered_comment = findViewById(R.id.view_answered_comment);

        all_order = (My_ListView) view.findViewById(R.id.all_order);
        tv_title_null = findViewById(R.id.tv_title_null);
        include_consultantlist_data_null = findViewById(R.id.include_consultantlist_data_null);


        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("联系客服");
        mTvRightText.setTextColor(getResources().getColor(R.color.all_three));
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.callPhone(mContext, "13000000000");
            }
        });
        mTvCenter.setText("评论管理");

        tv_all_comment.setOnClickListener(this);
        tv_unanswered_comment.setOnClickListener(this);
        tv_answered_comment.setOnClickListener(this);

        all_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // There is no adapter before the first successful load or right after reBack, so a
                // tap is ignored then.
                if (mAdapter == null) {
                    return;
                }
                // The row position indexes the adapter's data directly, because the list has no
                // header rows.
                bundle.putSerializable("mOderListBeen", mAdapter.mDatas.get(i));
                mIntent.putExtras(bundle);
                mIntent.setClass(VisitorCommentListActivity.this, VisitorCommentDetailsActivity.class);
                VisitorCommentListActivity.this.startActivity(mIntent);
            }
        });


    }

    /**
     * 获取评论列表接口
     */
    private void getMyConsultantList(String reply, String pageNo) {
        String counselorId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.GET_COMMINT_LIST)
                .tag(this)
                .params("counselorId", counselorId)
                .params("reply", reply)//0表示未回复 1 表示已经回复
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    // Per-request flag. It is set only after a code-2000 response has been parsed,
                    // and onAfter reads it to decide on rollback.
                    private boolean loaded;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is dismissed before the staleness check, so even an ignored
                        // response closes it.
                        dismissDialog();
                        // For example, if the user opens the "0" tab and then switches to "1", the
                        // late "0" response fails the orderTag check and leaves the list alone.
                        if (!isCurrentRequest(reply, pageNo)) {
                            return;
                        }
                        if (s != null) {
                            try {
                                JSONObject jsonObj = new JSONObject(s);
                                int code = Integer.parseInt(jsonObj.getString("code"));
                                // Any other code leaves the list unchanged and loaded false.
                                if (code == 2000) {
                                    //code为2000的处理
                                    JSONObject jsonObjData = jsonObj.getJSONObject("data");
                                    String data = jsonObjData.getJSONArray("dataList").toString();
                                    mOderListBeen = JsonUtils.getListFromJSON(CommintItemBean.class, data);
                                    // Null on the first load and after reBack. The new adapter
                                    // then shares this page's list object.
                                    if (mAdapter == null) {
                                        mAdapter = new VisitorCommentListAdapter(mOderListBeen, mContext, R.layout.item_visitor_comment_list);
                                        all_order.setAdapter(mAdapter);
                                    } else {
                                        // Later pages are appended to the adapter's list, while
                                        // page 1 replaces it.
                                        if (Integer.parseInt(pageNo) > 1) {
                                            mAdapter.mDatas.addAll(mOderListBeen);
                                        } else {
                                            mAdapter.mDatas = mOderListBeen;
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    loaded = true;

                                    // An empty page with nothing shown displays the placeholder.
                                    // An empty page after earlier data shows an end-of-list toast.
                                    // Example: page 3 returns 0 items while 20 are shown, so the
                                    // toast appears, and because loaded is true, pageNo stays 3.
                                    if (mOderListBeen.size() != 0) {
                                        include_consultantlist_data_null.setVisibility(View.GONE);
                                        mRefreshScrollView.setVisibility(View.VISIBLE);
                                    } else {
                                        if (mAdapter.mDatas.size() == 0) {
                                            include_consultantlist_data_null.setVisibility(View.VISIBLE);
                                            mRefreshScrollView.setVisibility(View.GONE);
                                            tv_title_null.setText("您还没有评论列表");
                                        } else {
                                            include_consultantlist_data_null.setVisibility(View.GONE);
                                            mRefreshScrollView.setVisibility(View.VISIBLE);
                                            Toast.makeText(mContext, "已经结束了哦", Toast.LENGTH_SHORT).show();
                                        }
                                    }


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Leaves loaded false, so onAfter can roll the page back.
                        super.onError(call, response, e);
                        dismissDialog();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Example: pageNo 3 fails, so pageNo returns to 2 and the next pull-up
                        // asks for page 3 again. Page 1 is never decremented, and a stale request
                        // does not touch the current page.
                        if (!loaded && Integer.parseInt(pageNo) > 1 && isCurrentRequest(reply, pageNo)) {
                            VisitorCommentListActivity.this.pageNo--;
                        }
                        setLastUpdateTime();
                        // Both completion calls run whichever direction started the refresh, so
                        // neither indicator is left spinning.
                        mRefreshScrollView.onPullDownRefreshComplete();
                        mRefreshScrollView.onPullUpRefreshComplete();
                    }
                });
    }

    private boolean isCurrentRequest(String reply, String page) {
        // Both the filter and the page must match the current state for a response to be applied.
        return reply.equals(orderTag) && Integer.parseInt(page) == pageNo;
    }

    /**
     * 刷新前清空数据
     */
    private void reBack() {
        if (mOderListBeen != null) {
            // Clears the last parsed page list. After appends, this may be a different object from
            // the adapter's accumulated list.
            mOderListBeen.clear();
        }
        if (mAdapter != null) {
            // Notifies before dropping the reference, so the list redraws before the next response
            // installs a new adapter.
            mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }

    }


    private void callPhone() {
        // Shows the number as the title and places the call with ACTION_CALL only on confirm.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("4000000000");
        //设置是否可以取消
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 验证权限...这里省略了...
                mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                startActivity(mIntent);
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View view) {
        // Each tab resets to page 1, sets its filter, clears the old data, requests, and shows
        // only its own underline view.
        switch (view.getId()) {
            case R.id.tv_all_comment:
                // pageNo and orderTag are set before reBack and the request, so the new response
                // passes isCurrentRequest.
                pageNo = 1;
                orderTag = "";//''表示全部
                reBack();
                showDialog();
                getMyConsultantList(orderTag, "" + pageNo);
                view_all_comment.setVisibility(View.VISIBLE);
                view_unanswered_comment.setVisibility(View.GONE);
                view_answered_comment.setVisibility(View.GONE);
                break;
            case R.id.tv_unanswered_comment:
                pageNo = 1;
                orderTag = "0";//0 未回复，1 已回复
                reBack();
                showDialog();
                getMyConsultantList(orderTag, "" + pageNo);
                view_all_comment.setVisibility(View.GONE);
                view_unanswered_comment.setVisibility(View.VISIBLE);
                view_answered_comment.setVisibility(View.GONE);
                break;
            case R.id.tv_answered_comment:
                pageNo = 1;
                orderTag = "1";//0 未回复，1 已回复
                reBack();
                showDialog();
                getMyConsultantList(orderTag, "" + pageNo);
                view_all_comment.setVisibility(View.GONE);
                view_unanswered_comment.setVisibility(View.GONE);
                view_answered_comment.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**********************电话***********/

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Handles the result of the phone permission request, request code 1.
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The call is placed only when the first permission was granted. Empty results
                    // are treated as denied.
                    Utils.callPhone(mContext, "13000000000");
                } else {
                    // Permission Denied
                    Toast.makeText(VisitorCommentListActivity.this, "授权失败！", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            }
        }
    }

}

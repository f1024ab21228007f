/*
 * Shows a two-column, paged grid of questions for one tag id, loaded from the server with OkGo and
 * drawn by a BaseQuickAdapter whose rows cycle through four backgrounds. The tag id comes from the
 * constructor and survives recreation through the saved-state bundle. onCreateView binds the
 * RecyclerView, restores the id and calls initView, which wires up the adapter and loads page 1
 * through getData. Reaching the end of the list calls onLoadMoreRequested, which raises pageNo and
 * appends the next page through getMoreData. Tapping a cell opens a detail screen with that item's
 * id taken from mList.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.bean.NewestList;
import com.obretor.contants.AllUrl;
import com.obretor.customview.BanYuanJiaoImageView;
import com.obretor.globals.MyApplication;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewShiDoorFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * Page number sent to the server. It starts at 1 and is raised before each load-more request.
     * Failure paths lower it again, so a retry asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Sent as tagId. The one-argument constructor sets it; with the empty constructor it stays
     * null unless restored from saved state.
     */
    private String xingQiuId;
    /**
     * Items from the first-page load. Item clicks index into this list by adapter position.
     */
    private List<NewestList> mList;
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewestList, BaseViewHolder>(R.layout.newworryrecycleview_item) {
        @Override
        protected void convert(BaseViewHolder helper, NewestList item) {
            RelativeLayout llBg = helper.getView(R.id.rll_bg);
            // Example: position 5 gives 5 % 4 = 1, so the row gets the second background. The four
            // checks repeat every four rows.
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
            BanYuanJiaoImageView sdHeadImg = helper.getView(R.id.sd_headimg);
            CircleImageView ivSmallIcon = helper.getView(R.id.iv_smallicon);
            TextView tvHeadName = helper.getView(R.id.tv_headname);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvContent = helper.getView(R.id.content);

            //头像
            if (item.getHeadImg() != null) {
                // The Glide loads below target the same view and replace this image.
                ivSmallIcon.setImageURI(Uri.parse(item.getHeadImg()));
            }
            //头像
            if (!item.getNickName().equals("匿名用户")) {
                if (item.getHeadImg() != null) {
                    Glide.with(MyApplication.getInstance()).load(item.getHeadImg()).into(ivSmallIcon);
                } else {
                    Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).into(ivSmallIcon);
                }
            } else {
                Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).into(ivSmallIcon);
            }
            //题图
            if (item.getCover() != null) {
                // With a cover the image is shown. Without one it is hidden and the content text
                // is put in the content view, though the title rules below may clear it again.
                sdHeadImg.setVisibility(View.VISIBLE);
                Glide.with(MyApplication.getInstance()).load(item.getCover()).into(sdHeadImg);
            } else {
                sdHeadImg.setVisibility(View.GONE);
                tvContent.setText(item.getContent()+"");
            }
            //姓名
            tvHeadName.setText(item.getNickName() + "");
            //题目
            if (item.getTitle() == null || "".equals(item.getTitle()) ||
                    "null".equals(item.getTitle())) {
                // Example: title "null" and content "Hi" put "Hi" in the title view and leave the
                // content view blank.
                tvTitle.setText(item.getContent() + "");
                tvContent.setText("");
            } else if (item.getContent() == null || "null".equals(item.getContent()) || "".equals(item.getContent())) {
                // A real title with blank content clears the content view and does not set the
                // title text here.
                tvContent.setText("");
            } else {
                if (item.getContent().equals(item.getTitle())) {
                    // Content equal to the title is cleared so the same text is not shown twice.
                    tvContent.setText("");
                }
                tvTitle.setText(item.getTitle() + "");
            }
        }
    };

    /**
     * The framework recreates fragments through the empty constructor. xingQiuId then comes back
     * from the saved bundle.
     */
    public NewShiDoorFragment() {
    }

    public NewShiDoorFragment(String xingQiuId) {
        this.xingQiuId = xingQiuId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the tag id survives recreation through the no-argument constructor.
        outState.putString("xingQiuId", xingQiuId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_shi_door, null);
        ButterKnife.bind(this, view);
        // mContext must be set before initView, because the layout manager and the click intent
        // use it.
        this.mContext = getActivity();
        if (savedInstanceState != null) {
            // The default argument keeps the constructor's value when the bundle has no such key.
            xingQiuId = savedInstanceState.getString("xingQiuId", xingQiuId);
        }
        initView();
        return view;
    }

    private void initView() {
         mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Registers this fragment as the adapter's load-more listener for this RecyclerView.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, QuestionAndTalkDetailActivity.class);
                // The position indexes mList, the list produced by the first-page load.
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            }
        });
        getData();
    }

    private void getData() {
        // The first-page request sends the tag id, the current user's id as praiseUserId, ask_time
        // as the sort key, and pageNo, which is 1 at this point.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/get_all_questions")
                .params("tagId", xingQiuId)
                .params("praiseUserId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("orderBy", "ask_time")
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // A non-empty page replaces the adapter's data.
                                    // disableLoadMoreIfNotFullPage turns paging off when these
                                    // rows do not fill the screen.
                                    if (jsonArray.length() > 0) {
                                        mList = new ArrayList<>();
                                        mList = JsonUtils.getListFromJSON(NewestList.class, jsonArray.toString());
                                        mBaseQuickAdapter.setNewData(mList);
                                        mRecyclerView.setAdapter(mBaseQuickAdapter);
                                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                    } else {
                                        // An empty first page leaves the adapter's content as it
                                        // was.
                                        mList = new ArrayList<>();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is raised before the request; the failure paths in getMoreData lower it again.
        pageNo++;
        getMoreData();
    }

    private void getMoreData() {
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/get_all_questions")
                .params("tagId", xingQiuId)
                .params("praiseUserId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("orderBy", "ask_time")
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray.length() > 0) {
                                        List<NewestList> onceList = JsonUtils.getListFromJSON(NewestList.class, jsonArray.toString());
                                        mBaseQuickAdapter.addData(onceList);
                                        // loadMoreComplete lets the adapter ask for the next page
                                        // when the user scrolls to the end again.
                                        mBaseQuickAdapter.loadMoreComplete();
                                    } else if (mBaseQuickAdapter != null) {
                                        // An empty page calls loadMoreEnd, which stops further
                                        // load-more requests.
                                        mBaseQuickAdapter.loadMoreEnd();
                                    }
                                } else if (mBaseQuickAdapter != null) {
                                    // A non-success code rolls pageNo back, and loadMoreFail lets
                                    // the same page be retried.
                                    pageNo--;
                                    mBaseQuickAdapter.loadMoreFail();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network error takes the same rollback as a non-success code.
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
    }
}

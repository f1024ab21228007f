/*
 * Shows the detail page of one tag whose id arrives as the "xingQiuId" extra: a header with image,
 * title, summary and join toggle, up to five member avatars, up to three top questions, and two
 * tab fragments switched by radio buttons. initView wires listeners and fragments, then fires
 * three independent OkGo POST requests whose callbacks fill the views. The detail response is kept
 * in bean for the share button. Toggling membership calls followQuestion, which refetches the
 * avatars after the server accepts the change.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obretor.R;
import com.obretor.bean.XingQiuJuMingBean;
import com.obretor.bean.XingQiuTagBean;
import com.obretor.bean.XingQiuTuiJianBean;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.JingHuaFragment;
import com.obretor.fragment.NewShiDoorFragment;
import com.obretor.popupwindow.FmShareWindow;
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

import org.json.JSONException;
import org.json.JSONObject;

public class XingQiuDetailActivity extends BaseActivity {
    @BindView(R.id.clv_img)
    CircleImageView clv_img;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_tag_jie_shao)
    TextView tv_tag_jie_shao;
    @BindView(R.id.btn_add)
    CheckBox btn_add;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_zhi_ding)
    RecyclerView mRecyclerViewZhiDing;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.rb_jing_hua)
    RadioButton rb_jing_hua;
    @BindView(R.id.rb_new_door)
    RadioButton rb_new_door;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    @BindView(R.id.iv_to_all_xing_qiu)
    ImageView iv_to_all_xing_qiu;
    @BindView(R.id.header_left)
    ImageView header_left;
    @BindView(R.id.iv_header_right)
    ImageView iv_header_right;
    /**
     * Both ids are sent with the requests; xingQiuId is also handed to each tab fragment.
     */
    private String userId = "";
    private String xingQiuId = "";
    private Context mContext;
    private FragmentManager manager;
    JingHuaFragment mJingHuaFragment;
    NewShiDoorFragment mNewShiDoorFragment;
    /**
     * Holds at most the first five members returned by getHeadImgData.
     */
    private List<XingQiuJuMingBean.DataEntity> mList;
    /**
     * Holds at most the first three top questions; the item click listener indexes into it by
     * position.
     */
    private List<XingQiuTuiJianBean.DataEntity> mEntityList;
    /**
     * Stays null until getXingQiuDetail gets a response, and until then the share button does
     * nothing.
     */
    private XingQiuTagBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_qiu_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mContext = this;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        xingQiuId = getIntent().getStringExtra("xingQiuId");

        iv_to_all_xing_qiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XingQiuDetailActivity.this, AllXingQiuTagActivity.class));
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the first data entry for title, summary, id and image, so an empty
                // or missing result returns early.
                if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                    return;
                }
                String shareTitle = bean.getData().get(0).getTitle();
                String shareContent = bean.getData().get(0).getSummary();
                String urlBbs = AllUrl.DEBUG + "/jsp/fxf/share/starDetail.jsp?id=" + bean.getData().get(0).getId();
                // The first child of the content frame serves as the anchor for the bottom popup.
                View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                FmShareWindow fmShareWindow = new FmShareWindow(XingQiuDetailActivity.this, shareTitle, shareContent, urlBbs, bean.getData().get(0).getHeadImg());
                fmShareWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        });

        manager = getSupportFragmentManager();
        // Both tab fragments get the same id; restored ones are reused.
        mJingHuaFragment = (JingHuaFragment) manager.findFragmentByTag("jinghua");
        // A new fragment is created only when the manager has no restored fragment under that tag.
        if (mJingHuaFragment == null) mJingHuaFragment = new JingHuaFragment(xingQiuId);
        mNewShiDoorFragment = (NewShiDoorFragment) manager.findFragmentByTag("newdoor");
        if (mNewShiDoorFragment == null) mNewShiDoorFragment = new NewShiDoorFragment(xingQiuId);

        initFragment();

        // Five columns match the five-avatar cap in getHeadImgData, so the avatars fit in one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        mRecyclerViewZhiDing.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewZhiDing.setAdapter(ZhiDingBaseQuickAdapter);
        mRecyclerViewZhiDing.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, QuestionAndTalkDetailActivity.class);
                // The position maps straight to mEntityList because that same list is the
                // adapter's data.
                intent.putExtra("id", mEntityList.get(position).getId());
                startActivity(intent);
            }
        });
        rb_jing_hua.setChecked(true);
        tv_line1.setVisibility(View.VISIBLE);
        tv_line2.setVisibility(View.INVISIBLE);
        // The initial state shows the first tab and hides the second, matching the line indicators
        // set just above.
        switchFragment(mNewShiDoorFragment, mJingHuaFragment);
        rb_jing_hua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_jing_hua.setChecked(true);
                rb_new_door.setChecked(false);
                tv_line1.setVisibility(View.VISIBLE);
                tv_line2.setVisibility(View.INVISIBLE);
                switchFragment(mNewShiDoorFragment, mJingHuaFragment);
            }
        });
        rb_new_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_jing_hua.setChecked(false);
                rb_new_door.setChecked(true);
                tv_line1.setVisibility(View.INVISIBLE);
                tv_line2.setVisibility(View.VISIBLE);
                switchFragment(mJingHuaFragment, mNewShiDoorFragment);
            }
        });

        // The three requests run independently, and their callbacks may arrive in any order.
        getXingQiuDetail();
        getHeadImgData();
        getZHiDingData();
    }

    private void initFragment() {
        // Each fragment is added to the same container once; fragments the manager restored are
        // already added and are skipped.
        if (!mJingHuaFragment.isAdded())
            manager.beginTransaction().add(R.id.fl_container, mJingHuaFragment, "jinghua").commit();
        if (!mNewShiDoorFragment.isAdded())
            manager.beginTransaction().add(R.id.fl_container, mNewShiDoorFragment, "newdoor").commit();
    }

    public void switchFragment(Fragment from, Fragment to) {
        // Hiding and showing keeps both fragments added, so each keeps its state between tab
        // switches; the commit runs asynchronously.
        manager.beginTransaction().hide(from).show(to).commit();
    }

    private void getXingQiuDetail() {
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/FRankController/getTags");
        postRequest.params("id", xingQiuId);
        postRequest.params("userId", userId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                bean = new Gson().fromJson(body, XingQiuTagBean.class);
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        Glide.with(mContext).load(bean.getData().get(0).getHeadImg()).into(clv_img);
                        tv_tag.setText(bean.getData().get(0).getTitle());
                        tv_tag_jie_shao.setText(bean.getData().get(0).getSummary());
                        // The checked state is inverted: getIsAtten 1 (joined) leaves the box
                        // unchecked with the joined text, and any other value checks it with the
                        // join text.
                        if (1 == bean.getData().get(0).getIsAtten()) {
                            btn_add.setChecked(false);
                            btn_add.setText("已加入");
                        } else {
                            btn_add.setChecked(true);
                            btn_add.setText("+加入");
                        }
                        // The listener is attached only after the detail loads with data, so taps
                        // before then toggle the box without sending a request.
                        btn_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followQuestion();
                            }
                        });
                    }
                }
            }
        });
    }

    private void followQuestion() {
        // The button is disabled until a response arrives. It is re-enabled on any reply or
        // error; the tap's toggle is undone unless code is "2000".
        btn_add.setEnabled(false);
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_admin/attenTagOrNo");
        // Tagging with the activity lets OkGo cancel requests by this tag.
        postRequest.tag(this);
        postRequest.params("userId", userId);
        postRequest.params("tagId", xingQiuId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (body != null) {
                        JSONObject jsonObject = new JSONObject(body);
                        if ("2000".equals(jsonObject.getString("code"))) {
                            btn_add.setEnabled(true);
                            // The CheckBox has already toggled from the tap, so checked now means
                            // the user just left. Example: joined (unchecked), tap makes it
                            // checked, and "2000" shows the join text again.
                            if (btn_add.isChecked()) {
                                btn_add.setText("+加入");
                                // Avatars are refetched in both branches so the member row
                                // reflects the change.
                                getHeadImgData();
                            } else {
                                btn_add.setText("已加入");
                                getHeadImgData();
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached on a null body, a non-"2000" code or unparsable JSON.
                btn_add.setEnabled(true);
                btn_add.setChecked(!btn_add.isChecked());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                btn_add.setEnabled(true);
                btn_add.setChecked(!btn_add.isChecked());
            }
        });
    }

    private void getHeadImgData() {
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_admin/getAllTagUsers");
        postRequest.params("tagId", xingQiuId);
        postRequest.params("userId", userId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                XingQiuJuMingBean bean = new Gson().fromJson(body, XingQiuJuMingBean.class);
                // On success with data the avatar row is shown, and on success with no data it is
                // hidden; an unsuccessful response leaves it as it was.
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        ll_layout.setVisibility(View.VISIBLE);
                        mList = new ArrayList<>();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // Only indices 0 to 4 are kept, e.g. eight members give five avatars.
                            if (i < 5) {
                                mList.add(bean.getData().get(i));
                            }
                        }
                        mBaseQuickAdapter.setNewData(mList);
                        mBaseQuickAdapter.notifyDataSetChanged();
                    } else {
                        ll_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    private void getZHiDingData() {
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_question/getTagTopQuestions");
        postRequest.params("tagId", xingQiuId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                XingQiuTuiJianBean bean = new Gson().fromJson(body, XingQiuTuiJianBean.class);
                // The list is replaced only when the response succeeds with data; otherwise the
                // previous top questions stay.
                if (bean.isSuccess() && bean.getData() != null && bean.getData().size() > 0) {
                    mEntityList = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // Only indices 0 to 2 are kept, e.g. seven questions give three rows.
                        if (i < 3) {
                            mEntityList.add(bean.getData().get(i));
                        }
                    }
                    ZhiDingBaseQuickAdapter.setNewData(mEntityList);
                    // The adapter already has the new data from setNewData; it is set on the view
                    // again afterwards.
                    mRecyclerViewZhiDing.setAdapter(ZhiDingBaseQuickAdapter);
                }
            }
        });
    }


    //成员头像
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<XingQiuJuMingBean.DataEntity, BaseViewHolder>(R.layout.item_xing_qiu_add_head_img) {
        // Each avatar cell loads the member's head image into its clv_img through Glide.
        @Override
        protected void convert(BaseViewHolder helper, XingQiuJuMingBean.DataEntity item) {
            CircleImageView civ = helper.getView(R.id.clv_img);
            Glide.with(mContext).load(item.getHeadImg()).into(civ);
        }
    };

    //置顶文章
    private BaseQuickAdapter ZhiDingBaseQuickAdapter = new BaseQuickAdapter<XingQiuTuiJianBean.DataEntity, BaseViewHolder>(R.layout.item_zhi_ding) {
        @Override
        protected void convert(BaseViewHolder helper, XingQiuTuiJianBean.DataEntity item) {
            // Each top-question row shows only the title.
            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setText(item.getTitle());
        }
    };

}

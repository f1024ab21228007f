/*
 * Shows the signed-in user's own circle topics as a pull-to-refresh list that loads page by page.
 * Each row has an avatar, text that can be expanded, like and answer counts, an unread dot and a
 * three-column image grid. onResume reads the user id and role, rebuilds the list through
 * initView, then calls onRefresh, which asks getTopicList for page 1. Scrolling to the end asks
 * for the next page. Tapping a row clears its unread marker on the server and opens a detail
 * screen; long-pressing it asks for confirmation, deletes the topic and reloads page 1, and
 * tapping a grid image opens a pager over that row's images.
 */
package com.obretor.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityDetailsQuanzi;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.bean.CircleTopicListBean;
import com.obretor.bean.TopicImgBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.MyApplication;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.utils.showImg.ImagPagerUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的问答
 */
public class FragmentWenQaunZi extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    RecyclerView mRcMyTest;
    SwipeRefreshLayout mMyTestSwipeRefresh;
    TextView mTvAllNum;

    PopupWindow popupWindow;
    ImageView mIvIv;
    RelativeLayout mRlNoTiwenData;

    /**
     * Adapter of the main list, created anew by initView on every resume, so it starts empty each
     * time until the refresh reply arrives.
     */
    private RcyCommonAdapter<CircleTopicListBean> mAdapter;
    /**
     * Replaced each time a row is bound, so after binding it refers to the image adapter of the
     * last row bound, not of any fixed row.
     */
    private RcyCommonAdapter<TopicImgBean> mImgAdapter;

    /**
     * Grid of the row most recently bound; getImageAdapter reads this field, so convert must
     * assign it before creating the image adapter.
     */
    private RecyclerView rc_topic_list;
    /**
     * Scratch list shared by all rows: convert empties and refills it for whichever row it is
     * binding, then hands it to that row's image adapter.
     */
    private List<TopicImgBean> mStrings;
    private ArrayList<String> picList;

    private Context mContext;
    Unbinder unbinder;
    private LinearLayoutManager mLayoutManager;
    /**
     * Page last requested: reset to 1 by onRefresh, advanced by the scroll listener and stepped
     * back when a next-page request fails.
     */
    private int pageNo = 1;

    /**
     * Read from the stored user info on every resume; userId goes into every request and role
     * picks the default avatar when a topic has none.
     */
    private String userId = "", role = "";
    private boolean doing = false;
    private String doingId = "";
    private String infoId = "";

    //视图
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_quanzi_list);
        mContext = this;
        // ButterKnife.bind fills the view fields through FragmentWenQaunZi_ViewBinding; it has to
        // run after setContentView so the ids can be found, and before onResume touches those
        // fields.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        // initView runs on every resume, not only on creation, so the adapter and mStrings are
        // recreated and onRefresh then fills them from page 1.
        initView();
        onRefresh();
    }

    private void initView() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        mStrings = new ArrayList<>();
        mHeaderCenter.setText("我的圈子");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRcMyTest.setLayoutManager(mLayoutManager);
        // The adapter is built after the layout manager is set, and the same adapter is handed to
        // the scroll listener below so it can track this list.
        mAdapter = getAdapter();
        mRcMyTest.setAdapter(mAdapter);
        mMyTestSwipeRefresh.setOnRefreshListener(this);
        mMyTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);

        //加载更多
        mRcMyTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // The counter is advanced before the request so getTopicList sends the new page;
                // if the reply fails, the callback steps it back. For example, 2 becomes 3, a
                // failed request returns it to 2, and the next scroll asks for page 3 again.
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getTopicList(pageNo + "", false);
                }
            }
        });

    }

    //数据请求
    private void getTopicList(String pageNo, final boolean isRefresh) {
        // isRefresh decides whether the reply replaces the list or is appended to it, and whether
        // a failure rolls the page counter back.
        OkGo.post(AllUrl.MY_WENDA_TOPIC_LIST)
                .params("pageNo", pageNo)
                .params("userId", userId)
                .params("praiseUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
                                // Only code 2000 takes the data path; any other code shows the
                                // server's message. The code field is parsed as an int, so it must
                                // arrive as numeric text.
                                if (code == 2000) {
                                    // module holds the total count, shown for example as 共12个 when
                                    // it is 12.
                                    String total = object.getString("module");
                                    mTvAllNum.setText("共" + total + "个");
                                    JSONArray array = object.getJSONArray("data");
                                    List<CircleTopicListBean> listWenda = JsonUtils.getListFromJSON(CircleTopicListBean.class, array.toString());
                                    if (isRefresh) {
                                        // A refresh with no rows hides the list and shows the
                                        // empty placeholder instead of passing an empty list to
                                        // the adapter.
                                        if (listWenda.size() != 0) {
                                            mMyTestSwipeRefresh.setVisibility(View.VISIBLE);
                                            mRlNoTiwenData.setVisibility(View.GONE);
                                            mMyTestSwipeRefresh.setRefreshing(false);
                                            mAdapter.refresh(listWenda);

                                        } else {
                                            mMyTestSwipeRefresh.setVisibility(View.GONE);
                                            mRlNoTiwenData.setVisibility(View.VISIBLE);
                                            mIvIv.setImageResource(R.mipmap.icon_no_data_shenmi);
                                        }
                                    } else {
                                        // Next-page rows are appended after those already shown.
                                        mAdapter.loadMore(listWenda);
                                    }
                                } else {
                                    if (!isRefresh) {
                                        // Qualified with the class name because the pageNo
                                        // parameter hides the field.
                                        FragmentWenQaunZi.this.pageNo--;
                                    }
                                    Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The spinner is stopped on any failure. Only next-page requests undo the
                        // page step, since a refresh always starts again from 1.
                        mMyTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            FragmentWenQaunZi.this.pageNo--;
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        // Resets paging so both a pull and a direct call, such as after a delete, reload the first
        // page and replace the list.
        pageNo = 1;
        getTopicList(pageNo + "", true);

    }


    //删除问答
    private void deleteWenda(String id) {
        // The request is tagged with this activity so OkGo can cancel it by that tag.
        OkGo.post(AllUrl.DELETE_HUATI)
                .tag(this)
                .params("topicId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
                                if (code == 2000) {
                                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                    // After a delete, the whole list reloads from page 1 rather
                                    // than removing the row locally.
                                    onRefresh();
                                } else {
                                    Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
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

    private void clearRedPoint(String id) {
        // Tells the server that this user has seen the topic, and only failures are shown. The
        // local row keeps its dot until the list is reloaded, since data.isRead is not changed
        // here.
        OkGo.post(AllUrl.CLEAR_RED_POINT)
                .tag(this)
                .params("userBaseId", userId)
                .params("questionId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
                                if (code != 2000) {
                                    Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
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

    private void deleteItem(final String topicId) {
        // Not cancelable, so only the two buttons close the dialog; the negative button just
        // dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setTitle("确定删除此条话题？");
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
                // The confirm button sends the delete for the topic id captured when the dialog
                // was built.
                deleteWenda(topicId);
            }
        });
        builder.show();
    }

    private RcyCommonAdapter<CircleTopicListBean> getAdapter() {
        return new RcyCommonAdapter<CircleTopicListBean>(mContext, new ArrayList<CircleTopicListBean>(), true, mRcMyTest) {
            @Override
            public void convert(RcyViewHolder holder, final CircleTopicListBean data) {

                final TextView tv_look_all = holder.getView(R.id.tv_look_all);
                final LinearLayout llLookAll = holder.getView(R.id.ll_look_all);
                final ImageView ivLookAll = holder.getView(R.id.iv_look_all);
                final TextView tv_content = holder.getView(R.id.tv_content);

                CircleImageView ciWendaQuanziImg = holder.getView(R.id.ci_wenda_quanzi_img);
                TextView tvMysteriousCircleTitle = holder.getView(R.id.tv_mysterious_circle_title);
                TextView tvMysteriousCircleDate = holder.getView(R.id.tv_mysterious_circle_date);

                TextView tvZan = holder.getView(R.id.tv_zan);
                TextView tvCommint = holder.getView(R.id.tv_commint);
                ImageView ivZanImg = holder.getView(R.id.iv_zan_img);

                // Stored in the field before getImageAdapter runs, because that method hands the
                // field to the new adapter.
                rc_topic_list = holder.getView(R.id.rc_topic_list);
                ImageView ivReadPoint = holder.getView(R.id.iv_read_point);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                rc_topic_list.setLayoutManager(gridLayoutManager);
                // Each row bound gets its own new image adapter, so one row's images are not left
                // in another row's grid.
                mImgAdapter = getImageAdapter();
                rc_topic_list.setAdapter(mImgAdapter);

                // The unread dot is shown for any topic not yet marked read.
                if (data.isRead()) {
                    ivReadPoint.setVisibility(View.GONE);
                } else {
                    ivReadPoint.setVisibility(View.VISIBLE);
                }

                String headImg = data.getHeadImg();
                // A non-empty headImg names one of the built-in avatars; a value not in this list
                // leaves the image view as it was.
                if (!StringUtils.isEmpty(headImg)) {
                    if ("teacherM".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_teacher_man);
                    } else if ("teacherF".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                    } else if ("parentF".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                    } else if ("parentM".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                    } else if ("counselorF".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                    } else if ("counselorM".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_consultant_man);
                    } else if ("studentOne".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                    } else if ("studentTwo".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                    } else if ("studentThree".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                    } else if ("studentFour".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                    } else if ("studentFive".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                    } else if ("studentSix".equals(headImg)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                    }

                } else {
                    //学生默认
                    if ("student".equals(role)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_defult_student);
                    }
                    // 家长默认
                    else if ("parent".equals(role)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_defult_parent);
                    }
                    // 老师默认
                    else if ("teacher".equals(role)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                    }
                    // 顾问默认
                    else if ("counselor".equals(role)) {
                        ciWendaQuanziImg.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                    }

                }

                tvMysteriousCircleTitle.setText(data.getNickName());
                tvMysteriousCircleDate.setText(MyTools.getDateForStr(data.getCreateDate()));
                tvZan.setText(data.getPraises() + "");
                tvCommint.setText(data.getAnswers() + "");
                tv_content.setText(data.getContent());
                String isPraise = data.getIsPraise();
                // isPraise is compared as text: 0 shows the plain like icon, 1 the liked icon, and
                // anything else leaves the icon unchanged.
                if ("0".equals(isPraise)) {
                    ivZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                } else if ("1".equals(isPraise)) {
                    ivZanImg.setImageResource(R.mipmap.icon_zan_chick);
                }

                // mStrings is shared by all rows, so it is emptied before this row's images are
                // added.
                if (mStrings.size() != 0) {
                    mStrings.clear();
                }
                if (!StringUtils.isEmpty(data.getImg())) {
                    // Image URLs arrive comma-separated: for example, a.jpg,b.jpg gives two beans
                    // filling two cells of the three-column grid. With no img, the new adapter
                    // stays empty.
                    String[] split = data.getImg().split(",");
                    for (int i = 0; i < split.length; i++) {
                        TopicImgBean bean = new TopicImgBean();
                        bean.setUrl(split[i]);
                        mStrings.add(bean);
                    }
                    mImgAdapter.refresh(mStrings);
                }


                // The expand control is shown only when the content takes more than two lines.
                if (tv_content.getLineCount() > 2) {
                    llLookAll.setVisibility(View.VISIBLE);
                } else {
                    llLookAll.setVisibility(View.GONE);

                }
                llLookAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The toggle state lives in the label text. The 展开更多 label expands the
                        // text to 99 lines and switches to 收起; any other label collapses it to 3
                        // lines and switches back.
                        String isExpand = tv_look_all.getText().toString();
                        if (tv_content.getLineCount() > 2) {
                            if (isExpand.equals("展开更多")) {
                                tv_content.setMaxLines(99);
                                tv_look_all.setText("收起");
                            } else {
                                tv_content.setLines(3);
                                tv_look_all.setText("展开更多");
                            }
                        }
                    }
                });

            }

            @Override
            public void onItemClickListener(int position) {
                // The bean is read from the adapter's own list by position and passed whole under
                // the key mTopicBean, so it must stay Serializable for putSerializable.
                final CircleTopicListBean data = mDatas.get(position);
                if(data!=null){
                    // The read marker is cleared without waiting for the reply before the detail
                    // screen opens.
                    clearRedPoint(mDatas.get(position).getId());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle(); //创建Bundle对象
                    bundle.putSerializable("mTopicBean", data);  //装入数据
                    intent.putExtras(bundle);
                    intent.setClass(mContext, ActivityDetailsQuanzi.class);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onItemLongClickListener(int position) {
                // A long press only opens the confirmation dialog; nothing is deleted until it is
                // confirmed.
                deleteItem(mDatas.get(position).getId());
            }

            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_wenda_quanzi;
            }
        };
    }

    private RcyCommonAdapter<TopicImgBean> getImageAdapter() {
        // The grid is taken from the field at creation time, which is why convert assigns
        // rc_topic_list first.
        return new RcyCommonAdapter<TopicImgBean>(mContext, new ArrayList<TopicImgBean>(), false, rc_topic_list) {
            @Override
            public void convert(RcyViewHolder holder, final TopicImgBean data) {
                ImageView iv_img = holder.getView(R.id.iv_img);

                String url = data.getUrl();
                if (!StringUtils.isEmpty(url)) {
                    // Glide is given the application instance rather than this activity as its
                    // context.
                    Glide.with(MyApplication.getInstance()).load(url).into(iv_img);
                } else {
                    // An empty URL hides the cell's image view.
                    iv_img.setVisibility(View.GONE);
                }

            }

            @Override
            public void onItemClickListener(int position) {
                // The image loader that the pager relies on is configured on every image tap,
                // before the pager opens.
                initImageLoader();
                picList = new ArrayList<>();
                // The pager gets every URL in this row's grid, not only the tapped one, in the
                // order the server listed them.
                for (int i = 0; i < mDatas.size(); i++) {
                    picList.add(mDatas.get(i).getUrl());
                }
                ImagPagerUtil imagePagerUtil = new ImagPagerUtil(FragmentWenQaunZi.this, picList);

                imagePagerUtil.setContentText("");
                imagePagerUtil.show();
            }


            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_topic_img;
            }
        };
    }

    /***
     * 引入图片轮播所必须的方法
     */
    public void initImageLoader() {
        // Uses a lower thread priority, keeps one size per image in memory, names disk cache files
        // by MD5, and loads the newest queued task first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            // The header's back icon closes this screen; ButterKnife routes clicks on header_left
            // here.
            case R.id.header_left:
                finish();
                break;
        }
    }
}

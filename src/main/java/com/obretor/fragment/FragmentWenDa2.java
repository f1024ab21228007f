/*
 * Shows a question-and-answer feed in a swipe-to-refresh list whose outer adapter holds two
 * placeholder rows. Row 0 is a header with a banner carousel, four category buttons and new/hot
 * sort tabs; the other row hosts a nested list fed by WenDaWenStudentAdapter. onRefresh resets
 * pageNo to 1 and replaces the nested list, while scrolling the outer list raises pageNo and
 * appends the next page. The sort tab, role and page number are shared fields read by each list
 * request. Every request is tagged with the fragment so onDestroyView can cancel them all before
 * the views are unbound.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obretor.activity.activityOldVersion.ActivityConsultantDetails;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.activity.activityOldVersion.ActivityDetailsAudio;
import com.obretor.activity.activityOldVersion.ActivityDetailsVideo;
import com.obretor.activity.activityOldVersion.ActivityDetailsWenDa;
import com.obretor.activity.activityOldVersion.ActivityWenDaStudent;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.adapter.MyWenDaListTiWenAdapter;
import com.obretor.adapter.WenDaWenStudentAdapter;
import com.obretor.bean.AllBean;
import com.obretor.bean.InformationBannerBean;
import com.obretor.bean.WenDaListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.loonggg.rvbanner.lib.RecyclerViewBanner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe gesture on mInformationSwipeRefresh calls onRefresh.
 */
public class FragmentWenDa2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    Unbinder unbinder;
    RecyclerView mRcInformation;
    SwipeRefreshLayout mInformationSwipeRefresh;
    /**
     * Page requested most recently: onRefresh resets it to 1, loadMore raises it, and a failed
     * load-more lowers it again so the next scroll retries the same page.
     */
    private int pageNo = 1;
    private RcyCommonAdapter<AllBean> adapter;
    /**
     * Null until the list row is bound in convert, which creates a new adapter on each bind of
     * that row.
     */
    private WenDaWenStudentAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Two placeholder beans whose only job is to give the outer adapter two rows.
     */
    private List<AllBean> mAllBeen;
    private RelativeLayout rl_no_huati_data;
    RecyclerView rc_list_view;
    ImageView rd_wenda_student;
    /**
     * Replaced wholesale by the banner response; the carousel and its click handler both index
     * into it by position.
     */
    List<InformationBannerBean> banners = new ArrayList<>();
    /**
     * Reloaded from the stored user info in initView and onResume and sent as createId with
     * reports.
     */
    private String userId = "";
    /**
     * Sent as orderBy: "answers" goes with the hot tab and "ask_time" with the new tab, so the
     * first load uses the hot sort.
     */
    private String wendaTag = "answers";

    PopupWindow reportWindow;
    private String reportText = "";
    /**
     * One Intent reused by every banner and category click, so extras and the target class from an
     * earlier click stay on it.
     */
    Intent mIntent;
    /**
     * Sent as userRole; a value of "0" is blanked before each list request.
     */
    private String role = "";
    ImageView mRdWendaStudent;
    ImageView mRdWendaParent;
    ImageView mRdWendaTeacher;
    ImageView mRdWendaConsultant;
    ImageView mIvWendaNew;
    TextView mTvWendaNew;
    ImageView mViewWendaNew;
    RelativeLayout mRlWendaNew;
    ImageView mIvWendaHot;
    TextView mTvWendaHot;
    ImageView mViewWendaHot;
    RelativeLayout mRlWendaHot;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container plays no part in the layout parameters
        // here.
        View v = inflater.inflate(R.layout.fragment_mian_information, null);
        // Views must be bound before initView, which configures mRcInformation and
        // mInformationSwipeRefresh.
        unbinder = ButterKnife.bind(this, v);
        // The banner response calls notifyItemChanged(0) on adapter, which initView creates right
        // after.
        getInfomationBanner();
        initView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume so reports and list requests use the current user.
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    private void initView() {
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // The first placeholder becomes the header row and the second the row hosting the nested
        // question list.
        mAllBeen = new ArrayList<>();
        mAllBeen.add(new AllBean());
        mAllBeen.add(new AllBean());

        mIntent = new Intent();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRcInformation.setLayoutManager(mLayoutManager);
        adapter = getAdapter();
        mRcInformation.setAdapter(adapter);
        mInformationSwipeRefresh.setOnRefreshListener(this);
        mInformationSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        // Load-more is driven by scrolling the outer list, because the nested list lives inside
        // its second row.
        mRcInformation.addOnScrollListener(new OnRecyclerScrollListener(adapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // 上拉加载
                pageNo += 1;
                // The counter moves before the check, so with pageNo at 1 the request asks for
                // page 2.
                if (!adapter.isLoadFinish()) {
                    getMysteriousCircleList(pageNo + "", false);
                }
            }
        });

        // mAdapter is only assigned when the list row is bound, so on first creation this is
        // skipped and the first load starts from convert. If the view is recreated on the same
        // fragment instance, the field still holds the old adapter.
        if (mAdapter != null) {
            onRefresh();
        }
    }

    //注意是解绑filed字段
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment, so no callback runs against views that
        // unbind is about to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        view.getId();
    }

    private void getInfomationBanner() {

        PostRequest postRequest = OkGo.post(AllUrl.GET_INFOMATION_BANNER)
                .tag(this)
                .params("type", "question");
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only code 2000 counts as success, and any other code shows the server
                        // message. A code that is not a number makes parseInt throw
                        // NumberFormatException, which the JSONException catch does not cover.
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            String array = jsonObject.getJSONArray("data").toString();
                            banners = JsonUtils.getListFromJSON(InformationBannerBean.class, array);
                            // Rebinds only the header row, which pushes the new banner list into
                            // the carousel.
                            adapter.notifyItemChanged(0);
                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //获取问答列表的网络请求
    private void getMysteriousCircleList(String pageNo, boolean isRefresh) {

        // A role of "0" is sent as an empty userRole. The field itself is overwritten, so later
        // requests also send it empty until onResume or initView reload it.
        if ("0".equals(role)) {
            role = "";
        }
        PostRequest postRequest = OkGo.post(AllUrl.WENDA_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("orderBy", wendaTag)
                .params("userRole", role);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Stops the spinner for both refresh and load-more failures.
                mInformationSwipeRefresh.setRefreshing(false);
                // Only a failed load-more undoes the increment made in loadMore. For example, if
                // page 3 fails, pageNo drops back to 2 and the next scroll asks for 3 again.
                if (!isRefresh) {
                    FragmentWenDa2.this.pageNo--;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        mInformationSwipeRefresh.setRefreshing(false);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            String array = jsonObject.getJSONArray("data").toString();
                            // Parsed from the data array; mAdapter already exists by now because
                            // convert assigns it right after starting the request.
                            List<WenDaListBean> wenDaListBeens = JsonUtils.getListFromJSON(WenDaListBean.class, array);
                            // A refresh replaces the list. A load-more appends the page.
                            if (isRefresh) {
                                mAdapter.refresh(wenDaListBeens);
                            } else {
                                mAdapter.loadMore(wenDaListBeens);
                            }
                            //举报监听事件
                            mAdapter.setmItemOnClickListener(new MyWenDaListTiWenAdapter.ItemOnClickListener() {
                                @Override
                                public void itemOnClickListener(String id) {
                                    reportPopwindow(id);
                                }
                            });
                            //删除监听事件
                            mAdapter.setmItemOnDeleteClickListener(new WenDaWenStudentAdapter.ItemOnDeleteClickListener() {
                                @Override
                                public void itemOnDeleteClickListener(String id) {
                                    deleteWenda(id);
                                }
                            });

                        } else {
                            // Same undo as in onError, so an error code on load-more does not skip
                            // a page.
                            if (!isRefresh) {
                                FragmentWenDa2.this.pageNo--;
                            }
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Any refresh, including one from a sort-tab click or a delete, starts again from page 1
        // and replaces the nested list.
        pageNo = 1;
        getMysteriousCircleList(pageNo + "", true);
    }

    //删除问答的网络请求
    private void deleteWenda(String id) {

        PostRequest postRequest = OkGo.post(AllUrl.DELETE_WENDA)
                .tag(this)
                .params("questionId", id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            // Reloads from page 1 so the deleted question drops out of the list.
                            onRefresh();
                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //适配器
    private RcyCommonAdapter<AllBean> getAdapter() {
        // Outer adapter over mAllBeen; each row picks header or list content by its position in
        // mDatas.
        return new RcyCommonAdapter<AllBean>(getActivity(), mAllBeen, true, mRcInformation) {
            @Override
            public void convert(RcyViewHolder holder, AllBean bean) {

                // indexOf finds the bean's position in mDatas. Position 0 builds the header, and
                // every other bean builds the nested list.
                if (mDatas.indexOf(bean) == 0) {
                    RecyclerViewBanner recyclerViewBanner = (RecyclerViewBanner) holder.getView(R.id.rv_banner_wenda);
                    recyclerViewBanner.setRvBannerData(banners);// 设置数据
                    // 设置要切换的视图
                    recyclerViewBanner.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {

                        @Override
                        public void switchBanner(int position, AppCompatImageView switchImage) {
                            // Loads the banner image URL at this position into the view the
                            // carousel is switching to.
                            Glide.with(mContext).load(banners.get(position).getBannerImg()).into(switchImage);
                        }
                    });

                    recyclerViewBanner.setOnRvBannerClickListener(new RecyclerViewBanner.OnRvBannerClickListener() {

                        @Override
                        public void onClick(int currentPosition) {
                            // hrefUrl has the form kind-id. For example, "question-42" splits into
                            // ["question", "42"], which opens ActivityDetailsWenDa with
                            // wenDetailsId 42.
                            String hrefUrl = banners.get(currentPosition).getHrefUrl().trim();
                            String[] split = hrefUrl.split("-");

                            // Only banners whose type is "question" set a target. For any other
                            // type, startActivity runs with whatever mIntent still holds.
                            if ("question".equals(banners.get(currentPosition).getType())) {
                                if ("info".equals(split[0])) {  //文章、视频、音频
                                    // For "info" links, the media type chooses the article, audio
                                    // or video detail screen, and all three get the same infoId
                                    // extra.
                                    String mediaType = banners.get(currentPosition).getMediaType();
                                    if ("article".equals(mediaType)) {
                                        mIntent.putExtra("infoId", split[1]);
                                        mIntent.setClass(mContext, ActivityDetailsArticle.class);
                                    } else if ("media".equals(mediaType)) {
                                        mIntent.putExtra("infoId", split[1]);
                                        mIntent.setClass(mContext, ActivityDetailsAudio.class);
                                    } else if ("video".equals(mediaType)) {
                                        mIntent.putExtra("infoId", split[1]);
                                        mIntent.setClass(mContext, ActivityDetailsVideo.class);
                                    }
                                } else if ("counselor".equals(split[0])) {  //咨询师详情
                                    mIntent.putExtra("counselorId", split[1]);
                                    mIntent.setClass(mContext, ActivityConsultantDetails.class);
                                } else if ("exam".equals(split[0])) {  //测评详情
                                    mIntent.putExtra("testId", split[1]);
                                    mIntent.setClass(mContext, EnterpriseDetailActivity.class);
                                } else if ("circle".equals(split[0])) {
                                    // Only the extra is set here, so the target class is whatever
                                    // mIntent held before.
                                    mIntent.putExtra("cricleId", split[1]);
                                } else if ("question".equals(split[0])) {
                                    mIntent.putExtra("wenDetailsId", split[1]);
                                    mIntent.setClass(mContext, ActivityDetailsWenDa.class);
                                }
                            }
                            startActivity(mIntent);
                        }
                    });
                    // Header views are looked up on every bind of row 0 and kept in fields so each
                    // tab handler can restyle both tabs.
                    mRdWendaStudent = (ImageView) holder.getView(R.id.rd_wenda_student);
                    mRdWendaParent = (ImageView) holder.getView(R.id.rd_wenda_parent);
                    mRdWendaTeacher = (ImageView) holder.getView(R.id.rd_wenda_teacher);
                    mRdWendaConsultant = (ImageView) holder.getView(R.id.rd_wenda_consultant);
                    mIvWendaNew = (ImageView) holder.getView(R.id.iv_wenda_new);
                    mTvWendaNew = (TextView) holder.getView(R.id.tv_wenda_new);
                    mViewWendaNew = (ImageView) holder.getView(R.id.view_wenda_new);
                    mRlWendaNew = (RelativeLayout) holder.getView(R.id.rl_wenda_new);
                    mIvWendaHot = (ImageView) holder.getView(R.id.iv_wenda_hot);
                    mTvWendaHot = (TextView) holder.getView(R.id.tv_wenda_hot);
                    mViewWendaHot = (ImageView) holder.getView(R.id.view_wenda_hot);
                    mRlWendaHot = (RelativeLayout) holder.getView(R.id.rl_wenda_hot);
                    //切换问答类别
                    mRlWendaNew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Selecting "new" sorts by ask_time, highlights its own tab, dims the
                            // hot tab and reloads from page 1.
                            wendaTag = "ask_time";
                            mIvWendaNew.setImageResource(R.mipmap.icon_wenda_new_chick);
                            mIvWendaHot.setImageResource(R.mipmap.icon_wenda_hot_nochick);
                            mTvWendaNew.setTextColor(Color.parseColor("#442509"));
                            mTvWendaHot.setTextColor(Color.parseColor("#999999"));
                            mViewWendaNew.setVisibility(View.VISIBLE);
                            mViewWendaHot.setVisibility(View.GONE);
                            onRefresh();
                        }
                    });
                    mRlWendaHot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mirror of the new tab: restores the "answers" sort, swaps the
                            // highlight back and reloads from page 1.
                            wendaTag = "answers";
                            mIvWendaHot.setImageResource(R.mipmap.icon_wenda_hot_chick);
                            mIvWendaNew.setImageResource(R.mipmap.icon_wenda_new_nochick);
                            mTvWendaHot.setTextColor(Color.parseColor("#442509"));
                            mTvWendaNew.setTextColor(Color.parseColor("#999999"));
                            mViewWendaHot.setVisibility(View.VISIBLE);
                            mViewWendaNew.setVisibility(View.GONE);
                            onRefresh();
                        }
                    });

                    mRdWendaStudent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntent.setClass(getActivity(), ActivityWenDaStudent.class);
                            // wenTag is 1, 2, 3 or 4 for the student, parent, teacher and
                            // consultant buttons respectively.
                            mIntent.putExtra("wenTag", 1);
                            startActivity(mIntent);
                        }
                    });
                    mRdWendaParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntent.setClass(getActivity(), ActivityWenDaStudent.class);
                            mIntent.putExtra("wenTag", 2);
                            startActivity(mIntent);
                        }
                    });
                    mRdWendaTeacher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntent.setClass(getActivity(), ActivityWenDaStudent.class);
                            mIntent.putExtra("wenTag", 3);
                            startActivity(mIntent);
                        }
                    });
                    mRdWendaConsultant.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntent.setClass(getActivity(), ActivityWenDaStudent.class);
                            mIntent.putExtra("wenTag", 4);
                            startActivity(mIntent);
                        }
                    });

                } else {
                    // Each bind of this row issues a refresh and then builds a fresh inner
                    // adapter. The request's callback uses mAdapter, which is assigned below
                    // before this method returns.
                    onRefresh();
                    //快速问答
                    rc_list_view = (RecyclerView) holder.getView(R.id.rc_list_view);
                    rl_no_huati_data = (RelativeLayout) holder.getView(R.id.rl_no_huati_data);

                    // This replaces mLayoutManager with the nested list's manager. The scroll
                    // listener keeps the outer manager it was given at construction.
                    mLayoutManager = new LinearLayoutManager(getActivity());
                    rc_list_view.setLayoutManager(mLayoutManager);
                    mAdapter = new WenDaWenStudentAdapter(getActivity(), new ArrayList<WenDaListBean>(), true, rc_list_view, "");
                    rc_list_view.setAdapter(mAdapter);

                }

            }

            @Override
            public int getmLayoutId(int viewType) {
                // viewType 0 maps to the header layout, and any other type maps to the layout
                // holding the nested list.
                if (viewType == 0) {
                    return R.layout.fragment_mian_wenda;
                }
                return R.layout.item_all_recyclerview;
            }
        };
    }

    private void reportPopwindow(String id) {
        // Content is inflated fresh on each call so the row handlers capture this question id,
        // while the PopupWindow itself is created once and reused.
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.pop_all_report, null);
        if (reportWindow == null) {
            reportWindow = new PopupWindow(getActivity());
            // 设置popupwindow的宽
            reportWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置popupwindow的高
            reportWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出
            reportWindow.setFocusable(true);
            // A background drawable is set alongside outside-touchable so that touches outside the
            // window dismiss it.
            reportWindow.setOutsideTouchable(true);
            reportWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置win的进进出出
            reportWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        LinearLayout ll_one = (LinearLayout) inflate.findViewById(R.id.ll_one);
        LinearLayout ll_two = (LinearLayout) inflate.findViewById(R.id.ll_two);
        LinearLayout ll_three = (LinearLayout) inflate.findViewById(R.id.ll_three);
        LinearLayout ll_four = (LinearLayout) inflate.findViewById(R.id.ll_four);
        TextView tv_report_cancel = (TextView) inflate.findViewById(R.id.tv_report_cancel);
        //内容完全没有料哎
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each reason row stores its fixed text and sends the report for the id captured
                // when the window was opened.
                reportText = "内容完全没有料哎";
                reportText(reportText, id);
            }
        });
        //广告、我是拒绝的
        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "广告,我是拒绝的";
                reportText(reportText, id);
            }
        });
        //内容太污了，辣眼睛
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "内容太污了,辣眼睛";
                reportText(reportText, id);
            }
        });
        //太暴力，看不下去
        ll_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "太暴力,看不下去";
                reportText(reportText, id);
            }
        });
        //取消举报
        tv_report_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportWindow.dismiss();
            }
        });

        reportWindow.setContentView(inflate);
        // The swipe layout only serves as the anchor for showAtLocation; the window is centered
        // with zero offsets.
        View rootView = mInformationSwipeRefresh;
        // 设置popupwindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        reportWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // 更新popupwindow的状态
        reportWindow.update();
    }

    //举报问题的网络请求
    private void reportText(String reportText, String id) {

        // Sends the report with type "1", the question as sourceId, the chosen reason text and the
        // current user as createId.
        PostRequest postRequest = OkGo.post(AllUrl.REPORT_TEXT)
                .tag(this)
                .params("type", "1")
                .params("sourceId", id)
                .params("reason", reportText)
                .params("createId", userId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            // The window is only dismissed on success, so after a server error it
                            // stays open for another reason to be picked.
                            reportWindow.dismiss();
                            Toast.makeText(getActivity(), "感谢您的举报,我们会尽快核实处理", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

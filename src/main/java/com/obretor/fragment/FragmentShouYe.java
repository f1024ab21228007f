package com.obretor.fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityConsultantDetails;
import com.obretor.activity.ActivityConsultantList;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.activity.activityOldVersion.ActivityDetailsAudio;
import com.obretor.activity.ActivityDetailsMysteriousCircle;
import com.obretor.activity.activityOldVersion.ActivityDetailsVideo;
import com.obretor.activity.activityOldVersion.ActivityDetailsWenDa;
import com.obretor.activity.activityOldVersion.ActivityFlagResultActivity;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.ActivityTestList;
import com.obretor.activity.activityOldVersion.ActivityVoteResultActivity;
import com.obretor.activity.AllCircleActivity;
import com.obretor.activity.DrawCardActivity;
import com.obretor.activity.DrawCardSplashActivity;
import com.obretor.activity.activityOldVersion.MyMessageActivity;
import com.obretor.activity.activityOldVersion.NewSemesterFlagActivity;
import com.obretor.activity.PunchClockActivity;
import com.obretor.activity.activityOldVersion.QandAdetailsActivity;
import com.obretor.activity.activityOldVersion.SteriousCircleActivity;
import com.obretor.activity.activityOldVersion.TwoActivityActivity;
import com.obretor.activity.activityOldVersion.VoiceBarrageActivity;
import com.obretor.activity.VoteActivity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.adapter.AskListviewAdapter;
import com.obretor.adapter.DanMuListviewAdapter;
import com.obretor.adapter.RecommendListviewAdapter;
import com.obretor.adapter.RecycleAdapter;
import com.obretor.adapter.RecycleAdapterBanner;
import com.obretor.bean.BannerBean;
import com.obretor.bean.HomeRandomRecs;
import com.obretor.bean.HomeSortCircles;
import com.obretor.bean.HomeSortQuestions;
import com.obretor.bean.HomeTwoDm;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorListView;
import com.obretor.customview.ObreTorScrollView;
import com.obretor.listener.FragmentShouYeDanMuRefresh;
import com.obretor.utils.DateUtil;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentShouYe extends Fragment {

    View rootView;
    LinearLayout ll_unread;
    TextView tv_unread;
    TextView tv_go_chouka, tv_look_more;
    RecyclerView recycleview, recycleview_banner;
    ArrayList<BannerBean> bannerList = new ArrayList<BannerBean>();
    ObreTorListView lv_ask, lv_recommend, lv_danmu;
    AskListviewAdapter askListviewAdapter;
    DanMuListviewAdapter danmuListviewAdapter;
    RecommendListviewAdapter recommendListviewAdapter;
    RecycleAdapter recycleAdapter;
    RecycleAdapterBanner recycleAdapter_banner;
    ArrayList asklist = new ArrayList();
    ObreTorScrollView mObreTorScrollView;
    TextView tv_more, tv_join;
    String userBaseId;
    LinearLayout ll_shenmi, ll_zixun, ll_test, ll_parentclass;
    SimpleDraweeView sdv_dmimg;
    TextView tv_dm_content, tv_tg_dm;
    String dmid;
    int date;
    int pageNo = 1;
    ArrayList<HomeTwoDm> mHomeTwoDmList = new ArrayList<>();
    ArrayList<HomeRandomRecs> mHomeRandomRecsList = new ArrayList<>();
    ArrayList<HomeSortCircles> mHomeSortCirclesList = new ArrayList<>();
    ArrayList<HomeSortQuestions> mHomeSortQuestionsArrayList = new ArrayList<>();
    SmartPullableLayout mPullableLayout;
    HomeSortQuestions homeSortQuestions;
    View activity_parent, view_activity_share;
    PopupWindow activity_popWindow = null;
    View view;
    PopupWindow popWindow = null;
    Handler mHandler = new Handler();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mian_shouye, null);
        userBaseId = MyTools.getSharePreStr(getActivity(), "USER_DATE", "user_id");
		initView();
		initData();
		initAdapter();
		initListener();
        return rootView;
    }

    public void initView() {
        ll_unread = (LinearLayout) rootView.findViewById(R.id.ll_unread);
        tv_unread = (TextView) rootView.findViewById(R.id.tv_unread);

        tv_go_chouka = (TextView) rootView.findViewById(R.id.tv_go_chouka);
        tv_look_more = (TextView) rootView.findViewById(R.id.tv_look_more);

        mPullableLayout = (SmartPullableLayout) rootView.findViewById(R.id.layout_pullable);
        tv_more = (TextView) rootView.findViewById(R.id.tv_more);
        tv_join = (TextView) rootView.findViewById(R.id.tv_join);
        lv_ask = (ObreTorListView) rootView.findViewById(R.id.lv_ask);

        recycleview_banner = (RecyclerView) rootView.findViewById(R.id.recycleview_banner);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_banner.setLayoutManager(linearLayoutManager1);


        recycleview = (RecyclerView) rootView.findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(linearLayoutManager);

        lv_recommend = (ObreTorListView) rootView.findViewById(R.id.lv_recommend);
        lv_danmu = (ObreTorListView) rootView.findViewById(R.id.lv_danmu);
        mObreTorScrollView = (ObreTorScrollView) rootView.findViewById(R.id.mObreTorScrollView);
        mObreTorScrollView.smoothScrollTo(10, 10);


        ll_shenmi = (LinearLayout) rootView.findViewById(R.id.ll_shenmi);
        ll_zixun = (LinearLayout) rootView.findViewById(R.id.ll_zixun);
        ll_test = (LinearLayout) rootView.findViewById(R.id.ll_test);
        ll_parentclass = (LinearLayout) rootView.findViewById(R.id.ll_parentclass);

        sdv_dmimg = (SimpleDraweeView) rootView.findViewById(R.id.sdv_dmimg);
        tv_dm_content = (TextView) rootView.findViewById(R.id.tv_dm_content);
        tv_tg_dm = (TextView) rootView.findViewById(R.id.tv_tg_dm);
    }

    public void initAdapter() {
        askListviewAdapter = new AskListviewAdapter(getActivity());
        lv_ask.setAdapter(askListviewAdapter);

        danmuListviewAdapter = new DanMuListviewAdapter(getActivity());
        lv_danmu.setAdapter(danmuListviewAdapter);

        recommendListviewAdapter = new RecommendListviewAdapter(getActivity());
        lv_recommend.setAdapter(recommendListviewAdapter);

        recycleAdapter_banner = new RecycleAdapterBanner(getActivity());
        recycleview_banner.setAdapter(recycleAdapter_banner);

        recycleAdapter = new RecycleAdapter(getActivity());
        recycleview.setAdapter(recycleAdapter);
    }

    public void initListener() {
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            pageNo = 1;
                            HomeRandomRecs();
                            getHomeSortQuestions();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            pageNo++;
                            HomeRandomRecs();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });

        tv_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllCircleActivity.class));
            }
        });


        lv_ask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id",mHomeSortQuestionsArrayList.get(position).getId());
                intent.setClass(getActivity(), QandAdetailsActivity.class);
                startActivity(intent);
            }
        });
        tv_unread.setOnClickListener(mOnClickListener);
        tv_go_chouka.setOnClickListener(mOnClickListener);
        tv_more.setOnClickListener(mOnClickListener);
        tv_join.setOnClickListener(mOnClickListener);
        ll_shenmi.setOnClickListener(mOnClickListener);
        ll_zixun.setOnClickListener(mOnClickListener);
        ll_test.setOnClickListener(mOnClickListener);
        ll_parentclass.setOnClickListener(mOnClickListener);

        lv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent();
                if (mHomeRandomRecsList.get(position).getType().equals("test")) {
                    mIntent.putExtra("testId", mHomeRandomRecsList.get(position).getId());
                    mIntent.setClass(getActivity(), EnterpriseDetailActivity.class);
                }
                if (mHomeRandomRecsList.get(position).getType().equals("house")) {
                    mIntent.putExtra("infoId", mHomeRandomRecsList.get(position).getId());
                    mIntent.setClass(getActivity(), ActivityDetailsArticle.class);
                }
                if (mHomeRandomRecsList.get(position).getType().equals("info")) {
                    if (mHomeRandomRecsList.get(position).getMediaType().equals("article")) {
                        mIntent.putExtra("infoId", mHomeRandomRecsList.get(position).getId());
                        mIntent.setClass(getActivity(), ActivityDetailsArticle.class);
                    }
                    if (mHomeRandomRecsList.get(position).getMediaType().equals("video")) {
                        mIntent.putExtra("infoId", mHomeRandomRecsList.get(position).getId());
                        mIntent.setClass(getActivity(), ActivityDetailsVideo.class);
                    }
                    if (mHomeRandomRecsList.get(position).getMediaType().equals("media")) {
                        mIntent.putExtra("infoId", mHomeRandomRecsList.get(position).getId());
                        mIntent.setClass(getActivity(), ActivityDetailsAudio.class);
                    }
                }
                if (mIntent.getComponent() != null) {
                    startActivity(mIntent);
                }
            }
        });


        recycleAdapter.setOnItemClickLitener(new RecycleAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("cricleId",
                        mHomeSortCirclesList.get(position).getId());
                intent.setClass(getActivity(), ActivityDetailsMysteriousCircle.class);
                startActivity(intent);
            }
        });

        recycleAdapter_banner.setOnItemClickLitener(new RecycleAdapterBanner.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = new Intent();
                String str[] = bannerList.get(position).getHrefUrl().trim().split("-");
                String type = bannerList.get(position).getType();
                String mediaType1 = bannerList.get(position).getMediaType();
                if ("question".equals(type)) {
                    if ("name".equals(mediaType1)) {
                        mIntent.setClass(getActivity(), VoteActivity.class);
                    } else if ("flag".equals(mediaType1)) {
                        mIntent.setClass(getActivity(), NewSemesterFlagActivity.class);
                    } else {
                        if ("info".equals(str[0])) {
                            String mediaType = bannerList.get(position).getMediaType();
                            if ("article".equals(mediaType)) {
                                mIntent.putExtra("infoId", str[1]);
                                mIntent.setClass(getActivity(), ActivityDetailsArticle.class);
                            } else if ("media".equals(mediaType)) {
                                mIntent.putExtra("infoId", str[1]);
                                mIntent.setClass(getActivity(), ActivityDetailsAudio.class);
                            } else if ("video".equals(mediaType)) {
                                mIntent.putExtra("infoId", str[1]);
                                mIntent.setClass(getActivity(), ActivityDetailsVideo.class);
                            }
                        } else if ("counselor".equals(str[0])) {
                            mIntent.putExtra("counselorId", str[1]);
                            mIntent.setClass(getActivity(), ActivityConsultantDetails.class);
                        } else if ("exam".equals(str[0])) {
                            mIntent.putExtra("testId", str[1]);
                            mIntent.setClass(getActivity(), EnterpriseDetailActivity.class);
                        } else if ("circle".equals(str[0])) {
                            mIntent.putExtra("cricleId", str[1]);
                            mIntent.setClass(getActivity(), ActivityDetailsMysteriousCircle.class);
                        } else if ("question".equals(str[0])) {
                            mIntent.putExtra("wenDetailsId", str[1]);
                            mIntent.setClass(getActivity(), ActivityDetailsWenDa.class);
                        }
                    }
                }
                if (mIntent.getComponent() != null) {
                    startActivity(mIntent);
                }
            }
        });
    }

    public void initData() {
        asklist.add("aa");
        asklist.add("aa");
        asklist.add("aa");
        getWeeksDm();
        getBanner();
        getWeeksDmHttp();
        getHomeSortQuestions();
        HomeSortCircles();
        HomeTwoDm();
        pageNo = 1;
        HomeRandomRecs();
        getActEnd();
        getUserUnMsgNew();
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_unread:
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                    break;
                case R.id.tv_more:
                    MainActivity.mPageChange.jump();
                    break;
                case R.id.ll_shenmi:
                    startActivity(new Intent(getActivity(), SteriousCircleActivity.class));
                    break;
                case R.id.ll_parentclass:
                    startActivity(new Intent(getActivity(), PunchClockActivity.class));
                    break;
                case R.id.ll_zixun:
                    startActivity(new Intent(getActivity(), ActivityConsultantList.class));
                    break;
                case R.id.ll_test:
                    startActivity(new Intent(getActivity(), ActivityTestList.class));
                    break;
                case R.id.tv_go_chouka:
                    Intent mIntent = new Intent();
                    String isfirst = MyTools.getSharePreStr(getActivity(),
                            "THE_FIRST_DRAW_CARD", "the_first_draw_card");
                    String userId = MyTools.getSharePreStr(getActivity(),
                            "USER_DATE", "user_id");
                    if ("".equals(userId) || "0".equals(userId)) {
                        mIntent.setClass(getActivity(), ActivityLogin.class);
                        startActivity(mIntent);
                    } else {
                        if ("".equals(isfirst) || "0".equals(isfirst)) {
                            mIntent.setClass(getActivity(), DrawCardSplashActivity.class);
                            startActivity(mIntent);
                        } else {
                            mIntent.setClass(getActivity(), DrawCardActivity.class);
                            startActivity(mIntent);
                        }
                    }
                    break;
                case R.id.tv_join:
                    Intent intent = new Intent();
                    intent.putExtra("id",dmid);
                    intent.setClass(getActivity(), VoiceBarrageActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    FragmentShouYeDanMuRefresh mFragmentShouYeDanMuRefresh = new FragmentShouYeDanMuRefresh() {
        @Override
        public void RefreshHttp() {
            HomeTwoDm();
        }
    };

    public static ObjectAnimator nope(View view) {
        int delta = view.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0), Keyframe.ofFloat(.10f, -delta),
                Keyframe.ofFloat(.26f, delta), Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta), Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta), Keyframe.ofFloat(1f, 0f));
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500);
    }


    @Override
    public void onResume() {
        super.onResume();
        getWeeksDm();
        getWeeksDmHttp();
        getUserUnMsgNew();
        getHomeSortQuestions();
    }

    @Override
    public void onDestroyView() {
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void getWeeksDmHttp() {
        userBaseId = MyTools.getSharePreStr(getActivity(), "USER_DATE", "user_id");
        OkGo.<String>post(AllUrl.SignAndClock).tag(this)
                .params("userBaseId", userBaseId).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONObject dataObj = dataJson.getJSONObject("data");
                            dataObj.getInt("signs");
                            dataObj.getString("clock");
                        } else {
                            Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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


    public void getHomeSortQuestions() {
        OkGo.<String>post(AllUrl.HomeSortQuestions)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    String module = dataJson.getString("module");
                                    if (module.equals("1")) {
                                        initPopview(module);
                                    } else if (module.equals("2")) {
                                        initPopview(module);
                                    }
                                    mHomeSortQuestionsArrayList.clear();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        homeSortQuestions = new HomeSortQuestions();
                                        homeSortQuestions.setId(dataArray.getJSONObject(i).getString("id"));
                                        homeSortQuestions.setAnswers(dataArray.getJSONObject(i).getString("answers"));
                                        homeSortQuestions.setAskTime(dataArray.getJSONObject(i).getString("askTime"));
                                        homeSortQuestions.setAskTo(dataArray.getJSONObject(i).getString("askTo"));
                                        homeSortQuestions.setContent(dataArray.getJSONObject(i).getString("content"));
                                        homeSortQuestions.setHeadImg(dataArray.getJSONObject(i).getString("headImg"));
                                        homeSortQuestions.setNickName(dataArray.getJSONObject(i).getString("nickName"));
                                        homeSortQuestions.setUserBaseId(dataArray.getJSONObject(i).getString("userBaseId"));
                                        homeSortQuestions.setImg(dataArray.getJSONObject(i).getString("img"));
                                        homeSortQuestions.setIsPraise(dataArray.getJSONObject(i).getString("isPraise"));
                                        ArrayList<HomeSortQuestions.PraiseUser> plist = new ArrayList<>();
                                        for (int j = 0; j < dataArray.getJSONObject(i).getJSONArray("praiseList").length(); j++) {
                                            HomeSortQuestions.PraiseUser praiseUser = homeSortQuestions.new PraiseUser();
                                            praiseUser.setNickName(dataArray.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j).getString("nickName"));
                                            praiseUser.setHeadImg(dataArray.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j).getString("headImg"));
                                            praiseUser.setAnswerPraise(dataArray.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j).getString("answerPraise"));
                                            praiseUser.setAnswers(dataArray.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j).getString("answers"));
                                            praiseUser.setPraiseDate(dataArray.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j).getString("praiseDate"));
                                            praiseUser.setQuestionPraises(dataArray.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j).getString("questionPraises"));
                                            praiseUser.setSubjectId(dataArray.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j).getString("subjectId"));
                                            praiseUser.setTopics(dataArray.getJSONObject(i).getJSONArray("praiseList").getJSONObject(j).getString("topics"));
                                            plist.add(praiseUser);
                                        }
                                        homeSortQuestions.setPraiseList(plist);
                                        homeSortQuestions.setVoiceSrc(dataArray.getJSONObject(i).getString("voiceSrc"));
                                        mHomeSortQuestionsArrayList.add(homeSortQuestions);
                                    }
                                    askListviewAdapter.setDatas(mHomeSortQuestionsArrayList);
                                } else {
                                    Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void HomeSortCircles() {
        OkGo.<String>post(AllUrl.HomeSortCircles).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            mHomeSortCirclesList.clear();
                            for (int i = 0; i < Math.min(5, dataArray.length()); i++) {
                                HomeSortCircles mHomeSortCircles = new HomeSortCircles();
                                mHomeSortCircles.setId(dataArray.getJSONObject(i).getString("id"));
                                mHomeSortCircles.setHeadImg(dataArray.getJSONObject(i).getString("headImg"));
                                mHomeSortCircles.setName(dataArray.getJSONObject(i).getString("name"));
                                mHomeSortCirclesList.add(mHomeSortCircles);
                            }
                            recycleAdapter.setDatas(mHomeSortCirclesList);
                        } else {
                            Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void HomeTwoDm() {
        OkGo.<String>post(AllUrl.HomeTwoDm).params("userBaseId", userBaseId).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            mHomeTwoDmList.clear();
                            for (int i = 0; i < dataArray.length(); i++) {
                                HomeTwoDm mHomeTwoDm = new HomeTwoDm();
                                mHomeTwoDm.setId(dataArray.getJSONObject(i).getString("id"));
                                mHomeTwoDm.setVoiceSrc(dataArray.getJSONObject(i).getString("voiceSrc"));
                                mHomeTwoDm.setHeadImg(dataArray.getJSONObject(i).getString("headImg"));
                                mHomeTwoDm.setNickname(dataArray.getJSONObject(i).getString("nickname"));
                                mHomeTwoDm.setVoiceLength(dataArray.getJSONObject(i).getString("voiceLength"));
                                mHomeTwoDm.setContent(dataArray.getJSONObject(i).getString("content"));
                                mHomeTwoDm.setIsPraise(dataArray.getJSONObject(i).getInt("isPraise"));
                                mHomeTwoDm.setPraises(dataArray.getJSONObject(i).getInt("praises"));
                                ArrayList<HomeTwoDm.JoinUser> Jlist = new ArrayList<>();
                                for (int j = 0; j < dataArray.getJSONObject(i).getJSONArray("dmlist").length(); j++) {
                                    HomeTwoDm.JoinUser hJoinUser = mHomeTwoDm.new JoinUser();
                                    hJoinUser.setHeadImg(dataArray.getJSONObject(i).getJSONArray("dmlist").getJSONObject(j).getString("headImg"));
                                    Jlist.add(hJoinUser);
                                }
                                mHomeTwoDm.setDmlist(Jlist);
                                mHomeTwoDmList.add(mHomeTwoDm);
                            }
                            danmuListviewAdapter.setDatas(mHomeTwoDmList, mFragmentShouYeDanMuRefresh);
                        } else {
                            Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void HomeRandomRecs() {
        OkGo.<String>post(AllUrl.HomeRandomRecs).params("pageNo", pageNo).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            if (pageNo == 1) {
                                mHomeRandomRecsList.clear();
                            }
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                HomeRandomRecs mHomeRandomRecs = new HomeRandomRecs();
                                mHomeRandomRecs.setContent(dataArray.getJSONObject(i).getString("content"));
                                mHomeRandomRecs.setName(dataArray.getJSONObject(i).getString("name"));
                                mHomeRandomRecs.setCounts(dataArray.getJSONObject(i).getString("counts"));
                                mHomeRandomRecs.setImg(dataArray.getJSONObject(i).getString("img"));
                                mHomeRandomRecs.setType(dataArray.getJSONObject(i).getString("type"));
                                mHomeRandomRecs.setMediaType(dataArray.getJSONObject(i).getString("mediaType"));
                                mHomeRandomRecs.setId(dataArray.getJSONObject(i).getString("id"));
                                mHomeRandomRecsList.add(mHomeRandomRecs);
                            }
                            recommendListviewAdapter.setDatas(mHomeRandomRecsList);
                        } else {
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    public void getBanner() {
        OkGo.<String>post(AllUrl.GET_INFOMATION_BANNER).params("type", "question").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            bannerList.clear();
                            for (int i = 0; i < dataArray.length(); i++) {
                                BannerBean bBean = new BannerBean();
                                bBean.setBannerImg(dataArray.getJSONObject(i).getString("bannerImg"));
                                bBean.setHrefUrl(dataArray.getJSONObject(i).getString("hrefUrl"));
                                bBean.setType(dataArray.getJSONObject(i).getString("type"));
                                bBean.setId(dataArray.getJSONObject(i).getString("id"));
                                bBean.setSortNum(dataArray.getJSONObject(i).getString("sortNum"));
                                bBean.setTitle(dataArray.getJSONObject(i).getString("title"));
                                bBean.setHrefName(dataArray.getJSONObject(i).getString("hrefName"));
                                bBean.setMediaType(dataArray.getJSONObject(i).getString("mediaType"));
                                bannerList.add(bBean);
                            }
                            recycleAdapter_banner.setDatas(bannerList);
                        } else {
                            Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void getWeeksDm() {
        OkGo.<String>post(AllUrl.GET_WEEKS_DM).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            sdv_dmimg.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("img")));
                            tv_dm_content.setText(dataArray.getJSONObject(0).getString("content"));
                            tv_tg_dm.setText(dataArray.getJSONObject(0).getString("attentions") + "关注数 | " + dataArray.getJSONObject(0).getString("dms") + "弹幕数");
                            dmid = dataArray.getJSONObject(0).getString("id");
                        } else {
                            Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void getActEnd() {
        OkGo.<String>post(AllUrl.getActEnd).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            int data = dataJson.getInt("data");
                            if (data != 1) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String date = MyTools.getSharePreStr(getActivity(),
                                                "THE_DAY_POP", "the_day_pop");
                                        if (!date.equals(DateUtil.getYMD())) {
                                            MyTools.putSharePre(getActivity(), "THE_DAY_POP",
                                                    "the_day_pop", DateUtil.getYMD());
                                            if (DateUtil.isAllActivity().equals("all")) {
                                                showActivityPopWindow("all");
                                            } else if (DateUtil.isFlagActivity().equals("all")) {
                                                showActivityPopWindow("flag");
                                            } else {
                                                showActivityPopWindow("vote");
                                            }
                                        }
                                    }
                                }, 500);
                            }
                        } else {
                            Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void showActivityPopWindow(String state) {
        activity_parent = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
//        设置弹窗布局界面
        view_activity_share = LayoutInflater.from(getActivity()).inflate(R.layout.pop_activity, null);
//         设置背景
        initActivityPopView(state);
//        设置Popupwindow的宽和高
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        activity_popWindow = new PopupWindow(view_activity_share, width, height, true);
//        设置动画
        activity_popWindow.setAnimationStyle(R.style.AnimBottom);
//        设置背景颜色图片
        activity_popWindow.setBackgroundDrawable(new BitmapDrawable());
//        设置可触
        activity_popWindow.setTouchable(true);
//        设置点击外部不取消
        activity_popWindow.setOutsideTouchable(false);
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
//        当PopupWindow显示出来后，将背景设为半透明
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
//        设定显示的父布局
        activity_popWindow.showAtLocation(activity_parent, Gravity.CENTER, 0, 0);
//        当popwindow消失时，将背景透明度重回为1
        activity_popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    /**
     * 设置弹窗的界面
     */
    public void initActivityPopView(final String state) {
        final RelativeLayout rl_activity_bg = (RelativeLayout) view_activity_share.findViewById(R.id.rl_activity_bg);
        ImageView golook = (ImageView) view_activity_share.findViewById(R.id.golook);
        ImageView iv_golookfinish = (ImageView) view_activity_share.findViewById(R.id.iv_golookfinish);
        if (state.equals("flag")) {
            rl_activity_bg.setBackgroundResource(R.mipmap.flag_pop);
            golook.setImageResource(R.mipmap.flag_but);
        } else if (state.equals("vote")) {
            rl_activity_bg.setBackgroundResource(R.mipmap.vote_pop);
            golook.setImageResource(R.mipmap.vote_pop_but);
        }
        golook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_popWindow.dismiss();
                if (state.equals("all")) {
                    startActivity(new Intent(getActivity(), TwoActivityActivity.class));
                } else if (state.equals("flag")) {
                    startActivity(new Intent(getActivity(), ActivityFlagResultActivity.class));
                } else if (state.equals("vote")) {
                    startActivity(new Intent(getActivity(), ActivityVoteResultActivity.class));
                }
            }
        });
        iv_golookfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_popWindow.dismiss();
            }
        });
    }

    public void initPopview(String module) {
        View parent = ((ViewGroup) getActivity().findViewById(R.id.recycleview_banner));
        view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_eggs, null);
        TextView tv_dec = (TextView) view.findViewById(R.id.tv_dec);
        LinearLayout ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        ImageView iv_dissmiss = (ImageView) view.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        tv_dec.setText("");

        if (module.equals("1")) {
            ll_back.setBackgroundResource(R.mipmap.loginone);
        } else if (module.equals("2")) {
            ll_back.setBackgroundResource(R.mipmap.loginone);
        }

//         设置Popupwindow的宽和高
        int width = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        popWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
//        设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
//        设置背景颜色图片
        popWindow.setBackgroundDrawable(new BitmapDrawable());
//        设置可触
        popWindow.setTouchable(true);
//        设置点击外部取消
        popWindow.setOutsideTouchable(true);
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
//        当PopupWindow显示出来后，将背景设为半透明
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
//        设定显示的父布局
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
//        当popwindow消失时，将背景透明度回为1
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    public void getUserUnMsgNew() {
        String userBaseId = MyTools.getSharePreStr(getActivity(), "USER_DATE", "user_id");
        OkGo.<String>post(AllUrl.getUserUnMsgNew).params("userId", userBaseId).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONObject dataObj = dataJson.getJSONObject("data");
                            int unreadcount = dataObj.getInt("answerMsg") + dataObj.getInt("fansMsg") + dataObj.getInt("inviteMsg") + dataObj.getInt("priaseMsg") + dataObj.getInt("sysMsg");
                            if (unreadcount == 0) {
                                ll_unread.setVisibility(View.GONE);
                                ((MainActivity) getActivity()).Hide();
                            } else {
                                ((MainActivity) getActivity()).Show();
                                ll_unread.setVisibility(View.VISIBLE);
                                tv_unread.setText("你有" + unreadcount + "条未读消息");
                            }
                        } else {
                            Toast.makeText(getActivity(), dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

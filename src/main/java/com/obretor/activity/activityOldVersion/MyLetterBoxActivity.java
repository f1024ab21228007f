/*
 * Shows the signed-in user's letters as a paged, pull-to-refresh list and sends taps on each row
 * to detail, reply, correspondence or profile screens. onCreate binds the views, initView attaches
 * the anonymous BaseQuickAdapter to the RecyclerView, and initData reads the "bitmap" and
 * "sendLetter" extras and asks for the application count. onResume calls onRefresh, which resets
 * pageNo to 1 and calls getData to replace the rows; load-more raises pageNo, and getMoreData
 * appends that page or steps pageNo back when the request fails. For each row, convert picks the
 * layout from the helper flag in shared preferences, the row's system flag and its mailState. A
 * ListView backed by MyLetterAdapter is also set up here, and its item clicks are routed by
 * uState.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.adapter.MyLetterAdapter;
import com.obretor.bean.LaoLetterChiListBean;
import com.obretor.bean.MyLetterBoxBean;
import com.obretor.bean.MyLetterListBean;
import com.obretor.contants.AllUrl;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.popupwindow.SendLetterWindow;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own refresh and load-more listener: initView registers it with the
 * SwipeRefreshLayout and with mBaseQuickAdapter, so onRefresh and onLoadMoreRequested drive all
 * paging of the RecyclerView.
 */
public class MyLetterBoxActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    //老信吃
    @BindView(R.id.rl_layout_letter_chi)
    RelativeLayout rl_layout_letter_chi;
    /**
     * Receives the fixed screen title in setToolbar.
     */
    @BindView(R.id.tv_title)
    TextView mTvCenter;
    @BindView(R.id.iv_head_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_text)
    TextView mTvText;
    /**
     * Holds the summary of unclaimed letters built from the selectThrowMail response in getData;
     * shown only inside rl_layout_letter_chi.
     */
    @BindView(R.id.tv_text2)
    TextView mTvText2;
    /**
     * initView looks this view up again with findViewById under the same id, after ButterKnife has
     * bound it.
     */
    @BindView(R.id.rl_applicationletter)
    RelativeLayout rl_applicationletter;//申请
    @BindView(R.id.tv_apply)
    TextView tv_apply;//申请

    @BindView(R.id.lv_letter)
    ListView lv_letter;//列表
    /**
     * Not bound by ButterKnife; it is found in initView and gets mBaseQuickAdapter and a vertical
     * LinearLayoutManager there.
     */
    private RecyclerView mRecyclerView;
    /**
     * Feeds lv_letter; setListener reads its list field by position, so that list must hold the
     * rows the ListView is showing.
     */
    MyLetterAdapter mydapter;//列表适配器

    private View noDataView;
    /**
     * Decoded in initData from the "bitmap" byte-array extra and passed to SendLetterWindow; it
     * stays null when the extra is missing or empty.
     */
    Bitmap btmap;
    /**
     * Set from YeWuBaseUtil's user info in initView, getMyMail and getApplayCount. convert calls
     * userBaseId.equals(...), so it must be non-null before any row is bound.
     */
    String userBaseId;
    /**
     * Replaced by a fresh list on every non-empty first page in getData; load-more pages go to the
     * adapter through addData instead.
     */
    private List<MyLetterListBean.DataEntity.DataListEntity> mList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Filled by getMyMail with MyLetterBoxBean items for the ListView adapter.
     */
    List<MyLetterBoxBean> mlbList = new ArrayList<>();
    String nickname = "";
    String getNickname = "";
    String headImg = "";
    String content = "";
    String createDate = "";
    String mailId = "";
    String title = "";
    /**
     * Shared paging cursor for getData, getMoreData and getMyMail. It starts at 1, onRefresh
     * resets it to 1, onLoadMoreRequested raises it before each fetch, and getMoreData lowers it
     * again on failure so the page number matches what is loaded.
     */
    private int pageNo = 1;
    /**
     * convert sets this to "1" for every row when the helper flag is "1", and row clicks pass it
     * as the "type" extra to HaveBackLetterDetailActivity. Once set, nothing in this class puts it
     * back to "".
     */
    private String type = "";
    /**
     * Row adapter for item_layout_conselor_and_personal_letter. RecyclerView reuses holders, so
     * any view a branch of convert leaves untouched keeps what an earlier row put there; each
     * branch has to set every view it depends on.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter
            <MyLetterListBean.DataEntity.DataListEntity, BaseViewHolder>
            (R.layout.item_layout_conselor_and_personal_letter) {
        @Override
        protected void convert(final BaseViewHolder helper, final MyLetterListBean.DataEntity.DataListEntity item) {
            RelativeLayout rl_layout_head = helper.getView(R.id.rl_layout_head);
            CircleImageView clv_img_user = helper.getView(R.id.clv_img_user);
            CircleImageView clv_img_new_mail = helper.getView(R.id.clv_img_new_mail);
            ImageView iv_img_new_mail = helper.getView(R.id.iv_img_new_mail);
            ImageView iv_img_bg_new_mail = helper.getView(R.id.iv_img_bg_new_mail);
            ImageView iv_img_state = helper.getView(R.id.iv_img_state);
            TextView tv_name_user = helper.getView(R.id.tv_name_user);
            TextView tv_num = helper.getView(R.id.tv_num);
            TextView tv_title_new_mail = helper.getView(R.id.tv_title_new_mail);
            TextView tv_content_new_mail = helper.getView(R.id.tv_content_new_mail);
            TextView tv_date_new_mail = helper.getView(R.id.tv_date_new_mail);
            TextView tv_name_new_mail = helper.getView(R.id.tv_name_new_mail);


            // The helper flag is read from shared preferences for every bound row. Only "1" shows
            // the header with the other party's avatar and the unread badge; any other value hides
            // the header.
            if ("1".equals(MyTools.getSharePreStr(mContext, "USER_DATE", "user_isHelper"))) {
                type = "1";
                rl_layout_head.setVisibility(View.VISIBLE);
                // When the current user wrote the letter, the header shows the recipient
                // (getNickname/getHeadImg of the "get" side). Otherwise it shows the writer,
                // subject to the see flag.
                if (userBaseId.equals(item.getUserId())) {
                    tv_name_user.setText(item.getGetNickname());
                    Glide.with(mContext)
                            .load(item.getGetHeadImg())
                            .into(clv_img_user);
                    clv_img_user.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Asks getUserDeti about the tapped user. Only code "2000" acts: a
                            // "data" of "counsoler" or "prohelper" opens
                            // NewNewWarmHeartCounselorHomePageActivity with "id", and any other
                            // data opens UserHomePageActivity with "getUserBaseId". Other codes
                            // and JSON errors do nothing.
                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                                    .params("userId", item.getUserId())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            if (s != null) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    Log.e("info", jsonObject.toString());
                                                    if ("2000".equals(jsonObject.getString("code"))) {
                                                        if ("counsoler".equals(jsonObject.getString("data")) || "prohelper".equals(jsonObject.getString("data"))) {
                                                            startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getUserId()));
                                                        } else {
                                                            Intent intent = new Intent();
                                                            intent.putExtra("getUserBaseId", item.getUserId());
                                                            intent.setClass(mContext, UserHomePageActivity.class);
                                                            startActivity(intent);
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
                } else {
                    // see is concatenated with "" so it compares as text against "1" whatever its
                    // type. Any other value means the writer is hidden. In that case the row shows
                    // "匿名用户" and the app logo, and the avatar's click handler is cleared.
                    if ("1".equals(item.getSee() + "")) {
                        // Even when the writer is visible, an empty or null nickname falls back to
                        // "匿名用户".
                        if (Utils.isNullAndEmpty(item.getNickname())) {
                            tv_name_user.setText("匿名用户");
                        } else {
                            tv_name_user.setText(item.getNickname());
                        }
                        // An empty or null head image falls back to the app logo, so the avatar is
                        // never left empty.
                        if (Utils.isNullAndEmpty(item.getHeadImg())) {
                            Glide.with(mContext)
                                    .load(R.mipmap.icon_app_logo)
                                    .into(clv_img_user);
                        } else {
                            Glide.with(mContext)
                                    .load(item.getHeadImg())
                                    .into(clv_img_user);
                        }
                        // Same profile lookup as the recipient branch, keyed on the writer's
                        // userId.
                        clv_img_user.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OkGo.<String>post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                                        .params("userId", item.getUserId())
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                if (s != null) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(s);
                                                        Log.e("info", jsonObject.toString());
                                                        if ("2000".equals(jsonObject.getString("code"))) {
                                                            if ("counsoler".equals(jsonObject.getString("data")) ||
                                                                    "prohelper".equals(jsonObject.getString("data"))) {
                                                                startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getUserId()));
                                                            } else {
                                                                Intent intent = new Intent();
                                                                intent.putExtra("getUserBaseId", item.getUserId());
                                                                intent.setClass(mContext, UserHomePageActivity.class);
                                                                startActivity(intent);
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
                    } else {
                        tv_name_user.setText("匿名用户");
                        Glide.with(mContext)
                                .load(R.mipmap.icon_app_logo)
                                .into(clv_img_user);
                        clv_img_user.setOnClickListener(null);
                    }
                }



                // The unread badge stays INVISIBLE, keeping its space, when noBackCount is null,
                // empty or parses to 0. Integer.parseInt throws NumberFormatException from convert
                // if the value is not numeric.
                if (Utils.isNullAndEmpty(item.getNoBackCount())) {
                    tv_num.setVisibility(View.INVISIBLE);
                } else {
                    if (Integer.parseInt(item.getNoBackCount()) == 0) {
                        tv_num.setVisibility(View.INVISIBLE);
                    } else {
                        tv_num.setVisibility(View.VISIBLE);
                        tv_num.setText(item.getNoBackCount());
                    }
                }
            } else {
                // Non-helpers lose the whole header, so the avatar handlers and the badge above
                // have no effect for them.
                rl_layout_head.setVisibility(View.GONE);
            }

            // The system flag is compared as text after concatenation with "". A "1" row is a
            // system reply: default stamp, "To <nickname>：" title, reply text, replier name and
            // avatar, reply date and no state icon.
            if ("1".equals(item.getSystem() + "")) {
                Glide.with(mContext)
                        .load(R.mipmap.mo_ren_you_piao)
                        .into(iv_img_new_mail);
                tv_title_new_mail.setText("To " + item.getNickname() + "：");
                tv_content_new_mail.setText(item.getReContent());

                clv_img_new_mail.setVisibility(View.VISIBLE);

                tv_name_new_mail.setVisibility(View.VISIBLE);
                tv_name_new_mail.setText(item.getGetNickname());
                Glide.with(mContext)
                        .load(item.getGetHeadImg())
                        .into(clv_img_new_mail);
                // new Date(long) takes epoch milliseconds, and the pattern prints in the device's
                // default time zone; for example, a reDate of 86400000 prints "1970.01.02" in UTC.
                tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getReDate())));
                iv_img_state.setVisibility(View.GONE);
            } else {
                // Non-system rows use the letter's own stamp. An empty envelope image falls back
                // to icon_letter_bg.
                Glide.with(mContext)
                        .load(item.getStampImg())
                        .into(iv_img_new_mail);
                if (Utils.isNullAndEmpty(item.getEnvelopeImg())) {
                    Glide.with(mContext)
                            .load(R.mipmap.icon_letter_bg)
                            .into(iv_img_bg_new_mail);
                } else {
                    Glide.with(mContext)
                            .load(item.getEnvelopeImg())
                            .into(iv_img_bg_new_mail);
                }


                // Each mailState from "0" to "6" sets the date, content, title and state icon. Any
                // other value leaves those views as a previous row set them, and a null mailState
                // throws NullPointerException, as a switch on a null String does.
                switch (item.getMailState()) {
                    // State "0" shows a count sentence built from countNum, addresses the
                    // recipient with "亲启" and uses the dai_hui icon.
                    case "0":
                        tv_content_new_mail.setText("这是你收到的第" + item.getCountNum() + "封求救信");
                        tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                        clv_img_new_mail.setVisibility(View.GONE);
                        tv_name_new_mail.setVisibility(View.GONE);
                        iv_img_state.setVisibility(View.VISIBLE);
                        tv_title_new_mail.setText(item.getGetNickname() + "亲启");
                        iv_img_state.setImageResource(R.mipmap.icon_dai_hui);
                        break;
                    // States "1" and "2" both show the letter's own title and content; they differ
                    // only in the icon, icon_dai_hui for "1" and icon_yi_hui for "2".
                    case "1":
                        tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                        tv_content_new_mail.setText(item.getContent());
                        clv_img_new_mail.setVisibility(View.GONE);
                        tv_name_new_mail.setVisibility(View.GONE);
                        iv_img_state.setVisibility(View.VISIBLE);
                        tv_title_new_mail.setText(item.getTitle());
                        iv_img_state.setImageResource(R.mipmap.icon_dai_hui);
                        break;
                    case "2":
                        tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                        tv_content_new_mail.setText(item.getContent());
                        clv_img_new_mail.setVisibility(View.GONE);
                        tv_name_new_mail.setVisibility(View.GONE);
                        iv_img_state.setVisibility(View.VISIBLE);
                        tv_title_new_mail.setText(item.getTitle());
                        iv_img_state.setImageResource(R.mipmap.icon_yi_hui);
                        break;
                    // States "3" and "4" show a fixed progress message and the recipient with
                    // "（收）". The writer's name and avatar are loaded into clv_img_new_mail and
                    // tv_name_new_mail, but this branch keeps both GONE.
                    case "3":
                        tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                        tv_content_new_mail.setText("信件正在派送中，请耐心等待1-3天");
                        clv_img_new_mail.setVisibility(View.GONE);
                        tv_name_new_mail.setVisibility(View.GONE);
                        iv_img_state.setVisibility(View.VISIBLE);
                        tv_name_new_mail.setText(item.getNickname());
                        Glide.with(mContext)
                                .load(item.getHeadImg())
                                .into(clv_img_new_mail);
                        tv_title_new_mail.setText(item.getGetNickname() + "（收）");
                        iv_img_state.setImageResource(R.mipmap.icon_yi_ji_chu);
                        break;
                    case "4":
                        tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
                        tv_content_new_mail.setText("暖心师正在回信中，请耐心等待1-3天");
                        clv_img_new_mail.setVisibility(View.GONE);
                        tv_name_new_mail.setVisibility(View.GONE);
                        iv_img_state.setVisibility(View.VISIBLE);
                        tv_name_new_mail.setText(item.getNickname());
                        Glide.with(mContext)
                                .load(item.getHeadImg())
                                .into(clv_img_new_mail);
                        tv_title_new_mail.setText(item.getGetNickname() + "（收）");
                        iv_img_state.setImageResource(R.mipmap.icon_yi_qian_shou);
                        break;
                    // States "5" and "6" are dated by reDate rather than createDate. "5" shows a
                    // fixed notice with icon_no_read; "6" shows the reply text, a "TO :" title and
                    // icon_read.
                    case "5":
                        tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getReDate())));
                        tv_content_new_mail.setText("你有回信啦");
                        clv_img_new_mail.setVisibility(View.GONE);
                        iv_img_state.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getGetHeadImg())
                                .into(clv_img_new_mail);
                        tv_title_new_mail.setText(item.getNickname() + "亲启");
                        iv_img_state.setImageResource(R.mipmap.icon_no_read);
                        tv_name_new_mail.setVisibility(View.GONE);
                        tv_name_new_mail.setText(item.getGetNickname());
                        break;
                    case "6":
                        tv_date_new_mail.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getReDate())));
                        tv_content_new_mail.setText(item.getReContent());
                        clv_img_new_mail.setVisibility(View.GONE);
                        Glide.with(mContext)
                                .load(item.getGetHeadImg())
                                .into(clv_img_new_mail);
                        tv_title_new_mail.setText("TO :" + item.getNickname());
                        iv_img_state.setImageResource(R.mipmap.icon_read);
                        tv_name_new_mail.setVisibility(View.GONE);
                        iv_img_state.setVisibility(View.VISIBLE);
                        tv_name_new_mail.setText(item.getGetNickname());
                        break;
                }
            }
            // The arrow and the unread badge open CorrespondenceActivity with the same four
            // extras: both user ids, nickname and see.
            helper.getView(R.id.iv_img_jian_tou).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, CorrespondenceActivity.class)
                            .putExtra("getUserId", item.getGetUserId())
                            .putExtra("userId", item.getUserId())
                            .putExtra("nickName", item.getNickname())
                            .putExtra("see", item.getSee()));
                }
            });
            tv_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, CorrespondenceActivity.class)
                            .putExtra("getUserId", item.getGetUserId())
                            .putExtra("userId", item.getUserId())
                            .putExtra("nickName", item.getNickname())
                            .putExtra("see", item.getSee())
                    );
                }
            });
            // With an empty reply, the row opens LetterDetailActivity with the original content
            // under request 100. A reply on a system row opens the same screen with reContent as
            // "content" plus getHeadImg. Any other reply opens HaveBackLetterDetailActivity with
            // id and type under request 101. A RESULT_OK for 100 closes this screen in
            // onActivityResult.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNullAndEmpty(item.getReContent())) {
                        //没有回信
                        startActivityForResult(new Intent(mContext, LetterDetailActivity.class)
                                .putExtra("id", item.getId())
                                .putExtra("nickName", item.getNickname())
                                .putExtra("getUserId", item.getGetUserId())
                                .putExtra("userId", item.getUserId())
                                .putExtra("title", item.getTitle())
                                .putExtra("content", item.getContent())
                                .putExtra("nickName", item.getNickname())
                                .putExtra("headImg", item.getHeadImg())
                                .putExtra("createDate", item.getCreateDate() + "")
                                .putExtra("getNickName", item.getGetNickname())
                                .putExtra("system", item.getSystem()), 100);
                    } else {
                        //有回信
                        if ("1".equals(item.getSystem())) {
                            //系统回信
                            startActivityForResult(new Intent(mContext, LetterDetailActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("nickName", item.getNickname())
                                    .putExtra("getUserId", item.getGetUserId())
                                    .putExtra("userId", item.getUserId())
                                    .putExtra("title", item.getTitle())
                                    .putExtra("content", item.getReContent())
                                    .putExtra("nickName", item.getNickname())
                                    .putExtra("headImg", item.getHeadImg())
                                    .putExtra("getHeadImg", item.getGetHeadImg())
                                    .putExtra("createDate", item.getCreateDate() + "")
                                    .putExtra("getNickName", item.getGetNickname())
                                    .putExtra("system", item.getSystem()), 100);
                        } else {
                            //真人回信
                            startActivityForResult(new Intent(mContext, HaveBackLetterDetailActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("type", type), 101);
                        }

                    }
                }
            });

            // Runs after the mailState branch, so for "apply" rows it overwrites title and
            // content: uState "1" uses the agreed text and "2" the refused text, and both hide the
            // state icon. A row whose type is "apply" must have a non-null uState, because equals
            // is called on it.
            if (null != item.getType()) {
                if (item.getType().equals("apply") && item.getuState().equals("1")) {
                    tv_title_new_mail.setText(item.getNickname() + "同意了你的观信申请");
                    tv_content_new_mail.setText("《" + item.getTitle() + "》");
                    iv_img_state.setVisibility(View.GONE);
                } else if (item.getType().equals("apply") && item.getuState().equals("2")) {
                    tv_title_new_mail.setText(item.getNickname() + "拒绝了你的观信申请");
                    tv_content_new_mail.setText("《" + item.getTitle() + "》");
                    iv_img_state.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Copied from the "sendLetter" extra in initData. The first successful getData or getMyMail
     * that finds it equal to "sendLetter" clears it and shows SendLetterWindow, so the window
     * appears once per launch.
     */
    private String sendTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myletterbox);
        ButterKnife.bind(this);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                setResult(RESULT_OK);
                this.finish();
            }
        }
    }

    private void initView() {
        // Must be set before the adapter binds any row, because convert compares against it.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Used as the adapter's empty view when a first page is empty, fails, or errors.
        noDataView = YeWuBaseUtil.getInstance().noDataView(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Attaches this activity as load-more listener together with the RecyclerView whose
        // scrolling triggers onLoadMoreRequested.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // These lookups use the same ids ButterKnife bound in onCreate.
        rl_applicationletter = (RelativeLayout) findViewById(R.id.rl_applicationletter);
        tv_apply = (TextView) findViewById(R.id.tv_apply);
        lv_letter = (ListView) findViewById(R.id.lv_letter);
        // Created here so setListener can read mydapter.list on item clicks; getMyMail fills it.
        mydapter = new MyLetterAdapter(this);
        lv_letter.setAdapter(mydapter);
    }

    public void initData() {
        // A missing or empty "bitmap" extra leaves btmap null, and SendLetterWindow then receives
        // null.
        byte[] bis = getIntent().getByteArrayExtra("bitmap");
        if (bis != null && bis.length != 0) {
            btmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        }
        // getStringExtra gives null when the extra is absent, and "sendLetter".equals(null) is
        // false, so no window is shown in that case.
        sendTag = getIntent().getStringExtra("sendLetter");
        // Fills tv_apply once per creation; onResume does not call it again.
        getApplayCount();
    }

    /**
     * Loads the first page and replaces all rows. For helpers it also refreshes the notice text
     * and the unclaimed-letters banner.
     */
    private void getData() {
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_mail/getMyMail")
                .params("userId", userBaseId)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A successful, non-empty page replaces the rows. A success with no data,
                        // or an unsuccessful response, sets an empty list and the noDataView.
                        MyLetterListBean myLetterListBean = new Gson().fromJson(s, MyLetterListBean.class);
                        if (myLetterListBean.isSuccess()) {
                            if (null != myLetterListBean.getData() && null != myLetterListBean.getData().getDataList() && myLetterListBean.getData().getDataList().size() > 0) {
                                mList = new ArrayList<>();
                                mList.addAll(myLetterListBean.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                            } else {
                                mBaseQuickAdapter.setNewData(new ArrayList<MyLetterListBean.DataEntity.DataListEntity>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setNewData(new ArrayList<MyLetterListBean.DataEntity.DataListEntity>());
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        // Checked on every success path, so the send window appears even when the
                        // list comes back empty.
                        if ("sendLetter".equals(sendTag)) {
                            sendTag = "";
                            new SendLetterWindow(MyLetterBoxActivity.this, btmap).showAtLocation(tv_apply, Gravity.CENTER, 0, 0);
                        }
                        // The spinner is stopped on both success and error so a pull-to-refresh
                        // never stays spinning.
                        if (null != mSwipeRefreshLayout) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error the current rows are kept and only the empty view is
                        // assigned.
                        mBaseQuickAdapter.setEmptyView(noDataView);
                        if (null != mSwipeRefreshLayout) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });


        // This part runs right after the mail request is queued, not after its reply. mTvText is
        // hidden first and shown only when selectHelperNotMail answers a code other than "2000",
        // carrying the server's "message".
        String isHelper = MyTools.getSharePreStr(this, "USER_DATE", "user_isHelper");
        mTvText.setVisibility(View.GONE);
        if ("1".equals(isHelper)) {
            OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectHelperNotMail")
                    .params("userId", userBaseId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    mTvText.setVisibility(View.GONE);
                                } else {
                                    mTvText.setVisibility(View.VISIBLE);
                                    mTvText.setText(jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Uses the same pageNo as the list, which is 1 after onRefresh, with pageSize 10. For
            // example, a totalRecord of 3 and a first title of "A" gives "有3封没人认领的信：《A》". An empty
            // or failed reply hides the banner.
            OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectThrowMail")
                    .params("pageNo", pageNo)
                    .params("pageSize", 10)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LaoLetterChiListBean laoLetterChiListBean = new Gson().fromJson(s, LaoLetterChiListBean.class);
                            if (laoLetterChiListBean.isSuccess()) {
                                if (null != laoLetterChiListBean.getData() && null != laoLetterChiListBean.getData().getDataList() && laoLetterChiListBean.getData().getDataList().size() > 0) {
                                    rl_layout_letter_chi.setVisibility(View.VISIBLE);
                                    mTvText2.setText("有" + laoLetterChiListBean.getData().getTotalRecord() +"封没人认领的信：《" + laoLetterChiListBean.getData().getDataList().get(0).getTitle() + "》");
                                } else {
                                    rl_layout_letter_chi.setVisibility(View.GONE);
                                }
                            } else {
                                rl_layout_letter_chi.setVisibility(View.GONE);
                            }
                        }
                    });
            // Re-attached on every getData call for helpers; non-helpers never get this listener.
            rl_layout_letter_chi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MyLetterBoxActivity.this, LaoLetterChiActivity.class));
                }
            });
        }
    }


    public void setToolbar() {
        // Only the centre title is set; the back arrow's listener is set in setListener.
        mTvCenter.setText("我的信箱");
    }


    //点击事件
    public void setListener() {

        //申请看信
        rl_applicationletter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyLetterBoxActivity.this, ApplicationLetterListActivity.class));
            }
        });
        //列表
        lv_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // uState "0": if the current user wrote the letter, the full letter opens in
                // WarmHeartReplyActivity; anyone else gets an ApplyMailWindow to ask to read it.
                if ("0".equals(mydapter.list.get(position).getuState())) {
                    if (userBaseId.equals(mydapter.list.get(position).getUserId())
                            || (mydapter.list.get(position).getUserId().equals(userBaseId))) {
                        Intent intent = new Intent();
                        intent.putExtra("getNickname", mydapter.list.get(position).getGetNickname());
                        intent.putExtra("nickname", mydapter.list.get(position).getNickname());
                        intent.putExtra("headImg", mydapter.list.get(position).getHeadImg());
                        intent.putExtra("content", mydapter.list.get(position).getContent());
                        intent.putExtra("createDate", mydapter.list.get(position).getCreateDate());
                        intent.putExtra("title", mydapter.list.get(position).getTitle());
                        intent.putExtra("mailId", mydapter.list.get(position).getId());
                        intent.putExtra("notepaperImg", mydapter.list.get(position).getNotepaperImg());
                        intent.setClass(MyLetterBoxActivity.this, WarmHeartReplyActivity.class);
                        startActivity(intent);
                    } else {
                        new ApplyMailWindow(MyLetterBoxActivity.this, userBaseId, mydapter.list.get(position).getUserId(), mydapter.list.get(position).getId())
                                .showAtLocation(lv_letter, Gravity.BOTTOM, 0, 0);
                    }
                } else if ("2".equals(mydapter.list.get(position).getuState())) {
                    // uState "2" always offers ApplyMailWindow, whoever wrote the letter.
                    new ApplyMailWindow(MyLetterBoxActivity.this, userBaseId, mydapter.list.get(position).getUserId(), mydapter.list.get(position).getId())
                            .showAtLocation(lv_letter, Gravity.BOTTOM, 0, 0);

                } else {
                    // Any other uState opens MyLetterActivity with the letter when reContent is
                    // null, the text "null" or empty. Otherwise it opens WarmHeartReplyActivity
                    // with only the sender's name, avatar and date; "mailId" is added in both
                    // cases.
                    Intent intent = new Intent();
                    if (null == mydapter.list.get(position).getReContent() || "null".equals(mydapter.list.get(position).getReContent()) || "".equals(mydapter.list.get(position).getReContent())) {
                        intent.putExtra("nickname", mydapter.list.get(position).getNickname());
                        intent.putExtra("headImg", mydapter.list.get(position).getHeadImg());
                        intent.putExtra("content", mydapter.list.get(position).getContent());
                        intent.putExtra("createDate", mydapter.list.get(position).getCreateDate());
                        intent.putExtra("getNickname", mydapter.list.get(position).getGetNickname());
                        intent.putExtra("title", mydapter.list.get(position).getTitle());
                        intent.putExtra("notepaperImg", mydapter.list.get(position).getNotepaperImg());
                        intent.setClass(MyLetterBoxActivity.this, MyLetterActivity.class);
                    } else {
                        intent.putExtra("nickname", mydapter.list.get(position).getNickname());
                        intent.putExtra("headImg", mydapter.list.get(position).getHeadImg());
                        intent.putExtra("createDate", mydapter.list.get(position).getCreateDate());
                        intent.setClass(MyLetterBoxActivity.this, WarmHeartReplyActivity.class);
                    }
                    intent.putExtra("mailId", mydapter.list.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header's back arrow only finishes this screen; no result is set.
                finish();
            }
        });
    }

    /**
     * Fills the ListView with MyLetterBoxBean rows. Page 1 replaces the adapter data through
     * setDatas, and later pages go through setRefreshDatas. The code field is parsed with
     * Integer.parseInt, and a NumberFormatException is not caught by the JSONException catch.
     */
    public void getMyMail() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // tag(this) files the request under this activity for OkGo's tag-based cancelling.
        OkGo.<String>post(AllUrl.getMyMail).tag(this)
                .params("userId", userBaseId)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    mlbList = JsonUtils.getListFromJSON(MyLetterBoxBean.class, jsonArray.toString());

                                    if (pageNo == 1) {
                                        mydapter.setDatas(mlbList);
                                    } else {
                                        mydapter.setRefreshDatas(mlbList);
                                    }

                                    // Same once-only send-window check as in getData, sharing
                                    // sendTag, so whichever request succeeds first shows it.
                                    if ("sendLetter".equals(sendTag)) {
                                        sendTag = "";
                                        new SendLetterWindow(MyLetterBoxActivity.this, btmap).showAtLocation(tv_apply, Gravity.CENTER, 0, 0);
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

    /**
     * Sets tv_apply from the application count. A non-zero "data" shows the "module" title inside
     * the text; zero shows the no-new-applications text. A code other than 2000 leaves the text as
     * it was.
     */
    public void getApplayCount() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.<String>post(AllUrl.getApplayCount).tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    int pickCount = jsonObject.getInt("data");
                                    if (pickCount != 0) {
                                        tv_apply.setText("有人想看你的信《" + jsonObject.getString("module") + "》");
                                    } else {
                                        tv_apply.setText("暂时没有新的申请");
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

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        getMoreData();
    }

    /**
     * Appends the page in pageNo. An empty page calls loadMoreEnd, which stops further load-more
     * requests. A server or network failure steps pageNo back and calls loadMoreFail, so the
     * footer's retry asks for the same page.
     */
    private void getMoreData() {
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_mail/getMyMail")
                .params("userId", userBaseId)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parses the same bean as getData. Non-empty data is appended and
                        // loadMoreComplete lets the footer ask again. For example, if page 2
                        // fails, pageNo returns to 1, and the retry raises it to 2 again.
                        MyLetterListBean myLetterListBean = new Gson().fromJson(s, MyLetterListBean.class);
                        if (myLetterListBean.isSuccess()) {
                            if (null != myLetterListBean.getData() && null != myLetterListBean.getData().getDataList() && myLetterListBean.getData().getDataList().size() > 0) {
                                mBaseQuickAdapter.addData(myLetterListBean.getData().getDataList());
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                mBaseQuickAdapter.loadMoreEnd();
                            }
                        } else {
                            pageNo--;
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same step-back as the unsuccessful-response path, so a network error and
                        // a server refusal are retried the same way.
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
    }

}

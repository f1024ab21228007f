/*
 * Shows one question with its body, images, tags, asker and counts, and under it either the paged
 * answer list plus a list of best answers or, when the question has no answers, a list of recently
 * logged-in users. onCreate reads the question id from the Intent and calls getAnswerDetail. That
 * callback fills the header views and then picks which list to load, while get_questions_answers
 * and the shared pageNo field drive pull-to-refresh and paging. Praise, follow, adopt and report
 * actions post to the server and, on success, reload the detail or the first answer page instead
 * of editing local state. A bottom popup lets a logged-in user who has a role send a gift, priced
 * from the list geGifts loads once at start-up.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.adapter.MySlidAdapter;
import com.obretor.adapter.QandAAdapter;
import com.obretor.adapter.QandAdetailsAdapter;
import com.obretor.androideditor.RichTextActivity;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.JingHuaAnswerBean;
import com.obretor.bean.LastLoginUserBean;
import com.obretor.bean.QandAdetails_AllAnswer_bean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorGridView;
import com.obretor.customview.ObreTorListView;
import com.obretor.customview.ObreTorScrollView;
import com.obretor.listener.QandAdetailsRefresh;
import com.obretor.popupwindow.ShareWindow;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答详情
 *
 */
public class QandAdetailsActivity extends BaseActivity implements ExpandableTextView.OnExpandListener {

    /**
     * Answer count taken from the last detail response. Both answer lists pass it unchanged to
     * AnswerActivity when a row is opened.
     */
    int answers;
    TextView tv_title, header_center, tv_name_head, tv_all_answer_count;
    /**
     * content holds the raw question body from the detail response and can be the literal text
     * "null", in which case the title is sent to other screens instead. id is the question id from
     * the launching Intent and goes into every request. choose records which list getAnswerDetail
     * decided to load.
     */
    String content, id, choose;
    TextView tv_parise;
    TextView tv_att;
    ImageView iv_watch_ques, iv_details_report, iv_header_right, header_left;
    RelativeLayout rl_answer;
    ExpandableTextView etv;
    ObreTorListView lv_comment;
    ObreTorGridView fxfgv_slid;
    TextView tv_creatdate;
    LinearLayout ll_all_answer, ll_invitation;
    TextView check_more;
    ImageView iv_have_tg;

    PopupWindow popupWindow;
    SimpleDraweeView iv_icon1, iv_icon2, iv_icon3, iv_icon4, iv_icon5;

    QandAAdapter qandAAdapter;
    MySlidAdapter mySlidAdapter;
    QandAdetailsAdapter recycleAdapter;
    RecyclerView recycleview;
    /**
     * Id of the logged-in user, read in onCreate before the first request is built and read again
     * in onResume. The answer-row handlers treat "0" as not logged in and open the login screen.
     */
    String userBaseId;
    /**
     * Image URLs of the question for the slide grid and the image browser. It is cleared at the
     * start of every successful detail response and refilled by splitting the img field on commas.
     */
    ArrayList<String> mlist = new ArrayList<String>();
    ObreTorScrollView mObreTorScrollView;

    PopupWindow reportWindow;
    /**
     * Last report reason chosen in the report popup; each option overwrites it just before the
     * request is sent.
     */
    private String reportText = "";

    /**
     * Answers of the page most recently loaded. It is replaced, not appended to, on each response,
     * so the adapter holds the accumulated list.
     */
    List<QandAdetails_AllAnswer_bean> qaList = new ArrayList<>();
    List<LastLoginUserBean> llubList = new ArrayList<>();

    /**
     * Answer page to request next, where 1 means a fresh load that replaces the list. Pull-up
     * increments it and a failed request rolls it back through rollBackPage. Refresh, praise,
     * adopt and returning from the answer editor all reset it to 1.
     */
    int pageNo = 1;
    ArrayList<String> praiseList_headimg = new ArrayList<String>();
    /**
     * Stays empty until onResume fills it, so the question-level buttons check for both "" and "0"
     * before they treat the user as logged in.
     */
    private String userId = "";
    SmartPullableLayout mPullableLayout;
    private SimpleDraweeView sdv_img;

    String aid = "";

    /**
     * Question image URLs shown in the three-column grid; cleared and refilled from the same img
     * field that fills mlist.
     */
    private List<String> cover = new ArrayList<>();

    private RecyclerView recycler_grid_view;
    /**
     * Binds each question image URL into the three-column grid and loads it with Glide. Tapping
     * these cells does nothing; the browser is opened from the slide grid instead.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cover_img_grid) {

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            ImageView iv_img = helper.getView(R.id.iv_img);
            Glide.with(QandAdetailsActivity.this).load(s).into(iv_img);
        }
    };
    private RecyclerView mRecyclerView;
    /**
     * Question tags split from the comma-separated tag field; rebuilt on each detail response and
     * handed to mTagAdapter.
     */
    private List<String> mStringList;
    private SimpleDraweeView sdv_img_head;
    /**
     * Renders each tag string as one chip in the horizontal tag row.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mTagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ask_tag_layout) {

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            helper.setText(R.id.tv_tag, s);
        }
    };
    private LinearLayout ll_jing_hua_da_layout;

    /**
     * Width in pixels of an answer's expandable text. It is captured once, from the first bound
     * row after layout, so rows bound before that pass 0 to updateForRecyclerView.
     */
    private int etvWidth;

    /**
     * Remembers each answer row's expand state, keyed by adapter position. onExpand and onShrink
     * write to it, and convert reads it back so a recycled row does not keep another row's state.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
    /**
     * Adapter for the best-answer list. Each row wires its own click handlers for opening the
     * answer, adopting, praising, gifting and opening the author's page, and every handler
     * captures that row's item.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<JingHuaAnswerBean.DataEntity, BaseViewHolder>(R.layout.item_qanda) {
        @Override
        protected void convert(final BaseViewHolder helper, final JingHuaAnswerBean.DataEntity item) {
            ExpandableTextView etv = helper.getView(R.id.etv);
            RecyclerView recycler_view = helper.getView(R.id.recycler_view);
            SimpleDraweeView iv_smallicon = helper.getView(R.id.iv_smallicon);
            TextView tv_name = helper.getView(R.id.tv_name);
            final LinearLayout ll_send = helper.getView(R.id.ll_send);
            LinearLayout ll_click_answer = helper.getView(R.id.ll_click_answer);
            final LinearLayout ll_zan = helper.getView(R.id.ll_zan);
            final ImageView iv_zan = helper.getView(R.id.iv_zan);
            final TextView tv_zan = helper.getView(R.id.tv_zan);
            final ImageView iv_cai_na_img = helper.getView(R.id.iv_cai_na_img);
            TextView comment_count = helper.getView(R.id.comment_count);
            final Button btn_cai_na = helper.getView(R.id.btn_cai_na);
            final LinearLayout ll_layout = helper.getView(R.id.ll_layout);
            // Opens the full answer with everything AnswerActivity shows. The question text falls
            // back to the title when content is the literal "null".
            ll_click_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(QandAdetailsActivity.this, AnswerActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("answercontent", item.getContent());
                    if (content.equals("null")) {
                        intent.putExtra("content", tv_title.getText().toString());
                    } else {
                        intent.putExtra("content", content);
                    }
                    intent.putExtra("headimg", item.getHeadImg());
                    intent.putExtra("isPraise", item.getIsPraise());
                    intent.putExtra("nickname", item.getNickName());
                    intent.putExtra("useruserBaseId", item.getUserBaseId());
                    intent.putExtra("questionId", item.getQuestionId());
                    intent.putExtra("answers", answers);
                    startActivity(intent);
                }
            });

            // The width is read inside post so it is taken after the view has been laid out;
            // reading it directly during binding would give 0.
            if (etvWidth == 0) {
                etv.post(new Runnable() {
                    @Override
                    public void run() {
                        etvWidth = etv.getWidth();
                    }
                });
            }
            // The adapter position stored as the tag is the key that onExpand and onShrink use to
            // record this row's state.
            etv.setTag(helper.getAdapterPosition());
            etv.setExpandListener(QandAdetailsActivity.this);
            // Null means this position has never been expanded or shrunk; it is passed on as state
            // 0.
            Integer lastPosition = mPositionsAndStates.get(helper.getAdapterPosition());
            // Adopted answer: the adopt button is always hidden, and the adopted mark is shown
            // only when the viewer asked the question and the answer is someone else's. Not
            // adopted: the mark is hidden, and the button is shown only to the asker on answers by
            // other users.
            if ("1".equals(item.getAdopt())) {//如果已经采纳
                if(!YeWuBaseUtil.getInstance().getUserInfo().id.equals(item.getUserBaseId())){//如果不是当前登录用户的答案
                    if(YeWuBaseUtil.getInstance().getUserInfo().id.equals(item.getQuestionUserBaseId())){//如果是问题的发布者显示已采纳标记
                        iv_cai_na_img.setVisibility(View.VISIBLE);
                    }else{
                        iv_cai_na_img.setVisibility(View.INVISIBLE);
                    }
                }
                btn_cai_na.setVisibility(View.GONE);
            }else{
                iv_cai_na_img.setVisibility(View.INVISIBLE);
                if(!YeWuBaseUtil.getInstance().getUserInfo().id.equals(item.getUserBaseId())){//不是自己的答案
                    if(YeWuBaseUtil.getInstance().getUserInfo().id.equals(item.getQuestionUserBaseId())){//如果是问题的发布者显示采纳按钮
                        btn_cai_na.setVisibility(View.VISIBLE);
                    }else{
                        btn_cai_na.setVisibility(View.GONE);
                    }
                }
            }
            // Adopting goes through a confirm popup. The button and mark are passed along so the
            // popup can flip them when the server accepts.
            btn_cai_na.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPopWindow(ll_layout,item,iv_cai_na_img,btn_cai_na);
                }
            });

            // Commas in the answer body are turned into line breaks. For example
            // "first,second,third" becomes three lines "first", "second" and "third".
            String[] contentLines = item.getContent().split(",");
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < contentLines.length; j++) {
                if (j == 0){
                    stringBuilder.append(contentLines[j]);
                }else{
                    stringBuilder.append("\n");
                    stringBuilder.append(contentLines[j]);
                }
            }
            // The remembered expand state is passed in so the text opens or stays collapsed the
            // way the user left it at this position.
            etv.updateForRecyclerView(stringBuilder,etvWidth,
                    lastPosition == null ? 0 : lastPosition);

            // img must be non-empty and not the literal "null" before it is split on commas into a
            // four-column grid. Tapping an image opens the browser at that image's position in
            // this answer's own list.
            if (!"".equals(item.getImg())&&item.getImg() != null&&!item.getImg().equals("null")){
                ArrayList<String> mList = new ArrayList<>();
                mList.addAll(Arrays.asList(item.getImg().split(",")));
                BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cover_img_grid) {

                    @Override
                    protected void convert(BaseViewHolder helper1, String s) {
                        ImageView iv_img = helper1.getView(R.id.iv_img);
                        Glide.with(QandAdetailsActivity.this).load(s).into(iv_img);
                        iv_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageBrowseActivity.startActivity(QandAdetailsActivity.this, mList, helper1.getAdapterPosition());
                            }
                        });
                    }
                };
                recycler_view.setLayoutManager(new GridLayoutManager(QandAdetailsActivity.this, 4));
                baseQuickAdapter.setNewData(mList);
                recycler_view.setAdapter(baseQuickAdapter);
            } else {
                // Clearing the adapter keeps a recycled row from showing the images of the answer
                // it was bound to before.
                recycler_view.setAdapter(null);
            }

            // Any non-zero isPraise counts as praised and picks the filled icon.
            if (item.getIsPraise() != 0) {
                iv_zan.setImageResource(R.mipmap.zanl);
            } else {
                iv_zan.setImageResource(R.mipmap.zana);
            }
            tv_zan.setText("" + item.getPraises());
            // The comment count is the size of the answer's child list, so getChildList must not
            // be null here.
            comment_count.setText("" + item.getChildList().size());

            // Anonymous answers, or answers without a head image, show a fixed resource image from
            // the app package instead of a remote URL.
            if (!item.getNickName().equals("匿名头像")) {
                if (item.getHeadImg() != null) {
                    Uri uri = Uri.parse(item.getHeadImg());
                    iv_smallicon.setImageURI(uri);
                } else {
                    Uri uri = Uri.parse("res://com.obretor/2131558606");
                    iv_smallicon.setImageURI(uri);
                }
            } else {
                Uri uri = Uri.parse("res://com.obretor/2131558606");
                iv_smallicon.setImageURI(uri);
            }
            tv_name.setText(item.getNickName());
            // Gift button: a logged-out user goes to login, a user with no role goes to the
            // profile completion screen, and only a user with a role sees the gift popup for this
            // answer's author.
            ll_send.setOnClickListener(new View.OnClickListener() {//礼物
                @Override
                public void onClick(View v) {
                    if (userBaseId.equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass(QandAdetailsActivity.this, ActivityLogin.class);
                        startActivity(intent);
                    } else {
                        //需要完善信息
                        if(!Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                            showGiftPopWindow(ll_layout, item.getNickName(), item.getUserBaseId(), item.getId());
                        }else{
                            startActivity(new Intent(QandAdetailsActivity.this, ImprovePersonalInfoActivity.class));
                        }
                    }
                }
            });
            // Opens the author's home page unless the nickname marks an anonymous user.
            iv_smallicon.setOnClickListener(new View.OnClickListener() {//头像点击
                @Override
                public void onClick(View v) {
                    if (!item.getNickName().equals("匿名用户")) {
                        String userbaseuserBaseId = item.getUserBaseId();
                        Intent intent = new Intent();
                        intent.putExtra("getUserBaseId", userbaseuserBaseId);
                        intent.setClass(QandAdetailsActivity.this, UserHomePageActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Praise follows the same login and role checks as gifting. goPraise reloads page 1,
            // so the icon and count here are only refreshed by that rebinding.
            ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userBaseId.equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass(QandAdetailsActivity.this, ActivityLogin.class);
                        startActivity(intent);
                    } else {
                        //需要完善信息
                        if(!Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                            goPraise(item.getId());
                        }else{
                            startActivity(new Intent(QandAdetailsActivity.this, ImprovePersonalInfoActivity.class));
                        }
                    }
                }
            });
        }
    };
    private TextView tv_record;
    private TextView tv_send_name;
    private Button bt_send;
    private PopupWindow giftPopWindow;
    private ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    private TextView tv_add;
    private TextView tv_redduce;
    private EditText et_beans_count;
    private TextView tv_count;
    private MyGridViewAdapter myGridViewAdapter;
    private View view;
    private View view_pop;
    private RecyclerView lv_jing_hua;
    private List<JingHuaAnswerBean.DataEntity> jingHuaList;
    private TextView tvJingHuaAnswerCount;
    private CheckBox tv_follow;


    /**
     * Confirm-adopt popup. A new one is created on every adopt click and kept here so the button
     * handlers and the network callback can dismiss it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Shows a centred confirm popup and dims the window to 0.6 while it is open. On confirm it
     * posts the adoption with the stored latitude and longitude and the current user id; on code
     * "2000" it hides the button, shows the mark, closes the popup and reloads answers from page
     * 1.
     */
    private void setPopWindow(final LinearLayout ll_layout, final JingHuaAnswerBean.DataEntity item, final ImageView iv_cai_na_img, final Button btn_cai_na) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_confirm_cai_na, null);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
        Button btn_confirm_cai_na = (Button) view.findViewById(R.id.btn_confirm_cai_na);
        // The last argument makes the popup focusable, so a back press or outside touch dismisses
        // it and runs the dismiss listener that restores full brightness.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(ll_layout, Gravity.CENTER, 0, 0);
        // Every way of closing the popup, cancel or success included, ends here, so the window
        // alpha goes back to 1.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                beijing(1f);
            }
        });
        beijing(0.6f);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btn_confirm_cai_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AllUrl.DEBUG + "/fxf_question/adoptAnswer";
                OkGo.<String>post(url).tag(this)
                        .params("answerId", item.getId())
                        .params("lati", MyTools.getSharePreStr(QandAdetailsActivity.this,"LAT","lat"))
                        .params("longi", MyTools.getSharePreStr(QandAdetailsActivity.this,"LONG","long"))
                        .params("userId",YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    if (s != null) {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // Any other code, and any response that fails to parse,
                                        // leaves the popup open and the row unchanged.
                                        if ("2000".equals(jsonObject.getString("code"))) {
                                            btn_cai_na.setVisibility(View.GONE);
                                            iv_cai_na_img.setVisibility(View.VISIBLE);
                                            mPopupWindow.dismiss();
                                            pageNo = 1;
                                            get_questions_answers();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Sets the whole window's alpha to dim or restore the page behind a popup. For example, 0.6
     * dims it while the adopt popup is open and 1 restores it.
     */
    public void beijing(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Records the new expand state under the position tag set in convert. Rows whose tag is
     * missing or not an Integer are ignored.
     */
    @Override
    public void onExpand(ExpandableTextView view) {
        final Object tag = view.getTag();
        if (tag != null && tag instanceof Integer) {
            mPositionsAndStates.put((Integer) tag, view.getExpandState());
        }
    }

    /**
     * Same bookkeeping as onExpand, so collapsing a row is remembered too.
     */
    @Override
    public void onShrink(ExpandableTextView view) {
        final Object tag = view.getTag();
        if (tag != null && tag instanceof Integer) {
            mPositionsAndStates.put((Integer) tag, view.getExpandState());
        }
    }

    /**
     * Builds and shows the gift popup at the bottom of the screen for one answer. It inflates the
     * content first, because initGiftPopView wires the views inside view_pop, then dims the window
     * to 0.3 until the popup is dismissed.
     */
    public void showGiftPopWindow(LinearLayout ll_layout, String nickName, String userBaseId, String answerId) {
        //找到跟布局
        ViewGroup rootView = (ViewGroup) this.findViewById(android.R.id.content);
        // rootView is looked up but not used afterwards; the popup is anchored to the row's layout
        // instead.
        rootView = (ViewGroup) rootView.getChildAt(0);
        //2.获取view
        view_pop = LayoutInflater.from(this).inflate(R.layout.pop_answer, null);
        initGiftPopView(nickName, userBaseId, answerId);

        //3.创建popwindow
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Full screen width, height sized to the content, and focusable so it takes key and touch
        // input.
        giftPopWindow = new PopupWindow(view_pop, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        giftPopWindow.setAnimationStyle(R.style.AnimBottom);
        // A background drawable is set alongside outside-touchable so that touches outside the
        // popup dismiss it.
        giftPopWindow.setBackgroundDrawable(new BitmapDrawable());
        giftPopWindow.setTouchable(true);
        giftPopWindow.setOutsideTouchable(true);
        //设置透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        giftPopWindow.showAtLocation(ll_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Restores full window brightness however the popup closes, whether by the close icon, a
        // successful send or an outside touch.
        giftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Loads the best answers for this question on their own and shows or hides the best-answer
     * section. get_questions_answers fills the same list from its bestAnswer array.
     */
    private void getJingHuaAnswerData() {
        String url = AllUrl.DEBUG + "/fxf_question/getBestAnswersByTag";
        OkGo.<String>post(url)
                .params("questionId", id)
                .params("praiseUserId", userBaseId)
                .params("userBaseId", userBaseId).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        JingHuaAnswerBean jingHuaAnswerBean = gson.fromJson(s, JingHuaAnswerBean.class);
                        // The section is hidden only on a successful, empty response; a response
                        // that is not a success leaves it as it was.
                        if (jingHuaAnswerBean.isSuccess()) {
                            if (jingHuaAnswerBean.getData() != null && jingHuaAnswerBean.getData().size() > 0) {
                                jingHuaList = new ArrayList<JingHuaAnswerBean.DataEntity>();
                                jingHuaList.addAll(jingHuaAnswerBean.getData());
                                baseQuickAdapter.setNewData(jingHuaList);
                                lv_jing_hua.setAdapter(baseQuickAdapter);
                                tvJingHuaAnswerCount.setText("" + (jingHuaAnswerBean.getData().size()));
                                ll_jing_hua_da_layout.setVisibility(View.VISIBLE);
                            } else {
                                ll_jing_hua_da_layout.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }


    /**
     * Wires the freshly inflated gift popup: the recipient name, the recharge link, the quantity
     * field with plus and minus buttons, the gift grid and the close icon. The quantity starts at
     * 1, and the total starts at the price of whichever gift is currently selected.
     */
    public void initGiftPopView(String nick_name, String userBaseIds, String answerId) {
        tv_record = (TextView) view_pop.findViewById(R.id.tv_record);
        tv_send_name = (TextView) view_pop.findViewById(R.id.tv_send_name);// 赠送
        tv_send_name.setText(nick_name);
        bt_send = (Button) view_pop.findViewById(R.id.bt_send);//赠送
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs a quantity and a total that are both something other than "0";
                // otherwise a toast asks the user to pick a gift.
                if (!et_beans_count.getText().toString().equals("0") && !tv_count.getText().toString().equals("0")) {
                    int selectitem = 0;
                    // Finds the selected gift. If more than one were flagged the last one would
                    // win, and if none is flagged index 0 is used.
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            selectitem = i;
                        }
                    }
                    sendGift(selectitem, userBaseIds, answerId);
                } else {
                    Toast.makeText(QandAdetailsActivity.this, "请选择礼物", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QandAdetailsActivity.this, RechangeBeanActivity.class);
                startActivity(intent);
            }
        });
        et_beans_count = (EditText) view_pop.findViewById(R.id.et_beans_count);
        tv_add = (TextView) view_pop.findViewById(R.id.tv_add);//加号
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until geGifts has filled the list, so the price lookup below
                // always has an entry.
                if (gitfBeanList.isEmpty()) return;
                // An empty field counts as 0, so the first press gives 1. For example, 2 becomes
                // 3, and with a gift worth 5 beans the total shows 15.
                int eachCount = et_beans_count.getText().toString().isEmpty() ? 0 : Integer.parseInt(et_beans_count.getText().toString());
                int newCount = eachCount + 1;
                et_beans_count.setText("" + newCount);
                int selectitem = 0;
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect()) {
                        selectitem = i;
                    }
                }
                // Total = price of the selected gift × quantity now in the field. Both are parsed
                // as int, so non-numeric text in either throws.
                int needCoins = Integer.parseInt(gitfBeanList.get(selectitem).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                tv_count.setText("" + needCoins);
            }
        });
        tv_redduce = (TextView) view_pop.findViewById(R.id.tv_reduce);//减号
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1. A press at 1 or on an empty field only shows a toast.
                if (et_beans_count.getText().toString().equals("1") || et_beans_count.getText().toString().isEmpty()) {
                    Toast.makeText(QandAdetailsActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                } else if (!gitfBeanList.isEmpty()) {
                    // Example: 3 becomes 2, and with a gift worth 5 beans the total drops from 15
                    // to 10.
                    int leftNumber = Integer.valueOf(et_beans_count.getText().toString());
                    int eachCount = leftNumber - 1;
                    et_beans_count.setText("" + eachCount);
                    int selectitem = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            selectitem = i;
                        }
                    }
                    int needCoins = Integer.parseInt(gitfBeanList.get(selectitem).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                    tv_count.setText("" + needCoins);
                }
            }
        });
        final GridView gv_sendgift = (GridView) view_pop.findViewById(R.id.gv_sendgift);
        tv_count = (TextView) view_pop.findViewById(R.id.tv_count);//送 的礼物数量
        et_beans_count.setText("1");
        // Shows the selected gift's price as the starting total, since the quantity has just been
        // set to 1.
        for (int i = 0; i < gitfBeanList.size(); i++) {
            if (gitfBeanList.get(i).isSelect()) {
                tv_count.setText(gitfBeanList.get(i).getBeans() + "");
            }
        }
        myGridViewAdapter = new MyGridViewAdapter(this);
        gv_sendgift.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);
        // Picking a gift clears every selection flag, flags the tapped one, resets the quantity to
        // 1 and shows that gift's single price as the total.
        gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_beans_count.setText("1");
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    gitfBeanList.get(i).setSelect(false);
                }
                gitfBeanList.get(position).setSelect(true);
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(position).getBeans());
            }
        });
        ImageView iv_dissmiss = (ImageView) view_pop.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftPopWindow.dismiss();
            }
        });
    }

    /**
     * Posts the gift order: sender, recipient, the gift's name, price and image, the quantity
     * typed in and the answer id. pos indexes gitfBeanList, so the list must not have changed
     * since the popup was opened.
     */
    public void sendGift(int pos, final String userId, String answerId) {
        String needCoin = gitfBeanList.get(pos).getBeans();
        String quantity = et_beans_count.getText().toString();
        String giftName = gitfBeanList.get(pos).getName();
        String giftImg = gitfBeanList.get(pos).getImg();
        OkGo.<String>post(AllUrl.sendGift).tag(this)
                .params("userId", userBaseId)//赠送的人
                .params("userGiftId", userId)//收到礼物的人
                .params("giftName", giftName)//礼物名字
                .params("beans", needCoin)//豆子
                .params("giftImg", giftImg)//图片地址
                .params("quantity", quantity)//数量
                .params("answerId", answerId)//回答id
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // On code 2000 the popup closes with a confirmation; any other code shows
                        // the server's message and leaves the popup open.
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    giftPopWindow.dismiss();
                                    Toast.makeText(QandAdetailsActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(QandAdetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Loads the gift catalogue once from onCreate, appends each gift to gitfBeanList and selects
     * the first.
     */
    public void geGifts() {
        OkGo.<String>post(AllUrl.geGifts).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                // The answer button was disabled in setListener and is enabled
                                // here once any non-null gift response arrives, whatever its code.
                                rl_answer.setEnabled(true);
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        GiftBeans giftsBean = new GiftBeans();
                                        giftsBean.setBeans(jsonArray.getJSONObject(i).getString("beans"));
                                        giftsBean.setImg(jsonArray.getJSONObject(i).getString("img"));
                                        giftsBean.setName(jsonArray.getJSONObject(i).getString("name"));
                                        gitfBeanList.add(giftsBean);
                                    }
                                    // The first gift is selected by default so the popup always
                                    // has a price to show.
                                    if (!gitfBeanList.isEmpty()) {
                                        gitfBeanList.get(0).setSelect(true);
                                    }
                                } else {
                                    Toast.makeText(QandAdetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Toggles praise on an answer, then reloads the answers from the first page so the icon and
     * count update.
     */
    public void goPraise(String pid) {
        OkGo.<String>post(AllUrl.ADD_LOVE).tag(this)
                .params("userId", userBaseId)
                .params("answerId", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                // The server decides whether this adds or removes the praise; the
                                // page is reloaded rather than changed locally.
                                if (code == 2000) {
                                    pageNo = 1;
                                    get_questions_answers();
                                } else {
                                    Toast.makeText(QandAdetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Handed to the answer adapter so the adapter can ask for a fresh first page after its own
     * actions.
     */
    QandAdetailsRefresh mQandAdetailsRefresh = new QandAdetailsRefresh() {
        @Override
        public void RefreshHttp() {
            pageNo = 1;
            get_questions_answers();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qanda);
        // Read before initData because getAnswerDetail sends this id with its first request.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // initData starts the detail request before initView finds the views. The views are only
        // touched in the response callback, which arrives after onCreate has returned.
        initData();
        initView();
        setToolbar();
        setListener();
        // The answer button stays disabled until this response arrives.
        geGifts();
    }

    /**
     * Finds the views and attaches their layout managers and adapters. The question images use a
     * three-column grid and a slide grid, the tags and recent users use horizontal lists, and the
     * answers use a list view with the best answers in a vertical RecyclerView.
     */
    private void initView() {
        view = findViewById(R.id.view);
        recycler_grid_view = (RecyclerView) findViewById(R.id.recycler_grid_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler_grid_view.setLayoutManager(gridLayoutManager);
        recycler_grid_view.setAdapter(mBaseQuickAdapter);
        ll_jing_hua_da_layout = (LinearLayout) findViewById(R.id.ll_jing_hua_da_layout);
        RelativeLayout rl_follow = (RelativeLayout) findViewById(R.id.rl_follow);
        tv_follow = (CheckBox) findViewById(R.id.tv_follow);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.getPaint().setFakeBoldText(true);
        mObreTorScrollView = (ObreTorScrollView) findViewById(R.id.mObreTorScrollView);
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        iv_have_tg = (ImageView) findViewById(R.id.iv_have_tg);
        iv_watch_ques = (ImageView) findViewById(R.id.iv_watch_ques);
        rl_answer = (RelativeLayout) findViewById(R.id.rl_answer);
        iv_details_report = (ImageView) findViewById(R.id.iv_details_report);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
        check_more = (TextView) findViewById(R.id.check_more);
        tv_att = (TextView) findViewById(R.id.tv_att);
        tv_parise = (TextView) findViewById(R.id.tv_parise);

        iv_icon1 = (SimpleDraweeView) findViewById(R.id.iv_icon1);
        iv_icon2 = (SimpleDraweeView) findViewById(R.id.iv_icon2);
        iv_icon3 = (SimpleDraweeView) findViewById(R.id.iv_icon3);
        iv_icon4 = (SimpleDraweeView) findViewById(R.id.iv_icon4);
        iv_icon5 = (SimpleDraweeView) findViewById(R.id.iv_icon5);
        ll_all_answer = (LinearLayout) findViewById(R.id.ll_all_answer);
        ll_invitation = (LinearLayout) findViewById(R.id.ll_invitation);

        tv_all_answer_count = (TextView) findViewById(R.id.tv_all_answer_count);

        fxfgv_slid = (ObreTorGridView) findViewById(R.id.fxfgv_slid);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mTagAdapter);
        sdv_img_head = (SimpleDraweeView) findViewById(R.id.sdv_img_head);
        tv_name_head = (TextView) findViewById(R.id.tv_name_head);
        tv_creatdate = (TextView) findViewById(R.id.tv_creatdate);
        etv = (ExpandableTextView) findViewById(R.id.etv);

        recycleview = (RecyclerView) findViewById(R.id.recycleview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(layoutManager);

        mySlidAdapter = new MySlidAdapter(this);
        fxfgv_slid.setAdapter(mySlidAdapter);
        // Tapping a slide image opens the browser on the full mlist at that position.
        fxfgv_slid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBrowseActivity.startActivity(QandAdetailsActivity.this, mlist, position);
            }
        });
        lv_comment = (ObreTorListView) findViewById(R.id.lv_comment);
        lv_jing_hua = (RecyclerView) findViewById(R.id.lv_jing_hua);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        qandAAdapter = new QandAAdapter(this);

        lv_comment.setAdapter(qandAAdapter);

        // The list view inside the scroll view is made non-focusable so it does not take focus
        // from the scroll view.
        lv_comment.setFocusable(false);
        tvJingHuaAnswerCount = (TextView) findViewById(R.id.tv_jing_hua_answer_count);
        lv_jing_hua.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lv_jing_hua.setAdapter(baseQuickAdapter);

        recycleAdapter = new QandAdetailsAdapter(this);

        recycleview.setAdapter(recycleAdapter);
        ExpandableTextView expandableTextView = (ExpandableTextView) findViewById(R.id.etv);
        SimpleDraweeView headView = (SimpleDraweeView) findViewById(R.id.sdv_img_head);
        sdv_img = (SimpleDraweeView) findViewById(R.id.sdv_img);
    }

    public void setToolbar() {
        header_center.setText("问答详情");
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the question id from the launching Intent and starts loading the question.
     */
    public void initData() {
        id = getIntent().getStringExtra("id");
        getAnswerDetail();
    }

    /**
     * Wires pull-to-refresh and paging, the question-level praise, follow, answer, report and
     * share buttons, the invitation link, the back button and clicks on answer rows.
     */
    public void setListener() {
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {

                // Pull-down resets to page 1 and asks for answers. The background task only waits
                // 500 ms before onPostExecute ends the pull animation; it does not wait for the
                // response.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            pageNo = 1;
                            get_questions_answers();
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


                // Pull-up asks for the next page. The spinner is stopped after the same fixed 500
                // ms delay.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // pageNo is incremented before the request, so the next page is
                            // fetched. It goes back down when the request fails.
                            pageNo++;
                            get_questions_answers();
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
        // Question-level praise needs a login and a role. The icon changes only after the server
        // accepts and the detail is reloaded.
        iv_have_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(userId) || "0".equals(userId)) {
                    Intent intent = new Intent();
                    intent.setClass(QandAdetailsActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    //需要完善信息
                    if(!Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        praiseQuestionOrNo();
                    }else{
                        startActivity(new Intent(QandAdetailsActivity.this, ImprovePersonalInfoActivity.class));
                    }
                }
            }
        });

        // Follow via the icon: same checks as praise, then attentionQuestionOrNo, which reloads
        // the detail on success.
        iv_watch_ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(userId) || "0".equals(userId)) {
                    Intent intent = new Intent();
                    intent.setClass(QandAdetailsActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    //需要完善信息
                    if(!Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        attentionQuestionOrNo();
                    }else{
                        startActivity(new Intent(QandAdetailsActivity.this, ImprovePersonalInfoActivity.class));
                    }
                }
            }
        });

        // Disabled until geGifts gets its first response.
        rl_answer.setEnabled(false);
        rl_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if ("".equals(userId) || "0".equals(userId)) {
                    intent.setClass(QandAdetailsActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    String role = YeWuBaseUtil.getInstance().getUserInfo().role;
                    //需要完善信息
                    if(role != null && !"".equals(role) && !"0".equals(role)) {
                        if (content != null) {
                            if (content.equals("null")) {
                                intent.putExtra("content", tv_title.getText().toString());
                            } else {
                                intent.putExtra("content", content);
                            }
                        }
                        intent.putExtra("questionId", id);
                        intent.setClass(QandAdetailsActivity.this, RichTextActivity.class);
                        // Request code 100 is what onActivityResult matches to reload the question
                        // and its answers after the editor closes.
                        startActivityForResult(intent, 100);
                    }else{
                        startActivity(new Intent(QandAdetailsActivity.this, ImprovePersonalInfoActivity.class));
                    }
                }
            }
        });
        // Reporting needs a logged-in user; otherwise a toast asks them to log in.
        iv_details_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(userId) && !"0".equals(userId)) {
                    reportPopwindow();
                } else {
                    Toast.makeText(QandAdetailsActivity.this, "您还未登录,请先登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shares a web page for this question. The title is the stored user name, an invitation
        // phrase and the question body as currently shown.
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareUrl = AllUrl.DEBUG + "jsp/fxf/share/interlocutionDetail.jsp?questionId=" + id;
                String tvName = MyTools.getSharePreStr(QandAdetailsActivity.this, "USER_NAME", "user_name");
                String tvTitle = tvName + "邀请你回答" + etv.getText().toString();
                String Disc = "暖心喵-00后的心事聚集地";
                ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);// 获取最外层view的容器
                contentView = (ViewGroup)contentView.getChildAt(0);
                ShareWindow shareWindow = new ShareWindow(QandAdetailsActivity.this, tvTitle, Disc, shareUrl);
                //showAtLocation(View parent, int gravity, int x, int y)  父控件控件，相对于父控件的位置(上下左右等等)，
                shareWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        });
        // Opens the invitation screen for this question.
        check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("questionId", id);
                intent.setClass(QandAdetailsActivity.this, InvitationAnswerActivity.class);
                startActivity(intent);
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the tapped answer from the adapter's own list, with the same extras as the
        // best-answer rows.
        lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(QandAdetailsActivity.this, AnswerActivity.class);
                intent.putExtra("id", qandAAdapter.list.get(position).getId());
                intent.putExtra("answercontent", qandAAdapter.list.get(position).getContent());
                if (content.equals("null")) {
                    intent.putExtra("content", tv_title.getText().toString());
                } else {
                    intent.putExtra("content", content);
                }
                intent.putExtra("headimg", qandAAdapter.list.get(position).getHeadImg());
                intent.putExtra("isPraise", qandAAdapter.list.get(position).getIsPraise());
                intent.putExtra("nickname", qandAAdapter.list.get(position).getNickName());
                intent.putExtra("useruserBaseId", qandAAdapter.list.get(position).getUserBaseId());
                intent.putExtra("questionId", qandAAdapter.list.get(position).getQuestionId());
                intent.putExtra("answers", answers);
                startActivity(intent);
            }
        });

    }

    /**
     * The popup window is created once and kept, while its content view is inflated fresh on every
     * call. Each of the four reasons sets reportText and sends the report at once.
     */
    private void reportPopwindow() {
        View view = QandAdetailsActivity.this.getLayoutInflater().inflate(R.layout.pop_all_report, null);
        if (reportWindow == null) {
            reportWindow = new PopupWindow(QandAdetailsActivity.this);
            reportWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            reportWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            reportWindow.setFocusable(true);
            reportWindow.setOutsideTouchable(true);
            reportWindow.setBackgroundDrawable(new BitmapDrawable());
            reportWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }

        LinearLayout ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
        LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
        LinearLayout ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
        LinearLayout ll_four = (LinearLayout) view.findViewById(R.id.ll_four);

        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "内容完全没有料哎";
                reportText(reportText);
            }
        });
        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "广告,我是拒绝的";
                reportText(reportText);
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "内容太污了,辣眼睛";
                reportText(reportText);
            }
        });
        ll_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "太暴力,看不下去";
                reportText(reportText);
            }
        });
        TextView tv_report_cancel = (TextView) view.findViewById(R.id.tv_report_cancel);
        tv_report_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportWindow.dismiss();
            }
        });
        // The new content replaces the previous one, and the popup is centred over the article
        // layout.
        reportWindow.setContentView(view);
        reportWindow.showAtLocation((View) findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
        reportWindow.update();
    }

    //获取答案
    public void get_questions_answers() {
        // The page number used for this request is captured, so a later failure rolls back only
        // this request's page. The success path reads the live pageNo when the response arrives.
        final int requestPage = pageNo;
        OkGo.<String>post(AllUrl.get_questions_answers).tag(this)
                .params("questionId", id)
                .params("pageNo", pageNo)
                .params("praiseUserId", userBaseId)//点赞人
                .params("userBaseId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    // Page 1 replaces everything in the adapter through
                                    // setRefreshDatas; any other page goes through setDatas.
                                    if (pageNo == 1) {
                                        qaList.clear();
                                    }
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    // The total answer count comes from the question object in the
                                    // same response.
                                    tv_all_answer_count.setText(jsonObject1.getJSONObject("question").getString("answers"));
                                    // The asker's id goes to the adapter with each page.
                                    String userBaseIds = jsonObject1.getJSONObject("question").getString("userBaseId");
                                    JSONArray jsonArray = jsonObject1.getJSONArray("answers");
                                    qaList = JsonUtils.getListFromJSON(QandAdetails_AllAnswer_bean.class, jsonArray.toString());
                                    if (pageNo == 1) {
                                        qandAAdapter.setRefreshDatas(qaList, QandAdetailsActivity.this, userBaseId, mQandAdetailsRefresh, userBaseIds);
                                    } else {
                                        qandAAdapter.setDatas(qaList, QandAdetailsActivity.this, userBaseId, mQandAdetailsRefresh, userBaseIds);
                                    }
                                    // Best answers arrive with every page and replace the
                                    // best-answer list each time.
                                    JSONArray array = jsonObject1.getJSONArray("bestAnswer");
                                    jingHuaList = JsonUtils.getListFromJSON(JingHuaAnswerBean.DataEntity.class, array.toString());
                                    if (jingHuaList != null && jingHuaList.size() > 0) {
                                        baseQuickAdapter.setNewData(jingHuaList);
                                        lv_jing_hua.setAdapter(baseQuickAdapter);
                                        tvJingHuaAnswerCount.setText("" + (jingHuaList.size()));
                                        ll_jing_hua_da_layout.setVisibility(View.VISIBLE);
                                        if ("null".equals(jingHuaList.toString())) {
                                            ll_jing_hua_da_layout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ll_jing_hua_da_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A non-2000 code undoes the page step and shows the server's
                                    // message.
                                    rollBackPage(requestPage);
                                    Toast.makeText(QandAdetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rollBackPage(requestPage);
                    }
                });
    }

    /**
     * Undoes a pull-up that failed. Example: pageNo goes from 1 to 2 and the request fails, so
     * pageNo returns to 1. Nothing changes for page 1, or when pageNo has already moved on, for
     * instance because a refresh reset it.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    //问题详情
    public void getAnswerDetail() {
        // Fetches the question from the same endpoint as the answers, but without a page number.
        OkGo.<String>post(AllUrl.get_questions_answers).tag(this)
                .params("praiseUserId", userBaseId)//点赞人
                .params("questionId", id)
                .params("userBaseId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                // mlist is cleared before parsing, so a failed code leaves the
                                // slide grid's data empty.
                                mlist.clear();
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    JSONObject question = jsonObject1.getJSONObject("question");
                                    // With org.json's getString, a JSON null comes back as the
                                    // text "null", which is why each field is compared with that
                                    // text.
                                    if (question.getString("content") != null && !"null".equals(question.getString("content"))) {
                                        etv.setText(question.getString("content"));
                                    } else {
                                        etv.setVisibility(View.GONE);
                                    }
                                    if (question.getString("title") != null && !"null".equals(question.getString("title"))) {
                                        tv_title.setText(question.getString("title"));//标题
                                    }
                                    // The cover image is shown only when the field is not "null".
                                    if (!"null".equals(question.getString("cover"))) {
                                        sdv_img.setVisibility(View.VISIBLE);
                                        sdv_img.setImageURI(Uri.parse(question.getString("cover")));
                                    } else {
                                        sdv_img.setVisibility(View.GONE);
                                    }
                                    // The question images are split on commas after trimming. For
                                    // example "a.jpg,b.jpg" gives two cells; "null" hides the
                                    // grid.
                                    if (!"null".equals(question.getString("img"))) {
                                        String trim = question.getString("img").trim();
                                        String[] strings = trim.split(",");
                                        cover.clear();
                                        cover.addAll(Arrays.asList(strings));
                                        mBaseQuickAdapter.setNewData(cover);
                                        recycler_grid_view.setAdapter(mBaseQuickAdapter);
                                    } else {
                                        recycler_grid_view.setVisibility(View.GONE);
                                    }
                                    // isAttention is read as text here to set the follow checkbox,
                                    // and as an int below to pick the follow icon.
                                    if ("0".equals(question.getString("isAttention"))) {
                                        tv_follow.setText("关注问题");
                                        tv_follow.setChecked(false);
                                    } else {
                                        tv_follow.setText("已关注");
                                        tv_follow.setChecked(true);
                                    }

                                    // The listener is attached again on every detail load.
                                    tv_follow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            followQuestion();
                                        }
                                    });
                                    content = question.getString("content");
                                    String askTime = question.getString("askTime");
                                    // askTime is parsed as a millisecond timestamp and shown in
                                    // the device's default time zone.
                                    long time = Long.valueOf(askTime);
                                    Date date = new Date(time);
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    tv_creatdate.setText(format.format(date));
                                    // 问题标签
                                    String[] tag = question.getString("tag").split(",");
                                    if (!"null".equals(tag[0])) {
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        mStringList = new ArrayList<String>();
                                        mStringList.addAll(Arrays.asList(tag));
                                        mTagAdapter.setNewData(mStringList);
                                        mRecyclerView.setAdapter(mTagAdapter);
                                    } else {
                                        mRecyclerView.setVisibility(View.GONE);
                                    }

                                    tv_name_head.setText(question.getString("nickName"));//名字
                                    // The asker's avatar is loaded unless the nickname marks an
                                    // anonymous user.
                                    if (question.getString("headImg") != null) {
                                        if(!question.getString("nickName").equals("匿名用户")) {
                                            sdv_img_head.setImageURI(Uri.parse(question.getString("headImg")));
                                        }
                                    }
                                    tv_parise.setText(question.getString("praises") + "人同感");
                                    tv_att.setText(question.getString("attentions") + "人关注");
                                    // isAttention：0未关注
                                    if (question.getInt("isAttention") == 0) {
                                        iv_watch_ques.setImageResource(R.mipmap.gzwt);
                                    } else {
                                        iv_watch_ques.setImageResource(R.mipmap.ygz);
                                    }
                                    // isPraise：0未点赞
                                    if (question.getInt("isPraise") == 0) {
                                        iv_have_tg.setImageResource(R.mipmap.btg);
                                    } else {
                                        iv_have_tg.setImageResource(R.mipmap.wytg);
                                    }
                                    // This second split of img fills mlist for the slide grid and
                                    // the image browser.
                                    if(question.getString("img")!="null"&&question.getString("img")!=null&&!question.getString("img").equals("")) {
                                        String[] split = question.getString("img").split(",");
                                        mlist.addAll(Arrays.asList(split));
                                        mySlidAdapter.setDatas(mlist);
                                    }

                                    // Zero answers loads the recent-user list and hides the answer
                                    // section. Otherwise page 1 of the answers loads, the
                                    // invitation and recent-user views are hidden, and the page
                                    // scrolls near the top.
                                    answers = question.getInt("answers");
                                    if (question.getInt("answers") == 0) {
                                        choose = "getLastLoginUser";
                                        //回答数为0，显示最近登录的人
                                        getLastLoginUser();
                                        ll_all_answer.setVisibility(View.GONE);
                                        view.setVisibility(View.GONE);
                                    } else {
                                        choose = "get_questions_answers";
                                        pageNo = 1;
                                        get_questions_answers();
                                        ll_invitation.setVisibility(View.GONE);
                                        view.setVisibility(View.VISIBLE);
                                        recycleview.setVisibility(View.GONE);
                                        // Scrolls the outer scroll view to (10, 10).
                                        mObreTorScrollView.smoothScrollTo(10, 10);
                                    }
                                } else {
                                    Toast.makeText(QandAdetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Follow via the checkbox. The checkbox has already toggled itself when this runs, so on
     * success the label follows its new checked state.
     */
    private void followQuestion() {
        // Disabled while the request is in flight; re-enabled only on code "2000".
        tv_follow.setEnabled(false);
        String url = AllUrl.DEBUG + "/fxf_question/attentionQuestionOrNo";
        OkGo.<String>post(url).tag(this)
                .params("userBaseId", userBaseId)
                .params("questionId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    tv_follow.setEnabled(true);
                                    if (tv_follow.isChecked()) {
                                        tv_follow.setText("已关注");
                                    } else {
                                        tv_follow.setText("关注问题");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends a report of type "2" for this question with the chosen reason and the reporter's id.
     * On success the popup closes with a thank-you toast; otherwise the server's message is shown.
     */
    private void reportText(String reportText) {
        OkGo.<String>post(AllUrl.REPORT_TEXT).tag(this)
                .params("type", "2")
                .params("sourceId", id)
                .params("reason", reportText)
                .params("createId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    reportWindow.dismiss();
                                    Toast.makeText(QandAdetailsActivity.this, "感谢您的举报,我们会尽快核实处理", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(QandAdetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    //获取最近登录的人
    public void getLastLoginUser() {
        // Used only when the question has no answers: loads recently logged-in users and hands
        // them, with the question and user ids, to the horizontal adapter.
        OkGo.<String>post(AllUrl.getLastLoginUser).tag(this)
                .params("userId", userBaseId)
                .params("questionId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    llubList = JsonUtils.getListFromJSON(LastLoginUserBean.class, jsonArray.toString());
                                    recycleAdapter.setDatas(llubList, id, userBaseId);
                                } else {
                                    Toast.makeText(QandAdetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Toggles the user's praise on the question and, on success, reloads the whole detail so the
     * icon and count update.
     */
    public void praiseQuestionOrNo() {
        OkGo.<String>post(AllUrl.praiseQuestionOrNo).tag(this)
                .params("questionId", id)
                .params("userBaseId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    getAnswerDetail();
                                } else {
                                    Toast.makeText(QandAdetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Toggles following the question. On success it reloads the detail and shows the server's
     * message.
     */
    public void attentionQuestionOrNo() {
        OkGo.<String>post(AllUrl.attentionQuestionOrNo).tag(this)
                .params("questionId", id)
                .params("userBaseId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    getAnswerDetail();
                                    Toast.makeText(QandAdetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(QandAdetailsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
        // userId is only set here, so the question-level buttons see a login that happened in
        // another screen once the user returns.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    /**
     * After the answer editor (request 100) closes, whatever the result code, the detail and page
     * 1 of the answers are both requested. The detail response asks for page 1 again when the
     * answer count is above zero.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            pageNo = 1;
            getAnswerDetail();
            get_questions_answers();
        }
    }
}

/*
 * Shows a scrolling list of best answers for one question tag, fetched page by page from the
 * server, and lets a signed-in user like, share or send gifts on each answer. onCreateView binds
 * the view, restores the tag id, sets up the RecyclerView and adapter, starts the gift catalogue
 * request and requests page one; later pages arrive through onLoadMoreRequested. The adapter's
 * convert method builds each answer card and wires its click handlers, which read the shared
 * userId, mList and gitfBeanList fields. The gift popup methods share the gitfBeanList selection
 * and the quantity and total views, so initGiftPopView must run before any of its buttons are
 * used. The window dimming helpers lower the host Activity's window alpha while a popup is open
 * and restore it on dismiss.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.AnswerActivity;
import com.obretor.activity.activityOldVersion.FriendHomepageActivity;
import com.obretor.activity.activityOldVersion.ImprovePersonalInfoActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.RechangeBeanActivity;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.adapter.NewAnswerQyestionGridViewAdapter;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.JingHuaFragmentBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorGridView;
import com.obretor.globals.MyApplication;
import com.obretor.popupwindow.SendGiftWindow;
import com.obretor.popupwindow.ShareQandAWindow;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//精华
public class JingHuaFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * List that shows the answer cards; initView gives it a vertical layout manager and the
     * adapter, and the popups anchor to it.
     */
    RecyclerView mRecyclerView;
    /**
     * Page number of the most recent answer request; it starts at 1, is raised before each
     * load-more call and lowered again when that call fails, so a retry asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Backing list handed to the adapter by getData; the share window also receives it together
     * with the adapter.
     */
    private List<JingHuaFragmentBean.DataEntity> mList;
    private Context mContext;
    private MyGridViewAdapter myGridViewAdapter;
    private EditText et_beans_count;
    private TextView tv_count;
    private PopupWindow giftPopWindow;
    private View view_pop;

    /**
     * Adapter that renders one answer card per DataEntity and raises load-more requests to this
     * fragment; as a field initializer it exists before onCreateView runs.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<JingHuaFragmentBean.DataEntity, BaseViewHolder>(R.layout.item_new_answer_question) {

        // Called by the adapter for every card bound or rebound, so each listener here is set
        // again for the current item and captures that item and helper.
        @Override
        protected void convert(BaseViewHolder helper, JingHuaFragmentBean.DataEntity item) {
            LinearLayout ll_bg = helper.getView(R.id.ll_bg);
            // Cycles four backgrounds by list position: position 5 gives 5 % 4 = 1 and uses the
            // second drawable, position 8 gives 0 and uses the first.
            if (helper.getAdapterPosition() % 4 == 0) {
                ll_bg.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (helper.getAdapterPosition() % 4 == 1) {
                ll_bg.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (helper.getAdapterPosition() % 4 == 2) {
                ll_bg.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (helper.getAdapterPosition() % 4 == 3) {
                ll_bg.setBackgroundResource(R.drawable.bg_item_newworry4);
            }
            ObreTorGridView gv_slid = helper.getView(R.id.fxfgv_slid);

            // A fresh image adapter is created on every bind, so a recycled card never keeps the
            // previous item's pictures.
            NewAnswerQyestionGridViewAdapter myAdapter = new NewAnswerQyestionGridViewAdapter(mContext);
            gv_slid.setAdapter(myAdapter);
            if (item.getImg() != null) {
                String imgs = item.getImg();
                // The image field is a comma-separated list whose count sets the grid columns:
                // "a.jpg,b.jpg" gives 2 columns with both images, and "a,b,c,d" gives 3 columns
                // showing only the first three.
                String[] imgStr = imgs.split(",");
                ArrayList<String> imgList = new ArrayList<>();
                // An empty image string splits into one empty element, so the extra equals check
                // keeps it from being shown as an image; the grid then gets an empty list.
                if (imgStr.length == 1 && !imgStr[0].equals("")) {
                    gv_slid.setNumColumns(1);
                    imgList.add(imgStr[0]);
                }
                if (imgStr.length == 2) {
                    gv_slid.setNumColumns(2);
                    imgList.add(imgStr[0]);
                    imgList.add(imgStr[1]);
                }
                if (imgStr.length > 2) {
                    gv_slid.setNumColumns(3);
                    imgList.add(imgStr[0]);
                    imgList.add(imgStr[1]);
                    imgList.add(imgStr[2]);
                }
                myAdapter.setDatas(imgList);
            }
            TextView tv_sendgift = helper.getView(R.id.tv_send_gift);
            TextView tv_turn = helper.getView(R.id.tv_turn);
            LinearLayout ll_sendgift = helper.getView(R.id.ll_sendgift);
            TextView reply_content = helper.getView(R.id.reply_content);//回复内容
            TextView tv_askcontent = helper.getView(R.id.tv_askcontent);//提问内容
            TextView tv_type = helper.getView(R.id.tv_type);
            TextView tv_askname = helper.getView(R.id.tv_askname);
            CircleImageView sdv_icon = helper.getView(R.id.sdv_icon);
            final CheckBox tv_dian_zan = helper.getView(R.id.tv_dian_zan);

            ImageView iv_img_more_delete_share = helper.getView(R.id.iv_img_more_delete_share);
            iv_img_more_delete_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent();
                    // An empty or "0" user id counts as signed out and opens the login screen; a
                    // signed-in user with an empty role is sent to finish their profile before the
                    // share menu opens.
                    if ("".equals(userId) || "0".equals(userId)) {
                        mIntent.setClass(mContext, ActivityLogin.class);
                        startActivity(mIntent);
                    } else {//已登录
                        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                            //未完善个人信息
                            startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                        } else {
                            // The share title joins the answerer's nickname and the question text,
                            // and the link embeds the answer id.
                            String title = item.getNickName() + "回答了" + item.getQuestionContent();
                            String content = item.getContent() + "";
                            String urll = "http://app.example/ffyy/fx/answer.html?id=" + item.getId();
                            boolean flag = false;
                            // flag is true only when the viewer wrote this answer; it goes to the
                            // share window along with the card position, list and adapter.
                            if (userId.equals(item.getUserBaseId())) {
                                flag = true;
                            }
                            // The cast requires the host to be an Activity, which holds because
                            // mContext is taken from getActivity.
                            ShareQandAWindow menuWindow1 = new ShareQandAWindow((Activity) mContext, title, content, urll, item.getId(), flag, helper.getAdapterPosition(), mList, mBaseQuickAdapter, "3");
                            menuWindow1.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
            });


            LinearLayout ll_detail_layout = helper.getView(R.id.ll_detail_layout);
            ll_detail_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the answer detail screen and passes the card's answer, question,
                    // author and like state as extras under the keys AnswerActivity reads.
                    Intent intent = new Intent();
                    intent.setClass(mContext, AnswerActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("answercontent", item.getContent());
                    intent.putExtra("headimg", item.getHeadImg());
                    intent.putExtra("isPraise", item.getIsPraise());
                    intent.putExtra("nickname", item.getNickName());
                    intent.putExtra("useruserBaseId", item.getUserBaseId());
                    intent.putExtra("questionId", item.getQuestionId());
                    intent.putExtra("content", item.getQuestionContent());
                    startActivity(intent);
                }
            });

            // The like CheckBox doubles as the like counter, and its text is later parsed back as
            // an integer, so it must stay a plain number.
            tv_dian_zan.setText(item.getPraises() + "");
            // a recycled view still holds the listener of its previous item
            tv_dian_zan.setOnCheckedChangeListener(null);
            // The checked state is set while no listener is attached, so showing an item's saved
            // like state never sends a request.
            if (item.getIsPraise() == 0) {
                tv_dian_zan.setChecked(false);
            } else {
                tv_dian_zan.setChecked(true);
            }

            tv_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    Intent mIntent = new Intent();
                    if ("".equals(userId) || "0".equals(userId)) {
                        mIntent.setClass(mContext, ActivityLogin.class);
                        startActivity(mIntent);
                    } else {//已登录
                        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                            //未完善个人信息
                            startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                        } else {
                            // The box is disabled while the request is pending so repeated taps
                            // cannot send overlapping like requests.
                            tv_dian_zan.setEnabled(false);
                            // The same request is sent for liking and unliking; the local result
                            // is decided by the box's checked state when the response arrives.
                            PostRequest request = OkGo.post(AllUrl.FM_ASK_URL).tag(this)
                                    .params("userId", userId)
                                    .params("answerId", item.getId());
                            request.execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        if (s != null) {
                                            JSONObject jsonObject = new JSONObject(s);
                                            String code = jsonObject.getString("code");
                                            // On code "2000" the count text moves by one in the
                                            // checked direction: text "12" on a checked box
                                            // becomes "13" and isPraise becomes 1, while
                                            // unchecking "12" gives "11" and isPraise 0.
                                            if ("2000".equals(code)) {
                                                tv_dian_zan.setEnabled(true);
                                                if (tv_dian_zan.isChecked()) {
                                                    tv_dian_zan.setText((Integer.parseInt(tv_dian_zan.getText().toString()) + 1) + "");
                                                    item.setIsPraise(1);
                                                } else {
                                                    item.setIsPraise(0);
                                                    tv_dian_zan.setText((Integer.parseInt(tv_dian_zan.getText().toString()) - 1) + "");
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            });


            // The app logo replaces the avatar when there is no head image or the nickname is the
            // anonymous-user label, even if a head image URL is present.
            if (item.getHeadImg() != null) {
                if (item.getNickName().equals("匿名用户")) {
                    Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).into(sdv_icon);
                } else {
                    Glide.with(MyApplication.getInstance()).load(item.getHeadImg()).into(sdv_icon);
                }
            } else {
                Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).into(sdv_icon);
            }
            tv_askname.setText(item.getNickName() + "");
            if (item.getQuestionTag() != null) {
                String questionTag = item.getQuestionTag();
                // Only the first comma-separated tag is shown, wrapped in hashes: "anxiety,sleep"
                // shows "#anxiety#".
                String[] stringTag = questionTag.split(",");

                if (stringTag[0] != null) {
                    tv_turn.setText("#" + stringTag[0] + "#");
                } else {
                    tv_turn.setText("");
                }
            } else {
                tv_turn.setText("");
            }
            tv_askcontent.setText(item.getQuestionContent());
            reply_content.setText(item.getContent());

            sdv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anonymous answers do nothing on avatar tap; for other answers the server is
                    // asked for the author's role before choosing a screen.
                    if (!item.getNickName().equals("匿名用户")) {
                        PostRequest request;
                        request = OkGo.post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti").params("userId", item.getUserBaseId());
                        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    if (s != null) {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String code = jsonObject.getString("code");
                                        if ("2000".equals(code)) {
                                            String data = jsonObject.getString("data");
                                            // Roles "counsoler" and "prohelper" both open the
                                            // counselor homepage with the key "id"; "student"
                                            // opens the friend homepage with the key
                                            // "getUserBaseId"; any other value opens nothing.
                                            if ("counsoler".equals(data)) {
                                                String userBaseId = item.getUserBaseId();
                                                mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", userBaseId));
                                            } else if ("prohelper".equals(data)) {
                                                String userBaseId = item.getUserBaseId();
                                                mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", userBaseId));
                                            } else if ("student".equals(data)) {
                                                if (!item.getNickName().equals("匿名用户")) {
                                                    String userBaseId = item.getUserBaseId();
                                                    Intent intent = new Intent();
                                                    intent.putExtra("getUserBaseId", userBaseId);
                                                    intent.setClass(mContext, FriendHomepageActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
            ll_sendgift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    if ("".equals(userId) || "0".equals(userId)) {
                        mIntent.setClass(mContext, ActivityLogin.class);
                        startActivity(mIntent);
                    } else {//已登录
                        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                            //未完善个人信息
                            startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                        } else {

                            // After the same login and profile checks, the gift window gets the
                            // shared gitfBeanList, so it offers whatever geGifts has loaded by
                            // that time, possibly nothing yet.
                            SendGiftWindow menuWindow1 = new SendGiftWindow((Activity) mContext, item.getNickName(), userId, item.getUserBaseId(), gitfBeanList, "sendFlag");
                            menuWindow1.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
            });
        }
    };
    /**
     * Gift catalogue filled by geGifts; each GiftBeans carries its own selected flag, and the
     * popup code treats the last selected entry as the current gift.
     */
    private ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    /**
     * Tag id sent as questionTagId; it is empty when the no-argument constructor is used and
     * nothing was saved.
     */
    private String xingQiuId = "";
    /**
     * Id of the signed-in user, read in getData and used by every card listener for the login
     * check and requests.
     */
    private String userId = "";

    public JingHuaFragment() {
    }

    /**
     * The system recreates fragments through the no-argument constructor, so this id reaches the
     * new instance only through onSaveInstanceState.
     */
    public JingHuaFragment(String id) {
        this.xingQiuId = id;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the tag id lets onCreateView restore it after recreation; the current value is
        // the fallback when the key is absent.
        outState.putString("xingQiuId", xingQiuId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jing_hua, null);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        if (savedInstanceState != null) {
            xingQiuId = savedInstanceState.getString("xingQiuId", xingQiuId);
        }
        // initView must run before getData so the adapter is attached before the first page
        // replaces its data.
        initView();
        getData();
        return view;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registers this fragment as the load-more listener, tied to the list so the adapter can
        // trigger onLoadMoreRequested while scrolling.
        mBaseQuickAdapter.setOnLoadMoreListener(JingHuaFragment.this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // The gift catalogue request starts here, once per view creation, and runs alongside the
        // first answer request.
        geGifts();
    }

    private void getData() {
        // userId is refreshed on each call, so card listeners and later page requests use the user
        // who is signed in when the list loads.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest request = OkGo.post(AllUrl.DEBUG + "/fxf_question/getBestAnswersByTag").tag(this)
                .params("questionTagId", xingQiuId)
                .params("userBaseId", userId)
                .params("pageNo", pageNo);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Gson parses the whole body into the bean; an empty page leaves the adapter's
                // current data unchanged.
                JingHuaFragmentBean jingHuaBean = new Gson().fromJson(s, JingHuaFragmentBean.class);
                if (jingHuaBean.isSuccess()) {
                    if (jingHuaBean.getData() != null && jingHuaBean.getData().size() > 0) {
                        // A new list replaces the old one, so this call always shows a single page
                        // rather than appending.
                        mList = new ArrayList<>();
                        mList.addAll(jingHuaBean.getData());
                        mBaseQuickAdapter.setNewData(mList);
                        mBaseQuickAdapter.notifyDataSetChanged();
                        // If the first page does not fill the screen, load-more is turned off so
                        // the adapter does not immediately ask for page two.
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request, so getMoreData sends the new value; the
        // failure paths in getMoreData lower it again.
        pageNo++;
        getMoreData();
    }

    private void getMoreData() {
        PostRequest request = OkGo.post(AllUrl.DEBUG + "/fxf_question/getBestAnswersByTag")
                .params("questionTagId", xingQiuId)
                .params("userBaseId", userId)
                .params("pageNo", pageNo);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JingHuaFragmentBean jingHuaBean = new Gson().fromJson(s, JingHuaFragmentBean.class);
                if (jingHuaBean.isSuccess()) {
                    if (jingHuaBean.getData() != null && jingHuaBean.getData().size() > 0) {
                        // A non-empty page is appended and load-more is marked complete; an empty
                        // successful page ends paging for good.
                        mBaseQuickAdapter.addData(jingHuaBean.getData());
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A response not marked as success is treated like a network error: the page
                    // number goes back one and the adapter shows its retry state.
                    pageNo--;
                    if (mBaseQuickAdapter != null) {
                        mBaseQuickAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport failures also lower the page number, so the next load-more retries the
                // page that failed.
                pageNo--;
                if (mBaseQuickAdapter != null) {
                    mBaseQuickAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 显示礼物点击弹窗
     */
    public void showGiftPopWindow(String name, String userid, String answerId) {
        // 获取最外层layout 用于popWindow显示
        ViewGroup parent = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);

        // The popup anchors to the first child of the Activity content view, and its width is the
        // full screen width in pixels.
        View mContentView = parent.getChildAt(0);// 该 View是 popWindow要依附的布局

        // 引入自己设计的 popWindow布局文件
        view_pop = LayoutInflater.from(mContext).inflate(R.layout.pop_answer, null);

        // 初始化 布局文件 控件
        initGiftPopView(name, userid, answerId);

        // 获取屏幕的宽和高 px
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // 引入PopWindow布局
        giftPopWindow = new PopupWindow(view_pop, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置弹出动画
        giftPopWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置背景颜色
        giftPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // true可触屏
        giftPopWindow.setTouchable(true);
        // true:popWindow弹出后点击外围区域可关闭 popWindow
        giftPopWindow.setOutsideTouchable(true);

        //设置背景(弹出popWindow后、阴影)
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        // The host window is dimmed to 30% opacity while the popup shows, and the dismiss listener
        // sets it back to fully opaque.
        params.alpha = 0.3f;
        ((Activity) mContext).getWindow().setAttributes(params);


        // 设置位置
        giftPopWindow.showAtLocation(mContentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        /**pop对话框消失监听事件*/
        giftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Wires the gift popup in view_pop: the quantity field starts at "1", tv_count shows the total
     * beans, and the grid picks one gift from gitfBeanList.
     */
    public void initGiftPopView(String name, final String userid, final String id) {
        TextView tv_send = view_pop.findViewById(R.id.tv_record);
        TextView tv_send_name = view_pop.findViewById(R.id.tv_send_name);
        tv_send_name.setText(name);
        Button bt_send = view_pop.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is refused when the quantity or total is "0" or no gifts are loaded;
                // otherwise the index of the last selected gift is sent, or 0 when none is
                // selected.
                if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {
                    Utils.showToast(mContext, "请选择礼物");
                } else {
                    int selectferq = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            selectferq = i;
                        }
                    }
                    sendGift(selectferq, userid, id);
                }
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RechangeBeanActivity.class));
            }
        });

        et_beans_count = view_pop.findViewById(R.id.et_beans_count);
        TextView tv_add = view_pop.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity counts as 0, so "+" turns it into "1"; the total is then the
                // selected gift's price times the quantity, e.g. price "5" and quantity 3 give 15.
                et_beans_count.setText(((et_beans_count.getText().toString().isEmpty() ? 0 : Integer.parseInt(et_beans_count.getText().toString())) + 1) + "");
                if (gitfBeanList.isEmpty()) {
                    return;
                }
                int selectferq = 0;
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect()) {
                        selectferq = i;
                    }
                }
                int num = Integer.parseInt(gitfBeanList.get(selectferq).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                tv_count.setText(num + "");
            }
        });
        TextView tv_reduce = view_pop.findViewById(R.id.tv_reduce);
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1: "1" or an empty field shows a toast instead of
                // decreasing.
                if (et_beans_count.getText().toString().equals("1") || et_beans_count.getText().toString().isEmpty()) {
                    Utils.showToast(mContext, "不能再减了");
                } else {
                    et_beans_count.setText((Integer.valueOf(et_beans_count.getText().toString()) - 1) + "");
                    if (gitfBeanList.isEmpty()) {
                        return;
                    }
                    int selectferq = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            selectferq = i;
                        }
                    }
                    int num = Integer.parseInt(gitfBeanList.get(selectferq).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                    tv_count.setText(num + "");
                }
            }
        });

        GridView gv_sendgift = view_pop.findViewById(R.id.gv_sendgift);
        // tv_count is assigned before the loop below writes the selected gift's price into it, and
        // before any add or reduce tap reads it.
        tv_count = view_pop.findViewById(R.id.tv_count);
        et_beans_count.setText("1");
        for (int i = 0; i < gitfBeanList.size(); i++) {
            if (gitfBeanList.get(i).isSelect()) {
                tv_count.setText(gitfBeanList.get(i).getBeans() + "");
            }
        }
        myGridViewAdapter = new MyGridViewAdapter(mContext);
        gv_sendgift.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);
        gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a gift resets the quantity to 1, clears every other selection so only
                // one gift is marked, refreshes the grid and shows that gift's unit price as the
                // total.
                et_beans_count.setText("1");
                for (int j = 0; j < gitfBeanList.size(); j++) {
                    gitfBeanList.get(j).setSelect(false);
                }
                gitfBeanList.get(i).setSelect(true);
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(i).getBeans());
            }
        });

        ImageView iv_dissmiss = view_pop.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // giftPopWindow is assigned only in showGiftPopWindow, so this close button
                // depends on the popup having been opened there.
                giftPopWindow.dismiss();
            }
        });
    }

    /**
     * 送礼物
     */
    public void sendGift(int selectfer, String userId, String id) {
        // The method's userId parameter hides the field: the field (the sender) is sent as userId
        // and the parameter (the receiver) as userGiftId, with the selected gift's name, price,
        // image, the typed quantity and the answer id.
        OkGo.post(AllUrl.sendGift).params("userId", this.userId).params("userGiftId", userId).params("giftName", gitfBeanList.get(selectfer).getName())
                .params("beans", gitfBeanList.get(selectfer).getBeans())
                .params("giftImg", gitfBeanList.get(selectfer).getImg())
                .params("quantity", et_beans_count.getText().toString())
                .params("answerId", id)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The code is parsed as an integer, so "2000" closes the popup and shows a
                        // success toast, while any other numeric code shows the server's message.
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            giftPopWindow.dismiss();
                            Toast.makeText(mContext, "赠送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 获取礼物
     */
    public void geGifts() {
        OkGo.post(AllUrl.geGifts).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Each entry's beans, img and name become a GiftBeans appended to the
                        // shared list; the first gift is then marked selected so the popups have a
                        // default choice.
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GiftBeans giftBeans = new GiftBeans();
                                giftBeans.setBeans(jsonArray.getJSONObject(i).getString("beans"));
                                giftBeans.setImg(jsonArray.getJSONObject(i).getString("img"));
                                giftBeans.setName(jsonArray.getJSONObject(i).getString("name"));
                                gitfBeanList.add(giftBeans);
                            }
                            if (!gitfBeanList.isEmpty()) {
                                gitfBeanList.get(0).setSelect(true);
                            }
                        } else {
                            // A non-success code shows the server's message and leaves the gift
                            // list as it was.
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Confirmation popup for adopting an answer; its dismiss listener also restores the window
     * opacity.
     */
    private PopupWindow mPopupWindow;

    /**
     * Shows the adopt confirmation centered over the given button; on confirm it posts the answer
     * id, stored latitude and longitude and the current user id.
     */
    private void setPopWindow(final String america, final ImageView caiNaImag, final Button caiNaBtn) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button buttoncancle = (Button) popView.findViewById(R.id.btn_cancle);
        Button buttonconfirm = (Button) popView.findViewById(R.id.btn_confirm_cai_na);

        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true); // 聚焦
        mPopupWindow.showAtLocation(caiNaBtn, Gravity.CENTER, 0, 0);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                mPopupWindow.dismiss();
                beijing(1f);
            }
        });
        // The window is dimmed to 60% once the popup is up; any dismissal, by button or by
        // success, runs the listener that restores full opacity.
        beijing(0.6f);

        buttoncancle.setOnClickListener(new View.OnClickListener() { //关闭窗口
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        buttonconfirm.setOnClickListener(new View.OnClickListener() { //采纳答案并关闭窗口
            public void onClick(View v) {
                final PostRequest caiNa = OkGo.post(AllUrl.DEBUG + "/fxf_question/adoptAnswer").tag(this)
                        .params("answerId", america)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
                caiNa.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
                                    // On success the adopt button is hidden, the adopted marker is
                                    // shown, the popup closes and getData reloads the list.
                                    caiNaBtn.setVisibility(View.GONE);
                                    caiNaImag.setVisibility(View.VISIBLE);
                                    mPopupWindow.dismiss();
                                    getData();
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
     * Sets the host Activity window opacity, from 0 (transparent) to 1 (opaque); the popups use it
     * to dim and then restore the screen.
     */
    public void beijing(float f) {
        WindowManager.LayoutParams attributes = ((Activity) mContext).getWindow().getAttributes();
        attributes.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(attributes);
    }
}

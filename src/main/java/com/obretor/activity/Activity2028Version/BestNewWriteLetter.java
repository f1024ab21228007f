/*
 * Runs a letter-writing screen whose body is an HTML editor page in a BridgeWebView, with native
 * controls around it for tags, a recipient, emoji and images. Native code drives the page by
 * loading javascript: URLs such as showDraft, getLabels, sendLetter, getLetterDraft and the RE.*
 * editor calls. The page answers through the "android" interface: finishWrite posts a draft and
 * finishWrited starts the send checks. Tag and recipient choices arrive as EventBus events or list
 * taps and fill tags, tagsId, name and getUserId, which then feed the draft lookup, the
 * recommendation list and the send flow. Before sending, server checks on the user's and
 * recipient's write state either show a timed pay/share popup or open SelectLetterPaperActivity
 * with the collected fields. Picked images are uploaded to OSS and their URLs are inserted into
 * the editor through a main-thread Handler.
 */
package com.obretor.activity.Activity2028Version;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.activityOldVersion.LabelPlanetActivity;
import com.obretor.activity.activityOldVersion.SelectWriteWarmTeacherActivity;
import com.obretor.bean.SendLetterSuccessEvent;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.obretor.event.WriteLetterEvent;
import com.obretor.fragment.EmojAndKeyboardFragment;
import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.WebViewLoadCompleteCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.tools.NoScrollView;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.TimeTextView;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives WriteLetterEvent and SendLetterSuccessEvent on the main thread from the register call
 * in initView until the unregister in onDestroy. Most state lives in plain String fields that
 * several async callbacks read and write, so the order in which choices, replies and page
 * callbacks arrive decides what gets sent.
 */
public class BestNewWriteLetter extends BaseMoodActivity {
    @BindView(R.id.ll_layout_main)
    RelativeLayout ll_layout_main;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.scrollView)
    NoScrollView mScrollView;
    @BindView(R.id.bridgeWebView)
    BridgeWebView mBridgeWebView;
    @BindView(R.id.tv_select_tag_write)
    TextView mTvSelectTag;
    @BindView(R.id.tv_select_warm_teacher_title)
    TextView mTvSelectWarmTeacherTitle;
    @BindView(R.id.tv_select_warm_teacher)
    TextView mTvSelectWarmTeacher;

    @BindView(R.id.recyclerView_warm_teacher)
    RecyclerView mRecyclerViewWarmTeacher;
    @BindView(R.id.tv_write_letter_confirm)
    TextView mTvComplete;
    @BindView(R.id.tv_write_letter_draft)
    TextView mTvDraft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.ll_layout_warm_teacher_list_bg)
    LinearLayout mLlLayoutWarmTeacherBg;
    @BindView(R.id.tv_look_more)
    TextView mTvLookMore;

    /**
     * Lets the page-load callback act only once, so a later completion of the editor page does not
     * fetch the draft again.
     */
    private boolean isFirstLoad = true;
    /**
     * Set only in finish(). Once it is true, finishWrite shows neither the empty-content toast nor
     * the saved toast, so the draft saved on leaving is written silently.
     */
    private boolean isFlag = false;
    /**
     * Set by the send-success event just before finish(), so finish() does not ask the page for a
     * draft of a letter that was already sent.
     */
    private boolean isSendLetterSuccess = false;
    /**
     * Id of the draft read in getData. It is passed to the paper screen as caoGaoId and stays null
     * when no draft was read.
     */
    private String caoGaoId;
    private String tags;//写信标签名称
    private String tagsId;//写信标签id
    /**
     * name and getUserId hold the chosen recipient, and a getUserId of "-1" marks the fixed first
     * entry of the recommendation list. getGetUserId is getUserId with "-1" mapped to null, in the
     * form sent to the draft lookup and to the page.
     */
    private String name, getUserId, getGetUserId = null;//写信暖心师名称，id
    private String content;
    private String type;
    private String sourceId;
    private String uName;
    private String uId;
    private String reportTitle;
    private String title;
    private String shareurl;
    private String text;
    private String imageUrl;
    private String pingBiInfo;
    private String isSee;
    /**
     * The whole data object returned by lable_tips, handed to the page's getLabels as one string
     * literal.
     */
    private String lable_tipsJson;
    private EmojAndKeyboardFragment emojAndKeyboardFragment;
    /**
     * Page requested from recommend_counselor. It starts at 1 and is only ever incremented, by the
     * change button.
     */
    private int pageNo = 1;
    private List<RecommendConselorBean> mList;
    /**
     * Sent to the paper screen as is_pubilc. It is "1" at start and whenever isShow reports false,
     * and "0" when isShow reports true.
     */
    private String see = "1";
    /**
     * The single write-state popup. setPopupWindow dismisses a showing one before it builds the
     * next, and the pay and share callbacks dismiss whatever this field holds when they finish.
     */
    private PopupWindow getPopupWindow;
    private ShareUrlDiaog shareDiaog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_best_new_write_letter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields. Every listener set in initView reads these fields, so they
        // must be bound before those listeners run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The two @Subscribe handlers only get events after this call. It is matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        include_head_layout.setBackgroundColor(Color.parseColor("#FAF9F4"));
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A touch on the scroll area closes both the recommendation panel and the page's tip
        // popup.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event acts. It also turns scrolling back on in case the page's
                // noCanScroll had turned it off.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLlLayoutWarmTeacherBg.setVisibility(View.GONE);
                    mBridgeWebView.loadUrl("javascript:closeTipPopWindow()");
                    mScrollView.setNoScroll(false);
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls on
                // it.
                return false;
            }
        });
        mTvCenter.setText("写信");
        mTvSelectTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra marks that the label screen was opened for writing. Tag choices reach
                // this screen only through the WriteLetterEvent handler below.
                startActivity(new Intent(mContext, LabelPlanetActivity.class).putExtra("writeLetter", "writeLetter"));
            }
        });
        mTvLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When several comma-separated tags are chosen, only the first is passed as the
                // label: "a,b" sends "a" and "a" sends "a". This needs tags to have been set by a
                // tag choice or a draft.
                if (tags.contains(",")) {
                    startActivity(new Intent(mContext, SelectWriteWarmTeacherActivity.class).putExtra("label", tags.split(",")[0]));
                } else {
                    startActivity(new Intent(mContext, SelectWriteWarmTeacherActivity.class).putExtra("label", tags));
                }
            }
        });

        // The grid has three columns. Item 0 is always the fixed entry built in
        // getRecommendConselorData, which convert draws differently.
        mRecyclerViewWarmTeacher.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerViewWarmTeacher.setAdapter(mBaseQuickAdapter);

        // When the editor page finishes loading, a draft is fetched only if the screen was opened
        // with moodDetail "letterDraft". isFirstLoad then blocks any later completion from
        // repeating the fetch.
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.DEBUG + "/jsp/fxf/webview/writeLetter.html", new WebViewLoadCompleteCallBack() {
            @Override
            public void complete() {
                if (!isFirstLoad) {
                    return;
                }
                if ("letterDraft".equals(getIntent().getStringExtra("moodDetail"))) {
                    getData();
                }
                isFirstLoad = false;
            }
        });
        // The page reaches AndroidAndJSInterface as window.android. Only its @JavascriptInterface
        // methods are callable from script.
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");

        // Button backgrounds are built in code from hex color strings rather than from drawable
        // resources.
        mTvDraft.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "E8C013", "ffffff", 1, 12));
        mTvComplete.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "E8C013", 12));
        mTvSelectTag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "D6D6D6", "00000000", 1, 16));
        mTvSelectWarmTeacher.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "D6D6D6", "00000000", 1, 16));
        mLlLayoutWarmTeacherBg.setBackground(getResources().getDrawable(R.drawable.shape_circle_translate_5dp_bu_tou_ming_yin_ying));

        // A recipient passed in the Intent as name and getUserId preselects the target, so
        // getWriteLetterState at the end of initView checks that recipient instead of the user
        // alone.
        if (!Utils.isNullAndEmpty(getIntent().getStringExtra("getUserId"))) {
            name = getIntent().getStringExtra("name");
            getUserId = getIntent().getStringExtra("getUserId");
            if (!Utils.isNullAndEmpty(getUserId)) {
                mTvSelectWarmTeacher.setText("To:" + name);
            } else {
                mTvSelectWarmTeacher.setText("To:紧急信");
            }
        }

        // Opens the recommendation panel and reloads the list for the current tagsId and pageNo,
        // replacing whatever it showed before.
        mTvSelectWarmTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlLayoutWarmTeacherBg.setVisibility(View.VISIBLE);
                getRecommendConselorData();
            }
        });

        // The fragment reports emoji, delete, photo and visibility actions through
        // mEmojKeyboardListener. The "writeLetter" argument is passed to the fragment as it
        // stands.
        emojAndKeyboardFragment = EmojAndKeyboardFragment.newInstance(mEmojKeyboardListener, "writeLetter", "");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.frame_layout, emojAndKeyboardFragment);
        // Replacing at once drops a panel the system restored, whose listener is gone, before its
        // views are restored. commitNowAllowingStateLoss does not throw if the state was already
        // saved. In that case the added fragment may be lost on restore.
        ft.commitNowAllowingStateLoss();

        // Each tap asks for the next page of recommendations. pageNo is never reset in this
        // screen, so pages keep advancing across taps.
        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo++;
                getRecommendConselorData();
            }
        });

        mTvDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the page for its content. The saving itself is done in finishWrite; isFlag
                // is still false here, so the user sees its toasts.
                mBridgeWebView.loadUrl("javascript:getLetterDraft()");
            }
        });

        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recipient name is required before the page is asked to send. The page's call
                // to finishWrited then runs the server checks in sendLetter.
                if (Utils.isNullAndEmpty(name)) {
                    Utils.showToast(mContext, "请选择暖心师");
                } else {
                    mBridgeWebView.loadUrl("javascript:sendLetter()");
                }
            }
        });

        // Checks the write state once at startup, using whatever getUserId the Intent supplied,
        // possibly none.
        getWriteLetterState();
    }

    @Override
    public void finish() {
        // Unless a send succeeded, isFlag is set before the page is asked for its draft. That
        // order matters, because finishWrite reads isFlag to stay silent during this exit save.
        if (!isSendLetterSuccess) {
            isFlag = true;
            mBridgeWebView.loadUrl("javascript:getLetterDraft()");
        }
        super.finish();
    }

    /**
     * Looks up the stored draft for this user and recipient. With moodDetail "letterDraft", the
     * draft's tags, tagsId and id are applied at once. Otherwise a dialog asks before reading
     * them. In both cases the page gets userId and getGetUserId through showDraft and loads the
     * draft body itself.
     */
    private void getData() {
        YeWuBaseUtil.getInstance().Loge("getUserId==" + getUserId);
        // "-1" is sent as null, matching finishWrite, which also saves drafts for the "-1" entry
        // with a null getUserId. The lookup therefore finds those drafts again.
        if ("-1".equals(getUserId)) {
            getGetUserId = null;
        } else {
            getGetUserId = getUserId;
        }
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/selectMailDraft");
        postRequest.params("userId", userId);
        postRequest.params("getUserId", getGetUserId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Only code 2000 with a non-empty data.content counts as a draft. Any other
                    // reply does nothing, and a missing key raises JSONException, which is only
                    // printed.
                    if ("2000".equals(object.getString("code"))) {
                        if (!Utils.isNullAndEmpty(object.getJSONObject("data").getString("content"))) {
                            if ("letterDraft".equals(getIntent().getStringExtra("moodDetail"))) {
                                try {
                                    tags = object.getJSONObject("data").getString("tags");
                                    tagsId = object.getJSONObject("data").getString("tagsId");
                                    caoGaoId = object.getJSONObject("data").getString("id");//草稿id
                                    mTvSelectTag.setText(Utils.getTagString(tags));
                                    mTvSelectWarmTeacherTitle.setVisibility(View.VISIBLE);
                                    mTvSelectWarmTeacher.setVisibility(View.VISIBLE);
                                    mBridgeWebView.setVisibility(View.VISIBLE);

                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("userId", userId);
                                    jsonObject.put("getUserId", getGetUserId);
                                    // The JSON is embedded in a single-quoted script literal. When
                                    // getGetUserId is null, JSONObject.put removes the key, so the
                                    // page gets {"userId":...} with no getUserId.
                                    mBridgeWebView.loadUrl("javascript:showDraft('" + jsonObject.toString() + "')");
                                    YeWuBaseUtil.getInstance().Loge(jsonObject.toString() + "传写信参数给h5");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Here the recipient was chosen inside this screen, so the draft
                                // overwrites the current tags only after the user confirms.
                                // Cancelling leaves tags, tagsId and caoGaoId as they were.
                                Utils.showNormalDialog(mContext, "智能检测到已有该暖心师的写信草稿，是否读取", "取消", "读取", new CurrencyDialogCallBack() {
                                    @Override
                                    public void confirm() {
                                        try {
                                            tags = object.getJSONObject("data").getString("tags");
                                            tagsId = object.getJSONObject("data").getString("tagsId");
                                            caoGaoId = object.getJSONObject("data").getString("id");
                                            mTvSelectTag.setText(Utils.getTagString(tags));
                                            mTvSelectWarmTeacherTitle.setVisibility(View.VISIBLE);
                                            mTvSelectWarmTeacher.setVisibility(View.VISIBLE);
                                            mBridgeWebView.setVisibility(View.VISIBLE);

                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("userId", userId);
                                            jsonObject.put("getUserId", getGetUserId);
                                            mBridgeWebView.loadUrl("javascript:showDraft('" + jsonObject.toString() + "')");
                                            YeWuBaseUtil.getInstance().Loge(jsonObject.toString() + "传写信参数给h5");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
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
     * Rebuilds the recommendation list for tagsId and pageNo. On data, on an empty reply and on
     * error alike, the list starts with the same fixed entry: id "-1", mailCount "15". That keeps
     * item 0 the same entry in every case. Its roleHeadUrl string is not used, because convert
     * loads the mipmap for position 0.
     */
    private void getRecommendConselorData() {
        YeWuBaseUtil.getInstance().Loge(tagsId + "///");
        Model2029Version.getInstance().recommend_counselor(mContext, pageNo, tagsId, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                JSONObject object = new JSONObject(data);
                // With data present, the server list follows the fixed entry, so three returned
                // items give a list of four.
                if (Utils.dataNotIsNullAndEmpty(object)) {
                    mList = new ArrayList<>();
                    RecommendConselorBean recommendConselorBean = new RecommendConselorBean();
                    recommendConselorBean.id = "-1";
                    recommendConselorBean.roleName = "紧急信";
                    recommendConselorBean.mailCount = "15";
                    recommendConselorBean.roleHeadUrl = "R.mipmap.icon_jin_ji_letter";
                    mList.add(recommendConselorBean);
                    mList.addAll(GsonUtils.getListFromJSON(RecommendConselorBean.class, object.getJSONArray("data").toString()));
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    mList = new ArrayList<>();
                    RecommendConselorBean recommendConselorBean = new RecommendConselorBean();
                    recommendConselorBean.id = "-1";
                    recommendConselorBean.roleName = "紧急信";
                    recommendConselorBean.mailCount = "15";
                    recommendConselorBean.roleHeadUrl = "R.mipmap.icon_jin_ji_letter";
                    mList.add(recommendConselorBean);
                    mBaseQuickAdapter.setNewData(mList);
                }
            }

            @Override
            public void error(String code, String msg) {
                mList = new ArrayList<>();
                RecommendConselorBean recommendConselorBean = new RecommendConselorBean();
                recommendConselorBean.id = "-1";
                recommendConselorBean.roleName = "紧急信";
                recommendConselorBean.mailCount = "15";
                recommendConselorBean.roleHeadUrl = "R.mipmap.icon_jin_ji_letter";
                mList.add(recommendConselorBean);
                mBaseQuickAdapter.setNewData(mList);
            }
        });
    }

    /**
     * Binds each recommendation. Position 0 gets the local icon and mailCount followed by 凡豆.
     * Later positions get the server head URL and 已解忧/ followed by mailCount. Any tap makes that
     * entry the recipient through addWarmTeacherData.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<RecommendConselorBean, BaseViewHolder>(R.layout.item_select_warm_teacher) {
        @Override
        protected void convert(BaseViewHolder helper, RecommendConselorBean item) {
            CircleImageView clv_img = (CircleImageView) helper.getView(R.id.clv_img);
            TextView tv_text = (TextView) helper.getView(R.id.tv_text);
            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
            // The check is by adapter position rather than id, so it relies on the fixed entry
            // always being first.
            if (helper.getAdapterPosition() == 0) {
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_jin_ji_letter, clv_img);
            } else {
                YeWuBaseUtil.getInstance().loadPic(item.roleHeadUrl, clv_img);
            }
            tv_name.setText(item.roleName + "");
            if (helper.getAdapterPosition() == 0) {
                tv_text.setText(item.mailCount + "凡豆");
            } else {
                tv_text.setText("已解忧/" + item.mailCount);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addWarmTeacherData(item.roleName, item.id);
                }
            });
        }
    };

    /**
     * Filled by GsonUtils from the data array of recommend_counselor, matching JSON keys to these
     * field names. It is also built by hand for the fixed entry.
     */
    public class RecommendConselorBean {
        public String id;//用户id
        public String roleHeadUrl;//头像
        public String roleName;//角色名称
        public String mailCount;//信件数量

    }

    /**
     * Forwards the emoji fragment's actions into the editor page as javascript: calls, or into
     * local state. sendComment, takeAudio and exec do nothing here.
     */
    private EmojAndKeyboardFragment.EmojKeyboardListener mEmojKeyboardListener = new EmojAndKeyboardFragment.EmojKeyboardListener() {
        @Override
        public void sendComment() {

        }

        @Override
        public void sendEmoj(Integer emojiCode) {
            // Character.toChars turns the code point into one or two chars, so 0x1F600 becomes a
            // surrogate pair and 0x263A a single char. The text is then inserted inside a
            // single-quoted script literal.
            mBridgeWebView.loadUrl("javascript:RE.insertHtml('" + new String(Character.toChars(emojiCode)) + "')");
        }

        // Results come back in onActivityResult, where each chosen file is uploaded separately.
        @Override
        public void takePhoto() {
            // Up to 9 images, compressed unless under 100 KB. Request code CHOOSE_REQUEST must match the case
            // in onActivityResult.
            PictureSelector.create(BestNewWriteLetter.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步
                    .glideOverride(200, 200)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(true)// 是否显示gif图片 true or false
                    .openClickSound(true)// 是否开启点击声音 true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }

        @Override
        public void isShow(boolean flag) {
            // isShow(true) gives "0" and false gives "1". The value only takes effect later, as
            // is_pubilc for the paper screen.
            if (flag) {
                see = "0";
            } else {
                see = "1";
            }
        }

        @Override
        public void takeAudio(String pathurl, int time) {
        }

        @Override
        public void delete() {
            // Deletion is done by the page's RE.removeHtml, not by native code.
            mBridgeWebView.loadUrl("javascript:RE.removeHtml()");
        }

        @Override
        public void exec(String webCommand) {
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendLetterSuccessEvent event) {
        // Only this msg closes the screen. isSendLetterSuccess is set before finish() so that
        // finish() skips the draft save.
        if ("SendLetterSuccessEventDeleteDraft".equals(event.msg)) {
            isSendLetterSuccess = true;
            finish();
        }
    }

    /**
     * Handles two WriteLetterEvent types. A tag choice updates tags and tagsId, shows the
     * recipient picker and loads label tips for the page, and re-reads the draft if a recipient is
     * already named. A recipient choice is handled the same way as a tap in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WriteLetterEvent event) {
        if ("选择写信标签".equals(event.type)) {
            tags = event.tags;
            tagsId = event.tagsId;
            mTvSelectTag.setText(Utils.getTagString(tags));
            mTvSelectWarmTeacherTitle.setVisibility(View.VISIBLE);
            mTvSelectWarmTeacher.setVisibility(View.VISIBLE);
            YeWuBaseUtil.getInstance().Loge(tagsId + "选择写信标签");

            // The tip data is passed to getLabels as a single-quoted literal. Errors are ignored,
            // so the page simply gets no tips.
            Model2029Version.getInstance().lable_tips(mContext, tagsId, new OkGoCallback() {
                @Override
                public void success(String data) throws Exception {
                    JSONObject object = new JSONObject(data);
                    lable_tipsJson = object.getJSONObject("data").toString();
                    mBridgeWebView.loadUrl("javascript:getLabels('" + lable_tipsJson + "')");
                }

                @Override
                public void error(String code, String msg) {

                }
            });
            // A draft lookup needs a recipient. Without a name, only the tags change, and the
            // lookup waits for a recipient choice.
            if (!Utils.isNullAndEmpty(name)) {
                mBridgeWebView.setVisibility(View.VISIBLE);
                getData();
            }
        } else if ("select_warm_teacher".equals(event.type)) {//选择写信暖心师
            addWarmTeacherData(event.name, event.getUserId);
        }
    }

    /**
     * Stores the recipient, hides the panel, shows the editor and looks up a draft for this user
     * and recipient. The old draft id stays unless getData replaces it.
     */
    private void addWarmTeacherData(String warmTeacherName, String id) {
        name = warmTeacherName;
        getUserId = id;
        mTvSelectWarmTeacher.setText("To:" + name);
        mLlLayoutWarmTeacherBg.setVisibility(View.GONE);
        mBridgeWebView.setVisibility(View.VISIBLE);
        getData();
    }

    /**
     * Shows a bottom popup for a blocked write state, with a countdown, a pay button, a share
     * button and a close button. The window is dimmed to 0.4 while it is shown and back to 1 on
     * dismiss. view only anchors the popup.
     */
    private void setPopupWindow(final View view, final long timer) {
        // A delayed call that lands after the screen started closing shows nothing.
        if (isFinishing()) {
            // Callers post this method with a 200 ms delay, so the screen may already be closing
            // when it runs.
            return;
        }
        // At most one popup exists. A showing one is dismissed, and its dismiss listener restores
        // the dim, before the new one is built.
        if (null != getPopupWindow && getPopupWindow.isShowing()) {
            getPopupWindow.dismiss();
        }

        View getContentView = LayoutInflater.from(this).inflate(R.layout.pop_view_write_letter_state, null);
        TextView tv_close = (TextView) getContentView.findViewById(R.id.tv_close);
        TextView tv_pay = (TextView) getContentView.findViewById(R.id.tv_pay);
        TextView tv_share = (TextView) getContentView.findViewById(R.id.tv_share);

        // These share fields are filled here, so shareClickListener sends this text only after a
        // popup has been built at least once.
        title = "青少年心理解忧社区——暖心喵";
        shareurl = AllUrl.DEBUG + "/jsp/fxf/share/downloadApp.jsp";
        text = "描述：关爱青少年心理健康的平台，我们和你一起对抗抑郁症、焦虑症等心理疾病。";
        // 此图片是固定的
        imageUrl = "http://image.app.example/fxf/app/share.png";

        // The share dialog is created on each tap and routes every channel to shareClickListener.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buys a write chance for userId. Code 2000 dismisses the popup and toasts
                // success. Code 5001 toasts and opens the recharge flow. Code 5000 toasts failure.
                // Any other code does nothing.
                PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/buyWriteMailChance");
                postRequest.params("userId", userId);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("2000".equals(object.getString("code"))) {
                                // The dismissal is posted rather than run directly, so it happens
                                // after this callback returns.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getPopupWindow.dismiss();
                                    }
                                });
                                Utils.showToast(mContext, "支付成功");
                            } else if ("5001".equals(object.getString("code"))) {
                                Utils.showToast(mContext, "凡豆不足，请及时充值");
                                YeWuBaseUtil.getInstance().quChongZhi(mContext);
                            } else if ("5000".equals(object.getString("code"))) {
                                Utils.showToast(mContext, "支付失败，请重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        TimeTextView tv_xiu_xi = (TimeTextView) getContentView.findViewById(R.id.tv_xiu_xi);
        long longTime = timer;
        // The countdown is given timer plus 1800000 with mode "xiuXi", so a server time of 1000
        // gives 1801000.
        tv_xiu_xi.setTimes(longTime + 1800000, "xiuXi");

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopupWindow.dismiss();
            }
        });

        //显示window
        getPopupWindow = new PopupWindow(getContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup was created focusable, so it takes key input and the back key closes it.
        getPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        //pop消失
        getPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Any dismissal, whether by close, pay, share, back or replacement, restores full
            // window brightness.
            @Override
            public void onDismiss() {
                Utils.beijing((Activity) mContext, 1f);
            }
        });

        // Dimming happens after the popup is shown. Utils.beijing receives mContext cast to
        // Activity, so mContext has to be this activity.
        Utils.beijing((Activity) mContext, 0.4f);
    }

    /**
     * Share actions from the dialog. The first five send the fixed title, shareurl, text and
     * imageUrl through ShareUtils with platformActionListener reporting the outcome. The rest pass
     * this screen's report, block and forward fields as they are.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void saveToPhone() {
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareWechat() {
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
        }
    };

    /**
     * After a completed share, the server is told through shareUserId and the popup is dismissed
     * once that request succeeds, whatever its body says. Errors and cancels only toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
            PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/shareUserId");
            postRequest.params("userId", userId);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    getPopupWindow.dismiss();
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so events no longer reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK and 100 are handled. Any other result code is ignored.
        if (resultCode == RESULT_OK || resultCode == 100) {
            switch (requestCode) {
                // 图片选择
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each picked image is uploaded on its own, and each gets a distinct object
                    // key through mLastKeyTime.
                    for (LocalMedia media : selectList) {
                        String filePath;
                        // GIFs always use the original path. For other images, compressed files
                        // use getCompressPath, cropped-only files use getCutPath, and files that
                        // were neither cropped nor compressed use getPath.
                        if (PictureMimeType.isGif(media.getPictureType())) {//判断是否是GIF图片
                            filePath = media.getPath();
                        } else {
                            if (!media.isCut()) {
                                if (!media.isCompressed()) {
                                    filePath = media.getPath();
                                } else {
                                    filePath = media.getCompressPath();
                                }
                            } else {
                                if (!media.isCompressed()) {
                                    filePath = media.getCutPath();
                                } else {
                                    filePath = media.getCompressPath();
                                }
                            }
                        }
                        ossUpload(filePath);
                    }
                    break;
            }
        }
    }

    /**
     * Last millisecond value used in an object key. Keys made by this activity therefore strictly
     * increase, even across the recursive WebP re-upload.
     */
    private long mLastKeyTime;

    /**
     * Uploads a local file to the configured bucket. On success, its public URL goes to mHandler
     * for insertion into the editor. A WebP file is instead fetched back from OSS as JPEG, and
     * that JPEG is uploaded under a new key, so only the JPEG URL reaches the editor. Upload
     * failures are dropped silently.
     */
    public void ossUpload(final String strPath) {
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/*");
        // The object key is objectKey + current millis (at least one past the last key's, as
        // images picked together start in the same millisecond) + "." + the file's extension.
        // "/x/a.b.png" at 1700 gives objectKey + "1700.png". A path with no dot uses the whole
        // path as the "extension".
        mLastKeyTime = Math.max(System.currentTimeMillis(), mLastKeyTime + 1);
        // time is captured as a final local so that the success callback rebuilds exactly the key
        // that was uploaded.
        final String time = "" + mLastKeyTime;
        PutObjectRequest put = new PutObjectRequest(Constants.bucketName, Constants.objectKey +
                time + "." + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()), strPath);

        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // webp 图片取 OSS 转成的 jpg 下载后重新上传
                if (!Webp2PngUtil.isWebpImage(new File(strPath))) {
                    // The URL repeats the key's time and extension, so it names the object just
                    // stored. It travels as a Message with what 1 to mHandler, which updates the
                    // WebView.
                    String url = Constants.oss_url + "/" + Constants.objectKey + time + "." +
                            strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = url;
                    mHandler.sendMessage(msg);
                } else {
                    // The x-oss-process=image/format,jpg query asks OSS to return the stored
                    // object converted to JPEG.
                    String aliUrl = Constants.oss_url + "/" + Constants.objectKey + time + "." +
                            strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()) + "?x-oss-process=image/format,jpg";
                    // Each conversion downloads to a file named after its own key.
                    OkGo.get(aliUrl).execute(new FileCallback("nuanxinmiaozhuanhuan" + time + ".jpg") {
                        // The downloaded JPEG is uploaded again by recursion. Since it is not
                        // WebP, that pass ends in the URL branch under a later key.
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            ossUpload(file.getPath());
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

            }
        });
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. Only what 1 is
     * handled, and it carries an image URL to add as an img src.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mBridgeWebView.loadUrl("javascript:RE.addimgsrc('" + msg.obj + "')");
                    Utils.showToast(mContext, "上传成功");
                    break;
                default:
                    break;
            }
        }
    };

    //查询写信状态
    private void getWriteLetterState() {
        // With no recipient, or with the "-1" entry, only the user's write state is queried. Code
        // 2000 with data.code "1" shows the popup after 200 ms, anchored on the back button. With
        // a real recipient, selectHelperNotMail is checked first: 5000 shows a busy dialog, the
        // 7xxx codes and any other non-2000 code toast the server message, and 2000 goes on to the
        // same user check.
        if (Utils.isNullAndEmpty(getUserId) || "-1".equals(getUserId)) {
            PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectUserWriteMail");
            postRequest.params("userId", userId);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("2000".equals(object.getString("code"))) {
                            if ("1".equals(object.getJSONObject("data").getString("code"))) {
                                // Skips the popup if the screen is already closing. setPopupWindow
                                // checks again because the screen can close during the 200 ms
                                // delay.
                                if (isFinishing()) {
                                    return;
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            setPopupWindow(mIvHeaderLeft, object.getJSONObject("data").getLong("time"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 200);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectHelperNotMail");
            postRequest.params("userId", getUserId);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("5000".equals(object.getString("code"))) {
                            Utils.showNormalDialog(mContext, "这位暖心师现在非常忙碌,等ta空闲后才能继续写信", "", "确定", new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {
                                }

                                @Override
                                public void close() {

                                }
                            });
                        } else if ("7008".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("7007".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("7005".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("7003".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("7001".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("7000".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("2000".equals(object.getString("code"))) {

                            // This nested check repeats the no-recipient branch but has no
                            // isFinishing guard before the post. The guard inside setPopupWindow
                            // still applies.
                            PostRequest getRequest = OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectUserWriteMail");
                            getRequest.params("userId", userId);
                            getRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        JSONObject object = new JSONObject(s);
                                        if ("2000".equals(object.getString("code"))) {
                                            if ("1".equals(object.getJSONObject("data").getString("code"))) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            setPopupWindow(mIvHeaderLeft, object.getJSONObject("data").getLong("time"));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }, 200);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            Utils.showToast(mContext, object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs the same recipient and user checks as getWriteLetterState, with one difference: when
     * the user's data.code is "0", it opens SelectLetterPaperActivity. flag is the letter's
     * totalHtml and is passed on as content. data.code "1" shows the pay/share popup, and other
     * codes do nothing.
     */
    private void sendLetter(final String flag) {
        YeWuBaseUtil.getInstance().Loge(getUserId + "给这个暖心师写信");
        // "" + getUserId turns null into "null", so a null recipient does not take this branch and
        // goes to selectHelperNotMail with userId null.
        if ("-1".equals("" + getUserId)) {
            PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectUserWriteMail");
            postRequest.params("userId", userId);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("2000".equals(object.getString("code"))) {
                            if ("1".equals(object.getJSONObject("data").getString("code"))) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            setPopupWindow(mIvHeaderLeft, object.getJSONObject("data").getLong("time"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 200);
                            } else if ("0".equals(object.getJSONObject("data").getString("code"))) {
                                // The paper screen gets the tags, the recipient id and name, see
                                // as is_pubilc, the draft id, the original moodDetail and the
                                // letter HTML. Extra names such as is_pubilc are spelled as that
                                // screen reads them.
                                startActivity(new Intent(mContext, SelectLetterPaperActivity.class)
                                        .putExtra("tag", tags)
                                        .putExtra("tagId", tagsId)
                                        .putExtra("getUserId", getUserId)
                                        .putExtra("is_pubilc", see)
                                        .putExtra("caoGaoId", caoGaoId)
                                        .putExtra("name", name)
                                        .putExtra("moodDetail", getIntent().getStringExtra("moodDetail"))
                                        .putExtra("content", flag));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectHelperNotMail");
            postRequest.params("userId", getUserId);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("5000".equals(object.getString("code"))) {
                            Utils.showNormalDialog(mContext, "这位暖心师现在非常忙碌,等ta空闲后才能继续写信", "", "确定", new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {
                                }

                                @Override
                                public void close() {

                                }
                            });
                        } else if ("7008".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("7007".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("7005".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("7003".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("7001".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("7000".equals(object.getString("code"))) {
                            Utils.showToast(mContext, object.getString("message"));
                        } else if ("2000".equals(object.getString("code")) || "-1".equals("" + getUserId)) {
                            PostRequest getRequest = OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectUserWriteMail");
                            getRequest.params("userId", userId);
                            getRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        JSONObject object = new JSONObject(s);
                                        if ("2000".equals(object.getString("code"))) {
                                            if ("1".equals(object.getJSONObject("data").getString("code"))) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            setPopupWindow(mIvHeaderLeft, object.getJSONObject("data").getLong("time"));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }, 200);
                                            } else if ("0".equals(object.getJSONObject("data").getString("code"))) {
                                                // The same extras as in the "-1" branch, so both
                                                // paths hand the paper screen identical data.
                                                startActivity(new Intent(mContext, SelectLetterPaperActivity.class)
                                                        .putExtra("tag", tags)
                                                        .putExtra("tagId", tagsId)
                                                        .putExtra("getUserId", getUserId)
                                                        .putExtra("is_pubilc", see)
                                                        .putExtra("caoGaoId", caoGaoId)
                                                        .putExtra("name", name)
                                                        .putExtra("moodDetail", getIntent().getStringExtra("moodDetail"))
                                                        .putExtra("content", flag));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            Utils.showToast(mContext, object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Methods the editor page calls through window.android. canScroll and noCanScroll turn the
     * outer NoScrollView's scrolling on or off, and the other two receive the page's content as a
     * JSON string.
     */
    private class AndroidAndJSInterface {
        @JavascriptInterface
        public void canScroll() {
            mScrollView.setNoScroll(false);
        }

        @JavascriptInterface
        public void noCanScroll() {
            mScrollView.setNoScroll(true);
        }

        /**
         * Saves a draft from the page's JSON, which holds totalHtml and result. Empty totalHtml
         * only toasts, and stays silent when isFlag is set. Otherwise saveMailDraft is posted with
         * type "write", the tags and the recipient. The saved toast is also skipped on the exit
         * save.
         */
        @JavascriptInterface
        public void finishWrite(String flag) {
            try {
                JSONObject object = new JSONObject(flag);
                // A missing totalHtml or result key raises JSONException, which is only printed,
                // so nothing is saved.
                if (Utils.isNullAndEmpty(object.getString("totalHtml"))) {
                    if (!isFlag) {
                        Utils.showToast(mContext, "请编辑写信内容");
                    }
                } else {
                    // A local copy is cleared, not the field. Later checks in this screen still
                    // see "-1".
                    String draftGetUserId = getUserId;
                    if ("-1".equals(draftGetUserId)) {
                        draftGetUserId = null;
                    }
                    PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/saveMailDraft");
                    postRequest.params("content", object.getString("totalHtml"));
                    // details carries the page's result object serialised back to JSON text, next
                    // to the HTML in content.
                    postRequest.params("details", object.getJSONObject("result").toString());
                    postRequest.params("type", "write");
                    postRequest.params("userId", userId);
                    postRequest.params("getUserId", draftGetUserId);
                    postRequest.params("tags", tags);
                    postRequest.params("tagsId", tagsId);
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!isFlag) {
                                Utils.showToast(mContext, "保存成功");
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Empty input only toasts. A recipient equal to the user is refused. Otherwise the
         * letter's totalHtml goes to sendLetter, whose server checks decide whether the paper
         * screen opens. Malformed JSON is only printed.
         */
        @JavascriptInterface
        public void finishWrited(String flag) {
            try {
                if (Utils.isNullAndEmpty(flag)) {
                    Utils.showToast(mContext, "请编辑写信内容");
                } else if (userId.equals(getUserId)) {
                    Utils.showToast(mContext, "自己不能给自己写信");
                } else {
                    JSONObject object = new JSONObject(flag);
                    sendLetter(object.getString("totalHtml"));//跳转选择信纸之前先查询写信状态
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

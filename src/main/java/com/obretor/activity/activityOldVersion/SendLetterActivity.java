/*
 * Lets the user choose an envelope and a stamp for a letter that was already written, shows the
 * running bean cost, and submits the letter to the server. onCreate binds views, builds two
 * horizontal lists and reads intent extras. It then starts two requests that load envelopes and
 * stamps and preselect the first item of each. The confirm button and two layout taps check the
 * title and selections, then either upload a local notepaper image first (saveImg, which then
 * calls saveMail) or call saveMail directly. Selections, prices and the privacy state live in
 * fields shared by the listeners and network callbacks, and a draft is posted when the activity
 * stops while Utils.isAppaLive is false.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.Activity2028Version.NewMyLetterActivity;
import com.obretor.adapter.LetterCoverRecycleViewAdapter;
import com.obretor.adapter.StampRecycleViewAdapter;
import com.obretor.bean.LetterCoverBean2;
import com.obretor.bean.SendLetterSuccessEvent;
import com.obretor.bean.StampBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送信件的类
 */

public class SendLetterActivity extends BaseActivity {
    /**
     * Replaced wholesale by the getAllEnvelope response; each bean carries its own selection flag,
     * and the item-click handler keeps exactly one of them selected.
     */
    List<LetterCoverBean2> Letterlist = new ArrayList<>();
    List<StampBean> Stamplist = new ArrayList<>();

    /**
     * Letter body taken from the "aaa" extra; sent by saveMail and by the draft request.
     */
    String content = "";
    /**
     * Recipient id from the intent; saveMail sets it to null for urgent letters, which also
     * affects any later draft post.
     */
    String getUserId = "";
    /**
     * "true" means notepaperImg is a local file path that must be uploaded before sending; saveImg
     * sets it to "false" after a successful upload.
     */
    String is_album = "";
    String notepaperId = "";
    String notepaperImg = "";
    String envelopeId = "";
    String envelopeImg = "";
    String stampId = "";
    String stampImg = "";
    String title = "";
    /**
     * Filled from YeWuBaseUtil's user info by getAllEnvelope, getAllStamp and saveMail; the draft
     * request reads it as the userId.
     */
    String userBaseId;
    @BindView(R.id.et_new_public)
    CheckBox mCbNiMin;
    @BindView(R.id.et_new_private)
    CheckBox mCbSiMi;
    @BindView(R.id.tv_header_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_header_confirm)
    TextView mTvConfirm;
    StampRecycleViewAdapter stampRecycleViewAdapter;
    LetterCoverRecycleViewAdapter letterRecycleAdapter;
    RecyclerView recycleview_lettercover, recycleview_stamp;
    EditText tv_title;
    Utils utils;
    /**
     * Anonymity flag sent with the letter: "0" when the anonymous checkbox is checked, "1"
     * otherwise.
     */
    String is_pubilc;
    @BindView(R.id.ll_layout_mi_letter)
    LinearLayout ll_layout_mi_letter;
    @BindView(R.id.ll_sendletter)
    LinearLayout ll_sendletter;
    ImageView iv_letter_cover, iv_letter_ticket;
    Switch switch_visible;
    RelativeLayout rl_letter;
    @BindView(R.id.ic_match_consultant)
    View ic_match_consultant;

    /**
     * Order matters: ButterKnife.bind must run before initView, which uses the bound checkbox and
     * header view, and initView creates the adapters that initData's callbacks and setListener
     * depend on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendletter);
        ButterKnife.bind(this);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The draft is saved before super.onStop, and only when Utils.isAppaLive reports false for
        // this activity.
        if (!Utils.isAppaLive(SendLetterActivity.this)) {
            saveMailDraftWriteLetter2();
        }
        super.onStop();
    }

    //私密费用和寄信总凡豆数显示方法
    private void addFanDouNum() {
        // The send label sums four parts, e.g. passed-in beans 10, urgent 15 plus private 15
        // (fanDou 30), envelope 5 and stamp 2 gives 10 + 30 + 5 + 2 = 47.
        mCbSiMi.setText("是否私密" + "/" + fanDou + "凡豆");
        mTvConfirm.setText("立即寄信" + "/" + (beans + fanDou + letterFanDou + youPiaoFanDou) + "凡豆");
    }

    /**
     * Surcharge total: 15 for an urgent letter, set in initView, plus 15 more while the private
     * checkbox is checked.
     */
    private int fanDou = 0;//凡豆数
    private int beans;//传入的凡豆数
    /**
     * Starts at 0 and takes the first envelope's price once the envelope list loads, or the
     * clicked envelope's price after that.
     */
    private int letterFanDou = 0;//信封价格，因为设置了默认第一个信封，所以默认设一个值
    /**
     * Starts at 0 and takes the first stamp's price once the stamp list loads, or the clicked
     * stamp's price after that.
     */
    private int youPiaoFanDou = 0;//邮票价格，因为设置了默认第一个邮票，所以默认设一个值

    private void initView() {

        tv_title = (EditText) findViewById(R.id.tv_title);
        switch_visible = (Switch) findViewById(R.id.switch_visible);
        iv_letter_ticket = (ImageView) findViewById(R.id.iv_letter_ticket);
        iv_letter_cover = (ImageView) findViewById(R.id.iv_letter_cover);
        rl_letter = (RelativeLayout) findViewById(R.id.rl_letter);
        ll_sendletter = (LinearLayout) findViewById(R.id.ll_sendletter);
        ic_match_consultant.setBackgroundColor(Color.parseColor("#f6f6f6"));
        recycleview_lettercover = (RecyclerView) findViewById(R.id.recycleview_lettercover);
        recycleview_stamp = (RecyclerView) findViewById(R.id.recycleview_stamp);
        LinearLayoutManager coverLayoutManager = new LinearLayoutManager(this);
        coverLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_lettercover.setLayoutManager(coverLayoutManager);
        letterRecycleAdapter = new LetterCoverRecycleViewAdapter(this);
        recycleview_lettercover.setAdapter(letterRecycleAdapter);
        LinearLayoutManager stampLayoutManager = new LinearLayoutManager(this);
        stampLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_stamp.setLayoutManager(stampLayoutManager);
        stampRecycleViewAdapter = new StampRecycleViewAdapter(this);
        recycleview_stamp.setAdapter(stampRecycleViewAdapter);

        // The jinJi extra must be present, because contains is called on it directly; any value
        // containing the urgent-letter text adds the 15-bean surcharge.
        String jinjiType = getIntent().getStringExtra("jinJi");
        if (jinjiType.contains("紧急信")) {
            fanDou = 15;
        } else {
            fanDou = 0;
        }
        // A missing or empty beans extra counts as 0; any other value must parse as an int or
        // parseInt throws NumberFormatException.
        if (Utils.isNullAndEmpty(getIntent().getStringExtra("beans"))) {
            beans = 0;
        } else {
            beans = Integer.parseInt(getIntent().getStringExtra("beans"));
        }
        addFanDouNum();

        // Checking adds 15 and marks the letter private ("0"); unchecking subtracts 15 only when
        // fanDou is not zero and marks it public ("1"). For example, an urgent letter goes 15,
        // then 30 when checked, then back to 15 when unchecked.
        mCbSiMi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    state = "0";//0是私密，1是公开
                    fanDou = fanDou + 15;
                } else {
                    if (fanDou != 0) {
                        fanDou = fanDou - 15;
                    }
                    state = "1";//0是私密，1是公开
                }
                addFanDouNum();
            }
        });

    }

    /**
     * The checkbox state is set before its listener is attached, so this initial setChecked does
     * not run the listener; is_pubilc keeps the raw extra, which may be null, until the user
     * toggles it.
     */
    public void initData() {
        Intent intent = getIntent();
        is_pubilc = intent.getStringExtra("is_pubilc");
        // Only the exact value "0" checks the anonymous box; null or any other value leaves it
        // unchecked.
        if ("0".equals(is_pubilc)) {
            mCbNiMin.setChecked(true);
        } else {
            mCbNiMin.setChecked(false);
        }
        mCbNiMin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//匿名
                    is_pubilc = "0";
                } else {//公开
                    is_pubilc = "1";
                }
            }
        });
        content = intent.getStringExtra("aaa");
        getUserId = intent.getStringExtra("getUserId");
        is_album = intent.getStringExtra("is_album");
        notepaperId = intent.getStringExtra("notepaperId");
        notepaperImg = intent.getStringExtra("notepaperImg");
        // Both requests are asynchronous and may complete in either order; each updates only its
        // own list, selection and price.
        getAllEnvelope();
        getAllStamp();
    }

    public void setToolbar() {
        mTvCenter.setText("寄信");
    }

    /**
     * Defaults to public; changed by the private checkbox and forced by the two layout click
     * handlers below.
     */
    private String state = "1";//0是私密，1是公开

    public void setListener() {
        // The loops rescan both lists so the sent ids match the current selection flags; if
        // several items were flagged, the last one wins. Checks run in order (title, envelope,
        // stamp), and the first failure shows a toast and stops the send.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Letterlist != null && Stamplist != null) {
                    for (int i = 0; i < Letterlist.size(); i++) {
                        if (Letterlist.get(i).isSelect() == true) {
                            envelopeId = Letterlist.get(i).getId();
                            envelopeImg = Letterlist.get(i).getImg();
                        }
                    }
                    for (int i = 0; i < Stamplist.size(); i++) {
                        if (Stamplist.get(i).isSelect() == true) {
                            stampId = Stamplist.get(i).getId();
                            stampImg = Stamplist.get(i).getImg();
                        }
                    }
                    if (tv_title.getText().toString().equals("")) {
                        Utils.showToast(SendLetterActivity.this, "请输入标题");
                    } else {
                        title = tv_title.getText().toString();
                        if (Utils.isNullAndEmpty(envelopeId)) {
                            Utils.showToast(SendLetterActivity.this, "请选择信封");
                        } else if (Utils.isNullAndEmpty(stampId)) {
                            Utils.showToast(SendLetterActivity.this, "请选择邮票");
                        } else {
                            // is_album must be non-null here or equals throws; "true" routes
                            // through saveImg, which uploads the image and then calls saveMail
                            // itself.
                            if (is_album.equals("true")) {
                                saveImg(notepaperImg);

                            } else {
                                saveMail();
                            }
                        }

                    }
                }
            }
        });
        // Same flow as the confirm button, but it forces the public state "1" no matter what the
        // private checkbox shows, hides the title cursor, and leaves fanDou and the displayed cost
        // unchanged.
        ll_sendletter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Letterlist != null && Stamplist != null) {
                    state = "1";//0是私密，1是公开
                    tv_title.setCursorVisible(false);
                    for (int i = 0; i < Letterlist.size(); i++) {
                        if (Letterlist.get(i).isSelect() == true) {
                            envelopeId = Letterlist.get(i).getId();
                            envelopeImg = Letterlist.get(i).getImg();
                        }
                    }
                    for (int i = 0; i < Stamplist.size(); i++) {
                        if (Stamplist.get(i).isSelect() == true) {
                            stampId = Stamplist.get(i).getId();
                            stampImg = Stamplist.get(i).getImg();
                        }
                    }
                    if (tv_title.getText().toString().equals("")) {
                        Utils.showToast(SendLetterActivity.this, "请输入标题");
                    } else {
                        title = tv_title.getText().toString();
                        if (Utils.isNullAndEmpty(envelopeId)) {
                            Utils.showToast(SendLetterActivity.this, "请选择信封");
                        } else if (Utils.isNullAndEmpty(stampId)) {
                            Utils.showToast(SendLetterActivity.this, "请选择邮票");
                        } else {
                            if (is_album.equals("true")) {
                                saveImg(notepaperImg);

                            } else {
                                saveMail();
                            }
                        }

                    }
                }
            }
        });
        // Same flow again, but it forces the private state "0" without adding the private
        // surcharge to fanDou.
        ll_layout_mi_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Letterlist != null && Stamplist != null) {
                    state = "0";//0是私密，1是公开
                    tv_title.setCursorVisible(false);
                    for (int i = 0; i < Letterlist.size(); i++) {
                        if (Letterlist.get(i).isSelect() == true) {
                            envelopeId = Letterlist.get(i).getId();
                            envelopeImg = Letterlist.get(i).getImg();
                        }
                    }
                    for (int i = 0; i < Stamplist.size(); i++) {
                        if (Stamplist.get(i).isSelect() == true) {
                            stampId = Stamplist.get(i).getId();
                            stampImg = Stamplist.get(i).getImg();
                        }
                    }
                    if (tv_title.getText().toString().equals("")) {
                        Utils.showToast(SendLetterActivity.this, "请输入标题");
                    } else {
                        title = tv_title.getText().toString();
                        if (Utils.isNullAndEmpty(envelopeId)) {
                            Utils.showToast(SendLetterActivity.this, "请选择信封");
                        } else if (Utils.isNullAndEmpty(stampId)) {
                            Utils.showToast(SendLetterActivity.this, "请选择邮票");
                        } else {
                            if (is_album.equals("true")) {
                                saveImg(notepaperImg);
                            } else {
                                saveMail();
                            }
                        }

                    }
                }
            }
        });
        // Marks only the tapped envelope as selected, refreshes the adapter and preview image, and
        // takes its bean price. getBeans must be a numeric string, otherwise parseInt throws.
        letterRecycleAdapter.setOnItemClickLitener(new LetterCoverRecycleViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < Letterlist.size(); i++) {
                    if (i == position) {
                        Letterlist.get(i).setSelect(true);
                    } else {
                        Letterlist.get(i).setSelect(false);
                    }
                }
                letterRecycleAdapter.setDatas(Letterlist);
                Picasso.with(SendLetterActivity.this).load(Letterlist.get(position).getImg()).into(iv_letter_cover);
                envelopeId = Letterlist.get(position).getId();
                envelopeImg = Letterlist.get(position).getImg();
                letterFanDou = Integer.parseInt(Letterlist.get(position).getBeans());
                addFanDouNum();
            }
        });

        // Mirrors the envelope handler for stamps: one stamp is selected, the preview image is
        // updated, and youPiaoFanDou takes the tapped stamp's price.
        stampRecycleViewAdapter.setOnItemClickLitener(new StampRecycleViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < Stamplist.size(); i++) {
                    if (i == position) {
                        Stamplist.get(i).setSelect(true);
                    } else {
                        Stamplist.get(i).setSelect(false);
                    }
                }
                stampRecycleViewAdapter.setDatas(Stamplist);
                Picasso.with(SendLetterActivity.this).load(Stamplist.get(position).getImg()).into(iv_letter_ticket);
                stampId = Stamplist.get(position).getId();
                stampImg = Stamplist.get(position).getImg();
                youPiaoFanDou = Integer.parseInt(Stamplist.get(position).getBeans());
                addFanDouNum();
            }
        });
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //获取所有信封
    public void getAllEnvelope() {
        // Runs synchronously from initData, so userBaseId is already set by the time onStop can
        // post a draft.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.getAllEnvelope)//
                .params("userId", userBaseId)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only code 2000 is handled; any other code leaves the list empty
                                // and untouched. JSONException is caught and printed, but a
                                // non-numeric code would throw NumberFormatException, which is not
                                // caught here.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONArray json = jsonObject.getJSONArray("data");
                                    Letterlist = JsonUtils.getListFromJSON(LetterCoverBean2.class, json.toString());
                                    // With an empty list nothing is selected and envelopeId keeps
                                    // its previous value, initially empty, so a send attempt stops
                                    // at the "choose an envelope" toast.
                                    if (Letterlist.size() != 0) {
                                        Letterlist.get(0).setSelect(true);
                                        envelopeId = Letterlist.get(0).getId();
                                        envelopeImg = Letterlist.get(0).getImg();
                                        Picasso.with(SendLetterActivity.this).load(Letterlist.get(0).getImg()).into(iv_letter_cover);//第一个信封
                                        letterFanDou = Integer.parseInt(Letterlist.get(0).getBeans());
                                        addFanDouNum();
                                    }
                                    // The adapter gets the new list even when it is empty, which
                                    // clears any earlier items.
                                    letterRecycleAdapter.setDatas(Letterlist);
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

    //获取所有邮票
    public void getAllStamp() {
        // Same request and parsing pattern as getAllEnvelope, applied to the stamp list, its
        // first-item selection and youPiaoFanDou.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.getAllStamp)//
                .params("userId", userBaseId)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONArray json = jsonObject.getJSONArray("data");
                                    Stamplist = JsonUtils.getListFromJSON(StampBean.class, json.toString());
                                    // An empty stamp list leaves stampId empty, so sending stops
                                    // at the "choose a stamp" toast.
                                    if (Stamplist.size() != 0) {
                                        Stamplist.get(0).setSelect(true);
                                        stampId = Stamplist.get(0).getId();
                                        stampImg = Stamplist.get(0).getImg();
                                        Picasso.with(SendLetterActivity.this).load(Stamplist.get(0).getImg()).into(iv_letter_ticket);//第一个邮票
                                        youPiaoFanDou = Integer.parseInt(Stamplist.get(0).getBeans());
                                        addFanDouNum();
                                    }
                                    stampRecycleViewAdapter.setDatas(Stamplist);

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
     * Uploads the local notepaper file as the multipart field fileName; the request is tagged with
     * this activity. Request failures only reach super.onError, so no message is shown to the
     * user.
     */
    private void saveImg(String photo) {
        File file = new File(photo);
        OkGo.post(AllUrl.UPLAD_PHOTO).tag(this)//
                .params("fileName", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    // The server's data value replaces the local path, and
                                    // is_album becomes "false" so that a later send attempt calls
                                    // saveMail without uploading again.
                                    notepaperImg = jsonObject.getString("data");
                                    is_album = "false";
                                    saveMail();
                                } else {
                                    // A non-2000 code shows the server's message and stops;
                                    // saveMail is not called.
                                    Utils.showToast(SendLetterActivity.this, jsonObject.getString("message"));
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

    public void saveMail() {
        // When isNeedFangBaoClick returns true, the method exits without sending, before the
        // dialog is shown.
        if (YeWuBaseUtil.getInstance().isNeedFangBaoClick()) {
            return;
        }
        // The progress dialog is dismissed in both the success and error callbacks below.
        showDialog();
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        String mail_type;
        String data = getIntent().getStringExtra("jinJi");
        // Urgent letters are sent as mail_type "1" with no recipient id; every other letter goes
        // as mail_type "0" to the recipient from the intent.
        if (data.contains("紧急信")) {
            mail_type = "1";
            getUserId = null;
        } else {
            mail_type = "0";
        }
        // Arguments are positional: tag and tagId come straight from the intent, notepaperId is
        // the one passed in (not the uploaded image), and state and is_pubilc carry the privacy
        // and anonymity choices.
        AllModel.getInstance().saveMail(SendLetterActivity.this, mail_type, getIntent().getStringExtra("tag"), getIntent().getStringExtra("tagId"), getUserId, envelopeId, envelopeImg, notepaperId, stampId, stampImg, title, content, is_pubilc, state, new OkGoCallback() {
            @Override
            public void success(String info) throws Exception {
                dismissDialog();
                // The response's data field is read only in the mood-detail branch, where it is
                // sent as the broadcast's sourceId.
                final JSONObject jsonObject = new JSONObject(info);
                Utils.uMengTongJi(SendLetterActivity.this, "publish", "publish_letter", "发布信件");
                // Clears the saved draft text kept under the ET_CONTENT preference key.
                MyTools.putSharePre(SendLetterActivity.this, "ET_CONTENT", "et_content", "");
                Intent intent = new Intent();
                intent.putExtra("sendLetter", "sendLetter");
                // Prefixing with "" turns a missing extra into "null", so the comparison never
                // sees null; mood-detail launches get a broadcast, and all others open
                // NewMyLetterActivity.
                if ("moodDetail".equals("" + getIntent().getStringExtra("moodDetail"))) {
                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "addEmotion").putExtra("sourceId", jsonObject.getString("data")).putExtra("sendLetter", "sendLetter"));
                } else {
                    intent.setClass(SendLetterActivity.this, NewMyLetterActivity.class);
                    startActivity(intent);
                }
                // 如果草稿ID存在，则删除草稿
                if (!Utils.isNullAndEmpty(getIntent().getStringExtra("caoGaoId"))) {
                    // The success event carries the draft id only after the server confirms the
                    // deletion, and request failures post no event. Without a draft id, an event
                    // with an empty id is posted straight away.
                    OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/" + "delUserMailDraft")//
                            .params("id", getIntent().getStringExtra("caoGaoId"))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    EventBus.getDefault().post(new SendLetterSuccessEvent("SendLetterSuccessEventDeleteDraft", getIntent().getStringExtra("caoGaoId")));
                                }
                            });
                } else {
                    EventBus.getDefault().post(new SendLetterSuccessEvent("SendLetterSuccessEventDeleteDraft", ""));
                }
                // finish runs immediately, without waiting for the draft-deletion request to
                // complete.
                finish();
            }

            @Override
            public void error(String code, String message) {
                dismissDialog();
                // Code 5001 is the insufficient-beans case: it shows a recharge prompt and opens
                // the recharge flow through quChongZhi. Every other code shows the server message.
                if ("5001".equals(code)) {
                    Utils.showToast(SendLetterActivity.this, "凡豆不足请去充值");
                    YeWuBaseUtil.getInstance().quChongZhi(SendLetterActivity.this);
                } else {
                    Utils.showToast(SendLetterActivity.this, message);
                }
            }
        });
    }

    /**
     * 草稿保存
     */
    private void saveMailDraftWriteLetter2() {
        // Posts the current content, tag, tagId and recipient as a "write" draft for userBaseId
        // and ignores the response. After an urgent send, getUserId has already been set to null.
        OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/" + "saveMailDraft")//
                .params("content", content)//
                .params("type", "write")
                .params("userId", userBaseId)
                .params("tags", getIntent().getStringExtra("tag"))
                .params("tagsId", getIntent().getStringExtra("tagId"))
                .params("getUserId", getUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }
}

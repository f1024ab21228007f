package com.obretor.activity.activityOldVersion;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.ApplicationLetterAdapter;
import com.obretor.bean.ApplyMailBean;
import com.obretor.bean.ApplyMailListBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorListView;
import com.obretor.listener.RefuseRefresh;
import com.obretor.popupwindow.RefuseWindow;
import com.obretor.popupwindow.SaveMailWindow;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationLetterActivity extends BaseActivity {
    ApplicationLetterAdapter wadapter;
    TextView header_center;
    ImageView header_left;
    TextView tv_type,tv_reply;
    RelativeLayout rl_refused_reply;
    LinearLayout ll_state;
    TextView tv_haveagree;
    TextView tv_refuse;
    TextView tv_agree;
    TextView tv_askname;
    SimpleDraweeView sdv_icon;
    String headimg;
    String nickname;
    String applyUserId;
    String state;
    String userBaseId;
    String applyId;
    String title;
    List<ApplyMailBean> Alist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applicationletter);
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        tv_type = (TextView) findViewById(R.id.tv_type);
        rl_refused_reply = (RelativeLayout) findViewById(R.id.rl_reply);
        ll_state = (LinearLayout) findViewById(R.id.ll_state);
        tv_haveagree = (TextView) findViewById(R.id.tv_haveagree);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_askname = (TextView) findViewById(R.id.tv_askname);
        sdv_icon = (SimpleDraweeView) findViewById(R.id.sdv_icon);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        ObreTorListView fxflv_letter = (ObreTorListView) findViewById(R.id.fxflv_letter);
        wadapter=new ApplicationLetterAdapter(ApplicationLetterActivity.this, ApplicationLetterActivity.this, mRefresh);
        fxflv_letter.setAdapter(wadapter);
    }

    public void initData() {
        ApplyMailListBean applyListBean = (ApplyMailListBean) getIntent().getSerializableExtra("list");
        if (!applyListBean.getCnickname().equals("匿名用户")) {
            if (applyListBean.getHeadImg() != null) {
                sdv_icon.setImageURI(Uri.parse(applyListBean.getHeadImg()));
            }
        } else {
            sdv_icon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
        }
        tv_askname.setText("" + applyListBean.getCnickname());
        tv_type.setText("想看:《" + applyListBean.getTitle() + "》");
        applyUserId = applyListBean.getUserId();
        state = applyListBean.getState();
        applyId = applyListBean.getId();
        getApplyContent(applyId);
        if (!applyUserId.equals(userBaseId)) {
            if (state.equals("0")) {
                ll_state.setVisibility(View.VISIBLE);
                tv_haveagree.setVisibility(View.GONE);
            } else if (state.equals("1")) {
                rl_refused_reply.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("已同意该申请");
            } else if (state.equals("2")) {
                rl_refused_reply.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("已拒绝该申请");
            }
        }else {
            if (state.equals("0")) {
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("待处理");
            } else if (state.equals("1")) {
                rl_refused_reply.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("已同意");
            } else if (state.equals("2")) {
                rl_refused_reply.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("已拒绝");
            }
        }
    }
    public void setToolbar(){
        header_center.setText("读信申请");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }
    public void setListener(){
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeMail(applyId);
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                RefuseWindow refuseWindow = new RefuseWindow(ApplicationLetterActivity.this, userBaseId,
                        Alist.get(0).getApUserId(), applyId, mRefresh);
                refuseWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            }
        });
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Alist.get(0).getApUserId() != null &&
                        !"null".equals(Alist.get(0).getApUserId())) {
                    // 这里的view代表popupMenu需要依附的view
                    View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    // 获取PopupWindow实例

                    SaveMailWindow saveMailWindow =
                            new SaveMailWindow(ApplicationLetterActivity.this,
                                    userBaseId, Alist.get(0).getApUserId(), applyId, mRefresh);
                    // 显示PopupWindow
                    saveMailWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                }
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



public void getApplyContent(String applyId){
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
    PostRequest post = OkGo.post(AllUrl.getApplyContent)
            .tag(ApplicationLetterActivity.this)
            .params("userId", userBaseId)
            .params("applyId", applyId);
    post.execute(new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            if (s != null) {

                try {
                    JSONObject jb = new JSONObject(s);
                    int code = Integer.parseInt(jb.getString("code"));

                    if (code==2000) {

                        EventBus.getDefault().post(new AllSearchEvent("捞信或申请看信红点刷新",""));
                        JSONArray jsonArray = jb.getJSONArray("data");
                        Alist = JsonUtils.getListFromJSON(ApplyMailBean.class, jsonArray.toString());
                            wadapter.setDatas(Alist,userBaseId);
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

public void agreeMail(String id){
    PostRequest post = OkGo.post(AllUrl.agreeMail)
            .params("userId", userBaseId) .params("id", id).tag(ApplicationLetterActivity.this);
    post.execute(new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            if (s != null) {
                try {
                    JSONObject js=new JSONObject(s);
                    int code = Integer.parseInt(js.getString("code"));
                    if (code == 2000) {
                        Toast.makeText(ApplicationLetterActivity.this,"已同意该申请",Toast.LENGTH_SHORT).show();
                                getApplyContent(applyId);
                if (!applyUserId.equals(userBaseId)) {
                    if (state.equals("0")) {
                        ll_state.setVisibility(View.VISIBLE);
                        tv_haveagree.setVisibility(View.GONE);
                    } else if (state.equals("1")) {
                        rl_refused_reply.setVisibility(View.GONE);
                        ll_state.setVisibility(View.GONE);
                        tv_haveagree.setVisibility(View.VISIBLE);
                        tv_haveagree.setText("已同意该申请");
                    } else if (state.equals("2")) {
                        rl_refused_reply.setVisibility(View.GONE);
                        ll_state.setVisibility(View.GONE);
                        tv_haveagree.setVisibility(View.VISIBLE);
                        tv_haveagree.setText("已拒绝该申请");
                    }
                } else {
                    if (state.equals("0")) {
                        ll_state.setVisibility(View.GONE);
                        tv_haveagree.setVisibility(View.VISIBLE);
                        tv_haveagree.setText("待处理");
                    } else if (state.equals("1")) {
                        rl_refused_reply.setVisibility(View.GONE);
                        ll_state.setVisibility(View.GONE);
                        tv_haveagree.setVisibility(View.VISIBLE);
                        tv_haveagree.setText("已同意");
                    } else if (state.equals("2")) {
                        rl_refused_reply.setVisibility(View.GONE);
                        ll_state.setVisibility(View.GONE);
                        tv_haveagree.setVisibility(View.VISIBLE);
                        tv_haveagree.setText("已拒绝");
                    }
                }
                    } else {
                        Toast.makeText(ApplicationLetterActivity.this, js.getString("message"), Toast.LENGTH_SHORT).show();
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
    RefuseRefresh mRefresh=new RefuseRefresh() {
        @Override
        public void RefreshHttp(String type) {
            if (type.equals("agree")) {
                rl_refused_reply.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("已同意");
            }
            if (type.equals("refuse")) {
                rl_refused_reply.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("已拒绝");
            }
            getApplyContent(applyId);
        }
    };
    public void Refresh() {
        getApplyContent(applyId);
        if (!applyUserId.equals(userBaseId)) {
            if (state.equals("0")) {
                ll_state.setVisibility(View.VISIBLE);
                tv_haveagree.setVisibility(View.GONE);
            } else if (state.equals("1")) {
                rl_refused_reply.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("已同意该申请");
            } else if (state.equals("2")) {
                rl_refused_reply.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("已拒绝该申请");
            }
        } else {
            if (state.equals("0")) {
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("待处理");
            } else if (state.equals("1")) {
                rl_refused_reply.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("已同意");
            } else if (state.equals("2")) {
                rl_refused_reply.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                tv_haveagree.setVisibility(View.VISIBLE);
                tv_haveagree.setText("已拒绝");
            }
        }

    }

}

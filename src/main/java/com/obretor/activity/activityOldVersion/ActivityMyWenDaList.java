package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.FragmentWenDaHuiDa;
import com.obretor.fragment.FragmentWenDaTiWen;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyWenDaList extends FragmentActivity {

    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    TextView mTvWendaTiwen;
    TextView mTvWendaHuida;
    ImageView mIvWendaTiwen;
    ImageView mIvWendaHuida;
    FrameLayout mLayoutFrame;
    RelativeLayout mRlWendaTiwen;
    RelativeLayout mRlWendaHuida;
    ImageView mIvTiwen;
    ImageView mIvHuida;

    FragmentManager manager;
    FragmentWenDaTiWen mFragmentWenDaTiWen;
    FragmentWenDaHuiDa mFragmentWenDaHuiDa;
    Fragment mCurrent;

    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wenda_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHeaderCenter.setText("我的问答");
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        manager = getSupportFragmentManager();
        mFragmentWenDaTiWen = (FragmentWenDaTiWen) manager.findFragmentByTag("tiwen");
        if (mFragmentWenDaTiWen == null) mFragmentWenDaTiWen = new FragmentWenDaTiWen();
        mFragmentWenDaHuiDa = (FragmentWenDaHuiDa) manager.findFragmentByTag("huida");
        if (mFragmentWenDaHuiDa == null) mFragmentWenDaHuiDa = new FragmentWenDaHuiDa();

        initFragment();
    }

    //初始化界面
    private void initFragment() {
        //添加唯一实例
        if (!mFragmentWenDaTiWen.isAdded())
            manager.beginTransaction().add(R.id.layout_frame, mFragmentWenDaTiWen, "tiwen").commit();
        if (!mFragmentWenDaHuiDa.isAdded())
            manager.beginTransaction().add(R.id.layout_frame, mFragmentWenDaHuiDa, "huida").commit();

        //操作唯一实例
        //隐藏回答界面，显示提问界面；
        switchFragment(mFragmentWenDaHuiDa, mFragmentWenDaTiWen);
        mCurrent = mFragmentWenDaTiWen;
    }

    //切换Fragment
    public void switchFragment(Fragment from, Fragment to) {
        manager.beginTransaction().hide(from).show(to).commit();
        mCurrent = to;
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        getUserNoReadMsg();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getUserNoReadMsg() {
        OkGo.post(AllUrl.USER_NO_READ_MSG)
                .tag(this)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (response != null) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                if (Integer.parseInt(jo.getString("code")) == 2000) {
                                    int tMsg = jo.getJSONObject("data").getInt("tMsg");
                                    int hMsg = jo.getJSONObject("data").getInt("hMsg");
                                    if(tMsg > 0){
                                       mIvTiwen.setVisibility(View.VISIBLE);
                                    }else {
                                        mIvTiwen.setVisibility(View.GONE);
                                    }
                                    if(hMsg > 0){
                                        mIvHuida.setVisibility(View.VISIBLE);
                                    }else {
                                        mIvHuida.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(ActivityMyWenDaList.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.rl_wenda_huida:
                mIvWendaHuida.setVisibility(View.VISIBLE);
                mIvWendaTiwen.setVisibility(View.GONE);
                mTvWendaHuida.setTextColor(0xff333333);
                mTvWendaTiwen.setTextColor(0xff999999);
                //显示回答界面
                switchFragment(mFragmentWenDaTiWen, mFragmentWenDaHuiDa);
                break;
            case R.id.rl_wenda_tiwen:
                mIvWendaTiwen.setVisibility(View.VISIBLE);
                mIvWendaHuida.setVisibility(View.GONE);
                mTvWendaTiwen.setTextColor(0xff333333);
                mTvWendaHuida.setTextColor(0xff999999);
                //显示提问界面
                switchFragment(mFragmentWenDaHuiDa, mFragmentWenDaTiWen);
                break;
            default:
                break;
        }
    }
}

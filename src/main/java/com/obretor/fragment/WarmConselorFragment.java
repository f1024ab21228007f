/*
 * Shows one recommended counselor card built from a serialized DataEntity passed through the
 * fragment arguments. onCreate restores the bean, and initView fills the avatar, name, relieved
 * count, description and follow state from it and wires four click targets. Each click reads the
 * current user's id and role at click time and sends users with no id to login. All targets except
 * the follow button also send users with no role to profile completion before the real
 * destination. ButterKnife binds the view fields in onCreateView and releases them in
 * onDestroyView.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.AllLetterActivity;
import com.obretor.activity.activityOldVersion.ImprovePersonalInfoActivity;
import com.obretor.activity.activityOldVersion.LabelPlanetActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.bean.HomePageTuiJianBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.MyApplication;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页    飞心榜 选择人员的界面
 */
public class WarmConselorFragment extends BaseFragment {
    /**
     * The view fields below are filled by ButterKnife from layout ids; they are null before
     * binding and after unbind.
     */
    CircleImageView mClvImg;//头像
    TextView mTvName;//名字
    ImageView cb_attention;//关注
    TextView mTvNum;//已解忧数量
    TextView mTvContent;//描述语
    ImageView iv_img_write_ta_letter;//给Ta写信
    RelativeLayout mRlLayoutAll;//整体布局
    Unbinder unbinder;

    /**
     * Application context, set in initView and used for the Glide loads and for building intents.
     */
    private Context mContext;

    /**
     * Card data read back from the arguments in onCreate; every view and click handler reads from
     * it.
     */
    private HomePageTuiJianBean.DataEntity bean;

    /**
     * Overwritten by each click handler just before it is checked, so it reflects the login state
     * at click time rather than at creation.
     */
    private String userId;//用户id

    private String userRole;

    /**
     * Storing the bean as an argument under "bean" lets onCreate read it back with the same key,
     * also when the fragment is recreated.
     */
    public static WarmConselorFragment newInstance(HomePageTuiJianBean.DataEntity bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        WarmConselorFragment fragment = new WarmConselorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bean  = (HomePageTuiJianBean.DataEntity) getArguments().getSerializable("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_warm_card;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mContext = MyApplication.getInstance();

        //头像
        if(Utils.isNullAndEmpty(bean.getHeadImg())){
            // With no avatar URL the app logo is shown instead.
            Glide.with(mContext).load(R.mipmap.icon_app_logo).into(mClvImg);
        }else{
            Glide.with(mContext).load(bean.getHeadImg()).into(mClvImg);
        }

        //用户名字
        mTvName.setText(""+bean.getNickname());
        //已解忧数量
        mTvNum.setText("已解忧/"+bean.getMailNum());
        //描述
        if(Utils.isNullAndEmpty(bean.getContent())){
            // An empty description clears the text so no earlier content stays in the view.
            mTvContent.setText("");
        }else{
            mTvContent.setText(""+bean.getContent());
        }

        //关注,1-已关注
        if("1".equals(""+bean.getAttention())){
            // The value is turned into a string first, so both a number 1 and the string "1" count
            // as followed; anything else, null included, shows the yellow button. Followed cards
            // get the gray icon and a disabled button so it cannot be pressed again.
            cb_attention.setImageResource(R.mipmap.icon_all_follow_gray);
            cb_attention.setEnabled(false);
        }else{
            cb_attention.setImageResource(R.mipmap.icon_all_follow_yellow);
            cb_attention.setEnabled(true);
        }

        cb_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is checked in this handler; the role read on the next line is not
                // used here.
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                userRole = YeWuBaseUtil.getInstance().getUserInfo().role;
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    // The bean, icon and enabled state change before the request is sent, so the
                    // card shows followed at once; the flag on the bean keeps it followed if
                    // initView runs again with this bean.
                    bean.setAttention("1");
                    cb_attention.setImageResource(R.mipmap.icon_all_follow_gray);
                    attention(bean.getUserId());
                    cb_attention.setEnabled(false);
                }
            }
        });

        //给Ta写信
        iv_img_write_ta_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                userRole = YeWuBaseUtil.getInstance().getUserInfo().role;
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    if (Utils.isNullAndEmpty(userRole)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        // LabelPlanetActivity receives a writeLetter marker plus the counselor's
                        // user id and nickname.
                        startActivity(new Intent(mContext, LabelPlanetActivity.class)
                                .putExtra("writeLetter", "writeLetter")
                                .putExtra("getUserId",bean.getUserId())
                                .putExtra("name",bean.getNickname()));
                    }
                }
            }
        });

        //写来的信
        mRlLayoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                userRole = YeWuBaseUtil.getInstance().getUserInfo().role;
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    if (Utils.isNullAndEmpty(userRole)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        // Tapping anywhere on the card opens this counselor's letters, keyed by
                        // the counselor's user id under "id".
                        startActivity(new Intent(mContext, AllLetterActivity.class).putExtra("id",bean.getUserId()));
                    }
                }
            }
        });

        //头像
        mClvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                userRole = YeWuBaseUtil.getInstance().getUserInfo().role;
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    if (Utils.isNullAndEmpty(userRole)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id",bean.getUserId()));
                    }
                }
            }
        });
    }

    //关注
    private void attention(String userAttentionId){
        // Posts the current user's id with the followed user's id. The success handler does
        // nothing and the error handler only calls the default, so the follow state set locally
        // stays either way.
        OkGo.post(AllUrl.DEBUG + "/fxf_question/attentionUser")
                .tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("userAttentionId", userAttentionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view the base class returned fills the view fields; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}

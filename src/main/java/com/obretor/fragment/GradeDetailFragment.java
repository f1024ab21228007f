/*
 * Shows one level's detail: the growth value needed, how many users finished it, a three-column
 * grid of award icons with an optional summary footer, and one action button. newInstance packs
 * the level entity and two strings into the arguments, and initView reads them back and fills the
 * views. The entity's examine string is mapped to an internal code, and that code sets the
 * button's text, background, enabled state and click action. The click action can be real-name
 * verification, an exam, a paid makeup exam or claiming a gift. initView dereferences the view
 * fields that onCreateView binds, so it needs that binding to have run first.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.RealNameAuthenticationActivity;
import com.obretor.activity.activityOldVersion.MyGradeExamActivity;
import com.obretor.bean.MyGradeListBean;
import com.obretor.controller.Controller2016Version;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MyGradeModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeDetailFragment extends BaseFragment {
    /**
     * These view fields are not private because GradeDetailFragment_ViewBinding assigns them
     * directly from the same package.
     */
    TextView mTvNeedGrade;
    RecyclerView mRecyclerView;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    TextView mTvFinishCount;
    TextView mTvExam;
    ImageView mIvImgSanJiaoXing;
    private Context mContext;
    /**
     * Read from the "bean" argument in initView; the button's click handlers read its exam id,
     * level id and level.
     */
    private MyGradeListBean.DataEntity dataEntity;
    /**
     * Holds 1 until initView replaces it with the parsed "lv" argument.
     */
    private int lv = 1;
    private String module = "";

    /**
     * lv is passed as a String, but initView parses it with Integer.parseInt, so a value such as
     * "abc" or null throws NumberFormatException there.
     */
    public static GradeDetailFragment newInstance(MyGradeListBean.DataEntity dataEntity, String lv, String module) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", dataEntity);
        bundle.putString("lv", lv);
        bundle.putString("module", module);
        GradeDetailFragment fragment = new GradeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mContext = getActivity();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Assumes the fragment was created through newInstance; without those arguments
        // getArguments() returns null and this line throws.
        dataEntity = (MyGradeListBean.DataEntity) getArguments().getSerializable("bean");
        lv = Integer.parseInt(getArguments().getString("lv"));
        // Concatenating with "" turns a missing argument into the text "null" rather than a null
        // reference.
        module = "" + getArguments().getString("module");

        // The footer must be added before the list is shown; both branches attach the same
        // adapter, and only the footer differs.
        if (dataEntity.getSummary() != null){
            mBaseQuickAdapter.addFooterView(getFootView(dataEntity.getSummary()));
            mRecyclerView.setAdapter(mBaseQuickAdapter);
        }else {
            mRecyclerView.setAdapter(mBaseQuickAdapter);
        }

        mTvNeedGrade.setText("需要" + dataEntity.getEx() + "成长值");
        mTvFinishCount.setText("已有" + dataEntity.getNowLvCount() + "人完成");

        String examine = dataEntity.examine;
        // A switch on a null String throws NullPointerException, so a null value is replaced
        // first. The empty string matches no case, leaves exInt at -1 and falls to the default
        // "locked" state.
        if (Utils.isNullAndEmpty(examine)){
            examine = "";
        }
        // Maps the examine value to a code, for example "3" to 1 and "gift_rd" to 7. Any value not
        // listed stays -1.
        int exInt = -1;
        switch (examine){
            case "0":
                exInt = 0;
                break;
            case "3":
                exInt = 1;
                break;
            case "1":
                exInt = 2;
                break;
            case "need_exam":
                exInt = 3;
                break;
            case "gift_not_rd":
                exInt = 8;
                break;
            case "gift_rd":
                exInt = 7;
                break;
            case "auditing":
                exInt = 5;
                break;
            case "close":
                exInt = 6;
                break;
            case "makeup_exam":
                exInt = 4;
                break;
        }
        switch (exInt) {
            // "0" and "3" (codes 0 and 1) both offer real-name verification.
            case 0:
            case 1:
                mTvExam.setText("实名认证");
                mTvExam.setEnabled(true);
                mTvExam.setVisibility(View.VISIBLE);
                mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_green);
                mTvExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, RealNameAuthenticationActivity.class));
                    }
                });
                break;
            case 2:
                mTvExam.setText("实名审核中");
                mTvExam.setEnabled(false);
                mTvExam.setVisibility(View.VISIBLE);
                mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_gray);
                break;
            case 3:
                // need_exam without an exam id is shown as a disabled "exam not open" button
                // instead of starting an exam.
                if (Utils.isNullAndEmpty(dataEntity.getExamId())){
                    mTvExam.setText("考试未开放");
                    mTvExam.setVisibility(View.VISIBLE);
                    mTvExam.setEnabled(false);
                    mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_gray);
                }else {
                    mTvExam.setText("参加考试");
                    mTvExam.setEnabled(true);
                    mTvExam.setVisibility(View.VISIBLE);
                    mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_green);
                    mTvExam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The exam screen receives the current user's id, the exam id, the
                            // level's id as configureId and the level.
                            startActivity(new Intent(mContext, MyGradeExamActivity.class)//启动考试中心
                                    .putExtra("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                                    .putExtra("examId", dataEntity.getExamId()) //获取到考试中心
                                    .putExtra("configureId", dataEntity.getId()) //当前等级id
                                    .putExtra("lv", dataEntity.getLv())
                            );
                        }
                    });
                }
                break;
            case 4:
                mTvExam.setText("需要补考");
                mTvExam.setVisibility(View.VISIBLE);
                mTvExam.setEnabled(true);
                mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_green);
                mTvExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The makeup exam is requested first, and the exam screen opens only when
                        // that request succeeds.
                        MyGradeModel.getInstance().user_level_makeup_exam(mContext, new OkGoCallback() {
                            @Override
                            public void success(String response) throws JSONException {
                                startActivity(new Intent(mContext, MyGradeExamActivity.class)//启动考试中心
                                        .putExtra("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                                        .putExtra("examId", dataEntity.getExamId()) //获取到考试中心
                                        .putExtra("configureId", dataEntity.getId()) //当前等级id
                                        .putExtra("lv", dataEntity.getLv())
                                );
                            }

                            @Override
                            public void error(String errorCode, String errorMessage) {
                                // Only error code 3133 gets a response: the recharge flow plus a
                                // toast. Any other error code gives the user no feedback.
                                if("3133".equals(errorCode)){
                                    YeWuBaseUtil.getInstance().quChongZhi(mContext);
                                    Utils.showToast(mContext,"凡豆不足,请去充值");
                                }
                            }
                        });
                    }
                });
                break;
            case 5:
                mTvExam.setText("等待审核");
                mTvExam.setVisibility(View.VISIBLE);
                mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_gray);
                mTvExam.setEnabled(false);
                mTvExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, MyGradeExamActivity.class)//启动考试中心
                                .putExtra("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                                .putExtra("examId", dataEntity.getExamId()) //获取到考试中心
                                .putExtra("configureId", dataEntity.getId()) //当前等级id
                                .putExtra("lv", dataEntity.getLv())
                        );
                    }
                });
                break;
            // Matches the need_exam case with no exam id: a grey, disabled "exam not open" button.
            case 6:
                mTvExam.setText("考试未开放");
                mTvExam.setVisibility(View.VISIBLE);
                mTvExam.setEnabled(false);
                mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_gray);
                break;
            // Gift already claimed: grey and disabled, with no click handler.
            case 7:
                mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_gray);
                mTvExam.setEnabled(false);
                mTvExam.setText("已领取");
                break;
            case 8:
                mTvExam.setText("领取礼物");
                mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_green);
                mTvExam.setEnabled(true);
                mTvExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is greyed and disabled before the request is sent, so repeat
                        // taps cannot claim twice. It stays in that state even if the request
                        // fails.
                        mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_gray);
                        mTvExam.setEnabled(false);
                        mTvExam.setText("已领取");

                        MyGradeModel.getInstance().user_level_gain_gifts(mContext, dataEntity.getId(),dataEntity.getLv(), new OkGoCallback() {
                            @Override
                            public void success(String response) throws JSONException {
                                JSONObject jsonObject = new JSONObject(response);
                                // A "data" value of "0" shows no dialog; any other value is passed
                                // to the reward dialog. A missing "data" key makes getString throw
                                // JSONException, which success is declared to propagate.
                                if(!"0".equals(jsonObject.getString("data"))){
                                    Controller2016Version.getInstance().showGetFanDouJiangLi(mContext,jsonObject.getString("data"), new CurrencyDialogCallBack() {
                                        @Override
                                        public void confirm() {
                                            Utils.showToast(mContext,"领取成功");
                                        }

                                        @Override
                                        public void close() {

                                        }
                                    });
                                }

                            }

                            @Override
                            public void error(String errorCode, String errorMessage) {
                                Utils.showToast(mContext,errorMessage);
                            }
                        });
                    }
                });
                break;
            // Reached for -1, that is any unrecognized, null or empty examine value.
            default:
                mTvExam.setBackgroundResource(R.mipmap.icon_ling_jiang_gray);
                mTvExam.setEnabled(false);
                mTvExam.setText("待解锁");
                break;
        }

        // The award list replaces the adapter's data only when it is non-empty; otherwise the grid
        // shows just the optional footer.
        if (!(dataEntity.getAwardList() == null) && !(dataEntity.getAwardList().size() <= 0)) {
            mBaseQuickAdapter.setNewData(dataEntity.getAwardList());
        }
    }

    /**
     * Inflating with a null parent means the root attributes of item_foot_grade_remind that depend
     * on a parent are not applied.
     */
    private View getFootView(String des) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foot_grade_remind, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText(des);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this fragment's view fields to the view returned by the base class, and keeps the
        // Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_grade_detail;
    }

    @Override
    protected void initData() {
    }

    /**
     * Created with the fragment, so it already exists when initView adds the footer. Each cell
     * loads the award icon with loadPic and shows the award name.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MyGradeListBean.DataEntity.AwardListEntity, BaseViewHolder>(R.layout.item_yi_jie_suo) {
        @Override
        protected void convert(BaseViewHolder helper, MyGradeListBean.DataEntity.AwardListEntity item) {
            ImageView imageView = helper.getView(R.id.iv_img);
            TextView textView = helper.getView(R.id.tv_text);
            YeWuBaseUtil.getInstance().loadPic(item.getIcon(), imageView);
            textView.setText(item.getName());
        }
    };

}

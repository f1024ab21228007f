/*
 * Binds team test entries into cards for a RcyCommonAdapter list. Each card's background cycles
 * through four images by list position, and it shows the title, the summary and a colored status
 * label. The test button appears only for untested entries. The button and a tap on the row both
 * lead to a result screen for tested entries and to EnterpriseDetailActivity for untested ones.
 * The button follows the adapter-wide resultShow flag set by setShow, while a row tap follows each
 * bean's own getResultShow value, and the row tap sends fewer extras.
 */
package com.obretor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityTeamTestResult;
import com.obretor.activity.activityOldVersion.TestResult2Activity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.XinliTestListBean;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;

import java.util.List;

public class TeamTestListAdapter extends RcyCommonAdapter<XinliTestListBean> {
    /**
     * Stored here, but the binding code reads the inherited mDatas instead.
     */
    private List<XinliTestListBean> datas;
    private Context mContext;
    private String userid;
    /**
     * Defaults to false until setShow is called; only the button's click path reads it.
     */
    private boolean resultShow = false;
    private Activity mActivity;

    public TeamTestListAdapter(Context mContext, List<XinliTestListBean> datas, boolean isLoadMore, RecyclerView mRecyclerView, Activity mActivity, String userid) {
        super(mContext, datas, isLoadMore, mRecyclerView);
        this.userid = userid;
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setShow(boolean resultShow) {
        this.resultShow = resultShow;
    }

    @Override
    public int getmLayoutId(int viewType) {
        return R.layout.item_team_test;
    }

    @Override
    public void convert(RcyViewHolder holder, final XinliTestListBean mBean) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        RelativeLayout rl_layout = holder.getView(R.id.rl_layout);
        TextView tvIsTest = holder.getView(R.id.tv_is_test);
        Button button_test = holder.getView(R.id.btn_test);
        // indexOf returns the first equal bean, so equal beans share that first bean's background.
        // Position 5 gives 5 % 4 = 1, the second image. A bean that is not in the list gives -1,
        // which matches no branch and leaves the background as it was.
        int index = mDatas.indexOf(mBean) % 4;
        if (index == 0) {
            rl_layout.setBackgroundResource(R.mipmap.icon_test_team_one_bg);
        } else if (index == 1) {
            rl_layout.setBackgroundResource(R.mipmap.icon_test_team_two_bg);
        } else if (index == 2) {
            rl_layout.setBackgroundResource(R.mipmap.icon_test_team_three_bg);
        } else if (index == 3) {
            rl_layout.setBackgroundResource(R.mipmap.icon_test_team_four_bg);
        }
        tvTitle.setText(mBean.getName());
        tvContent.setText(mBean.getSummary());
        if (mBean.isHasTest()) {
            tvIsTest.setText("已测评");
            // The colors are ARGB ints with full alpha, green for tested and red for pending.
            tvIsTest.setTextColor(0xff2FCCAB);
            button_test.setVisibility(View.GONE);
        } else {
            tvIsTest.setText("待测评");
            tvIsTest.setTextColor(0xffEC6F7D);
            button_test.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind, so a recycled button always acts on the bean
        // now shown.
        button_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean.isHasTest()) {
                    // When resultShow is true, the full result screen gets the test id, userid as
                    // staffId and the display fields; otherwise the summary screen gets only the
                    // name.
                    if (resultShow) {
                        Intent intent = new Intent();
                        intent.putExtra("testId", mBean.getId());
                        intent.putExtra("staffId", userid);
                        intent.putExtra("sclName", mBean.getName());
                        intent.putExtra("img", mBean.getDetailImg());
                        intent.putExtra("content", mBean.getSummary());
                        intent.putExtra("resultShow", resultShow);
                        // The component is resolved against mActivity, while the start goes
                        // through mContext.
                        intent.setClass(mActivity, TestResult2Activity.class);
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(mActivity, ActivityTeamTestResult.class).putExtra("sclName", mBean.getName()));
                    }
                } else {
                    // An untested entry opens the detail screen with pricing, the team test id and
                    // the adapter's resultShow flag.
                    Intent intent = new Intent();
                    intent.putExtra("testId", mBean.getId());
                    intent.putExtra("price", mBean.getPrice());
                    intent.putExtra("name", mBean.getName());
                    intent.putExtra("img", mBean.getDetailImg());
                    intent.putExtra("content", mBean.getSummary());
                    intent.putExtra("originalPrice", mBean.getOriginalPrice());
                    intent.putExtra("teamTestId", mBean.getTeamTestId());
                    intent.putExtra("resultShow", resultShow);
                    intent.setClass(mContext, EnterpriseDetailActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * A row tap reads the bean by position and decides on its own getResultShow value being "1"
     * rather than on the adapter flag.
     */
    @Override
    public void onItemClickListener(int position) {

        XinliTestListBean mBean = mDatas.get(position);
        if (mBean.isHasTest()) {
            if (mBean.getResultShow().equals("1")) {//判断是否可以显示当前结果
                Intent intent = new Intent();
                intent.putExtra("testId", mBean.getId());
                intent.putExtra("staffId", userid);
                intent.putExtra("sclName", mBean.getName());
                intent.putExtra("img", mBean.getDetailImg());
                intent.putExtra("content", mBean.getSummary());
                intent.setClass(mActivity, TestResult2Activity.class);
                mContext.startActivity(intent);
            } else {
                mContext.startActivity(new Intent(mActivity, ActivityTeamTestResult.class).putExtra("sclName", mBean.getName()));
            }
        } else {
            // Unlike the button path, this sends no price, name, originalPrice or resultShow
            // extras.
            Intent intent = new Intent();
            intent.putExtra("testId", mBean.getId());
            intent.putExtra("teamTestId", mBean.getTeamTestId());
            intent.putExtra("img", mBean.getDetailImg());
            intent.putExtra("content", mBean.getSummary());
            intent.setClass(mContext, EnterpriseDetailActivity.class);
            mContext.startActivity(intent);
        }
    }

}

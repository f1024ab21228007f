/*
 * Shows a tree-planting progress screen. On creation it binds views, disables the apply button,
 * sets a shared-preference flag to "fail", and posts the tree id from the launching intent to a
 * progress endpoint. The response's exp value sets the progress bar, the remaining-distance text
 * and whether the apply button is enabled, and the loaded entity is kept in mEntity. Tapping the
 * enabled button posts the user and tree ids to the apply endpoint; a "2000" code sets the flag to
 * "success" and disables the button again. The back header finishes the activity, and onResume
 * draws the layout under a transparent status bar.
 */
package com.obretor.activity.activityOldVersion;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.bean.ApplyTreeBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyTreeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.header_left)
    ImageView header_left;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_apply_tree)
    TextView tv_apply_tree;
    @BindView(R.id.tv_text_1)
    TextView tv_text_1;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.ic_top_menu)
    View ic_top_menu;
    @BindView(R.id.header_center)
    TextView header_center;
    /**
     * Set only when a progress response succeeds with data. The apply click reads its id, so the
     * apply button must stay disabled until that response arrives.
     */
    private ApplyTreeBean.DataEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_apply_tree);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout, and must come before initView, which uses those fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        header_center.setText("申请种树");
        header_left.setVisibility(View.VISIBLE);
        header_left.setOnClickListener(this);
        // Resource id 0 removes the header menu's background.
        ic_top_menu.setBackgroundResource(0);

        tv_apply_tree.setOnClickListener(this);
        // The button starts gray and disabled so it cannot be tapped before mEntity is loaded.
        tv_apply_tree.setBackground(getResources().getDrawable(R.drawable.bg_item_tree_gray));
        tv_apply_tree.setEnabled(false);
        // Reset to "fail" each time the screen opens; only a successful apply request below
        // overwrites it with "success".
        MyTools.putSharePre(this, "APPLY_SUCCESS_FLAG", "apply_success_flag", "fail");
        // The request is tagged with this activity, so it can be cancelled by that tag through
        // OkGo.
        OkGo.<String>post(AllUrl.TREE_PROGRESS_URL)
                .tag(this)
                .params("treeId", getIntent().getStringExtra("treeId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApplyTreeBean treeBean = new Gson().fromJson(s, ApplyTreeBean.class);
                        // A failed response or one without data leaves the initial gray, disabled
                        // state as it is.
                        if (treeBean.isSuccess() && treeBean.getData() != null) {
                            mEntity = treeBean.getData();
                            int exp = mEntity.getExp();
                            // An exp of -1 is shown as no progress: an empty bar and the full 5200
                            // still to go.
                            if (exp == -1) {
                                progress_bar.setProgress(0);
                                tv_apply_tree.setBackground(getResources().getDrawable(R.drawable.bg_item_tree_gray));
                                tv_apply_tree.setEnabled(false);
                                tv_text_1.setText("吸收的阳光还不够哦，继续加油吧～");
                                tv_progress.setText("还差5200m");
                            } else {
                                progress_bar.setProgress(exp);
                                // Only an exact 5200 enables the button. For example, exp 3000
                                // takes the else branch, keeps the button disabled and shows
                                // "还差2200m" (5200 - 3000).
                                if (5200 == exp) {
                                    tv_progress.setText("已完成");
                                    //完成，种树按钮可点击
                                    tv_apply_tree.setBackground(getResources().getDrawable(R.drawable.bg_item_tree_green));
                                    tv_apply_tree.setEnabled(true);
                                    tv_text_1.setText("以你的名义种真树，为沙漠送一片绿色～");
                                } else {
                                    tv_apply_tree.setBackground(getResources().getDrawable(R.drawable.bg_item_tree_gray));
                                    tv_apply_tree.setEnabled(false);
                                    tv_text_1.setText("吸收的阳光还不够哦，继续加油吧～");
                                    tv_progress.setText("还差" + (5200 - exp) + "m");
                                }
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_apply_tree:
                OkGo.<String>post(AllUrl.APPLY_TREE_URL)
                        .tag(this)
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .params("treeId", mEntity.getId())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    // Success means the response's "code" string equals "2000".
                                    // Any other code leaves the flag and the button unchanged, and
                                    // unparsable JSON is only logged.
                                    if (s != null && "2000".equals(new JSONObject(s).getString("code"))) {
                                        Utils.showToast(ApplyTreeActivity.this, "申请种树成功");
                                        MyTools.putSharePre(ApplyTreeActivity.this, "APPLY_SUCCESS_FLAG", "apply_success_flag", "success");
                                        // Disabling the button again stops a second apply for the
                                        // same tree from this screen.
                                        tv_apply_tree.setBackground(getResources().getDrawable(R.drawable.bg_item_tree_gray));
                                        tv_apply_tree.setEnabled(false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}

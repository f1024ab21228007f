/*
 * Shows a web page in a BridgeWebView under a header with a back arrow and a question-mark icon.
 * onCreate sets the layout, binds the views and calls initView, which sets up the header,
 * registers the click listener and loads the page from AllUrl.DEBUG plus a fixed path. onClick
 * finishes on the back arrow and opens ChangJianQuestion on the question mark.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 种树攻略
 */

public class TreeGongLueActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.header_left)
    ImageView header_left;
    @BindView(R.id.iv_header_right)
    ImageView iv_header_right;//问号
    @BindView(R.id.header_center)
    TextView header_center;
    @BindView(R.id.ll_pingjia)
    LinearLayout ll_pingjia;
    @BindView(R.id.bridge_web_view)
    BridgeWebView bridge_web_view;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_gong_lue);
        ButterKnife.bind(this);
        // initView runs after bind because it uses the bound fields straight away.
        initView();
    }

    private void initView() {
        header_center.setText("种树攻略");
        header_left.setVisibility(View.VISIBLE);
        header_left.setOnClickListener(this);
        ll_pingjia.setOnClickListener(this);
        iv_header_right.setOnClickListener(this);
        iv_header_right.setImageResource(R.mipmap.icon_wen_hao);
        iv_header_right.setVisibility(View.VISIBLE);

        // The page address is AllUrl.DEBUG joined directly to the path, and the progress bar is
        // passed along with the web view to the helper that loads it.
        Utils.loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/treeStrategy.html", progress_bar);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, and any id without a case does nothing. The question
        // page opens on top of this activity, so going back returns here.
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.iv_header_right:
                Intent mIntent = new Intent(TreeGongLueActivity.this, ChangJianQuestion.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }
}

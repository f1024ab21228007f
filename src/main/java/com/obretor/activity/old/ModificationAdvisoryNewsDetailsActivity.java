/*
 * Edits a single visitor field and returns the new text to the calling screen as an activity
 * result. The visitorTag extra selects the title and input setup: 1 for a plain-text name, 2 for a
 * numeric phone number capped at 11 characters, and any other value keeps the default title and
 * the layout's input type. The confirm icon validates the trimmed text, sets RESULT_OK with an
 * "edContext" extra and finishes. Back simply finishes.
 */
package com.obretor.activity.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannedString;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;

/**
 * 修改来访者详细资料
 */
public class ModificationAdvisoryNewsDetailsActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_all_modification_details;
    private TextView header_center;
    private Context mContext;
    private ImageView header_left, iv_header_right;
    private Intent mIntent;

    private String visitorContent = "";
    private int visitorTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modification_advisory_news_details);
        mContext = this;
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
        et_all_modification_details = (EditText) findViewById(R.id.et_all_modification_details);

        iv_header_right.setVisibility(View.VISIBLE);
        // Default title, replaced later in getIntentData when visitorTag is 1 or 2.
        header_center.setText("年龄");
        iv_header_right.setImageResource(R.mipmap.icon_commint_ok);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setOnClickListener(this);
        iv_header_right.setOnClickListener(this);

        getIntentData();
    }

    private void getIntentData() {
        // An absent extra gives -1, which, like 0 or 3, leaves the default title and input
        // settings in place.
        visitorTag = getIntent().getIntExtra("visitorTag", -1);
        visitorContent = getIntent().getStringExtra("visitorContent");

        if (visitorTag>0) {
            if (visitorTag==1) {
                header_center.setText("来访者姓名");
                et_all_modification_details.setInputType(InputType.TYPE_CLASS_TEXT);
                et_all_modification_details.setHint("请输入您要修改的来访者姓名");
            } else if (visitorTag==2) {
                header_center.setText("来访者手机号");
                et_all_modification_details.setInputType(InputType.TYPE_CLASS_NUMBER);
                SpannedString spannedString = new SpannedString("请输入您要修改的来访者手机号");
                et_all_modification_details.setHint(spannedString);
                // setFilters replaces any filters on the field; it limits typing to 11 characters
                // but still allows shorter input.
                et_all_modification_details.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }
        }
        // Prefills the current value; if the extra is absent, setText(null) leaves the field
        // empty.
        et_all_modification_details.setText(visitorContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_right:
                String edContext = et_all_modification_details.getText().toString().trim();
                if ("".equals(edContext) || edContext == null) {
                    Toast.makeText(mContext, "修改内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Because the filter only caps the length, exact length is checked here; a
                    // 10-digit entry shows a toast and the screen stays open.
                    if (visitorTag==2) {
                        if (edContext.length() != 11) {
                            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mIntent.putExtra("edContext", edContext);
                    // The caller receives the text under "edContext"; leaving through header_left
                    // sets no result, so the caller gets the default RESULT_CANCELED.
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
                break;
            case R.id.header_left:
                finish();
                break;
        }
    }
}

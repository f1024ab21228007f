/*
 * Collects an application form and posts it to the server: name, sex, phone, WeChat id, and an
 * address picked as province-city-district. ButterKnife.bind fills the view fields through
 * RuZhuApplyActivity_ViewBinding, which also routes the back arrow and the address row to
 * onViewClicked. initDat makes two check boxes act as one sex choice and wires the text watchers
 * that turn the submit check box on or off; the picker callback can also turn it on. Tapping
 * submit checks the phone format before submitApply sends the form, and a 2000 reply closes the
 * screen.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 入驻申请页
 */

public class RuZhuApplyActivity extends BaseActivity {

    /**
     * These view fields are written directly by the binding class, so they must not be private.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    LinearLayout mLlLayoutSelectorAddress;
    TextView mTvAddress;
    EditText mEtName;
    CheckBox mCbFemale;
    CheckBox mCbMale;
    EditText mEtPhone;
    EditText mEtWeChat;
    CheckBox mCbSubmit;
    private Context mContext;
    /**
     * Holds the value sent as sex. It starts as the female value and changes only in the two check
     * box click handlers.
     */
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ru_zhu_apply);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view. initView and initDat then use the fields it fills.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initDat();
    }

    private void initView() {
        mTvCenter.setText("申请入驻");
    }

    private void initDat() {
        // Submit starts disabled, so nothing can be sent until a text watcher or the address
        // picker enables it.
        mCbSubmit.setEnabled(false);
        mCbFemale.setChecked(true);
        mCbMale.setChecked(false);
        sex = "女";
        // The two boxes behave like radio buttons. Each handler checks its own box, clears the
        // other and updates sex, so a second tap on the checked box leaves it checked.
        mCbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbFemale.setChecked(false);
                mCbMale.setChecked(true);
                sex = "男";
            }
        });

        mCbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbFemale.setChecked(true);
                mCbMale.setChecked(false);
                sex = "女";
            }
        });

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the name's emptiness is tested. A non-empty name enables submit even while
                // the phone or address is still blank; clearing the name disables submit and shows
                // a prompt.
                if(TextUtils.isEmpty(mEtName.getText().toString())){

                    mCbSubmit.setEnabled(false);
                    mCbSubmit.setChecked(false);
                    Utils.showToast(mContext,"请输入姓名");
                }else {
                    mCbSubmit.setEnabled(true);
                    mCbSubmit.setChecked(true);
                }
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Address text only changes through the picker, which runs the same check after a pick.
                // Picking an address after typing the phone enables submit.
                if(!TextUtils.isEmpty(mEtPhone.getText().toString())&&!TextUtils.isEmpty(mTvAddress.getText().toString())){
                    mCbSubmit.setEnabled(true);
                    mCbSubmit.setChecked(true);
                }else {
                    mCbSubmit.setEnabled(false);
                    mCbSubmit.setChecked(false);
                }
            }
        });

        mCbSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so the box is set back
                // to enabled and checked here to keep it on.
                mCbSubmit.setEnabled(true);
                mCbSubmit.setChecked(true);
                // 验证手机号是否正确
                boolean phoneNumber = Utils.isPhoneNumber(mEtPhone.getText().toString());
                if(phoneNumber){
                    // 手机号格式正确
                    submitApply();
                } else {
                    Utils.showToast(mContext,"请输入正确的手机号");
                }

            }
        });

    }

    private void submitApply() {
        // The endpoint is AllUrl.DEBUG plus a fixed path. age is always sent empty, and address
        // carries the picker text.
        OkGo.post(AllUrl.DEBUG+"/fxf_counselor/applyForCounselor")
                .params("userId",YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("age","")
                .params("sex",sex)
                .params("name",mEtName.getText().toString())
                .params("address",mTvAddress.getText().toString())
                .params("cellphone",mEtPhone.getText().toString())
                .params("wechat",mEtWeChat.getText().toString())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        // The code is compared as a string. Any value other than 2000 shows a
                        // toast asking the user to call customer service and keeps the form open.
                        String code = jsonObject.getString("code");
                        if ("2000".equals(code)) {
                            // 提交申请成功
                            Utils.showToast(mContext,"入驻申请成功");
                            finish();
                        } else {
                            Utils.showToast(mContext,"遇到问题，请拨打下方的客服电话");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Called by the binding for both the back arrow and the address row; the switch on the view id
     * decides which one was tapped.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.ll_layout_selector_address:
                chooseArea(view);
                break;
        }
    }

    public void chooseArea(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden while isActive() returns true. The picker opens either way.
        if (imm.isActive()) {//如果输入法开启输入法隐藏
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        selectAddress();
    }

    private void selectAddress() {
        // The picker opens on Shanghai, Shanghai, Putuo, and only the province wheel loops.
        CityPicker cityPicker = new CityPicker.Builder(mContext)
                .textSize(14) // 选择框文字大小
                .title("地址选择") // header Title
                .titleBackgroundColor("#FFFFFF") // header 背景色
                .titleTextColor("#696969") // Title字体色
                .confirTextColor("#696969") // 右字色
                .cancelTextColor("#696969") // 左字色
                .province("上海市") // 默认省
                .city("上海市") //默认市
                .district("普陀区")
                .textColor(Color.parseColor("#000000")) // 选择框文字色
                .provinceCyclic(true)//省份滚轮是否循环滚动
                .cityCyclic(false)//城市滚轮是否循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .visibleItemsCount(7) //条目数
                .itemPadding(10) //条目间隔
                .onlyShowProvinceAndCity(false)//显示省份，城市，区县
                .build();
        cityPicker.show();
        // The listener is attached after show(). A pick writes the address and may enable submit,
        // while cancel only hides the picker.
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Province, city and district are read from positions 0 to 2 of the picker's
                // values.
                String province = citySelected[0];
                String city = citySelected[1];
                String mTvAreaText = citySelected[2];
                String postCode = citySelected[3];
                // Trims each part and joins them with hyphens; for example 上海市, 上海市, 普陀区 gives
                // 上海市-上海市-普陀区.
                mTvAddress.setText(province.trim()+"-"+city.trim()+"-"+mTvAreaText.trim());
                mTvAddress.setTextColor(getResources().getColor(R.color.all_three));
                // Unlike the phone watcher, this branch only enables submit. The joined address
                // always contains hyphens, so it is never empty here, and the result depends on
                // the phone alone.
                if(!TextUtils.isEmpty(mEtPhone.getText().toString())&&!TextUtils.isEmpty(mTvAddress.getText().toString())){
                    mCbSubmit.setEnabled(true);
                    mCbSubmit.setChecked(true);
                }

            }

            @Override
            public void onCancel() {
                cityPicker.hide();

            }
        });

    }
}

/*
 * A form that submits a new address: a region chosen in CityPicker goes into mTvAddress, the name
 * and detail are typed in, and the phone is optional. The watchers and the picker callback call
 * isTiJiao to keep mCbSubmit enabled and checked only while the form is complete. Tapping it
 * checks the phone and then calls submitApply, which sends the four values through MyGradeModel.
 * On success the screen closes and posts a MainActivityEvent, which YiYuDiTuActivity turns into a
 * confirmation dialog.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MyGradeModel;
import com.obretor.utils.Utils;
import com.lljjcoder.citypickerview.widget.CityPicker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class YiYuTiJiaoNewAddressActivity extends BaseActivity {
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.ll_layout_selector_address)
    LinearLayout mLlLayoutSelectorAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_address_name)
    EditText mEtAddressName;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.cb_submit)
    CheckBox mCbSubmit;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up views, and initView and initDat
        // run afterwards because both use the bound fields.
        setContentView(R.layout.activity_ti_jiao_new_address);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initDat();
    }

    private void initView() {
        mTvCenter.setText("提交新的地址信息");
    }

    private void initDat() {
        // Starts disabled because every field is empty at first; only the watchers and the picker
        // callback enable it.
        mCbSubmit.setEnabled(false);

        // The name and detail fields each re-run the isTiJiao check after every edit. The phone
        // field has no watcher, so it never affects whether the button is enabled.
        mEtAddressName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isTiJiao()) {
                    mCbSubmit.setEnabled(true);
                    mCbSubmit.setChecked(true);
                } else {
                    mCbSubmit.setEnabled(false);
                    mCbSubmit.setChecked(false);
                }
            }
        });
        mEtAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isTiJiao()) {
                    mCbSubmit.setEnabled(true);
                    mCbSubmit.setChecked(true);
                } else {
                    mCbSubmit.setEnabled(false);
                    mCbSubmit.setChecked(false);
                }
            }
        });

        mCbSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a CheckBox toggles its checked state, so it is set to checked again
                // right away so the button stays checked.
                mCbSubmit.setEnabled(true);
                mCbSubmit.setChecked(true);

                // The phone may be a valid number or empty: "" submits with an empty phone, while
                // "123" fails both checks and only shows the toast.
                if (Utils.isPhoneNumber(mEtPhone.getText().toString().trim())) {
                    submitApply();
                } else if (Utils.isNullAndEmpty(mEtPhone.getText().toString().trim())) {
                    submitApply();
                } else {
                    Utils.showToast(mContext, "请输入正确的手机号");
                }
            }
        });
    }

    /**
     * All four conditions must hold: the address is not empty and no longer holds the prompt text,
     * and the name and detail are not blank. For example, "上海市-上海市-普陀区" with name "A" and detail
     * "B" gives true.
     */
    private boolean isTiJiao() {
        if (!Utils.isNullAndEmpty(mTvAddress.getText().toString().trim()) &&
                !mTvAddress.getText().toString().trim().contains("请选择") &&
                !Utils.isNullAndEmpty(mEtAddressName.getText().toString().trim()) &&
                !Utils.isNullAndEmpty(mEtAddressDetail.getText().toString().trim())) {

            return true;
        } else {
            return false;
        }
    }

    /*
     * 提交地址信息到后台
     * */
    private void submitApply() {
        // finish() and the event run only once the request succeeds. An error shows a toast.
        MyGradeModel.getInstance().FxfMyNewsController_addUserMap(mContext, mEtAddressName.getText().toString().trim(), mEtPhone.getText().toString().trim(),
                mTvAddress.getText().toString().trim(), mEtAddressDetail.getText().toString().trim(),
                new OkGoCallback() {
                    @Override
                    public void success(String success) throws JSONException {
                        // Closing comes before the post, and the event is handled by
                        // YiYuDiTuActivity, which is still registered on the bus.
                        finish();
                        //弹框显示信息
                        EventBus.getDefault().post(new MainActivityEvent("提交地址信息弹框"));
                    }

                    @Override
                    public void error(String e, String errorType) {
                        // The toast shows errorType rather than the message e.
                        Utils.showToast(mContext, errorType);
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dispatches clicks by view id; other ids are ignored.
            case R.id.ll_layout_selector_address:
                chooseArea(view);
                break;
            case R.id.iv_header_left:
                finish();
                break;

            default:
                break;
        }
    }

    public void chooseArea(View v) {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // selectAddress runs only when isActive() returns true, after the soft keyboard has been
        // hidden.
        if (m.isActive()) {
            m.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            selectAddress();
        }
    }

    private void selectAddress() {
        // The picker opens preselected on the province, city and district given here, shows seven
        // rows, and wraps around only in the province column.
        CityPicker cityPicker = new CityPicker.Builder(mContext)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .titleTextColor("#696969")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("上海市")
                .city("上海市")
                .district("普陀区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                String code = citySelected[3];

                //拼接地址
                mTvAddress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
                mTvAddress.setTextColor(getResources().getColor(R.color.all_three));

                //判断是否可以提交
                if (isTiJiao()) {
                    mCbSubmit.setEnabled(true);
                    mCbSubmit.setChecked(true);
                } else {
                    mCbSubmit.setEnabled(false);
                    mCbSubmit.setChecked(false);
                }
            }

            @Override
            public void onCancel() {
                cityPicker.hide();
            }
        });
    }
}

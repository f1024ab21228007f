/*
 * Provides a form to create or edit an address with name, phone, region and street details for the
 * current user. onCreate takes the user id from the YeWuBaseUtil singleton, binds the views,
 * prefills the form when the launching intent carries an id extra, sets the header and wires the
 * listeners. The region is picked in a CityPickerView popup that writes the province, city and
 * area fields. The save button posts every field plus the id to the add-address endpoint. A
 * successful save, the back icon and the back key all return RESULT_OK with a "class" extra before
 * finishing.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAddAddressActivity extends BaseActivity {

    /**
     * Set by the picker's onSelected. When editing, they start from the intent's
     * province/city/county, and Seve_Http posts them as they are.
     */
    String province;            //详细地址-省
    String city;              //详细地址-市
    String area;              //详细地址-区县


    /**
     * initData overwrites the "" start value with getStringExtra, which returns null when the
     * extra is absent. A null id means a new address, and a non-null id puts the form in edit
     * mode. Either value is posted as the id parameter.
     */
    String id_intent = "";
    /**
     * These six extras are read on every launch but are copied into the form only when the id
     * extra is present.
     */
    String name_intent;
    String phone_intent;
    String city_intent;
    String province_intent;
    String address_intent;
    String county_intent;

    String userBaseId;

    TextView header_center;
    ImageView header_left;

    RelativeLayout rl_choosecity;
    TextView tv_city;
    TextView tv_seve;
    EditText et_name;
    EditText et_phone;
    EditText et_address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newaddaddress);
        // This assumes getUserInfo already holds a user object; a null one would throw here before
        // any view is bound.
        userBaseId = com.obretor.utils.YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        rl_choosecity = (RelativeLayout) findViewById(R.id.rl_choosecity);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_seve = (TextView) findViewById(R.id.tv_seve);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (EditText) findViewById(R.id.et_address);
    }

    public void initData() {
        Intent intent = getIntent();
        id_intent = intent.getStringExtra("id");
        name_intent = intent.getStringExtra("name");
        phone_intent = intent.getStringExtra("phone");
        city_intent = intent.getStringExtra("city");
        province_intent = intent.getStringExtra("province");
        address_intent = intent.getStringExtra("address");
        county_intent = intent.getStringExtra("county");

        // Edit mode depends only on the id extra. The other extras are not checked, and the "" +
        // prefix turns a missing one into the literal text "null".
        if (id_intent != null) {
            et_name.setText("" + name_intent);
            et_phone.setText("" + phone_intent);
            // The three parts are joined with no separator, so the label reads province, city and
            // county run together, matching the picker's own format.
            tv_city.setText(province_intent + city_intent + county_intent);
            province = province_intent;
            city = city_intent;
            area = county_intent;
            et_address.setText("" + address_intent);
        }
    }

    public void setToolbar() {
        header_center.setText("新增地址");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {

        // Sets the same RESULT_OK and "class" extra as a successful save, so the caller cannot
        // tell saved from abandoned by the result alone.
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewAddAddressActivity.this.finish();
                Intent intent = new Intent();
                intent.putExtra("class", "NewAddressActivity");
                NewAddAddressActivity.this.setResult(RESULT_OK, intent);
                NewAddAddressActivity.this.finish();
            }
        });


        rl_choosecity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new picker is built on each tap and always opens on the preset province, city
                // and district, not on the current selection.
                CityPickerView mPicker = new CityPickerView.Builder(NewAddAddressActivity.this)
                        .textSize(15)
                        .title("地址选择")
                        .backgroundPop(0xa0000000)
                        .titleBackgroundColor("#e8c013")
                        .titleTextColor("#666666")
                        .backgroundPop(0xa0000000)
                        .confirTextColor("#666666")
                        .cancelTextColor("#666666")
                        .province("江苏省")
                        .city("常州市")
                        .district("天宁区")
                        .textColor(Color.parseColor("#666666"))
                        .provinceCyclic(true)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(7)
                        .itemPadding(10)
                        .onlyShowProvinceAndCity(false)
                        .build();

                //弹出选择器
                mPicker.show();

                //监听选择点击事件及返回结果
                mPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean strprovince, CityBean strcity, DistrictBean strarea) {
                        //返回结果

                        tv_city.setText(strprovince.getName() + strcity.getName() + strarea.getName());
                        // The label and the three fields are updated together, so what the user
                        // sees is what Seve_Http will post.
                        province = strprovince.getName();
                        city = strcity.getName();
                        area = strarea.getName();
                    }

                    // Cancelling leaves the earlier selection, or the edit-mode values from the
                    // intent, unchanged.
                    @Override
                    public void onCancel() {
                    }
                });

            }
        });

        tv_seve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Seve_Http();
            }
        });

    }


    /**
     * Reads the three EditTexts at click time and posts them as typed, with no checks on the
     * client. For a new address where the picker was never used, province, city and area are still
     * null when posted.
     */
    public void Seve_Http() {

        String address = et_address.getText().toString();
        String name = et_name.getText().toString();
        String cellphone = et_phone.getText().toString();

        // The same endpoint serves both adding and editing. Only the id parameter differs between
        // the two modes.
        OkGo.post(AllUrl.ADD_USER_ADDRESS)
                .params("id", id_intent)
                .params("userBaseId", userBaseId)
                .params("province", province)
                .params("city", city)
                .params("county", area)
                .params("address", address)
                .params("name", name)
                .params("cellphone", cellphone)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Only code 2000 counts as success. It confirms with a toast, then
                                // returns the standard result and closes the screen.
                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(NewAddAddressActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent();
                                    intent.putExtra("class", "NewAddressActivity");
                                    NewAddAddressActivity.this.setResult(RESULT_OK, intent);
                                    NewAddAddressActivity.this.finish();
                                } else {
                                    // On a server-side rejection the form stays open with its
                                    // input intact, so the user can correct it and save again.
                                    Toast.makeText(NewAddAddressActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // If the reply cannot be parsed, the error is only logged and the
                                // screen stays open with no message to the user.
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

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The method sets the result itself, then finishes, so
        // the caller always receives RESULT_OK from a back press.
        Intent intent = new Intent();
        intent.putExtra("class", "NewAddressActivity");
        NewAddAddressActivity.this.setResult(RESULT_OK, intent);
        NewAddAddressActivity.this.finish();
    }
}

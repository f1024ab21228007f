/*
 * Shows the current user's funds: this month's income, the total amount, total service time and a
 * bill list. onCreate binds the header views with Butter Knife, looks up the rest, shows a
 * progress dialog and posts the user id to the wallet endpoint; both callbacks close the dialog.
 * The reply's data object is split by key. A summary key fills the three totals, and every other
 * key becomes a dated group of bill rows handed to a new list adapter.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.adapter.MyMoneyBillListAdapter;
import com.obretor.bean.AllBean;
import com.obretor.bean.bean2026Version.MyMoneyBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyActivity extends BaseActivity {


    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    private Context mContext;
    private TextView tv_money;
    private TextView tv_all_money;
    private TextView tv_all_time;
    private TextView tv_detail_month;
    private ListView lv_my_bill;
    private MyMoneyBillListAdapter mAdapter;
    List<AllBean> mBeen;
    List<MyMoneyBean> myMoneyBeen;

    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_my_money);
        // Must come before initView, which uses the two Butter Knife fields for the title and back
        // button.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        showDialog();
        getMyMoneyList();
    }


    private void initView() {
        mIntent = new Intent();
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_all_money = (TextView) findViewById(R.id.tv_all_money);
        tv_all_time = (TextView) findViewById(R.id.tv_all_time);
        tv_detail_month = (TextView) findViewById(R.id.tv_detail_month);
        mTvCenter.setText("我的资金");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_my_bill = (ListView) findViewById(R.id.lv_my_bill);
        lv_my_bill.setDividerHeight(0);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the label adds 1. In June get returns 5 and the text
        // reads "6月收入", because month + 1 is summed before the string is appended.
        int month = calendar.get(Calendar.MONTH);//获得月份
        tv_detail_month.setText(month + 1 + "月收入");
    }

    /**
     * 我的交易记录
     */
    private void getMyMoneyList() {
        String id = YeWuBaseUtil.getInstance().getUserInfo().id;
        // The current user's id is sent as counselorId, and the request is tagged with this
        // activity.
        OkGo.post(AllUrl.DEBUG + "/api_counselor/wallet").tag(this)
                .params("counselorId", id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is closed first, so it goes away whatever the reply holds.
                        dismissDialog();
                        if (s != null) {
                            try {
                                JSONObject jo = new JSONObject(s);
                                String code = jo.getString("code");
                                // Compared as a string; any other code shows the reply's message
                                // in a toast and leaves the list without an adapter.
                                if ("2000".equals(code)) {
                                    JSONObject jo_data = jo.getJSONObject("data");
                                    Iterator<String> iterators = jo_data.keys();
                                    List<MyMoneyBean> myMoneyBeen = new ArrayList<>();
                                    while (iterators.hasNext()) {
                                        String strKey = iterators.next();
                                        // Every key except totleDate is a group. It adds one
                                        // type-0 row holding the key as its date, then one type-1
                                        // row per array entry with date, totalAmount and
                                        // serviceName. For example, a group with two entries adds
                                        // three rows; groups appear in the order keys() yields
                                        // them.
                                        if (!strKey.equals("totleDate")) {
                                            MyMoneyBean myMoneyBean = new MyMoneyBean();
                                            myMoneyBean.setDate(strKey);
                                            myMoneyBean.setType(0);
                                            myMoneyBeen.add(myMoneyBean);
                                            JSONArray ja_data_t = jo_data.getJSONArray(strKey);
                                            for (int i = 0; i < ja_data_t.length(); i++) {
                                                JSONObject jo_data_t = ja_data_t.getJSONObject(i);
                                                String date = (String) jo_data_t.get("date");
                                                String totalAmount = jo_data_t.getString("totalAmount");
                                                String serviceName = jo_data_t.getString("serviceName");
                                                MyMoneyBean myMoneyBean_1 = new MyMoneyBean();
                                                myMoneyBean_1.setDate(date);
                                                myMoneyBean_1.setType(1);
                                                myMoneyBean_1.setTotalAmount(totalAmount);
                                                myMoneyBean_1.setServiceName(serviceName);
                                                myMoneyBeen.add(myMoneyBean_1);
                                            }
                                        } else {
                                            // totleDate holds summary entries, and each one
                                            // overwrites the three totals, so with several entries
                                            // the last one is shown.
                                            JSONArray ja_data_t = jo_data.getJSONArray(strKey);
                                            for (int i = 0; i < ja_data_t.length(); i++) {
                                                JSONObject jo_data_t = ja_data_t.getJSONObject(i);
                                                String serviceTime = jo_data_t.getString("serviceTime");
                                                String thisMonthAmount = jo_data_t.getString("thisMonthAmount");
                                                String amountSum = jo_data_t.getString("amountSum");
                                                tv_money.setText(thisMonthAmount);
                                                tv_all_money.setText(amountSum);
                                                tv_all_time.setText(serviceTime);
                                            }
                                        }
                                    }
                                    // A new adapter is built on each reply from the rows collected
                                    // above, replacing whatever the list showed.
                                    MyMoneyBillListAdapter adapter = new MyMoneyBillListAdapter(mContext, myMoneyBeen);
                                    lv_my_bill.setAdapter(adapter);
                                } else {
                                    Toast.makeText(mContext, jo.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A JSON error stops the parse; the dialog is already closed and
                                // the list keeps its previous state.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Closes the dialog on failure, as onSuccess does on a reply.
                        dismissDialog();
                    }
                });
    }
}

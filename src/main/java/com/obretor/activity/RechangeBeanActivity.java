/*
 * Shows a grid of recharge packages and the user's current bean balance, and opens a payment popup
 * for the package picked. On creation it posts two requests: one for the package list, which marks
 * the third entry selected by default, and one for the balance. onResume repeats the balance
 * request, so the balance refreshes whenever the screen returns. Grid taps keep one package
 * selected in the shared list, and the confirm button reads that list to pass price and id to
 * PayWindow.
 */
package com.obretor.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.RechangeBeanGridViewAdapter;
import com.obretor.bean.RechangeBeans;
import com.obretor.contants.AllUrl;
import com.obretor.popupwindow.PayWindow;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechangeBeanActivity extends BaseActivity {

    GridView gv_bean_rechange;
    TextView header_center;
    ImageView header_left;
    TextView tv_beans;
    TextView tv_ok;
    /**
     * Package list shared by the adapter and both click handlers; it is replaced outright when the
     * package request succeeds, so before that it is empty and the confirm button finds no
     * selection.
     */
    List<RechangeBeans> list = new ArrayList<>();
    RechangeBeanGridViewAdapter rbgAdapter;
    /**
     * Set from shared preferences inside getBeanCash before its request is sent, and read by
     * getBeans, so getBeanCash must run first.
     */
    String userBaseId;
    /**
     * price and cashId hold the last confirmed package; they start at 0 and empty and keep their
     * old values when nothing is selected.
     */
    int price;
    String cashId = "";
    View parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechangebean);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        tv_beans = findViewById(R.id.tv_beans);
        tv_ok = findViewById(R.id.tv_ok);
        gv_bean_rechange = findViewById(R.id.gv_bean_rechange);
        rbgAdapter = new RechangeBeanGridViewAdapter(RechangeBeanActivity.this);
        gv_bean_rechange.setAdapter(rbgAdapter);

        header_center = findViewById(R.id.header_center);
        header_left = findViewById(R.id.header_left);
    }

    public void initData() {
        // getBeanCash fills userBaseId synchronously before posting, so calling it first lets
        // getBeans send the stored user id instead of null.
        getBeanCash();
        getBeans();
    }

    public void setToolbar() {
        header_center.setText("凡豆充值");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans the whole list; if several entries were marked the last one wins, and if
                // none is, price and cashId are left as they were and the popup still opens with
                // them.
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).isSelect()){
                        price = list.get(i).getPrice();
                        cashId = list.get(i).getId();
                    }
                }
                // The first child of the content frame is the root of activity_rechangebean, used
                // only as the anchor for showing the popup at the bottom of the window.
                parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                PayWindow mPayWindow = new PayWindow(RechangeBeanActivity.this,price,cashId);
                mPayWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gv_bean_rechange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clears every flag before setting the tapped one, so after a tap the list has a
                // single selection; position indexes list directly because the adapter was given
                // this same list.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                // Handing the list back to the adapter is what redraws the highlight.
                rbgAdapter.setDatas(list);
            }
        });
    }

    public void getBeanCash() {
        userBaseId = MyTools.getSharePreStr(RechangeBeanActivity.this,"USER_DATE","user_id");
        OkGo.<String>post(AllUrl.getBeanCash)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Only code 2000 is handled; any other code leaves the grid
                                // unchanged with no message.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    // Replaces the list reference, so the click handlers see the
                                    // new entries on their next call.
                                    list = JsonUtils.getListFromJSON(RechangeBeans.class,dataArray.toString());
                                    for (int i = 0; i < list.size(); i++) {
                                        // Index 2 is the default choice; with fewer than three
                                        // packages nothing starts selected, e.g. a two-item
                                        // response leaves both flags false.
                                        if(i == 2){
                                            list.get(i).setSelect(true);
                                        }else{
                                            list.get(i).setSelect(false);
                                        }
                                    }
                                    rbgAdapter.setDatas(list);
                                }
                            } catch (JSONException e) {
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

    public void getBeans() {
        OkGo.<String>post(AllUrl.CHECK_MY_BEANS)
                .params("userBaseId",userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");

                                // The data field is shown as the text returned, without numeric
                                // parsing; other codes show the server's message in a toast.
                                if (Integer.parseInt(code) == 2000) {
                                    String bean = dataJson.getString("data");
                                    tv_beans.setText(bean + "");
                                } else {
                                    Toast.makeText(RechangeBeanActivity.this,dataJson.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing key only logs the trace, and the
                                // balance text keeps its previous value.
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
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate, so on first display the balance is requested twice;
        // later resumes refresh it.
        getBeans();
    }


}

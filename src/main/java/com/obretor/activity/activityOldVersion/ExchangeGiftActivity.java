/*
 * Lets the user spend beans on gifts. It starts with one gift passed in the launching intent, then
 * lets the user add more gifts and choose a delivery address through screens started for a result,
 * and finally posts the selected goods to the server. slist is shared with ExchangeGiftAdapter,
 * which reports back through three callbacks: one shows or hides the add button, and two update
 * the bean and item totals. onActivityResult merges returned gifts or address details into this
 * state, and the exchange button reads it to build comma-joined ID and count strings. Whether the
 * "iscan" extra is present decides which endpoint is used, and either way the result screen is
 * opened with "yes" or "no".
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.ExchangeGiftAdapter;
import com.obretor.bean.SelectExchangeGiftBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.listener.BeansCount;
import com.obretor.listener.GoodsCount;
import com.obretor.listener.ShowJumpSpareBean;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeGiftActivity extends BaseActivity {
    ImageView header_left, iv_changeaddres;
    TextView header_center, tv_countall, tv_address, tv_name, tv_phone, tv_beancount;
    ImageButton ib_goadd;
    RelativeLayout rl_exchange, rl_add_address, rl_address_all;
    /**
     * addressId starts as "" and is set only when the address picker returns, so the exchange
     * button refuses to submit until an address has been picked.
     */
    String phone, name, province, county, city, addressId = "", userBaseId;
    /**
     * goodids and counts are rebuilt on every exchange tap as parallel comma-separated lists, so
     * the nth count belongs to the nth goods ID.
     */
    String goodids = "", counts = "", result = "";
    /**
     * The same list object is given to the adapter, and the submit logic and the totals read each
     * item's select flag, goods ID, bean value and count from it.
     */
    ArrayList<SelectExchangeGiftBean> slist = new ArrayList<>();
    ExchangeGiftAdapter Eadapter;
    /**
     * Only whether this is null matters: any value, even an empty string, sends the order to the
     * free exchange endpoint.
     */
    String iscan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchangegift);
        Intent intent = getIntent();
        SelectExchangeGiftBean secg = (SelectExchangeGiftBean) intent.getSerializableExtra("secgb");
        iscan = intent.getStringExtra("iscan");

        // The gift from the intent is added before initView so that the adapter and the bean label
        // see it from the start.
        slist.add(secg);
        initData();
        // initView must run before setToolbar and setListener, because both use the views it looks
        // up.
        initView();
        setToolbar();
        setListener();
    }

    public void initData() {
    }

    private void initView() {
        tv_countall = (TextView) findViewById(R.id.tv_countall);
        // The item count starts at 1, matching the single gift that came with the intent.
        tv_countall.setText("1");
        iv_changeaddres = (ImageView) findViewById(R.id.iv_changeaddres);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_name = (TextView) findViewById(R.id.tv_name);

        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        rl_exchange = (RelativeLayout) findViewById(R.id.rl_exchange);
        ib_goadd = (ImageButton) findViewById(R.id.ib_goadd);
        tv_beancount = (TextView) findViewById(R.id.tv_beancount);
        // Each pass overwrites the label, so it ends up showing the bean value of the last item;
        // here slist holds only the gift from the intent.
        for (int i = 0; i < slist.size(); i++) {
            tv_beancount.setText(slist.get(i).getBean());
        }

        rl_address_all = (RelativeLayout) findViewById(R.id.rl_address_all);
        rl_add_address = (RelativeLayout) findViewById(R.id.rl_add_address);

        ListView lv_exchangegift = (ListView) findViewById(R.id.lv_exchangegift);
        // Field initialisers run when the activity object is built, before onCreate, so the three
        // callback fields below are already non-null when they are handed to the adapter together
        // with the "join" extra.
        Eadapter = new ExchangeGiftAdapter(this,getIntent().getStringExtra("join"),showJumpSpareBean, mBeansCount, mGoodsCount);
        Eadapter.setDatas(slist);
        lv_exchangegift.setAdapter(Eadapter);
    }

    /**
     * The adapter decides when the add button shows; INVISIBLE hides it but keeps its space in the
     * layout, unlike GONE.
     */
    ShowJumpSpareBean showJumpSpareBean = new ShowJumpSpareBean() {
        @Override
        public void jump(boolean isJump) {
            if (isJump) {
                ib_goadd.setVisibility(View.VISIBLE);
            } else {
                ib_goadd.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Lets the adapter push a new bean total into the summary label.
     */
    BeansCount mBeansCount = new BeansCount() {
        @Override
        public void showBeansCount(String count) {
            tv_beancount.setText(count);
        }
    };
    /**
     * Lets the adapter push a new item count into the summary label.
     */
    GoodsCount mGoodsCount = new GoodsCount() {
        @Override
        public void showGoodCount(String count) {
            tv_countall.setText(count);
        }
    };

    public void setToolbar() {
        header_center.setText("兑换礼品");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        iv_changeaddres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ExchangeGiftActivity.this, MyAddressActivity.class);
                // Request code 0 marks an address result in onActivityResult; the empty-address
                // row opens the same picker with the same code.
                startActivityForResult(intent, 0);
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first, so no request is sent until an address has come back from the
                // picker.
                if (addressId.equals("")) {
                    Utils.showToast(ExchangeGiftActivity.this, "收货地址不能为空");
                } else {
                        // This first pass joins the goods IDs of selected items only, to check
                        // whether any item is selected.
                        goodids = "";
                        for (int j = 0; j < slist.size(); j++) {
                            if (slist.get(j).isSelect()) {
                                goodids += slist.get(j).getGoodsId();
                            }
                        }
                        if (goodids.equals("")) {
                            Utils.showToast(ExchangeGiftActivity.this, "请选择商品");
                        } else {
                            // The second pass builds the real lists. For example, selected items
                            // with IDs 5 and 9 and counts 2 and 1 give goodids "5,9" and counts
                            // "2,1"; unselected items are skipped in both lists, so they stay
                            // aligned.
                            goodids = "";
                            counts = "";
                            for (int i = 0; i < slist.size(); i++) {
                                if (slist.get(i).isSelect()) {
                                    // A comma goes only between entries, so neither list starts
                                    // with a comma.
                                    if (goodids.equals("")) {
                                        goodids = slist.get(i).getGoodsId();
                                    } else {
                                        goodids += "," + slist.get(i).getGoodsId();
                                    }
                                    if (counts.equals("")) {
                                        counts += slist.get(i).getCount();
                                    } else {
                                        counts += "," + slist.get(i).getCount();
                                    }
                                }
                            }
                            // The free exchange request sends goodids but not counts.
                            if(iscan != null) {
                                ExchangeFreeHttp();
                            } else {
                                ExchangeHttp();
                            }
                        }
                }
            }
        });
        ib_goadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ExchangeGiftActivity.this, SpareBeansConvertibleActivity.class);
                // Request code 1 marks a gift result, which onActivityResult merges into slist.
                startActivityForResult(intent, 1);
            }
        });
        rl_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ExchangeGiftActivity.this, MyAddressActivity.class);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Posts the counts, goods IDs, current user ID and address ID to the order endpoint; a code of
     * 2000 in the response means success, and any other code means failure.
     */
    public void ExchangeHttp() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest orderRequest = OkGo.post(AllUrl.SEVE_ORDER).tag(this)
                .params("num", counts)
                .params("goodsId", goodids)
                .params("userBaseId", userBaseId)
                .params("addressId", addressId);
        orderRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(s);
                        // The server's code field is read as a string and parsed to an int before
                        // it is compared.
                        int code = Integer.parseInt(json.getString("code"));
                        if (code == 2000) {

                            // finish() only schedules the close, so the result screen is still
                            // started and the event still posted after it.
                            finish();
                            Intent intent = new Intent();
                            result = "yes";
                            intent.putExtra("result", result);
                            intent.setClass(ExchangeGiftActivity.this, ExchangeResultActivity.class);
                            startActivity(intent);
                            // Posted only after a successful paid order, so EventBus subscribers
                            // to AllSearchEvent get "updateFanDou"; the free exchange path posts
                            // nothing.
                            EventBus.getDefault().post(new AllSearchEvent("updateFanDou",""));
                        } else {
                            // On failure the server's message is shown and this screen stays open
                            // beneath the result screen, so the user can come back and retry.
                            Utils.showToast(ExchangeGiftActivity.this,json.getString("message"));
                            Intent intent = new Intent();
                            result = "no";
                            intent.putExtra("result", result);
                            intent.setClass(ExchangeGiftActivity.this, ExchangeResultActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        // A body that cannot be parsed as JSON also leads to the failure result
                        // screen.
                        Intent intent = new Intent();
                        intent.putExtra("result", "no");
                        intent.setClass(ExchangeGiftActivity.this, ExchangeResultActivity.class);
                        startActivity(intent);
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
    /**
     * Follows the same response handling as ExchangeHttp, but posts to the exchangeGoods endpoint,
     * sends no num parameter and posts no EventBus event on success.
     */
    public void ExchangeFreeHttp() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        PostRequest exchangeRequest = OkGo.post(AllUrl.exchangeGoods)
                .tag(this)
                .params("goodsId", goodids)
                .params("userBaseId", userBaseId)
                .params("addressId", addressId);
        exchangeRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(s);
                        int code = Integer.parseInt(json.getString("code"));
                        if (code == 2000) {

                            finish();
                            Intent intent = new Intent();
                            result = "yes";
                            intent.putExtra("result", result);
                            intent.setClass(ExchangeGiftActivity.this, ExchangeResultActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.showToast(ExchangeGiftActivity.this,json.getString("message"));
                            Intent intent = new Intent();
                            result = "no";
                            intent.putExtra("result", result);
                            intent.setClass(ExchangeGiftActivity.this, ExchangeResultActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        Intent intent = new Intent();
                        intent.putExtra("result", "no");
                        intent.setClass(ExchangeGiftActivity.this, ExchangeResultActivity.class);
                        startActivity(intent);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is null when the picker closes without setting a result, and then nothing changes.
        if (requestCode == 1 && data != null) {
            if (data.getSerializableExtra("secgb") != null) {
                SelectExchangeGiftBean secg = (SelectExchangeGiftBean) data.getSerializableExtra("secgb");
                int count = 0;
                int countall = 0;
                boolean exists = false;
                // Duplicates are detected by goods ID, so picking a gift already in the list
                // changes neither the list nor the totals.
                for (int i = 0; i < slist.size(); i++) {
                    if (slist.get(i).getGoodsId().equals(secg.getGoodsId())) {
                        exists = true;
                    }
                }
                // add the chosen gift only once, when it isn't in the list yet
                if (!exists) {
                    slist.add(secg);
                    Eadapter.setDatas(slist);
                    // Totals are recounted over all selected items, not added to. For example,
                    // selected items worth "30" and "50" beans give a bean total of 80 and a count
                    // of 2; countall counts items, not quantities.
                    for (int j = 0; j < slist.size(); j++) {
                        if (slist.get(j).isSelect()) {
                            // getBean is parsed as an int, so each selected item must hold a
                            // numeric bean string.
                            count = count + Integer.parseInt(slist.get(j).getBean());
                            countall = countall + 1;
                        }
                    }
                    tv_beancount.setText(count + "");
                    tv_countall.setText(countall + "");
                }
            }
        }
        if (requestCode == 0 && data != null) {
            // Any non-null result with request code 0 is taken as a picked address and replaces
            // the previous one.
            addressId = data.getStringExtra("addressId");
            name = data.getStringExtra("name");
            phone = data.getStringExtra("phone");
            province = data.getStringExtra("province");
            county = data.getStringExtra("county");
            city = data.getStringExtra("city");
            // Hides the add-address prompt and shows the filled address block in its place.
            rl_add_address.setVisibility(View.GONE);
            rl_address_all.setVisibility(View.VISIBLE);
            // 在接收完数据的地方进行界面初始化
            tv_name.setText(name);
            tv_phone.setText(phone);
            // Joined without separators, in province, county, city order.
            tv_address.setText(province + county + city);
        }
    }
}

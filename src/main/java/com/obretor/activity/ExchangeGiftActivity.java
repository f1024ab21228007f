/*
 * Shows a gift exchange order that starts with the gift passed in the launching intent, lets the
 * user add more gifts and choose a delivery address, and then submits the selected gifts to the
 * server. slist holds every gift on screen. ExchangeGiftAdapter renders slist and reports edits
 * back through the three listener fields, which rewrite the bean total, the item count and the add
 * button's visibility. The address and any added gift come back through onActivityResult under
 * request codes 0 and 1. On submit, the selected goods ids and counts are joined into comma lists
 * and sent by ExchangeFreeHttp when the intent carried "iscan", or by ExchangeHttp otherwise.
 * Either request opens ExchangeResultActivity with "yes" or "no".
 */
package com.obretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.ExchangeGiftAdapter;
import com.obretor.bean.SelectExchangeGiftBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.BeansCount;
import com.obretor.listener.GoodsCount;
import com.obretor.listener.ShowJumpSpareBean;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeGiftActivity extends BaseActivity {
    ExchangeGiftAdapter Eadapter;
    RelativeLayout rl_exchange,rl_add_address,rl_address_all;
    ImageButton ib_goadd;
    TextView tv_beancount;//已选择礼品的豆子总数
    String userBaseId;
    /**
     * Stays empty until MyAddressActivity returns an address, and the submit handler refuses to
     * send while it is empty.
     */
    String addressId="";
    /**
     * goodids and counts are comma lists built by the submit handler and read by the HTTP methods,
     * aligned by position: selected goods "a" with count 2 and "b" with count 1 give "a,b" and
     * "2,1".
     */
    String goodids="";
    String counts="";
    String result="";
    /**
     * Only whether iscan is null matters: a non-null value sends the submit through
     * ExchangeFreeHttp instead of ExchangeHttp.
     */
    String iscan,goodsId;
    String name, phone, province, city, county;

    TextView header_center;
    ImageView header_left;
    ImageView iv_changeaddres;
    TextView tv_address;
    TextView tv_phone;
    TextView tv_name;

    TextView tv_countall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exchangegift);

        getIntent();
        // The gift that opened this screen becomes the first entry of slist, before initView
        // builds the adapter from that list.
        SelectExchangeGiftBean sgb=(SelectExchangeGiftBean) getIntent().getSerializableExtra("secgb");
        iscan=getIntent().getStringExtra("iscan");
        slist.add(sgb);
        // The order of these calls matters: initView must find the views before setToolbar and
        // setListener use them.
        initData();
        initView();
        setToolbar();
        setListener();
    }

    private void initView() {
        tv_countall=(TextView) this.findViewById(R.id.tv_countall);
        // Starts at 1 because slist holds exactly the one gift from the intent at this point.
        tv_countall.setText("1");
        iv_changeaddres=(ImageView)this.findViewById(R.id.iv_changeaddres);
        tv_address=(TextView)this.findViewById(R.id.tv_address);
        tv_phone=(TextView)this.findViewById(R.id.tv_phone);
        tv_name=(TextView)this.findViewById(R.id.tv_name);
        header_center=(TextView) this.findViewById(R.id.header_center);
        header_left=(ImageView)this.findViewById(R.id.header_left);
        rl_exchange=(RelativeLayout)this.findViewById(R.id.rl_exchange);
        ib_goadd=(ImageButton)this.findViewById(R.id.ib_goadd);
        tv_beancount=(TextView)this.findViewById(R.id.tv_beancount);
        // Each pass overwrites the text, so the last entry's bean value wins; with only the
        // initial gift, that is its value.
        for (int i=0;i<slist.size();i++){
            tv_beancount.setText(slist.get(i).getBean());
        }
        rl_address_all=(RelativeLayout)this.findViewById(R.id.rl_address_all);
        rl_add_address=(RelativeLayout)this.findViewById(R.id.rl_add_address);

        ListView lv_exchangegift=(ListView)this.findViewById(R.id.lv_exchangegift);
        // The adapter gets the three listener fields, so toggles and count edits in the list
        // update the add button and both totals.
        Eadapter=new ExchangeGiftAdapter(ExchangeGiftActivity.this,showJumpSpareBean,mBeansCount,mGoodsCount);
        Eadapter.setDatas(slist);
        lv_exchangegift.setAdapter(Eadapter);

    }

    public void initData() {

    }

    public void setToolbar() {
        header_center.setText("兑换礼品");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the adapter; INVISIBLE hides the add button but keeps its space in the layout.
     */
    ShowJumpSpareBean showJumpSpareBean=new ShowJumpSpareBean() {
        @Override
        public void jump(boolean is) {
            if (is){
                ib_goadd.setVisibility(View.VISIBLE);
            }else {
                ib_goadd.setVisibility(View.INVISIBLE);
            }
        }
    };
    public  void setListener(){
        // Request code 0 routes the returned address to the address branch of onActivityResult, as
        // does the empty-address row below.
        iv_changeaddres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ExchangeGiftActivity.this, MyAddressActivity.class);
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
                if (addressId.equals("")) {
                    Toast.makeText(ExchangeGiftActivity.this, "收货地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // This first pass only tests whether any selected entry carries a goods id.
                    // The text is thrown away just below.
                    goodids="";
                    for (int i=0;i<slist.size();i++){
                        if (slist.get(i).isSelect()){
                            goodids+=slist.get(i).getGoodsId();
                        }
                    }
                    if (goodids.equals("")){
                        Toast.makeText(ExchangeGiftActivity.this, "请选择商品", Toast.LENGTH_SHORT).show();
                    }else {
                        // Second pass: the lists are reset and rebuilt with separators, so values
                        // from earlier taps don't carry over.
                        goodids="";
                        counts="";
                        for (int i=0;i<slist.size();i++){
                            if (slist.get(i).isSelect()){
                                // Checking for empty text puts a comma only between ids, never
                                // before the first one.
                                if (goodids.equals("")){
                                    goodids=slist.get(i).getGoodsId();
                                }else {
                                    goodids=goodids+","+slist.get(i).getGoodsId();
                                }
                                if (counts.equals("")){
                                    counts+=slist.get(i).getCount();
                                }else {
                                    counts=counts+","+slist.get(i).getCount();
                                }

                            }
                        }
                        // The lists must be filled before either request runs, because both
                        // methods read goodids, and ExchangeHttp also reads counts.
                        if (iscan!=null) {
                            ExchangeFreeHttp();
                        }else {
                            ExchangeHttp();
                        }
                    }
                }
            }
        });
        // Request code 1 brings a chosen gift back to the adding branch of onActivityResult.
        ib_goadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(ExchangeGiftActivity.this,SpareBeansConvertibleActivity.class);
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
     * Posts the order with quantities ("num"), ids, the user id and the address. The user id is
     * reread from the "USER_DATE" preferences "user_id" on each call.
     */
    public void ExchangeHttp() {
        userBaseId = MyTools.getSharePreStr(ExchangeGiftActivity.this, "USER_DATE", "user_id");
        OkGo.post(AllUrl.SEVE_ORDER)
                .tag(this)
                .params("num", counts)
                .params("goodsId", goodids)
                .params("userBaseId", userBaseId)
                .params("addressId", addressId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body ends the callback with no message and no result screen.
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Only code 2000 leads to the "yes" result; any other parsed code
                                // shows the server's message.
                                if (Integer.parseInt(code) == 2000) {
                                    // finish() only schedules closing, so the result screen below
                                    // still starts and this screen does not stay under it.
                                    finish();
                                    Intent intent = new Intent();
                                    result="yes";
                                    intent.putExtra("result",result);
                                    intent.setClass(ExchangeGiftActivity.this, ExchangeResultActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(ExchangeGiftActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                    // On failure this screen stays open under the result screen,
                                    // so the user can go back and change the order.
                                    Intent intent = new Intent();
                                    result="no";
                                    intent.putExtra("result",result);
                                    intent.setClass(ExchangeGiftActivity.this, ExchangeResultActivity.class);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                // A body that cannot be parsed, or lacks "code", is reported to
                                // the result screen as "no".
                                Intent intent = new Intent();
                                intent.putExtra("result","no");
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
     * Posts to a different endpoint than ExchangeHttp and sends no "num" quantities, only ids,
     * user and address.
     */
    public void ExchangeFreeHttp() {
        userBaseId = MyTools.getSharePreStr(ExchangeGiftActivity.this, "USER_DATE", "user_id");
        OkGo.post(AllUrl.exchangeGoods)
                .tag(this)
                .params("goodsId", goodids)
                .params("userBaseId", userBaseId)
                .params("addressId", addressId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Same outcome handling as ExchangeHttp: 2000 closes this screen
                                // and reports "yes", anything else reports "no".
                                if (Integer.parseInt(code) == 2000) {
                                    finish();
                                    Intent intent = new Intent();
                                    result="yes";
                                    intent.putExtra("result",result);
                                    intent.setClass(ExchangeGiftActivity.this, ExchangeResultActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(ExchangeGiftActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    result="no";
                                    intent.putExtra("result",result);
                                    intent.setClass(ExchangeGiftActivity.this, ExchangeResultActivity.class);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                Intent intent = new Intent();
                                intent.putExtra("result","no");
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
     * Holds every gift on screen, selected or not, in display order; submitting sends only entries
     * whose isSelect() is true.
     */
    ArrayList<SelectExchangeGiftBean> slist=new ArrayList<SelectExchangeGiftBean>();
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Adding branch. resultCode is not checked, so only a missing intent or a missing "secgb"
        // extra makes it do nothing.
        if (requestCode == 1){//添加
            int count=0;
            int all_count=0;
            if (data != null && data.getSerializableExtra("secgb") != null) {
                SelectExchangeGiftBean sgb = (SelectExchangeGiftBean) data.getSerializableExtra("secgb");
                boolean exists = false;
                // Gifts are matched by goods id: if the list holds id "7" and the returned gift is
                // also "7", exists becomes true and nothing changes.
                for (int j = 0; j < slist.size(); j++) {
                    if (slist.get(j).getGoodsId().equals(sgb.getGoodsId())) {
                        exists = true;
                    }
                }
                if (!exists) {
                        slist.add(sgb);
                        Eadapter.setDatas(slist);
                        // Both totals are recomputed from the selected entries only. Selected
                        // gifts with beans "100" and "50" give 150 and an item count of 2; the
                        // count is of entries, not quantities.
                        for (int i=0;i<slist.size();i++){
                            if (slist.get(i).isSelect()) {
                                count += Integer.parseInt(slist.get(i).getBean());
                                all_count += 1;
                            }
                        }
                        tv_beancount.setText(count+"");
                        tv_countall.setText(all_count+"");
                }
            }
        }
        // Address branch: a non-null intent replaces the stored address id, which enables
        // submitting.
        if (requestCode==0&&data!=null){
                addressId = data.getStringExtra("addressId");
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                province = data.getStringExtra("province");
                county = data.getStringExtra("county");
                city = data.getStringExtra("city");

                // The placeholder row for adding an address gives way to the filled address block.
                rl_add_address.setVisibility(View.GONE);
                rl_address_all.setVisibility(View.VISIBLE);
            tv_name.setText(name);
            tv_phone.setText(phone);
            // Joined with no separator, in province, county, city order.
            tv_address.setText(province + county + city);
        }
    }

    /**
     * The adapter passes the total as ready text, so it is shown without parsing.
     */
    BeansCount mBeansCount=new BeansCount() {
        @Override
        public void showBeansCount(String count) {
            tv_beancount.setText(count);
        }
    };

    GoodsCount mGoodsCount=new GoodsCount() {
        @Override
        public void showGoodCount(String count) {
            tv_countall.setText(count);
        }
    };
}

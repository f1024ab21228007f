/*
 * Shows one goods item loaded from the server and lets the user share it or go on to exchange it.
 * onCreate reads goodsId and iscan from the launching intent, looks up the views, then sends the
 * detail request. The success callback fills name, image, beans, the price, the HTML description
 * and the banner, and only then installs the share handler. The exchange handler reads those same
 * fields, so it waits for that callback. It then opens ExchangeGiftActivity with a one-item
 * SelectExchangeGiftBean.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.bean.SelectExchangeGiftBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.popupwindow.FmShareWindow;
import com.obretor.utils.Utils;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class GoodsDetilsActivity extends BaseActivity {

    /**
     * name, image and beans stay null until initData's success callback assigns them, and the
     * exchange click handler relies on that to ignore early taps; iscan and goodsId come from the
     * launching intent.
     */
    String name, image, beans, iscan, goodsId;
    LinearLayout ll_goexchange;//兑换
    TextView tv_name, tv_beans, tv_yuan, tv_exchange;
    Banner banner;
    ArrayList alist = new ArrayList();
    TextView header_center;
    private ImageView iv_header_right;
    ImageView header_left;
    WebView webview;
    /**
     * mimeType and encoding are passed to loadDataWithBaseURL so the server's content string is
     * rendered as UTF-8 HTML.
     */
    final String mimeType = "text/html";
    final String encoding = "utf-8";
    /**
     * Receives every comma-separated entry of the response's imgs field, in order, as the banner's
     * image list.
     */
    ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetils);
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        iscan = intent.getStringExtra("iscan");
        // initView must run before initData so the views exist when the asynchronous success
        // callback writes to them.
        initView();
        initData();
        setToolbar();
        setListener();
    }



    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
        iv_header_right.setImageResource(R.mipmap.icon_share_gray);
        ll_goexchange = (LinearLayout) findViewById(R.id.ll_goexchange);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_beans = (TextView) findViewById(R.id.tv_beans);
        tv_yuan = (TextView) findViewById(R.id.tv_yuan);
        tv_exchange = (TextView) findViewById(R.id.tv_exchange);

        banner = (Banner) findViewById(R.id.banner);
        Uri uri = Uri.parse("");
        banner.setImageLoader(new GlideImageLoader());
        webview  = (WebView)this.findViewById(R.id.webview);
    }
    /**
     * Banner image loader that loads each entry with Picasso; path is cast to String, so every
     * banner entry must be a URL string, as images holds.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Picasso.with(context).load((String) path).into(imageView);

        }

    }

    public void initData() {
        // Sends goodsId to the detail request; success receives the raw JSON text, and error
        // receives a code and message.
        Model221Version.getInstance().viewBeanGoodsDetail(this, goodsId, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jo = new JSONObject(response);
                JSONObject object = jo.getJSONObject("data");
                String imgs = object.getString("imgs");
                // split always yields at least one element, so split[0] cannot fail; for example
                // "a.jpg,b.jpg" gives image "a.jpg" and two banner entries, while "" gives image
                // "".
                String[] split = imgs.split(",");
                image = split[0];
                name = object.getString("name");
                beans = object.getString("beans");
                String price;
                // A missing or JSON-null price falls back to "0.0", so tv_yuan shows "￥0.0".
                if (!object.isNull("price")) {//空判断
                    price = object.getString("price");
                } else {
                    price="0.0";
                }

                String content = object.getString("content");
                try {
                    // A null base URL renders the HTML as given; a failure here is only logged so
                    // the text fields below are still filled.
                    webview.loadDataWithBaseURL(null, content, mimeType, encoding, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_name.setText(name);
                tv_beans.setText(beans);
                tv_yuan.setText("￥"+price);
                for (int i = 0; i < split.length; i++) {
                    images.add(split[i]);
                }
                // The banner only starts when the first image entry is non-empty, so imgs of ""
                // leaves it unstarted.
                if (image.length() != 0) {
                    banner.setImages(images);
                    banner.start();
                }
                // The share handler is set only here, after name, content and split are known;
                // before the response arrives, this class gives the share icon no click handler.
                iv_header_right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The share link is built from AllUrl.DEBUG plus the goodsId re-read from
                        // the intent.
                        String shareUrl = AllUrl.DEBUG + "/jsp/fxf/share/productDetails.html?id=" + getIntent().getStringExtra("goodsId");
                        // The first child of the window's content frame serves as the anchor for
                        // showing the share popup at the bottom.
                        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        FmShareWindow fmShareWindow = new FmShareWindow(GoodsDetilsActivity.this, name, Utils.delHTMLTag(content), shareUrl, split[0]);
                        fmShareWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    }
                });
            }

            @Override
            public void error(String code, String msg) {
                // On failure only the server message is shown; the fields stay null, so the
                // exchange button keeps ignoring taps.
                Utils.showToast(GoodsDetilsActivity.this, msg);
            }
        });
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
        alist.add("a");
    }

    public void setToolbar() {
        header_center.setText("商品详情");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the detail response has set name.
                if (name == null) {
                    return;
                }
                // With iscan equal to "0" a toast refuses the exchange, and any other non-null
                // value is forwarded; when iscan is null, the "join" extra is forwarded instead.
                if (iscan!=null){
                    if (iscan.equals("0")){
                        Utils.showToast(GoodsDetilsActivity.this,"你不满足领取条件");
                    }else {
                        //创建序列化对象
                        SelectExchangeGiftBean secgb = new SelectExchangeGiftBean();
                        secgb.setGoodsId(goodsId);
                        secgb.setName(name);
                        secgb.setImgurl(image);
                        secgb.setSelect(true);
                        // The bean describes a single selected item priced at this goods' beans.
                        secgb.setCount(1);
                        secgb.setBean(beans);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("secgb", secgb);
                        intent.putExtras(bundle);
                        intent.putExtra("iscan",iscan);
                        intent.setClass(GoodsDetilsActivity.this, ExchangeGiftActivity.class);
                        startActivity(intent);
                    }
                }else {
                    //创建序列化对象
                    SelectExchangeGiftBean secgb = new SelectExchangeGiftBean();
                    secgb.setGoodsId(goodsId);
                    secgb.setName(name);
                    secgb.setImgurl(image);
                    secgb.setSelect(true);
                    secgb.setCount(1);
                    secgb.setBean(beans);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("secgb", secgb);
                    // Copies the "join" extra from this activity's own intent; it may be null.
                    bundle.putString("join", getIntent().getStringExtra("join"));
                    intent.putExtras(bundle);
                    intent.setClass(GoodsDetilsActivity.this, ExchangeGiftActivity.class);
                    startActivity(intent);
                }

            }
        });
    }
}

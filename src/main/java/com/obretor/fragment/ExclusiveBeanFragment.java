/*
 * Shows a pull-to-refresh list of goods entries, each with beans, content, freight, image, price,
 * id and name, limited by the exclusive filter. initData posts the current pagenum with that
 * filter. On a success code it parses each entry into a BeansCanExchangeGoods, appends it to alist
 * and hands the list to the SpendBeanAdapter. Pulling down resets pagenum to 1, so the next
 * success clears alist first, while pulling up advances pagenum so results are appended. Requests
 * are tagged with the fragment and cancelled when its view is destroyed.
 */
package com.obretor.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.SpendBeanAdapter;
import com.obretor.bean.BeansCanExchangeGoods;
import com.obretor.contants.AllUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExclusiveBeanFragment extends Fragment {
    View view;
    SpendBeanAdapter sadapter;
    /**
     * Page to request next; starts at 1 and is changed only by the pull listeners, from a
     * background thread.
     */
    int pagenum = 1;
    ArrayList<BeansCanExchangeGoods>alist = new ArrayList<>();
    public SmartPullableLayout mPullableLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData only starts an asynchronous request, so its response is handled after initView
        // has created sadapter; initListener must follow initView because it uses mPullableLayout.
        view = inflater.inflate(R.layout.fragment_spendbean, container, false);
        initData();
        initView();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels requests still running that initData tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    public void initView() {
        mPullableLayout = (SmartPullableLayout) view.findViewById(R.id.layout_pullable);
        ListView lv = (ListView) view.findViewById(R.id.iv_spendbean);
        sadapter = new SpendBeanAdapter(getActivity());
        lv.setAdapter(sadapter);
    }

    public void initData() {
        OkGo.post(AllUrl.CHECK_BEANS_EXCHANGE_GOODS)
                .tag(this)
                .params("pageNo",pagenum)
                .params(filter())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject obj = null;
                            try {

                                obj = new JSONObject(s);
                                // Only code 2000 counts as success; any other code shows the
                                // server's message as a toast if the fragment still has an
                                // activity.
                                if (Integer.parseInt(obj.getString("code"))==2000){
                                    // If page 1 returns an empty data array, alist is cleared but
                                    // setDatas is not called, because that call happens only
                                    // inside the loop.
                                    if (pagenum == 1){
                                        alist.clear();
                                    }
                                    JSONArray arr = obj.getJSONArray("data");
                                    for (int i = 0;i<arr.length();i++){
                                        BeansCanExchangeGoods bc = new BeansCanExchangeGoods();
                                        bc.setBeans(arr.getJSONObject(i).getString("beans"));
                                        bc.setContent(arr.getJSONObject(i).getString("content"));
                                        bc.setFreight(arr.getJSONObject(i).getString("freight"));
                                        // Keeps only the first comma-separated entry, e.g.
                                        // "a.jpg,b.jpg" gives "a.jpg"; a value with no comma is
                                        // kept whole.
                                        bc.setImgs(arr.getJSONObject(i).getString("imgs").split(",")[0]);
                                        bc.setPrice(arr.getJSONObject(i).getString("price"));
                                        bc.setId(arr.getJSONObject(i).getString("id")); //拿到商品id
                                        bc.setName(arr.getJSONObject(i).getString("name"));
                                        alist.add(bc);
                                        sadapter.setDatas(alist);
                                    }
                                }else if (getActivity() != null) {
                                    Toast.makeText(getActivity(),obj.getString("message"),Toast.LENGTH_SHORT).show();
                                }

                            }catch (JSONException e){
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

    public void initListener() {
        // 上拉下拉监听
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // doInBackground runs off the main thread: it resets the page, starts the request,
                // then sleeps 500 ms to keep the indicator shown; onPostExecute then stops it on
                // the main thread whether or not the response has arrived.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            pagenum = 1;
                            initData();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void param) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Advances the page before requesting, e.g. from 1 to 2, so pageNo=2
                            // is sent and its items are appended.
                            pagenum += 1;
                            initData();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void param) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });

    }

    /**
     * Which goods the list asks for: the exclusive ones.
     */
    HttpParams filter() {
        HttpParams params = new HttpParams();
        // Sent in the same POST as pageNo, so every request carries both.
        params.put("exclusive", "1");
        return params;
    }
}

package com.obretor.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.adapter.MyAnswerAdapter;
import com.obretor.bean.MyAnswerFragmentBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * 我的回答
 * Paged list of my answers (get_user_answers), the second tab of my Q&A page. Pull-down reloads
 * page 1, pull-up appends the next page.
 */
public class MyAnswerFragment extends BaseFragment {
    View view;
    SmartPullableLayout mPullableLayout;
    TextView tv_all_count;
    ImageView iv_gb;
    ListView iv_sendgift;
    MyAnswerAdapter aadapter;
    int pageNo = 1;
    List<MyAnswerFragmentBean> alist = new ArrayList<>();
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.fragment_myanswer, container, false);
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void initView() {
        iv_gb = (ImageView) view.findViewById(R.id.iv_gb);
        mPullableLayout = (SmartPullableLayout) view.findViewById(R.id.layout_pullable);
        tv_all_count = (TextView) view.findViewById(R.id.tv_all_count);
        iv_sendgift = (ListView) view.findViewById(R.id.iv_sendgift);
        aadapter = new MyAnswerAdapter(getActivity());
        iv_sendgift.setAdapter(aadapter);

    }

    public void initListener() {
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            pageNo++;
                            initData();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

            @Override
            public void onPullDown() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            pageNo = 1;
                            initData();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }

        });

    }

    @Override
    public void initData() {
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.GET_USER_ANSWERS)
                .params("userId", userId)
                .params("pageNo", pageNo)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("code");
                                if (pageNo == 1) {
                                    alist.clear();
                                }
                                if (Integer.parseInt(status) == 2000) {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    String module = jsonObject.getString("module");
                                    if (module.equals("0")) {
                                        iv_gb.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_gb.setVisibility(View.GONE);
                                    }
                                    tv_all_count.setText(module);
                                    String myWatch = array.toString();
                                    alist = JsonUtils.getListFromJSON(MyAnswerFragmentBean.class,myWatch);

                                    if (pageNo == 1){
                                        aadapter.setDatas(alist);
                                    }else {
                                        aadapter.setRefreshDatas(alist);
                                    }
                                }else {
                                    Toast.makeText(getActivity(),jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

}

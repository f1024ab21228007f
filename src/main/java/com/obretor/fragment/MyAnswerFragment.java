/*
 * Provides MyWatchFragment's paging with this page's layout, its adapter, the request for one page
 * of the user's answers and how a page's items are shown.
 */
package com.obretor.fragment;

import android.widget.BaseAdapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.obretor.R;
import com.obretor.adapter.MyAnswerAdapter;
import com.obretor.bean.MyAnswerFragmentBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;

/**
 * 我的回答
 * Paged list of my answers (get_user_answers), the second tab of my Q&A page, shown and paged as
 * MyWatchFragment. Pull-down reloads page 1, pull-up appends the next page.
 */
public class MyAnswerFragment extends MyWatchFragment {
    MyAnswerAdapter aadapter;

    @Override
    int layout() {
        return R.layout.fragment_myanswer;
    }

    @Override
    BaseAdapter newAdapter() {
        // Keeps the typed adapter so showPage can call its own methods instead of those of
        // BaseAdapter.
        aadapter = new MyAnswerAdapter(getActivity());
        return aadapter;
    }

    @Override
    PostRequest pageRequest(String userId) {
        // pageNo is the inherited page counter, so each request asks for whatever page the parent
        // is on.
        return OkGo.post(AllUrl.GET_USER_ANSWERS)
                .params("userId", userId)
                .params("pageNo", pageNo);
    }

    @Override
    void showPage(String items) {
        // Page 1 replaces the adapter's data through setDatas; every later page is passed to
        // setRefreshDatas.
        if (pageNo == 1) {
            aadapter.setDatas(JsonUtils.getListFromJSON(MyAnswerFragmentBean.class, items));
        } else {
            aadapter.setRefreshDatas(JsonUtils.getListFromJSON(MyAnswerFragmentBean.class, items));
        }
    }
}

/*
 * Hosts two message pages in a pager, answers and comments at index 0 and system messages at index
 * 1, under two tab titles. onCreateView inflates the layout, initView wires the pager, titles and
 * listeners, and initData asks the server for unread counts. The unread badge is a static field,
 * so AnswerCommentFragment can reach it and hide it. The badge shows when the two unread counts
 * from the response add up to more than zero.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.adapter.AllFragmentVPAdapter;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的消息：回答与评论、系统消息
 * "消息" tab of my messages: the answers and comments on my posts (AnswerCommentFragment, with the
 * unread badge tv_unread1) and the system messages (SystemMessageFragment).
 */
public class MyMessageFragment extends Fragment {
    /**
     * Unread badge of the answers and comments; AnswerCommentFragment hides it once all are read.
     */
    public static TextView tv_unread1;

    /**
     * Root of the inflated layout; initView finds every child view inside it.
     */
    private View view;
    private TextView tv_answer_comment;
    private TextView tv_system_msg;
    private ViewPager vp_message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because the unread callback writes to tv_unread1, which
        // initView assigns.
        view = inflater.inflate(R.layout.frag_my_message, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // The static badge is reassigned every time the view is created, so it always points at
        // the most recently created layout.
        tv_unread1 = (TextView) view.findViewById(R.id.tv_unread1);
        tv_answer_comment = (TextView) view.findViewById(R.id.tv_answer_comment);
        tv_system_msg = (TextView) view.findViewById(R.id.tv_system_msg);
        vp_message = (ViewPager) view.findViewById(R.id.vp_message);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new AnswerCommentFragment());
        fragments.add(new SystemMessageFragment());
        vp_message.setAdapter(new AllFragmentVPAdapter(getChildFragmentManager(), fragments));
        // The initial page does not fire onPageSelected, so the first title is marked by hand.
        tv_answer_comment.setSelected(true);
        // Keeps the titles' selected state in step with swipes: exactly one title is selected for
        // page 0 or page 1.
        vp_message.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_answer_comment.setSelected(position == 0);
                tv_system_msg.setSelected(position == 1);
            }
        });
        tv_answer_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_message.setCurrentItem(0);
            }
        });
        tv_system_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_message.setCurrentItem(1);
            }
        });
    }

    /**
     * 查询未读的回答与评论
     */
    private void initData() {
        // tag(this) marks the request with this fragment so it can be cancelled by tag; only the
        // user id is sent.
        OkGo.post(AllUrl.USER_NO_READ_MSG)
                .tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jo = new JSONObject(s);
                            // The code is compared as a string, so only exactly "2000" updates the
                            // badge; any other code leaves it as the layout set it.
                            if ("2000".equals(jo.getString("code"))) {
                                int tMsg = jo.getJSONObject("data").getInt("tMsg");
                                int hMsg = jo.getJSONObject("data").getInt("hMsg");
                                // The badge shows when the two counts sum above zero: tMsg 0 and
                                // hMsg 2 shows it, while 0 and 0 hides it.
                                tv_unread1.setVisibility(tMsg + hMsg > 0 ? View.VISIBLE : View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

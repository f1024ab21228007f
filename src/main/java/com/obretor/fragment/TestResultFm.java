/*
 * Shows one entry from a list of result items. The entry's HTML goes in a WebView, above an
 * optional thumbnail whose tap opens the full image. newInstance stores the list and an index in
 * the arguments; onCreate reads them back, and onCreateView builds the page from the selected
 * entry.
 */
package com.obretor.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ImageBrowseActivity;
import com.obretor.bean.TestResutBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestResultFm extends Fragment {

    private List<TestResutBean> content;
    /**
     * Index into content chosen by newInstance; it must be a valid index, or initView throws.
     */
    private int position;
    WebView webview;
    SimpleDraweeView iv_smallicon;

    /**
     * Holds at most one image URL, the one handed to the image browser.
     */
    ArrayList<String> mlist = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Create through newInstance: content and position are read only from the arguments,
            // and initView uses both.
            content = (List<TestResutBean>) bundle.getSerializable("content");
            position = bundle.getInt("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_test, container, false);
        initView(view);
        return view;
    }

    public void initView(View rootView) {
        webview = (WebView) rootView.findViewById(R.id.webview);
        iv_smallicon = (SimpleDraweeView) rootView.findViewById(R.id.iv_smallicon);

        // Wraps the entry's content in a page whose styles set a 15px body font and scale images
        // to full width with their proportions kept.
        String shuJuWen = "<html> <head> <style type=\"text/css\">{margin:0;padding:0;}" +
                "body {font-size:15px;}" +
                "img {width:100%;height:auto}</style></head>" +
                "<body>" +
                "<script type='text/javascript'>" +
                "</script>" +
                content.get(position).getContent() +
                "</body></html>";

        // A null base URL loads the markup as given, in UTF-8.
        webview.loadDataWithBaseURL(null, shuJuWen, "text/html", "utf-8", null);
        if (content.get(position).getUrl() != null) {
            mlist.add(content.get(position).getUrl());
            // The thumbnail adds an image-processing style parameter to the URL, while the browser
            // list keeps the bare URL.
            iv_smallicon.setImageURI(Uri.parse(content.get(position).getUrl() + "?x-oss-process=style/scl_report_rule"));
        }

        iv_smallicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.get(position).getUrl() != null) {
                    // Opens the browser at index 0, the single URL in mlist.
                    ImageBrowseActivity.startActivity(getActivity(), mlist, 0);
                }
            }
        });

    }

    public static TestResultFm newInstance(List<TestResutBean> content, int position) {
        Bundle bundle = new Bundle();
        // The cast requires the list to be Serializable, as ArrayList is; other list types throw
        // ClassCastException here.
        bundle.putSerializable("content", (Serializable) content);
        bundle.putInt("flag", position);
        TestResultFm fragment = new TestResultFm();
        fragment.setArguments(bundle);
        return fragment;
    }
}

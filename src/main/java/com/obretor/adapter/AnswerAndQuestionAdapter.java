/*
 * Shows a list of image addresses, one picture per row, loading each string as a URI into a Fresco
 * SimpleDraweeView.
 */
package com.obretor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerAndQuestionAdapter extends BaseAdapter {
    List<String> list = new ArrayList<>();
    OnItemClickLintener mListener;
    Context context;
    SimpleDraweeView draweeView;
    private LayoutInflater mInflater;

    public AnswerAndQuestionAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public interface OnItemClickLintener {
        void clickListener(int index);
    }

    public void setOnListener(OnItemClickLintener mListener) {
        this.mListener = mListener;
    }

    /**
     * Adopts the caller's list object itself as the rows.
     */
    public void setDatas(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the view passed in is not reused.
        view = mInflater.inflate(R.layout.qanda_item, null);
        SimpleDraweeView slideView = (SimpleDraweeView) view.findViewById(R.id.sdv_slid);
        // The literal text "null" is skipped and leaves the picture unset.
        if (!"null".equals(list.get(i))) {
            slideView.setImageURI(Uri.parse(list.get(i)));
        }
        return view;
    }
}

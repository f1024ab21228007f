/*
 * Builds a fresh horizontal row of text items each time showPopupListWindow is called and shows it
 * in a focusable PopupWindow. The listener is consulted first and may block the menu; the last
 * window shown is kept in mPopupWindow so an item's click can close it before reporting.
 */
package com.obretor.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Long-press menu: a dark row of the given items shown where the finger is (raw screen x/y). The
 * listener may veto the menu through showPopupList; a tapped item closes the menu and is reported
 * with the anchor, the list position the menu was opened for and the item's index.
 */
public class PopupList {
    private Context mContext;
    private PopupWindow mPopupWindow;

    public PopupList(Context context) {
        this.mContext = context;
    }

    public void showPopupListWindow(final View anchorView, final int contextPosition, float rawX, float rawY,
                                    List<String> popupItemList, final PopupListListener popupListListener) {
        // A null listener means the menu always shows; showPopupList receives the anchor as both
        // of its view arguments.
        if (popupListListener != null && !popupListListener.showPopupList(anchorView, anchorView, contextPosition)) {
            return;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Black at alpha 0xCC, so the page shows faintly through the row.
        layout.setBackgroundColor(0xCC000000);
        for (int i = 0; i < popupItemList.size(); i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(popupItemList.get(i));
            item.setTextColor(0xFFFFFFFF);
            item.setTextSize(14);
            item.setPadding(30, 20, 30, 20);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the menu before reporting, so the listener sees it already gone.
                    mPopupWindow.dismiss();
                    if (popupListListener != null) {
                        popupListListener.onPopupListClick(anchorView, contextPosition, position);
                    }
                }
            });
            layout.addView(item);
        }
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // A focusable window with a background and outside touch enabled closes when the user
        // touches outside it.
        mPopupWindow.setOutsideTouchable(true);
        // Raw event coordinates are screen-relative, and TOP | LEFT gravity puts the row's
        // top-left corner at that point.
        mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, (int) rawX, (int) rawY);
    }

    public interface PopupListListener {
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}

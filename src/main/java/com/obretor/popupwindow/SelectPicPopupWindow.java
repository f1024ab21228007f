package com.obretor.popupwindow;

import android.widget.PopupWindow;

/**
 * Photo-source menu of the user-info screen; the screen only closes it.
 */
public class SelectPicPopupWindow extends PopupWindow {
}

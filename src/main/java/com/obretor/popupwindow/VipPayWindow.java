package com.obretor.popupwindow;

import android.app.Activity;

/**
 * Pay sheet for a VIP card: the same choice and order flow as PayWindow, for the card id.
 */
public class VipPayWindow extends PayWindow {

    public VipPayWindow(Activity context, int price, String cardId) {
        super(context, price, cardId);
    }
}

/*
 * Stand-in for com.huxq17.swipecardsview.BaseCardAdapter (SwipeCardsView, a customised fork not on
 * Maven Central): supplies the cards of a SwipeCardsView - how many, the layout of one card, and
 * how to fill the card view for a position.
 */
package com.huxq17.swipecardsview;

import android.view.View;

public abstract class BaseCardAdapter<T> {

    public BaseCardAdapter() {
    }

    public abstract int getCount();

    public abstract int getCardLayoutId();

    public abstract void onBindData(int position, View cardview);
}

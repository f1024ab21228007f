/*
 * Opens the shared share page with the card code as its text content and the card's front image
 * placed above the rest of that page's share content.
 */
package com.obretor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ShareActivity;
import com.obretor.utils.YeWuBaseUtil;

/**
 * 分享道具卡
 * Shares a prop card: the share page (ShareActivity) with the card's front image ("strfrontImg")
 * above its code ("cardCode").
 */
public class SharePropCardActivity extends ShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Written into the intent before super.onCreate runs, so the share page already finds
        // "content" when it starts.
        getIntent().putExtra("content", getIntent().getStringExtra("cardCode"));
        super.onCreate(savedInstanceState);
        // Built after super.onCreate so ll_share_content exists. Index 0 puts the image ahead of
        // that container's other children.
        ImageView card = new ImageView(this);
        YeWuBaseUtil.getInstance().loadPic(getIntent().getStringExtra("strfrontImg"), card);
        ((LinearLayout) findViewById(R.id.ll_share_content)).addView(card, 0);
    }
}

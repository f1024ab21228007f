/*
 * Opens the shared share page with the question and answer joined as its text content.
 */
package com.obretor.activity;

import android.os.Bundle;

import com.obretor.activity.activityOldVersion.ShareActivity;

/**
 * 分享烦恼卡
 * Shares an answered worry card: the share page (ShareActivity) with the card's question and
 * answer ("question", "answer") as its content.
 */
public class ShareWorryCardActivity extends ShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Written before super.onCreate runs. Question "Q" and answer "A" give "Q" and "A" on two
        // lines; a missing extra shows as the text null.
        getIntent().putExtra("content", getIntent().getStringExtra("question") + "\n" + getIntent().getStringExtra("answer"));
        super.onCreate(savedInstanceState);
    }
}

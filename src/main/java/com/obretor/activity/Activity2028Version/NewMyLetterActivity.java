/*
 * Builds the tab list of the letter screen inside the letter-claim page it extends: title(), then
 * addTabs, which fills titles and pages in parallel and returns the tab to open first.
 */
package com.obretor.activity.Activity2028Version;

import android.support.v4.app.Fragment;

import com.obretor.activity.ui.LetterClaimActivity;
import com.obretor.fragment.ApplyLookLetterFragment;
import com.obretor.fragment.MyRealLetterFragment;

import java.util.List;

/**
 * 我的信件：收到的信、寄出的信、申请看信，暖心师另有待回的信
 * My letters: letters received, letters sent and requests to read my letters; a warm teacher
 * also gets the letters waiting for a reply. Laid out as the letter claim page.
 */
public class NewMyLetterActivity extends LetterClaimActivity {

    @Override
    protected String title() {
        return "我的信件";
    }

    @Override
    protected int addTabs(List<String> titles, List<Fragment> pages) {
        // Each title is added right before its page, so titles.get(i) always labels pages.get(i).
        titles.add("收到的信");
        pages.add(MyRealLetterFragment.newInstance("collect"));
        titles.add("寄出的信");
        pages.add(MyRealLetterFragment.newInstance("send"));
        // 暖心师才有待回的信
        if ("1".equals(isHelper)) {
            titles.add("暖心回信");
            pages.add(MyRealLetterFragment.newInstance("warm"));
        }
        titles.add("申请看信");
        pages.add(ApplyLookLetterFragment.newInstance("user"));
        // 刚寄出信时打开寄出的信
        return "sendLetter".equals(getIntent().getStringExtra("sendLetter")) ? 1 : 0;
    }
}

/*
 * Checks that, with scroll loading on, reaching the bottom of the pull-to-refresh ScrollView fires
 * onPullUpToRefresh once per request. The test fills a 100-pixel-tall view with 500-pixel content,
 * moves it with scrollTo, and counts the callbacks. After onPullUpRefreshComplete, the next
 * arrival at the bottom fires again.
 */
package com.obretor.refresh.old;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The visitor-comment list asks for the next page on each pull-up callback, so scrolling to the
 * bottom must call back once until the page request completes.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshScrollViewTest {

    @Test
    public void scrollingToTheBottomLoadsOncePerCompletedRequest() {
        PullToRefreshScrollView view = new PullToRefreshScrollView(RuntimeEnvironment.getApplication(), null);
        // A one-element array serves as a counter that the anonymous refresh listener can change.
        final int[] pullUps = {0};
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pullUps[0]++;
            }
        });
        // Turns on the scroll-triggered loading under test. The pull-down callback is left empty
        // because only pull-up calls are counted.
        view.setScrollLoadEnabled(true);
        ScrollView scrollView = view.getRefreshableView();
        View content = new View(RuntimeEnvironment.getApplication());
        // Content 500 pixels high inside a 100-pixel viewport gives a largest scroll offset of 500
        // - 100 = 400, so scrollTo(0, 400) is the bottom.
        content.setMinimumHeight(500);
        scrollView.addView(content);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        // Offset 200 is midway, so no load is asked for yet.
        scrollView.scrollTo(0, 200);
        assertEquals(0, pullUps[0]);
        // Reaching 400 fires once. Leaving to 300 and returning to 400 before the request
        // completes must not fire a second time.
        scrollView.scrollTo(0, 400);
        scrollView.scrollTo(0, 300);
        scrollView.scrollTo(0, 400);
        assertEquals(1, pullUps[0]);

        // Completing the request re-arms the trigger, so the next trip back to 400 gives the
        // second callback.
        view.onPullUpRefreshComplete();
        scrollView.scrollTo(0, 300);
        scrollView.scrollTo(0, 400);
        assertEquals(2, pullUps[0]);
    }
}

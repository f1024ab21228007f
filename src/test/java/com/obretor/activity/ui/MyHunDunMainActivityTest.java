package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.LocalServer;
import com.obretor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chaos-card home shows the reward cards; a tap opens the card to answer it (J24). */
@RunWith(RobolectricTestRunner.class)
public class MyHunDunMainActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void cardsAreShownAndOneOpens() throws Exception {
        mServer = new LocalServer().answer("/chaos_reward/reward_list", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"extraData\":{\"notIdIds\":\"\"},\"data\":[{\"id\":\"r1\",\"content\":\"帮我起个名字\","
                + "\"userName\":\"阿猫\",\"sumBeans\":\"20\",\"type\":\"1\"}]}");
        MyHunDunMainActivity activity = Robolectric.buildActivity(MyHunDunMainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        View card = list.getLayoutManager().findViewByPosition(0);
        assertEquals("帮我起个名字", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("赏金20凡豆", ((TextView) card.findViewById(R.id.tv_fan_dou)).getText().toString());
        card.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HunDunDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", next.getStringExtra("id"));
    }
}

/*
 * Shows the recharge-record fragment in a plain FragmentActivity against a LocalServer that
 * answers viewMyBeanCz with one record of 60 beans. setUp only registers the answer, and the
 * request follows once the fragment is attached. The test then waits for an adapter item and lays
 * out the list to read its first row.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recharge-record tab of the bean records lists my recharges. */
@RunWith(RobolectricTestRunner.class)
public class RechangeRecordFragmentTest {
    private LocalServer mServer;

    @Before
    public void setUp() throws Exception {
        // The single record has a null createDate, and its row must still be built and shown.
        mServer = new LocalServer().answer("/fxf_beans/viewMyBeanCz",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"beans\":\"60\",\"source\":\"充值\",\"createDate\":null}]}");
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void showsTheRecharges() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RechangeRecordFragment fragment = new RechangeRecordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Waits on the adapter's count rather than on child views, because no layout has happened
        // yet.
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() >= 1);
        // measure(0, 0) passes unspecified specs, and the layout call then gives 1000 by 1000, so
        // the first row is created as child 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView beans = list.getChildAt(0).findViewById(R.id.tv_beans);
        // The beans value is shown with a leading plus sign: 60 becomes +60.
        assertEquals("+60", beans.getText().toString());
    }
}

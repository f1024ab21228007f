package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.NewAddAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J11: the address screen opens the new-address screen. Its list and save requests use
 * AllUrl.getUserAddress / ADD_USER_ADDRESS, fixed when AllUrl loads, so no local server answers them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    @Test
    public void addAddressOpensNewAddressScreen() {
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        assertEquals("我的收货地址", ((TextView) activity.findViewById(R.id.header_center)).getText().toString());
        activity.findViewById(R.id.tv_add_new_address).performClick();
        assertEquals(NewAddAddressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

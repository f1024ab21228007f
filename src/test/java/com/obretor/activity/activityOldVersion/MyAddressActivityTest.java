/*
 * Drives the address screens under Robolectric: the list screen's add button, and the new-address
 * screen saving a new address and an edited one to a LocalServer that answers the save path and
 * records the form it got. Each saving test first stores the user JSON in shared preferences,
 * because the posted userBaseId is read from there. It then waits until the screen is finishing
 * before it reads the recorded form.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.NewAddAddressActivity;
import com.obretor.utils.MyTools;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The address screen opens the new-address screen, which saves the address for the signed-in
 * user (AllUrl.ADD_USER_ADDRESS, fixed when AllUrl loads at the obretor.server port LocalServer takes).
 */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    @Test
    public void addAddressOpensNewAddressScreen() {
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        assertEquals("我的收货地址", ((TextView) activity.findViewById(R.id.header_center)).getText().toString());
        activity.findViewById(R.id.tv_add_new_address).performClick();
        // The add button has to start the new-address screen for a result, since only
        // getNextStartedActivityForResult is checked here.
        assertEquals(NewAddAddressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void savedAddressCarriesTheSignedInUser() throws Exception {
        // The stored id 42 is the value the save is expected to send as userBaseId.
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"42\"}");
        try (LocalServer server = new LocalServer().answer("/fxf_beans/addAddress", "{\"code\":\"2000\"}")) {
            NewAddAddressActivity activity = Robolectric.buildActivity(NewAddAddressActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_address)).setText("幸福路1号");
            activity.findViewById(R.id.tv_seve).performClick();
            // The screen finishing is taken as the sign that the save reply came back and was
            // handled.
            LocalServer.idleUntil(() -> activity.isFinishing());
            // The trailing ampersand pins the whole value, so an id such as 420 would not match.
            assertTrue(server.form("/fxf_beans/addAddress").contains("userBaseId=42&"));
        }
    }

    @Test
    public void editedAddressKeepsItsRegion() throws Exception {
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"42\"}");
        try (LocalServer server = new LocalServer().answer("/fxf_beans/addAddress", "{\"code\":\"2000\"}")) {
            // as the address list's 编辑 opens it; only the phone is changed, the region is not picked again
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddAddressActivity.class)
                    .putExtra("id", "a5").putExtra("name", "李雷").putExtra("phone", "13800000000")
                    .putExtra("province", "江苏省").putExtra("city", "常州市").putExtra("county", "武进区")
                    .putExtra("address", "幸福路1号");
            // The extras describe an existing address with id a5, so the save should carry that id
            // instead of adding a new address.
            NewAddAddressActivity activity = Robolectric.buildActivity(NewAddAddressActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000000");
            activity.findViewById(R.id.tv_seve).performClick();
            LocalServer.idleUntil(() -> activity.isFinishing());
            // The form body arrives URL-encoded, so it is decoded as UTF-8 before the Chinese
            // region names can be matched.
            String form = URLDecoder.decode(server.form("/fxf_beans/addAddress"), "UTF-8");
            // The region fields must come back exactly as they were passed in the intent, although
            // only et_phone was edited.
            assertTrue(form, form.contains("id=a5&") && form.contains("province=江苏省&city=常州市&county=武进区&")
                    && form.contains("cellphone=13900000000"));
        }
    }
}

/*
 * Walks the map flow under Robolectric. The map's web view must load the page path under
 * AllUrl.DEBUG, and the submit image must start the address form. The form, built from that same
 * intent, posts to addUserMap through a LocalServer. The first test answers with code 2000 and
 * expects the form to finish with a dialog showing. The second answers 5001 and expects the
 * message as a toast, with the form still open.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.contants.AllUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Depression-care map: the map page opens, an address is submitted from it and the map confirms it; a refused one keeps the form. */
@RunWith(RobolectricTestRunner.class)
public class YiYuDiTuActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void submitsAnAddressFromTheMap() throws Exception {
        mServer = new LocalServer().answer("/FxfMyNewsController/addUserMap", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        YiYuDiTuActivity map = Robolectric.buildActivity(YiYuDiTuActivity.class).setup().get();
        WebView page = map.findViewById(R.id.bridge_web_view);
        assertEquals(AllUrl.DEBUG + "/jsp/fxf/webview/activity/20181225map/index.html", shadowOf(page).getLastLoadedUrl());
        map.findViewById(R.id.iv_img_ti_jiao_di_zhi).performClick();
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(YiYuTiJiaoNewAddressActivity.class.getName(), next.getComponent().getClassName());

        // The form is built from the intent the map started, so any extras the map puts on it
        // reach the form as they would on a device.
        YiYuTiJiaoNewAddressActivity form = Robolectric.buildActivity(YiYuTiJiaoNewAddressActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.et_address_name)).setText("阳光诊所");
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("中山路1号");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800138000");
        form.findViewById(R.id.cb_submit).performClick();
        LocalServer.idleUntil(form::isFinishing);
        assertTrue(form.isFinishing());
        // ShadowDialog.getLatestDialog returns null if no dialog was ever created, so a missing
        // dialog fails here with an exception rather than a false result.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Finishing and the recorded request are waited for separately. The test does not assume
        // which of the two happens first.
        LocalServer.idleUntil(() -> mServer.form("/FxfMyNewsController/addUserMap") != null);
        String sent = mServer.form("/FxfMyNewsController/addUserMap");
        // The form is read without URL-decoding here, so the name is matched in its encoded form.
        assertTrue(sent, sent.contains("cellphone=13800138000") && sent.contains("addressName=%E9%98%B3%E5%85%89%E8%AF%8A%E6%89%80"));
    }

    @Test
    public void aRefusedAddressKeepsTheForm() throws Exception {
        mServer = new LocalServer().answer("/FxfMyNewsController/addUserMap", "{\"code\":\"5001\",\"msg\":\"提交失败\"}");
        // The form is opened on its own, with no intent from the map, and no phone number is
        // typed.
        YiYuTiJiaoNewAddressActivity form = Robolectric.buildActivity(YiYuTiJiaoNewAddressActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_address_name)).setText("阳光诊所");
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("中山路1号");
        form.findViewById(R.id.cb_submit).performClick();
        LocalServer.idleUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}

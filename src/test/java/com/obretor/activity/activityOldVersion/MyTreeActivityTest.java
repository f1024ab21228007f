package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** My forest: the forest page opens for my own plant, the page's 种树 call opens the tree application and its 证书 call the certificates (J49). */
@RunWith(RobolectricTestRunner.class)
public class MyTreeActivityTest {

    @Test
    public void opensMyForestAndPlantsATree() throws Exception {
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\"}");
        MyTreeActivity activity = Robolectric.buildActivity(MyTreeActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.bridge_web_view);
        assertEquals(AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=u7&plantId=u7", shadowOf(page).getLastLoadedUrl());

        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method stockTree = bridge.getClass().getMethod("stockTree", String.class);
        stockTree.setAccessible(true);
        stockTree.invoke(bridge, "t3");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyTreeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t3", next.getStringExtra("treeId"));

        // the page's 证书 shows my certificates over the forest
        Method certificate = bridge.getClass().getMethod("certificate", String.class);
        certificate.setAccessible(true);
        certificate.invoke(bridge, "u7");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_share).isShown());
    }
}

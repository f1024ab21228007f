/*
 * Calls AllModel.selectAdOnOff against a LocalServer and records in mResult which OkGoCallback
 * method ran. setUp stores a user with id 42 as JSON in the USER_DATE preferences, and the request
 * must send that id as userId. selectAdOnOff clears mResult and idles until a callback fills it.
 * Each test swaps or closes mServer, and tearDown closes it only while it is non-null.
 */
package com.obretor.okGoUtil;

import static org.junit.Assert.assertEquals;

import com.obretor.LocalServer;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.utils.MyTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A model request posts its form to the server and the {code, msg, data} envelope reaches the
 * OkGoCallback on the main thread: "2000" as success(body), other codes as error(code, msg), a
 * failed request as error("-99", ...).
 */
@RunWith(RobolectricTestRunner.class)
public class OkGoHelperTest {
    private static final String PATH = "/FAdController/selectAdOnOff";
    private LocalServer mServer;
    /**
     * The first element is the callback's name. For success the body follows; for error, the code
     * and then the message.
     */
    private String[] mResult;

    @Before
    public void setUp() throws Exception {
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"42\"}");
        mServer = new LocalServer();
    }

    @After
    public void tearDown() {
        if (mServer != null) mServer.close();
    }

    @Test
    public void envelopeCodeChoosesSuccessOrError() throws Exception {
        String ok = "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"isShow\":\"1\"}}";
        mServer.answer(PATH, ok);
        selectAdOnOff();
        // The whole form must be exactly userId=42, taken from the stored user.
        assertEquals("userId=42", mServer.form(PATH));
        assertEquals("success", mResult[0]);
        // success receives the entire envelope as it was sent, not just its data.
        assertEquals(ok, mResult[1]);

        mServer.close();
        // The second request goes to a fresh server whose answer has code 3133, so error receives
        // that code and the msg.
        mServer = new LocalServer().answer(PATH, "{\"code\":\"3133\",\"msg\":\"余额不足\",\"data\":null}");
        selectAdOnOff();
        assertEquals("error", mResult[0]);
        assertEquals("3133", mResult[1]);
        assertEquals("余额不足", mResult[2]);
    }

    @Test
    public void unreachableServerReportsMinus99() throws Exception {
        // With no server listening, the request fails, and this must arrive as error with code
        // -99.
        mServer.close();
        // Nulled so that tearDown does not close the server a second time.
        mServer = null;
        selectAdOnOff();
        assertEquals("error", mResult[0]);
        assertEquals("-99", mResult[1]);
    }

    private void selectAdOnOff() throws Exception {
        // Reset so that idleUntil waits for this call's callback rather than seeing the previous
        // result.
        mResult = null;
        AllModel.getInstance().selectAdOnOff(RuntimeEnvironment.getApplication(), new OkGoCallback() {
            @Override
            public void success(String body) {
                mResult = new String[]{"success", body};
            }

            @Override
            public void error(String code, String message) {
                mResult = new String[]{"error", code, message};
            }
        });
        LocalServer.idleUntil(() -> mResult != null);
    }
}

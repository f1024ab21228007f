/*
 * Checks that preference values are stored per file name and key, and that deleteField clears a
 * single file. Reading a missing entry after clearing gives an empty string or 0, while another
 * file's entries stay in place.
 */
package com.obretor.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Preferences are kept per file and key; logout clears the USER_DATE file only. */
@RunWith(RobolectricTestRunner.class)
public class MyToolsTest {

    @Test
    public void preferenceWrittenIsReadBackUntilItsFileIsCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // The device token lives in its own file, USER_DATE_TOKEN, apart from the user data.
        MyTools.putSharePre(context, "USER_DATE_TOKEN", "deviceToken", "token-1");
        MyTools.putSharePre(context, "USER_DATE", "user_id", "42");
        // The int overload stores a number that getSharePreInt reads back as 10.
        MyTools.putSharePre(context, "USER_DATE", "isOpenNum", 10);

        assertEquals("token-1", MyTools.getSharePreStr(context, "USER_DATE_TOKEN", "deviceToken"));
        assertEquals("42", MyTools.getSharePreStr(context, "USER_DATE", "user_id"));
        assertEquals(10, MyTools.getSharePreInt(context, "USER_DATE", "isOpenNum"));

        MyTools.deleteField(context, "USER_DATE");

        // After clearing, a missing string reads back as an empty string and a missing int as 0,
        // not as null or an error.
        assertEquals("", MyTools.getSharePreStr(context, "USER_DATE", "user_id"));
        assertEquals(0, MyTools.getSharePreInt(context, "USER_DATE", "isOpenNum"));
        // The token file is untouched, because clearing works only on the file it is given.
        assertEquals("token-1", MyTools.getSharePreStr(context, "USER_DATE_TOKEN", "deviceToken"));
    }
}

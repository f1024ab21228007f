/*
 * Checks the request signature and the empty-text test. createSign must give the uppercase MD5 hex
 * of the sorted key=value pairs joined by &, with &key= and the sign key appended. isNullAndEmpty
 * must treat null, blank text and the string made by adding null to "" as empty.
 */
package com.obretor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.SortedMap;
import java.util.TreeMap;

/** The request signature every OkGo request carries, and the empty test the screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void createSignIsUpperCaseMd5OfSortedPairsAndKey() throws Exception {
        // Built the way IndexActivity's interceptor builds it.
        SortedMap<Object, Object> params = new TreeMap<>();
        // TreeMap sorts its keys, so the pairs come out in the order appid, nonceStr, timestamp,
        // whatever order they were put in.
        params.put("timestamp", "1700000000000");
        params.put("nonceStr", "01234567801234567801234567801234");
        params.put("appid", "YOUR_APP_ID");

        String plain = "appid=YOUR_APP_ID&nonceStr=01234567801234567801234567801234"
                + "&timestamp=1700000000000&key=YOUR_SIGN_KEY";
        byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, digest) reads the digest as a positive number, and %032X writes it as 32
        // uppercase hex digits, keeping any leading zeros.
        String expected = String.format("%032X", new BigInteger(1, digest));

        assertEquals(expected, Utils.createSign("YOUR_SIGN_KEY", params));
    }

    @Test
    public void nullTextConcatenatedByCallersCountsAsEmpty() {
        String missing = null;
        assertTrue(Utils.isNullAndEmpty(missing));
        // In Java, null + "" gives the four-letter text "null", and the method must count that as
        // empty too.
        assertTrue(Utils.isNullAndEmpty(missing + ""));
        assertTrue(Utils.isNullAndEmpty("  "));
        // A "0" is real content, so it is not empty.
        assertFalse(Utils.isNullAndEmpty("0"));
    }
}

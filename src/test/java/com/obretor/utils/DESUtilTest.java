/*
 * Checks that decryptDES reverses DES encryption done the way the test does it. It uses CBC mode
 * with PKCS5 padding, and the key bytes serve as both the DES key and the 8-byte IV. The result is
 * Base64 text in Android's DEFAULT form. Robolectric supplies android.util.Base64.
 */
package com.obretor.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** The STS answer arrives DES-encrypted; decryptDES must give back the JSON the server sealed. */
@RunWith(RobolectricTestRunner.class)
public class DESUtilTest {

    @Test
    public void decryptsWhatTheServerEncryptedWithTheSameKey() throws Exception {
        // The key is 8 ASCII characters, so it is 8 bytes in UTF-8. That is the length DESKeySpec
        // reads and the length taken for the IV.
        String key = "k3y-0f-8";
        String json = "{\"accessKeyId\":\"id\",\"bucket\":\"b\"}";
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes, 0, 8));
        // Base64.DEFAULT breaks lines in its output, so decryptDES must accept the text with line
        // breaks as it arrives.
        String sealed = Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

        assertEquals(json, DESUtil.decryptDES(key, sealed));
    }
}

/*
 * Decrypts server-sent Base64 ciphertext with DES in CBC mode, deriving both the key and the IV
 * from the UTF-8 bytes of one key string.
 */
package com.obretor.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 解密（服务器下发的 STS 配置）
 */
public class DESUtil {

    /**
     * Decrypts Base64 text that was encrypted with DES/CBC/PKCS5Padding. The first eight bytes of
     * the key serve both as the DES key and as the IV. The result is read as UTF-8. Any failure
     * (bad key, bad Base64, bad padding) returns null.
     */
    public static String decryptDES(String decryptKey, String decryptString) {
        try {
            byte[] keyBytes = decryptKey.getBytes(Charset.forName("UTF-8"));
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            // DESKeySpec takes the first eight bytes; a key shorter than eight bytes throws here,
            // so the method returns null.
            SecretKey key = factory.generateSecret(new DESKeySpec(keyBytes));
            byte[] iv = new byte[8];
            // Math.min keeps the copy within the array bounds; with a valid key the IV is always
            // the first eight key bytes.
            System.arraycopy(keyBytes, 0, iv, 0, Math.min(8, keyBytes.length));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            // Base64.DEFAULT accepts line breaks in the input; a wrong key usually surfaces as a
            // padding error from doFinal.
            byte[] data = cipher.doFinal(Base64.decode(decryptString, Base64.DEFAULT));
            return new String(data, Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

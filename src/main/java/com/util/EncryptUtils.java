/*
 * Encrypts bytes with Triple DES and returns Base64 text, and reverses that for decryption. Both
 * directions use a fixed key built from the UTF-8 bytes of sKey. The transformation names only the
 * algorithm, so the provider's default mode and padding apply to both directions.
 */
package com.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    private static final String sKey = "REPLACE_WITH_3DES_KEY_24";
    private static final String ENCRYPTION_MANNER = "DESede";

    public static String encrypt3DES(byte[] src) throws Exception {
        // SecretKeySpec accepts a key of any length, but cipher init rejects a length that DESede
        // cannot use. Callers see that failure as a thrown Exception.
        SecretKeySpec key = new SecretKeySpec(sKey.getBytes("UTF-8"), ENCRYPTION_MANNER);
        Cipher cipher = Cipher.getInstance(ENCRYPTION_MANNER);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] cipherText = cipher.doFinal(src);
        // Base64.DEFAULT inserts line breaks, so the result can span several lines; decrypt3DES
        // accepts that same form.
        return new String(Base64.encode(cipherText, Base64.DEFAULT), "UTF-8");
    }

    public static String decrypt3DES(String src) throws Exception {
        SecretKeySpec key = new SecretKeySpec(sKey.getBytes("UTF-8"), ENCRYPTION_MANNER);
        Cipher cipher = Cipher.getInstance(ENCRYPTION_MANNER);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] plainText = cipher.doFinal(Base64.decode(src.getBytes("UTF-8"), Base64.DEFAULT));
        return new String(plainText, "utf-8");
    }
}

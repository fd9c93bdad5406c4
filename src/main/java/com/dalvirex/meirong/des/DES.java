/*
 * encryptDES returns the cipher text as one Base64 line with no line breaks (NO_WRAP); any failure
 * surfaces as the declared Exception.
 */
package com.dalvirex.meirong.des;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/CBC/PKCS5Padding加密，密钥取前8个字节，结果Base64
 */
public class DES {

    private static final byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};

    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        // A key under 8 UTF-8 bytes makes SecretKeySpec throw IllegalArgumentException; bytes past
        // the eighth are ignored.
        SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes("UTF-8"), 0, 8, "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encryptedData = cipher.doFinal(encryptString.getBytes("UTF-8"));
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }
}

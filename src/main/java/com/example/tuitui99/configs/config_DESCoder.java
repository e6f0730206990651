/*
 * SafetyKEY is shared static state: a caller sets it, e.g. from getCharAndNumr(8), before calling
 * encrypt or decrypt. Both methods read it afresh on each call, so whichever key was set last is
 * the one in effect.
 */
package com.example.tuitui99.configs;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB/PKCS5Padding with the 8-character key of the current exchange (SafetyKEY); ciphertext is base64.
 */
public class config_DESCoder {
    /**
     * DESKeySpec uses only the first 8 bytes of the key's UTF-8 form, and a key shorter than 8
     * bytes makes cipher() throw InvalidKeyException.
     */
    public static String SafetyKEY = "";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random key of letters and digits. */
    public static String getCharAndNumr(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits by SecureRandom.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * A fresh Cipher is built on every call from the current SafetyKEY.
     */
    private static Cipher cipher(int mode) throws Exception {
        DESKeySpec spec = new DESKeySpec(SafetyKEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }

    public static String encrypt(String data) throws Exception {
        // PKCS5 padding rounds up to 8-byte blocks; e.g. 5 UTF-8 bytes become 8 bytes (12 base64
        // characters), and 8 bytes become 16 (24 characters).
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String data) throws Exception {
        // Throws when data is not valid base64, and usually fails with a padding error when it was
        // made with a different key.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}

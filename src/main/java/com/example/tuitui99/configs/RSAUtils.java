/*
 * Loads the public key from assets once and caches it in a static field under a lock. Each call
 * then builds its own Cipher, so no Cipher is shared between threads. encryptPublic and
 * decryptPublic throw on any failure, while encryptPublicWeb catches it.
 */
package com.example.tuitui99.configs;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the portal's public key (assets rsa/public.pem). Requests wrap their DES key with it; replies carry
 * the DES key wrapped with the portal's private key, which the public key unwraps. Values are base64.
 */
public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * Cached after the first successful load; a failed load leaves it null, so the next call tries
     * again.
     */
    private static PublicKey publicKey;

    private static synchronized PublicKey getPublicKey(Context context) throws Exception {
        if (publicKey == null) {
            InputStream in = context.getAssets().open("rsa/public.pem");
            String pem = new String(readAll(in), StandardCharsets.US_ASCII);
            // Strips the BEGIN/END armour lines and all whitespace, which leaves the base64 DER
            // body of an X.509 public key.
            String body = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)));
        }
        return publicKey;
    }

    /**
     * PKCS#1 v1.5 limits plaintext to the key size in bytes minus 11 (e.g. 117 bytes for a
     * 1024-bit key), so only short values such as a DES key fit.
     */
    public static String encryptPublic(Context context, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(context));
        // NO_WRAP keeps the base64 on one line.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Decrypt mode with the public key undoes an encryption made with the matching private key.
     */
    public static String decryptPublic(Context context, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getPublicKey(context));
        // Base64.DEFAULT also accepts input that contains line breaks.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /** The web login's password field; "" when it cannot be encrypted. */
    public static String encryptPublicWeb(Activity activity, String data) {
        try {
            return encryptPublic(activity, data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the stream to its end in 1 KB chunks, then closes it.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}

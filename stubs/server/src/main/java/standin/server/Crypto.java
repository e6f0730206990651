// Back-end stand-in: the portal's side of the app's envelope (RSA/ECB/PKCS1 with the private key, DES/ECB/PKCS5, base64).
package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Holds the portal's RSA private key, read from a PKCS#8 PEM file, and performs the portal's half
 * of the app's envelope. RSA is used with that key in both directions, and DES is used with a key
 * given per call. Every ciphertext is carried as base64 text.
 */
final class Crypto {
    private final PrivateKey key;

    Crypto(Path pem) throws Exception {
        // Drops the BEGIN/END armour lines and all whitespace, so only the base64 body of the key
        // remains to be decoded.
        String body = Files.readString(pem).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(body)));
    }

    String rsaDecrypt(String data) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, key);
        // The MIME decoder skips line breaks, so base64 that arrives wrapped in lines still
        // decodes.
        return new String(c.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    String rsaEncrypt(String data) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Encrypting with the private key uses PKCS#1 block type 1 padding, so only the matching
        // public key can turn the output back into text.
        c.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(c.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    static String des(int mode, String key, String data) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the UTF-8 key and throws InvalidKeyException when
        // there are fewer than 8.
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(c.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }
}

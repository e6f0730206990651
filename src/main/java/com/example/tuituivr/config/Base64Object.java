package com.example.tuituivr.config;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Object {

    /** UTF-8 text as one line of base64. */
    public static String stringToBase64(String str) {
        return str == null ? "" : Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

package com.example.tuituivr.config;

/** The VR part's name for the app's RSA helper (same key and wire format). */
public class RSAUtils extends com.example.tuitui99.configs.RSAUtils {
}

package com.example.tuituivr.config;

/** The VR part's name for the app's DES helper; SafetyKEY is the same field. */
public class config_DESCoder extends com.example.tuitui99.configs.config_DESCoder {
}

package com.example.tuituivr.config;

/**
 * Fixed lists of the VR screens (same as the main app's).
 */
public class config_stringarray extends com.example.tuitui99.configs.config_stringarray {
}

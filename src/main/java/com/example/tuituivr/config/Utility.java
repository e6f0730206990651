package com.example.tuituivr.config;

/**
 * List helpers of the VR screens (same as the main app's Utility).
 */
public class Utility extends com.example.tuitui99.api.Utility {
}

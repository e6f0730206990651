package com.example.tuitui99.configs;

/**
 * The notification helpers of com.example.tuituivr.config.NotificationUtils (OpenNotificationBroadcast).
 */
public class NotificationUtils extends com.example.tuituivr.config.NotificationUtils {
}

package com.example.hb.utils;

/**
 * Version code and name of the installed app (same as the main app's AppInfo).
 */
public class AppInfo extends com.example.tuitui99.utils.AppInfo {
}

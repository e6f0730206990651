/*
 * Static getters for device facts: brand, model, release version, the default locale's language
 * code and the device ID from TelephonyManager.
 */
package com.example.tuitui99.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/** Device facts sent with the push diagnostics. */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The IMEI, or "" where the system does not give it to this app. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A missing TelephonyManager, a null ID and a SecurityException all yield "", so
            // getIMEI never returns null. The lint suppressions cover the permission check that
            // the catch handles at runtime.
            String id = tm != null ? tm.getDeviceId() : null;
            return id != null ? id : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}

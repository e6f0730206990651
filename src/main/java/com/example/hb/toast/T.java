/*
 * Static toast helpers: plain short and long toasts through Toast.makeText, plus success and error
 * toasts shown on the given activity through TPromptSuccess and TPromptError.
 */
package com.example.hb.toast;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Toast helpers of the hb screens; the animated success and error toasts are TPromptSuccess and
 * TPromptError.
 */
public class T {

    public static void showToast(Context context, Object msg) {
        // String.valueOf turns any object, null included, into the text shown.
        Toast.makeText(context, String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Activity context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a plain short toast, the same as showToast for a string.
     */
    public static void showAnimToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showAnimSuccessToast(Activity context, String msg) {
        new TPromptSuccess(context).showToast(msg);
    }

    public static void showAnimErrorToast(Activity context, String msg) {
        new TPromptError(context).showToast(msg);
    }
}

package com.example.hb.utils;

import android.content.Context;

import com.example.hb.toast.T;

import java.util.Map;

/**
 * Shows why an hb request failed: the reply's "msg", or a network hint when the reply could not
 * be read.
 */
public class ErrUtils {

    public static void errAction(Context context, Map<String, ?> map) {
        if (map == null || map.get("msg") == null || StrUtils.isEmpty(map.get("msg").toString())) {
            T.showAnimToast(context, "请检查网络");
        } else {
            T.showAnimToast(context, map.get("msg").toString());
        }
    }
}

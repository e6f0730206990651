package com.example.tuitui99.configs;

import android.os.Build;
import android.text.Spanned;

/** android.text.Html.fromHtml in its legacy mode on every API level. */
public class Html {

    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return android.text.Html.fromHtml(source, android.text.Html.FROM_HTML_MODE_LEGACY);
        }
        return android.text.Html.fromHtml(source);
    }
}

/*
 * Keeps one string per city key in a private preferences file; a city that was never set reads as
 * an empty string.
 */
package com.example.tuitui99.api;

import android.content.Context;
import android.content.SharedPreferences;

/** Per-city title prefixes of the listing texts (PubData/GetTitlePrefix), kept in SharedPreferences. */
public class FirstTitleSharePreference {
    private final SharedPreferences sp;

    public FirstTitleSharePreference(Context context) {
        sp = context.getSharedPreferences("first_title", Context.MODE_PRIVATE);
    }

    public void setTitle(String city, String title) {
        // commit writes synchronously, so the title is stored by the time setTitle returns.
        sp.edit().putString(city, title).commit();
    }

    public String getTitle(String city) {
        return sp.getString(city, "");
    }
}

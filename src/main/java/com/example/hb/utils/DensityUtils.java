/*
 * Converts dp to pixels with the screen density and adds 0.5 to round; 10dp at density 1.5 gives
 * 15.5, cast to 15.
 */
package com.example.hb.utils;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

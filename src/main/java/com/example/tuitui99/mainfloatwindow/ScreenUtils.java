package com.example.tuitui99.mainfloatwindow;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The screen size in px and its density, taken from the first screen that shows the floating window. */
public class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void initScreen(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}

// Stand-in for the ImageChooser library (com.likebamboo.imagechooser, not served): storage check.
package com.likebamboo.imagechooser.utils;

import android.os.Environment;

public class SDcardUtil {
    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

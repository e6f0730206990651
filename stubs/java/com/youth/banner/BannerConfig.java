// Stand-in for the youth Banner 1.x library (the served versions have another API): style and
// indicator-position constants.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}

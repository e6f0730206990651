/*
 * Builds AVLoadingIndicatorView instances whose animation is chosen by a class name. Each
 * Indicator is created by reflection and cached in a WeakHashMap. creawte checks the cache, fills
 * it through getIndicator on a miss, and sets the cached instance on the new view, so views made
 * with the same type share one Indicator object.
 */
package com.example.tuitui99.dialog;

import android.content.Context;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;

import java.util.WeakHashMap;

public class LoaderCreator {
    /**
     * An entry can disappear once its key string is no longer strongly held, and a null indicator
     * is stored like any other value, so in either case a later call runs the reflection again.
     */
    private static final WeakHashMap<String, Indicator> LOADING_MAP = new
            WeakHashMap<>();

    static AVLoadingIndicatorView creawte(String type, Context context) {
        final AVLoadingIndicatorView avLoadingIndicatorView = new
                AVLoadingIndicatorView(context);
        //此处是更换效果的地方，直接修改参数即可
        if (LOADING_MAP.get(type) == null) {
            final Indicator indicator = getIndicator(type);
            LOADING_MAP.put(type, indicator);
        }
        avLoadingIndicatorView.setIndicator(LOADING_MAP.get(type));
        return avLoadingIndicatorView;
    }

    private static Indicator getIndicator(String name) {

        if (name == null || name.isEmpty()) {
            return null;
        }
        final StringBuilder drawableClassName = new StringBuilder();
        // A short name gets the library package plus ".indicators.", e.g. "BallPulseIndicator"
        // becomes "com.wang.avi.indicators.BallPulseIndicator"; a name containing a dot is used as
        // a full class name.
        if (!name.contains(".")) {
            final String defaultPackageName = AVLoadingIndicatorView.class
                    .getPackage()
                    .getName();
            drawableClassName.append(defaultPackageName)
                    .append(".indicators")
                    .append(".");
        }
        drawableClassName.append(name);
        try {
            final Class<?> drawableClass = Class.forName(drawableClassName.toString());
            // This needs a public no-argument constructor; any failure, such as a missing class, a
            // class that is not an Indicator or a failing constructor, is printed and null is
            // returned.
            return (Indicator) drawableClass.newInstance();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}

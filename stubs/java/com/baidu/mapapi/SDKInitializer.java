// Stand-in for the Baidu map SDK initializer (com.baidu.mapapi.SDKInitializer): the map renderer is not rebuilt, nothing to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}

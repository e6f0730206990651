// Stand-in for the Baidu map gesture settings (com.baidu.mapapi.map.UiSettings).
package com.baidu.mapapi.map;

public final class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}

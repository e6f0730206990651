// Stand-in for a Baidu map marker (com.baidu.mapapi.map.Marker).
package com.baidu.mapapi.map;

public final class Marker extends Overlay {
    public void setToTop() {
    }
}

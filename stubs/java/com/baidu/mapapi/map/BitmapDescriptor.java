// Stand-in for a Baidu map icon (com.baidu.mapapi.map.BitmapDescriptor).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}

// Stand-in for the Baidu place-search service (com.baidu.mapapi.search.poi.PoiSearch): the online search can't be reached,
// so it searches the places that a setting names, as the setting "baidu.location" names the location fix. The system
// property (or environment variable) "baidu.poi" / BAIDU_POI holds "name,keyword,latitude,longitude" places separated by
// ";". A nearby search answers the places of its keyword within the radius, nearest first, up to the page capacity, on
// the main thread; without any it answers "no result" (a PoiResult without hits).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (destroyed || listener == null || option == null || option.location == null || option.keyword == null) {
            return false;
        }
        final List<PoiInfo> hits = nearby(option);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onGetPoiResult(new PoiResult(hits.isEmpty() ? null : hits));
                }
            }
        });
        return true;
    }

    static List<PoiInfo> nearby(final PoiNearbySearchOption option) {
        String setting = System.getProperty("baidu.poi", System.getenv("BAIDU_POI"));
        List<PoiInfo> hits = new ArrayList<>();
        for (String place : setting == null ? new String[0] : setting.split(";")) {
            String[] f = place.split(",");
            if (f.length < 4 || !f[1].trim().equals(option.keyword)) {
                continue;
            }
            PoiInfo info = new PoiInfo();
            info.name = f[0].trim();
            info.location = new LatLng(Double.parseDouble(f[2].trim()), Double.parseDouble(f[3].trim()));
            if (DistanceUtil.getDistance(option.location, info.location) <= option.radius) {
                hits.add(info);
            }
        }
        hits.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(option.location, p.location)));
        return hits.size() > option.pageCapacity ? new ArrayList<>(hits.subList(0, option.pageCapacity)) : hits;
    }

    public void destroy() {
        destroyed = true;
    }
}

// Stand-in for the Baidu place-search service (com.baidu.mapapi.search.poi.PoiSearch): the online search can't be reached,
// so a valid search answers "no result" (a PoiResult without hits) on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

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

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || listener == null || option == null || option.location == null || option.keyword == null) {
            return false;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onGetPoiResult(new PoiResult(null));
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}

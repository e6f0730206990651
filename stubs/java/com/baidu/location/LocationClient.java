// Stand-in for the Baidu location client (com.baidu.location.LocationClient): a location device that answers from a
// setting. The system property (or environment variable) "baidu.location" / BAIDU_LOCATION holds
// "latitude,longitude[,radius[,city[,district[,streetNumber]]]]"; without it there is no fix and the listeners get
// locType 167 (TypeServerError). Fixes reach the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentFix(option);
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is never used; each fix comes from the setting instead. Baidu's client needs the
     * context to locate the device.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(deliver);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(deliver);
    }

    static BDLocation currentFix(LocationClientOption option) {
        String setting = System.getProperty("baidu.location", System.getenv("BAIDU_LOCATION"));
        String[] f = setting == null ? new String[0] : setting.split(",");
        try {
            double lat = Double.parseDouble(f[0].trim()), lng = Double.parseDouble(f[1].trim());
            float radius = f.length > 2 ? Float.parseFloat(f[2].trim()) : 0f;
            boolean address = option.needAddress;
            return new BDLocation(BDLocation.TypeGpsLocation, lat, lng, radius, option.coorType,
                    address && f.length > 3 ? f[3].trim() : null,
                    address && f.length > 4 ? f[4].trim() : null,
                    address && f.length > 5 ? f[5].trim() : null);
        } catch (RuntimeException noFix) {
            return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE, 0f, option.coorType, null, null, null);
        }
    }
}

// Stand-in for the Baidu location sample's service wrapper (com.baidu.location.service.LocationService): one shared
// LocationClient with a default option set; the fix comes from LocationClient's setting.
package com.baidu.location.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {
    private final LocationClient client;
    private LocationClientOption defaultOption, option;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultLocationClientOption());
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        boolean restart = client.isStarted();
        if (restart) {
            client.stop();
        }
        this.option = option;
        client.setLocOption(option);
        if (restart) {
            client.start();
        }
        return true;
    }

    /** The last option set, or a copy of the default one. */
    public LocationClientOption getOption() {
        if (option == null) {
            option = new LocationClientOption(getDefaultLocationClientOption());
        }
        return option;
    }

    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("bd09ll");
            defaultOption.setIsNeedAddress(true);
            defaultOption.setOpenGps(true);
        }
        return defaultOption;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}

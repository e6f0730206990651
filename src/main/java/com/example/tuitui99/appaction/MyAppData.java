package com.example.tuitui99.appaction;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.service.LocationService;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuituivr.applicaction.MyApplication;
import com.kwai.opensdk.kwaishare.KwaiShare;
import com.lzy.okgo.OkGo;
import com.tencent.bugly.Bugly;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's Application: app-wide setup, the logged-in user's ServiceCheck, the page URL handed to web
 * screens (userindex), and the open activities that exit() closes.
 */
public class MyAppData extends Application {
    private static MyAppData instance;
    private ServiceCheck network;
    public String userindex = "";
    public LocationService locationService;
    private float displayDensity = 0.0f;
    private List<Activity> activityList = new LinkedList<Activity>();
    private List<Activity> houseActivityList = new LinkedList<Activity>();

    public static MyAppData getInstance() {
        return instance;
    }

    /** The VR part's application object, attached to this app so its own setup runs here. */
    private static class VrApplication extends MyApplication {
        VrApplication(Context base) {
            attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        displayDensity = getResources().getDisplayMetrics().density;
        // crash handler, image loader and X5 kernel of the VR part; MyApplication.getInstance() is this object after it
        new VrApplication(this).onCreate();
        OkGo.getInstance().init(this);
        KwaiShare.getInstance().init(this, "YOUR_KWAI_APP_ID", null);
        locationService = new LocationService(getApplicationContext());
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public ServiceCheck getServiceCheck() {
        return network;
    }

    public void setServiceCheck(ServiceCheck network) {
        this.network = network;
    }

    /** Rebuilds the ServiceCheck from the last user stored in ff_realtors. */
    public void UpGetNetwork(SqlInterface dbHelper) {
        if (dbHelper == null) {
            dbHelper = new SqlInterface(this);
        }
        setServiceCheck(PublicBeen.saveSecviceCheckData(this, new ServiceCheck(this), dbHelper));
    }

    public float GetDisplayDensity() {
        return displayDensity;
    }

    public void SetDisplayDensity(float density) {
        displayDensity = density;
    }

    public void addActivity(Activity activity) {
        dropFinished(activityList);
        activityList.add(activity);
    }

    public void addHouseActivity(Activity activity) {
        dropFinished(houseActivityList);
        houseActivityList.add(activity);
    }

    private static void dropFinished(List<Activity> list) {
        Iterator<Activity> it = list.iterator();
        while (it.hasNext()) {
            Activity item = it.next();
            if (item == null || item.isFinishing()) {
                it.remove();
            }
        }
    }

    /** Closes the screens of the listing-entry flow. */
    public void clearAddHouseActivitys() {
        for (Activity item : houseActivityList) {
            if (item != null) {
                item.finish();
            }
        }
        houseActivityList.clear();
    }

    /** Stops the given service (the background MyService) if any and closes every registered screen. */
    public void exit(Intent serviceIntent) {
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
        clearAddHouseActivitys();
        for (Activity item : activityList) {
            if (item != null) {
                item.finish();
            }
        }
        activityList.clear();
    }
}

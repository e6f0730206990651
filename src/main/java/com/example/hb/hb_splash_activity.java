/*
 * Splash screen that makes sure seven runtime permissions are held before leaving for
 * MainActivity. onCreate runs the permission check. If everything is granted, startMain posts a
 * one-second delayed jump. Otherwise EasyPermissions requests the permissions and, through the
 * @AfterPermissionGranted annotation, re-runs the check once they are all granted. The pending
 * jump in mStartRunnable is shared with onStop and onRestart: stopping cancels it and restarting
 * queues it again. Results from the guide screen and from the app settings screen arrive in
 * onActivityResult and lead back into startMain or the permission check.
 */
package com.example.hb;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.application.MyApplication;
import com.example.hb.utils.AppInfo;
import com.example.hb.utils.SharedPreferencesUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class hb_splash_activity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    public static final int RC_CAMERA_AND_LOCATION = 3;
    /**
     * A result with this request code and RESULT_OK stores the current version code under
     * "versionCode" before the main screen is started.
     */
    private static int GUIDE_RESULT_OK = 1022;//引导页的请求码
    private final Handler mHandler = new Handler();
    /**
     * Stays null until startMain runs; onStop and onRestart use null to tell whether a jump is
     * pending.
     */
    private Runnable mStartRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_splash);
        MyApplication.addActivity(this);
        getSupportActionBar().hide();
        //申请权限
        methodRequiresTwoPermission();
    }

    //引导页返回后保存当前版本号并进入主页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == GUIDE_RESULT_OK) {
                SharedPreferencesUtils.setParam(this, "versionCode", AppInfo.getVersionCode(this));
                startMain();
            }
        }
        // Coming back from the settings screen opened by onPermissionsDenied re-runs the check
        // whatever the resultCode, so permissions granted there lead straight to startMain.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            methodRequiresTwoPermission();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending jump while the screen is not visible, so MainActivity is not launched
        // from the background.
        if (mStartRunnable != null) {
            mHandler.removeCallbacks(mStartRunnable);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mStartRunnable != null) {
            mHandler.removeCallbacks(mStartRunnable);
            // Removing first keeps at most one copy queued, and the full one-second wait starts
            // again after a restart.
            mHandler.postDelayed(mStartRunnable, 1000);
        }
    }

    /**
     * 延时一秒后进入主页
     */
    private void startMain() {
        int curVersionCode = AppInfo.getVersionCode(this);
        int cacheVersionCode = -1;
        cacheVersionCode = (int) SharedPreferencesUtils.getParam(this, "versionCode", -1);
        mStartRunnable = new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(hb_splash_activity.this, MainActivity.class);
                hb_splash_activity.this.startActivity(mainIntent);
                hb_splash_activity.this.finish();
            }
        };
        // The runnable also finishes this activity, so pressing back in MainActivity does not
        // return to the splash.
        mHandler.postDelayed(mStartRunnable, 1000);
    }

    /**
     * 动态权限申请
     */
    @AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE
        };
        // All seven must be held; if even one is missing, the whole array is requested again.
        if (EasyPermissions.hasPermissions(this, perms)) {
            startMain();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "获取定位、录音、摄像头等权限以更好的使用软件。",
                    RC_CAMERA_AND_LOCATION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permission denied with "don't ask again" opens the settings dialog; any other
        // denial schedules no jump.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}

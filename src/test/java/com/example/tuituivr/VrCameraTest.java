package com.example.tuituivr;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.example.tuitui99.Steps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import static com.example.tuituivr.VrMainTest.enter;
import static com.example.tuituivr.VrMainTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 95-97: the THETA camera (present: on its Wi-Fi with a folder of images; absent), its photos and the local album. */
@RunWith(RobolectricTestRunner.class)
public class VrCameraTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void noCamera() {
        System.clearProperty("theta.dir");
        System.clearProperty("theta.battery");
    }

    /** The phone joins the camera's Wi-Fi, and the camera holds one panorama. */
    void cameraPresent() throws Exception {
        System.setProperty("theta.dir", tmp.getRoot().getPath());
        System.setProperty("theta.battery", "0.67");
        VrTourTest.jpeg(tmp.getRoot().getPath(), "R0010001.JPG");
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("THETAXS00001234.OSC");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void cameraStatusShowsTheCamera() throws Exception {
        vr_main_activity main = enter();
        cameraPresent();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.main_img_btn4).performClick();
        Intent next = Steps.nextStarted(main, 20);
        assertEquals(vr_device_activity.class.getName(), next.getComponent().getClassName());
        vr_device_activity device = open(vr_device_activity.class, next);
        TextView link = device.findViewById(R.id.tv_device_link);
        assertTrue(Steps.idleUntil(() -> "已连接".equals(link.getText().toString()), 20));
        device.toDeviceImgs(null);
        vr_device_imgs_activity imgs = open(vr_device_imgs_activity.class, shadowOf(device).getNextStartedActivity());
        assertTrue(imgs != null);
    }

    @Test
    public void withoutCameraTheDeviceScreenIsNotOpened() {
        vr_main_activity main = enter();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.main_img_btn4).performClick();
        Steps.idleUntil(() -> ShadowToast.getLatestToast() != null, 20);
        assertEquals("无法连接设备,请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shootingScreenOpensOnTheCamera() throws Exception {
        vr_main_activity main = enter();
        cameraPresent();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.main_img_btn1).performClick();
        Intent next = Steps.nextStarted(main, 5);
        assertEquals(vr_tackingphoto_activity.class.getName(), next.getComponent().getClassName());
        assertTrue(open(vr_tackingphoto_activity.class, next) != null);
        Steps.idleUntil(() -> false, 3);
    }

    @Test
    public void localAlbumOpensFromTheMoreMenu() throws Exception {
        vr_main_activity main = enter();
        VrTourTest.jpeg(com.example.tuituivr.web.ServiceCheck.LocalUrl, "local1.jpg");
        main.toOther(null);
        vr_other_activity other = open(vr_other_activity.class, shadowOf(main).getNextStartedActivity());
        other.toPhotoManager(null);
        vr_photomanager_activity album = open(vr_photomanager_activity.class, shadowOf(other).getNextStartedActivity());
        assertTrue(album != null);
    }
}

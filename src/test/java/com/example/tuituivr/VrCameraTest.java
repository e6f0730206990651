/*
 * Tests the VR app's panorama camera screens under Robolectric. cameraPresent makes the camera
 * appear: the theta.dir and theta.battery system properties point it at a temporary folder holding
 * a JPEG, and the shadow WifiManager and ConnectivityManager report a connected Wi-Fi with the
 * camera's SSID. Tests reach screens through VrMainTest.enter and open, then poll with
 * Steps.idleUntil. Photo adapters are read through the private imgAdapter field by reflection.
 * Downloads and pictures land under ServiceCheck.LocalUrl, and names go into the ff_img_record
 * table through SqlInterface. @After clears both properties so no later test sees a camera.
 */
package com.example.tuituivr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.tuituivr.StickyGridView.GridItem;
import com.example.tuituivr.StickyGridView.MultiLineRadioGroup;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

import java.io.File;
import java.lang.reflect.Field;

import com.example.tuitui99.Steps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import static com.example.tuituivr.VrMainTest.enter;
import static com.example.tuituivr.VrMainTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The THETA camera (present: on its Wi-Fi with a folder of images; absent), its photos and the local album. */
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
        // The ".OSC" suffix on the SSID marks the newer camera kind in these tests.
        cameraPresent("THETAXS00001234.OSC");
    }

    /** The same on the Wi-Fi of this SSID (one without ".OSC" is an older camera that speaks PTP/IP). */
    void cameraPresent(String ssid) throws Exception {
        System.setProperty("theta.dir", tmp.getRoot().getPath());
        System.setProperty("theta.battery", "0.67");
        // The camera folder starts with one image, R0010001.JPG, which becomes the only photo
        // listed.
        VrTourTest.jpeg(tmp.getRoot().getPath(), "R0010001.JPG");
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Both the Wi-Fi connection info and an active, connected Wi-Fi network are set, so checks
        // on either service see the camera network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static BaseAdapter adapter(Field field, vr_device_imgs_activity screen) {
        try {
            // Reads the reflected imgAdapter field, which stays null until the screen has loaded
            // the camera's list.
            return (BaseAdapter) field.get(screen);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void cameraStatusShowsTheCamera() throws Exception {
        vr_main_activity main = enter();
        cameraPresent();
        // Clears earlier started intents, so nextStarted sees only what the device button starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.main_img_btn4).performClick();
        Intent next = Steps.nextStarted(main, 20);
        assertEquals(vr_device_activity.class.getName(), next.getComponent().getClassName());
        vr_device_activity device = open(vr_device_activity.class, next);
        TextView link = device.findViewById(R.id.tv_device_link);
        // The device screen probes the camera in the background; "已连接" appears only once that
        // probe succeeds.
        assertTrue(Steps.idleUntil(() -> "已连接".equals(link.getText().toString()), 20));
        device.toDeviceImgs(null);
        ActivityController<vr_device_imgs_activity> photos = Robolectric.buildActivity(vr_device_imgs_activity.class, shadowOf(device).getNextStartedActivity()).setup();
        Field field = vr_device_imgs_activity.class.getDeclaredField("imgAdapter");
        field.setAccessible(true);
        // Polls until exactly one photo is listed, matching the single image in the camera folder.
        assertTrue("the camera's photos are listed", Steps.idleUntil(() -> adapter(field, photos.get()) != null && adapter(field, photos.get()).getCount() == 1, 20));
        adapter(field, photos.get()).getView(0, null, photos.get().findViewById(R.id.gridView1)).performClick();
        Intent preview = Steps.nextStarted(photos.get(), 20);
        assertEquals(PreviewPano.class.getName(), preview.getComponent().getClassName());
        // The expected local name joins XS00001234, which appears in the SSID, with the camera's
        // file name R0010001.JPG.
        assertTrue(new File(ServiceCheck.LocalUrl + "XS00001234R0010001.JPG").isFile());
        // The photo list screen is torn down before the preview is built.
        photos.pause().stop().destroy();
        // naming the downloaded panorama with a label, then with a typed name
        ActivityController<PreviewPano> pano = Robolectric.buildActivity(PreviewPano.class, preview).setup();
        MultiLineRadioGroup names = pano.get().findViewById(R.id.radio_content);
        SqlInterface db = new SqlInterface(pano.get());
        String vrName = "select VRName from ff_img_record where ImgName='XS00001234R0010001.JPG'";
        // A label box writes its text as VRName for the previewed image; "其他" opens a dialog
        // instead, and the typed name replaces the label.
        box(names, "书房").performClick();
        assertEquals("书房", db.selectListData(vrName).get(0)[0]);
        box(names, "其他").performClick();
        AlertDialog other = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) other.findViewById(R.id.et_input_other)).setText("朝南次卧");
        other.findViewById(R.id.bt_ok).performClick();
        assertEquals("朝南次卧", db.selectListData(vrName).get(0)[0]);
        pano.pause().stop().destroy();
    }

    @Test
    public void ptpCameraListsItsPhotosUnderTheirDays() throws Exception {
        vr_main_activity main = enter();
        // An SSID without ".OSC" selects the older PTP/IP camera path.
        cameraPresent("THETAXN00001234");
        // GregorianCalendar months count from 0, so 11 is December and 1 is February; the headers
        // expected below are 2016/12/05 and 2016/02/05. Noon keeps the day the same in any nearby
        // time zone.
        new File(tmp.getRoot(), "R0010001.JPG").setLastModified(new java.util.GregorianCalendar(2016, 11, 5, 12, 0).getTimeInMillis());
        new File(VrTourTest.jpeg(tmp.getRoot().getPath(), "R0010002.JPG")).setLastModified(new java.util.GregorianCalendar(2016, 1, 5, 12, 0).getTimeInMillis());
        File[] cached = new File(ServiceCheck.LocalUrl).listFiles();
        // Empties the local folder so every camera photo counts as not yet downloaded.
        for (int i = 0; cached != null && i < cached.length; i++) cached[i].delete(); // nothing downloaded yet
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.main_img_btn4).performClick();
        vr_device_activity device = open(vr_device_activity.class, Steps.nextStarted(main, 20));
        TextView link = device.findViewById(R.id.tv_device_link);
        assertTrue(Steps.idleUntil(() -> "已连接".equals(link.getText().toString()), 20));
        device.toDeviceImgs(null);
        vr_device_imgs_activity photos = open(vr_device_imgs_activity.class, shadowOf(device).getNextStartedActivity());
        Field field = vr_device_imgs_activity.class.getDeclaredField("imgAdapter");
        field.setAccessible(true);
        assertTrue("the camera's photos are listed", Steps.idleUntil(() -> adapter(field, photos) != null && adapter(field, photos).getCount() == 2, 20));
        java.util.Set<String> days = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) days.add(((com.theta360.sample.v2.view.ImageRow) adapter(field, photos).getItem(i)).getHeaderName());
        // Compared as sets, so the order of the two rows does not matter.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("2016/12/05", "2016/02/05")), days);
    }

    static View box(ViewGroup group, String label) {
        // Casts each child to TextView and returns the first whose text equals the label; no match
        // fails the test.
        for (int i = 0; i < group.getChildCount(); i++)
            if (label.equals(((TextView) group.getChildAt(i)).getText().toString())) return group.getChildAt(i);
        throw new AssertionError("no box " + label);
    }

    @Test
    public void withoutCameraTheDeviceScreenIsNotOpened() {
        vr_main_activity main = enter();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.main_img_btn4).performClick();
        // With no camera network set, the main screen only toasts, so the test waits for any toast
        // and then checks its text.
        Steps.idleUntil(() -> ShadowToast.getLatestToast() != null, 20);
        assertEquals("无法连接设备,请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shootingDownloadsThePanorama() throws Exception {
        vr_main_activity main = enter();
        cameraPresent();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.main_img_btn1).performClick();
        Intent next = Steps.nextStarted(main, 5);
        assertEquals(vr_tackingphoto_activity.class.getName(), next.getComponent().getClassName());
        ActivityController<vr_tackingphoto_activity> shoot = Robolectric.buildActivity(vr_tackingphoto_activity.class, next).setup();
        // Always waits the full 3 seconds, since the condition is false, giving the shooting
        // screen time to start.
        Steps.idleUntil(() -> false, 3);
        android.view.View button = shoot.get().findViewById(R.id.btn_taking);
        // A down event followed by an up event 10 ms later forms a tap delivered through touch
        // handling rather than performClick.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent preview = Steps.nextStarted(shoot.get(), 30);
        assertEquals(PreviewPano.class.getName(), preview.getComponent().getClassName());
        // Any local file with the camera prefix other than the seeded image counts as the new
        // shot.
        File[] shots = new File(ServiceCheck.LocalUrl).listFiles((d, n) -> n.startsWith("XS00001234") && !n.equals("XS00001234R0010001.JPG"));
        assertTrue("the shot is downloaded", shots != null && shots.length > 0);
        shoot.pause().stop().destroy(); // ends the live view
    }

    @Test
    public void knownButUnjoinedCameraNetworkOffersToConnect() {
        vr_main_activity main = enter();
        WifiConfiguration saved = new WifiConfiguration(); // the phone knows the camera's Wi-Fi but is not on it
        // WifiConfiguration stores SSIDs in double quotes, so the saved network matches the
        // camera's name only with them.
        saved.SSID = "\"THETAXS00001234.OSC\"";
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).addNetwork(saved);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.main_img_btn1).performClick();
        ActivityController<vr_tackingphoto_activity> shoot = Robolectric.buildActivity(vr_tackingphoto_activity.class, Steps.nextStarted(main, 5)).setup();
        // Done means the connect panel is visible and the latest dialog has been closed.
        assertTrue("the connect panel is shown", Steps.idleUntil(() -> shoot.get().findViewById(R.id.ll_connectdevice).getVisibility() == View.VISIBLE
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 10));
        shoot.pause().stop().destroy();
    }

    @Test
    public void albumPreviewDeletesThePreviewedPicture() throws Exception {
        vr_main_activity main = enter();
        // one phone, one storage: the folder the app fixed when it first loaded ServiceCheck
        ShadowEnvironment.setExternalStorageDirectory(new File(ServiceCheck.LocalUrl).getParentFile().getParentFile().toPath());
        VrTourTest.jpeg(ServiceCheck.LocalUrl, "local1.jpg");
        VrTourTest.jpeg(ServiceCheck.LocalUrl, "local2.jpg");
        main.findViewById(R.id.main_img_btn6).performClick(); // 更多
        vr_other_activity other = open(vr_other_activity.class, shadowOf(main).getNextStartedActivity());
        other.toPhotoManager(null);
        vr_photomanager_activity album = open(vr_photomanager_activity.class, shadowOf(other).getNextStartedActivity());
        Field field = vr_photomanager_activity.class.getDeclaredField("imgAdapter");
        field.setAccessible(true);
        // At least two pictures are needed: one to preview and delete, and a neighbour that must
        // survive.
        assertTrue(Steps.idleUntil(() -> VrTourTest.adapter(field, album) != null && VrTourTest.adapter(field, album).getCount() > 1, 20));
        BaseAdapter grid = VrTourTest.adapter(field, album);
        String shown = ((GridItem) grid.getItem(0)).getPath(), next = ((GridItem) grid.getItem(1)).getPath();
        SqlInterface db = new SqlInterface(album);
        // Gives both pictures an ff_img_record row, so deleting one and naming the other each have
        // a row to act on.
        for (String path : new String[]{shown, next}) db.insertData2("ff_img_record", new String[][]{{"ImgName", new File(path).getName()}, {"VRName", ""}});
        grid.getView(0, null, new FrameLayout(album)).findViewById(R.id.imageView1).performClick();
        PreviewPano pano = open(PreviewPano.class, shadowOf(album).getNextStartedActivity());
        pano.findViewById(R.id.mark_delete).performClick();
        // The negative button is the one labelled 是 on this dialog, so pressing it confirms the
        // delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 是
        shadowOf(Looper.getMainLooper()).idle();
        // Grid paths lie under /thumbnail/; swapping in /info/ gives the matching file, and both
        // must be gone for the shown picture only.
        assertTrue("the previewed picture and its thumbnail are gone", !new File(shown).exists() && !new File(shown.replace("/thumbnail/", "/info/")).exists());
        assertTrue("its neighbour stays", new File(next).exists() && new File(next.replace("/thumbnail/", "/info/")).exists());
        // After the delete, the preview shows the neighbour, so the label is stored against the
        // neighbour's row.
        box(pano.findViewById(R.id.radio_content), "书房").performClick(); // names the neighbour now on screen
        assertEquals("书房", DatabaseUtils.stringForQuery(db.getReadableDatabase(), "select VRName from ff_img_record where ImgName=?", new String[]{new File(next).getName()}));
    }
}

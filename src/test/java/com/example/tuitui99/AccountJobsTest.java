/*
 * Covers the tuitui99 account jobs around the shell screen Tui_New_Edition_Activity: guide, login
 * variants, city choice, session expiry, user load, push, updates, account switching and exit.
 * Most tests get a signed-in shell from shell(), which first maps BridgeService's binder so the
 * permission library's bind succeeds, then builds the shell with the home intent Steps.login
 * returns. Results are read from SharedPreferences through pref and from the ServiceCheck held by
 * MyAppData. started drains every activity a screen has started, so intents queued before the
 * wanted one cannot hide it.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.dialog.CityListDialogActivity;
import com.example.tuitui99.dialog.tui_update_dialog;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.MyService;
import com.example.tuitui99.webservice.ServiceCheck;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guide, login branches, login city, session expiry, current user, push test, version check, switch account and exit. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /** The first screen of the given class that the activity starts, waiting up to the given seconds. */
    static Intent started(Activity from, Class<?> cls, int seconds) {
        // A one-element array lets the lambda record the match.
        Intent[] hit = new Intent[1];
        Steps.idleUntil(() -> {
            // Each poll empties the whole queue, discarding intents that don't match; if several
            // match, the last one wins.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) hit[0] = i;
            return hit[0] != null;
        }, seconds);
        // Null when no screen of that class was started within the wait.
        return hit[0];
    }

    /** The shell as a signed-in user opens it; the permission library's bridge service is bound as the system would bind it. */
    static Tui_New_Edition_Activity shell() {
        return shell(Steps.login(Steps.USER, Steps.PASSWORD));
    }

    static Tui_New_Edition_Activity shell(Intent home) {
        // Without this mapping the shadow has no binder to hand back for a bind to BridgeService;
        // the binder comes from onBind on a created service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), BridgeService.class),
                Robolectric.buildService(BridgeService.class).create().get().onBind(new Intent()));
        return Robolectric.buildActivity(Tui_New_Edition_Activity.class, home).setup().get();
    }

    static Object pref(String key, Object def) {
        // Returns def when the key is unset, for example 0 for LoginId before any login.
        return SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, def);
    }

    static ServiceCheck network() {
        // ServiceCheck lives on the application object, so its fields reflect the latest login
        // across screens.
        return ((MyAppData) RuntimeEnvironment.getApplication()).getServiceCheck();
    }

    @Test
    public void firstHomeOpensGuideAndSwipingPastLastPageMarksItRun() {
        // A first run of the shell starts the guide.
        Intent guide = started(shell(), tui_guide_activity.class, 10);
        assertNotNull(guide);
        tui_guide_activity g = Robolectric.buildActivity(tui_guide_activity.class, guide).setup().get();
        ViewPager pager = g.findViewById(R.id.viewpager);
        // Visiting pages 1 to 3 in turn brings the last page up, where the go-main button shows.
        for (int i = 1; i < 4; i++) pager.setCurrentItem(i);
        assertEquals(android.view.View.VISIBLE, g.findViewById(R.id.gomain).getVisibility());
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 600 to x 300 on the last page finishes the guide and stores
        // haverun.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 300, 0));
        assertTrue(g.isFinishing());
        assertTrue(g.getSharedPreferences("guide_info", Context.MODE_PRIVATE).getBoolean("haverun", false));
    }

    @Test
    public void debugNameSignsInAndKeepsTheDebugUid() {
        // Adding *#*#*# to the user name takes the debug branch: DeBugUID must equal the login id,
        // and the service keeps the name without the suffix.
        Steps.login(Steps.USER + "*#*#*#", Steps.PASSWORD);
        int uid = (Integer) pref("LoginId", 0);
        assertTrue(uid > 0);
        assertEquals(uid, pref("DeBugUID", -2));
        assertEquals(Steps.USER, network().userName);
    }

    @Test
    public void chosenCityIsUsedForThePartnerLogin() {
        LoginActivity login = Steps.start();
        login.findViewById(R.id.lg_city).performClick();
        Intent pick = started(login, CityListDialogActivity.class, 20);
        assertNotNull(pick);
        CityListDialogActivity dialog = Robolectric.buildActivity(CityListDialogActivity.class, pick).setup().get();
        ListView list = dialog.findViewById(R.id.list_view);
        int gz = -1;
        // Finds the position of 广州 by name rather than relying on a fixed index.
        for (int i = 0; i < list.getCount(); i++)
            if ("广州".equals(((com.example.tuitui99.citylist.City) list.getItemAtPosition(i)).getName())) gz = i;
        list.performItemClick(null, gz, gz);
        // Hands the dialog's own result code and intent back to login by hand.
        shadowOf(login).receiveResult(pick, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals("广州", ((TextView) login.findViewById(R.id.lg_city)).getText().toString());
        ((EditText) login.findViewById(R.id.user_name)).setText(Steps.USER);
        ((EditText) login.findViewById(R.id.password)).setText(Steps.PASSWORD);
        login.findViewById(R.id.commit).performClick();
        assertEquals(Tui_New_Edition_Activity.class.getName(), Steps.nextStarted(login, 20).getComponent().getClassName());
        // After login, the service holds the values that come with the chosen city.
        assertEquals("2001", network().msn);
        assertEquals("http:", network().CityHTTP);
        assertTrue((Integer) pref("LoginId", 0) > 0);
    }

    @Test
    public void expiredSessionBringsBackLogin() {
        Tui_New_Edition_Activity shell = shell();
        // The cookie is replaced with an invalid session before the request is made.
        SharedPreferencesUtils.setParam(shell, "Cookie", "SID=expired");
        ServiceCheck network = network();
        // The request runs on its own thread while started keeps idling the main looper until
        // login appears.
        new Thread(() -> network.UpWebPublicData("my/newapp", null, null)).start();
        Intent login = started(shell, LoginActivity.class, 20);
        assertNotNull(login);
        // Login is brought back with REORDER_TO_FRONT rather than stacked as a new screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // A shell built later without an intent also goes to login, so the expiry outlasts the
        // first screen.
        Tui_New_Edition_Activity reopened = Robolectric.buildActivity(Tui_New_Edition_Activity.class).setup().get();
        assertNotNull(started(reopened, LoginActivity.class, 20));
    }

    @Test
    public void homeLoadsTheCurrentUser() {
        shell();
        int uid = (Integer) pref("LoginId", 0);
        // The key is "1", then the uid, then "Consultant"; uid 42, for example, gives
        // "142Consultant".
        assertTrue(Steps.idleUntil(() -> !"".equals(pref("1" + uid + "Consultant", "")), 20));
        assertEquals(Steps.USER, network().mobile);
        assertEquals(1, network().Group);
        assertEquals("未开通套餐", network().svcList.get(0).getGroupCN());
    }

    @Test
    public void homeRegistersThePushIdWithThePortal() {
        shell();
        // The push id is stored asynchronously after the shell opens.
        assertTrue(Steps.idleUntil(() -> !"".equals(pref("PushID", "")), 20));
        java.util.Map<String, Object> test = new java.util.HashMap<>();
        test.put("PushID", pref("PushID", ""));
        // Sends the stored PushID to the portal's TestPush call and polls until the call returns
        // 1.
        assertTrue(Steps.idleUntil(() -> network().UpPublicData("Realtor", "TestPush", test) == 1, 20));
    }

    @Test
    public void pushTestReachesThisPhone() {
        Tui_New_Edition_Activity shell = shell();
        assertTrue(Steps.idleUntil(() -> !"".equals(pref("PushID", "")), 20));
        // Lets earlier requests finish before the test-push button is pressed.
        Steps.settle(10);
        shell.findViewById(R.id.testpush).performClick();
        assertTrue(Steps.idleUntil(() -> "测试推送已发出".equals(ShadowToast.getTextOfLatestToast()), 20));
    }

    @Test
    public void newVersionNotifiesAndOpensTheUpdateDialog() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Lowering the installed version code makes the service's check find a newer version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 80;
        // Creating MyService alone runs the version check, which posts notification 5.
        Robolectric.buildService(MyService.class).create();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Steps.idleUntil(() -> shadowOf(nm).getNotification(5) != null, 20));
        Notification n = shadowOf(nm).getNotification(5);
        assertEquals("推推微店有新的版本需要更新", shadowOf(n).getContentText().toString());
        // The notification's PendingIntent opens tui_update_dialog.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(tui_update_dialog.class.getName(), open.getComponent().getClassName());
        tui_update_dialog d = Robolectric.buildActivity(tui_update_dialog.class, open).setup().get();
        TextView text = d.findViewById(R.id.update_textView);
        assertTrue(Steps.idleUntil(() -> text.getText().toString().equals("10.6.1\n修复已知问题"), 20));
        d.findViewById(R.id.update_up).performClick();
        // The download started from the dialog ends with the network-failure toast.
        assertTrue(Steps.idleUntil(() -> "下载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 20));
    }

    @Test
    public void theNewPackageIsDownloadedAndHandedToTheInstaller() throws Exception {
        java.io.File apk = java.io.File.createTempFile("new", ".apk");
        java.nio.file.Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4, 10, 0});
        // The standin.apk property names a temp file, and the downloaded file must match its bytes
        // exactly.
        System.setProperty("standin.apk", apk.getPath());
        try {
            tui_update_dialog d = Robolectric.buildActivity(tui_update_dialog.class, new Intent()).setup().get();
            d.findViewById(R.id.update_up).performClick();
            Intent install = Steps.nextStarted(d, 20);
            assertNotNull("no installer", install);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer intent's data ends with the saved file's name, which is looked up in
            // the app's external downloads directory.
            java.io.File got = new java.io.File(d.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), install.getData().getLastPathSegment());
            assertArrayEquals(java.nio.file.Files.readAllBytes(apk.toPath()), java.nio.file.Files.readAllBytes(got.toPath()));
        } finally {
            // Cleared in finally so the property does not carry into later tests, even if this one
            // fails.
            System.clearProperty("standin.apk");
        }
    }

    @Test
    public void switchAccountSignsInAnotherUser() {
        Tui_New_Edition_Activity shell = shell();
        // The change button reopens login, awaited for up to 5 seconds.
        shell.findViewById(R.id.change).performClick();
        Intent again = started(shell, LoginActivity.class, 5);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, again).setup().get();
        // The login form is prefilled with the current user name.
        assertEquals(Steps.USER, ((EditText) login.findViewById(R.id.user_name)).getText().toString());
        ((EditText) login.findViewById(R.id.user_name)).setText("13300133000");
        login.findViewById(R.id.commit).performClick();
        assertNotNull(Steps.nextStarted(login, 20));
        // The service now holds the new user name.
        assertEquals("13300133000", network().userName);
    }

    @Test
    public void exitClosesEveryScreen() {
        Tui_New_Edition_Activity shell = shell();
        shell.findViewById(R.id.sysExit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button cancels, so the shell must not finish within two seconds.
        assertFalse(Steps.idleUntil(shell::isFinishing, 2));
        shell.findViewById(R.id.sysExit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming with the positive button finishes the shell within five seconds.
        assertTrue(Steps.idleUntil(shell::isFinishing, 5));
    }
}

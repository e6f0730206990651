/*
 * Robolectric tests for the VR part of the app: entering it from a portal sign-in, the VR sign-in
 * and password recovery screens, the package warning, the more menu, the background service and a
 * few leftover screens. enter() and open() are static so the other VR test classes share them.
 * enter() signs in through Steps, passes the stored LoginId to the VR main screen as UID, and
 * returns only after MyApplication holds a service check with a non-empty checkSum. Some tests
 * change shared state, such as Store.packages(), the default uncaught exception handler or a
 * session's checkSum, and put it back in finally blocks or right after use.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.EditText;

import com.example.tuitui99.Steps;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuituivr.api.CrashHandler;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.web.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entering the VR part, VR sign-in, the package, the more menu, the service and the leftover screens. */
@RunWith(RobolectricTestRunner.class)
public class VrMainTest {
    /** Signs in on the portal and enters the VR part as the 全景制作 tile does; returns the VR main screen once it signed in. */
    static vr_main_activity enter() {
        // With no argument it signs in as the shared test account; the overload lets the group
        // tests sign in as a second account.
        return enter(Steps.USER);
    }

    /**
     * Each call signs in again, so calling it with another user switches the account the VR
     * screens work for.
     */
    static vr_main_activity enter(String user) {
        Steps.login(user, Steps.PASSWORD);
        // The portal sign-in leaves the account id under LoginId; without the UID extra the VR
        // main screen finishes at once, as withoutUidTheScreenClosesAndLaterTasksRun shows.
        int uid = (Integer) new SharedPreferencesUtils().getParam(RuntimeEnvironment.getApplication(), "LoginId", 0);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), vr_main_activity.class).putExtra("UID", uid).putExtra("cityId", "1");
        MyApplication.getInstance().network = null;
        vr_main_activity main = Robolectric.buildActivity(vr_main_activity.class, in).setup().get();
        // The sign-in counts as done only when the service check exists and its checkSum is
        // non-empty; later steps send that session with their requests.
        assertTrue("VR auto login", Steps.idleUntil(() -> MyApplication.getInstance().getServiceCheck() != null
                && MyApplication.getInstance().getServiceCheck().checkSum.length() > 0, 20));
        main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)); // stops the globe's rotation task
        return main;
    }

    static <T extends Activity> T open(Class<T> screen, Intent in) {
        // setClass replaces any component the intent already names, so an intent taken from
        // getNextStartedActivity can be replayed on the screen it targets; setup() runs create,
        // start and resume before the activity is returned.
        return Robolectric.buildActivity(screen, in.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void autoLoginStoresTheVrUserAndStartsTheService() {
        vr_main_activity main = enter();
        // The VR sign-in stores the user's record as JSON text under tuituivr_userinfo; finding
        // the quoted endDate key shows the package details were saved.
        String info = (String) com.example.tuituivr.web.SharedPreferencesUtils.getParam(main, "tuituivr_userinfo", "");
        assertTrue(info, info.contains("\"endDate\""));
        // Robolectric records started services instead of running them, so the next recorded one
        // must be MyService.
        assertEquals(MyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    /** Test code gives the account a VR package that ends in two days: the VR home warns once its sign-in succeeded. */
    @Test
    public void packageEndingInTwoDaysIsWarnedOnEntering() {
        Steps.login(Steps.USER, Steps.PASSWORD);
        // The package store is keyed by account id plus "/vr"; an id of 42, for example, gives
        // "42/vr".
        String key = new SharedPreferencesUtils().getParam(RuntimeEnvironment.getApplication(), "LoginId", 0) + "/vr";
        // 49 hours is 176,400,000 ms ahead, a little more than two whole days, so the screen still
        // counts two days left when it checks.
        Store.packages().put(key, java.util.Map.of("endDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + 49 * 3600 * 1000L))));
        try {
            enter();
            assertTrue(Steps.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("还有2天到期"), 20));
        } finally {
            // Removed in finally so later tests see no package for this account.
            Store.packages().remove(key);
        }
    }

    /** Left without touching the globe, the screen's rotation task ends, so the app's later AsyncTasks still run. */
    @Test
    public void withoutUidTheScreenClosesAndLaterTasksRun() {
        // A blank intent carries no UID, so the screen finishes during setup.
        ActivityController<vr_main_activity> screen = Robolectric.buildActivity(vr_main_activity.class, new Intent()).setup();
        assertTrue(screen.get().isFinishing());
        // The screen is taken through to destroy, as the system would do after it finishes.
        screen.pause().stop().destroy();
        // A one-element array lets the lambda set the flag while the variable stays effectively
        // final.
        boolean[] ran = {false};
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                ran[0] = true;
                return null;
            }
        }.execute();
        // AsyncTask.execute() queues tasks on one serial executor, so a rotation task still
        // running there would keep this task from ever starting.
        assertTrue("a later AsyncTask waits behind the globe's rotation", Steps.idleUntil(() -> ran[0], 5));
    }

    @Test
    public void createWithoutPackageOffersThePackage() {
        vr_main_activity main = enter();
        // Clearing the record means nextStarted can only find what the click below starts.
        shadowOf(main).clearNextStartedActivities();
        // No package was put in the store for this account, so creating a tour leads to the
        // package screen.
        main.findViewById(R.id.main_img_btn2).performClick();
        Intent next = Steps.nextStarted(main, 20);
        assertEquals(vr_pay_activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void vrLoginWithPasswordAndItsRefusal() {
        enter();
        vr_login_activity login = open(vr_login_activity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_account)).setText(Steps.USER);
        ((EditText) login.findViewById(R.id.et_pass)).setText("wrong");
        // The handlers take the clicked View and ignore it, so null stands for a tap.
        login.submitData(null);
        Steps.idleUntil(() -> ShadowToast.getLatestToast() != null, 20);
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_pass)).setText(Steps.PASSWORD);
        login.submitData(null);
        // A successful sign-in finishes the screen with RESULT_OK for its caller.
        assertTrue(Steps.idleUntil(login::isFinishing, 20));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void recoverThePasswordWithTheSmsCode() {
        vr_findpass_activity find = open(vr_findpass_activity.class, new Intent());
        ((EditText) find.findViewById(R.id.phoneNumber)).setText(Steps.USER);
        System.clearProperty("standin.sms." + Steps.USER);
        find.getPhoneCode(null);
        assertTrue(Steps.idleUntil(() -> Steps.smsCode(Steps.USER) != null, 20));
        ((EditText) find.findViewById(R.id.ver_code_et)).setText("0000".equals(Steps.smsCode(Steps.USER)) ? "0001" : "0000");
        ((EditText) find.findViewById(R.id.et_new_pw)).setText(Steps.PASSWORD);
        find.submitData(null);
        // The wait's result is not asserted; the assertEquals that follows reports the text that
        // actually appeared.
        Steps.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.ver_code_et)).setText(Steps.smsCode(Steps.USER));
        find.submitData(null);
        assertTrue(Steps.idleUntil(find::isFinishing, 20));
    }

    @Test
    public void shortSmsCodeIsRefusedBeforeAnyRequest() {
        vr_findpass_activity find = open(vr_findpass_activity.class, new Intent());
        ((EditText) find.findViewById(R.id.phoneNumber)).setText(Steps.USER);
        ((EditText) find.findViewById(R.id.ver_code_et)).setText("12");
        // A two-character code is refused by the screen itself, so the toast is there at once with
        // no wait.
        find.submitData(null);
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackFromTheMoreMenu() {
        vr_main_activity main = enter();
        main.findViewById(R.id.main_img_btn6).performClick(); // 更多
        // The intent the 更多 tap started is opened as the more menu screen.
        vr_other_activity other = open(vr_other_activity.class, shadowOf(main).getNextStartedActivity());
        other.tofeedback(null);
        vr_feedback_activity feedback = open(vr_feedback_activity.class, shadowOf(other).getNextStartedActivity());
        // Empty feedback is refused at once, without a request.
        feedback.submitData(null);
        assertEquals("请输入您的宝贵意见", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.editText1)).setText("全景很好用");
        // Resetting means the wait below can only be met by the toast from the second submit.
        ShadowToast.reset();
        feedback.submitData(null);
        assertTrue(Steps.idleUntil(() -> ShadowToast.getLatestToast() != null, 20));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("成功"));
        other.tocheck(null);
        // With the installed version the check answers straight away, so no wait is needed.
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
        other.tointro(null);
        assertNotNull(open(vr_intro_activity.class, shadowOf(other).getNextStartedActivity()));
        shadowOf(other.getPackageManager()).getInternalMutablePackageInfo(other.getPackageName()).versionCode = 80; // the stand-in's newest is 81
        // A fresh screen is opened so it reads the lowered versionCode when it is created; the
        // marker for a newer version appears only after its check returns.
        vr_other_activity newer = open(vr_other_activity.class, new Intent());
        assertTrue(Steps.idleUntil(() -> newer.findViewById(R.id.newImg).isShown(), 20));
        newer.tocheck(null);
        // The dialog for a newer version offers an upgrade button.
        assertEquals("升级", ((android.widget.Button) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_ok)).getText().toString());
    }

    @Test
    public void serviceRemembersTheLastWifiButNotTheCamera() {
        // The test relies on the service listening for MyService.NETCHANGE once setupService has
        // run its onCreate.
        MyService service = Robolectric.setupService(MyService.class);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported connected, so each broadcast below reads the connection info set just
        // before it.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The first network is an ordinary one; the second is the camera's, which must not replace
        // the remembered name.
        for (String ssid : new String[]{"HomeWifi", "THETAXS00001234.OSC"}) {
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            shadowOf(wifi).setSSID(ssid);
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
            app.sendBroadcast(new Intent(MyService.NETCHANGE));
            // The condition never holds; the call is made only to let the broadcast be handled
            // before the next SSID is set.
            Steps.idleUntil(() -> false, 0);
        }
        // The remembered name is compared with its surrounding double quotes, as WifiInfo reports
        // it.
        assertEquals("\"HomeWifi\"", app.getSharedPreferences("tuitui_data", Context.MODE_PRIVATE).getString("last_wifi_name", ""));
        service.onDestroy();
    }

    /** A crash that CrashHandler writes is sent by the service as User/Feedback, which then removes the log. */
    @Test
    public void serviceUploadsTheCrashLogAndRemovesIt() {
        enter();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler(); // it would end the test's VM
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        // Calling the handler directly writes the log without throwing on the test thread.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("全景崩溃"));
        // The earlier handler is restored so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler(before);
        java.io.File[] logs = new java.io.File(Environment.getExternalStorageDirectory(), "tui360/log").listFiles();
        // Exactly one log is expected, so the log folder must hold nothing from before this test.
        assertEquals(1, logs.length);
        MyService service = Robolectric.setupService(MyService.class);
        // The service's start work is run by hand with an empty intent and start id 1.
        service.onStartCommand(new Intent(), 0, 1);
        // The file is taken from the listing made before the upload, so its disappearing shows the
        // service deleted it.
        assertTrue("the crash log is uploaded and removed", Steps.idleUntil(() -> !logs[0].exists(), 20));
        service.onDestroy();
    }

    @Test
    public void leftoverScreensOpen() {
        for (Class<? extends Activity> c : java.util.List.of(vr_splash_activity.class, vr_guide_activity.class, vr_webview_activity.class,
                vr_pay_reasult_activity.class)) {
            // All four screens get the same intent with a type extra; assertNotNull only checks
            // that setup returned an activity.
            assertNotNull(c.getName(), open(c, new Intent().putExtra("type", "微信支付失败")));
        }
    }
}

/*
 * Robolectric tests of the owner-listing web feed, run in name order. The first signs in through
 * the shell, turns auto-call on and checks the feed's page, cookie and free-call count. It then
 * checks a call dialled on a server push, the daily-limit dialog leading to the pay page, and the
 * settings hand-off. The second checks that a t58 alert from the page opens an app link or shows
 * an install prompt. push() asks the server over HTTP to send a phone number to a user's client,
 * and after each test the shared socket connection is closed.
 */
package com.example.tuitui99;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.zhangke.websocket.WebSocketHandler;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner-listing feed (PhouseWebView) with its auto-call channel, and its hand-off to the alert settings. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PhouseJobsTest {
    /** The stand-in's push of a new owner listing (owner's phone) to the user's bound auto-call client. */
    static String push(int uid, String phone) {
        // Returns the response body, or the exception text on failure, so callers can poll on its
        // content without catching.
        try (InputStream in = new URL("http://bj.homesvc.example/standin/autocall/callphone?uid=" + uid + "&phone=" + phone).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return e.toString();
        }
    }

    /** The feed's screens are never paused here, so their auto-call connection is closed by hand: its pongs would reach the next test's setup. */
    @After
    public void closeTheAutoCallConnection() {
        // getDefault can be null when no connection was set up, hence the check.
        if (WebSocketHandler.getDefault() != null) WebSocketHandler.getDefault().disConnect();
    }

    @Test
    public void ownerFeedAutoDialsWithinTheDailyLimit() {
        AccountJobsTest.shell();
        Steps.settle(10);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        ServiceCheck net = ((MyAppData) app).getServiceCheck();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        // Auto-call is switched on in preferences before the feed is built.
        SharedPreferencesUtils.setParam(app, "setData_autocall", 1);
        PhouseWebView feed = Robolectric.buildActivity(PhouseWebView.class, new Intent().putExtra("from", "notifiction")).setup().get();
        WebView web = feed.findViewById(R.id.webview);
        // The expected URL is built from the city code, the version and the fixed path; a mismatch
        // means the feed loaded a different page.
        String page = "http://" + net.CityNameJX + ".owner-listings.example/" + net.v5 + "/?wx/owner/subscribe/6.html";
        assertEquals(page, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        // The feed must have set a wxuid cookie for that page carrying the signed-in UID.
        assertTrue(CookieManager.getInstance().getCookie(page).contains("wxuid=" + net.UID));
        // getParam returns the stored Integer, so equals(3) waits until three free calls are
        // recorded.
        assertTrue(Steps.idleUntil(() -> SharedPreferencesUtils.getParam(app, "freeCallTimes", 0).equals(3), 20));

        // Retries the push for up to 30 s until the reply contains ret 9, which the test reads as
        // the feed's client being bound.
        assertTrue("init → bindUidClient", Steps.idleUntil(() -> push(net.UID, "13911112222").contains("\"ret\":\"9\""), 30));
        Intent call = Steps.nextStarted(feed, 20);
        assertNotNull("no call placed", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13911112222", call.getDataString());
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Today's dialled numbers are stored under a yyyyMMdd-prefixed key as a comma-led list:
        // one call gives ",13911112222".
        assertEquals(",13911112222", SharedPreferencesUtils.getParam(app, today + "TodayCalls", ""));
        assertEquals("自动拨打通道建立成功！", ((TextView) feed.findViewById(R.id.checkcall)).getText().toString());

        // Setting today's limit to 3 makes the next push show a dialog instead of dialling; its
        // positive button opens the pay page.
        SharedPreferencesUtils.setParam(app, today + "calllimit", 3);
        assertTrue(push(net.UID, "13933334444").contains("\"ret\":\"9\""));
        assertTrue(Steps.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(tui_pay_activity.class.getName(), Steps.nextStarted(feed, 5).getComponent().getClassName());

        // right_ll opens TXWebView and points the app's userindex at the settings page.
        feed.findViewById(R.id.right_ll).performClick();
        assertEquals(TXWebView.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://" + net.CityNameJX + ".agentsite.example/" + net.v5 + "/?wx/owner/setData.html", ((MyAppData) app).userindex);
    }

    /** Runs after the auto-call test (name order): the feed's auto-call connection is one per process. */
    @Test
    public void t58AlertOpensThe58AppOrAnInstallPrompt() {
        Steps.login(Steps.USER, Steps.PASSWORD);
        PhouseWebView feed = Robolectric.buildActivity(PhouseWebView.class, new Intent().putExtra("from", "notifiction")).setup().get();
        WebView web = feed.findViewById(R.id.webview);
        String alert = "{\"type\":\"t58\",\"con\":\"wbmain://jump/house/detail?id=58\"}";
        // Feeds the page's alert JSON straight to the chrome client; with no com.wuba package
        // installed it shows a popup instead.
        web.getWebChromeClient().onJsAlert(web, web.getUrl(), alert, WebJobsTest.JS_RESULT);
        assertNotNull("no install prompt", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        PackageInfo wuba = new PackageInfo();
        wuba.packageName = "com.wuba";
        // Once that package is installed, the same alert opens the con link with ACTION_VIEW.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wuba);
        web.getWebChromeClient().onJsAlert(web, web.getUrl(), alert, WebJobsTest.JS_RESULT);
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("wbmain://jump/house/detail?id=58", open.getDataString());
    }
}

/*
 * Robolectric tests that cover three entry paths: a QR scan that hands a listing URL to
 * OtherWebView for copying into the shop, the Douyin authorisation callback, and JPush
 * notifications handled by MyReceiver. The @Before method logs in with Steps.login before every
 * test. The scan helper drives the whole round trip through CodeScanningRoomActivity and the myQR
 * scanner, and returns the web screen that opens, or null when none does. RecordingWebView is
 * installed only by the OA report test; it keeps every evaluated script so the test can check each
 * field the page fills.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.hb.fragment.myQR;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.douyinapi.DouYinEntryActivity;
import com.example.tuitui99.receiver.MyReceiver;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Importing a listing by QR code, the Douyin authorisation callback, the OA customer report from a push. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {
    /** Keeps every script the app evaluates in a page (the plain shadow keeps only the last one). */
    @Implements(android.webkit.WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so the list outlives a single test; the test that reads it clears it first.
         */
        static final List<String> SCRIPTS = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            // Records the script before passing it on, so the plain shadow's behaviour stays
            // unchanged.
            SCRIPTS.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void signIn() {
        Steps.login(Steps.USER, Steps.PASSWORD);
    }

    /** Scans on CodeScanningRoomActivity: the scanner (myQR) reads the text, the screen opens OtherWebView with it. */
    static OtherWebView scan(String text) {
        CodeScanningRoomActivity room = Robolectric.buildActivity(CodeScanningRoomActivity.class).setup().get();
        // Opening the room first asks for permissions; that Intent is consumed here so the next
        // read returns the scanner.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(room).getNextStartedActivity().getAction());
        room.findViewById(R.id.ss_lr).performClick();
        // The scanner is started for a result and also appears in the plain started-activity
        // queue; both are read, and the request code must be 100.
        ShadowActivity.IntentForResult toScanner = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(myQR.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertEquals(100, toScanner.requestCode);
        // The scanner is built from a copy of its Intent with SCAN_RESULT set to the text, then
        // its result code and Intent are fed back to the room as the answer to request 100.
        myQR scanner = Robolectric.buildActivity(myQR.class, new Intent(toScanner.intent).putExtra("SCAN_RESULT", text)).setup().get();
        shadowOf(room).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent web = shadowOf(room).getNextStartedActivity();
        // The room opens nothing for some results, for example an empty scan, and the helper then
        // returns null.
        if (web == null) return null;
        assertEquals(text, web.getStringExtra("url"));
        assertEquals("CodeScanningRoom", web.getStringExtra("source"));
        OtherWebView other = Robolectric.buildActivity(OtherWebView.class, web).setup().get();
        WebView w = other.findViewById(R.id.tx_webview);
        assertEquals(text, shadowOf((android.webkit.WebView) w.getView()).getLastLoadedUrl());
        // The page is reported as finished, so the screen sets up its copy button as it would
        // after a real load.
        w.getWebViewClient().onPageFinished(w, text);
        return other;
    }

    // Importing a listing by scanning its QR code.
    @Test
    public void scannedListingIsCopiedIntoTheShop() {
        OtherWebView other = scan("https://m.anjuke.com/bj/sale/A2001/");
        assertEquals("复制链接", ((TextView) other.findViewById(R.id.rightbtn)).getText().toString());
        other.findViewById(R.id.right_ll).performClick();
        Intent done = Steps.nextStarted(other, 20);
        assertNotNull("no copy result", done);
        assertEquals(CopySuccesActivity.class.getName(), done.getComponent().getClassName());
        String edit = done.getStringExtra("editUrl");
        // The copy result carries an edit URL in the shop and an info URL; the edit button later
        // sends the edit URL to TXWebView through userindex.
        assertTrue(edit, edit.contains("?wx/post/edit/"));
        assertTrue(done.getStringExtra("infoUrl").contains("Sale2Info"));
        CopySuccesActivity success = Robolectric.buildActivity(CopySuccesActivity.class, done).setup().get();
        success.findViewById(R.id.edit_room).performClick();
        assertEquals(TXWebView.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertEquals(edit, ((MyAppData) RuntimeEnvironment.getApplication()).userindex);
    }

    @Test
    public void aPageThatIsNoListingIsRefused() {
        OtherWebView other = scan("https://www.example.com/about.html");
        other.findViewById(R.id.right_ll).performClick();
        // A page that is not a listing makes OtherWebView show a toast and finish, and it starts
        // nothing.
        assertTrue(Steps.idleUntil(other::isFinishing, 20));
        assertEquals("该链接不是可复制的房源页面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void emptyScanAsksForARescan() {
        assertNull(scan(""));
        assertEquals("未扫到路径,请重新扫码!", ShadowToast.getTextOfLatestToast());
    }

    // The Douyin app opens the entry with its authorisation response; the SDK hands it to onResp.
    @Test
    public void douyinAuthorisationBindsTheAccount() {
        // An authorisation response of type 2 with an auth code binds the account and the entry
        // finishes once the binding succeeds.
        Intent answer = new Intent().putExtra("douyin.type", 2).putExtra("douyin.authCode", "dy-auth-1");
        DouYinEntryActivity entry = Robolectric.buildActivity(DouYinEntryActivity.class, answer).setup().get();
        assertTrue(Steps.idleUntil(entry::isFinishing, 20));
        assertEquals("抖音账号绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedDouyinAuthorisationIsReported() {
        // The same type with an error code instead of an auth code finishes at once with a failure
        // toast.
        Intent answer = new Intent().putExtra("douyin.type", 2).putExtra("douyin.errorCode", -2);
        DouYinEntryActivity entry = Robolectric.buildActivity(DouYinEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("抖音授权失败！", ShadowToast.getTextOfLatestToast());
    }

    // The OA report form opened from the push, pre-filled with the push's customer.
    @Test
    @Config(shadows = RecordingWebView.class)
    public void oaReportIsPrefilledFromThePush() {
        // Cleared because the static list would otherwise still hold scripts from an earlier test.
        RecordingWebView.SCRIPTS.clear();
        // An opened notification whose extra JSON has type oa_cust makes the receiver start
        // Receiver_oa with that customer.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"oa_cust\",\"mid\":\"7\",\"Name\":\"王先生\",\"Mobile\":\"13977778888\",\"Sex\":\"0\"}"));
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Receiver_oa.class.getName(), push.getComponent().getClassName());
        Activity oa = Robolectric.buildActivity(Receiver_oa.class, push).setup().get();
        WebView w = oa.findViewById(R.id.webview);
        assertEquals("https://portal.example/v5/?oa/my.html", shadowOf((android.webkit.WebView) w.getView()).getLastLoadedUrl());
        // The OA page is loaded with a wxuid cookie equal to the service-check UID.
        int uid = ((MyAppData) RuntimeEnvironment.getApplication()).getServiceCheck().UID;
        assertTrue(CookieManager.getInstance().getCookie("https://portal.example/v5/?oa/my.html").contains("wxuid=" + uid));
        // Only when the report form URL finishes loading are the fill scripts run: the name and
        // mobile go into their inputs, and Sex "0" checks radio [1].
        w.getWebViewClient().onPageFinished(w, "https://office.example/?a=lum&m=input&d=flow&num=report&show=we");
        assertTrue(RecordingWebView.SCRIPTS.contains("javascript:$('input[name=\"name\"]').val(\"王先生\")"));
        assertTrue(RecordingWebView.SCRIPTS.contains("javascript:$('input[name=\"mobile\"]').val(\"13977778888\")"));
        assertTrue(RecordingWebView.SCRIPTS.contains("javascript:$('input:radio[name=sex]')[1].checked = true;"));
    }

    // A plain push without extra JSON is received and opened without stopping the app, and opens no screen.
    @Test
    public void pushWithoutExtraIsReceivedAndOpened() {
        // A received notification and then an opened one, both without the extra JSON, are each
        // handled without an exception, and no activity is started.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1));
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

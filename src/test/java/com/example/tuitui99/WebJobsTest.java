/*
 * Tests the portal pages shown in TXWebView, with each test signed in by Steps.login. The portal
 * base URL is built from the city and version fields of the shared ServiceCheck. A page is opened
 * by writing its URL into MyAppData.userindex before building the activity. The tests then drive
 * the page's X5 WebView clients directly: onPageFinished, shouldOverrideUrlLoading and onJsAlert.
 * They answer the app's evaluateJavascript calls through the Robolectric shadow of the system
 * WebView underneath. Alert payloads of the form {"type","con"} select the behaviour: share menus,
 * location fills and the alert settings. @After clears the location property that one test sets.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app portal pages (TXWebView), sharing from them, the location fill, the owner-listing alert settings, copying a link. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * A JsResult that does nothing, so onJsAlert can be called without any dialog to confirm or
     * cancel.
     */
    static final JsResult JS_RESULT = new JsResult() {
        public void cancel() {
        }

        public void confirm() {
        }
    };

    /**
     * Filled per test by signIn: the application, its shared ServiceCheck, the portal base URL,
     * and the intent the login opened.
     */
    MyAppData app;
    ServiceCheck net;
    String portal;
    Intent home;

    @Before
    public void signIn() {
        home = Steps.login(Steps.USER, Steps.PASSWORD);
        app = (MyAppData) RuntimeEnvironment.getApplication();
        net = app.getServiceCheck();
        portal = "http://" + net.CityNameJX + ".agentsite.example/" + net.v5 + "/";
    }

    @After
    public void noFix() {
        System.clearProperty("baidu.location");
    }

    /** Opens TXWebView on a page as the home tiles do: the page goes into MyAppData.userindex first. */
    TXWebView open(String url) {
        // The activity reads its start page from userindex, so this write has to happen before
        // buildActivity.
        app.userindex = url;
        return Robolectric.buildActivity(TXWebView.class).setup().get();
    }

    static WebView web(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * The X5 WebView's getView() is cast to the system WebView so Robolectric's ShadowWebView can
     * report loads and evaluated scripts.
     */
    static android.webkit.WebView sys(WebView w) {
        return (android.webkit.WebView) w.getView();
    }

    static String lastJs(WebView w) {
        // The last script string the app passed to evaluateJavascript on this view.
        return shadowOf(sys(w)).getLastEvaluatedJavascript();
    }

    /** The page's answer to the last script the app evaluated. */
    static void answer(WebView w, String value) {
        // Feeds a JSON-encoded value to the callback of the most recent evaluateJavascript. For
        // example, "\"我的微店\"" arrives as a JSON string. idleUntil with 0 seconds skips its loop
        // and does exactly one main-looper idle.
        shadowOf(sys(w)).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        Steps.idleUntil(() -> true, 0);
    }

    /** The page's alert(JSON.stringify(res)) reaching the app's chrome client. */
    static void alert(WebView w, String json) {
        // The assertion requires the chrome client to report the alert as handled.
        assertTrue(w.getWebChromeClient().onJsAlert(w, w.getUrl(), json, JS_RESULT));
    }

    static void pageFinished(WebView w, String url) {
        w.getWebViewClient().onPageFinished(w, url);
    }

    /** Picks an entry of the DialogPlus list the screen shows. */
    static void pick(Activity a, int position) {
        // DialogPlus shows its entries in a ListView in the window's decor, so the first visible
        // ListView found there is the share list.
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        assertNotNull("no share list shown", list);
        // Uses the laid-out child row when it exists and null otherwise; the position and id are
        // both the index.
        list.performItemClick(list.getChildCount() > position ? list.getChildAt(position) : null, position, position);
        Steps.idleUntil(() -> true, 0);
    }

    /**
     * Depth-first search that returns the first view of the type that is also shown, so hidden
     * lists are skipped.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /**
     * Registers the package with the shadow PackageManager, so the app's checks for an installed
     * app succeed.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    // The portal page with its cookies, its title, and where its links go.
    @Test
    public void portalPageLoadsWithCookiesAndTitle() {
        TXWebView tx = open(portal + "?wx/userindex.html");
        WebView w = web(tx, R.id.tx_webview);
        assertEquals(portal + "?wx/userindex.html", shadowOf(sys(w)).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(portal);
        // The portal cookie must carry both the user's UID as wxuid and the wdapp=1 marker.
        assertTrue(cookies, cookies.contains("wxuid=" + net.UID) && cookies.contains("wdapp=1"));
        pageFinished(w, portal + "?wx/userindex.html");
        // After the page finishes, the app asks the page for its title with a script; this answer
        // becomes the header text.
        answer(w, "\"我的微店\"");
        assertEquals("我的微店", ((TextView) tx.findViewById(R.id.center_text)).getText().toString());
    }

    @Test
    public void linksGoToDialerPaymentOrOtherWebView() {
        TXWebView tx = open(portal + "?wx/userindex.html");
        WebView w = web(tx, R.id.tx_webview);
        ShadowActivity s = shadowOf(tx);
        // A tel: link returns true and starts a dial intent instead of loading in the view.
        assertTrue(w.getWebViewClient().shouldOverrideUrlLoading(w, "tel:13900001111"));
        Intent dial = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());
        w.getWebViewClient().shouldOverrideUrlLoading(w, portal + "docs/payonline.html");
        assertEquals(tui_pay_activity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        String anjuke = "https://bj.anjuke.com/prop/view/A123";
        // A third-party listing URL goes to OtherWebView for a result, with the address in the
        // "url" extra.
        w.getWebViewClient().shouldOverrideUrlLoading(w, anjuke);
        ShadowActivity.IntentForResult other = s.getNextStartedActivityForResult();
        assertEquals(OtherWebView.class.getName(), other.intent.getComponent().getClassName());
        assertEquals(anjuke, other.intent.getStringExtra("url"));
        // Other portal links load in the same view, as the last loaded URL shows.
        w.getWebViewClient().shouldOverrideUrlLoading(w, portal + "?wx/team.html");
        assertEquals(portal + "?wx/team.html", shadowOf(sys(w)).getLastLoadedUrl());
    }

    @Test
    public void appSchemesAreSwallowed() {
        TXWebView tx = open(portal + "?wx/userindex.html");
        WebView w = web(tx, R.id.tx_webview);
        // Each app-specific scheme is consumed (returns true) without starting anything or
        // changing the loaded page.
        for (String url : new String[]{"bytedance://open", "openanjuke://x", "jdmobile://y", "wbmain://z"})
            assertTrue(w.getWebViewClient().shouldOverrideUrlLoading(w, url));
        assertNull(shadowOf(tx).getNextStartedActivity());
        assertEquals(portal + "?wx/userindex.html", shadowOf(sys(w)).getLastLoadedUrl());
    }

    @Test
    public void fileChooserOpensTheVideoOrImagePicker() {
        TXWebView tx = open(portal + "?wx/post/upload_video.html");
        WebView w = web(tx, R.id.tx_webview);
        // The picker chosen depends on the last finished page: upload_video opens the video picker
        // with request code 512, and team.html opens the image picker allowing 9 images.
        pageFinished(w, portal + "?wx/post/upload_video.html");
        assertTrue(w.getWebChromeClient().onShowFileChooser(w, null, null));
        ShadowActivity.IntentForResult pick;
        while ((pick = shadowOf(tx).getNextStartedActivityForResult()).intent.getComponent() == null) ;
        assertEquals(com.vincent.filepicker.activity.VideoPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(512, pick.requestCode);
        pageFinished(w, portal + "?wx/team.html");
        w.getWebChromeClient().onShowFileChooser(w, null, null);
        while ((pick = shadowOf(tx).getNextStartedActivityForResult()).intent.getComponent() == null) ;
        assertEquals(com.vincent.filepicker.activity.ImagePickActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(9, pick.intent.getIntExtra("MaxNumber", 0));
    }

    @Test
    public void backFromANewHousePostingGoesOnePageBack() {
        TXWebView tx = open(portal + "?wx/userindex.html");
        WebView w = web(tx, R.id.tx_webview);
        // Three history entries, ending on a new-house posting page; back from there must land on
        // team.html, one entry earlier.
        for (String page : new String[]{"?wx/userindex.html", "?wx/team.html", "?wx/post/3/1.html"})
            shadowOf(sys(w)).pushEntryToHistory(portal + page);
        tx.onBackPressed();
        assertEquals(portal + "?wx/team.html", w.getUrl());
    }

    // Sharing from web pages.
    @Test
    public void vrShareGoesToWeChatMoments() {
        install("com.tencent.mm");
        TXWebView tx = open(portal + "?wx/vr/talk.html");
        // The con field is itself a JSON string nested inside the alert's JSON, hence the double
        // escaping. The share text expected below is the title, a space, and the link.
        alert(web(tx, R.id.tx_webview), "{\"type\":\"vrShareData\",\"con\":\"{\\\"desc\\\":\\\"带看\\\",\\\"imgUrl\\\":\\\"" + portal
                + "img/1.jpg\\\",\\\"title\\\":\\\"VR带看\\\",\\\"link\\\":\\\"" + portal + "?vr/1.html\\\"}\"}");
        pick(tx, 1);
        // The send intent is read from the Application's shadow, because that is where the started
        // activity is recorded.
        Intent send = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("VR带看 " + portal + "?vr/1.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void longPictureGoesToWeChatAsThePicture() throws Exception {
        install("com.tencent.mm");
        TXWebView tx = open(portal + "?wx/post/house/1.html");
        // For LongImg the con field is the picture's URL. Entry 0 shares it as an image stream
        // whose bytes must equal what the server serves at that URL.
        alert(web(tx, R.id.tx_webview), "{\"type\":\"LongImg\",\"con\":\"" + portal + "img/menu/3.png\"}");
        pick(tx, 0);
        Intent send = Steps.nextStarted(tx, 10);
        assertEquals("image/*", send.getType());
        try (java.io.InputStream in = tx.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM));
             java.io.InputStream served = new java.net.URL(portal + "img/menu/3.png").openStream()) {
            org.junit.Assert.assertArrayEquals(served.readAllBytes(), in.readAllBytes());
        }
    }

    /** A poster page whose menu (posterMuban) has been answered with its picture as data. */
    private TXWebView poster() {
        TXWebView tx = open(portal + "?wx/post/posterMuban/2.html");
        WebView w = web(tx, R.id.tx_webview);
        // The posterMuban alert makes the app ask the page for the poster. The answer is a data
        // URL of a 4x4 PNG, encoded with NO_WRAP so it holds no line breaks.
        alert(w, "{\"type\":\"posterMuban\",\"con\":\"\"}");
        android.graphics.Bitmap poster = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        poster.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        answer(w, "\"data:image/png;base64," + android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP) + "\"");
        return tx;
    }

    @Test
    public void posterGoesToWeChatAsThePicture() {
        install("com.tencent.mm");
        TXWebView tx = poster();
        pick(tx, 0);
        Intent send = Steps.nextStarted(tx, 10);
        assertEquals("image/*", send.getType());
        // The shared poster is handed over as a content: URI.
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void videoShareToDouyinAndKuaishouNeedsTheApps() {
        TXWebView tx = open(portal + "?wx/post/play/5.html");
        WebView w = web(tx, R.id.tx_webview);
        pageFinished(w, portal + "?wx/post/play/5.html");
        // Tapping the right header button makes the app ask the page for the video data, answered
        // on the next line.
        tx.findViewById(R.id.right_ll).performClick();
        answer(w, "{\"dataUrl\":\"" + portal + "video/5.mp4\",\"imgUrl\":\"\",\"link\":\"" + portal + "?wx/post/play/5.html\",\"title\":\"视频\",\"des\":\"\"}");
        // No install() was called, so entries 2 and 3 find neither target app and only toast.
        pick(tx, 2);
        assertEquals("未安装抖音", ShadowToast.getTextOfLatestToast());
        tx.findViewById(R.id.right_ll).performClick();
        answer(w, "{\"dataUrl\":\"" + portal + "video/5.mp4\",\"imgUrl\":\"\",\"link\":\"" + portal + "?wx/post/play/5.html\",\"title\":\"视频\",\"des\":\"\"}");
        pick(tx, 3);
        assertEquals("未安装快手", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void posterIsSavedToTheAlbum() {
        TXWebView tx = poster();
        java.io.File album = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM");
        // DCIM must exist and start empty, because the wait below requires exactly one non-empty
        // file in it.
        album.mkdirs();
        pick(tx, 2);
        assertTrue(Steps.idleUntil(() -> album.list().length == 1 && album.listFiles()[0].length() > 0, 10));
        Steps.settle(10); // the save thread ends and its message is handled here, not in the next test's start
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPictureIsSavedToTheAlbum() throws Exception {
        TXWebView tx = open(portal + "?wx/post/house/1.html");
        alert(web(tx, R.id.tx_webview), "{\"type\":\"LongImg\",\"con\":\"" + portal + "img/menu/1.png\"}");
        pick(tx, 2);
        // The save runs off the main thread, so the test polls for the success toast before
        // reading the picture back.
        assertTrue(Steps.idleUntil(() -> "图片保存成功！".equals(ShadowToast.getTextOfLatestToast()), 10));
        android.net.Uri album = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (android.database.Cursor row = tx.getContentResolver().query(album, new String[]{"_id"}, null, null, null);
             java.io.InputStream picture = tx.getContentResolver().openInputStream(android.content.ContentUris.withAppendedId(album, row.moveToFirst() ? row.getLong(0) : -1))) {
            assertEquals(96, android.graphics.BitmapFactory.decodeStream(picture).getWidth());
        }
    }

    // The phone's location filled into the page.
    @Test
    public void assessPageGetsTheLocation() {
        // The property gives latitude first and longitude second. The script must carry 116.3975
        // as mapx and 39.9087 as mapy.
        System.setProperty("baidu.location", "39.9087,116.3975,20,北京市,东城区,1号");
        TXWebView tx = open(portal + "?my/else/assess.html");
        WebView w = web(tx, R.id.tx_webview);
        alert(w, "{\"type\":\"assessGetLocation\",\"con\":\"\"}");
        Steps.idleUntil(() -> lastJs(w).contains("mapx"), 5);
        assertTrue(lastJs(w), lastJs(w).contains("assess/location.html") && lastJs(w).contains("mapx: 116.3975") && lastJs(w).contains("mapy: 39.9087"));
    }

    @Test
    public void noFixHidesTheLoadingMask() {
        TXWebView tx = open(portal + "?wx/owner/setData.html");
        WebView w = web(tx, R.id.tx_webview);
        alert(w, "{\"type\":\"ownerGetLocation\",\"con\":\"\"}");
        // With no location property set, the app first shows the #loadtip mask and, once no
        // position comes, hides .loading-bg.
        assertEquals("javascript:$('#loadtip').show();", lastJs(w));
        Steps.idleUntil(() -> lastJs(w).contains("loading-bg"), 5);
        assertEquals("javascript:$('.loading-bg').hide();", lastJs(w));
    }

    // The owner-listing alert settings.
    @Test
    public void alertSettingsAreKeptAndPushIdSaved() {
        Context c = RuntimeEnvironment.getApplication();
        AccountJobsTest.shell(home);
        // Signing in and opening the shell must store a push ID in preferences before the push
        // tests can use it.
        assertTrue(Steps.idleUntil(() -> !"".equals(SharedPreferencesUtils.getParam(c, "PushID", "")), 20));
        Steps.settle(10);
        HashMap<String, Object> otherPhone = new HashMap<>(), test = new HashMap<>();
        otherPhone.put("UserPushID", "other-phone-" + System.nanoTime());
        // Binds a different, unique ID to the account, so TestPush with this phone's ID is refused
        // on the next line.
        assertEquals(1, net.UpPublicData("PHouse", "SavePushID", otherPhone));
        test.put("PushID", SharedPreferencesUtils.getParam(c, "PushID", ""));
        assertEquals(-1, net.UpPublicData("Realtor", "TestPush", test));
        String page = portal + "?wx/owner/setData.html";
        TXWebView tx = open(page);
        WebView w = web(tx, R.id.tx_webview);
        pageFinished(w, page);
        assertEquals("保存", ((TextView) tx.findViewById(R.id.rightbtn)).getText().toString());
        alert(w, "{\"type\":\"AutoCallData\",\"con\":\"\"}");
        // The preference defaults passed to getParam are the opposite of the answered values, so
        // each assertion proves a write happened.
        answer(w, "{\"autocall\":1,\"sound\":0,\"vibrate\":1,\"alwaysdisplay\":0}");
        assertEquals(1, SharedPreferencesUtils.getParam(c, "setData_autocall", 0));
        assertEquals(0, SharedPreferencesUtils.getParam(c, "setData_sound", 1));
        assertEquals(1, SharedPreferencesUtils.getParam(c, "setData_vibrate", 0));
        tx.findViewById(R.id.right_ll).performClick();
        // Advances main-looper time by two seconds for any delayed work the save button posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Polls TestPush until it succeeds, meaning saving the settings bound this phone's push ID
        // to the account again.
        assertTrue("the push id reached the portal", Steps.idleUntil(() -> net.UpPublicData("Realtor", "TestPush", test) == 1, 15));
    }

    // Copying a third-party listing link back into the portal form.
    @Test
    public void copiedLinkGoesToClipboardAndBackToTheForm() {
        TXWebView tx = open(portal + "?my/else/move.html");
        WebView w = web(tx, R.id.tx_webview);
        String ke = "https://bj.ke.com/ershoufang/101.html";
        // A listing link on the move page is opened in OtherWebView for a result.
        w.getWebViewClient().shouldOverrideUrlLoading(w, ke);
        ShadowActivity.IntentForResult forResult = shadowOf(tx).getNextStartedActivityForResult();
        OtherWebView other = Robolectric.buildActivity(OtherWebView.class, forResult.intent).setup().get();
        WebView ow = web(other, R.id.tx_webview);
        assertEquals(ke, shadowOf(sys(ow)).getLastLoadedUrl());
        pageFinished(ow, ke);
        // The right header button copies the page URL to the clipboard and sets RESULT_OK.
        other.findViewById(R.id.right_ll).performClick();
        ClipboardManager cm = (ClipboardManager) other.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ke, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        shadowOf(tx).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(other).getResultIntent());
        // Delivering that result back makes the page's #url field receive the link, quoted as a
        // JavaScript string by JSONObject.quote.
        assertEquals("javascript:$('#url').val(" + org.json.JSONObject.quote(ke) + ")", lastJs(w));
    }

    @Test
    public void copyOnAPortalPageIsRefused() {
        TXWebView tx = open(portal + "?wx/userindex.html");
        pageFinished(web(tx, R.id.tx_webview), portal + "?wx/userindex.html");
        tx.findViewById(R.id.right_ll).performClick();
        // On a portal page the copy button only toasts a refusal.
        assertEquals("请在正确的页面复制!", ShadowToast.getTextOfLatestToast());
    }
}

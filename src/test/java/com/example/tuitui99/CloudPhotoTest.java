/*
 * Tests tui_addhouse_image_activity, the image step of a listing: photos picked from the album,
 * taken with the camera or chosen in the online gallery are checked as they reach the listing.
 * Several tests first create a listing through the portal's web edit page, using the signed-in
 * session cookie. They then open the image step, switch it into cloud mode, pick photos and press
 * next. The uploaded addresses are read back from a system property keyed by the listing id.
 */
package com.example.tuitui99;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.tuitui99.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud photo upload (云传图) into a listing the broker posted on the web. */
@RunWith(RobolectricTestRunner.class)
public class CloudPhotoTest {
    @Before
    public void signIn() {
        Steps.login(Steps.USER, Steps.PASSWORD);
    }

    /** Posts a listing on the portal's web pages, as the broker does in a browser; returns its id. */
    private static String postOnTheWeb(String topic) throws Exception {
        // The session cookie the app stored at sign-in lets this raw HTTP call act as the
        // signed-in broker.
        String cookie = (String) new SharedPreferencesUtils().getParam(RuntimeEnvironment.getApplication(), "Cookie", "");
        HttpURLConnection c = (HttpURLConnection) new URL("https://bj.estate-platform.example/v5/?my/post/edit/1/0/0.html").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", cookie);
        try (OutputStream out = c.getOutputStream()) {
            // The topic is sent URL-encoded as UTF-8 in a form body; the response's con.id is the
            // new listing's id.
            out.write(("Topic=" + java.net.URLEncoder.encode(topic, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new org.json.JSONObject(body).getJSONObject("con").getString("id");
    }

    private static tui_addhouse_image_activity open() {
        tui_addhouse_image_activity a = Robolectric.buildActivity(tui_addhouse_image_activity.class, new Intent().putExtra("data", "")).setup().get();
        a.MetGetCloudAction(null); // SC User/CheckUpPicDate
        // The cloud panel ll_pic_change becomes visible once the check answers; open waits with a
        // limit of 20 but asserts nothing, and the album test checks the visibility itself.
        Steps.idleUntil(() -> a.findViewById(R.id.ll_pic_change).getVisibility() == View.VISIBLE, 20);
        return a;
    }

    @Test
    @Config(instrumentedPackages = "com.example.tuitui99.configs.ImageUtil") // its clock stands still: the picks are stored within one millisecond
    public void albumPhotosAreUploadedIntoTheWebListing() throws Exception {
        String id = postOnTheWeb("东城区两居");
        tui_addhouse_image_activity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_pic_change).getVisibility());
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colours.length; i++) { // the phone's album, newest first
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, "room" + i + ".jpg");
            // DATE_TAKEN is 3, 2, 1, so the first inserted photo sorts as newest, matching the
            // colour order the grid is checked against.
            v.put(MediaStore.Images.Media.DATE_TAKEN, colours.length - i);
            Uri photo = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(colours[i]);
            try (OutputStream out = a.getContentResolver().openOutputStream(photo)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Clears earlier dialogs so getLatestDialog returns the chooser this click opens.
        ShadowDialog.reset();
        a.MetShiAddPic(null);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choose).clickOnItem(1); // 相册
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        AlbumActivity pick = Robolectric.buildActivity(AlbumActivity.class, album.intent).setup().get();
        GridView photos = pick.findViewById(R.id.myGrid);
        // The album loads its media asynchronously, so the test waits until all three photos are
        // listed.
        assertTrue(Steps.idleUntil(() -> photos.getAdapter().getCount() == colours.length, 10));
        for (int i = 0; i < colours.length; i++) photos.getAdapter().getView(i, null, photos).findViewById(R.id.toggle_button).performClick();
        pick.findViewById(R.id.ok_button).performClick(); // 完成
        assertTrue(Steps.idleUntil(pick::isFinishing, 20)); // the photos are compressed off the main thread
        // Results are not routed between separately built activities, so the album's result code
        // and intent are handed back by hand under the original request.
        shadowOf(a).receiveResult(album.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        GridView shi = a.findViewById(R.id.shi_draggridview);
        shadowOf(Looper.getMainLooper()).idle(); // lays the grid out
        assertEquals(4, shi.getChildCount()); // the three photos and the add cell
        for (int i = 0; i < colours.length; i++) {
            View cell = shi.getChildAt(i);
            // A zero size would mean the cells were never laid out, which would make the
            // centre-pixel read below meaningless.
            assertTrue(cell.getWidth() + "x" + cell.getHeight(), cell.getWidth() > 0 && cell.getHeight() > 0);
            Bitmap shown = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.griditem_tupian)).getDrawable()).getBitmap();
            int p = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2); // the photo's colour, give or take the JPEG's rounding
            // Only red and blue are compared, each within 40 levels, to leave room for JPEG
            // rounding.
            assertTrue(Integer.toHexString(p), Math.abs(Color.red(p) - Color.red(colours[i])) < 40 && Math.abs(Color.blue(p) - Color.blue(colours[i])) < 40);
        }
        a.MetNextAction(null); // my/post/upfile for each photo, then SC User/UpYunPic
        assertTrue(Steps.idleUntil(() -> "图片上传成功!".equals(ShadowToast.getTextOfLatestToast()), 30));
        String sent = System.getProperty("standin.yunpic." + id);
        String url = "https://bj\\.estate-platform\\.example/v5/upload/house/\\d+/\\d+\\.jpg";
        // Expects three uploaded addresses, comma-separated, between two bars; the dots in the
        // pattern are escaped so they match literally.
        assertTrue(sent, sent.matches("\\|" + url + "," + url + "," + url + "\\|"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cameraPhotoIsUploaded() throws Exception {
        String id = postOnTheWeb("朝阳区三居");
        tui_addhouse_image_activity a = open();
        // Granted up front, because the capture intent is expected straight after the 拍照 choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ShadowDialog.reset();
        a.MetXiaoAddPic(null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // 拍照
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture result carries no data; the step is expected to read the photo from
        // tuitui99temp.jpg in external storage, so the test writes a JPEG there before returning
        // RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(new File(android.os.Environment.getExternalStorageDirectory(), "tuitui99temp.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera.intent, android.app.Activity.RESULT_OK, new Intent());
        a.MetNextAction(null);
        assertTrue(Steps.idleUntil(() -> "图片上传成功!".equals(ShadowToast.getTextOfLatestToast()), 30));
        // The camera photo's address is expected after two bars with nothing between them.
        assertTrue(System.getProperty("standin.yunpic." + id).matches("\\|\\|https://.*\\.jpg"));
    }

    @Test
    public void anUploadedPhotoIsNotUploadedAgain() throws Exception {
        String id = postOnTheWeb("海淀区两居");
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "room.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        com.example.tuitui99.webservice.ServiceCheck network = ((com.example.tuitui99.appaction.MyAppData) RuntimeEnvironment.getApplication()).getServiceCheck();
        // Keys are what the image step passes: the photo's path under PhotoOutdoor, an empty
        // txtPhotoOutdoor, the listing id and the user id. They are copied into a HashMap because
        // Map.of is immutable.
        java.util.Map<String, String> pics = new java.util.HashMap<>(java.util.Map.of("PhotoOutdoor", photo.getPath(), "txtPhotoOutdoor", "", "ID", id, "UID", String.valueOf(network.UID)));
        com.example.tuitui99.db.SqlInterface db = new com.example.tuitui99.db.SqlInterface(RuntimeEnvironment.getApplication());
        // UpPicDate returns 1 on success; errInfo is passed as the message shown if it does not.
        assertEquals(network.errInfo, 1, network.UpPicDate(pics, db, network.CityNameJX)); // as the image step's upload task calls it
        String first = System.getProperty("standin.yunpic." + id);
        // The second call gets the same map and database, and the stored value must not change.
        assertEquals(network.errInfo, 1, network.UpPicDate(pics, db, network.CityNameJX));
        assertEquals(first, System.getProperty("standin.yunpic." + id)); // the address the first upload got, not a new upload
    }

    @Test
    public void onlineGalleryPicturesComeIntoTheImageStep() throws Exception {
        Intent step2 = ListingSteps.stepOne(null); // a sale draft in 望京花园 (5004)
        long id = step2.getLongExtra("localID", -1);
        tui_addhouse_image_activity a = Robolectric.buildActivity(tui_addhouse_image_activity.class, step2).setup().get();
        ShadowDialog.reset();
        a.findViewById(R.id.tv_hu_cloud).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // 网络图库
        ShadowActivity.IntentForResult online = shadowOf(a).getNextStartedActivityForResult();
        // The request code the step uses for the online gallery; the result is returned under the
        // same intent below.
        assertEquals(301, online.requestCode);
        tui_addhouse_online_activity gallery = Robolectric.buildActivity(tui_addhouse_online_activity.class, online.intent).setup().get();
        android.webkit.WebView web = gallery.findViewById(R.id.online_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The gallery page for community 5004 is expected in the WebView; Steps.page fetches the
        // same page so the test knows its pictures and its limit message.
        assertTrue(url, url.contains("/5004/0/0/3/5.html"));
        String page = Steps.page(url);
        // Each <img src> counts as a picture, and the over='...' attribute is the message the
        // page's alerts() reports when too many are picked; the last one found wins.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<img src=\"([^\"]+)\"|over='([^']*)'").matcher(page);
        ArrayList<String> pics = new ArrayList<>();
        String over = "";
        while (m.find()) if (m.group(1) != null) pics.add(m.group(1)); else over = m.group(2);
        assertEquals(6, pics.size());
        // A JsResult with a no-op callback, which is enough for onJsAlert.
        android.webkit.JsResult done = new android.webkit.JsResult(r -> { });
        gallery.rightmethod(null); // 确定 with all six tapped: the page's alerts() answers with its limit message
        assertEquals("javascript:alerts()", shadowOf(web).getLastLoadedUrl());
        // No page script runs under Robolectric, so the alert the page would raise is delivered to
        // the chrome client by hand.
        shadowOf(web).getWebChromeClient().onJsAlert(web, url, over, done);
        assertEquals("最多可选5张，已超出", ShadowToast.getTextOfLatestToast());
        gallery.rightmethod(null); // 确定 with the first and third tapped
        // The selection alert has the form count|url|url; with two urls the gallery finishes and
        // returns them.
        shadowOf(web).getWebChromeClient().onJsAlert(web, url, "2|" + pics.get(0) + "|" + pics.get(2), done);
        assertTrue(Steps.idleUntil(gallery::isFinishing, 20));
        shadowOf(a).receiveResult(online.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        a.MetNextAction(null);
        // Floorplans holds the picked pictures' paths, each after a leading comma, so the first
        // and third pictures end as 5004-0-1.png and 5004-0-3.png.
        assertTrue(ListingSteps.column("ff_second_sale", id, "Floorplans").matches(",\\S+/HUPICS/5004-0-1\\.png,\\S+/HUPICS/5004-0-3\\.png"));
    }

    @Test
    public void nothingPickedIsRefused() throws Exception {
        // A web listing exists, so the refusal comes from having no pictures and not from a
        // missing listing.
        postOnTheWeb("西城区一居");
        tui_addhouse_image_activity a = open();
        a.MetNextAction(null);
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast().trim());
    }
}

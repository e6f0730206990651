package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tuitui99.dialog.DialogActivity;
import com.example.tuitui99.dialog.SearchDialogActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the listing jobs (59-68): signing in with the app's database in place and entering a listing as a user does. */
final class ListingSteps {
    static final String CONTENT = "南北通透两居室，业主诚心出售，小区环境安静，交通方便，配套齐全，随时可以看房，欢迎来电咨询。";

    private ListingSteps() {
    }

    /** Signs in from the splash, which puts the database the app ships (asset seo.jpg) in place. */
    static Intent login() throws Exception {
        return Steps.login(Steps.USER, Steps.PASSWORD);
    }

    /** Picks zone 朝阳区 and community 望京花园 in the portal's pickers, and types a 3-room flat. */
    static void fillStepOne(tui_addhouse_activity add) {
        add.MetChangeZone(null);
        pick(add, "朝阳区"); // DialogActivity with the zones of my/getzone/getzone
        add.MetChangeCommunity(null);
        pick(add, "望京花园"); // SearchDialogActivity → my/getzone/getcommunity/103/0
        text(add, R.id.ev_shi, "3");
        text(add, R.id.ev_ting, "2");
        text(add, R.id.ev_wei, "1");
        text(add, R.id.ev_square, "89");
        text(add, R.id.ev_saletotal, "300");
        text(add, R.id.ev_dfloor, "5");
        text(add, R.id.ev_zfloor, "18");
    }

    /** Runs the picker the screen opened for a result: taps the row with the label and hands the picker's result back. */
    static void pick(Activity from, String label) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        Steps.idleUntil(() -> {
            ShadowActivity.IntentForResult n = shadowOf(from).getNextStartedActivityForResult(); // skips screens others started
            if (n != null && n.intent.getComponent().getClassName().contains(".dialog.")) next[0] = n;
            return next[0] != null;
        }, 20);
        ShadowActivity.IntentForResult asked = next[0];
        assertNotNull("no picker opened", asked);
        shadowOf(from).getNextStartedActivity(); // the same start, taken off the plain list too
        Class<? extends Activity> type = asked.intent.getComponent().getClassName().endsWith("SearchDialogActivity")
                ? SearchDialogActivity.class : DialogActivity.class;
        Activity picker = Robolectric.buildActivity(type, asked.intent).setup().get();
        ListView found = picker.findViewById(type == DialogActivity.class ? R.id.street : R.id.search_list);
        Steps.idleUntil(() -> row(found, label) >= 0, 20);
        int row = row(found, label);
        assertTrue("no row " + label, row >= 0);
        found.performItemClick(found.getAdapter().getView(row, null, found), row, row);
        shadowOf(from).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static int row(ListView list, String label) {
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView t = list.getAdapter().getView(i, null, list).findViewById(R.id.itemtext);
            if (t != null && t.getText().toString().equals(label)) return i;
        }
        return -1;
    }

    static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Step 1 of a sale listing, with the orientation picked too unless it is null; returns the screen it opens (step 2). */
    static Intent stepOne(String towards) {
        tui_addhouse_activity add = Robolectric.buildActivity(tui_addhouse_activity.class, new Intent()).setup().get();
        fillStepOne(add);
        if (towards != null) {
            add.MetChangTowards(null);
            pick(add, towards);
        }
        add.MetNextAction(null);
        return shadowOf(add).getNextStartedActivity();
    }

    /** Step 3 as tui_addhouse_image_activity opens it for a new sale draft. */
    static tui_addhouse_other_activity otherStep() {
        return otherStep(null);
    }

    static tui_addhouse_other_activity otherStep(String towards) {
        Intent in = new Intent().putExtra("sort", 6).putExtra("localID", stepOne(towards).getLongExtra("localID", -1)).putExtra("cityid", "1");
        return Robolectric.buildActivity(tui_addhouse_other_activity.class, in).setup().get();
    }

    /** Step 3 of a new sale draft for which step 2 got one picture from the picker (its dataList), which becomes the cover. */
    static tui_addhouse_other_activity pictureStep() throws Exception {
        return pictureStep(false);
    }

    /** The same, with online also the first picture of the online gallery (网络图库) after it. */
    static tui_addhouse_other_activity pictureStep(boolean online) throws Exception {
        tui_addhouse_image_activity images = Robolectric.buildActivity(tui_addhouse_image_activity.class, stepOne(null)).setup().get();
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 48; i++) red.setRGB(i % 64, i / 64, 0xff0000);
        javax.imageio.ImageIO.write(red, "png", png);
        images.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("dataList", new java.util.ArrayList<>(java.util.List.of(png.getPath()))));
        if (online) {
            org.robolectric.shadows.ShadowDialog.reset();
            images.findViewById(R.id.tv_hu_cloud).performClick();
            shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(1); // 网络图库
            ShadowActivity.IntentForResult asked = shadowOf(images).getNextStartedActivityForResult();
            shadowOf(images).getNextStartedActivity(); // the same start, taken off the plain list too
            tui_addhouse_online_activity gallery = Robolectric.buildActivity(tui_addhouse_online_activity.class, asked.intent).setup().get();
            android.webkit.WebView web = gallery.findViewById(R.id.online_webview);
            java.util.regex.Matcher pic = java.util.regex.Pattern.compile("<img src=\"([^\"]+)\"").matcher(Steps.page(shadowOf(web).getLastLoadedUrl()));
            assertTrue(pic.find());
            gallery.rightmethod(null); // 确定 with the first tapped
            shadowOf(web).getWebChromeClient().onJsAlert(web, "", "1|" + pic.group(1), new android.webkit.JsResult(r -> { }));
            assertTrue(Steps.idleUntil(gallery::isFinishing, 20));
            shadowOf(images).receiveResult(asked.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        }
        images.MetNextAction(null);
        return Robolectric.buildActivity(tui_addhouse_other_activity.class, shadowOf(images).getNextStartedActivity()).setup().get();
    }

    /** Enters and publishes a listing; ext picks "push now" over "save". Returns the screen it opens. */
    static Intent publish(String title, boolean ext) {
        return publish(otherStep(), title, ext);
    }

    static Intent publish(tui_addhouse_other_activity other, String title, boolean ext) {
        text(other, R.id.ev_helptitle, title);
        other.onActivityResult(222, Activity.RESULT_OK, new Intent().putExtra("content", CONTENT));
        if (ext) other.MetExtAction(null);
        else other.MetSaveAction(null);
        Intent next = Steps.nextStarted(other, 30);
        assertNotNull("publishing opened no screen", next);
        return next;
    }

    static String column(String table, long id, String column) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("main").getPath(), null, 0);
        try (Cursor c = db.rawQuery("select " + column + " from " + table + " where _id=?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /** Adds a portal account on site wid as SiteManageActivity posts it. */
    static void account(String wid, String user) {
        Map<String, Object> acc = new HashMap<>();
        acc.put("userName", user);
        acc.put("userKey", "secret");
        com.example.tuitui99.webservice.ServiceCheck network = ((com.example.tuitui99.appaction.MyAppData) RuntimeEnvironment.getApplication()).getServiceCheck();
        assertEquals(1, network.UpWebPublicData("my/website/edit/" + wid + "/0", null, acc));
    }

    /** Publishes a listing and pushes it to every site of the user; returns the push screen. */
    static tui_exe_refush_activity push() {
        account("1", "broker1");
        tui_exe_refush_activity screen = Robolectric.buildActivity(tui_exe_refush_activity.class, publish("望京花园两居室南北通透", true)).setup().get();
        android.widget.ListView sites = screen.findViewById(R.id.ListView);
        org.junit.Assert.assertTrue(Steps.idleUntil(() -> sites.getAdapter().getCount() > 0, 20));
        screen.findViewById(R.id.btn_SelectAll).performClick();
        screen.findViewById(R.id.btn_action).performClick();
        return screen;
    }

    /** Taps the browse list's first listing and opens its detail, waiting until the detail's picture strip is filled. */
    static HouseManagerDetailActivity detail() {
        tui_houseshow_activity show = Robolectric.buildActivity(tui_houseshow_activity.class, new Intent()).setup().get();
        ListView list = ((com.example.pulltorefreshscrollview.refresh.PullToRefreshListView) show.findViewById(R.id.listView)).getRefreshableView();
        Steps.idleUntil(() -> list.getAdapter().getCount() > 0, 20);
        list.getAdapter().getView(0, null, list).performClick();
        Intent in = shadowOf(show).getNextStartedActivity();
        assertEquals(HouseManagerDetailActivity.class.getName(), in.getComponent().getClassName());
        assertNotNull(in.getStringExtra("ServiceID"));
        HouseManagerDetailActivity d = Robolectric.buildActivity(HouseManagerDetailActivity.class, in).setup().get();
        com.example.tuitui99.customView.GuideGallery gallery = d.findViewById(R.id.image_wall_gallery);
        Steps.idleUntil(() -> gallery.getAdapter() != null, 20);
        return d;
    }

    /** Whether the view shows a picture that the listing keeps (4:3, as the stand-in serves it or scaled to the screen) rather than its placeholder. */
    static boolean shows(android.widget.ImageView v) {
        return v.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap().getWidth() * 3
                == ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap().getHeight() * 4;
    }

    /** Whether the view shows the photo that pictureStep picked, drawn from the bytes uploaded (red; native graphics decode the pixels). */
    static boolean showsThePhoto(android.widget.ImageView v) {
        return shows(v) && ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap().getPixel(0, 0) == 0xffff0000;
    }

    /** All text shown in a view tree. */
    static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The texts of the list's first row that shows the text. */
    static String rowWith(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String row = texts(list.getAdapter().getView(i, null, list));
            if (row.contains(text)) return row;
        }
        return "";
    }

    static String rows(android.widget.AbsListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }
}

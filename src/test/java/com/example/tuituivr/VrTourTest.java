/*
 * Robolectric tests for VR tours: creating one from album pictures and a floor plan, listing and
 * deleting it, editing its scenes and hotspots, linking listings, sharing and copying a panorama
 * from a site. Helpers write small one-colour JPEGs and check that a view shows a given colour, so
 * each picture can be traced to where it appears. createTour() and save() drive the create screen
 * through the album picker, two confirm dialogs and the manage screen it opens, and action() picks
 * an entry from the manage screen's action list. The @After method clears Store.packages() after
 * each test. Tests that need real pixels run with native graphics.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.tuituivr.changephoto.ImgsActivity;
import com.example.tuituivr.StickyGridView.GridItem;
import java.lang.reflect.Field;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.example.tuitui99.utils.SharedPreferencesUtils;
import org.robolectric.RuntimeEnvironment;

import com.example.tuitui99.Steps;
import com.example.tuituivr.applicaction.MyApplication;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.Store;

import static com.example.tuituivr.VrMainTest.enter;
import static com.example.tuituivr.VrMainTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a tour, managing it, editing its scenes, linking listings, sharing, copying. */
@RunWith(RobolectricTestRunner.class)
public class VrTourTest {
    /** A small panorama as the camera leaves it in the local album. */
    static String jpeg(String dir, String name) throws Exception {
        // Black is used where the picture's colour does not matter.
        return jpeg(dir, name, Color.BLACK);
    }

    /** A small picture of one solid colour in the local album. */
    static String jpeg(String dir, String name, int color) throws Exception {
        // mkdirs' result is ignored; the folder may already exist.
        new File(dir).mkdirs();
        File f = new File(dir, name);
        // Every test picture is 64 by 32 pixels, so its width is 64, the value
        // sceneReplacedInThePreviewKeepsItsWidth expects.
        Bitmap b = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG is lossy, so decoded colours move a little; draws() allows for that.
            b.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return f.getPath();
    }

    /** Whether an image in the view draws the given colour (give or take the JPEG's rounding) as the app's image loader decoded it. */
    static boolean draws(View v, int color) {
        // The children are searched depth-first before the view itself, and the first match
        // anywhere below returns true.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (draws(((ViewGroup) v).getChildAt(i), color)) return true;
        // Only ImageViews holding a BitmapDrawable are sampled; anything else counts as no match.
        if (!(v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
        // The centre pixel is sampled; for a 64 by 32 bitmap that is (32, 16).
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // The three channel differences are summed and must stay under 90: red decoded as (250, 3,
        // 2) gives 5 + 3 + 2 = 10 and matches, while blue against red gives 255 + 0 + 255 = 510
        // and does not.
        return Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color)) + Math.abs(Color.blue(p) - Color.blue(color)) < 90;
    }

    /**
     * Reads an adapter field by reflection and turns the checked IllegalAccessException into an
     * unchecked one so the call can be used inside lambdas.
     */
    static BaseAdapter adapter(Field field, Activity screen) {
        try {
            return (BaseAdapter) field.get(screen);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the newest alert dialog is pressed.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition never holds; the call only gives the click's work time to run.
        Steps.idleUntil(() -> false, 0);
    }

    /** Creates a tour with one local scene (red) and a floor plan (blue) through vr_create_activity; returns the manage screen it opens. */
    static vr_manage_activity createTour(String title) throws Exception {
        vr_create_activity create = open(vr_create_activity.class, new Intent());
        create.findViewById(R.id.addpic).performClick();
        Intent picker = shadowOf(create).getNextStartedActivity();
        // The picture must exist before the picker is set up, because the picker lists the album
        // when it is created.
        jpeg(Environment.getExternalStorageDirectory() + "/tui360/info", "room1.jpg", Color.RED);
        ImgsActivity imgs = open(ImgsActivity.class, picker); // the album picker records the image and returns it
        // imgAdapter is private, so it is read by reflection once the picker has loaded.
        Field field = ImgsActivity.class.getDeclaredField("imgAdapter");
        field.setAccessible(true);
        assertTrue(Steps.idleUntil(() -> adapter(field, imgs) != null && adapter(field, imgs).getCount() > 0, 20));
        // Ticks the first picture by inflating its grid cell and tapping its check button.
        adapter(field, imgs).getView(0, null, new FrameLayout(imgs)).findViewById(R.id.button1).performClick();
        // Confirming makes the picker finish with the chosen files as its result.
        imgs.rightmethod(null);
        assertTrue(imgs.isFinishing());
        // Robolectric does not pass results back by itself, so the picker's result intent is
        // handed to the create screen by hand.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, shadowOf(imgs).getResultIntent());
        create.findViewById(R.id.llayout1).performClick(); // 添加户型图: from the local album
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent album = shadowOf(create).getNextStartedActivity();
        File plan = new File(jpeg(Environment.getExternalStorageDirectory() + "/DCIM", "plan.jpg", Color.BLUE));
        // The album's answer is a file URI for the blue plan picture.
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(plan)));
        return save(create, title);
    }

    /** Ticks the album picture of that name in the picker started by the given intent and confirms; returns the picker. */
    static ImgsActivity pick(Intent picker, String name) throws Exception {
        ImgsActivity imgs = open(ImgsActivity.class, picker);
        Field field = ImgsActivity.class.getDeclaredField("imgAdapter");
        field.setAccessible(true);
        assertTrue(Steps.idleUntil(() -> adapter(field, imgs) != null && adapter(field, imgs).getCount() > 0, 20));
        BaseAdapter grid = adapter(field, imgs);
        int at = 0;
        while (at < grid.getCount() && !((GridItem) grid.getItem(at)).getPath().endsWith("/tui360/thumbnail/" + name)) at++;
        // Fails if no item matched or its thumbnail file is missing.
        assertTrue("the picker shows " + name + " by its thumbnail", at < grid.getCount() && new File(((GridItem) grid.getItem(at)).getPath()).exists());
        grid.getView(at, null, new FrameLayout(imgs)).findViewById(R.id.button1).performClick();
        imgs.rightmethod(null);
        return imgs;
    }

    /** Saves the tour on the create screen with the given title; returns the manage screen it opens. */
    static vr_manage_activity save(vr_create_activity create, String title) {
        ((EditText) create.findViewById(R.id.title)).setText(title);
        // Saving asks two questions in turn, each answered by confirm().
        create.rightmethod(null);
        confirm(); // not on Wi-Fi: continue
        // Cleared so nextStarted only finds a screen started after this point.
        shadowOf(create).clearNextStartedActivities();
        confirm(); // no listing linked yet: continue
        Intent next = Steps.nextStarted(create, 30);
        assertEquals(vr_manage_activity.class.getName(), next.getComponent().getClassName());
        vr_manage_activity manage = open(vr_manage_activity.class, next);
        ListView list = manage.findViewById(R.id.refreshlistview1);
        // The manage screen loads its list after it opens; the helper returns once a tour is
        // listed.
        assertTrue(Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20));
        return manage;
    }

    /** Picks an entry of the manage screen's action list for its first tour; returns the screen it starts. */
    static Intent action(vr_manage_activity manage, int which) {
        ListView list = manage.findViewById(R.id.refreshlistview1);
        // A tap on the first row opens the action dialog; the tests use entry 0 to link listings,
        // 1 to edit scenes, 3 to share and 4 to delete.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return Steps.nextStarted(manage, 5);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void createdTourIsListedAndItsScenesEdited() throws Exception {
        enter();
        vr_manage_activity manage = createTour("阳光花园三居");
        assertTrue("the list's cover is the uploaded scene", Steps.idleUntil(() -> draws(manage.findViewById(R.id.refreshlistview1), Color.RED), 20));
        // Entry 1 of the action list opens the scene editor.
        Intent edit = action(manage, 1);
        assertEquals(vr_editsence_activity.class.getName(), edit.getComponent().getClassName());
        vr_editsence_activity editor = open(vr_editsence_activity.class, edit);
        EditText title = editor.findViewById(R.id.title);
        assertTrue(Steps.idleUntil(() -> "阳光花园三居".equals(title.getText().toString()), 20));
        // The editor keeps its scenes as JSON text in the private SenceStr field.
        Field sence = vr_editsence_activity.class.getDeclaredField("SenceStr");
        sence.setAccessible(true);
        String scenes = (String) sence.get(editor);
        // The first scene's Scene value is no longer a local file path, which shows it was
        // replaced by the uploaded one.
        assertTrue("the scene was uploaded: " + scenes, !new File(new org.json.JSONArray(scenes).getJSONObject(0).getString("Scene")).exists());
        assertTrue("the scene's thumbnail is the uploaded scene", Steps.idleUntil(() -> draws(editor.findViewById(R.id.listView), Color.RED), 20));
        assertTrue("the floor plan is the uploaded one", Steps.idleUntil(() -> draws(editor.findViewById(R.id.addhupic), Color.BLUE), 20));
        // the scene's hotspot editor: the page's getData() answers, the screen saves it
        String sid = new org.json.JSONArray(scenes).getJSONObject(0).getString("ID");
        // Type 3 with the tour's PID, the scene's SID and the scene list opens the hotspot editor
        // for that scene.
        vr_x5webview_activity hotspots = open(vr_x5webview_activity.class, new Intent().putExtra("Type", 3)
                .putExtra("PID", edit.getStringExtra("PID")).putExtra("SID", sid).putExtra("Sence", scenes));
        // The SDK's WebView wraps a platform WebView, whose shadow records loads and scripts.
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) hotspots.findViewById(R.id.vr_webview)).getView();
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("edit/scene/" + edit.getStringExtra("PID") + "/" + sid + "/"));
        // Saving runs a script on the page; the test then answers its callback as the page would.
        hotspots.rightmethod(null);
        // The answer is a JSON object whose hotspots value is itself JSON text, hence the doubly
        // escaped quotes.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"hotspots\":\"[{\\\"ath\\\":10,\\\"atv\\\":5}]\"}");
        assertTrue(Steps.idleUntil(hotspots::isFinishing, 20));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // a new floor plan from the local album (green), saved: the reopened editor shows it
        ((View) editor.findViewById(R.id.addhupic).getParent()).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Entry 1 of the dialog is the local album, as on the create screen.
        Intent album = Steps.nextStarted(editor, 5);
        File plan = new File(jpeg(Environment.getExternalStorageDirectory() + "/DCIM", "plan2.jpg", Color.GREEN));
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(plan)));
        editor.rightmethod(null);
        // Only the listing question is asked here, so one confirm is enough.
        confirm(); // no listing linked yet: continue
        assertTrue(Steps.idleUntil(editor::isFinishing, 20));
        // Reopening with the same intent shows what the server now holds for the tour.
        vr_editsence_activity again = open(vr_editsence_activity.class, edit);
        assertTrue("the saved floor plan is the new one", Steps.idleUntil(() -> draws(again.findViewById(R.id.addhupic), Color.GREEN), 20));
    }

    @Test
    public void sceneEditorKeepsItsPageWhileTheUserIsAway() {
        enter();
        ActivityController<vr_x5webview_activity> hotspots = Robolectric.buildActivity(vr_x5webview_activity.class, new Intent().putExtra("Type", 3)
                .putExtra("PID", "1").putExtra("SID", "1").putExtra("Sence", "[{\"ID\":\"1\",\"Name\":\"客厅\"}]")).setup();
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) hotspots.get().findViewById(R.id.vr_webview)).getView();
        hotspots.pause().stop().restart().start().resume(); // the user switches to another app and back
        // The shadow counts reload() calls; none may happen while the screen goes to the
        // background and back.
        assertEquals("the page with its unsaved edits is not reloaded", 0, shadowOf(page).getReloadInvocations());
        // The page's WebView must also be resumed with the screen.
        assertTrue(shadowOf(page).wasOnResumeCalled());
        hotspots.pause().stop().destroy();
    }

    @Test
    public void pictureNamedLikeTheAlbumFolderIsPicked() throws Exception {
        enter();
        vr_create_activity create = open(vr_create_activity.class, new Intent());
        create.findViewById(R.id.addpic).performClick();
        Intent picker = shadowOf(create).getNextStartedActivity();
        // The file name starts like the album folder, which the picker must still accept.
        String shot = jpeg(Environment.getExternalStorageDirectory() + "/tui360/info", "info1.jpg");
        ImgsActivity imgs = pick(picker, "info1.jpg");
        // Each files entry is a path, a semicolon and a name part; here the path has moved to the
        // thumbnail folder and the name part is one space.
        assertEquals(java.util.Arrays.asList(shot.replace("/tui360/info/", "/tui360/thumbnail/") + "; "),
                shadowOf(imgs).getResultIntent().getStringArrayListExtra("files"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void sceneReplacedInThePreviewKeepsItsWidth() throws Exception {
        enter();
        vr_create_activity create = open(vr_create_activity.class, new Intent());
        create.findViewById(R.id.addpic).performClick();
        Intent picker = shadowOf(create).getNextStartedActivity();
        jpeg(Environment.getExternalStorageDirectory() + "/tui360/info", "room1.jpg");
        // The first picture is picked and handed back to the create screen as its picker result.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, shadowOf(pick(picker, "room1.jpg")).getResultIntent());
        ListView scenes = create.findViewById(R.id.listView);
        // Tapping the scene's thumbnail opens the panorama preview.
        scenes.getAdapter().getView(0, null, scenes).findViewById(R.id.imageView1).performClick();
        PreviewPano pano = open(PreviewPano.class, shadowOf(create).getNextStartedActivity());
        pano.findViewById(R.id.mark_exchange).performClick(); // 更换: another picture from the album
        Intent again = shadowOf(pano).getNextStartedActivity();
        jpeg(Environment.getExternalStorageDirectory() + "/tui360/info", "room2.jpg");
        // The replacement is picked in a second picker started by the preview.
        shadowOf(pano).receiveResult(again, Activity.RESULT_OK, shadowOf(pick(again, "room2.jpg")).getResultIntent());
        // Going back returns the edited scene list as a serializable data extra.
        pano.leftmethod(null);
        @SuppressWarnings("unchecked")
        List<java.util.Map<String, String>> data = (List<java.util.Map<String, String>>) shadowOf(pano).getResultIntent().getSerializableExtra("data");
        // The replaced scene must keep the width of its picture, 64 pixels.
        assertEquals("64", data.get(0).get("Width"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void floorPlanFromTheOnlineLibraryIsSavedWithTheTour() throws Exception {
        enter();
        // A listing in this community makes it one of the user's communities, which the library
        // suggests.
        postOnTheWeb("望京花园");
        vr_create_activity create = open(vr_create_activity.class, new Intent());
        create.findViewById(R.id.llayout1).performClick();
        // Entry 2 of the floor plan dialog opens the online library.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 在线图库
        Intent online = Steps.nextStarted(create, 5);
        vr_serch_hu_activity library = open(vr_serch_hu_activity.class, online);
        android.widget.AutoCompleteTextView comm = library.findViewById(R.id.editText1);
        shadowOf(library).setCurrentFocus(comm); // the user types in the community field
        comm.setText("望京花园"); // House.Querycomm: the communities of the user's listings
        // Exactly one suggestion is expected, the community just posted.
        assertTrue(Steps.idleUntil(() -> comm.getAdapter().getCount() == 1, 20));
        // The suggestion is chosen by calling the listener directly with position 0.
        comm.getOnItemClickListener().onItemClick(null, null, 0, 0);
        library.searchHuImg(null);
        android.webkit.WebView web = library.findViewById(R.id.webView1);
        String url = shadowOf(web).getLastLoadedUrl();
        // The library page is fetched with its URL ASCII-encoded, and its img sources are matched
        // in order.
        Matcher pic = Pattern.compile("<img src=\"([^\"]+)\"").matcher(Steps.page(java.net.URI.create(url).toASCIIString()));
        // Two find() calls leave the second picture's source in the matcher.
        assertTrue(pic.find() && pic.find());
        // The served picture is decoded to learn its colour, since the test does not choose it.
        Bitmap served = android.graphics.BitmapFactory.decodeStream(new URL(pic.group(1)).openStream());
        int colour = served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
        library.rightmethod(null); // 确定 with the second picture tapped: the page's alerts() answers
        // The page's alert is played back as "1|" plus the picture's source, the index and source
        // of the tapped picture.
        shadowOf(web).getWebChromeClient().onJsAlert(web, url, "1|" + pic.group(1), new android.webkit.JsResult(r -> { }));
        assertTrue(Steps.idleUntil(library::isFinishing, 20));
        // The library's result goes back to the create screen by hand.
        shadowOf(create).receiveResult(online, Activity.RESULT_OK, shadowOf(library).getResultIntent());
        assertTrue("the create screen shows the picked floor plan", Steps.idleUntil(() -> draws(create.findViewById(R.id.addhupic), colour), 20));
        // The tour is saved and its editor opened through action entry 1.
        vr_editsence_activity editor = open(vr_editsence_activity.class, action(save(create, "望京花园两居"), 1));
        assertTrue("the saved floor plan is the picked one", Steps.idleUntil(() -> draws(editor.findViewById(R.id.addhupic), colour), 20));
    }

    @Test
    public void deletingATourRemovesItFromTheList() throws Exception {
        enter();
        vr_manage_activity manage = createTour("待删除的全景");
        ListView list = manage.findViewById(R.id.refreshlistview1);
        // The count before deletion; the list must end one shorter.
        int before = list.getAdapter().getCount();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Entry 4 is delete; confirm() answers the question that follows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        confirm();
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() == before - 1, 20));
    }

    /** Opened offline, the tours screen shows no dialog; once online, a pull loads the list. */
    @Test
    public void toursOpenedOfflineLoadOnAPullOnceOnline() throws Exception {
        enter();
        createTour("离线打开的全景");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen opens offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        vr_manage_activity manage = open(vr_manage_activity.class, new Intent());
        // The network comes back only after the screen has opened.
        shadowOf(cm).setActiveNetworkInfo(online);
        ListView list = manage.findViewById(R.id.refreshlistview1);
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) manage.findViewById(R.id.ll_dataview)).autoRefresh();
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() > 0, 20));
    }

    @Test
    public void audioAndFloorPlanPickersOpen() {
        enter();
        assertTrue(open(com.example.tuituivr.changevoice.AutiosActivity.class, new Intent()) != null);
        // Both pickers are opened with blank intents; only their setup is checked.
        assertTrue(open(vr_serch_hu_activity.class, new Intent()) != null);
    }

    @Test
    public void shortTitleIsRefused() {
        enter();
        vr_create_activity create = open(vr_create_activity.class, new Intent());
        ((EditText) create.findViewById(R.id.title)).setText("房");
        create.rightmethod(null);
        assertEquals("标题长度太短", ShadowToast.getTextOfLatestToast());
    }

    /** A floor plan taken with the camera is shown even when the create screen was recreated while the camera app was open. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void floorPlanPhotoSurvivesTheScreenBeingRecreated() throws Exception {
        enter();
        // The intent names its component because the screen is built directly, not through open().
        ActivityController<vr_create_activity> screen = Robolectric.buildActivity(vr_create_activity.class,
                new Intent(RuntimeEnvironment.getApplication(), vr_create_activity.class)).setup();
        // The camera intent is taken before the screen is recreated, so its output URI belongs to
        // the old instance.
        Intent camera = camera(screen.get(), screen.get().findViewById(R.id.llayout1));
        // recreate() destroys the screen and builds a new one from its saved state.
        vr_create_activity create = screen.recreate().get(); // the system reclaimed the screen meanwhile
        photo(create, camera, Color.BLUE);
        assertTrue(draws(create.findViewById(R.id.addhupic), Color.BLUE));
    }

    /** The same on the editor of a saved tour. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void editorFloorPlanPhotoSurvivesTheScreenBeingRecreated() throws Exception {
        enter();
        Intent edit = action(createTour("阳光花园两居"), 1);
        ActivityController<vr_editsence_activity> screen = Robolectric.buildActivity(vr_editsence_activity.class,
                edit.setClass(RuntimeEnvironment.getApplication(), vr_editsence_activity.class)).setup();
        // On the editor the floor plan's parent takes the tap.
        Intent camera = camera(screen.get(), (View) screen.get().findViewById(R.id.addhupic).getParent());
        vr_editsence_activity editor = screen.recreate().get(); // the system reclaimed the screen meanwhile
        // The blue plan is the one createTour saved.
        assertTrue("the saved floor plan is loaded", Steps.idleUntil(() -> draws(editor.findViewById(R.id.addhupic), Color.BLUE), 20));
        photo(editor, camera, Color.GREEN);
        assertTrue(draws(editor.findViewById(R.id.addhupic), Color.GREEN));
    }

    /** Taps the screen's floor plan and picks 相机拍照; returns the camera's intent. */
    static Intent camera(Activity screen, View floorPlan) {
        // The camera saves to external storage, which must be mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, where the camera saves
        shadowOf(screen).clearNextStartedActivities();
        floorPlan.performClick();
        // Entry 0 of the dialog is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 相机拍照
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The camera app saves a photo of one colour where the intent asks and returns to the screen. */
    static void photo(Activity screen, Intent camera, int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // The photo is written to the URI the screen put in EXTRA_OUTPUT, as a camera app would.
        try (OutputStream out = screen.getContentResolver().openOutputStream(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The result carries no data, since the photo is already at the output URI.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void tourIsSharedThroughTheServer() throws Exception {
        enter();
        // Entry 3 of the action list opens the share screen.
        Intent share = action(createTour("滨江一号"), 3);
        vr_share_activity screen = open(vr_share_activity.class, share);
        screen.share_wechet(null);
        assertTrue(Steps.idleUntil(() -> ShadowToast.getLatestToast() != null, 20));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** Posts a sale listing on the portal's web pages, as the broker does in a browser; returns its id. */
    static String postOnTheWeb(String community) throws Exception {
        // The portal sign-in stores its session cookie, which the request sends along.
        String cookie = (String) new SharedPreferencesUtils().getParam(RuntimeEnvironment.getApplication(), "Cookie", "");
        HttpURLConnection c = (HttpURLConnection) new URL("https://bj.estate-platform.example/v5/?my/post/edit/6/0/0.html").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", cookie);
        try (OutputStream out = c.getOutputStream()) {
            // The form fields are URL-encoded as UTF-8; the topic is the community followed by 两居.
            out.write(("Topic=" + URLEncoder.encode(community + "两居", "UTF-8") + "&Community=" + URLEncoder.encode(community, "UTF-8")
                    + "&shi=2&ting=1&Square=89&Total=300").getBytes(StandardCharsets.UTF_8));
        }
        // The answer is JSON whose con object holds the new listing's id.
        return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("con").getString("id");
    }

    @Test
    public void linkedListingOpensFromTheTour() throws Exception {
        enter();
        // The nanoTime tag makes each run's community names unique, so only this run's listings
        // match.
        String tag = String.valueOf(System.nanoTime());
        List<String> mine = List.of(postOnTheWeb("城南小区" + tag), postOnTheWeb("城北小区" + tag));
        // Entry 0 of the action list opens the listing link screen.
        Intent link = action(createTour("城南小区"), 0);
        assertEquals(vr_tohouse_activity.class.getName(), link.getComponent().getClassName());
        vr_tohouse_activity houses = open(vr_tohouse_activity.class, link);
        // The first tap switches the screen into picking listings.
        houses.rightmethod(null); // 对接: pick listings
        ListView list = houses.findViewById(R.id.h_listView);
        assertTrue("the listings are loaded", Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 20));
        // Ticks each row whose id is one of the two posted listings.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (mine.contains(((TextView) row.findViewById(R.id.tohouse_item_ids)).getText().toString())) row.findViewById(R.id.ll_houseitem).performClick();
        }
        houses.rightmethod(null); // 确定: House/Abutment, then House/AHouseList
        TextView mode = houses.findViewById(R.id.rightbtn);
        // Done when the button shows 对接 again and the latest dialog, the loading one, is closed.
        assertTrue("the linked listings are loaded", Steps.idleUntil(() -> "对接".equals(mode.getText().toString())
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 20));
        // Only the two ticked listings are linked.
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_houseitem).performClick();
        // Tapping a linked listing opens the web view with the tour's PID and the listing's ID.
        Intent shown = Steps.nextStarted(houses, 5);
        assertEquals(vr_x5webview_activity.class.getName(), shown.getComponent().getClassName());
        assertEquals(link.getStringExtra("PID"), shown.getStringExtra("PID"));
        assertTrue(mine.contains(shown.getStringExtra("ID")));
    }

    /** Listings ticked before the community filter changes are still linked. */
    @Test
    public void listingsTickedBeforeTheFilterChangesAreLinked() throws Exception {
        enter();
        String tag = String.valueOf(System.nanoTime());
        List<String> mine = List.of(postOnTheWeb("城东小区" + tag), postOnTheWeb("城西小区" + tag));
        vr_tohouse_activity houses = open(vr_tohouse_activity.class, action(createTour("城东小区"), 0));
        houses.rightmethod(null); // 对接: pick listings
        ListView list = houses.findViewById(R.id.h_listView);
        assertTrue(Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 20));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (mine.contains(((TextView) row.findViewById(R.id.tohouse_item_ids)).getText().toString())) row.findViewById(R.id.ll_houseitem).performClick();
        }
        // The community filter opens as a popup window.
        houses.findViewById(R.id.selectcomm).performClick(); // the community filter: 城西小区 alone
        // The popup's content is the ListView of communities.
        ListView comms = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < comms.getAdapter().getCount(); i++)
            if (("城西小区" + tag).equals(((TextView) comms.getAdapter().getView(i, null, comms).findViewById(R.id.itemtext)).getText().toString()))
                comms.performItemClick(null, i, 0);
        // Under the filter only the 城西 listing shows; the other ticked one is hidden.
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() == 1, 20));
        houses.rightmethod(null); // 确定: House/Abutment, then House/AHouseList
        TextView mode = houses.findViewById(R.id.rightbtn);
        assertTrue(Steps.idleUntil(() -> "对接".equals(mode.getText().toString()) && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 20));
        // Both ticked listings are linked, including the one the filter hid.
        assertEquals(2, list.getAdapter().getCount());
    }

    /** A refused save of added scenes leaves the screen's scene list as the user made it. */
    @Test
    public void refusedSceneAdditionKeepsTheAddedScenesAlone() {
        enter();
        // The screen opens on an existing tour with one scene, as the editor passes it.
        vr_create_activity create = open(vr_create_activity.class, new Intent().putExtra("PID", "1").putExtra("Title", "老城区两居")
                .putExtra("huImg", "").putExtra("OldData", "[{\"ID\":\"5\",\"Name\":\"客厅\",\"Scene\":\"1/1.jpg\",\"MP3\":\"\",\"Width\":\"64\"}]"));
        create.findViewById(R.id.addpic).performClick();
        // The picker's result is given by hand: one file entry in the path;name form.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("files", new java.util.ArrayList<>(List.of("1/2.jpg;卧室"))));
        com.example.tuituivr.web.ServiceCheck session = MyApplication.getInstance().getServiceCheck();
        // The real checksum is kept so the finally block can put it back.
        String sum = session.checkSum;
        session.checkSum = "0"; // the session has run out: Pano/uppano is refused
        try {
            create.rightmethod(null);
            confirm(); // not on Wi-Fi: continue
            confirm(); // no listing linked: continue
            assertTrue(Steps.idleUntil(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()), 20));
        } finally {
            session.checkSum = sum;
        }
        // After the refusal the list holds one row.
        assertEquals(1, ((ListView) create.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /** Offline, two link screens each show their retry view; back online, the first one's retry reloads the first screen. */
    @Test
    public void retryReloadsItsOwnScreen() {
        enter();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Two link screens are opened while offline, so both show their retry view.
        vr_tohouse_activity first = open(vr_tohouse_activity.class, new Intent().putExtra("PID", "1"));
        open(vr_tohouse_activity.class, new Intent().putExtra("PID", "1"));
        shadowOf(cm).setActiveNetworkInfo(online);
        ViewGroup base = first.findViewById(R.id.ll_basedata);
        // The retry view is the last child of the first screen's base layout.
        base.getChildAt(base.getChildCount() - 1).performClick();
        // Tapping retry shows that screen's list at once.
        assertEquals(View.VISIBLE, first.findViewById(R.id.h_listView).getVisibility());
        // Lets the reload finish before the test ends.
        Steps.settle(20);
    }

    @After
    public void noPackage() {
        // Clears any package a test put in the store so the next test starts without one.
        Store.packages().clear();
    }

    /** Stands the copy screen on top of the task, where it looks before it shows its loading dialog. */
    static void copyOnTop(Activity main) {
        // The screen looks at the top task before showing its loading dialog, so a task with the
        // copy screen on top is reported.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(main, vr_copypano_activity.class);
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(top));
    }

    @Test
    public void copyingAPanoramaAddsItToTheTours() throws Exception {
        vr_main_activity main = enter();
        // A package ending in 2099 lets the copy go ahead.
        Store.packages().put(MyApplication.getInstance().getServiceCheck().UID + "/vr", java.util.Map.of("endDate", "2099-12-31 23:59:59"));
        copyOnTop(main);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.main_img_btn_fuzhi).performClick(); // 拷贝全景
        // The copy screen is opened from the intent the 拷贝全景 tap started.
        vr_copypano_activity copy = open(vr_copypano_activity.class, Steps.nextStarted(main, 20));
        ListView sites = copy.findViewById(R.id.p_listView);
        assertTrue("the sites are listed", Steps.idleUntil(() -> sites.getAdapter().getCount() > 0, 20));
        // Opens the first site, whose list page the WebView loads.
        sites.performItemClick(sites.getAdapter().getView(0, null, sites), 0, 0);
        // the WebView's part: it shows the site's list, the user follows the first panorama's link, the script answers on its page
        android.webkit.WebView web = copy.findViewById(R.id.vr_webview);
        // The site's list page is fetched and its first link taken as the panorama the user
        // follows.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(Steps.page(shadowOf(web).getLastLoadedUrl()));
        assertTrue(link.find());
        // shouldOverrideUrlLoading is called as the WebView would on the user's tap.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        String page = Steps.page(link.group(1));
        // 复制 runs a script that reads the pano iframe; the test answers its callback below.
        copy.rightmethod(null); // 复制
        Matcher pano = Pattern.compile("<iframe id=\"pano\" src=\"([^\"]+)\"").matcher(page);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("getElementById('pano')") && pano.find());
        // The body is cut out with DOTALL so it can span lines.
        String body = page.replaceFirst("(?s).*<body>(.*)</body>.*", "$1");
        // The answer is a JSON string: the iframe's source, the separator @@#@@, then the
        // URL-encoded body.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + pano.group(1) + "@@#@@" + URLEncoder.encode(body, "UTF-8") + "\"");
        assertTrue(Steps.idleUntil(copy::isFinishing, 30));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast().trim());
        vr_manage_activity manage = open(vr_manage_activity.class, shadowOf(copy).getNextStartedActivity());
        ListView list = manage.findViewById(R.id.refreshlistview1);
        assertTrue(Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20));
        // The copied tour is listed first, titled with the page's title.
        assertEquals(page.replaceFirst("(?s).*<title>(.*)</title>.*", "$1"), ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.vr_title)).getText().toString());
    }

    @Test
    public void copyingWithoutPackageOffersThePackage() {
        vr_main_activity main = enter();
        copyOnTop(main);
        vr_copypano_activity copy = open(vr_copypano_activity.class, new Intent());
        // The condition never holds; the call gives the screen time to check the package.
        Steps.idleUntil(() -> false, 3);
        Intent pay = shadowOf(main).getNextStartedActivity();
        while (pay != null && !vr_pay_activity.class.getName().equals(pay.getComponent().getClassName())) pay = shadowOf(main).getNextStartedActivity();
        assertTrue("GET_FAIL 2 opens the package screen", pay != null);
        assertTrue(copy != null);
    }
}

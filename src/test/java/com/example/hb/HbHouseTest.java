/*
 * Robolectric tests that drive the house screens against a live back end and check both the views
 * and the server's data. Each test signs a broker in through HbLoginTest.weChatLogin, seeds houses
 * straight on the server with call or addHouse, then builds an activity, clicks or types into its
 * views, and waits with Steps.idleUntil until the screen or a fresh server query shows the result.
 * The signed-in openid from HbLoginTest, the app's shared preferences and the server's stored
 * houses are shared between the helpers and the screens, so the sign-in must come before any call
 * that sends HbLoginTest.openid(). pickPhoto, pickVideo and photo stand in for the pickers'
 * results, drawsThePhoto reads the decoded pixels back, and portal reaches the second back end
 * with the cookie the app saved.
 */
package com.example.hb;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hb.info.CommInfo;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.tuitui99.R;
import com.example.tuitui99.Steps;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The broker's houses, their detail and actions, follow-ups and collection folders. */
@RunWith(RobolectricTestRunner.class)
public class HbHouseTest {
    /**
     * Runs after every test and hands control to HbLoginTest.settle before the next test builds
     * its activities.
     */
    @org.junit.After
    public void after() {
        HbLoginTest.settle();
    }

    /**
     * Base of every route passed to call; the route and, for JSON bodies, the openid query are
     * appended to it.
     */
    static final String API = "http://test.houseapp.example/houseBabyApi/";

    /** A call to the hb back end as another screen or the broker's earlier session made it; returns the parsed answer. */
    static JSONObject call(String route, String json, String... form) throws Exception {
        // form holds key/value pairs in turn, so an odd count throws at form[i + 1]; with no form
        // arguments the body is an empty form.
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) b.add(form[i], form[i + 1]);
        // A non-null json becomes the whole body and any form pairs are ignored.
        RequestBody body = json != null ? RequestBody.create(MediaType.get("application/json"), json) : b.build();
        // A JSON body has no form field for the broker, so the openid goes in the query; form
        // callers pass ff_openid as a pair themselves.
        String q = json != null ? "?ff_openid=" + HbLoginTest.openid() : "";
        // try-with-resources closes the response, which releases the connection even when parsing
        // throws.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(API + route + q).post(body).build()).execute()) {
            // The answer must be one JSON object; any other body makes JSONObject throw and fails
            // the calling test.
            return new JSONObject(r.body().string());
        }
    }

    /**
     * Returns the answer's "con" field, which the tests use as the new house's id (for example the
     * HID extra of the detail screen).
     */
    static String addHouse(String community, String trading, String upDown) throws Exception {
        // commid is "c" plus the community name's hashCode, so two houses in the same community
        // always share a commid; total, square and room are fixed values.
        return call("house/addHouse", new JSONObject().put("community", community).put("tradingType", trading).put("upDown", upDown)
                .put("commid", "c" + community.hashCode()).put("total", "100").put("square", "80").put("room", "21110").toString()).getString("con");
    }

    /**
     * Returns -1 while the list has no adapter, so a wait for a count of 0 or more keeps polling
     * until the screen has attached one.
     */
    static int rows(android.app.Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Seeds one sale and one rent house, then checks the home list shows only the sale one and the
     * rent tab's label carries its count.
     */
    @Test
    public void homeListsMySaleHousesAndCounts() throws Exception {
        Intent next = HbLoginTest.weChatLogin("code-71");
        addHouse("阳光小区", "sale", "0");
        addHouse("绿地花园", "rent", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(Steps.idleUntil(() -> rows(main, R.id.lv_RecyclerView) == 1, 20));
        assertTrue(Steps.idleUntil(() -> ((TextView) main.findViewById(R.id.tv_rent)).getText().toString().endsWith("(1)"), 20));
        ((EditText) main.findViewById(R.id.et_search)).setText("不存在");
        // Typing text that matches nothing and then switching tabs must still show one row, so the
        // rent tab's list is not narrowed by the search box.
        main.findViewById(R.id.tv_rent).performClick();
        assertTrue(Steps.idleUntil(() -> rows(main, R.id.lv_RecyclerView) == 1, 20));
    }

    @Test
    public void loadMoreShowsTheSecondPage() throws Exception {
        Intent next = HbLoginTest.weChatLogin("code-71m-" + System.nanoTime()); // a new broker each try, with only these twelve houses
        // Twelve houses are split by the list into a first page of ten and a second page of two.
        for (int i = 0; i < 12; i++) addHouse("阳光小区", "sale", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Only the first page is loaded at start, hence ten rows, not twelve.
        assertTrue(Steps.idleUntil(() -> rows(main, R.id.lv_RecyclerView) == 10, 20));
        RecyclerView list = main.findViewById(R.id.lv_RecyclerView);
        // Scrolling to the tenth row and waiting until the list can no longer scroll down makes
        // the pull start at the list's end, which load-more needs.
        list.scrollToPosition(9);
        assertTrue(Steps.idleUntil(() -> !list.canScrollVertically(1), 20));
        pullUp(main.findViewById(R.id.refreshLayout)); // the broker pulls the list up at its end
        // Ten from the first page plus two from the second gives twelve.
        assertTrue(Steps.idleUntil(() -> rows(main, R.id.lv_RecyclerView) == 12, 20));
    }

    /** The user pulls a list that is at its end up. */
    static void pullUp(android.view.View pull) {
        // One timestamp serves as the down time of all four events; each event is 50 ms after the
        // previous one (0, 50, 100, 150).
        long t = android.os.SystemClock.uptimeMillis();
        // The finger moves from y 400 through 200 to -200 and lifts there, a 600-pixel upward drag
        // at a fixed x of 100.
        int[] ys = {400, 200, -200, -200};
        // Action 0 is ACTION_DOWN, 2 is ACTION_MOVE and 1 is ACTION_UP, so event 0 presses, events
        // 1 and 2 move and event 3 lifts.
        for (int i = 0; i < ys.length; i++)
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * i, i == 0 ? 0 : i == 3 ? 1 : 2, 100, ys[i], 0)); // down, moves, up
    }

    @Test
    public void filterByRoomShowsOnlyTheMatchingHouse() throws Exception {
        Intent next = HbLoginTest.weChatLogin("code-71f-" + System.nanoTime()); // a new broker each try, with only these two houses
        addHouse("阳光小区", "sale", "0");
        // The second house carries only community, trading type, shelf flag and a different room
        // value, so the room filter can tell the two apart.
        call("house/addHouse", new JSONObject().put("community", "望京花园").put("tradingType", "sale").put("upDown", "0").put("room", "31110").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(Steps.idleUntil(() -> rows(main, R.id.lv_RecyclerView) == 2, 20));
        // The filter button opens a popup window; Robolectric keeps the latest one on the
        // application's shadow.
        main.findViewById(R.id.tv_btn_change).performClick();
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.ListView left = popup.findViewById(R.id.leftlist), right = popup.findViewById(R.id.rightlist);
        // The index of "户型" in config_info.sale_type selects the left entry and also the matching
        // row of the right list.
        int room = java.util.Arrays.asList(com.example.hb.config.config_info.sale_type).indexOf("户型");
        shadowOf(left).performItemClick(room);
        // The right list's row for that index is built detached from the list to reach the grid of
        // choices inside it.
        android.widget.GridView grid = right.getAdapter().getView(room, null, right).findViewById(R.id.r_list_gardView);
        grid.performItemClick(null, 2, 2); // 3室
        popup.findViewById(R.id.tv_btn_submit).performClick();
        // After submitting, only the house whose room value matches the chosen cell stays in the
        // list.
        assertTrue(Steps.idleUntil(() -> rows(main, R.id.lv_RecyclerView) == 1, 20));
        RecyclerView list = main.findViewById(R.id.lv_RecyclerView);
        RecyclerView.Adapter houses = list.getAdapter();
        // Creating and binding a holder by hand reads row 0 straight from the adapter without
        // depending on the list having laid out children.
        RecyclerView.ViewHolder row = houses.createViewHolder(list, houses.getItemViewType(0));
        houses.bindViewHolder(row, 0);
        assertEquals("望京花园", ((TextView) row.itemView.findViewById(R.id.tv_comm)).getText().toString());
    }

    /**
     * NATIVE graphics mode makes bitmaps hold real pixels, which drawsThePhoto reads back from the
     * decoded photo.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void addHouseSavesItAndClearsTheDraft() throws Exception {
        HbLoginTest.weChatLogin("code-72");
        CommInfo comm = new CommInfo();
        comm.setID("1"); // 望京花园's id in the community picker
        comm.setName("望京花园");
        comm.setCity("北京");
        comm.setAddress("望京街1号");
        comm.setBuildTime("2005");
        // The community from the picker and the housetype extra are what the add form expects when
        // opened from the community picker.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_addhouse_activity.class).putExtra("CommInfo", comm).putExtra("housetype", "1");
        hb_addhouse_activity add = Robolectric.buildActivity(hb_addhouse_activity.class, in).setup().get();
        // Room, hall, kitchen, bath and balcony counts are all set to 1 so the form's room checks
        // pass.
        int[] ids = {R.id.et_hshi, R.id.et_hting, R.id.et_hchu, R.id.et_hwei, R.id.et_hyang};
        for (int id : ids) ((EditText) add.findViewById(id)).setText("1");
        ((EditText) add.findViewById(R.id.et_square)).setText("89");
        ((EditText) add.findViewById(R.id.et_total)).setText("320");
        pickPhoto(add);
        pickVideo(add);
        // rightmethod is the form's submit action; on success it starts the next screen.
        add.rightmethod();
        Intent next = Steps.nextStarted(add, 20);
        // The latest toast is the assertion's message, so a refused submit shows the form's reason
        // in the failure.
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The server's house list is read directly, with no screen in between, to check what was
        // stored.
        JSONObject list = call("house/getHouseList", null, "ff_openid", HbLoginTest.openid());
        assertEquals("望京花园", list.getJSONArray("con").getJSONObject(0).getString("community"));
        // The stored paths must be an "h/" name ending in .jpg and a "v/" number ending in .mp4,
        // so both uploads reached the server.
        assertTrue(list.getJSONArray("con").getJSONObject(0).getString("picsPath").matches("h/.+\\.jpg"));
        assertTrue(list.getJSONArray("con").getJSONObject(0).getString("video").matches("v/\\d+\\.mp4"));
        // A saved house must leave the cacheHouseData draft empty so the form does not reopen with
        // it.
        assertEquals("", SharedPreferencesUtils.getParam(add, "cacheHouseData", ""));
        hb_houseinfo_activity info = Robolectric.buildActivity(hb_houseinfo_activity.class, new Intent().putExtra("HID", list.getJSONArray("con").getJSONObject(0).getString("id"))).setup().get();
        assertTrue(Steps.idleUntil(() -> "朝阳-望京街1号".equals(((TextView) info.findViewById(R.id.tv_address)).getText().toString()), 20)); // the community's zone
        assertTrue(Steps.idleUntil(() -> drawsThePhoto(info.findViewById(R.id.banner)), 20)); // the banner: the video's cover, then the photo
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(Steps.idleUntil(() -> rows(main, R.id.lv_RecyclerView) == 1 && drawsThePhoto(main.findViewById(R.id.lv_RecyclerView)), 20)); // its thumbnail
    }

    /** Whether an image in the view draws the picked photo (photo(): red) as the app's image loader decoded it. */
    static boolean drawsThePhoto(android.view.View v) {
        // Walks the view tree depth first and returns true at the first child whose image matches.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            if (drawsThePhoto(((android.view.ViewGroup) v).getChildAt(i))) return true;
        // Only a bitmap the image loader decoded counts; placeholders and other drawables give
        // false.
        if (!(v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable)) return false;
        android.graphics.Bitmap b = ((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) ((android.widget.ImageView) v).getDrawable()).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2); // red, give or take the JPEG's rounding
        // The centre pixel must be strongly red (red above 200, green and blue below 60) to count
        // as the picked photo.
        return android.graphics.Color.red(p) > 200 && android.graphics.Color.green(p) < 60 && android.graphics.Color.blue(p) < 60;
    }

    /** Taps the add-photo tile and hands back what the gallery returns for one photo on the phone. */
    static void pickPhoto(hb_addhouse_activity add) throws Exception {
        android.widget.AdapterView<?> pics = add.findViewById(R.id.pic_h_listView);
        // The last cell of the photo grid is the add tile, so the view at count - 1 is built and
        // its image clicked.
        pics.getAdapter().getView(pics.getAdapter().getCount() - 1, null, pics).findViewById(R.id.img_list_item).performClick();
        // The tap must have started the image picker's grid screen, checked by class name.
        Intent gallery = shadowOf(add).getNextStartedActivity();
        assertEquals(com.lzy.imagepicker.ui.ImageGridActivity.class.getName(), gallery.getComponent().getClassName());
        // The result is delivered as if the picker returned a list with one photo.
        shadowOf(add).receiveResult(gallery, com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, photo()));
    }

    /** Taps the video tile and hands back what the video picker returns for one short video whose first frame is known. */
    static void pickVideo(hb_addhouse_activity add) throws Exception {
        add.findViewById(R.id.upVideoBtn).performClick();
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(com.vincent.filepicker.activity.VideoPickActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(add).clearNextStartedActivities(); // the permission request the same tap made
        // The nanoTime in the name gives each call its own file in the app's external files
        // directory.
        java.io.File mp4 = new java.io.File(add.getExternalFilesDir(null), "VID_" + System.nanoTime() + ".mp4");
        // The file holds 1024 zero bytes; its frame comes from the shadow retriever, not from the
        // bytes.
        java.nio.file.Files.write(mp4.toPath(), new byte[1024]);
        // Registers a blank 64×48 frame at time 1 for this file's URI, so the form can build a
        // cover from it.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(add, android.net.Uri.fromFile(mp4), 1,
                android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888));
        com.vincent.filepicker.filter.entity.VideoFile video = new com.vincent.filepicker.filter.entity.VideoFile();
        video.setPath(mp4.getPath());
        // The size is the file's real length, 1024 bytes.
        video.setSize(mp4.length());
        // The video picker returns its choice as a parcelable list under "ResultPickVideo", here
        // with one video.
        shadowOf(add).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo", new java.util.ArrayList<>(java.util.List.of(video))));
    }

    static java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> photo() throws Exception {
        // Each call writes a new JPEG named by nanoTime into the app's external files directory.
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IMG_" + System.nanoTime() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
            // A solid red 64×48 image saved as JPEG at quality 90; the lossy encoding is why
            // drawsThePhoto allows a margin around pure red.
            red.eraseColor(android.graphics.Color.RED);
            red.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = "/" + f.getPath(); // the form drops the path's first character (on the phone the rest is read from /)
        return new java.util.ArrayList<>(java.util.List.of(item));
    }

    @Test
    public void communityPickerListsTheNearestCommunityOfTheCityAndOpensTheForm() {
        HbLoginTest.weChatLogin("code-72d");
        // The system property supplies a fixed position and the city 北京市 for the picker's location
        // lookup.
        System.setProperty("baidu.location", "39.9952,116.4748,20,北京市");
        try {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_locatcom_activity.class).putExtra("housetype", "0");
            hb_locatcom_activity pick = Robolectric.buildActivity(hb_locatcom_activity.class, in).setup().get();
            android.widget.ListView list = pick.findViewById(R.id.commlist_view);
            // More than one row means the communities have loaded, since the list also ends with a
            // row that is not a community.
            assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() > 1, 20));
            // Row 0 holds the nearest community, which the form must receive with its zone.
            shadowOf(list).performItemClick(0);
            CommInfo comm = (CommInfo) shadowOf(pick).getNextStartedActivity().getSerializableExtra("CommInfo");
            assertEquals("望京花园", comm.getName());
            assertEquals("朝阳", comm.getZone());
        } finally {
            // The property is cleared in finally so later tests do not see this position.
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void tapOnTheRowBelowTheCommunitiesOpensNothing() {
        HbLoginTest.weChatLogin("code-72e");
        System.setProperty("baidu.location", "39.9952,116.4748,20,北京市");
        try {
            hb_locatcom_activity pick = Robolectric.buildActivity(hb_locatcom_activity.class).setup().get();
            android.widget.ListView list = pick.findViewById(R.id.commlist_view);
            assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() > 1, 20));
            // The last row sits after the communities, so tapping it must start no screen.
            shadowOf(list).performItemClick(list.getAdapter().getCount() - 1); // the "add estate" row after the last community
            assertNull(shadowOf(pick).getNextStartedActivity());
        } finally {
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void addHouseChecksTheArea() {
        HbLoginTest.weChatLogin("code-72b");
        CommInfo comm = new CommInfo();
        comm.setName("望京花园");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_addhouse_activity.class).putExtra("CommInfo", comm).putExtra("housetype", "1");
        hb_addhouse_activity add = Robolectric.buildActivity(hb_addhouse_activity.class, in).setup().get();
        // Submitting with no area or price must raise a toast and start nothing.
        add.rightmethod();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void detailsWithAMistypedOwnerPhoneStayOpenOnBack() {
        HbLoginTest.weChatLogin("code-72g");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_addhouseInfo_activity.class).putExtra("tradingType", "sale");
        hb_addhouseInfo_activity info = Robolectric.buildActivity(hb_addhouseInfo_activity.class, in).setup().get();
        ((EditText) info.findViewById(R.id.et_name)).setText("张先生");
        ((EditText) info.findViewById(R.id.et_phone)).setText("1380013800");
        // The back key makes the details screen check its fields; the phone typed has ten digits,
        // one short of a mobile number.
        info.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("业主联系方式填写格式不对", ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the broker can correct the number.
        assertTrue(!info.isFinishing());
    }

    @Test
    public void detailShowsTheHouseAndDeletesIt() throws Exception {
        HbLoginTest.weChatLogin("code-73");
        String id = addHouse("融科小区", "sale", "0");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_houseinfo_activity.class).putExtra("HID", id);
        hb_houseinfo_activity info = Robolectric.buildActivity(hb_houseinfo_activity.class, in).setup().get();
        // mapdata is filled once the detail has loaded, so its community proves the screen shows
        // the seeded house.
        assertTrue(Steps.idleUntil(() -> info.mapdata != null && "融科小区".equals(info.mapdata.get("community")), 20));
        // delHouse is called directly; on success the screen finishes.
        info.delHouse();
        assertTrue(Steps.idleUntil(info::isFinishing, 20));
        // After deletion the server must answer the house query with success false.
        assertEquals(false, call("house/getHouseInfo", null, "ff_openid", HbLoginTest.openid(), "id", id).getBoolean("success"));
    }

    @Test
    public void collectOnAHouseThatFailedToLoadDoesNothing() throws Exception {
        HbLoginTest.weChatLogin("code-73c");
        String id = addHouse("融科小区", "sale", "0");
        call("house/delHouse", null, "ff_openid", HbLoginTest.openid(), "id", id); // deleted before its detail opens
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_houseinfo_activity.class).putExtra("HID", id);
        hb_houseinfo_activity info = Robolectric.buildActivity(hb_houseinfo_activity.class, in).setup().get();
        // The detail fails to load, which shows this toast.
        assertTrue(Steps.idleUntil(() -> "房源不存在或已删除".equals(ShadowToast.getTextOfLatestToast()), 20));
        info.findViewById(R.id.ll_collect).performClick();
        // The latest toast is still the missing-house text after the collect tap, so no collect
        // answer replaced it.
        assertEquals("房源不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followUpIsAddedToTheHouse() throws Exception {
        HbLoginTest.weChatLogin("code-78");
        String id = addHouse("远洋小区", "sale", "0");
        // The server's "con" object is passed as the house JSON that the follow-up screen takes as
        // its extra.
        String house = call("house/getHouseInfo", null, "ff_openid", HbLoginTest.openid(), "id", id).getJSONObject("con").toString();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_addfollow_activity.class).putExtra("houseData", house);
        hb_addfollow_activity add = Robolectric.buildActivity(hb_addfollow_activity.class, in).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("业主周末可看");
        // right_ll is the title bar's submit button.
        add.findViewById(R.id.right_ll).performClick();
        assertTrue(Steps.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 20));
        // The house has only this follow-up, so the first entry of its list must carry the typed
        // text.
        assertEquals("业主周末可看", call("house/getFollowList", null, "ff_openid", HbLoginTest.openid(), "hid", id)
                .getJSONArray("con").getJSONObject(0).getString("content"));
    }

    @Test
    public void collectionFolderIsCreated() throws Exception {
        HbLoginTest.weChatLogin("code-79");
        hb_add_collectfolder_activity add = Robolectric.buildActivity(hb_add_collectfolder_activity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_foldername)).setText("学区房");
        ((EditText) add.findViewById(R.id.et_foldercontent)).setText("离学校近");
        // right_ll submits the new folder.
        add.findViewById(R.id.right_ll).performClick();
        assertTrue(Steps.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertEquals("学区房", call("collect/getCollectFolderList", null, "ff_openid", HbLoginTest.openid())
                .getJSONArray("con").getJSONObject(0).getString("fName"));
    }

    /**
     * Returns the house's "con" object as a JSON string, the form the share, edit and poster
     * screens take as an extra.
     */
    static String houseJson(String id) throws Exception {
        return call("house/getHouseInfo", null, "ff_openid", HbLoginTest.openid(), "id", id).getJSONObject("con").toString();
    }

    @Test
    public void shareCopiesTheTextAndWeChatIsNotThere() throws Exception {
        HbLoginTest.weChatLogin("code-74");
        String house = houseJson(addHouse("金隅小区", "sale", "0"));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_share_wen.class).putExtra("houseStr", house).putExtra("wxtype", true);
        hb_share_wen share = Robolectric.buildActivity(hb_share_wen.class, in).setup().get();
        // onClick is invoked directly with the copy button as its view.
        share.onClick(share.findViewById(R.id.copyCon));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this waits its full time to let any delayed start happen;
        // the result is ignored.
        Steps.idleUntil(() -> false, 2);
        Intent next = shadowOf(share).getNextStartedActivity();
        // Whatever was started must not target the chat app's package; an implicit intent is
        // checked by its package, an explicit one by its component.
        assertTrue(next == null || !"com.tencent.mm".equals(next.getComponent() == null ? next.getPackage() : next.getComponent().getPackageName()));
        // The chat SDK handle on MyApplication reports the app as not installed.
        assertEquals(false, com.example.hb.application.MyApplication.wxApi.isWXAppInstalled());
    }

    @Test
    public void shareTextOfAHouseWithoutAFollowCountShowsItsComments() throws Exception {
        HbLoginTest.weChatLogin("code-74c");
        // The house gets comments and loses its follow field, so the share text must start with
        // the comments and a line break.
        JSONObject house = new JSONObject(houseJson(addHouse("金隅小区", "sale", "0"))).put("comments", "南北通透");
        house.remove("follow");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_share_wen.class).putExtra("houseStr", house.toString());
        hb_share_wen share = Robolectric.buildActivity(hb_share_wen.class, in).setup().get();
        assertTrue(((TextView) share.findViewById(R.id.content)).getText().toString().startsWith("南北通透\n"));
    }

    @Test
    public void friendShareOfAHouseWithoutPhotosIsSent() throws Exception {
        HbLoginTest.weChatLogin("code-74b");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_share_wen.class).putExtra("houseStr", houseJson(addHouse("华贸小区", "sale", "0")));
        hb_share_wen share = Robolectric.buildActivity(hb_share_wen.class, in).setup().get();
        share.onClick(share.findViewById(R.id.noCopyCon));
        // Sending to a friend with no photos starts no screen.
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void editOpensTheHouseAndSavesTheChange() throws Exception {
        HbLoginTest.weChatLogin("code-73b");
        String id = addHouse("首开小区", "sale", "0");
        // Passing houseData opens the add form in edit mode, filled from that house.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_addhouse_activity.class).putExtra("houseData", houseJson(id));
        hb_addhouse_activity edit = Robolectric.buildActivity(hb_addhouse_activity.class, in).setup().get();
        ((EditText) edit.findViewById(R.id.et_total)).setText("410");
        edit.rightmethod();
        assertNotNull(ShadowToast.getTextOfLatestToast(), Steps.nextStarted(edit, 20));
        // The stored total is re-read from the server after the save.
        assertEquals("410", new JSONObject(houseJson(id)).getString("total"));
    }

    @Test
    public void posterGetsTheMiniProgramCode() throws Exception {
        HbLoginTest.weChatLogin("code-75");
        String id = addHouse("炫特家园", "sale", "0");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), haibaoWebView.class).putExtra("houseID", id).putExtra("houseData", houseJson(id));
        haibaoWebView poster = Robolectric.buildActivity(haibaoWebView.class, in).setup().get();
        android.webkit.WebView web = poster.findViewById(R.id.webview);
        // The poster is a local asset page loaded into the WebView.
        assertEquals("file:///android_asset/sharehb/index.html", shadowOf(web).getLastLoadedUrl());
        // The page-finished callback is fired by hand, since Robolectric loads no page.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The screen must inject a script that sets the element with id QR to a base64 image data
        // URI with the prefix shown.
        assertTrue(Steps.idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("getElementById('QR').src='data:image/png;base64,/9j/"), 20));
        // Counts the rows in the media store's external image table.
        java.util.function.IntSupplier album = () -> {
            try (android.database.Cursor c = poster.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
                return c.getCount();
            }
        };
        int before = album.getAsInt();
        poster.findViewById(R.id.right_ll).performClick(); // 保存图片 with no snapshot: the host draws no page
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_save).performClick();
        // Lets the save run its course before the count is compared.
        Steps.settle(10);
        // With no page drawn, saving must add no image to the media store.
        assertEquals(before, album.getAsInt());
    }

    @Test
    public void houseCardIsSentToAChatContact() throws Exception {
        // The visitor signs in first to learn its openid, then the broker signs in and becomes the
        // current user for later calls.
        HbLoginTest.weChatLogin("visitor-76");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-76");
        String broker = HbLoginTest.openid();
        // The visitor's message makes the broker's contact list hold exactly one contact.
        call("chat/sendMsg", null, "ff_openid", visitor, "toId", broker, "content", "有房吗", "msgType", "文字");
        String house = houseJson(addHouse("天通苑", "sale", "0"));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_send_imslist_activity.class).putExtra("houseData", house);
        hb_send_imslist_activity pick = Robolectric.buildActivity(hb_send_imslist_activity.class, in).setup().get();
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        assertTrue(Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 20));
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        // Tapping the contact starts the confirm dialog activity, whose intent is taken from the
        // shadow.
        row.itemView.performClick();
        Intent confirm = shadowOf(pick).getNextStartedActivity();
        send_house_ims_dialog dialog = Robolectric.buildActivity(send_house_ims_dialog.class, confirm).setup().get();
        dialog.findViewById(R.id.tv_send).performClick();
        Intent chat = shadowOf(dialog).getNextStartedActivity();
        // The chat must open with the visitor's openid.
        assertEquals(visitor, chat.getStringExtra("openid"));
        // Building the chat screen from that intent sends the house card, which the server's chat
        // log then shows.
        Robolectric.buildActivity(hb_chat_activity.class, chat).setup();
        assertTrue(Steps.idleUntil(() -> {
            try {
                org.json.JSONArray log = call("chat/getChatLog", null, "ff_openid", visitor, "toId", broker).getJSONObject("con").getJSONArray("list");
                // The last log entry must be of type "房源", the house card.
                return "房源".equals(log.getJSONObject(log.length() - 1).getString("msg_type"));
            } catch (Exception e) {
                return false;
            }
        }, 20));
    }

    @Test
    public void houseIsCopiedFromItsLinkIntoTheStore() throws Exception {
        // One broker adds the house; a second broker then copies it by its link.
        HbLoginTest.weChatLogin("owner-77");
        String id = addHouse("新龙城", "sale", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, HbLoginTest.weChatLogin("code-77")).setup().get();
        // The first fragment of the main screen is taken as Fragment1 to open the copy dialog.
        com.example.hb.fragment.Fragment1 home = (com.example.hb.fragment.Fragment1) main.getSupportFragmentManager().getFragments().get(0);
        home.showCopyHouseDialog();
        ((EditText) main.findViewById(R.id.copyUrl)).setText("房源链接 http://test.houseapp.example/houseBaby/house/wxInfo?id=" + id + "&type=sale");
        main.findViewById(R.id.copyOtherBtn).performClick();
        assertTrue(Steps.idleUntil(() -> {
            try {
                // upDown "1" asks for the store list; exactly one house there is the copied one.
                return call("house/getHouseList", null, "ff_openid", HbLoginTest.openid(), "upDown", "1").getJSONArray("con").length() == 1;
            } catch (Exception e) {
                return false;
            }
        }, 20));
    }

    @Test
    public void linkCopiedInTheStoreKeepsTheSaleType() throws Exception {
        Intent next = HbLoginTest.weChatLogin("code-77l-" + System.nanoTime()); // a new broker each try, with only this house
        // The house is added to the store (upDown "1") so the store tab lists it.
        String id = addHouse("新龙城", "sale", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.tv_zl).performClick(); // the store tab, all houses
        assertTrue(Steps.idleUntil(() -> rows(main, R.id.lv_RecyclerView) == 1, 20));
        RecyclerView list = main.findViewById(R.id.lv_RecyclerView);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        // The row's more button opens a popup with the paste-link entry.
        row.itemView.findViewById(R.id.ll_more).performClick();
        assertTrue(Steps.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 20));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_paste_link).performClick();
        android.content.ClipboardManager cm = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link must end with the house id and the sale type.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("wxInfo?id=" + id + "&type=sale"));
    }

    /** A call to the portal (推推) back end in the session the app's sign-in left in the Cookie setting. */
    static JSONObject portal(String cookie, String route, String... form) throws Exception {
        // form holds key/value pairs in turn, as in call.
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) b.add(form[i], form[i + 1]);
        // The route is wrapped into a query ending in .html on the portal host, and the app's
        // saved cookie carries the session.
        Request req = new Request.Builder().url("http://bj.propertyhub.example/v5/?" + route + ".html").header("Cookie", cookie).post(b.build()).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    @Test
    public void myTuituiSaleListingsAreImportedIntoTheStore() throws Exception {
        // Signing in through Steps stores the portal session in the Cookie setting read below.
        Steps.login(Steps.USER, Steps.PASSWORD);
        String cookie = SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "Cookie", "").toString();
        // Creates a listing on the portal and keeps its id so finally can delete it.
        String listing = portal(cookie, "my/post/edit/6/0/0", "Topic", "推推两居", "Community", "推推花园77", "Community_ID", "7707", "shi", "2", "ting", "1",
                "Square", "66", "Total", "250").getJSONObject("con").getString("id");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, HbLoginTest.weChatLogin("code-77c")).setup().get();
            // The broker's profile is given Steps.USER here and set back to a fixed number in
            // finally.
            HbMineTest.profile(Steps.USER);
            ((com.example.hb.fragment.Fragment1) main.getSupportFragmentManager().getFragments().get(0)).showImportHouseDialog();
            // The import dialog's button starts the import.
            main.findViewById(R.id.copyOtherBtn).performClick();
            assertTrue(Steps.idleUntil(() -> {
                try {
                    org.json.JSONArray store = call("house/getHouseList", null, "ff_openid", HbLoginTest.openid(), "upDown", "1").getJSONArray("con");
                    // The store list is scanned for the listing's community, since the broker may
                    // hold other houses there.
                    for (int i = 0; i < store.length(); i++) if ("推推花园77".equals(store.getJSONObject(i).getString("community"))) return true;
                    return false;
                } catch (Exception e) {
                    return false;
                }
            }, 20));
        } finally {
            // Deletes the portal listing whatever the test's outcome, so reruns do not find it.
            portal(cookie, "my/data/del", "DIDs", listing);
            HbMineTest.profile("13911110077"); // HbMineTest's phone sign-in finds the broker of that mobile: give it back
        }
    }

    @Test
    public void copyNeedsALink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, HbLoginTest.weChatLogin("code-77b")).setup().get();
        com.example.hb.fragment.Fragment1 home = (com.example.hb.fragment.Fragment1) main.getSupportFragmentManager().getFragments().get(0);
        // Text with no link must raise a toast instead of copying.
        home.copyHouse(null, "6", "没有链接", HbLoginTest.openid());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overTwentyOnShelfTheNewHouseIsKeptOffShelf() throws Exception {
        HbLoginTest.weChatLogin("code-72c");
        // Twenty houses on shelf reach the limit before the form adds one more.
        for (int i = 0; i < 20; i++) addHouse("上架" + i, "sale", "0");
        CommInfo comm = new CommInfo();
        comm.setName("第二十一套");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_addhouse_activity.class).putExtra("CommInfo", comm).putExtra("housetype", "1");
        hb_addhouse_activity add = Robolectric.buildActivity(hb_addhouse_activity.class, in).setup().get();
        for (int id : new int[]{R.id.et_hshi, R.id.et_hting, R.id.et_hchu, R.id.et_hwei, R.id.et_hyang}) ((EditText) add.findViewById(id)).setText("1");
        ((EditText) add.findViewById(R.id.et_square)).setText("60");
        ((EditText) add.findViewById(R.id.et_total)).setText("200");
        add.rightmethod();
        // The form shows a CommonDialog instead of saving the twenty-first house as on shelf.
        assertTrue(Steps.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.example.hb.dialog.CommonDialog, 20));
        // The server still holds only the twenty seeded houses.
        assertEquals(20, call("house/getHouseList", null, "ff_openid", HbLoginTest.openid()).getJSONArray("con").length());
        // Nothing is started while the dialog waits for the broker.
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}

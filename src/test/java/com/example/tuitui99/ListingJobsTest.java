/*
 * Walks a listing through its screens. The first form saves a local draft row and opens the image
 * step, and the other step checks the title and text before publishing. The push and refresh
 * screens send the listing to chosen sites, and the manage list edits or deletes it. ListingSteps
 * supplies the shared steps and reads draft rows straight from the main database, and @Before
 * signs in and keeps the intent that sign-in returns. Some tests write rows into that database
 * themselves to set up drafts; others drive the owner feed and its alert settings.
 */
package com.example.tuitui99;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.pulltorefreshscrollview.refresh.PullToRefreshMenuView;
import com.example.tuitui99.entity.HouseInfo;
import com.example.tuitui99.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entering a listing, its title and text, publishing it, pushing it to the portals, managing it, and the owner feed's rows. */
@RunWith(RobolectricTestRunner.class)
public class ListingJobsTest {
    /**
     * The intent that sign-in started, kept for the editing test, which opens the home from it.
     */
    private Intent shell;

    @Before
    public void signIn() throws Exception {
        shell = ListingSteps.login();
    }

    @Test
    public void stepOneSavesADraftAndOpensTheImageStep() {
        // An empty intent opens the form for a new listing.
        tui_addhouse_activity add = Robolectric.buildActivity(tui_addhouse_activity.class, new Intent()).setup().get();
        ListingSteps.fillStepOne(add);
        assertEquals("朝阳区-望京", ((android.widget.TextView) add.findViewById(R.id.tv_zone)).getText().toString());
        // Screen handlers are called directly, with no view.
        add.MetNextAction(null);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(tui_addhouse_image_activity.class.getName(), next.getComponent().getClassName());
        // The draft is passed by its row id in localID, not as a data extra.
        assertNull(next.getExtras().get("data"));
        long id = next.getLongExtra("localID", -1);
        // The draft row in ff_second_sale holds the community and a Room value of "32010".
        assertEquals("望京花园", ListingSteps.column("ff_second_sale", id, "Community"));
        assertEquals("32010", ListingSteps.column("ff_second_sale", id, "Room"));
    }

    @Test
    public void resumedSaleDraftSavedForRentLeavesTheRentRowsAlone() {
        // stepOne saves a sale draft and returns the image-step intent carrying that draft's row
        // id.
        long id = ListingSteps.stepOne(null).getLongExtra("localID", -1);
        // an uploaded rent listing that happens to have the draft's row number
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("main").getPath(), null, 0);
        // insert or replace puts a rent row at the same _id, so a save that wrote by row number
        // would overwrite it.
        db.execSQL("insert or replace into ff_rent (_id, ServiceID, Community) values (?, ?, ?)", new Object[]{id, "9001", "国贸公寓"});
        db.close();
        tui_addhouse_activity add = Robolectric.buildActivity(tui_addhouse_activity.class, new Intent()).setup().get();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); // 继续操作
        // Idles so the resumed draft is loaded into the form before the sale/rent switch.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.findViewById(R.id.saleRent).performClick(); // 出租
        ListingSteps.text(add, R.id.ev_rentmoney, "5000");
        add.MetNextAction(null);
        Intent next = shadowOf(add).getNextStartedActivity();
        // The toast is the failure message, so a refusal names itself.
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        long rent = next.getLongExtra("localID", -1);
        // The rent draft gets its own row, and the row at the sale draft's id keeps 国贸公寓.
        assertEquals("望京花园", ListingSteps.column("ff_rent", rent, "Community"));
        assertEquals("国贸公寓", ListingSteps.column("ff_rent", id, "Community"));
    }

    @Test
    public void shopRentGivenPerSquareMetreIsPostedAsTheMonthsTotal() {
        com.example.tuitui99.info.HouseBaseInfo shop = new com.example.tuitui99.info.HouseBaseInfo();
        shop.setCommunity("望京花园");
        shop.setCommunity_ID("5002");
        shop.setAddress("望京");
        shop.setHouseType("11");
        shop.setShi("1");
        shop.setSquare("100");
        shop.setYears("2010");
        shop.setD_Floor("1");
        shop.setZ_Floor("3");
        // Total 50, with Square 100 and the per-square-metre unit, is posted as 50 × 100 = 5000.0.
        shop.setTotal("50");
        shop.setRentUnitDaily("2"); // 元/月/平方米
        // Checks the fields and fills TruePostDate, which is read back below.
        assertEquals("ok", com.example.tuitui99.configs.config_oftenFunction.CheckTrueData(shop, 3));
        assertEquals("5000.0", com.example.tuitui99.configs.config_oftenFunction.TruePostDate.get("Total"));
    }

    @Test
    public void rentTextFieldsOfAShopListingAreFilled() {
        Map<String, String> shop = new HashMap<>();
        // Only the property type is given, yet the rent form still fills Type4Property, with "-".
        shop.put("Type4Property", "11");
        assertEquals("-", com.example.tuitui99.configs.config_texture.juxr(shop, "rent").get("form").get("Type4Property"));
    }

    /** The owner feed's 录入房源 on a row that names no zone (its Zone read as ""): the next step asks for the zone. */
    @Test
    public void feedRowWithoutAZoneAsksForTheZone() {
        HouseInfo row = new HouseInfo();
        // An empty zone reaches the form, so the next step stops at the zone check.
        row.setZone("");
        row.setRentOrSell("出售");
        row.setPrice("300万元");
        row.setRoom("3室2厅");
        tui_addhouse_activity add = Robolectric.buildActivity(tui_addhouse_activity.class,
                new Intent().putExtra("phouseinfo", row).putExtra("phouseflag", 1)).setup().get();
        add.MetNextAction(null);
        assertEquals("请选择区域！", ShadowToast.getTextOfLatestToast());
    }

    /** A resumed office draft that names no office type asks for it, and goes on once it is picked. */
    @Test
    public void officeDraftWithoutAnOfficeTypeAsksForIt() {
        int uid = ((com.example.tuitui99.appaction.MyAppData) RuntimeEnvironment.getApplication()).getServiceCheck().UID;
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("main").getPath(), null, 0);
        // Writes an office draft (Type4Property "12") for the signed-in UID with no office type
        // set, so resuming it carries that gap into the form.
        db.execSQL("insert into ff_second_sale (UID, City, Zone, Street, Community, Community_ID, Address, Type4Property, Room, Square, Years, Floor, Total, SeeTime, Level)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{uid, "1", "103", "1032", "望京花园", "5004", "望京街1号", "12", "10000", "200", "2010", "1805", "800", "1", "1"});
        db.close();
        tui_addhouse_activity add = Robolectric.buildActivity(tui_addhouse_activity.class, new Intent()).setup().get();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); // 继续操作
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Refused with a toast, and nothing launches until a type is picked.
        add.MetNextAction(null);
        assertEquals("请选择写字楼类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        // Picking 纯写字楼 in the type chooser lets the same next step open the image step.
        add.MetChangeType4Office(null);
        ListingSteps.pick(add, "纯写字楼");
        add.MetNextAction(null);
        assertEquals(tui_addhouse_image_activity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepOneWithoutCommunityIsRefused() {
        tui_addhouse_activity add = Robolectric.buildActivity(tui_addhouse_activity.class, new Intent()).setup().get();
        // With an empty form, the community check is the one that answers.
        add.MetNextAction(null);
        assertEquals("请选择小区！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void publishingUploadsTheListingAndOpensThePushScreen() {
        Intent push = ListingSteps.publish("望京花园两居室南北通透", true);
        assertEquals(tui_exe_refush_activity.class.getName(), push.getComponent().getClassName());
        assertEquals("exe", push.getStringExtra("TYPE"));
        // HID is passed as a string holding a positive number.
        assertTrue(Integer.parseInt(push.getStringExtra("HID")) > 0);
    }

    @Test
    public void shortTitleIsNotPublished() {
        tui_addhouse_other_activity other = ListingSteps.otherStep();
        // Two characters, under the five-character minimum that the toast names.
        ListingSteps.text(other, R.id.ev_helptitle, "两居");
        other.MetSaveAction(null);
        // trim() tolerates whitespace around the toast text.
        assertEquals("房源标题不能少于5个字!", ShadowToast.getTextOfLatestToast().trim());
    }

    @Test
    public void sensitiveWordsOpenTheWordEditorInsteadOfPublishing() {
        tui_addhouse_other_activity other = ListingSteps.otherStep();
        ListingSteps.text(other, R.id.ev_helptitle, "望京最好的两居室");
        // Request code 222 hands in ListingSteps.CONTENT as the listing's text before saving.
        other.onActivityResult(222, android.app.Activity.RESULT_OK, new Intent().putExtra("content", ListingSteps.CONTENT));
        // Sensitive words open the word editor instead of publishing.
        other.MetSaveAction(null);
        Intent next = shadowOf(other).getNextStartedActivity();
        assertEquals(com.example.tuitui99.dialog.DialogSensitiveWordsAction.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sensitiveWordsAreReplacedWithTheTypedText() {
        tui_addhouse_other_activity other = ListingSteps.otherStep();
        ListingSteps.text(other, R.id.ev_helptitle, "望京第一排两居室");
        other.onActivityResult(222, android.app.Activity.RESULT_OK, new Intent().putExtra("content", ListingSteps.CONTENT));
        other.MetSaveAction(null);
        com.example.tuitui99.dialog.DialogSensitiveWordsAction words = Robolectric.buildActivity(
                com.example.tuitui99.dialog.DialogSensitiveWordsAction.class, shadowOf(other).getNextStartedActivity()).setup().get();
        ((android.widget.RadioButton) words.findViewById(R.id.radio2)).setChecked(true);
        ((android.widget.EditText) words.findViewById(R.id.mg_et_th)).setText("US$");
        // Choosing the second option and typing US$ replaces the flagged word: 望京第一排两居室 comes back
        // as 望京US$排两居室, so 第一 is what was replaced.
        words.MetSure(null);
        Intent result = shadowOf(words).getResultIntent();
        assertEquals("望京US$排两居室", ((com.example.tuitui99.info.DialogSensitiveWordsBeen) result.getSerializableExtra("resultInfo")).getTopic());
    }

    @Test
    public void pushSendsTheListingToTheChosenSites() {
        tui_exe_refush_activity screen = ListingSteps.push();
        // Waits up to a bound of 20 for the push to finish and open the manage list; its toast
        // must start with 推送成功.
        Intent next = Steps.nextStarted(screen, 20);
        assertEquals(tui_housemange_activity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("推送成功"));
    }

    @Test
    public void pushWithoutASiteIsRefused() {
        Intent push = ListingSteps.publish("望京花园两居室南北通透", true);
        tui_exe_refush_activity screen = Robolectric.buildActivity(tui_exe_refush_activity.class, push).setup().get();
        // Idles so the site list loads first; with nothing ticked, the action is refused.
        Steps.idleUntil(() -> false, 2);
        screen.findViewById(R.id.btn_action).performClick();
        assertEquals("请选择网站", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Native graphics mode gives real decoded pixels, which the photo checks compare.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void managedListingsComeFromThePortal() throws Exception {
        // Publishing with a picture step uploads a photo, and the returned intent opens the manage
        // list.
        Intent next = ListingSteps.publish(ListingSteps.pictureStep(), "三里屯公寓一居室精装修", false);
        assertEquals(tui_housemange_activity.class.getName(), next.getComponent().getClassName());
        tui_housemange_activity manage = Robolectric.buildActivity(tui_housemange_activity.class, next).setup().get();
        ListView list = ((PullToRefreshMenuView) manage.findViewById(R.id.listView)).getRefreshableView();
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() > 0, 20));
        // Row 0 is inflated straight from the adapter, without layout, to reach its thumbnail.
        android.widget.ImageView cover = list.getAdapter().getView(0, null, list).findViewById(R.id.Thumbnail);
        assertTrue(Steps.idleUntil(() -> ListingSteps.showsThePhoto(cover), 20)); // the uploaded cover, downloaded into the thumbnails
    }

    static tui_housemange_activity manage() {
        // Opens the list with SortStr "6" and waits for a row; the edit launch carries "6" back as
        // sort.
        tui_housemange_activity manage = Robolectric.buildActivity(tui_housemange_activity.class, new Intent().putExtra("SortStr", "6")).setup().get();
        ListView list = ((PullToRefreshMenuView) manage.findViewById(R.id.listView)).getRefreshableView();
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() > 0, 20));
        return manage;
    }

    /** Taps entry index (0 edit, 1 delete) of the first row's swipe menu. */
    static void menu(tui_housemange_activity manage, int index) {
        ListView list = ((PullToRefreshMenuView) manage.findViewById(R.id.listView)).getRefreshableView();
        // The row's second child holds the swipe menu's entries.
        android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(0, null, list);
        ((android.view.ViewGroup) row.getChildAt(1)).getChildAt(index).performClick();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void editingLoadsTheListingAndKeepsItsPictures() throws Exception {
        HomeShellTest.open(Tui_New_Edition_Activity.class, shell); // the home loads the profile, with the pathurl the listing's pictures are under
        ListingSteps.publish(ListingSteps.pictureStep(true), "三里屯公寓一居室精装修", false);
        tui_housemange_activity manage = manage();
        menu(manage, 0);
        Intent edit = Steps.nextStarted(manage, 20);
        assertEquals(tui_addhouse_activity.class.getName(), edit.getComponent().getClassName());
        assertEquals("6", edit.getStringExtra("sort"));
        // localID arrives as a string here, while step one passes it as a long.
        long id = Long.parseLong(edit.getStringExtra("localID"));
        assertEquals("望京花园", ListingSteps.column("ff_second_sale", id, "Community"));
        tui_addhouse_activity add = Robolectric.buildActivity(tui_addhouse_activity.class, edit).setup().get();
        // The form is filled from the stored listing: square 89, plus the zone name once it loads.
        assertEquals("89", ((android.widget.EditText) add.findViewById(R.id.ev_square)).getText().toString());
        android.widget.TextView zone = add.findViewById(R.id.tv_zone);
        assertTrue(zone.getText().toString(), Steps.idleUntil(() -> zone.getText().toString().equals("朝阳区-望京"), 20));
        add.MetNextAction(null); // published again with the pictures the edit loaded
        // Built from the form's launch, then moved on by its next action to the other step.
        tui_addhouse_image_activity images = Robolectric.buildActivity(tui_addhouse_image_activity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        images.MetNextAction(null);
        Intent next = ListingSteps.publish(Robolectric.buildActivity(tui_addhouse_other_activity.class, shadowOf(images).getNextStartedActivity()).setup().get(), "三里屯公寓一居室精装修", false);
        // The manage list opened by this second publish must show the cover again.
        ListView list = ((PullToRefreshMenuView) Robolectric.buildActivity(tui_housemange_activity.class, next).setup().get().findViewById(R.id.listView)).getRefreshableView();
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() > 0, 20));
        android.widget.ImageView cover = list.getAdapter().getView(0, null, list).findViewById(R.id.Thumbnail);
        assertTrue(Steps.idleUntil(() -> ListingSteps.showsThePhoto(cover), 20)); // the cover in the manage list, both pictures in the detail's strip
        com.example.tuitui99.customView.GuideGallery strip = ListingSteps.detail().findViewById(R.id.image_wall_gallery);
        assertNotNull(strip.getAdapter());
        // Strip position 0 is the uploaded photo; position 1 must show a picture whose bitmap is
        // 640 wide.
        assertTrue(ListingSteps.showsThePhoto(strip.getAdapter().getView(0, null, strip).findViewById(R.id.gallery_image)));
        android.widget.ImageView pick = strip.getAdapter().getView(1, null, strip).findViewById(R.id.gallery_image);
        assertTrue(ListingSteps.shows(pick)); // the online gallery's own picture, 640×480
        assertEquals(640, ((android.graphics.drawable.BitmapDrawable) pick.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void deletingRemovesTheListingFromThePortal() {
        // A suffix from nanoTime % 10000 keeps rows left by earlier runs from matching this title.
        String title = "三里屯公寓一居室" + System.nanoTime() % 10000;
        ListingSteps.publish(title, false);
        tui_housemange_activity manage = manage();
        ListView list = ((PullToRefreshMenuView) manage.findViewById(R.id.listView)).getRefreshableView();
        assertTrue(ListingSteps.rows(list).contains(title));
        menu(manage, 1);
        // In this confirm dialog, the negative button performs the delete.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Steps.idleUntil(() -> !ListingSteps.rows(list).contains(title), 20));
    }

    /** A listing in the owner feed shows its zone and street names and its poster's phone, on both tabs. */
    @Test
    public void ownerFeedRowsShowWhereAndTheOwnersPhone() throws Exception {
        // today is formatted as yyyy-MM-dd. The first tab shows it with 00:00:00 appended, the
        // second tab without.
        String title = "望京花园两居室" + System.nanoTime() % 10000, today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        ListingSteps.publish(title, false);
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.example.tuitui99.webservice.ServiceCheck network = ((com.example.tuitui99.appaction.MyAppData) app).getServiceCheck();
        // UpPublicData returns 1 on success and leaves the reply text in network.content, which
        // the next line reads.
        assertEquals(1, network.UpPublicData("User", "AutoCallData", new HashMap<>())); // the daily call quota, which PhouseWebView keeps
        SharedPreferencesUtils.setParam(app, "freeCallTimes", new org.json.JSONObject(network.content).getInt("freeCallTimes"));
        // With auto-call on, the quota stored and CALL_PHONE granted, a new row leads to a dial.
        SharedPreferencesUtils.setParam(app, "setData_autocall", 1); // auto-call on
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        PHouseActivity feed = Robolectric.buildActivity(PHouseActivity.class, new Intent()).setup().get();
        ListView list = ((PullToRefreshListView) feed.findViewById(R.id.house_content)).getRefreshableView();
        // The expected row text: title, zone and street, size, price and rooms, owner, then date,
        // joined by "|". ListingSteps.rowWith gives the row holding the title.
        String row = title + "|朝阳区  -  望京|89m²  300万元  3居室|业主：王|" + today;
        assertTrue(Steps.idleUntil(() -> ListingSteps.rowWith(list, title).startsWith(row + " 00:00:00||手机号|点击拨打|"), 20)); // PHouse.GetNPHouse2
        HouseInfo shown = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) instanceof HouseInfo && title.equals(((HouseInfo) list.getAdapter().getItem(i)).getTopic()))
                shown = (HouseInfo) list.getAdapter().getItem(i);
        // The row's SourceURL must match a Sale2Info page with two numeric path parts.
        assertTrue(shown.getSourceURL().matches("http://.+/Sale2Info/\\d+/\\d+\\.html")); // the page that the share and a hidden number open
        // Waits up to a bound of 5; the intent must be ACTION_CALL to tel: plus the row's mobile.
        Intent call = Steps.nextStarted(feed, 5); // auto-call dials the new row's mobile
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + shown.getContactMobile(), call.getDataString());
        // Settles so the call flow's work ends before switching tabs.
        Steps.settle(10);
        ((android.widget.RadioButton) feed.findViewById(R.id.check_right)).setChecked(true); // my/owner/6
        assertTrue(Steps.idleUntil(() -> ListingSteps.rowWith(list, title).startsWith(row + "||手机号|点击拨打|"), 20));
    }

    /** The alert settings list the streets picked on a first visit, and the followed streets and communities the portal keeps, by name. */
    @Test
    public void ownerFeedSettingsShowTheFollowedStreetsAndCommunities() {
        // SetData "" opens the settings as for a user with none saved.
        PHouseSettingsActivity first = Robolectric.buildActivity(PHouseSettingsActivity.class, new Intent().putExtra("SetData", "")).setup().get(); // as the feed opens it when GetPHSet finds none
        // Streets are picked one at a time through the zone chooser. The list then shows them
        // newest first, 景山 before 东华门.
        for (String street : new String[]{"东华门", "景山"}) {
            first.findViewById(R.id.setting_choose_street).performClick(); // GetZoneTask → my/getzone/getzone
            ListingSteps.pick(first, street);
        }
        assertEquals("东城区-景山|删除|东城区-东华门|删除|", ListingSteps.rows(first.findViewById(R.id.follow_list)));
        // On this first visit, the row holding the community chooser, two parents up, is hidden.
        assertEquals(android.view.View.GONE, ((android.view.View) first.findViewById(R.id.setting_choose_community).getParent().getParent()).getVisibility()); // 关注小区
        com.example.tuitui99.webservice.ServiceCheck network = ((com.example.tuitui99.appaction.MyAppData) RuntimeEnvironment.getApplication()).getServiceCheck();
        // A snapshot of the saved settings, or null if reading them failed; it is restored at the
        // end so later runs start from the same settings.
        String before = network.UpPublicData("PHouse", "GetPHSet", new HashMap<>()) == 1 ? network.content : null;
        // Flat key-value pairs, turned into a map two entries at a time. Street holds two codes,
        // and Community holds a comma-led list of two.
        String[] kv = {"Street", "1012,1033", "Community", ",5002,5004", "ReminType", "0", "Open", "0", "HouseType", "0", "Type4Property", "0", "StartTime", "08:00",
                "EndTime", "20:00", "price1", "", "price2", "", "square1", "", "square2", "", "price3", "", "price4", "", "dateEX", "1", "repeat", "0"};
        Map<String, Object> set = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) set.put(kv[i], kv[i + 1]);
        assertEquals(1, network.UpPublicData("PHouse", "SavePHSet", set));
        PHouseActivity feed = Robolectric.buildActivity(PHouseActivity.class, new Intent()).setup().get();
        Steps.settle(10); // the feed's own calls share the reply field with GetPHSet
        feed.findViewById(R.id.rightbtn).performClick(); // PHouse.GetPHSet
        PHouseSettingsActivity settings = Robolectric.buildActivity(PHouseSettingsActivity.class, Steps.nextStarted(feed, 20)).setup().get();
        ListView follows = settings.findViewById(R.id.follow_list);
        // The two saved street codes come back as district-street names, each with its delete
        // label.
        assertTrue(Steps.idleUntil(() -> ListingSteps.rows(follows).equals("东城区-东华门|删除|朝阳区-三里屯|删除|"), 20)); // my/getzone/getzonestreet/0
        settings.findViewById(R.id.setting_community).performClick();
        // The community tab lists the saved communities by name.
        assertTrue(Steps.idleUntil(() -> ListingSteps.rows(follows).equals("景山公寓|删除|望京花园|删除|"), 20)); // my/getzone/getcommunity/0/0
        if (before != null) network.UpPublicData("PHouse", "SavePHSet", com.example.tuitui99.api.JsonUtil.parseJsonObjectStrToMap(before));
    }

    @Test
    public void titleHelperFillsTheTitleFromThePortalsSuggestions() {
        // otherStep("朝南") sets the orientation that appears in the suggestions.
        tui_addhouse_other_activity other = ListingSteps.otherStep("朝南");
        other.MetChangeHelpTitle(null);
        Intent in = shadowOf(other).getNextStartedActivity();
        assertEquals(tui_addhouse_helpTopic_activity.class.getName(), in.getComponent().getClassName());
        tui_addhouse_helpTopic_activity help = Robolectric.buildActivity(tui_addhouse_helpTopic_activity.class, in).setup().get();
        android.widget.GridView grid = help.findViewById(R.id.GridView);
        // Three suggestions are built from the listing; one must read community, orientation with
        // rooms, and total price.
        assertTrue(Steps.idleUntil(() -> grid.getAdapter().getCount() == 3, 20));
        assertTrue(ListingSteps.rows(grid), ListingSteps.rows(grid).contains("望京花园 朝南3居室 总价300万")); // the form's orientation
        // Tapping the first suggestion sets the helper's result, which is handed back under
        // request code 111.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent title = shadowOf(help).getResultIntent();
        other.onActivityResult(111, android.app.Activity.RESULT_OK, title);
        assertTrue(((android.widget.EditText) other.findViewById(R.id.ev_helptitle)).getText().toString().contains("望京花园"));
    }

    @Test
    public void companyTemplatesAreRefusedWithoutALibrary() {
        tui_addhouse_other_activity other = ListingSteps.otherStep();
        other.MetChangeCommTemplate(null);
        // String.valueOf turns a missing toast into "null", so contains() does not throw while
        // polling.
        assertTrue(Steps.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("暂时没有模板库"), 20));
    }

    @Test
    public void refreshRenewsThePushedListingOnItsSites() {
        tui_exe_refush_activity push = ListingSteps.push();
        // Pops the manage-list launch that the push started.
        Steps.nextStarted(push, 20);
        // Refresh uses the same screen, with TYPE "refush" and the pushed HID, plus sort "6" and
        // HType "1".
        Intent in = new Intent().putExtra("HID", push.getIntent().getStringExtra("HID")).putExtra("TYPE", "refush").putExtra("sort", "6").putExtra("HType", "1");
        tui_exe_refush_activity screen = Robolectric.buildActivity(tui_exe_refush_activity.class, in).setup().get();
        ListView sites = screen.findViewById(R.id.ListView);
        assertTrue(Steps.idleUntil(() -> sites.getAdapter().getCount() > 0, 20));
        // All sites are ticked, then the action runs; success opens the manage list with a toast
        // starting 刷新成功.
        screen.findViewById(R.id.btn_SelectAll).performClick();
        screen.findViewById(R.id.btn_action).performClick();
        assertEquals(tui_housemange_activity.class.getName(), Steps.nextStarted(screen, 20).getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("刷新成功"));
    }
}

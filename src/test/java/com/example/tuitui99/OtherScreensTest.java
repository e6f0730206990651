/*
 * Robolectric tests, each starting as a signed-in user, of the push history, the site account list
 * and its add dialog, and the port assistant. They also cover the owner listing feed with its
 * settings and filters, the rent price dialog and several older screens. Private helpers bring
 * each screen to a ready state. history() pushes a listing and waits for its row, and
 * addAccountDialog() opens the add form from the list's last row. opens() builds a screen and
 * idles briefly, and phouseRows() counts the feed rows stored in the app's local database.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.pulltorefreshscrollview.refresh.PullToRefreshMenuView;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push history, site accounts, port assistant, owner listings and the older screens. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Runs before each test, so every screen opens as a signed-in user with the bridge service
     * bindable.
     */
    @Before
    public void signIn() throws Exception {
        ListingSteps.login();
        // The permission library's bridge service, as a phone binds it (Robolectric hands out no binder by itself).
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The binder returned by the service's own onBind is registered for that component, so a
        // later bindService for BridgeService receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, BridgeService.class),
                Robolectric.buildService(BridgeService.class).create().get().onBind(new Intent()));
    }

    /**
     * Pushes a listing and waits up to 20 s for the pushing screen to start its next screen. It
     * then builds the history screen and waits until the list holds at least one row, which the
     * tests below depend on.
     */
    private static PushRecordsActivity history() {
        Steps.nextStarted(ListingSteps.push(), 20);
        PushRecordsActivity records = Robolectric.buildActivity(PushRecordsActivity.class, new Intent()).setup().get();
        // getRefreshableView unwraps the inner ListView whose adapter holds the rows.
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.push_records)).getRefreshableView();
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() > 0, 20));
        return records;
    }

    @Test
    public void pushHistoryListsThePushAndDeletesIt() {
        PushRecordsActivity records = history();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.push_records)).getRefreshableView();
        assertTrue(ListingSteps.rows(list).contains("望京花园两居室南北通透"));
        // Everything is selected before deleting; with nothing chosen the screen only shows a
        // toast, as a later test checks.
        records.findViewById(R.id.push_selectall).performClick();
        records.findViewById(R.id.push_delete).performClick();
        // Deletion is asynchronous, so the list is polled until it is empty before the toast text
        // is checked.
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() == 0, 20));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("删除成功"));
    }

    @Test
    public void pushHistoryRefreshesTheChosenRecords() {
        PushRecordsActivity records = history();
        records.findViewById(R.id.push_selectall).performClick();
        records.findViewById(R.id.push_refresh).performClick();
        // String.valueOf turns a still-missing toast (null) into "null", so the condition stays
        // false instead of throwing.
        assertTrue(Steps.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("刷新成功"), 20));
    }

    @Test
    public void pushHistoryWithNothingChosenIsRefused() {
        PushRecordsActivity records = history();
        records.findViewById(R.id.push_delete).performClick();
        assertEquals("请先选择推送记录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for more than one row, then builds the last row's view. That view's second child is
     * the swipe menu, and the menu's last child is the add action, which opens an alert dialog
     * whose custom view holds the form.
     */
    private static View addAccountDialog(SiteManageActivity site) {
        ListView list = ((PullToRefreshMenuView) site.findViewById(R.id.swipe_listview)).getRefreshableView();
        assertTrue(Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 20));
        // getView with a null convertView builds a fresh row view, which is enough for clicking
        // into its menu.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ViewGroup menu = (ViewGroup) row.getChildAt(1);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    @Test
    public void siteAccountIsAddedAndListed() {
        SiteManageActivity site = Robolectric.buildActivity(SiteManageActivity.class, new Intent()).setup().get();
        View form = addAccountDialog(site);
        ((EditText) form.findViewById(R.id.dialog_site_username)).setText("broker-b");
        ((EditText) form.findViewById(R.id.dialog_site_password)).setText("secret");
        // The account is added asynchronously, so the list is polled until a row contains the new
        // user name.
        form.findViewById(R.id.ok).performClick();
        ListView list = ((PullToRefreshMenuView) site.findViewById(R.id.swipe_listview)).getRefreshableView();
        assertTrue(Steps.idleUntil(() -> ListingSteps.rows(list).contains("broker-b"), 20));
    }

    @Test
    public void siteAccountWithoutUserNameIsRefused() {
        SiteManageActivity site = Robolectric.buildActivity(SiteManageActivity.class, new Intent()).setup().get();
        View form = addAccountDialog(site);
        // Both fields are left empty, so confirming must be refused with the empty-name toast.
        form.findViewById(R.id.ok).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void portAssistantShowsTheAccountsAndRunsOne() {
        // Sets up an account named broker-port before the screen opens, so its list has a row to
        // show.
        ListingSteps.account("2", "broker-port");
        tui_port_activity port = Robolectric.buildActivity(tui_port_activity.class, new Intent()).setup().get();
        ListView list = ((PullToRefreshListView) port.findViewById(R.id.plistView)).getRefreshableView();
        assertTrue(Steps.idleUntil(() -> ListingSteps.rows(list).contains("broker-port"), 20));
        View row = list.getAdapter().getView(0, null, list);
        // Runs the first row's action; the wait requires the screen to stay open and a row to show
        // the pushed-listing text.
        row.findViewById(R.id.button1).performClick();
        assertTrue(Steps.idleUntil(() -> !port.isFinishing() && ListingSteps.rows(list).contains("已推送房源"), 20));
    }

    /**
     * Opens the app's "main" database with flag 0 (read-write) and counts ff_phouse rows whose
     * Topic equals the published title. Closing it in finally keeps repeated polling from leaving
     * handles open.
     */
    private static int phouseRows() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("main").getPath(), null, 0);
        try (Cursor c = db.rawQuery("select count(*) from ff_phouse where Topic=?", new String[]{"望京花园两居室南北通透"})) {
            // count(*) always yields exactly one row, so moveToFirst has a row to land on.
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void ownerFeedIsKeptInThePhoneAndSettingsOpen() {
        ListingSteps.publish("望京花园两居室南北通透", false);
        PHouseActivity feed = Robolectric.buildActivity(PHouseActivity.class, new Intent()).setup().get();
        // The feed is checked through the database rather than its list, since the rows are kept
        // on the phone.
        assertTrue(Steps.idleUntil(() -> phouseRows() > 0, 20));
        feed.findViewById(R.id.rightbtn).performClick();
        Intent settings = Steps.nextStarted(feed, 20);
        assertEquals(PHouseSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // SetData carries the current settings to the settings screen; a later test checks that a
        // saved value reappears in it.
        assertNotNull(settings.getStringExtra("SetData"));
        assertFalse(Robolectric.buildActivity(PHouseSettingsActivity.class, settings).setup().get().isFinishing());
    }

    @Test
    public void ownerFeedSettingsAreSavedToThePortal() {
        PHouseActivity feed = Robolectric.buildActivity(PHouseActivity.class, new Intent()).setup().get();
        feed.findViewById(R.id.rightbtn).performClick();
        PHouseSettingsActivity settings = Robolectric.buildActivity(PHouseSettingsActivity.class, Steps.nextStarted(feed, 20)).setup().get();
        // Saving with the price fields empty is refused first; the toast text is trimmed before
        // comparing.
        settings.findViewById(R.id.left_ll).performClick();
        assertEquals("购房价格区间不能有空值", ShadowToast.getTextOfLatestToast().trim());
        // ids and values are paired by index: sale price 123 to 500, area 50 to 150, rent price
        // 2000 to 8000.
        int[] ids = {R.id.min_sale_p, R.id.max_sale_p, R.id.min_square, R.id.max_square, R.id.min_rent_p, R.id.max_rent_p};
        String[] values = {"123", "500", "50", "150", "2000", "8000"};
        for (int i = 0; i < ids.length; i++) ((EditText) settings.findViewById(ids[i])).setText(values[i]);
        settings.findViewById(R.id.left_ll).performClick();
        // A successful save closes the settings screen.
        assertTrue(Steps.idleUntil(settings::isFinishing, 20));
        feed.findViewById(R.id.rightbtn).performClick();
        Intent again = Steps.nextStarted(feed, 20);
        // Reopening settings must carry the saved minimum sale price 123 in SetData; the message
        // argument shows the whole payload on failure.
        assertTrue(again.getStringExtra("SetData"), again.getStringExtra("SetData").contains("123"));
    }

    @Test
    public void ownerFeedAllTabTakesTheFilters() {
        ListingSteps.publish("望京花园两居室南北通透", false);
        PHouseActivity feed = Robolectric.buildActivity(PHouseActivity.class, new Intent()).setup().get();
        ListView list = ((PullToRefreshListView) feed.findViewById(R.id.house_content)).getRefreshableView();
        assertTrue(Steps.idleUntil(() -> ListingSteps.rows(list).contains("望京花园两居室南北通透"), 20));
        Steps.settle(10); // the feed's own check for newer rows shares the connection; let it finish
        ((android.widget.RadioButton) feed.findViewById(R.id.check_right)).setChecked(true);
        assertTrue(Steps.idleUntil(() -> ListingSteps.rows(list).contains("望京花园两居室南北通透"), 20));
        // Opens the filter dialog; the started intent is built into a real dialog activity so its
        // result can be fed back to the feed.
        feed.findViewById(R.id.house_more_content).performClick();
        Intent in = shadowOf(feed).getNextStartedActivity();
        assertEquals(com.example.tuitui99.dialog.PhouseMoreDialogActivity.class.getName(), in.getComponent().getClassName());
        com.example.tuitui99.dialog.PhouseMoreDialogActivity more = Robolectric.buildActivity(com.example.tuitui99.dialog.PhouseMoreDialogActivity.class, in).setup().get();
        // rightmethod is called with a null view to confirm the dialog and set its result intent.
        more.rightmethod(null);
        // Delivers the dialog's result by hand with request code 5, since the two screens were
        // built separately.
        feed.onActivityResult(5, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        assertTrue(Steps.idleUntil(() -> ListingSteps.rows(list).contains("望京花园两居室南北通透"), 20));
    }

    @Test
    public void rentSearchOffersRentPrices() {
        com.example.tuitui99.info.PHSearchDialogBeen asked = new com.example.tuitui99.info.PHSearchDialogBeen();
        // The five data slots are given up front; slot 3 is the one the price choice writes, and
        // it starts as "0-0".
        asked.setDatas(new String[]{"", "0", "0-0", "0-0", "9"});
        asked.setSort(3); // 出租
        com.example.tuitui99.dialog.PhouseMoreDialogActivity more = Robolectric.buildActivity(com.example.tuitui99.dialog.PhouseMoreDialogActivity.class,
                new Intent().putExtra("dialogInfo", asked)).setup().get();
        GridView price = more.findViewById(R.id.gv_phouse_price);
        // Clicks the grid's item at position 1 with id 1, after which result slot 3 must read
        // "0-600".
        price.performItemClick(price.getAdapter().getView(1, null, price), 1, 1); // 600元以下
        more.rightmethod(null);
        assertEquals("0-600", ((com.example.tuitui99.info.PHSearchDialogBeen) shadowOf(more).getResultIntent().getSerializableExtra("resultInfo")).getDatas()[3]);
    }

    /** Opens a screen nothing starts (it is declared in the manifest) and returns it once its start-up has run. */
    private static Activity opens(Class<? extends Activity> c) {
        Activity a = Robolectric.buildActivity(c, new Intent()).setup().get();
        // Idling with an always-false condition runs the looper for the full two seconds, so
        // start-up work finishes before isFinishing is checked.
        Steps.idleUntil(() -> false, 2);
        assertFalse(c.getSimpleName(), a.isFinishing());
        return a;
    }

    /**
     * Item count of the GridView with the given id, read through its adapter.
     */
    private static int grid(Activity a, int id) {
        return ((GridView) a.findViewById(id)).getAdapter().getCount();
    }

    @Test
    public void olderHomeScreen2ShowsItsGrid() {
        assertTrue(grid(opens(tui_main_activity2.class), R.id.kuaijie_draggridview) > 0);
    }

    @Test
    public void olderHomeScreen3ShowsItsGrid() {
        assertTrue(grid(opens(tui_main_activity3.class), R.id.kuaijie_draggridview) > 0);
    }

    @Test
    public void olderHomeScreen4ShowsItsGrid() {
        assertTrue(grid(opens(tui_main_activity4.class), R.id.center_draggridview) > 0);
    }

    @Test
    public void olderHomeScreen4KeepsTheDraggedOrderWhenItsDataLoads() throws Exception {
        tui_main_activity4 home = (tui_main_activity4) opens(tui_main_activity4.class);
        GridView grid = home.findViewById(R.id.center_draggridview);
        // Reaches the grid's private drag listener by reflection and calls onChange(0, 2), as a
        // drag from position 0 to 2 would.
        java.lang.reflect.Field drag = com.example.tuitui99.customView.DragGridView.class.getDeclaredField("onChanageListener");
        drag.setAccessible(true);
        ((com.example.tuitui99.customView.DragGridView.OnChanageListener) drag.get(grid)).onChange(0, 2);
        // After the move the first item's item_text is 管理出租; updataUi must keep that order rather
        // than put the default back.
        assertEquals("管理出租", ((java.util.Map<?, ?>) grid.getAdapter().getItem(0)).get("item_text"));
        home.updataUi(); // as a load of the profile ends
        // Idling the main looper lets anything updataUi posted take effect before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("管理出租", ((java.util.Map<?, ?>) grid.getAdapter().getItem(0)).get("item_text"));
    }

    @Test
    public void settingsShowTheirTitle() {
        assertEquals("系统设置", ((android.widget.TextView) opens(SettingActivity.class).findViewById(R.id.center_text)).getText().toString());
    }
}

/*
 * Opens the micro-shop and new-house shells through sign-in, the splash and in-app links, then
 * checks tabs, badges, the API track switch, the drawer menu and the customer-service button. The
 * helpers share state through the application's ServiceCheck and shared preferences. phone()
 * prepares permissions and the guide flag, open() builds a shell and waits until the profile is in
 * ServiceCheck, and started() pops the next started intent and checks its class. Tests empty the
 * started-activity queue after setup, so each later started() sees only what a click launched. An
 * OA account is set through a system property that the @After method clears.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.neweditionActivity.Edition_New_House_Activity;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two home shells (by sign-in and by the splash's isFirst routes), the debug track switch, the drawer, customer service. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    /**
     * phone() grants these on the shadow application, so the shells find the permissions already
     * held when they start.
     */
    static final String[] GRANTED = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.CALL_PHONE",
            "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS"};
    /**
     * A system property keyed by the default user. Its value reads as an OA id and a to-do count,
     * so "77:3" later yields OAID "77" and a badge of 3.
     */
    static final String OA = "standin.oa." + Steps.USER;

    @After
    public void noOaAccount() {
        // System properties outlive one test's application, so without this an OA account set by
        // one test would reach the next.
        System.clearProperty(OA);
    }

    /**
     * The application's ServiceCheck keeps the loaded profile: UID, city, mobile, OAID and the API
     * track in v5.
     */
    static ServiceCheck network() {
        return ((MyAppData) RuntimeEnvironment.getApplication()).getServiceCheck();
    }

    /** A phone that granted the asked permissions and has seen the guide. */
    static void phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(GRANTED);
        // commit() writes synchronously, so the flag is stored before any shell reads it.
        app.getSharedPreferences("guide_info", 0).edit().putBoolean("haverun", true).commit();
    }

    /** Opens the shell the intent names and waits until the profile has arrived. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        phone();
        // Fails early when sign-in or a link routed somewhere other than the expected shell.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T shell = Robolectric.buildActivity(cls, intent).setup().get();
        // The profile counts as loaded once UID is positive and city is non-empty.
        assertTrue("profile not loaded", Steps.idleUntil(() -> network().UID > 0 && !network().city.isEmpty(), 20));
        // The condition never holds, so this idles for the whole bound of 1 and lets answers still
        // queued land. The loop below then empties the started-activity queue, so started() sees
        // only later launches.
        Steps.idleUntil(() -> false, 1);
        while (shadowOf(shell).getNextStartedActivity() != null) ;
        return shell;
    }

    /**
     * Signs in as the default user, whose sign-in leads to the micro-shop shell.
     */
    static Tui_New_Edition_Activity microShop() {
        return open(Tui_New_Edition_Activity.class, Steps.login(Steps.USER, Steps.PASSWORD));
    }

    /** The next started screen, skipping none. */
    static Intent started(Activity a, Class<?> cls) {
        // Waits up to a bound of 10. A null intent fails with the expected class's simple name.
        Intent next = Steps.nextStarted(a, 10);
        assertNotNull("nothing started, expected " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The list item showing the label (laid out as on a phone). */
    static View item(RecyclerView list, String label) {
        assertTrue("no items", Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20));
        // Measures exactly 1080 px wide and up to 8000 px high, then lays out. This makes the list
        // create its child views as a phone would; without layout there are no children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Only laid-out children are searched, so an item past the 8000 px limit is not found. The
        // first matching child wins.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), label)) return list.getChildAt(i);
        // On a miss, the error lists each child's texts, joined by " | ", to show what was there.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) seen.append(texts(list.getChildAt(i))).append(" | ");
        throw new AssertionError("no item " + label + " among " + list.getAdapter().getItemCount() + ": " + seen);
    }

    /**
     * Collects a view's text depth-first: a TextView gives its own text, a group gives its
     * children's texts separated by spaces and trimmed, and other leaves give an empty string.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i))).append(' ');
        return b.toString().trim();
    }

    /**
     * True when the view or any descendant is a TextView whose text equals the label exactly.
     */
    static boolean shows(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), label)) return true;
        return false;
    }

    /** Taps the list item showing the label, as a user does. */
    static void tap(RecyclerView list, String label) {
        item(list, label).performClick();
    }

    @Test
    public void signInOpensMicroShopShellAndItsCrmTabOpensTheCloudCrm() {
        Tui_New_Edition_Activity shell = microShop();
        // isFirst is "0" after the micro-shop shell and "1" after the new-house one, which the
        // splash tests below rely on.
        assertEquals("0", SharedPreferencesUtils.getParam(shell, "isFirst", ""));
        shell.findViewById(R.id.crm_tab).performClick();
        Intent crm = started(shell, crm.class);
        // The CRM intent passes the user's UID as both UID and OAUID, with City "1".
        assertEquals(String.valueOf(network().UID), crm.getStringExtra("UID"));
        assertEquals(String.valueOf(network().UID), crm.getStringExtra("OAUID"));
        assertEquals("1", crm.getStringExtra("City"));
        assertEquals("file:///android_asset/qxcrm/index.html#!/mod/MainView", ((MyAppData) shell.getApplication()).userindex);
        // The home tab stays checked, because the CRM tab opens its own screen instead of
        // switching tabs.
        assertTrue(((android.widget.RadioButton) shell.findViewById(R.id.home_tab)).isChecked());
        // The CRM screen loads userindex, and its extras script stores OAUID in the page's
        // localStorage.
        crm page = Robolectric.buildActivity(crm.class, crm).setup().get();
        assertEquals("file:///android_asset/qxcrm/index.html#!/mod/MainView", ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getUrl());
        assertTrue(page.extrasScript().contains("localStorage.setItem('OAUID',\"" + network().UID + "\")"));
    }

    @Test
    public void crmTabStillWorksAfterTheShellIsRecreated() {
        Tui_New_Edition_Activity shell = microShop();
        // A second shell built from the first one's intent; its controller is recreated below.
        org.robolectric.android.controller.ActivityController<Tui_New_Edition_Activity> again = Robolectric.buildActivity(Tui_New_Edition_Activity.class, shell.getIntent()).setup();
        // the home asks twice (on create and on resume) and sets go_new_edit's listener on an answer: both answers land
        // before recreate, so none reaches the screen that it drops
        assertTrue(Steps.idleUntil(() -> again.get().findViewById(R.id.go_new_edit).hasOnClickListeners(), 20));
        Steps.idleUntil(() -> false, 2);
        // After recreate, the new instance's started queue is emptied, so the check sees only the
        // CRM launch.
        shell = again.recreate().get();
        while (shadowOf(shell).getNextStartedActivity() != null) ;
        shell.findViewById(R.id.crm_tab).performClick();
        started(shell, crm.class);
    }

    @Test
    public void crmTabWithoutSignInAsksToSignIn() {
        // Runs Steps.start without signing in, then builds a shell with no intent.
        Steps.start();
        phone();
        Tui_New_Edition_Activity shell = Robolectric.buildActivity(Tui_New_Edition_Activity.class).setup().get();
        Steps.idleUntil(() -> false, 2);
        while (shadowOf(shell).getNextStartedActivity() != null) ; // the dashboards' own sign-in prompts
        shell.findViewById(R.id.crm_tab).performClick();
        // Without a profile, the CRM tab toasts a sign-in request and opens the login screen.
        assertEquals("请登录微店帐号", ShadowToast.getTextOfLatestToast());
        started(shell, LoginActivity.class);
    }

    @Test
    public void oaUserSignsInToNewHouseShellWithMessagesTabAndTodoBadge() {
        // OA id 77 with 3 to-dos, as the asserts on OAID and the badge read them back.
        System.setProperty(OA, "77:3");
        Edition_New_House_Activity shell = open(Edition_New_House_Activity.class, Steps.login(Steps.USER, Steps.PASSWORD));
        assertEquals("1", SharedPreferencesUtils.getParam(shell, "isFirst", ""));
        TextView todo = shell.findViewById(R.id.todo_num);
        // The badge shows once the count arrives, and tapping the messages tab hides it again.
        assertTrue("todo badge", Steps.idleUntil(() -> todo.getVisibility() == View.VISIBLE, 20));
        assertEquals("3", todo.getText().toString());
        assertEquals(View.VISIBLE, shell.findViewById(R.id.message_tab).getVisibility());
        assertEquals("77", network().OAID);
        shell.findViewById(R.id.message_tab).performClick();
        assertEquals(View.GONE, todo.getVisibility());
    }

    @Test
    public void withoutOaAccountTheMessagesTabStaysHidden() {
        Tui_New_Edition_Activity home = microShop();
        // go_new_edit moves from the micro-shop home to the new-house shell, here with no OA
        // property set.
        View go = home.findViewById(R.id.go_new_edit);
        go.performClick();
        Edition_New_House_Activity shell = open(Edition_New_House_Activity.class, started(home, Edition_New_House_Activity.class));
        Steps.idleUntil(() -> false, 2);
        assertEquals(View.GONE, shell.findViewById(R.id.message_tab).getVisibility());
        assertEquals(View.GONE, shell.findViewById(R.id.todo_num).getVisibility());
    }

    @Test
    public void splashReopensTheNewHouseShellOnceItWasUsed() {
        // An OA account with zero to-dos; this test needs only the new-house route.
        System.setProperty(OA, "77:0");
        open(Edition_New_House_Activity.class, Steps.login(Steps.USER, Steps.PASSWORD));
        // A fresh splash, after the new-house shell was used, starts that shell again.
        started(Robolectric.setupActivity(tui_splash_activity.class), Edition_New_House_Activity.class);
    }

    @Test
    public void splashReopensTheMicroShopShellAfterGoingBackToIt() {
        System.setProperty(OA, "77:0");
        Edition_New_House_Activity house = open(Edition_New_House_Activity.class, Steps.login(Steps.USER, Steps.PASSWORD));
        // go_new_house goes back to the micro-shop shell, after which the splash starts that one
        // instead.
        house.findViewById(R.id.go_new_house).performClick();
        open(Tui_New_Edition_Activity.class, started(house, Tui_New_Edition_Activity.class));
        started(Robolectric.setupActivity(tui_splash_activity.class), Tui_New_Edition_Activity.class);
    }

    @Test
    public void debugUserSwitchesTheApiTrack() {
        Intent intent = Steps.login(Steps.USER, Steps.PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        // Copies LoginId into DeBugUID before the shell opens, so the signed-in user counts as the
        // debug user and btn_debug shows.
        SharedPreferencesUtils.setParam(app, "DeBugUID", (Integer) SharedPreferencesUtils.getParam(app, "LoginId", 0));
        Tui_New_Edition_Activity shell = open(Tui_New_Edition_Activity.class, intent);
        TextView debug = shell.findViewById(R.id.btn_debug);
        assertEquals(View.VISIBLE, debug.getVisibility());
        debug.performClick();
        // The second dialog entry switches the track: v5 and the button both read "v5t", and onoff
        // is stored as 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(Steps.idleUntil(() -> "v5t".equals(network().v5) && "v5t".equals(debug.getText().toString()), 10));
        assertEquals(0, SharedPreferencesUtils.getParam(app, "onoff", 1));
    }

    @Test
    public void otherUsersKeepTheLiveTrackWithoutSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        // onoff is preset to 0. For a user who is not the debug user, the shell puts it back to 1
        // and hides the switch.
        SharedPreferencesUtils.setParam(app, "onoff", 0);
        Tui_New_Edition_Activity shell = microShop();
        assertEquals(View.GONE, shell.findViewById(R.id.btn_debug).getVisibility());
        assertEquals(1, SharedPreferencesUtils.getParam(app, "onoff", 0));
    }

    @Test
    public void newHouseDashboardKeepsOtherUsersOnTheLiveTrackWhenRefreshed() {
        Tui_New_Edition_Activity home = microShop();
        home.findViewById(R.id.go_new_edit).performClick();
        Edition_New_House_Activity shell = open(Edition_New_House_Activity.class, started(home, Edition_New_House_Activity.class));
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) DashboardTest.page(shell, com.example.tuitui99.newedition.newHouseFragment.class).findViewById(R.id.refresh_view)).autoRefresh();
        // After a refresh of the new-house dashboard and 3 idles, v5 must still be "v5" and onoff
        // still 1 for a user who is not the debug user.
        Steps.idleUntil(() -> false, 3);
        assertEquals("v5", network().v5);
        assertEquals(1, SharedPreferencesUtils.getParam(shell, "onoff", 0));
    }

    @Test
    public void drawerShowsTheProfileAndOpensItsTools() {
        Tui_New_Edition_Activity shell = microShop();
        shell.findViewById(R.id.open_drawer).performClick();
        TextView phone = shell.findViewById(R.id.new_user_phone);
        // The non-empty check keeps an empty mobile from matching an empty label.
        assertTrue(Steps.idleUntil(() -> !network().mobile.isEmpty() && network().mobile.equals(phone.getText().toString()), 20));
        RecyclerView menu = shell.findViewById(R.id.menu_list_view);
        // Each started() pops one intent, so the calculator check sees the second tap's launch.
        tap(menu, "客源管理");
        started(shell, CustomerManagerActivity.class);
        tap(menu, "费用计算");
        started(shell, tui_calculator_activity.class);
    }

    @Test
    public void floatingServiceButtonStartsChatWithTheProfile() {
        Tui_New_Edition_Activity shell = microShop();
        // Cleared so only log lines written by this click count.
        ShadowLog.clear();
        shell.findViewById(R.id.kf_drag).performClick();
        boolean asked = false;
        // Any SobotApi log line containing "uid " followed by the user's UID counts as the chat
        // request.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SobotApi")) asked |= item.msg.contains("uid " + network().UID);
        assertTrue("no chat request for the user", asked);
    }

    @Test
    public void serviceButtonBeforeSignInOpensLogin() {
        Steps.start();
        phone();
        // Without sign-in, the service button opens the login screen.
        Tui_New_Edition_Activity shell = Robolectric.buildActivity(Tui_New_Edition_Activity.class).setup().get();
        while (shadowOf(shell).getNextStartedActivity() != null) ;
        shell.findViewById(R.id.kf_drag).performClick();
        started(shell, LoginActivity.class);
    }
}

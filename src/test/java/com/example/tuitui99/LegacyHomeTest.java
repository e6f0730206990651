/*
 * Signs in and builds the legacy home as a background reminder would, then checks its tile grids,
 * the channel editor, the package page and the title's route to the profile editor. legacy() sets
 * or omits the OA account and picks a named or unnamed user. It waits for the home fragment's
 * grids, then empties launches left from setup. Page lookup, tile taps and intent checks come from
 * DashboardTest and HomeShellTest helpers. @After clears the OA property and the package map.
 */
package com.example.tuitui99;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tuitui99.Channelmanagement.PindaoActivity;
import com.example.tuitui99.fragment.homeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.Store;

import static com.example.tuitui99.DashboardTest.count;
import static com.example.tuitui99.DashboardTest.page;
import static com.example.tuitui99.DashboardTest.userindex;
import static com.example.tuitui99.HomeShellTest.network;
import static com.example.tuitui99.HomeShellTest.started;
import static com.example.tuitui99.HomeShellTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy home shell (opened by the follow-up reminder), its channel editor and the package page. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeTest {
    @After
    public void noOaAccountNorPackage() {
        // Store.packages() is shared across tests, so without this the yunke entry put by the
        // package test would show in later ones.
        System.clearProperty(HomeShellTest.OA);
        Store.packages().clear();
    }

    /** Signs in and opens the legacy shell as the reminder broadcast does from the background. */
    static tui_main_activity legacy(String oa, boolean named) {
        // null leaves no OA account, so the office and new-house grids stay hidden.
        if (oa != null) System.setProperty(HomeShellTest.OA, oa);
        Steps.login(named ? Steps.USER : "13300133000", Steps.PASSWORD); // the second is seeded without a real name
        HomeShellTest.phone();
        // Started from the application context, for which Android requires FLAG_ACTIVITY_NEW_TASK.
        Intent reminder = new Intent(RuntimeEnvironment.getApplication(), tui_main_activity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tui_main_activity main = Robolectric.buildActivity(tui_main_activity.class, reminder).setup().get();
        View home = page(main, homeFragment.class);
        // The grids must be built before the idle and the emptying of the started queue below.
        assertTrue("grids not built", count(home, R.id.kuaijie2_draggridview) > 0);
        Steps.idleUntil(() -> false, 2);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    @Test
    public void legacyHomeShowsOaAndCrmTilesAndOpensThem() {
        tui_main_activity main = legacy("77:2", true);
        View home = page(main, homeFragment.class);
        // A dialog titled 温馨提示！ is up after setup for this user.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示！", shadowOf(prompt).getTitle().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bangong_draggridview).getVisibility());
        // The 电话任务 tile on the task grid opens the CRM with OAUID and City set, at the main-view
        // URL.
        tap(home.findViewById(R.id.renwu_draggridview), "电话任务");
        Intent crm = started(main, crm.class);
        assertEquals(String.valueOf(network().UID), crm.getStringExtra("OAUID"));
        assertEquals("1", crm.getStringExtra("City"));
        assertEquals("file:///android_asset/qxcrm/index.html#!/mod/MainView", userindex());
        // Two more tiles start oa.class; after the second, userindex names the report_again flow.
        tap(home.findViewById(R.id.bangong_draggridview), "待办流程");
        started(main, oa.class);
        tap(home.findViewById(R.id.renwu_draggridview), "再次约看");
        started(main, oa.class);
        assertEquals("https://oa.agentsite.example/?a=lum&m=input&d=flow&num=report_again&show=we", userindex());
    }

    @Test
    public void withoutOaAccountTheOfficeTilesStayHidden() {
        tui_main_activity main = legacy(null, true);
        View home = page(main, homeFragment.class);
        assertEquals(View.GONE, home.findViewById(R.id.bangong_draggridview).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.newhouse_draggridview).getVisibility());
    }

    /**
     * Opens the channel editor from the 添加频道 tile. The intent carries allListBean as text listing
     * the tiles, and the editor's all-channels list must fill before it is returned.
     */
    static PindaoActivity channels(tui_main_activity main) {
        tap(page(main, homeFragment.class).findViewById(R.id.kuaijie_draggridview), "添加频道");
        Intent open = started(main, PindaoActivity.class);
        assertTrue(open.getStringExtra("allListBean").contains("电话任务"));
        PindaoActivity p = Robolectric.buildActivity(PindaoActivity.class, open).setup().get();
        RecyclerView all = p.findViewById(R.id.recyclerViewAll);
        assertTrue("no channels", Steps.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() > 0, 20));
        return p;
    }

    @Test
    public void editModeAddsAChannelAndSavesIt() {
        PindaoActivity p = channels(legacy("77:0", true));
        TextView submit = p.findViewById(R.id.submit);
        assertEquals("编辑", submit.getText().toString());
        // The first click enters edit mode, the item tap moves 电话任务 into the chosen list, and the
        // second click saves and finishes.
        submit.performClick();
        HomeShellTest.item(p.findViewById(R.id.recyclerViewAll), "电话任务").findViewById(R.id.item).performClick();
        assertEquals(1, ((RecyclerView) p.findViewById(R.id.recyclerViewExist)).getAdapter().getItemCount());
        submit.performClick();
        assertTrue(p.isFinishing());
        // Saved in the ceshi preferences: saveType "true", the chosen list in selData, and the
        // full list, still holding 新房, in allData.
        SharedPreferences ceshi = p.getSharedPreferences("ceshi", 0);
        assertEquals("true", ceshi.getString("saveType", ""));
        assertTrue(ceshi.getString("selData", "").contains("电话任务"));
        assertTrue(ceshi.getString("allData", "").contains("新房"));
    }

    @Test
    public void outsideEditModeAChannelOpensItsScreen() {
        PindaoActivity p = channels(legacy("77:0", true));
        // Outside edit mode the item opens its screen instead, here the CRM at the telView URL.
        HomeShellTest.item(p.findViewById(R.id.recyclerViewAll), "电话记录").findViewById(R.id.item).performClick();
        started(p, crm.class);
        assertEquals("file:///android_asset/qxcrm/index.html#!/mod/telView", userindex());
    }

    @Test
    public void packagePageListsServicesAndOpensTheCloudCrm() {
        tui_main_activity main = legacy(null, true);
        // For a user with a real name, the title opens the package page; without one it opens the
        // profile editor.
        page(main, homeFragment.class).findViewById(R.id.center_text).performClick();
        Intent open = started(main, tui_SetMealActivity.class);
        tui_SetMealActivity meal = Robolectric.buildActivity(tui_SetMealActivity.class, open).setup().get();
        View hk = meal.findViewById(R.id.hk_data);
        // With no yunke package stored, hk_data ends up hidden.
        assertTrue("yunke quota refused", Steps.idleUntil(() -> hk.getVisibility() == View.GONE, 20));
        RecyclerView services = meal.findViewById(R.id.scv_list);
        tap(services, "未开通套餐");
        started(meal, tui_pay_activity.class);
        // The yunke count opens the CRM with Source "13" at the bare index URL.
        meal.findViewById(R.id.yunkeNum).performClick();
        Intent crm = started(meal, crm.class);
        assertEquals("13", crm.getStringExtra("Source"));
        assertEquals("file:///android_asset/qxcrm/index.html", userindex());
        // A package keyed by UID + "/yunke" makes a page rebuilt from the same intent show total
        // 500, num 120 and the end date in svc_num, svc_time and svc_data.
        Store.packages().put(network().UID + "/yunke", java.util.Map.of("total", "500", "num", "120", "endDate", "2099-12-31"));
        tui_SetMealActivity paid = Robolectric.buildActivity(tui_SetMealActivity.class, open).setup().get();
        TextView total = paid.findViewById(R.id.svc_num);
        assertTrue("yunke quota shown", Steps.idleUntil(() -> "500".equals(total.getText().toString()), 20));
        assertEquals("120", ((TextView) paid.findViewById(R.id.svc_time)).getText().toString());
        assertEquals("2099-12-31", ((TextView) paid.findViewById(R.id.svc_data)).getText().toString());
    }

    @Test
    public void withoutNameTheTitleOpensTheProfileEditor() {
        tui_main_activity main = legacy(null, false);
        page(main, homeFragment.class).findViewById(R.id.center_text).performClick();
        started(main, tui_editpersonal_activity.class);
    }
}

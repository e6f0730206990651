/*
 * Exercises three shared pickers under Robolectric, signing in before each test: the
 * nearby-community picker, which is fed a location fix through a system property; the street and
 * community search over the shipped database; and the web page screen. Each test builds its
 * activity with setup(), drives it through its views and reads what it returns from the shadow's
 * result intent and code. The location property is cleared after every test so that a fix never
 * leaks into a test that expects none.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tuitui99.dialog.DialogLocationCommunity;
import com.example.tuitui99.dialog.SearchCommunityActivity;
import com.example.tuitui99.info.ResultDalogBeen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared pickers not covered through the customer screens (location, local search, web page). */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    @Before
    public void signIn() {
        // Signs in with the shared test account, so the pickers' requests run as that user.
        Steps.login(Steps.USER, Steps.PASSWORD);
    }

    @After
    public void noFix() {
        // Cleared after each test because noLocationFixClosesThePicker depends on the property
        // being absent.
        System.clearProperty("baidu.location");
    }

    private static void tap(ListView list, int row) {
        // performItemClick needs a row view, so one is built from the adapter with no view to
        // reuse. The row index is also passed as the id, so a listener keyed on either position or
        // id sees the same row.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void nearbyCommunitiesOfTheLocationFix() {
        System.setProperty("baidu.location", "39.995,116.475"); // latitude, longitude: 望京
        DialogLocationCommunity d = Robolectric.buildActivity(DialogLocationCommunity.class, new Intent().putExtra("from", 0)).setup().get();
        ListView list = d.findViewById(R.id.listView1);
        // The list fills asynchronously, so the looper is idled for up to 20 until rows arrive,
        // and the exact count is checked afterwards.
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() > 0, 20)); // my/getzone/getcommcoord
        assertEquals(2, list.getAdapter().getCount());
        tap(list, 0);
        // The chosen row comes back as a serializable extra. Its model string must start with the
        // area the fix points at, and the assertion message shows the actual string if it does
        // not.
        ResultDalogBeen picked = (ResultDalogBeen) shadowOf(d).getResultIntent().getSerializableExtra("resultInfo");
        assertTrue(picked.getModle(), picked.getModle().startsWith("望京"));
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
    }

    @Test
    public void noLocationFixClosesThePicker() {
        DialogLocationCommunity d = Robolectric.buildActivity(DialogLocationCommunity.class, new Intent().putExtra("from", 0)).setup().get();
        // With no property there is no fix, and the picker finishes itself after asynchronous
        // work, so isFinishing is polled rather than read once.
        assertTrue(Steps.idleUntil(d::isFinishing, 10));
    }

    @Test
    public void localStreetAndCommunitySearchByNameAndInitials() { // the shipped database's ff_street and ff_community
        SearchCommunityActivity s = Robolectric.buildActivity(SearchCommunityActivity.class).setup().get();
        ListView list = s.findViewById(R.id.search_list);
        ((EditText) s.findViewById(R.id.search_edit)).setText("jsgy");
        // The search follows the text as it changes and needs no idling, so the count is read at
        // once; typing initials finds exactly one community.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("景山公寓", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("name"));
        ((EditText) s.findViewById(R.id.search_edit)).setText("景山");
        assertEquals(2, list.getAdapter().getCount()); // the street, then the community
        tap(list, 0);
        Intent result = shadowOf(s).getResultIntent();
        // Tapping the first row, which is the street, returns its district-and-street display name
        // and its id as string extras.
        assertEquals("东城区-景山", result.getStringExtra("name"));
        assertEquals("1013", result.getStringExtra("fid"));
    }

    @Test
    public void webPageForAPathAndTitle() {
        String path = "https://bj.estate-platform.example/v5/?my/else/agreement.html";
        WebActivity w = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("path", path).putExtra("title", "用户协议")).setup().get();
        assertEquals("用户协议", ((TextView) w.findViewById(R.id.center_text)).getText().toString());
        // The shadow WebView records the last URL it was asked to load, so this checks that the
        // path was loaded unchanged.
        assertEquals(path, shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}

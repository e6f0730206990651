/*
 * Robolectric tests that drive the micro-shop and new-house dashboards by tapping tiles, tabs,
 * list rows and web-client callbacks, then check which activity starts next and which URL is left
 * in MyAppData.userindex. Helpers find the view of a shown fragment by its class and wait for a
 * RecyclerView's adapter to fill. They also open the new-house shell in one of two ways: through a
 * login when an OA account is given as a system property, or through the micro-shop's switch
 * button otherwise. That OA value is a process-wide system property, so the @After method clears
 * it after each test so it cannot carry into the next one.
 */
package com.example.tuitui99;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.newedition.newHomeFragment;
import com.example.tuitui99.newedition.newHouseFragment;
import com.example.tuitui99.newedition.newcontactFragment;
import com.example.tuitui99.newedition.newsFragment;
import com.example.tuitui99.neweditionActivity.Edition_New_House_Activity;
import com.example.tuitui99.neweditionActivity.Tui_jiuActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.tuitui99.HomeShellTest.network;
import static com.example.tuitui99.HomeShellTest.open;
import static com.example.tuitui99.HomeShellTest.started;
import static com.example.tuitui99.HomeShellTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two dashboards, all functions, news, OA messages, notices and tutorials. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Runs after every test, including those that never set the property, so newHouse("77:0") in
     * one test cannot give the next test an OA account.
     */
    @After
    public void noOaAccount() {
        System.clearProperty(HomeShellTest.OA);
    }

    /**
     * Returns the view of the first fragment in the shell's support fragment manager that is an
     * instance of cls, for example the newHomeFragment page. It fails the test with an
     * AssertionError naming the class when none is attached.
     */
    static View page(FragmentActivity shell, Class<? extends Fragment> cls) {
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Destination tests read the URL of a started web screen from this application field instead
     * of from the Intent.
     */
    static String userindex() {
        return ((MyAppData) RuntimeEnvironment.getApplication()).userindex;
    }

    /**
     * Waits up to a bound of 20 for the list's adapter to exist and hold at least one item, then
     * returns the item count. If the adapter is still missing when the wait ends, it returns 0
     * instead of throwing, so the assertEquals that follows reports the mismatch.
     */
    static int count(View page, int list) {
        RecyclerView r = page.findViewById(list);
        Steps.idleUntil(() -> r.getAdapter() != null && r.getAdapter().getItemCount() > 0, 20);
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** The micro-shop shell of a user whose profile holds a name (the seeded user's real name). */
    static Tui_New_Edition_Activity named() {
        return HomeShellTest.microShop();
    }

    static Edition_New_House_Activity newHouse(String oa) {
        // Set before the shell opens, so the login and network setup it starts can see the OA
        // account.
        if (oa != null) System.setProperty(HomeShellTest.OA, oa);
        Edition_New_House_Activity shell = open(Edition_New_House_Activity.class,
                oa != null ? Steps.login(Steps.USER, Steps.PASSWORD) : goNewEdit());
        // With an OA account, waits until the network object has filled OAID, so the OA tiles and
        // report buttons are already set for that account. With null the condition holds at once.
        Steps.idleUntil(() -> oa == null || !network().OAID.isEmpty(), 10);
        return shell;
    }

    static Intent goNewEdit() {
        Tui_New_Edition_Activity home = HomeShellTest.microShop();
        home.findViewById(R.id.go_new_edit).performClick();
        // Returns the Intent that the click started, waiting up to a bound of 10 for it.
        return Steps.nextStarted(home, 10);
    }

    @Test
    public void serverGridAndFixedTilesOpenTheirPages() {
        Tui_New_Edition_Activity shell = named();
        View home = page(shell, newHomeFragment.class);
        // The home page shows 9 server-supplied tiles in tuijiu_rcy and 5 in qingbao_rcy.
        assertEquals(9, count(home, R.id.tuijiu_rcy));
        assertEquals(5, count(home, R.id.qingbao_rcy));
        tap(home.findViewById(R.id.tuijiu_rcy), "分销");
        started(shell, TXWebView.class);
        // The tile's relative path is joined to the city host, and the result is stored in
        // userindex before TXWebView starts.
        assertEquals("http://bj.propertyhub.example/v5/?wx/distribute.html", userindex());
        tap(home.findViewById(R.id.tuijiu_rcy), "业主房源");
        started(shell, PhouseWebView.class);
        tap(home.findViewById(R.id.tuijiu_rcy), "扫码录房");
        started(shell, CodeScanningRoomActivity.class);
        tap(home.findViewById(R.id.qingbao_rcy), "我的团队");
        started(shell, TXWebView.class);
        assertEquals("http://bj.propertyhub.example/v5/?wx/team.html", userindex());
        // The siyu_rcy tile opens the oa screen rather than TXWebView.
        tap(home.findViewById(R.id.siyu_rcy), "视频推广");
        started(shell, oa.class);
        assertEquals("http://bj.propertyhub.example/v5/?wx/videopushhouse.html", userindex());
    }

    @Test
    public void withoutNameTilesOpenTheProfileEditor() {
        // This phone number belongs to a seeded account that has no real name, which turns every
        // gated tile into a redirect.
        Tui_New_Edition_Activity shell = open(Tui_New_Edition_Activity.class, Steps.login("13300133000", Steps.PASSWORD)); // seeded without a real name
        tap(page(shell, newHomeFragment.class).findViewById(R.id.tuijiu_rcy), "分销");
        // The toast asks the user to complete their profile first, and the profile editor opens in
        // place of the distribute page.
        assertEquals("请先完善资料，填写姓名和身份证", ShadowToast.getTextOfLatestToast().trim());
        started(shell, tui_editpersonal_activity.class);
        // The drawer menu is gated by the same profile check as the home grid.
        shell.findViewById(R.id.open_drawer).performClick();
        tap(shell.findViewById(R.id.menu_list_view), "费用计算");
        started(shell, tui_editpersonal_activity.class);
    }

    @Test
    public void savedOrderReplacesTheServerGrid() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sortData_cs3", 0).edit()
                .putString("sort_all_data", "[{\"mtitle\":\"营销中心\",\"url\":\"?wx/marketing/usercenter.html\",\"imageurl\":\"\"}]").commit();
        Tui_New_Edition_Activity shell = named();
        View home = page(shell, newHomeFragment.class);
        assertEquals(1, count(home, R.id.tuijiu_rcy));
        tap(home.findViewById(R.id.tuijiu_rcy), "营销中心");
        started(shell, TXWebView.class);
        assertEquals("http://bj.propertyhub.example/v5/?wx/marketing/usercenter.html", userindex());
    }

    @Test
    public void allFunctionsOpensAPageAndPutsItFirst() throws Exception {
        Tui_New_Edition_Activity shell = named();
        tap(page(shell, newHomeFragment.class).findViewById(R.id.tuijiu_rcy), "全部功能");
        // The started Intent is replayed into a real Tui_jiuActivity so that its sections can be
        // inspected.
        Tui_jiuActivity all = Robolectric.buildActivity(Tui_jiuActivity.class, started(shell, Tui_jiuActivity.class)).setup().get();
        assertEquals("录入", ((TextView) all.findViewById(R.id.lt_text)).getText().toString());
        assertEquals("推广", ((TextView) all.findViewById(R.id.tg_text)).getText().toString());
        assertEquals("高级", ((TextView) all.findViewById(R.id.gj_text)).getText().toString());
        tap(all.findViewById(R.id.tuiguang_rcy), "视频管理");
        started(all, TXWebView.class);
        assertEquals("http://bj.housing-portal.example/v5/?wx/post/selecthousesetting.html", userindex());
        // Tapping a tile saves the full list of 9 to sort_all_data with the tapped title moved to
        // index 0, which is the order the home grid later reads back.
        JSONArray order = new JSONArray(all.getSharedPreferences("sortData_cs3", 0).getString("sort_all_data", "[]"));
        assertEquals("视频管理", order.getJSONObject(0).getString("mtitle"));
        assertEquals(9, order.length());
    }

    @Test
    public void newHouseDashboardForAnOaAgent() {
        // Passes an OA account, so the shell is opened through a login and the OA features are on.
        Edition_New_House_Activity shell = newHouse("77:0");
        View home = page(shell, newHouseFragment.class);
        RecyclerView cards = home.findViewById(R.id.xinfang_rcy);
        // Six property cards are listed; clicking a card opens NewHouseActivity with its
        // propertyInfo URL.
        assertEquals(6, count(home, R.id.xinfang_rcy));
        View first = HomeShellTest.item(cards, "望京公园壹号");
        first.performClick();
        started(shell, NewHouseActivity.class);
        assertEquals("http://bj.house-portal.example/v5/?wx/distribute/propertyInfo/301", userindex());
        // Only an OA agent sees the card's report button, which opens the OA report flow in the oa
        // screen.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_report).getVisibility());
        first.findViewById(R.id.tv_report).performClick();
        started(shell, oa.class);
        assertEquals("https://oa.house-portal.example/?a=lum&m=input&d=flow&num=report&show=we", userindex());
        tap(home.findViewById(R.id.util_rcy), "待办流程");
        started(shell, oa.class);
        assertEquals("https://oa.house-portal.example/?m=ying&d=we&num=daiban", userindex());
        tap(home.findViewById(R.id.util_rcy), "新房管理");
        started(shell, NewHouseActivity.class);
        home.findViewById(R.id.fang_msg).performClick();
        started(shell, TXWebView.class);
    }

    @Test
    public void withoutOaAccountOaTilesAndReportsAreClosed() {
        // Without an OA account the report button is GONE, the OA tile only shows a no-permission
        // toast, and nothing starts.
        Edition_New_House_Activity shell = newHouse(null);
        View home = page(shell, newHouseFragment.class);
        View first = HomeShellTest.item(home.findViewById(R.id.xinfang_rcy), "望京公园壹号");
        assertEquals(View.GONE, first.findViewById(R.id.tv_report).getVisibility());
        tap(home.findViewById(R.id.util_rcy), "待办流程");
        assertEquals("没有新房权限，联系销售!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shell).getNextStartedActivity());
    }

    @Test
    public void newsPagesOpenInTheWebContainer() {
        Tui_New_Edition_Activity shell = named();
        shell.findViewById(R.id.news_tab).performClick();
        WebView web = page(shell, newsFragment.class).findViewById(R.id.speakwebview);
        // Finishing the news list page itself starts nothing. A finished article URL is handed to
        // TXWebView through userindex instead of being shown in the tab.
        web.getWebViewClient().onPageFinished(web, "http://news.example/weidian/new.html");
        assertNull(shadowOf(shell).getNextStartedActivity());
        web.getWebViewClient().onPageFinished(web, "http://news.example/weidian/article/12.html");
        started(shell, TXWebView.class);
        assertEquals("http://news.example/weidian/article/12.html", userindex());
    }

    @Test
    public void oaMessagesPageWithCookiesTodoRedirectAndLinks() {
        Edition_New_House_Activity shell = newHouse("77:2");
        shell.findViewById(R.id.message_tab).performClick();
        // The condition never holds, so the wait only ends at its bound of 1, which lets the tab's
        // queued work run before its page is read.
        Steps.idleUntil(() -> false, 1);
        View page = page(shell, newcontactFragment.class);
        WebView web = page.findViewById(R.id.speakwebview);
        String url = "http://bj.agency-portal.example/v5/?oa/my.html";
        // Before the OA page loads, the cookie store already holds wxuid set to the network UID
        // for the OA URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("wxuid=" + network().UID));
        web.getWebViewClient().onPageFinished(web, "https://oa.agency-portal.example/api.php?m=openlogin&x=1");
        assertEquals("https://oa.agency-portal.example/?m=ying&d=we&num=todo", web.getUrl());
        // Links starting with tel: are claimed by the client (the call returns true) and become an
        // ACTION_CALL Intent carrying the same URI.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:13900001111"));
        Intent call = Steps.nextStarted(shell, 5);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001111", call.getDataString());
        page.findViewById(R.id.imageView1).performClick();
        started(shell, oa.class);
        assertEquals("https://oa.agency-portal.example/?m=index&d=we", userindex());
    }

    @Test
    public void noticesListAndDetail() {
        Tui_New_Edition_Activity shell = named();
        page(shell, newHomeFragment.class).findViewById(R.id.app_notice).performClick();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, started(shell, NoticeActivity.class)).setup().get();
        ListView rows = ((com.example.pulltorefreshscrollview.refresh.PullToRefreshListView) notices.findViewById(R.id.notice_list)).getRefreshableView();
        // Notices load in the background, so the test waits up to 20 for the adapter to hold rows
        // before building the first row's view.
        assertTrue("no notices", Steps.idleUntil(() -> rows.getAdapter().getCount() > 0, 20));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(3, rows.getAdapter().getCount());
        assertTrue(((TextView) row.findViewById(R.id.notice_topic)).getText().toString().startsWith("视频推广使用说明"));
        // Clicking a row shows an AlertDialog whose title and content come from that notice.
        rows.performItemClick(row, 0, 0);
        assertTrue(Steps.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20));
        AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("视频推广使用说明", ((TextView) detail.findViewById(R.id.notice_info_title)).getText().toString());
        TextView memo = detail.findViewById(R.id.notice_info_content);
        android.text.Spanned text = (android.text.Spanned) memo.getText();
        // URLSpans are skipped; only the app's own clickable spans run, and these open WebActivity
        // with the link in the path extra.
        for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class))
            if (!(span instanceof android.text.style.URLSpan)) span.onClick(memo);
        Intent link = started(notices, WebActivity.class);
        assertEquals("https://bj.propertyhub.example/v5/?wx/userindex/notice.html", link.getStringExtra("path"));
    }

    @Test
    public void noticesWithoutSessionReportLoginFailure() {
        Tui_New_Edition_Activity shell = named();
        // An expired session cookie makes the notice request fail, and the screen is expected to
        // answer with a LOGIN_FAIL broadcast.
        com.example.tuitui99.utils.SharedPreferencesUtils.setParam(shell, "Cookie", "SID=expired");
        page(shell, newHomeFragment.class).findViewById(R.id.app_notice).performClick();
        Robolectric.buildActivity(NoticeActivity.class, started(shell, NoticeActivity.class)).setup();
        assertTrue(Steps.idleUntil(() -> {
            // Every broadcast sent so far is scanned, because other broadcasts may have been sent
            // before this one.
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) if ("LOGIN_FAIL".equals(i.getAction())) return true;
            return false;
        }, 20));
    }

    @Test
    public void tutorialsOpenTheGuidePage() {
        Tui_New_Edition_Activity shell = named();
        page(shell, newHomeFragment.class).findViewById(R.id.app_course).performClick();
        started(shell, TXWebView.class);
        // The tutorial tile opens TXWebView on the notice page with a key parameter appended.
        assertEquals("http://bj.propertyhub.example/v5/?wx/userindex/notice.html=&key=userindex_notice", userindex());
    }
}

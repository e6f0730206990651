/*
 * Robolectric tests of buying a package on the shell's VIP tab and on the older pay page. They
 * load the packages, pick a pay type and apply a coupon, then check the order line read back from
 * a system property. Other tests cover the coupon count field and the WeChat pay result screens.
 * shellOnTheVipTab signs in and opens the tab, packagesShown waits for the prices, chooseCoupon
 * drives the coupon screen and returns its result to the caller, and order reads the latest order
 * line. Each test ends by idling for two seconds so late responses do not reach the next test.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tuitui99.info.CouponInfo;
import com.example.tuitui99.newedition.newvipFragment;
import com.example.tuitui99.neweditionActivity.Vip_DetailActivity;
import com.example.tuitui99.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a package (VIP tab and the older page), package details, coupons, the payment result. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /** Lets requests still in flight (screens load in onCreate and again in onResume) land before the next test. */
    @After
    public void settle() {
        // An always-false condition makes idleUntil run the looper for the full two seconds.
        Steps.idleUntil(() -> false, 2);
    }

    /**
     * Granted to the application before the shell is built, in shellOnTheVipTab, so its start-up
     * finds them already held.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.CALL_PHONE",
            "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS"};

    /**
     * Waits up to the given seconds for the latest toast, trimmed, to equal text. It then asserts,
     * so a timeout fails with both texts shown; String.valueOf turns a missing toast into "null".
     */
    static void toast(String text, int seconds) {
        Steps.idleUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()), seconds);
        assertEquals(text, String.valueOf(ShadowToast.getTextOfLatestToast()).trim());
    }

    /** The next start of the given screen (the shell starts others, such as its guide, meanwhile). */
    static Intent started(Activity from, Class<?> cls) {
        // A one-slot array lets the lambda store the match, since captured locals must be
        // effectively final.
        Intent[] found = {null};
        Steps.idleUntil(() -> {
            // Drains started intents in order and stops at the first one for cls; intents for
            // other screens are consumed on the way and cannot be read again.
            for (Intent x; found[0] == null && (x = shadowOf(from).getNextStartedActivity()) != null; )
                if (x.getComponent() != null && x.getComponent().getClassName().equals(cls.getName())) found[0] = x;
            return found[0] != null;
        }, 20);
        assertNotNull(cls.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    static String order() {
        // Returns the value of the first system property whose key has the order prefix, or null
        // if there is none. With several such keys, which one is returned depends on the property
        // set's iteration order.
        for (String k : System.getProperties().stringPropertyNames()) if (k.startsWith("standin.order.")) return System.getProperty(k);
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Finds the VIP fragment among the shell's fragments and returns its root view, failing the
     * test if the tab was never created.
     */
    static View vipTab(Activity shell) {
        for (Fragment f : ((Tui_New_Edition_Activity) shell).getSupportFragmentManager().getFragments())
            if (f instanceof newvipFragment) return f.getView();
        throw new AssertionError("no VIP tab");
    }

    /** Waits for the VIP tab's packages, pulling to refresh again as a user would when the answer was lost to another request on the app's shared connection. */
    static boolean packagesShown(View vip) {
        // Up to three rounds: each waits 10 s for the 300.0 list price, then idles 2 s and starts
        // a new refresh. The worst case is therefore about 36 s before returning false.
        for (int pull = 0; pull < 3; pull++) {
            if (Steps.idleUntil(() -> text(vip, R.id.tv_y_price).equals("300.0"), 10)) return true;
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the last pull's spinner closes after 1000 ms
            ((com.scwang.smartrefresh.layout.api.RefreshLayout) vip.findViewById(R.id.refresh_view)).autoRefresh();
        }
        return false;
    }

    /** Signs in, opens the micro-shop shell and, once its home tab's own loads and device upload have used the shared connection, taps the VIP tab. */
    static Tui_New_Edition_Activity shellOnTheVipTab() {
        // Permissions are granted before sign-in and before the shell is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Intent shellIntent = Steps.login(Steps.USER, Steps.PASSWORD);
        Tui_New_Edition_Activity shell = Robolectric.buildActivity(Tui_New_Edition_Activity.class, shellIntent).setup().get();
        Steps.settle(10);
        shell.findViewById(R.id.vip_tab).performClick();
        return shell;
    }

    @Test
    public void vipTabOrdersUnpaidAndShowsDetails() {
        Tui_New_Edition_Activity shell = shellOnTheVipTab();
        View vip = vipTab(shell);
        assertTrue("packages not loaded", packagesShown(vip));
        Steps.settle(10); // the tab's other loads share the app's one connection with the order
        ((RadioButton) vip.findViewById(R.id.paytype_radio1)).setChecked(true);
        // With paytype_radio1 chosen, paying is refused with the WeChat toast, as no WeChat app is
        // installed in the test environment.
        vip.findViewById(R.id.tv_btn_pay).performClick();
        toast("没有安装微信或微信的版本过低！", 1);
        ((RadioButton) vip.findViewById(R.id.paytype_radio0)).setChecked(true);
        vip.findViewById(R.id.tv_btn_pay).performClick();
        // The order line must contain " 2 0 300.0 " and, below, end with unpaid; the message shows
        // the current order line on failure.
        assertTrue(order(), Steps.idleUntil(() -> order() != null && order().contains(" 2 0 300.0 "), 20));
        assertTrue(order().endsWith("unpaid"));
        toast("操作已经取消！", 15); // Alipay on a phone without Alipay: the user leaves the pay page
        vip.findViewById(R.id.vip_more).performClick();
        // started() skips the other screens the shell launches in the meantime.
        Intent next = started(shell, Vip_DetailActivity.class);
        Vip_DetailActivity detail = Robolectric.buildActivity(Vip_DetailActivity.class, next).setup().get();
        RecyclerView names = detail.findViewById(R.id.vip_t_ban);
        // The detail screen counts as loaded once its recycler lists five items.
        assertTrue(Steps.idleUntil(() -> names.getAdapter() != null && names.getAdapter().getItemCount() == 5, 20));
    }

    /** On the coupon screen the caller started for result, which opens with its unused coupon listed: picks it and hands the result back to the caller. */
    static void chooseCoupon(Activity caller) {
        // Takes the pending start-for-result; the caller must just have started the coupon screen,
        // or the class check below fails.
        ShadowActivity.IntentForResult forCoupon = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(tui_coupon_activity.class.getName(), forCoupon.intent.getComponent().getClassName());
        tui_coupon_activity coupons = Robolectric.buildActivity(tui_coupon_activity.class, forCoupon.intent).setup().get();
        ListView list = coupons.findViewById(R.id.listView1);
        // Waits up to 5 s for exactly one coupon row.
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() == 1, 5));
        // Clicking the row's main view marks it chosen; tv_sure then finishes the screen with
        // RESULT_OK.
        list.getAdapter().getView(0, null, list).findViewById(R.id.l_main_view).performClick();
        coupons.findViewById(R.id.tv_sure).performClick();
        assertTrue(coupons.isFinishing());
        Intent result = shadowOf(coupons).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // The coupon money may read "50.0" or "50"; removing ".0" makes both compare equal to
        // "50".
        assertEquals("50", ((CouponInfo) result.getSerializableExtra("ResultBeen")).getCouponMoney().replace(".0", ""));
        // receiveResult hands the result to the caller's onActivityResult with the request code of
        // that start.
        shadowOf(caller).receiveResult(forCoupon.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void vipTabTakesTheChosenCouponIntoTheOrder() {
        Tui_New_Edition_Activity shell = shellOnTheVipTab();
        View vip = vipTab(shell);
        assertTrue("packages not loaded", packagesShown(vip));
        vip.findViewById(R.id.l_coupon).performClick();
        chooseCoupon(shell);
        // The 300.0 list price less the 50 coupon gives 250.0 to pay.
        assertEquals("250.0", text(vip, R.id.tv_sf_price));
        // The previous order line is kept so that the wait below ends only once a new order
        // replaces it; String.valueOf keeps a missing order comparable as "null".
        String before = String.valueOf(order());
        vip.findViewById(R.id.tv_btn_pay).performClick();
        assertTrue(Steps.idleUntil(() -> !before.equals(String.valueOf(order())), 20));
        // The amount is 250.0, and the coupon list after it is not empty, with its first entry
        // starting with c.
        assertTrue(order(), order().contains(" 2 0 250.0 [c"));
    }

    @Test
    public void vipTabDropsTheCouponWhenTheAmountFallsBelowIt() {
        Tui_New_Edition_Activity shell = shellOnTheVipTab();
        View vip = vipTab(shell);
        assertTrue("packages not loaded", packagesShown(vip));
        vip.findViewById(R.id.l_coupon).performClick();
        chooseCoupon(shell);
        ((EditText) vip.findViewById(R.id.et_paymoney)).setText("40");
        assertEquals("40.0", text(vip, R.id.tv_sf_price));
        String before = String.valueOf(order());
        vip.findViewById(R.id.tv_btn_pay).performClick();
        assertTrue(Steps.idleUntil(() -> !before.equals(String.valueOf(order())), 20));
        assertTrue(order(), order().contains(" 2 0 40.0 [] "));
    }

    @Test
    public void olderPageTakesACouponIntoTheOrder() {
        Steps.login(Steps.USER, Steps.PASSWORD);
        tui_pay_activity pay = Robolectric.buildActivity(tui_pay_activity.class, new Intent()).setup().get();
        View root = pay.getWindow().getDecorView();
        // The older page is read through its decor view, since text() takes any View.
        assertTrue("packages not loaded", Steps.idleUntil(() -> text(root, R.id.tv_y_price).equals("300.0"), 20));
        ((EditText) pay.findViewById(R.id.et_paymoney)).setText("5");
        pay.findViewById(R.id.tv_btn_pay).performClick();
        toast("付款金额少于套餐价格！", 1);
        ((EditText) pay.findViewById(R.id.et_paymoney)).setText("300");
        pay.findViewById(R.id.l_coupon).performClick();
        chooseCoupon(pay);
        assertEquals("250.0", text(root, R.id.tv_sf_price));
        pay.findViewById(R.id.tv_btn_pay).performClick();
        // This check leaves out the leading " 2" that the VIP tab's order checks include.
        assertTrue(order(), Steps.idleUntil(() -> order() != null && order().contains(" 0 250.0 [c"), 20));
        toast("操作已经取消！", 15);
    }

    @Test
    public void twoYuanCouponCountCanBeClearedAndRaisedAgain() {
        CouponInfo been = new CouponInfo();
        // An end date one day (86400 s) ahead in Unix seconds, so both coupons are still valid.
        String end = String.valueOf(System.currentTimeMillis() / 1000 + 86400);
        // Two unused 2-yuan coupons with the same end date; the screen shows them in one row with
        // count 2.
        been.setCouponData("{\"NotUsed\":[{\"ID\":\"a\",\"Money\":\"2\",\"EndDate\":\"" + end + "\"},{\"ID\":\"b\",\"Money\":\"2\",\"EndDate\":\"" + end + "\"}]}");
        been.setTotal("300");
        tui_coupon_activity coupons = Robolectric.buildActivity(tui_coupon_activity.class, new Intent().putExtra("CouponBeen", been)).setup().get();
        ListView list = coupons.findViewById(R.id.listView1);
        View row = list.getAdapter().getView(0, null, list);
        EditText count = row.findViewById(R.id.ev_coupon2_num);
        assertEquals("2", count.getText().toString());
        // Clearing the count and then pressing add yields 1, so an empty count is taken as 0
        // before adding.
        count.setText("");
        row.findViewById(R.id.btn_add).performClick();
        assertEquals("1", count.getText().toString());
    }

    /** The Intent the WeChat app sends back after a payment, as the opensdk reads it. */
    static Intent weChatPayResponse(int errCode) {
        // The tests below use errCode -1 for a failed payment and -2 for a cancelled one.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx0001";
        Bundle b = new Bundle();
        // toBundle writes the response fields into the extras the entry screen reads.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
    }

    @Test
    public void failedWeChatPaymentShowsTheResultScreen() {
        Steps.login(Steps.USER, Steps.PASSWORD);
        // During setup the entry screen handles the response: it starts the result screen with
        // type 微信支付失败 and finishes.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResponse(-1)).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(tui_pay_reasult_activity.class.getName(), next.getComponent().getClassName());
        assertEquals("微信支付失败", next.getStringExtra("type"));
        assertTrue(entry.isFinishing());
        tui_pay_reasult_activity result = Robolectric.buildActivity(tui_pay_reasult_activity.class, next).setup().get();
        assertEquals("很抱歉！微信在线支付失败", text(result.getWindow().getDecorView(), R.id.tv_pay_content));
        // A failure hides the money line.
        assertEquals(View.GONE, result.findViewById(R.id.tv_pay_money).getVisibility());
        // tv_btn2 leads back to the shell.
        result.findViewById(R.id.tv_btn2).performClick();
        assertEquals(Tui_New_Edition_Activity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledWeChatPaymentGoesBackHome() {
        // There is no sign-in here; a cancelled payment starts the shell directly, with no result
        // screen.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResponse(-2)).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Tui_New_Edition_Activity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Drives WeChat sign-in to hb from start to finish under Robolectric. weChatAnswer packs an auth
 * response into the intent the opensdk sender starts, and weChatLogin feeds that intent to
 * WXEntryActivity and waits for the home intent. The tests then check the stored openid, the user
 * info, the socket and the home badges. Sign-in state lives in SharedPreferences, so openid()
 * returns whatever the latest login stored; tests that need two users sign in a visitor first,
 * then the broker. After each test, settle drains OkGo's running calls so a late callback cannot
 * write into the next test.
 */
package com.example.hb;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.example.hb.application.MyApplication;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.tuitui99.Steps;
import com.example.tuitui99.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in to hb with WeChat, and the hb home with its badges. */
@RunWith(RobolectricTestRunner.class)
public class HbLoginTest {
    /** The intent WeChat sends back to the app's WXEntryActivity, built by the served opensdk's own sender. */
    static Intent weChatAnswer(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle b = new Bundle();
        // The response writes its own fields into the bundle first; the token entry is then added
        // to the same bundle, so both travel together to the callback.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args a = new MMessageActV2.Args();
        a.targetPkgName = app.getPackageName();
        a.bundle = b;
        // send starts an activity on the application rather than returning an intent, so the
        // intent is read back from the application shadow's queue of started activities.
        MMessageActV2.send(app, a);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Signs in to hb as the WeChat user of this code; returns the hb.MainActivity intent the callback starts. */
    static Intent weChatLogin(String code) {
        // Steps.start returns a LoginActivity, as AccountJobsTest uses it, so the callback runs
        // with the login screen already built.
        Steps.start();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // refusedCodeClosesTheCallback uses the same state string, so that test differs from this
        // path only in the empty code.
        resp.state = "diandi_wx_login";
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(resp)).setup().get();
        // Waits up to 20 seconds for the next activity the callback starts, rather than reading
        // the queue once.
        return Steps.nextStarted(entry, 20);
    }

    /** Lets the requests a test left running answer inside it, so no callback lands in the next test. */
    static void settle() {
        // First polls for up to 20 seconds until OkHttp's dispatcher has no running calls. The
        // second wait has a condition that is never true, so it keeps the loopers running for one
        // more second and delivers callbacks those finished calls posted.
        Steps.idleUntil(() -> com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0, 20);
        Steps.idleUntil(() -> false, 1);
    }

    @org.junit.After
    public void after() {
        settle();
    }

    static String openid() {
        // Returns the empty string when no openid is stored, which the cancel and refused-code
        // tests treat as nobody signed in.
        return SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "openid", "").toString();
    }

    @Test
    public void weChatLoginStoresTheBrokerAndOpensHbHome() {
        Intent next = weChatLogin("code-69");
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WXEntryActivity", next.getStringExtra("from"));
        assertTrue(openid().startsWith("o"));
        // The saved user info must contain the same openid, which ties the two stored values
        // together.
        assertTrue(SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "uesrInfo", "").toString().contains(openid()));
        // Polled for up to 20 seconds because the socket need not be connected yet when the home
        // intent is returned.
        assertTrue(Steps.idleUntil(() -> MyApplication.getInstance().getSocket().connected(), 20));
    }

    @Test
    public void cancelledAuthorisationOpensNothing() {
        Steps.start();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(resp)).setup().get();
        // Checked at once, with no wait: a cancelled response finishes the callback straight away
        // and stores no openid.
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertEquals("", openid());
    }

    @Test
    public void refusedCodeClosesTheCallback() {
        Steps.start();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "";
        resp.state = "diandi_wx_login";
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(resp)).setup().get();
        // Finishing is polled here rather than checked at once as in the cancel test, so it may
        // happen only after the callback's asynchronous work.
        assertTrue(Steps.idleUntil(entry::isFinishing, 20));
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertEquals("", openid());
    }

    @Test
    public void homeShowsBadgesAndStartsTheService() {
        Intent next = weChatLogin("code-70");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // getData(0) is called directly to load the badge counts; the test then waits for
        // visitorNum to be stored and expects "0" subscribers for a fresh broker.
        main.getData(0);
        assertTrue(Steps.idleUntil(() -> !"".equals(SharedPreferencesUtils.getParam(main, "visitorNum", "")), 20));
        assertEquals("0", SharedPreferencesUtils.getParam(main, "subscribeNum", ""));
        // Setting up the home screen starts WDService, which the shadow's queue of started
        // services records.
        assertEquals(com.example.hb.service.WDService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void badgesCountWhatVisitorsCollectedAndSubscribed() throws Exception {
        weChatLogin("visitor-70");
        String visitor = openid();
        // The second login makes this broker the current user, so every later openid() refers to
        // the broker while visitor keeps the first user.
        Intent next = weChatLogin("code-70b");
        // The visitor collects the house whose id addHouse returns, so the broker's counts include
        // one collection.
        HbHouseTest.call("collect/collectHouse", null, "ff_openid", visitor, "fid", "1", "hid", HbHouseTest.addHouse("亚运村", "sale", "0"));
        // bid is the broker's openid, so this subscription should raise the broker's subscribeNum
        // from 0 to 1.
        HbHouseTest.call("subscribe/addSubscribe", null, "ff_openid", visitor, "bid", openid());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.getData(0);
        assertTrue(Steps.idleUntil(() -> "1".equals(SharedPreferencesUtils.getParam(main, "subscribeNum", "")), 20));
        // Tab 3's message dot becomes visible once the counts come back non-zero.
        assertEquals(android.view.View.VISIBLE, MainActivity.mTabLayout_2.getMsgView(3).getVisibility());
    }
}

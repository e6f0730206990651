/*
 * Exercises the hb "mine" screens against the backend. Each test signs in through
 * HbLoginTest.weChatLogin and drives an activity the way a user would. It then reads the result
 * back through HbHouseTest.call, mostly via me(), which fetches the signed-in user's record.
 * profile walks the zone choice across three separately built activities, handing each picker's
 * result intent back to the profile with receiveResult, since activities built this way pass no
 * results to each other. Tests with two users sign in the visitor first and the broker second, so
 * openid() means the broker afterwards.
 */
package com.example.hb;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing an article, subscriptions, broker profile, hb settings, membership, feedback and the leftover screens. */
@RunWith(RobolectricTestRunner.class)
public class HbMineTest {
    @org.junit.After
    public void after() {
        HbLoginTest.settle();
    }

    static JSONObject me() throws Exception {
        // Looks the user up by the openid stored at call time, so it reflects whichever login ran
        // last; "con" holds the user's fields.
        return HbHouseTest.call("user/get", null, "ff_openid", HbLoginTest.openid()).getJSONObject("con");
    }

    /** Completes the broker's profile as the broker does: the zone field opens the city picker, then the zone list, then the mobile. */
    static hb_person_info_activity profile(String mobile) {
        hb_person_info_activity info = Robolectric.buildActivity(hb_person_info_activity.class).setup().get();
        // Waits until the profile screen has stored its city list under citysStr before the zone
        // field is clicked.
        assertTrue(Steps.idleUntil(() -> !"".equals(SharedPreferencesUtils.getParam(info, "citysStr", "")), 20));
        info.findViewById(R.id.tv_zone).performClick();
        Intent cities = Steps.nextStarted(info, 20);
        assertEquals(hb_cityListActivity.class.getName(), cities.getComponent().getClassName());
        hb_cityListActivity picker = Robolectric.buildActivity(hb_cityListActivity.class, cities).setup().get();
        // Picks the city at position 0; profileWithZoneAndMobileIsSaved later reads city "1" back,
        // so that position is city 1.
        shadowOf((ListView) picker.findViewById(R.id.list_view)).performItemClick(0);
        // Delivers the picker's result by hand; the profile answers by starting the zone list,
        // which the next line reads.
        shadowOf(info).receiveResult(cities, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent pick = shadowOf(info).getNextStartedActivity();
        DoubleListActivity zones = Robolectric.buildActivity(DoubleListActivity.class, pick).setup().get();
        ListView more = zones.findViewById(R.id.classify_morelist);
        assertTrue(Steps.idleUntil(() -> more.getAdapter() != null && more.getAdapter().getCount() > 0, 20));
        // Zone at position 2 of city 1; the saved profile then holds zone "103".
        shadowOf(more).performItemClick(2);
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(zones).getResultIntent());
        ((EditText) info.findViewById(R.id.et_mobile)).setText(mobile);
        info.updateData();
        // The profile finishes once its save completes, so finishing is the signal that the record
        // is written.
        assertTrue(Steps.idleUntil(info::isFinishing, 20));
        return info;
    }

    @Test
    public void profileWithZoneAndMobileIsSaved() throws Exception {
        HbLoginTest.weChatLogin("code-86");
        hb_person_info_activity info = profile("13911112222");
        assertEquals("13911112222", me().getString("mobile"));
        assertEquals("1", me().getString("city"));
        assertEquals("103", me().getString("zone"));
        // The locally cached user info is updated along with the server record.
        assertTrue(SharedPreferencesUtils.getParam(info, "uesrInfo", "").toString().contains("13911112222"));
    }

    @Test
    public void zonePickerListsTheCitiesAndThePickedCitysZones() throws Exception {
        HbLoginTest.weChatLogin("code-86c");
        hb_person_info_activity info = Robolectric.buildActivity(hb_person_info_activity.class).setup().get();
        assertTrue(Steps.idleUntil(() -> !"".equals(SharedPreferencesUtils.getParam(info, "citysStr", "")), 20));
        Intent pick = new Intent(info, DoubleListActivity.class).putExtra("cid", "2").putExtra("cname", "上海"); // as the profile passes the picked city
        DoubleListActivity zones = Robolectric.buildActivity(DoubleListActivity.class, pick).setup().get();
        ListView more = zones.findViewById(R.id.classify_morelist);
        assertTrue(Steps.idleUntil(() -> more.getAdapter() != null && more.getAdapter().getCount() > 0, 20));
        // The main list holds more than one city, while the side list holds the zones of city 2.
        assertTrue(((ListView) zones.findViewById(R.id.classify_mainlist)).getAdapter().getCount() > 1);
        shadowOf(more).performItemClick(0);
        assertEquals("2", shadowOf(zones).getResultIntent().getStringExtra("cid"));
        // Position 0 of city 2 gives zid "201", just as position 2 of city 1 gave "103" in the
        // profile test.
        assertEquals("201", shadowOf(zones).getResultIntent().getStringExtra("zid"));
    }

    @Test
    public void profileNeedsAnElevenDigitMobile() throws Exception {
        HbLoginTest.weChatLogin("code-86b");
        hb_person_info_activity info = Robolectric.buildActivity(hb_person_info_activity.class).setup().get();
        ((EditText) info.findViewById(R.id.et_mobile)).setText("1391111");
        // Seven digits fail the length check: a toast is shown and no mobile reaches the server.
        info.updateData();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", me().getString("mobile"));
    }

    @Test
    public void remindSwitchIsSavedAndLogoutForgetsTheBroker() throws Exception {
        HbLoginTest.weChatLogin("code-87");
        hb_sysset_activity set = Robolectric.buildActivity(hb_sysset_activity.class).setup().get();
        CompoundButton swich = set.findViewById(R.id.swichT);
        // The switch turns checked once the saved remind state has loaded.
        assertTrue(Steps.idleUntil(swich::isChecked, 20));
        HbLoginTest.settle(); // the loaded state is posted back first; a switch before that answer could be overwritten by it
        swich.setChecked(false);
        // me() can throw while polling, so an exception counts as not yet saved and the poll goes
        // on.
        assertTrue(Steps.idleUntil(() -> { try { return "0".equals(me().getString("status")); } catch (Exception e) { return false; } }, 20));
        set.findViewById(R.id.ll_app_up).performClick();
        // With the installed version code unchanged, the update check only reports that the app is
        // current.
        assertTrue(Steps.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 20));
        shadowOf(set.getPackageManager()).getInternalMutablePackageInfo(set.getPackageName()).versionCode = 80; // the stand-in's newest is 81
        set.findViewById(R.id.ll_app_up).performClick();
        // Now that the installed version is lower, the same click starts update_dialog instead of
        // showing a toast.
        Intent up = Steps.nextStarted(set, 20);
        assertEquals(com.example.hb.dialog.update_dialog.class.getName(), up.getComponent().getClassName());
        com.example.hb.dialog.update_dialog d = Robolectric.buildActivity(com.example.hb.dialog.update_dialog.class, up).setup().get();
        android.widget.TextView text = d.findViewById(R.id.update_textView);
        // The dialog's text is filled in asynchronously and begins with the newer version name.
        assertTrue(Steps.idleUntil(() -> text.getText().toString().startsWith("10.6.1"), 20));
        d.findViewById(R.id.update_quxiao).performClick();
        // Cancel closes the dialog at once, with no wait.
        assertTrue(d.isFinishing());
        set.findViewById(R.id.ll_logout).performClick();
        // Logout clears the openid synchronously and starts MainActivity.
        assertEquals("", HbLoginTest.openid());
        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingTheSettingsKeepsTheSavedRemindTimes() throws Exception {
        HbLoginTest.weChatLogin("code-87b");
        // Remind times are written through the API before the screen opens, so the test checks
        // that loading the screen leaves them as they were.
        HbHouseTest.call("user/updateRemindStatus", null, "ff_openid", HbLoginTest.openid(), "status", "1", "startT", "09:30", "endT", "18:00");
        hb_sysset_activity set = Robolectric.buildActivity(hb_sysset_activity.class).setup().get();
        assertTrue(Steps.idleUntil(((CompoundButton) set.findViewById(R.id.swichT))::isChecked, 20));
        // Settling lets any save the screen makes on load reach the server before the times are
        // read back.
        HbLoginTest.settle();
        assertEquals("09:30", me().getString("startT"));
        assertEquals("18:00", me().getString("endT"));
    }

    @Test
    public void membershipOrderStaysUnpaid() throws Exception {
        HbLoginTest.weChatLogin("code-88");
        pay_activity pay = Robolectric.buildActivity(pay_activity.class).setup().get();
        // The first plan's "30天" label shows that the plan list has loaded before pay is pressed.
        assertTrue(Steps.idleUntil(() -> "30天".equals(((android.widget.TextView) pay.findViewById(R.id.day1)).getText().toString()), 20));
        pay.findViewById(R.id.paying).performClick();
        // With no sales adviser named, the order is refused with a toast before anything is sent.
        assertEquals("请选择销售顾问", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.salerName)).setText("客服");
        pay.findViewById(R.id.paying).performClick();
        // A fixed three-second idle, because there is nothing to poll for: the check is that no
        // membership end time appears.
        Steps.idleUntil(() -> false, 3);
        assertEquals("", me().getString("endTime"));
    }

    @Test
    public void articleIsSharedToAFriend() throws Exception {
        HbLoginTest.weChatLogin("code-80b");
        // The first article row is passed as JSON in the paperData extra, the form the article
        // screen is built with.
        String row = HbHouseTest.call("paper/getPaperList", null, "ff_openid", HbLoginTest.openid()).getJSONArray("con").getJSONObject(0).toString();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_papaerinfo_activity.class).putExtra("paperData", row);
        hb_papaerinfo_activity paper = Robolectric.buildActivity(hb_papaerinfo_activity.class, in).setup().get();
        paper.Shares(false);
        assertNull(shadowOf(paper).getNextStartedActivity());
    }

    @Test
    public void visitorSubscribesAndTheBrokerPushesOnlyRents() throws Exception {
        HbLoginTest.weChatLogin("visitor-84b");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-84b");
        // The visitor's subscription goes straight to the API with the visitor's openid, and its
        // success flag must be true.
        assertEquals(true, HbHouseTest.call("subscribe/addSubscribe", null, "ff_openid", visitor, "bid", HbLoginTest.openid()).getBoolean("success"));
        hb_dinyue_activity ding = Robolectric.buildActivity(hb_dinyue_activity.class).setup().get();
        // center_text shows the subscriber count, which here must be exactly one.
        assertTrue(Steps.idleUntil(() -> "1人订阅".equals(((android.widget.TextView) ding.findViewById(R.id.center_text)).getText().toString()), 20));
        // upState(0, 1) is called directly; afterwards the broker's subscribed list queried with
        // type "1" must hold exactly one entry.
        ding.upState(0, 1);
        assertTrue(Steps.idleUntil(() -> {
            try {
                return HbHouseTest.call("subscribe/getSubscribedList", null, "ff_openid", HbLoginTest.openid(), "type", "1").getJSONArray("con").length() == 1;
            } catch (Exception e) {
                // An exception from the call counts as not ready, so polling continues until the
                // 20 seconds run out.
                return false;
            }
        }, 20));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        HbLoginTest.weChatLogin("code-90");
        hb_feedback_activity fb = Robolectric.buildActivity(hb_feedback_activity.class).setup().get();
        // rightmethod is called directly with a null view; empty content is refused with a toast
        // before any request.
        fb.rightmethod(null);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) fb.findViewById(R.id.et_content)).setText("希望支持视频看房");
        fb.rightmethod(null);
        assertTrue(Steps.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 20));
    }

    @Test
    public void leftoverScreensAreDeclaredAndOpen() throws Exception {
        HbLoginTest.weChatLogin("code-92");
        // Each screen is built with no intent; the loop checks only that it inflates a window and
        // is declared in the manifest.
        Class<?>[] screens = {hb_splash_activity.class, hb_guide_activity.class, hb_login_activity.class, hb_unlogin_activity.class,
                hb_mseeage_activity.class, hb_sys_collect_msg_activity2.class, hb_addComm_activity.class};
        for (Class<?> c : screens) {
            android.app.Activity a = Robolectric.buildActivity(c.asSubclass(android.app.Activity.class)).setup().get();
            assertNotNull(c.getName(), a.getWindow().getDecorView());
            // getActivityInfo throws NameNotFoundException for an undeclared activity, and the
            // test's throws clause turns that into a failure.
            assertNotNull(c.getName(), RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(a.getComponentName(), 0));
        }
    }

    @Test
    public void mineAsksForTheProfileBeforeBuyingAndOpensSignIn() {
        // The home intent returned by login builds MainActivity; tab 4 is where payBtn and ll_sign
        // are clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, HbLoginTest.weChatLogin("code-85")).setup().get();
        HbChatTest.clickTab(main, 4);
        main.findViewById(R.id.payBtn).performClick();
        // Without a completed profile, buying shows a dialog and goes no further.
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        main.findViewById(R.id.ll_sign).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(sign_activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signInLeadsToTheInvitePosterPage() throws Exception {
        HbLoginTest.weChatLogin("code-89");
        sign_activity sign = Robolectric.buildActivity(sign_activity.class).setup().get();
        sign.findViewById(R.id.toInvite).performClick();
        Intent next = shadowOf(sign).getNextStartedActivity();
        assertEquals(invite_activity.class.getName(), next.getComponent().getClassName());
        invite_activity invite = Robolectric.buildActivity(invite_activity.class, next).setup().get();
        android.webkit.WebView web = invite.findViewById(R.id.webView);
        // The invite page's address comes from the invite.url system property.
        assertEquals(System.getProperty("invite.url"), shadowOf(web).getLastLoadedUrl());
        // The page is fetched separately so the test can match its invite code with the broker's
        // id and later take the poster's src.
        String page = Steps.page(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("邀请码：" + me().getString("id"))); // the signed-in broker's poster
        // onPageFinished is fired by hand, since the shadowed WebView loads no page and runs no
        // script.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        invite.rightmethod(null); // 保存/分享 → the page's getImage
        // The save action sends a bridge message through evaluateJavascript; the native side waits
        // to be answered with the callbackId it contains.
        java.util.regex.Matcher call = java.util.regex.Pattern.compile("\"callbackId\":\"([^\"]+)\"").matcher(shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(call.find());
        // the page's handler answers its poster's src (the host runs no script)
        String poster = page.replaceFirst("(?s).*id=\"poster\"[^>]*src=\"([^\"]+)\".*", "$1");
        Object channel = shadowOf(web).getJavascriptInterface("JsBridgeChannel");
        java.lang.reflect.Method respond = channel.getClass().getMethod("respond", String.class, String.class);
        // setAccessible lets the reflective call through even when the channel's class itself is
        // not public.
        respond.setAccessible(true);
        respond.invoke(channel, call.group(1), poster);
        // A one-element array so the lambda can store the list it finds.
        android.widget.AdapterView<?>[] share = new android.widget.AdapterView<?>[1];
        assertTrue(Steps.idleUntil(() -> (share[0] = shareDialog(invite.getWindow().getDecorView())) != null, 10));
        // Item 0 is the path of the decoded poster file, which ends in temp.jpg.
        String file = (String) share[0].getAdapter().getItem(0); // the poster, decoded
        // The first child of row 0's view is the poster preview, whose bitmap must be 600 by 900.
        android.widget.ImageView image = (android.widget.ImageView) ((android.view.ViewGroup) share[0].getAdapter().getView(0, null, share[0])).getChildAt(0);
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        assertTrue(file.endsWith("temp.jpg"));
        assertEquals(600, shown.getWidth());
        assertEquals(900, shown.getHeight());
    }

    /** The share dialog's list (dialog_invite_adapter: the poster and the share choices). */
    private static android.widget.AdapterView<?> shareDialog(android.view.View v) {
        // Depth-first search of the view tree for the first AdapterView whose adapter has at least
        // one item and whose item 0 is a String. The loop's instanceof condition means a view that
        // is not a group skips the loop and returns null.
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null && ((android.widget.AdapterView<?>) v).getCount() > 0
                && ((android.widget.AdapterView<?>) v).getAdapter().getItem(0) instanceof String) return (android.widget.AdapterView<?>) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.AdapterView<?> found = shareDialog(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void blockedVisitorIsListedAndReleased() throws Exception {
        HbLoginTest.weChatLogin("visitor-87");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-87b");
        // The broker blocks the visitor through the API; both ff_openid and senderId are the
        // broker.
        HbHouseTest.call("chat/addBlackList", null, "ff_openid", HbLoginTest.openid(), "senderId", HbLoginTest.openid(), "toId", visitor);
        hb_blacklistActivity black = Robolectric.buildActivity(hb_blacklistActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = black.findViewById(R.id.recyclerView);
        // The blacklist screen loads asynchronously and must show exactly the one blocked visitor.
        assertTrue(Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 20));
        // delBlackList takes a comma-terminated list of openids, here a single id followed by a
        // comma.
        black.delBlackList(visitor + ",");
        assertTrue(Steps.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertEquals(0, HbHouseTest.call("chat/getBlackList", null, "ff_openid", HbLoginTest.openid()).getJSONArray("con").length());
    }

    @Test
    public void phoneLoginFindsTheBrokerOfThatMobile() throws Exception {
        HbLoginTest.weChatLogin("code-92b");
        String broker = HbLoginTest.openid();
        // Completing the profile with Steps.USER as the mobile ties that phone number to this
        // broker.
        profile(Steps.USER);
        // Removing openid makes the app signed out, so only phone login can bring the broker back.
        SharedPreferencesUtils.removeParam(RuntimeEnvironment.getApplication(), "openid");
        hb_unlogin_activity un = Robolectric.buildActivity(hb_unlogin_activity.class).setup().get();
        // Five taps on face, with the main looper drained after each, come before the phone fields
        // are used.
        for (int i = 0; i < 5; i++) {
            un.findViewById(R.id.face).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        ((EditText) un.findViewById(R.id.phone)).setText(Steps.USER);
        ((EditText) un.findViewById(R.id.pass)).setText("wrong");
        un.findViewById(R.id.loginBtn).performClick();
        // A wrong password is answered with the error toast, and nobody is signed in.
        assertTrue(Steps.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 20));
        ((EditText) un.findViewById(R.id.pass)).setText(Steps.PASSWORD);
        un.findViewById(R.id.loginBtn).performClick();
        Intent next = Steps.nextStarted(un, 20);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Phone login restores the same openid the broker had from WeChat login.
        assertEquals(broker, HbLoginTest.openid());
    }
}

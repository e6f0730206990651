/*
 * Robolectric tests that drive the broker's chat, visitor, message-centre and article screens,
 * with server endpoints reached through HbHouseTest.call. Most tests sign in a visitor, keep that
 * openid, then sign in the broker; after that, HbLoginTest.openid() means the broker, so the order
 * of logins matters. Asynchronous results are awaited with Steps.idleUntil, which polls a
 * condition up to a limit of 20. Shared helpers open a chat, set the task list the service reads,
 * start the service after login, build a broker with a given number of visits, and click a tab.
 */
package com.example.hb;

import android.content.Intent;
import android.widget.EditText;

import com.example.hb.application.MyApplication;
import com.example.hb.service.WDService;
import com.example.tuitui99.R;
import com.example.tuitui99.Steps;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles, the message centre, chatting with a visitor, visitors and the hb service. */
@RunWith(RobolectricTestRunner.class)
public class HbChatTest {
    @org.junit.After
    public void after() {
        // JUnit runs this after each test, whether it passed or failed.
        HbLoginTest.settle();
    }

    @Test
    public void textMessageReachesTheVisitor() throws Exception {
        // The visitor signs in first so that its openid can be read before the broker's login
        // replaces the current one.
        HbLoginTest.weChatLogin("visitor-82");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-82");
        // The sent text goes out through the socket, so the test waits for a connection before
        // typing.
        assertTrue(Steps.idleUntil(() -> MyApplication.getInstance().getSocket().connected(), 20));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_chat_activity.class).putExtra("openid", visitor).putExtra("nickName", "访客");
        hb_chat_activity chat = Robolectric.buildActivity(hb_chat_activity.class, in).setup().get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("您好，房子还在");
        chat.findViewById(R.id.btn_send).performClick();
        // Polls the server's log for this visitor–broker pair until it holds exactly one message.
        // An exception, such as a missing key before the log exists, counts as "not yet".
        assertTrue(Steps.idleUntil(() -> {
            try {
                // call takes the endpoint, then null, then alternating key and value pairs.
                return HbHouseTest.call("chat/getChatLog", null, "ff_openid", visitor, "toId", HbLoginTest.openid())
                        .getJSONObject("con").getJSONArray("list").length() == 1;
            } catch (Exception e) {
                return false;
            }
        }, 20));
    }

    /** A new visitor signs in, then the broker, who opens the chat with that visitor. */
    static hb_chat_activity chatWithNewVisitor(String tag) {
        // Different tags give different login codes, so each caller gets its own visitor and
        // broker.
        HbLoginTest.weChatLogin("visitor-" + tag);
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-" + tag);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_chat_activity.class).putExtra("openid", visitor).putExtra("nickName", "访客");
        return Robolectric.buildActivity(hb_chat_activity.class, in).setup().get();
    }

    /** The task on top, as WDService reads it for each live message. */
    static void onTop(Class<?> screen) {
        // Replaces the whole task list with a single task, so each call overrides the one before
        // it.
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = new android.content.ComponentName(RuntimeEnvironment.getApplication(), screen);
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.List.of(top));
    }

    /** The WeChat login connects the socket; the service the next screen starts then logs it in to the chat server. */
    static void serviceAfterLogin() {
        assertTrue(Steps.idleUntil(() -> MyApplication.getInstance().getSocket().connected(), 20));
        // The service is started directly with start id 1 and no intent extras.
        Robolectric.buildService(WDService.class).create().startCommand(0, 1);
        // The condition never holds, so this just runs the loop for its full limit of 2 and lets
        // the chat login finish; the result is ignored.
        Steps.idleUntil(() -> false, 2);
    }

    @Test
    public void firstMessageAfterLoginIsBroadcastByTheService() throws Exception {
        HbLoginTest.weChatLogin("visitor-91");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-91");
        onTop(MainActivity.class);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Lowers the installed version code so that the check made after login finds a newer
        // version and posts the notification asserted below.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 80; // the stand-in's newest is 81
        serviceAfterLogin();
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Expects notification id 0 with exactly this content text.
        assertTrue(Steps.idleUntil(() -> shadowOf(nm).getNotification(0) != null
                && "看房宝宝有新的版本需要更新".equals(shadowOf(shadowOf(nm).getNotification(0)).getContentText().toString()), 20));
        // Sent from the visitor's side, so the broker's service should receive it live.
        JSONObject sent = HbHouseTest.call("chat/sendMsg", null, "ff_openid", visitor, "toId", HbLoginTest.openid(), "content", "还在吗", "msgType", "文字");
        assertTrue(sent.getBoolean("success"));
        // Passes if any broadcast sent since the test began has this action.
        assertTrue(Steps.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.example.tuitui99.hb.RecvMessageNeW".equals(i.getAction())), 20));
    }

    @Test
    public void messageWhileTheAppHasNoTaskIsBroadcast() throws Exception {
        HbLoginTest.weChatLogin("visitor-91b");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-91b");
        serviceAfterLogin(); // no task of the app is running
        HbHouseTest.call("chat/sendMsg", null, "ff_openid", visitor, "toId", HbLoginTest.openid(), "content", "还在吗", "msgType", "文字");
        assertTrue(Steps.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.example.tuitui99.hb.RecvMessageNeW".equals(i.getAction())), 20));
    }

    @Test
    public void visitorMessageReachesTheOpenChat() throws Exception {
        hb_chat_activity chat = chatWithNewVisitor("82b");
        // The visitor's openid is read back from the intent chatWithNewVisitor built.
        String visitor = chat.getIntent().getStringExtra("openid");
        onTop(hb_chat_activity.class);
        serviceAfterLogin();
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.lv_RecyclerView);
        // A one-element array lets the anonymous observer set a flag that the polling lambda can
        // read, since captured locals must be effectively final.
        boolean[] redrawn = new boolean[1];
        list.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        HbHouseTest.call("chat/sendMsg", null, "ff_openid", visitor, "toId", HbLoginTest.openid(), "content", "周末能看房吗", "msgType", "文字");
        // Needs both a full data-set change, which is what triggers onChanged, and one row laid
        // out.
        assertTrue(Steps.idleUntil(() -> redrawn[0] && list.getChildCount() == 1, 20));
        assertEquals("周末能看房吗", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_chatcontent)).getText().toString());
    }

    @Test
    public void photoIsUploadedAndShownInTheChat() throws Exception {
        hb_chat_activity chat = chatWithNewVisitor("82c");
        // Lets earlier work finish before the photo is picked.
        HbLoginTest.settle();
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "room-82.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A 40×30 image, the size checked on the large view at the end.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        chat.findViewById(R.id.ll_photo).performClick();
        // The photo button must start the picker for a result, not as a plain activity.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(com.lzy.imagepicker.ui.ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getPath();
        // Delivers the result as if the picker had returned this single file.
        shadowOf(chat).receiveResult(pick.intent, com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, new java.util.ArrayList<>(java.util.List.of(item))));
        // Messages the chat data keeps under the broker's openid.
        java.util.List<com.example.hb.chatutils.ChatMsgEntity> shown = com.example.hb.chatutils.ChatDataCore.getInstance().getTopicDatas(HbLoginTest.openid());
        assertTrue(Steps.idleUntil(() -> shown.size() == 1, 20));
        assertEquals(com.example.hb.chatutils.ChatMsgRecyclerAdapter.MY_MSGIMAGE, ((androidx.recyclerview.widget.RecyclerView) chat.findViewById(R.id.lv_RecyclerView)).getAdapter().getItemViewType(0));
        // The message holds the uploaded picture's address, and the assert message prints it on
        // failure.
        assertTrue(shown.get(0).getMessage(), shown.get(0).getMessage().endsWith(".jpg"));
        // The image cache maps that address back to the local file, so no download is needed.
        assertEquals(photo.getPath(), com.example.hb.utils.ImageUtils.getCache(chat, shown.get(0).getMessage()));
        ((androidx.recyclerview.widget.RecyclerView) chat.findViewById(R.id.lv_RecyclerView)).getChildAt(0).performClick(); // the picture, large, from its address
        ImageDetailActivity large = Robolectric.buildActivity(ImageDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView view = large.findViewById(R.id.imageView);
        // Matching the 40×30 source proves the large view decoded this photo.
        assertTrue(Steps.idleUntil(() -> view.getSWidth() == 40 && view.getSHeight() == 30, 20));
    }

    @Test
    public void visitorOfMyHouseIsListed() throws Exception {
        HbLoginTest.weChatLogin("code-83");
        String broker = HbLoginTest.openid();
        // The house belongs to the broker, the current user at this point.
        String id = HbHouseTest.addHouse("万科城", "sale", "0");
        HbLoginTest.weChatLogin("visitor-83");
        // Opening the house as the visitor records one visit.
        HbHouseTest.call("house/getHouseInfo", null, "ff_openid", HbLoginTest.openid(), "id", id);
        String visitor = HbLoginTest.openid();
        // The last login was the visitor's, so the stored openid is set back to the broker before
        // the screen loads.
        com.example.hb.utils.SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "openid", broker);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_visitor_activity.class).putExtra("uid", visitor).putExtra("nickname", "访客");
        hb_visitor_activity one = Robolectric.buildActivity(hb_visitor_activity.class, in).setup().get();
        android.widget.ListView list = one.findViewById(R.id.v_listview);
        // Exactly one row, for the single visit.
        assertTrue(Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 20));
    }

    /** A new broker whose house a visitor named 小王 opened this many times; the hb home is on the visitor tab with its first page. */
    static MainActivity visitorsOfANewBroker(String tag, int visits) throws Exception {
        HbLoginTest.weChatLogin("visitor-" + tag);
        String visitor = HbLoginTest.openid();
        // Gives the visitor a nickname that the search in visitsScrollWhileASearchIsOnItsWay looks
        // for.
        HbHouseTest.call("user/update", null, "ff_openid", visitor, "nickName", "小王");
        Intent home = HbLoginTest.weChatLogin("code-" + tag + "-" + System.nanoTime()); // a new broker each try, with only these visits
        String id = HbHouseTest.addHouse("万科城", "sale", "0");
        // Each call records one more visit by the same visitor.
        for (int i = 0; i < visits; i++) HbHouseTest.call("house/getHouseInfo", null, "ff_openid", visitor, "id", id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        clickTab(main, 2);
        android.widget.ListView list = main.findViewById(R.id.v_listview);
        // The first page holds at most 10 rows: 12 visits show 10 and 1 visit shows 1.
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() == Math.min(visits, 10) && list.getChildCount() > 0, 20));
        return main;
    }

    @Test
    public void visitsScrollWhileASearchIsOnItsWay() throws Exception {
        MainActivity main = visitorsOfANewBroker("83s", 12);
        android.widget.ListView list = main.findViewById(R.id.v_listview);
        // Row index 9 is off screen, so the list can still scroll.
        assertTrue(list.getLastVisiblePosition() < 9);
        ((EditText) ((android.view.View) list.getParent().getParent()).findViewById(R.id.et_search)).setText("小王"); // the visitor tab's own box
        // Scrolling a full height moves the list to its end while the search is still pending.
        list.scrollListBy(list.getHeight()); // before the search's answer lands
        // The list must end as one page of 10, not 12 and not empty.
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() == 10 && list.getChildCount() > 0, 20));
    }

    @Test
    public void lateSummaryAnswerLeavesTheVisits() throws Exception {
        MainActivity main = visitorsOfANewBroker("83g", 1);
        android.widget.ListView list = main.findViewById(R.id.v_listview);
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.mTab);
        // OkGo's dispatcher shows whether any of the screen's requests are still running or
        // queued.
        okhttp3.Dispatcher net = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        tabs.getTabAt(1).select(); // the summary's answers arrive while the broker is back on the visits
        // Waits at most 2000 × 10 ms = 20 s for the network to go quiet.
        for (int n = 0; n < 2000 && net.runningCallsCount() + net.queuedCallsCount() > 0; n++) Thread.sleep(10);
        tabs.getTabAt(0).select();
        for (int n = 0; n < 2000 && net.runningCallsCount() + net.queuedCallsCount() > 0; n++) Thread.sleep(10);
        org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        for (int n = 0; n < 1000 && !looper.isIdle(); n++) { // each answer lands in turn, and the list draws its rows after each
            looper.runOneTask();
            // Builds a row for every index the adapter reports after each task, so any step where
            // the count and the data disagree fails at once.
            for (int i = 0; i < list.getAdapter().getCount(); i++) list.getAdapter().getView(i, null, list);
        }
        // The one visit must still be listed after the other tab's answers have arrived.
        assertEquals(1, list.getAdapter().getCount());
    }

    static void clickTab(MainActivity main, int tab) {
        // The tab strip's first child holds the tab views; tab is a zero-based index into it.
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
    }

    @Test
    public void articleOpensAndIsMarkedRead() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, HbLoginTest.weChatLogin("code-80")).setup().get();
        clickTab(main, 1);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recyclerView);
        assertTrue(Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20));
        // Builds and binds row 0 by hand, without relying on layout, then clicks it.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(hb_papaerinfo_activity.class.getName(), next.getComponent().getClassName());
        hb_papaerinfo_activity paper = Robolectric.buildActivity(hb_papaerinfo_activity.class, next).setup().get();
        android.webkit.WebView web = paper.findViewById(R.id.mWebview);
        // The URL ends with the first article's id, "1".
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("1"));
        assertTrue(Steps.page(shadowOf(web).getLastLoadedUrl()).contains("<h3>如何写好房源标题</h3>")); // paper/getPaperById
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand;
        // the read marker is checked straight after.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The key joins "PaperReads" with the broker's openid, and the value holds the id of the
        // article that was read.
        assertEquals("1", com.example.hb.utils.SharedPreferencesUtils.getParam(paper, "PaperReads" + HbLoginTest.openid(), ""));
    }

    @Test
    public void chatListShowsTheVisitorsConversation() throws Exception {
        HbLoginTest.weChatLogin("visitor-81");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-81");
        HbHouseTest.call("chat/sendMsg", null, "ff_openid", visitor, "toId", HbLoginTest.openid(), "content", "想看房", "msgType", "文字");
        hb_ims_list_activity ims = Robolectric.buildActivity(hb_ims_list_activity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = ims.findViewById(R.id.recyclerView);
        assertTrue(Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 20));
    }

    @Test
    public void subscriptionsShowTheirCount() {
        HbLoginTest.weChatLogin("code-84");
        hb_dinyue_activity ding = Robolectric.buildActivity(hb_dinyue_activity.class).setup().get();
        // A broker with no subscribers must show a count of zero.
        assertTrue(Steps.idleUntil(() -> "0人订阅".equals(((android.widget.TextView) ding.findViewById(R.id.center_text)).getText().toString()), 20));
    }

    @Test
    public void messageCentreShowsTheNewChat() throws Exception {
        HbLoginTest.weChatLogin("visitor-81b");
        String visitor = HbLoginTest.openid();
        Intent home = HbLoginTest.weChatLogin("code-81b");
        HbHouseTest.call("chat/sendMsg", null, "ff_openid", visitor, "toId", HbLoginTest.openid(), "content", "周六能看吗", "msgType", "文字");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Tab 3 is the message centre.
        clickTab(main, 3);
        assertTrue(Steps.idleUntil(() -> "周六能看吗".equals(((android.widget.TextView) main.findViewById(R.id.tv_chat)).getText().toString()), 20));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.img_new_chat).getVisibility());
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.img_new_sys).getVisibility()); // articles this broker has not opened
    }

    @Test
    public void noticesListTheArticlesAndWhoCollectedMyHouse() throws Exception {
        HbLoginTest.weChatLogin("visitor-81c");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-81c");
        // The visitor collects a house the broker has just added, so exactly one notice exists.
        HbHouseTest.call("collect/collectHouse", null, "ff_openid", visitor, "fid", "1", "hid", HbHouseTest.addHouse("望京新城", "sale", "0"));
        // The same screen lists either kind of notice, chosen by the "type" extra.
        hb_sys_collect_msg_activity collect = Robolectric.buildActivity(hb_sys_collect_msg_activity.class, new Intent().putExtra("type", "collect")).setup().get();
        android.widget.ListView list = collect.findViewById(R.id.chat_content);
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() == 1, 20));
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("望京新城", ((android.widget.TextView) row.findViewById(R.id.tv_comm)).getText().toString());
        row.findViewById(R.id.ll_chat).performClick();
        // Clicking the row's chat area opens a chat with the visitor who collected the house.
        assertEquals(visitor, shadowOf(collect).getNextStartedActivity().getStringExtra("openid"));

        hb_sys_collect_msg_activity system = Robolectric.buildActivity(hb_sys_collect_msg_activity.class, new Intent().putExtra("type", "system")).setup().get();
        android.widget.ListView articles = system.findViewById(R.id.chat_content);
        // The system notices list three articles.
        assertTrue(Steps.idleUntil(() -> articles.getAdapter().getCount() == 3, 20));
        articles.getAdapter().getView(0, null, articles).findViewById(R.id.ll_see).performClick();
        Intent article = shadowOf(system).getNextStartedActivity();
        assertEquals(hb_articleinfo_activity.class.getName(), article.getComponent().getClassName());
        // The first notice passes only the article id, "1".
        assertEquals("1", article.getStringExtra("ID"));
        hb_articleinfo_activity info = Robolectric.buildActivity(hb_articleinfo_activity.class, article).setup().get();
        String url = shadowOf((android.webkit.WebView) info.findViewById(R.id.mWebview)).getLastLoadedUrl();
        assertTrue(Steps.page(url).contains("<h3>如何写好房源标题</h3>")); // paper/getSendArticleById
    }

    @Test
    public void collectNoticesLoadTheirSecondPage() throws Exception {
        HbLoginTest.weChatLogin("visitor-81p");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-81p-" + System.nanoTime()); // a new broker each try, with only these notices
        for (int i = 0; i < 12; i++)
            HbHouseTest.call("collect/collectHouse", null, "ff_openid", visitor, "fid", "1", "hid", HbHouseTest.addHouse("望京新城", "sale", "0"));
        hb_sys_collect_msg_activity collect = Robolectric.buildActivity(hb_sys_collect_msg_activity.class, new Intent().putExtra("type", "collect")).setup().get();
        android.widget.ListView list = collect.findViewById(R.id.chat_content);
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() == 10, 20));
        // Moves to the last loaded row, so pulling up next asks for the second page.
        list.setSelection(list.getAdapter().getCount() - 1);
        assertTrue(Steps.idleUntil(() -> !list.canScrollVertically(1), 20));
        // A pull-up loads the remaining 2 of the 12 notices.
        HbHouseTest.pullUp(collect.findViewById(R.id.refreshLayout));
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() == 12, 20));
    }

    @Test
    public void articleOpenedFromANoticeIsShared() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_articleinfo_activity.class).putExtra("ID", "1");
        hb_articleinfo_activity info = Robolectric.buildActivity(hb_articleinfo_activity.class, in).setup().get();
        // Calls the title bar's right-button handler directly, with no view.
        info.rightmethod(null);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_share_friend).performClick(); // the notice hands over the id alone
        // Sharing must close the popup and keep the article screen open.
        assertTrue(!popup.isShowing() && !info.isFinishing());
    }
}

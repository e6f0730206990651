/*
 * Tests the customer book, which lives in the app's local tables ff_clientmanage and
 * ff_followrecord. Customers are added, searched, edited, followed up, deleted, backed up and
 * restored through the screens, and the rows are then read back through SqlInterface. Reminders go
 * through AlarmReceiver and MyService and are counted as posted notifications; other tests check
 * the sync service intents and the upload of old action logs. Each test signs in first, and every
 * customer query is limited to the signed-in UID.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.info.clientinfo;
import com.example.tuitui99.webservice.AlarmReceiver;
import com.example.tuitui99.webservice.MyService;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The local customer book, reminders, cloud backup, log upload and the shared pickers. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    private Application app;
    /**
     * Both fields are set in signIn before each test; db reads and writes the app's local tables
     * through SqlInterface.
     */
    private SqlInterface db;

    @Before
    public void signIn() {
        Steps.login(Steps.USER, Steps.PASSWORD);
        app = RuntimeEnvironment.getApplication();
        db = new SqlInterface(app);
    }

    /**
     * The ServiceCheck the application keeps; it holds the signed-in UID the queries filter on.
     */
    private ServiceCheck network() {
        return ((MyAppData) app).getServiceCheck();
    }

    private int uid() {
        return network().UID;
    }

    /** The reminder notifications posted so far. */
    private long reminders() {
        // Counts only notifications whose text is the follow-up reminder, so other notifications
        // the app posts do not change the count.
        NotificationManager nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().stream()
                .filter(n -> "您有客户需要跟进。".equals(String.valueOf(shadowOf(n).getContentText()))).count();
    }

    private AddCustomerActivity add(String name, String phone) {
        return add(name, phone, null);
    }

    /** Adds a customer on the add screen as the user fills it (street: the 区域 picked, or null); returns the screen after 保存. */
    private AddCustomerActivity add(String name, String phone, String street) {
        AddCustomerActivity a = Robolectric.buildActivity(AddCustomerActivity.class, new Intent()).setup().get();
        // The area picker runs only when a street is given; otherwise the customer is saved
        // without an area.
        if (street != null) {
            a.findViewById(R.id.add_customer_domin).performClick();
            ListingSteps.pick(a, street);
        }
        ((EditText) a.findViewById(R.id.add_customer_name)).setText(name);
        ((EditText) a.findViewById(R.id.add_customer_phone)).setText(phone);
        // Each picker is opened by a click and answered by ListingSteps.pick with the row's label.
        a.findViewById(R.id.add_customer_intention).performClick();
        ListingSteps.pick(a, "求售");
        a.findViewById(R.id.add_customer_rooms).performClick();
        ListingSteps.pick(a, "3居");
        a.findViewById(R.id.add_customer_genjintype).performClick();
        ListingSteps.pick(a, "待跟进");
        a.findViewById(R.id.add_customer_save).performClick();
        return a;
    }

    private List<String[]> customers() {
        // The tests index the columns in this order: 0 _id, 1 Name, 2 Phone, 3 IntentionType, 4
        // RoomS, 5 Zone, 6 Street, 7 Community, 8 Community_ID.
        return db.selectListData("select _id, Name, Phone, IntentionType, RoomS, Zone, Street, Community, Community_ID from ff_clientmanage where UID=" + uid());
    }

    @Test
    public void addCustomerWritesRowsAndResetsAlarms() {
        AddCustomerActivity a = add("张三", "13912345678");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        List<String[]> rows = customers();
        assertEquals(1, rows.size());
        assertEquals("13912345678", rows.get(0)[2]);
        assertEquals("求售", rows.get(0)[3]);
        // The 3居 pick is stored as the number 3.
        assertEquals("3", rows.get(0)[4]);
        // PinYin holds the name's lower-case initials and ShouZiMu its upper-case first letter.
        String[] initials = db.selectListData("select PinYin, ShouZiMu from ff_clientmanage where _id=" + rows.get(0)[0]).get(0);
        assertEquals("zs", initials[0]); // CnToSpell: 张三
        assertEquals("Z", initials[1]);
        List<String[]> follow = db.selectListData("select FlollowStatus from ff_followrecord where KID=" + rows.get(0)[0]);
        // Adding a customer also opens a follow-up record with status 1, the 待跟进 picked on the
        // form.
        assertEquals("1", follow.get(0)[0]);
        // Saving asks MyService to sync the new customer, with ActionType 2 and the row's _id as
        // KID.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        assertEquals("2", service.getStringExtra("ActionType"));
        assertEquals(rows.get(0)[0], service.getStringExtra("KID"));
    }

    @Test
    public void invalidPhoneAndDuplicateAreRefused() {
        AddCustomerActivity a = Robolectric.buildActivity(AddCustomerActivity.class, new Intent()).setup().get();
        ((EditText) a.findViewById(R.id.add_customer_name)).setText("李四");
        ((EditText) a.findViewById(R.id.add_customer_phone)).setText("12345");
        // The 5-digit phone is refused before any row is written.
        a.findViewById(R.id.add_customer_save).performClick();
        assertEquals("电话格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, customers().size());
        add("李四", "13912345678");
        // The same phone with the same intention type is refused the second time, so a single row
        // remains.
        add("李四", "13912345678");
        assertEquals("此手机号码已经存入了相同的意向类型！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, customers().size());
    }

    @Test
    public void zoneStreetAndCommunityComeFromThePortal() {
        AddCustomerActivity a = Robolectric.buildActivity(AddCustomerActivity.class, new Intent()).setup().get();
        a.findViewById(R.id.add_customer_community).performClick();
        // The community picker refuses to open until an area is picked.
        assertEquals("请先选择区域", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.add_customer_domin).performClick(); // GetZoneTask → my/getzone/getzone
        ListingSteps.pick(a, "东华门"); // DialogActivity → my/getzone/getzonestreet/101
        assertEquals("东城区-东华门", ((TextView) a.findViewById(R.id.add_customer_domin)).getText().toString());
        a.findViewById(R.id.add_customer_community).performClick();
        ListingSteps.pick(a, "东华门大院"); // SearchDialogActivity → my/getzone/getcommunity/101/0
        ((EditText) a.findViewById(R.id.add_customer_name)).setText("王五");
        ((EditText) a.findViewById(R.id.add_customer_phone)).setText("13812345678");
        a.findViewById(R.id.add_customer_save).performClick();
        String[] row = customers().get(0);
        // The ids stored for the picks: zone 101, street 1012 and community 5001.
        assertEquals("101", row[5]);
        assertEquals("1012", row[6]);
        assertEquals("东华门大院", row[7]);
        assertEquals("5001", row[8]);
    }

    @Test
    public void browseSearchAndFilterByState() {
        add("张三", "13912345678");
        add("李四", "13712345678");
        CustomerManagerActivity m = Robolectric.buildActivity(CustomerManagerActivity.class, new Intent()).setup().get();
        ListView list = m.findViewById(R.id.customer_list);
        // Both customers are listed before any search text is entered.
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) m.findViewById(R.id.customer_manager_search)).setText("1371");
        // Search text 1371 keeps only 李四, whose phone starts with it; the list filters as the text
        // changes.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李四", ((clientinfo) list.getAdapter().getItem(0)).getName());
        ((EditText) m.findViewById(R.id.customer_manager_search)).setText("");
        // Clearing the search restores the full list; the first row's KID is then compared with
        // the one the detail receives.
        String kid = ((clientinfo) list.getAdapter().getItem(0)).getKID();
        list.getAdapter().getView(0, null, list).performClick();
        Intent detail = shadowOf(m).getNextStartedActivity();
        assertEquals(CustomerInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(kid, ((clientinfo) detail.getParcelableExtra("customerInfo")).getKID());
        // the reminder hands the customers to follow up as flag 1 / value
        CustomerManagerActivity only = Robolectric.buildActivity(CustomerManagerActivity.class,
                new Intent().putExtra("flag", 1).putExtra("value", kid)).setup().get();
        // With flag 1 the value is a KID, and the list shows only that customer.
        assertEquals(1, ((ListView) only.findViewById(R.id.customer_list)).getAdapter().getCount());
    }

    @Test
    public void detailCallsAddsFollowUpAndDeletes() {
        add("张三", "13912345678", "景山");
        // An empty filter is passed, and the customer just added is at index 0.
        clientinfo info = PublicBeen.getCustomerDatas(network(), db, "").get(0);
        CustomerInfoActivity d = Robolectric.buildActivity(CustomerInfoActivity.class, new Intent().putExtra("customerInfo", info)).setup().get();
        assertEquals("求购地区：东城区-景山", ((TextView) d.findViewById(R.id.customer_info_zone)).getText().toString()); // the shipped ff_street
        d.findViewById(R.id.customer_info_call).performClick();
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The call and message buttons start dial and smsto intents with the stored phone number.
        assertEquals("tel:13912345678", call.getDataString());
        d.findViewById(R.id.customer_info_msn).performClick();
        assertEquals("smsto:13912345678", shadowOf(d).getNextStartedActivity().getDataString());
        ((EditText) d.findViewById(R.id.add_customer_remarks)).setText("看了两套");
        d.findViewById(R.id.customer_info_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Ordered by _id, so index 0 is the record made when adding and index 1 the new one.
        List<String[]> follows = db.selectListData("select FlollowStatus, FlollowContent from ff_followrecord where KID=" + info.getKID() + " order by _id");
        assertEquals(2, follows.size());
        assertEquals("2", follows.get(0)[0]); // the earlier record is closed
        assertEquals("看了两套", follows.get(1)[1]);
        d.findViewById(R.id.customer_info_delete).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is set when the customer is deleted.
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertEquals(0, customers().size());
    }

    @Test
    public void followUpKeepsTheShownStatus() {
        add("张三", "13912345678");
        // Status 3 is written straight into the follow-up rows, and the detail shows it as 结束.
        db.update("ff_followrecord", "UID=?", new String[]{String.valueOf(uid())}, new String[][]{{"FlollowStatus", "3"}});
        clientinfo info = PublicBeen.getCustomerDatas(network(), db, "").get(0);
        CustomerInfoActivity d = Robolectric.buildActivity(CustomerInfoActivity.class, new Intent().putExtra("customerInfo", info)).setup().get();
        assertEquals("结束", ((TextView) d.findViewById(R.id.add_customer_genjintype)).getText().toString());
        ((EditText) d.findViewById(R.id.add_customer_remarks)).setText("已成交");
        d.findViewById(R.id.customer_info_save).performClick(); // the status selector left as shown
        List<String[]> follows = db.selectListData("select FlollowStatus from ff_followrecord where KID=" + info.getKID() + " order by _id");
        // The newest record keeps status 3 because the selector was left untouched.
        assertEquals("3", follows.get(follows.size() - 1)[0]);
    }

    @Test
    public void deletingACustomerWithoutFollowUpsSyncs() {
        add("张三", "13912345678");
        clientinfo info = PublicBeen.getCustomerDatas(network(), db, "").get(0);
        CustomerInfoActivity d = Robolectric.buildActivity(CustomerInfoActivity.class, new Intent().putExtra("customerInfo", info)).setup().get();
        // Removing the follow-up rows makes the delete run the path for a customer with none.
        db.delete("ff_followrecord", "UID=?", new String[]{String.valueOf(uid())});
        while (shadowOf(app).getNextStartedService() != null) ; // the add's own sync
        d.findViewById(R.id.customer_info_delete).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, customers().size());
        assertEquals("2", shadowOf(app).getNextStartedService().getStringExtra("ActionType")); // the deletion goes to the server
    }

    @Test
    public void editFromTheDetailUpdatesTheRow() {
        add("张三", "13912345678");
        clientinfo info = PublicBeen.getCustomerDatas(network(), db, "").get(0);
        CustomerInfoActivity d = Robolectric.buildActivity(CustomerInfoActivity.class, new Intent().putExtra("customerInfo", info)).setup().get();
        // rightmethod is the title bar's right action; it opens the add screen with flag 1 to
        // edit.
        d.rightmethod(null); // 修改
        Intent edit = shadowOf(d).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("flag", 0));
        AddCustomerActivity a = Robolectric.buildActivity(AddCustomerActivity.class, edit).setup().get();
        assertEquals("张三", ((EditText) a.findViewById(R.id.add_customer_name)).getText().toString());
        ((EditText) a.findViewById(R.id.add_customer_name)).setText("张三丰");
        a.findViewById(R.id.add_customer_save).performClick();
        List<String[]> rows = customers();
        assertEquals(1, rows.size());
        assertEquals("张三丰", rows.get(0)[1]);
        // The _id is the same after the edit, so the row was updated in place and not added again.
        assertEquals(info.getKID(), rows.get(0)[0]);
    }

    @Test
    public void editKeepsTheSexAndTheCreationTime() {
        AddCustomerActivity first = Robolectric.buildActivity(AddCustomerActivity.class, new Intent()).setup().get();
        // One click on the sex control switches it to 女, stored as 0.
        first.findViewById(R.id.add_customer_sex).performClick(); // 女
        ((EditText) first.findViewById(R.id.add_customer_name)).setText("李梅");
        ((EditText) first.findViewById(R.id.add_customer_phone)).setText("13912345678");
        first.findViewById(R.id.add_customer_save).performClick();
        String[] before = db.selectListData("select Sex, Times from ff_clientmanage where UID=" + uid()).get(0);
        assertEquals("0", before[0]);
        clientinfo info = PublicBeen.getCustomerDatas(network(), db, "").get(0);
        Intent edit = new Intent().putExtra("customerInfo", info).putExtra("flag", 1);
        AddCustomerActivity a = Robolectric.buildActivity(AddCustomerActivity.class, edit).setup().get();
        ((EditText) a.findViewById(R.id.add_customer_remarks)).setText("改了备注");
        a.findViewById(R.id.add_customer_save).performClick();
        String[] after = db.selectListData("select Sex, Times from ff_clientmanage where UID=" + uid()).get(0);
        assertEquals("0", after[0]);
        // Times, the creation time, survives an edit that changes only the remarks.
        assertEquals(before[1], after[1]);
    }

    @Test
    public void alarmNotifiesAndLogsAMessage() {
        add("张三", "13912345678");
        // The next follow-up time is set one minute in the past, in milliseconds, so the reminder
        // is due now.
        db.update("ff_followrecord", "UID=?", new String[]{String.valueOf(uid())}, new String[][]{{"NextFlollowTime", String.valueOf(System.currentTimeMillis() - 60000)}});
        new AlarmReceiver().onReceive(app, new Intent().putExtra("ActionType", "2"));
        // The receiver may start several services; those carrying an UpID extra are skipped to
        // reach the reminder start.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && started.getStringExtra("UpID") != null) started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        // Robolectric only records started services, so the service is built and started by hand
        // with the receiver's intent.
        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        assertEquals(1, reminders());
        NotificationManager nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The reminder is posted under notification id 10.
        android.app.Notification n = shadowOf(nm).getNotification(10);
        assertEquals(MyService.PUSHNOTIFY, shadowOf(n.contentIntent).getSavedIntent().getAction()); // tapping it broadcasts
        assertTrue(shadowOf(n.contentIntent).isBroadcastIntent());
        // Each reminder is also saved as a system message of type 3.
        assertEquals(1, db.selectListData("select * from ff_system_msg where msgType='3' and UID=" + uid()).size());
    }

    @Test
    public void nothingDueGivesNoNotification() {
        add("张三", "13912345678");
        // Due a day from now (86,400,000 ms), so no reminder is posted.
        db.update("ff_followrecord", "UID=?", new String[]{String.valueOf(uid())}, new String[][]{{"NextFlollowTime", String.valueOf(System.currentTimeMillis() + 86400000L)}});
        Robolectric.buildService(MyService.class, new Intent().putExtra("ActionType", "2")).create().startCommand(0, 1);
        assertEquals(0, reminders());
    }

    @Test
    public void backUpAndRestore() {
        add("张三", "13912345678");
        CustomerManagerActivity m = Robolectric.buildActivity(CustomerManagerActivity.class, new Intent()).setup().get();
        org.robolectric.shadows.ShadowDialog.reset();
        m.findViewById(R.id.cloud_backup).performClick();
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirms the backup dialog; the upload runs in the background, so the test waits for the
        // success toast.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Steps.idleUntil(() -> "备份成功".equals(ShadowToast.getTextOfLatestToast()), 20));
        // Both tables are emptied, so the restore must bring back the customer and its one
        // follow-up.
        db.delete("ff_clientmanage", "UID=?", new String[]{String.valueOf(uid())});
        db.delete("ff_followrecord", "UID=?", new String[]{String.valueOf(uid())});
        // Built with no intent extras; its list of backups fills asynchronously, hence the wait
        // below.
        BackUpActivity b = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        ListView backups = b.findViewById(R.id.back_list);
        assertTrue(Steps.idleUntil(() -> backups.getAdapter() != null && backups.getAdapter().getCount() > 0, 20));
        backups.getAdapter().getView(0, null, backups).findViewById(R.id.back_recovery).performClick();
        assertEquals("恢复备份成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", customers().get(0)[1]);
        assertEquals(1, db.selectListData("select * from ff_followrecord where UID=" + uid()).size());
        // The toggle turns on the backup flag in the guide_info preferences.
        b.findViewById(R.id.toggle_button).performClick();
        assertTrue(app.getSharedPreferences("guide_info", 0).getBoolean("backup", false));
    }

    @Test
    public void nothingToBackUp() {
        CustomerManagerActivity m = Robolectric.buildActivity(CustomerManagerActivity.class, new Intent()).setup().get();
        org.robolectric.shadows.ShadowDialog.reset();
        m.findViewById(R.id.cloud_backup).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Steps.idleUntil(() -> ShadowToast.showedToast("您还没有客源需要备份"), 5));
        // With no customers, the empty-state view hidden_view is visible.
        assertEquals(android.view.View.VISIBLE, m.findViewById(R.id.hidden_view).getVisibility());
    }

    @Test
    public void oldActionLogsAreUploaded() {
        // Four days ago, in seconds, which is the unit this test writes to the log's Times column.
        long old = System.currentTimeMillis() / 1000 - 86400 * 4;
        db.insertData("ff_UserActionLog", new String[][]{{"Times", String.valueOf(old)}});
        Robolectric.buildService(MyService.class).create();
        // Creating MyService is all that is needed: the old row leaves the table once it is
        // uploaded, and the test waits up to 40 rounds for that.
        assertTrue(Steps.idleUntil(() -> db.selectListData("select * from ff_UserActionLog").isEmpty(), 40));
    }
}

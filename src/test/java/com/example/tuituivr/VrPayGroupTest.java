/*
 * Tests for buying a VR package and for share groups, built on VrMainTest's enter() and open().
 * groups() walks from the VR main screen through the more menu to the share group screen, signing
 * in as the given user each time, so one test can switch between the owner and an invited account.
 * The group tests change groups kept by the server and make no assumption about earlier runs: they
 * create the group only if it is missing and find members by their shown numbers. Toasts are reset
 * or waited on because screens answer both at once and after requests.
 */
package com.example.tuituivr;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.tuitui99.Steps;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.CacheUtils;
import com.example.tuituivr.db.SqlInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.tuituivr.VrMainTest.enter;
import static com.example.tuituivr.VrMainTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a VR package (stays unpaid) and share groups. */
@RunWith(RobolectricTestRunner.class)
public class VrPayGroupTest {
    @Test
    public void packagesAreCachedAndTheOrderStaysUnpaid() {
        // A fresh sign-in; the 购买 tile below opens the package screen.
        vr_main_activity main = enter();
        main.findViewById(R.id.main_img_btn5).performClick(); // 购买
        vr_pay_activity pay = open(vr_pay_activity.class, shadowOf(main).getNextStartedActivity());
        SqlInterface db = new SqlInterface(pay);
        // The package list is fetched and stored in the local database; the wait ends once the
        // cached GetPayGroup data is non-empty.
        assertTrue(Steps.idleUntil(() -> !CacheUtils.getLocaldata(pay, MyApplication.getInstance().getServiceCheck(), db, "GetPayGroup").isEmpty(), 20));
        EditText money = pay.findViewById(R.id.et_paymoney);
        // 5 is below any package's price, so the pay button refuses at once.
        money.setText("5");
        pay.findViewById(R.id.tv_btn_pay).performClick();
        assertEquals("付款金额少于套餐价格！", ShadowToast.getTextOfLatestToast().trim());
        // 300 covers the price, so payment starts and, per the existing note, ends unpaid.
        money.setText("300");
        // Reset so the wait below is met only by the toast from this payment.
        ShadowToast.reset();
        pay.findViewById(R.id.tv_btn_pay).performClick();
        assertTrue(Steps.idleUntil(() -> ShadowToast.getLatestToast() != null, 20));
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast()); // Alipay answers unpaid: the user leaves the pay page
    }

    /** The user's share groups screen, reached from VR 更多 → 分享群组. */
    static vr_sharegroup_activity groups(String user) {
        vr_main_activity main = enter(user);
        main.findViewById(R.id.main_img_btn6).performClick(); // 更多
        vr_other_activity other = open(vr_other_activity.class, shadowOf(main).getNextStartedActivity());
        other.toShareGroup(null);
        vr_sharegroup_activity groups = open(vr_sharegroup_activity.class, shadowOf(other).getNextStartedActivity());
        // The screen's loads are given time to finish before it is returned.
        Steps.settle(10);
        return groups;
    }

    @Test
    public void closedGroupScreensAreNotKept() throws Exception {
        groups(Steps.USER).leftmethod(null); // 返回: closes the kept screens
        vr_sharegroup_activity again = groups(Steps.USER);
        // MyApplication keeps open screens in a private activityList, read here by reflection.
        java.lang.reflect.Field kept = MyApplication.class.getDeclaredField("activityList");
        kept.setAccessible(true);
        // List equality compares element by element, so the kept list must hold exactly the second
        // screen and none of the closed ones.
        assertEquals(java.util.List.of(again), kept.get(MyApplication.getInstance()));
    }

    @Test
    public void createAGroupAndFindIt() {
        vr_sharegroup_activity groups = groups(Steps.USER);
        TextView name = groups.findViewById(R.id.groupname);
        // The group is created only when the screen does not already show it, since the account
        // may own it from an earlier run.
        if (!"全景团队".equals(name.getText().toString())) groups.createGroup("全景团队");
        assertTrue(Steps.idleUntil(() -> "全景团队".equals(name.getText().toString()), 20));
        ((EditText) groups.findViewById(R.id.et_search)).setText("13900000009");
        groups.metAddUser(null);
        assertTrue(Steps.idleUntil(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()), 20));
        // The group ID is taken exactly as the screen shows it, so the search must accept that
        // shown form.
        String id = ((TextView) groups.findViewById(R.id.identity)).getText().toString();
        vr_search_groups_activity search = open(vr_search_groups_activity.class, new Intent());
        ((EditText) search.findViewById(R.id.title)).setText(id); // the ID as the app shows it
        search.findViewById(R.id.search).performClick();
        TextView found = search.findViewById(R.id.groupname);
        assertTrue(Steps.idleUntil(() -> "全景团队".equals(found.getText().toString()), 20));
        ((EditText) search.findViewById(R.id.title)).setText("999999");
        search.findViewById(R.id.search).performClick();
        assertTrue(Steps.idleUntil(() -> "没有找到该共享组".equals(ShadowToast.getTextOfLatestToast()), 20));
    }

    @Test
    public void anInvitedUserJoinsTheGroup() {
        vr_sharegroup_activity owner = groups(Steps.USER);
        // Same rule as in createAGroupAndFindIt: the group is created only if missing.
        if (!"全景团队".equals(((TextView) owner.findViewById(R.id.groupname)).getText().toString())) owner.createGroup("全景团队");
        // Lets the create request finish before a member is added.
        Steps.settle(10);
        ((EditText) owner.findViewById(R.id.et_search)).setText("13300133000");
        owner.metAddUser(null);
        // the progress dialog shows first; the found user's dialog follows the CheckUser answer
        assertTrue(Steps.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null, 20));
        // The dialog's right button confirms the invitation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(Steps.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 20));

        // Signing in as the invited account; the agree panel shows because an invitation is
        // waiting.
        vr_sharegroup_activity invited = groups("13300133000");
        assertEquals(View.VISIBLE, invited.findViewById(R.id.ll_argeegroup).getVisibility());
        invited.metAgree(null);
        TextView name = invited.findViewById(R.id.groupname);
        assertTrue(Steps.idleUntil(() -> "全景团队".equals(name.getText().toString()), 20));
        android.widget.ListView members = invited.findViewById(R.id.g_listView); // 全部成员, then the members other than the owner
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Starts at 1 to skip the header row and collects each member row's number.
        for (int i = 1; i < members.getAdapter().getCount(); i++)
            shown.add(((TextView) members.getAdapter().getView(i, null, members).findViewById(R.id.tv_number)).getText().toString());
        assertTrue(shown.toString(), shown.contains("13300133000"));

        // the owner removes him; he applies with the group ID as the app shows it, and the owner's 同意 takes him in again
        android.widget.ListView rows = groups(Steps.USER).findViewById(R.id.g_listView);
        // Row 1 is the first member after the header; its delete icon opens a list dialog.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.img_del).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 仅移除共享组
        // Lets the removal finish before the ID is read and the account switched.
        Steps.settle(10);
        // The ID is read from the invited user's earlier screen, before the account changes.
        String id = ((TextView) invited.findViewById(R.id.identity)).getText().toString();
        // Signs in as the removed user again; only the sign-in is needed, not the returned screen.
        groups("13300133000");
        vr_search_groups_activity search = open(vr_search_groups_activity.class, new Intent());
        ((EditText) search.findViewById(R.id.title)).setText(id);
        search.findViewById(R.id.search).performClick();
        assertTrue(Steps.idleUntil(() -> "全景团队".equals(((TextView) search.findViewById(R.id.groupname)).getText().toString()), 20));
        // Applies to join the found group.
        search.findViewById(R.id.addGroup).performClick();
        Steps.settle(10);
        android.widget.ListView owned = groups(Steps.USER).findViewById(R.id.g_listView); // 申请成员, his application, 全部成员
        // Row 1 is his application; accepting it turns him into a member.
        owned.getAdapter().getView(1, null, owned).findViewById(R.id.accept).performClick();
        // After acceptance the list holds two rows, and row 1 has view type 1, which is taken here
        // as a member row.
        assertTrue(Steps.idleUntil(() -> owned.getAdapter().getCount() == 2 && owned.getAdapter().getItemViewType(1) == 1, 20)); // 全部成员, him
    }
}

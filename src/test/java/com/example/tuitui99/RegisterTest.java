/*
 * Registers new agent accounts through the login screen's register button, checking both the
 * refusals and the successful path. Forms are filled as a user would fill them: the SMS code is
 * requested and typed, and the city is chosen in the city list and the street in the area dialog.
 * Each picker's result is handed back to the register screen by hand. On success, the register
 * result is passed back to login, which starts the shell. The stored local row and
 * ProfileJobsTest's profile and old-editor helpers then confirm what was kept.
 */
package com.example.tuitui99;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tuitui99.dialog.CityListDialogActivity;
import com.example.tuitui99.dialog.DialogActivity;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.utils.SharedPreferencesUtils;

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

/** Registering an agent account from the login screen, which then signs the new account in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private LoginActivity login;
    /**
     * The intent login used to start registration; the register screen's result is delivered back
     * against it.
     */
    private Intent open;

    private static Intent started(android.app.Activity from, Class<?> cls) {
        // Unlike ProfileJobsTest.started, this drains every started intent and keeps the last one
        // for the class. It returns null instead of failing when none appears.
        Intent[] hit = new Intent[1];
        Steps.idleUntil(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) hit[0] = i;
            return hit[0] != null;
        }, 20);
        return hit[0];
    }

    private RegisterActivity register() {
        login = Steps.start();
        login.findViewById(R.id.register).performClick();
        // The register button's started intent is captured and used to build the register screen.
        open = Steps.nextStarted(login, 5);
        return Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
    }

    private static void type(RegisterActivity r, int id, String text) {
        ((EditText) r.findViewById(id)).setText(text);
    }

    /** Fills the form as a user does: SMS code, city from the city list, zone and street from the area dialog. */
    private RegisterActivity filled(String mobile, String code, String cityName) {
        RegisterActivity r = register();
        type(r, R.id.re_phone, mobile);
        r.findViewById(R.id.send_verification_code).performClick();
        assertTrue(Steps.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 20));
        // A null code means the valid one from Steps.smsCode; tests pass an explicit wrong code to
        // check the refusal.
        type(r, R.id.verification_code, code != null ? code : Steps.smsCode(mobile));
        type(r, R.id.re_email, "agent@example.com");
        type(r, R.id.re_name, "王经纪");
        type(r, R.id.re_idno, "110101199001011234");
        type(r, R.id.re_company1, "安居地产");
        type(r, R.id.re_company2, "望京店");
        type(r, R.id.re_password, "abc12345");
        type(r, R.id.re_confirm, "abc12345");
        r.findViewById(R.id.re_citys).performClick();
        Intent cityPick = started(r, CityListDialogActivity.class);
        CityListDialogActivity cities = Robolectric.buildActivity(CityListDialogActivity.class, cityPick).setup().get();
        ListView list = cities.findViewById(R.id.list_view);
        // The row whose city name matches is clicked. The city list's result code and intent are
        // then handed to the register screen as if the list had returned them.
        for (int i = 0; i < list.getCount(); i++)
            if (cityName.equals(((com.example.tuitui99.citylist.City) list.getItemAtPosition(i)).getName())) list.performItemClick(null, i, i);
        shadowOf(r).receiveResult(cityPick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        r.findViewById(R.id.re_street).performClick();
        Intent areaPick = started(r, DialogActivity.class);
        DialogActivity area = Robolectric.buildActivity(DialogActivity.class, areaPick).setup().get();
        ListView streets = area.findViewById(R.id.street);
        // Streets load asynchronously in the area dialog, and the first one is chosen.
        assertTrue(Steps.idleUntil(() -> streets.getAdapter() != null && streets.getCount() > 0, 20));
        streets.performItemClick(null, 0, 0);
        shadowOf(r).receiveResult(areaPick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        ((CheckBox) r.findViewById(R.id.re_agree)).setChecked(true);
        return r;
    }

    @Test
    public void registeredAccountIsSignedIn() {
        RegisterActivity r = filled("13600136000", null, "上海");
        assertTrue(((TextView) r.findViewById(R.id.re_street)).getText().toString().equals("浦东新区-陆家嘴"));
        r.findViewById(R.id.re_commit).performClick();
        assertTrue(Steps.idleUntil(r::isFinishing, 20));
        Intent result = shadowOf(r).getResultIntent();
        assertEquals("13600136000", result.getBundleExtra("bundle").getString("userName"));
        // Delivering the register result to login makes it sign in with the returned user name and
        // then start the shell.
        shadowOf(login).receiveResult(open, shadowOf(r).getResultCode(), result);
        Intent shell = Steps.nextStarted(login, 20);
        assertEquals(Tui_New_Edition_Activity.class.getName(), shell.getComponent().getClassName());
        // A positive LoginId in preferences marks a completed sign-in.
        assertTrue((Integer) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "LoginId", 0) > 0);
        // The newest row of the local ff_realtors table, by login time, must hold the new mobile
        // number, the typed password and the code for the chosen city.
        String[] stored = new SqlInterface(RuntimeEnvironment.getApplication())
                .selectListData("select UserName, PassWord, CityNameJX from ff_realtors Order By LogTime DESC limit 1").get(0);
        assertEquals("13600136000 abc12345 sh", stored[0] + " " + stored[1] + " " + stored[2]);
        // The profile and the old editor reload what the server kept from registration: the work
        // address with its city prefix, and the ID number typed in the form.
        assertEquals("上海-浦东新区-陆家嘴", ProfileJobsTest.text(ProfileJobsTest.profile(), R.id.user_workadress)); // 我的 → 编辑资料
        assertEquals("110101199001011234", ProfileJobsTest.text(ProfileJobsTest.oldEditor(), R.id.et_id_no));
    }

    @Test
    public void idNumberEndingInXIsAccepted() {
        RegisterActivity r = filled("13400134000", null, "上海");
        // An X in the last place of the ID number still passes the form, and the screen finishes.
        type(r, R.id.re_idno, "11010119900101123X");
        r.findViewById(R.id.re_commit).performClick();
        assertTrue(Steps.idleUntil(r::isFinishing, 20));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        // A seven-character code ending in x cannot match the code that was sent, so commit is
        // refused with the wrong-code toast and the screen stays open.
        RegisterActivity r = filled("13500135000", "000000x", "北京");
        r.findViewById(R.id.re_commit).performClick();
        assertTrue(Steps.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertTrue(!r.isFinishing());
    }

    @Test
    public void registeredMobileGetsNoCode() {
        RegisterActivity r = register();
        // The shared test account's number is already registered, so no code is sent for it.
        type(r, R.id.re_phone, Steps.USER);
        r.findViewById(R.id.send_verification_code).performClick();
        assertTrue(Steps.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 20));
    }

    @Test
    public void emptyFormIsCheckedBeforeAnyRequest() {
        RegisterActivity r = register();
        r.findViewById(R.id.re_commit).performClick();
        // Commit checks the form before anything else: first an empty mobile, then a seven-digit
        // one refused as invalid. The toast is read without idling, and no result intent is set.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(r, R.id.re_phone, "1360013");
        r.findViewById(R.id.re_commit).performClick();
        assertEquals("不是有效手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(r).getResultIntent());
        // open is set by register(), which shows the screen was reached through login.
        assertNotNull(open);
    }
}

/*
 * Drives the password-reset screen under Robolectric by clicking its views and waiting on queued
 * work with Steps.idleUntil. Each step is judged by the latest toast, by whether the screen is
 * finishing, or by the next started intent. Three tests reach the screen through the login
 * screen's forgot link. The last reaches it as the verification step that a sign-in with a saved
 * key starts, and follows it into the home shell.
 */
package com.example.tuitui99;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Resetting a forgotten password, and verifying a new device by SMS after the login asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetTest {
    /**
     * Builds the reset screen from the intent the login screen started within a bound of 5, so the
     * screen receives exactly the extras the forgot link passes.
     */
    private static ForgetActivity forget() {
        LoginActivity login = Steps.start();
        login.findViewById(R.id.forget_password).performClick();
        return Robolectric.buildActivity(ForgetActivity.class, Steps.nextStarted(login, 5)).setup().get();
    }

    private static void type(ForgetActivity f, int id, String text) {
        ((EditText) f.findViewById(id)).setText(text);
    }

    @Test
    public void resetPasswordThenSignInWithIt() {
        ForgetActivity f = forget();
        type(f, R.id.forget_phone, "13700137000");
        f.findViewById(R.id.send_code).performClick();
        // Waiting for the sent toast puts the code request before Steps.smsCode reads the code for
        // that number.
        assertTrue(Steps.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 20));
        type(f, R.id.forget_code, Steps.smsCode("13700137000"));
        type(f, R.id.forget_password, "newpass77");
        f.findViewById(R.id.reset).performClick();
        // Finishing is the success signal, and the toast is read only after it.
        assertTrue(Steps.idleUntil(f::isFinishing, 20));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Signing in with the new password and landing on the micro-shop shell shows that the
        // reset changed the stored password.
        Intent next = Steps.login("13700137000", "newpass77");
        assertEquals(Tui_New_Edition_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongCodeKeepsThePassword() {
        ForgetActivity f = forget();
        type(f, R.id.forget_phone, Steps.USER);
        // A one-digit code is refused and the screen stays open.
        type(f, R.id.forget_code, "1");
        type(f, R.id.forget_password, "another1");
        f.findViewById(R.id.reset).performClick();
        assertTrue(Steps.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertFalse(f.isFinishing());
    }

    @Test
    public void missingFieldsAreCheckedBeforeAnyRequest() {
        ForgetActivity f = forget();
        // There is no idling between these clicks, so both toasts appear synchronously and the
        // checks run before any request. The account check answers first.
        f.findViewById(R.id.reset).performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(f, R.id.forget_phone, Steps.USER);
        f.findViewById(R.id.reset).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newDeviceIsVerifiedBySmsAndOpensTheShell() {
        LoginActivity login = Steps.start();
        com.example.tuitui99.webservice.ServiceCheck net = ((com.example.tuitui99.appaction.MyAppData) login.getApplication()).getServiceCheck();
        net.userKey = Steps.PASSWORD; // saved on this phone by an earlier sign-in
        ((EditText) login.findViewById(R.id.user_name)).setText("13900139000");
        ((EditText) login.findViewById(R.id.password)).setText(Steps.PASSWORD);
        login.findViewById(R.id.commit).performClick();
        Intent verify = Steps.nextStarted(login, 20);
        // The started screen carries login_fail "true", which marks it as the verification route
        // instead of a reset.
        assertEquals("true", verify.getStringExtra("login_fail"));
        ForgetActivity f = Robolectric.buildActivity(ForgetActivity.class, verify).setup().get();
        assertEquals("13900139000", ((android.widget.TextView) f.findViewById(R.id.user_phone)).getText().toString());
        // On this route the send toast reads 发送成功 rather than the reset route's 验证码已发送.
        f.findViewById(R.id.send_code).performClick();
        assertTrue(Steps.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 20));
        type(f, R.id.forget_code, Steps.smsCode("13900139000"));
        // No password is typed here; the same reset button finishes verification and starts the
        // shell.
        f.findViewById(R.id.reset).performClick();
        Intent shell = Steps.nextStarted(f, 20);
        assertEquals(Tui_New_Edition_Activity.class.getName(), shell.getComponent().getClassName());
        assertTrue(f.isFinishing());
        // The assert message describes the failure case: userKey must still hold the saved
        // password after verification.
        assertEquals("the hidden, empty password field replaced the saved one", Steps.PASSWORD, net.userKey);
    }
}

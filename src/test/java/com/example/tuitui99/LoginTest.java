/*
 * Robolectric tests of the login screen. A correct name and password lead to the shell screen and
 * store a positive LoginId in shared preferences. A wrong password shows a toast and starts
 * nothing. A five-character password is turned away with a toast as soon as the button is clicked.
 */
package com.example.tuitui99;

import android.content.Intent;
import android.widget.EditText;

import com.example.tuitui99.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signing in with user name and password on the city site of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void signInStoresTheUserAndOpensTheShell() {
        Intent next = Steps.login(Steps.USER, Steps.PASSWORD);
        assertEquals(Tui_New_Edition_Activity.class.getName(), next.getComponent().getClassName());
        // LoginId is read with a default of 0, so a value above 0 means the sign-in stored an id
        // and the key is not simply absent.
        int loginId = (Integer) new SharedPreferencesUtils().getParam(RuntimeEnvironment.getApplication(), "LoginId", 0);
        assertTrue("LoginId " + loginId, loginId > 0);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = Steps.start();
        ((EditText) login.findViewById(R.id.user_name)).setText(Steps.USER);
        ((EditText) login.findViewById(R.id.password)).setText("wrong-password");
        login.findViewById(R.id.commit).performClick();
        // The refusal arrives asynchronously, so the test waits for any toast before checking that
        // no screen was started.
        Steps.idleUntil(() -> ShadowToast.getLatestToast() != null, 20);
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortPasswordIsCheckedBeforeAnyRequest() {
        LoginActivity login = Steps.start();
        ((EditText) login.findViewById(R.id.user_name)).setText(Steps.USER);
        ((EditText) login.findViewById(R.id.password)).setText("12345");
        // There is no wait here: the toast must already exist right after the click, which is how
        // the test shows the length check runs before anything is sent.
        login.findViewById(R.id.commit).performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }
}

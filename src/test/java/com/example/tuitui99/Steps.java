package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: waiting for background work, the next started screen, signing in through the stand-in. */
public final class Steps {
    /** The stand-in's seeded portal user (stubs/server: users setting). */
    public static final String USER = "13800138000", PASSWORD = "123456";

    private Steps() {
    }

    /** Lets background threads and the main looper run until the condition holds (or the time is up). */
    public static boolean idleUntil(BooleanSupplier done, int seconds) {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** The next activity the screen starts, waiting for it up to the given seconds. */
    public static Intent nextStarted(Activity activity, int seconds) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    /** The SMS code the stand-in last "sent" to a mobile. */
    public static String smsCode(String mobile) {
        return System.getProperty("standin.sms." + mobile);
    }

    /** The page the stand-in serves at the address. */
    public static String page(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * Waits (up to the given seconds) until none of the app's own worker threads is running: screens hand their requests to
     * threads that share one connection object, so a test acts again only once the answers in flight have landed.
     */
    public static void settle(int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; quiet = busy() ? 0 : quiet + 1) {
            idleUntil(() -> true, 1);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = e.getKey().getState();
            if (e.getKey() == Thread.currentThread() || (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED)) continue;
            for (StackTraceElement frame : e.getValue()) if (frame.getClassName().startsWith("com.example.")) return true;
        }
        return false;
    }

    /** Starts the app from its launcher screen as a new install does; returns the login screen it opens. */
    public static LoginActivity start() {
        Intent next = nextStarted(Robolectric.setupActivity(tui_splash_activity.class), 10);
        assertNotNull("the splash opened no screen", next);
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** Starts the app and signs in on the login screen as a user types it; returns the shell it opens. */
    public static Intent login(String user, String password) {
        LoginActivity login = start();
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.commit).performClick();
        Intent next = nextStarted(login, 20);
        assertNotNull("login opened no screen", next);
        settle(10);
        return next;
    }
}

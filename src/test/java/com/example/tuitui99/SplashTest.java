/*
 * Drives the launcher activity tui_splash_activity under Robolectric and inspects the SQLite
 * database that SqlInterface opens afterwards. waitForStart polls the activity's started intents
 * while advancing the main looper, because the splash starts its next screen only after background
 * work. One test checks the created tables, the login target, and a backup-then-restore cycle of
 * customer and follow-up rows across three starts. The other checks that restoring over rows that
 * are still present does not duplicate them.
 */
package com.example.tuitui99;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.example.tuitui99.db.SqlInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher screen prepares the local tables and, with nobody logged in, opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Polls up to 60 times, checking before each 100 ms sleep and then idling the main looper, so
     * the wait lasts about 6 seconds at most. It returns null if nothing was started.
     */
    static Intent waitForStart(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void freshStartCreatesTablesAndOpensLogin() throws Exception {
        tui_splash_activity splash = Robolectric.setupActivity(tui_splash_activity.class);
        Intent next = waitForStart(splash);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        // Lists the table names the database file actually holds after the splash ran.
        SQLiteDatabase db = new SqlInterface(app).getReadableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{"ff_realtors", "ff_clientmanage", "ff_followrecord", "ff_cache_record"})
            assertTrue(t + " in " + tables, tables.contains(t));

        // a start backs the customers and their follow-ups up into oldDataFile; the next start imports them again
        SqlInterface dbHelper = new SqlInterface(app);
        // These rows exist only in the tables. The second start at the next step backs them up,
        // the deletes empty the tables, and the third start must bring both rows back from that
        // backup.
        dbHelper.insertData("ff_clientmanage", new String[][]{{"UID", "1"}, {"Name", "张三"}, {"Phone", "13912345678"}});
        dbHelper.insertData("ff_followrecord", new String[][]{{"UID", "1"}, {"KID", "1"}, {"FlollowContent", "看房"}});
        assertNotNull(waitForStart(Robolectric.setupActivity(tui_splash_activity.class)));
        db.delete("ff_clientmanage", null, null);
        db.delete("ff_followrecord", null, null);
        assertNotNull(waitForStart(Robolectric.setupActivity(tui_splash_activity.class)));
        // Index 0 of the first row shows that the restored customer and follow-up came back with
        // their original values.
        assertEquals("13912345678", dbHelper.selectListData("select Phone from ff_clientmanage").get(0)[0]);
        assertEquals("看房", dbHelper.selectListData("select FlollowContent from ff_followrecord").get(0)[0]);
    }

    @Test
    public void importKeepsOneCopyOfRowsStillThere() throws Exception {
        // The first start creates the tables, so the inserts below have somewhere to go.
        assertNotNull(waitForStart(Robolectric.setupActivity(tui_splash_activity.class)));
        SqlInterface dbHelper = new SqlInterface(RuntimeEnvironment.getApplication());
        dbHelper.insertData("ff_clientmanage", new String[][]{{"UID", "1"}, {"Name", "张三"}, {"Phone", "13912345678"}});
        dbHelper.insertData("ff_followrecord", new String[][]{{"UID", "1"}, {"KID", "1"}, {"FlollowContent", "看房"}});
        // the second start backs the rows up, the third imports the file while the tables still hold them
        assertNotNull(waitForStart(Robolectric.setupActivity(tui_splash_activity.class)));
        assertNotNull(waitForStart(Robolectric.setupActivity(tui_splash_activity.class)));
        // Exactly one row each: importing the backup while the same rows remain must not add a
        // second copy.
        assertEquals(1, dbHelper.selectListData("select Phone from ff_clientmanage").size());
        assertEquals(1, dbHelper.selectListData("select FlollowContent from ff_followrecord").size());
    }
}

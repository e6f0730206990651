/*
 * Boots the app as a launcher would: it resolves the launcher activity, builds it, and while the
 * shown activity starts another one it builds that one too, for at most eight hops. The last
 * activity's window is then drawn into a 720×1280 bitmap and saved as a PNG.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The app's start as its users see it: launches the manifest's launcher activity, follows each activity it starts and saves the last screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The manifest must declare a launcher activity, and only the first match is started.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        Intent next = new Intent(main).setClassName(app, launchers.get(0).activityInfo.name);
        Activity shown = null;
        for (int step = 0; next != null && step < 8; step++) {
            System.out.println("START-APP: activity " + next.getComponent().getClassName());
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs up to 30 rounds; each sleeps 100 ms for background threads and advances the
            // paused main looper 200 ms for posted delays.
            for (int i = 0; i < 30 && shadowOf(shown).peekNextStartedActivity() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            // Unlike the peek above, this call consumes the request; null means the current
            // activity is the last screen, and that ends the loop.
            next = shadowOf(shown).getNextStartedActivity();
        }
        View root = shown.getWindow().getDecorView();
        // 720×1280 px is the qualifiers' 360×640 dp at xhdpi's factor of 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Falls back to target/screen.png when the screen.png system property is unset.
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START-APP: ended on " + shown.getClass().getName() + ", screen saved to " + png.getAbsolutePath());
    }
}

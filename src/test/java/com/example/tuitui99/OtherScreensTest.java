package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 63-68: browsing, push history, site accounts, port assistant, owner listings and the older screens. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Before
    public void signIn() throws Exception {
        ListingSteps.login();
        // The permission library's bridge service, as a phone binds it (Robolectric hands out no binder by itself).
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, BridgeService.class),
                Robolectric.buildService(BridgeService.class).create().get().onBind(new Intent()));
    }

    private static Activity open(Class<? extends Activity> c, Intent in) {
        Activity a = Robolectric.buildActivity(c, in).setup().get();
        Steps.idleUntil(() -> false, 3);
        return a;
    }

    @Test
    public void olderScreensOpen() {
        for (Class<? extends Activity> c : java.util.List.of(tui_main_activity2.class, tui_main_activity3.class, tui_main_activity4.class, SettingActivity.class, PushRecordsActivity.class, SiteManageActivity.class, tui_port_activity.class, PHouseActivity.class, tui_houseshow_activity.class)) {
            Activity a = open(c, new Intent());
            assertFalse(c.getSimpleName(), a.isFinishing());
        }
    }
}

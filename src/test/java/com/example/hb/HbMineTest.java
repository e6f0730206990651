package com.example.hb;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.example.hb.utils.SharedPreferencesUtils;
import com.example.tuitui99.R;
import com.example.tuitui99.Steps;

import org.json.JSONObject;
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

/** Jobs 86-92: broker profile, hb settings, membership, feedback and the leftover screens. */
@RunWith(RobolectricTestRunner.class)
public class HbMineTest {
    static JSONObject me() throws Exception {
        return HbHouseTest.call("user/get", null, "ff_openid", HbLoginTest.openid()).getJSONObject("con");
    }

    @Test
    public void profileWithZoneAndMobileIsSaved() throws Exception {
        HbLoginTest.weChatLogin("code-86");
        hb_person_info_activity info = Robolectric.buildActivity(hb_person_info_activity.class).setup().get();
        info.findViewById(R.id.tv_zone).performClick();
        Intent cities = Steps.nextStarted(info, 20);
        assertEquals(hb_cityListActivity.class.getName(), cities.getComponent().getClassName());
        com.example.hb.citylist.City bj = new com.example.hb.citylist.City();
        bj.setName("北京");
        bj.setCityid("1");
        shadowOf(info).receiveResult(cities, android.app.Activity.RESULT_OK, new Intent().putExtra("resultCityInfo", bj));
        Intent pick = shadowOf(info).getNextStartedActivity();
        DoubleListActivity zones = Robolectric.buildActivity(DoubleListActivity.class, pick).setup().get();
        ListView more = zones.findViewById(R.id.classify_morelist);
        assertTrue(Steps.idleUntil(() -> more.getAdapter() != null && more.getAdapter().getCount() > 0, 20));
        shadowOf(more).performItemClick(2);
        Intent zone = shadowOf(zones).getResultIntent();
        assertEquals("朝阳", zone.getStringExtra("zname"));
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, zone);
        ((EditText) info.findViewById(R.id.et_mobile)).setText("13911112222");
        info.updateData();
        assertTrue(Steps.idleUntil(info::isFinishing, 20));
        assertEquals("13911112222", me().getString("mobile"));
        assertTrue(SharedPreferencesUtils.getParam(info, "uesrInfo", "").toString().contains("13911112222"));
    }

    @Test
    public void profileNeedsAnElevenDigitMobile() throws Exception {
        HbLoginTest.weChatLogin("code-86b");
        hb_person_info_activity info = Robolectric.buildActivity(hb_person_info_activity.class).setup().get();
        ((EditText) info.findViewById(R.id.et_mobile)).setText("1391111");
        info.updateData();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", me().getString("mobile"));
    }

    @Test
    public void remindSwitchIsSavedAndLogoutForgetsTheBroker() throws Exception {
        HbLoginTest.weChatLogin("code-87");
        hb_sysset_activity set = Robolectric.buildActivity(hb_sysset_activity.class).setup().get();
        CompoundButton swich = set.findViewById(R.id.swichT);
        assertTrue(Steps.idleUntil(swich::isChecked, 20));
        swich.setChecked(false);
        assertTrue(Steps.idleUntil(() -> { try { return "0".equals(me().getString("status")); } catch (Exception e) { return false; } }, 20));
        set.findViewById(R.id.ll_logout).performClick();
        assertEquals("", HbLoginTest.openid());
        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void membershipOrderStaysUnpaid() throws Exception {
        HbLoginTest.weChatLogin("code-88");
        pay_activity pay = Robolectric.buildActivity(pay_activity.class).setup().get();
        assertTrue(Steps.idleUntil(() -> "30天".equals(((android.widget.TextView) pay.findViewById(R.id.day1)).getText().toString()), 20));
        pay.findViewById(R.id.paying).performClick();
        assertEquals("请选择销售顾问", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.salerName)).setText("客服");
        pay.findViewById(R.id.paying).performClick();
        Steps.idleUntil(() -> false, 3);
        assertEquals("", me().getString("endTime"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        HbLoginTest.weChatLogin("code-90");
        hb_feedback_activity fb = Robolectric.buildActivity(hb_feedback_activity.class).setup().get();
        fb.rightmethod(null);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) fb.findViewById(R.id.et_content)).setText("希望支持视频看房");
        fb.rightmethod(null);
        assertTrue(Steps.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 20));
    }

    @Test
    public void leftoverScreensAreDeclaredAndOpen() throws Exception {
        HbLoginTest.weChatLogin("code-92");
        Class<?>[] screens = {hb_splash_activity.class, hb_guide_activity.class, hb_login_activity.class, hb_unlogin_activity.class,
                hb_mseeage_activity.class, hb_sys_collect_msg_activity2.class, hb_addComm_activity.class};
        for (Class<?> c : screens) {
            android.app.Activity a = Robolectric.buildActivity(c.asSubclass(android.app.Activity.class)).setup().get();
            assertNotNull(c.getName(), a.getWindow().getDecorView());
            assertNotNull(c.getName(), RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(a.getComponentName(), 0));
        }
    }
}

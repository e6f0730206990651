package com.example.hb;

import android.content.Intent;
import android.widget.EditText;

import com.example.hb.application.MyApplication;
import com.example.hb.service.WDService;
import com.example.tuitui99.R;
import com.example.tuitui99.Steps;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 80-84 and 91: articles, the message centre, chatting with a visitor, visitors and the hb service. */
@RunWith(RobolectricTestRunner.class)
public class HbChatTest {
    @Test
    public void textMessageReachesTheVisitor() throws Exception {
        HbLoginTest.weChatLogin("visitor-82");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-82");
        assertTrue(Steps.idleUntil(() -> MyApplication.getInstance().getSocket().connected(), 20));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_chat_activity.class).putExtra("openid", visitor).putExtra("nickName", "访客");
        hb_chat_activity chat = Robolectric.buildActivity(hb_chat_activity.class, in).setup().get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("您好，房子还在");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(Steps.idleUntil(() -> {
            try {
                return HbHouseTest.call("chat/getChatLog", null, "ff_openid", visitor, "toId", HbLoginTest.openid())
                        .getJSONObject("con").getJSONArray("list").length() == 1;
            } catch (Exception e) {
                return false;
            }
        }, 20));
    }

    @Test
    public void visitorMessageIsBroadcastByTheService() throws Exception {
        HbLoginTest.weChatLogin("visitor-91");
        String visitor = HbLoginTest.openid();
        HbLoginTest.weChatLogin("code-91");
        String broker = HbLoginTest.openid();
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = new android.content.ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.List.of(top));
        MyApplication.getInstance().getSocket().disconnect();
        Robolectric.buildService(WDService.class).create();
        assertTrue(Steps.idleUntil(() -> MyApplication.getInstance().getSocket().connected(), 20));
        Steps.idleUntil(() -> false, 2);
        JSONObject sent = HbHouseTest.call("chat/sendMsg", null, "ff_openid", visitor, "toId", broker, "content", "还在吗", "msgType", "文字");
        assertTrue(sent.getBoolean("success"));
        assertTrue(Steps.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.example.tuitui99.hb.RecvMessageNeW".equals(i.getAction())), 20));
    }

    @Test
    public void visitorOfMyHouseIsListed() throws Exception {
        HbLoginTest.weChatLogin("code-83");
        String broker = HbLoginTest.openid();
        String id = HbHouseTest.addHouse("万科城", "sale", "0");
        HbLoginTest.weChatLogin("visitor-83");
        HbHouseTest.call("house/getHouseInfo", null, "ff_openid", HbLoginTest.openid(), "id", id);
        String visitor = HbLoginTest.openid();
        com.example.hb.utils.SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "openid", broker);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_visitor_activity.class).putExtra("uid", visitor).putExtra("nickname", "访客");
        hb_visitor_activity one = Robolectric.buildActivity(hb_visitor_activity.class, in).setup().get();
        android.widget.ListView list = one.findViewById(R.id.v_listview);
        assertTrue(Steps.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 20));
    }
}

/*
 * Exercises ServiceCheck's two request calls, UpPrivateData and UpPublicData, after a real sign-in
 * through Steps.login. It then checks the two ways a request is refused: a call made with nobody
 * signed in, and a raw POST to web_pri that ServiceCheck did not build. Results are read from the
 * returned code (1 accepted, -1 refused in these cases) and from the errInfo and content fields
 * the call leaves on the ServiceCheck object.
 */
package com.example.tuitui99;

import android.content.Intent;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.webservice.ServiceCheck;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Both envelopes of ServiceCheck against the back-end stand-in (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class ServiceCheckTest {
    @Test
    public void privateAndPublicEnvelopesRoundTrip() {
        Steps.login(Steps.USER, Steps.PASSWORD);
        ServiceCheck network = MyAppData.getInstance().getServiceCheck();
        Map<String, Object> push = new HashMap<>();
        push.put("UserPushID", "push-id-1");
        push.put("UserType", "JG");
        // Passing errInfo as the assertion message shows the server's reason if saving fails. This
        // call binds push-id-1 to the signed-in account, which the TestPush call below depends on.
        assertEquals(network.errInfo, 1, network.UpPrivateData("PHouse", "SavePushID", push));
        Map<String, Object> test = new HashMap<>();
        test.put("PushID", "push-id-1");
        assertEquals(network.errInfo, 1, network.UpPublicData("Realtor", "TestPush", test));
        assertEquals("测试推送已发出", network.content);
        // The same map is reused with an ID that was never saved, so the second TestPush is
        // refused and errInfo then holds the not-bound message.
        test.put("PushID", "another-id");
        assertEquals(-1, network.UpPublicData("Realtor", "TestPush", test));
        assertEquals("推送ID未绑定到此账号", network.errInfo);
    }

    @Test
    public void notLoggedInSendsLoginFail() {
        Steps.start();
        // A fresh ServiceCheck after only the splash has run has no signed-in account, so the
        // public call is refused.
        ServiceCheck network = new ServiceCheck(RuntimeEnvironment.getApplication());
        assertEquals(-1, network.UpPublicData("PHouse", "mobileinfo", new HashMap<>()));
        boolean sent = false;
        // Scans every broadcast the application sent and ORs in each match, so any single
        // LOGIN_FAIL action is enough.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) sent |= "LOGIN_FAIL".equals(i.getAction());
        assertTrue(sent);
    }

    @Test
    public void undecryptableRequestIsRefused() throws Exception {
        ServiceCheck network = new ServiceCheck(RuntimeEnvironment.getApplication());
        // Opens the private endpoint directly so the body is not encoded by ServiceCheck;
        // setDoOutput makes the request a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(network.web_pri).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("Key=bm90LWEta2V5&Datas=bm90LWRhdGE%3D".getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // The reply must still be JSON with a toast field, and its ret must be anything but "9".
        assertNotEquals("9", reply.getString("ret"));
        assertTrue(reply.has("toast"));
    }
}

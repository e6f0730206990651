package com.example.hb;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hb.info.CommInfo;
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

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 71-79: the broker's houses, their detail and actions, follow-ups and collection folders. */
@RunWith(RobolectricTestRunner.class)
public class HbHouseTest {
    static final String API = "http://test.houseapp.example/houseBabyApi/";

    /** A call to the hb back end as another screen or the broker's earlier session made it; returns the parsed answer. */
    static JSONObject call(String route, String json, String... form) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) b.add(form[i], form[i + 1]);
        RequestBody body = json != null ? RequestBody.create(MediaType.get("application/json"), json) : b.build();
        String q = json != null ? "?ff_openid=" + HbLoginTest.openid() : "";
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(API + route + q).post(body).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    static String addHouse(String community, String trading, String upDown) throws Exception {
        return call("house/addHouse", new JSONObject().put("community", community).put("tradingType", trading).put("upDown", upDown)
                .put("commid", "c" + community.hashCode()).put("total", "100").put("square", "80").put("room", "21110").toString()).getString("con");
    }

    static int rows(android.app.Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void homeListsMySaleHousesAndCounts() throws Exception {
        Intent next = HbLoginTest.weChatLogin("code-71");
        addHouse("阳光小区", "sale", "0");
        addHouse("绿地花园", "rent", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(Steps.idleUntil(() -> rows(main, R.id.lv_RecyclerView) == 1, 20));
        assertTrue(Steps.idleUntil(() -> ((TextView) main.findViewById(R.id.tv_rent)).getText().toString().endsWith("(1)"), 20));
        ((EditText) main.findViewById(R.id.et_search)).setText("不存在");
        main.findViewById(R.id.tv_rent).performClick();
        assertTrue(Steps.idleUntil(() -> rows(main, R.id.lv_RecyclerView) == 1, 20));
    }

    @Test
    public void addHouseSavesItAndClearsTheDraft() throws Exception {
        HbLoginTest.weChatLogin("code-72");
        CommInfo comm = new CommInfo();
        comm.setID("88");
        comm.setName("望京花园");
        comm.setCity("北京");
        comm.setAddress("望京街1号");
        comm.setBuildTime("2005");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_addhouse_activity.class).putExtra("CommInfo", comm).putExtra("housetype", "1");
        hb_addhouse_activity add = Robolectric.buildActivity(hb_addhouse_activity.class, in).setup().get();
        int[] ids = {R.id.et_hshi, R.id.et_hting, R.id.et_hchu, R.id.et_hwei, R.id.et_hyang};
        for (int id : ids) ((EditText) add.findViewById(id)).setText("1");
        ((EditText) add.findViewById(R.id.et_square)).setText("89");
        ((EditText) add.findViewById(R.id.et_total)).setText("320");
        add.rightmethod();
        Intent next = Steps.nextStarted(add, 20);
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject list = call("house/getHouseList", null, "ff_openid", HbLoginTest.openid());
        assertEquals("望京花园", list.getJSONArray("con").getJSONObject(0).getString("community"));
        assertEquals("", SharedPreferencesUtils.getParam(add, "cacheHouseData", ""));
    }

    @Test
    public void addHouseChecksTheArea() {
        HbLoginTest.weChatLogin("code-72b");
        CommInfo comm = new CommInfo();
        comm.setName("望京花园");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_addhouse_activity.class).putExtra("CommInfo", comm).putExtra("housetype", "1");
        hb_addhouse_activity add = Robolectric.buildActivity(hb_addhouse_activity.class, in).setup().get();
        add.rightmethod();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void detailShowsTheHouseAndTakesItOffTheShelf() throws Exception {
        HbLoginTest.weChatLogin("code-73");
        String id = addHouse("融科小区", "sale", "0");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_houseinfo_activity.class).putExtra("HID", id);
        hb_houseinfo_activity info = Robolectric.buildActivity(hb_houseinfo_activity.class, in).setup().get();
        assertTrue(Steps.idleUntil(() -> info.mapdata != null && "融科小区".equals(info.mapdata.get("community")), 20));
        info.delHouse();
        assertTrue(Steps.idleUntil(info::isFinishing, 20));
        assertEquals(false, call("house/getHouseInfo", null, "ff_openid", HbLoginTest.openid(), "id", id).getBoolean("success"));
    }

    @Test
    public void followUpIsAddedToTheHouse() throws Exception {
        HbLoginTest.weChatLogin("code-78");
        String id = addHouse("远洋小区", "sale", "0");
        String house = call("house/getHouseInfo", null, "ff_openid", HbLoginTest.openid(), "id", id).getJSONObject("con").toString();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), hb_addfollow_activity.class).putExtra("houseData", house);
        hb_addfollow_activity add = Robolectric.buildActivity(hb_addfollow_activity.class, in).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("业主周末可看");
        add.findViewById(R.id.right_ll).performClick();
        assertTrue(Steps.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertEquals("业主周末可看", call("house/getFollowList", null, "ff_openid", HbLoginTest.openid(), "hid", id)
                .getJSONArray("con").getJSONObject(0).getString("content"));
    }

    @Test
    public void collectionFolderIsCreated() throws Exception {
        HbLoginTest.weChatLogin("code-79");
        hb_add_collectfolder_activity add = Robolectric.buildActivity(hb_add_collectfolder_activity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_foldername)).setText("学区房");
        ((EditText) add.findViewById(R.id.et_foldercontent)).setText("离学校近");
        add.findViewById(R.id.right_ll).performClick();
        assertTrue(Steps.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertEquals("学区房", call("collect/getCollectFolderList", null, "ff_openid", HbLoginTest.openid())
                .getJSONArray("con").getJSONObject(0).getString("fName"));
    }
}
